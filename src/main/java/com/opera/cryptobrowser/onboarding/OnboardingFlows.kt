package com.opera.cryptobrowser.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

// Kotlin form of the decompiled OnboardingFlows.java (its Compose animation calls can't be made from Java).
object OnboardingFlows {
    /** The onboarding's content transform: the new step slides in as the old one slides out, same direction and spec. */
    fun <S> transitionSpec(): AnimatedContentTransitionScope<S>.() -> ContentTransform = {
        val direction = AnimatedContentTransitionScope.SlideDirection.Start
        (slideIntoContainer(direction, createEventFlow()) togetherWith slideOutOfContainer(direction, createEventFlow()))
            .using(SizeTransform(clip = false))
    }

    /** The animation spec of the onboarding's transitions. */
    fun <T> createEventFlow(): FiniteAnimationSpec<T> = tween(durationMillis = 1000)
}
