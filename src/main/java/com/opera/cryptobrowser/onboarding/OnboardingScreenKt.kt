/*
 * Shows the onboarding flow as Compose UI driven by an OnboardingViewModel. The model's state
 * picks which step screen is drawn, and its one-shot events become calls to the host's callbacks.
 * OnboardingScreen only forwards to the private content function, which gets the model through
 * viewModel(), so the model is scoped to the nearest ViewModelStoreOwner. Step changes are
 * animated with AnimatedContent, and user actions on each step go back to the model through method
 * references. OnboardingButtons is the shared action row for the setup pages.
 */
package com.opera.cryptobrowser.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.R
import app.compose.buttons.CBButton
import app.compose.buttons.CBOutlinedButton as CBSecondaryButton
import com.opera.cryptobrowser.onboarding.OnboardingState as OnboardingStep

/**
 * Marked non-restartable, so it gets no recomposition scope of its own; it reads no state and only
 * passes its arguments through.
 */
@Composable
@NonRestartableComposable
fun OnboardingScreen(
    onSetDefaultBrowser: () -> Unit,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier
) {
    OnboardingScreenContent(
        onSetDefaultBrowser = onSetDefaultBrowser,
        onFinish = onFinish,
        modifier = modifier
    )
}

@Composable
private fun OnboardingScreenContent(
    onSetDefaultBrowser: () -> Unit,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: OnboardingViewModel = viewModel()
) {
    // The effect below is keyed on the event value and reruns only when that value changes. After
    // every run, including the else branch, the model is asked to reset the event.
    val event by model.events.collectAsState()
    LaunchedEffect(event) {
        when (event) {
            OnboardingViewModel.OnboardingEvent.SetDefaultBrowser -> onSetDefaultBrowser()
            OnboardingViewModel.OnboardingEvent.Finish -> onFinish()
            else -> {}
        }
        model.resetEvent()
    }

    val state by model.state.collectAsState()

    // Back presses are swallowed until the onboarding is done
    BackHandler(enabled = state != OnboardingStep.DoneStep, onBack = {})

    // contentKey groups states by step type. A NotificationSettings state with different flags
    // keeps key 2, so its screen updates in place without the cross-step transition. Going from a
    // page to NotificationSettings changes the key from 1 to 2 and animates.
    AnimatedContent(
        targetState = state,
        transitionSpec = OnboardingFlows.transitionSpec(),
        contentKey = { targetState ->
            when (targetState) {
                is OnboardingStep.DoneStep -> 0
                is OnboardingStep.OnboardingPage -> 1
                is OnboardingStep.NotificationSettings -> 2
            }
        }
    ) { targetState ->
        when (targetState) {
            OnboardingStep.DoneStep -> WelcomeScreen(
                onFinish = model::onAccept,
                modifier = modifier
            )

            is OnboardingStep.OnboardingPage -> {
                // Every OnboardingPage shares key 1, so page-to-page changes stay inside this
                // branch. This transition animates them, and the pager and scaffold content share
                // it so both move together.
                val transition = updateTransition(
                    targetState = targetState,
                    label = "SetupScreenTransitions"
                )
                SetupScreen(
                    pagerContent = OnboardingPagerContent(transition),
                    content = OnboardingScaffoldContent(transition, model),
                    progress = targetState.progress,
                    modifier = modifier,
                    onSkip = if (targetState.skippable) model::onSkip else null
                )
            }

            is OnboardingStep.NotificationSettings -> NotificationSettingsScreen(
                isPriceAlertsEnabled = targetState.priceAlertChecked,
                onPriceAlertSettingChanged = model::setPriceAlertSetting,
                isTopStoriesEnabled = targetState.topStoriesChecked,
                onTopStoriesSettingChanged = model::setTopStoriesSetting,
                isHackEventsEnabled = targetState.hackEventsChecked,
                onHackEventsSettingChanged = model::setHackEventSetting,
                isAirdropEnabled = targetState.airdropChecked,
                onAirdropSettingChanged = model::setAirdropSetting,
                isPriceTrackerEnabled = targetState.priceTrackerChecked,
                onPriceTrackerSettingChanged = model::setPriceTrackerSetting,
                onAccept = model::onAccept,
                modifier = modifier
            )
        }
    }
}

/**
 * Shows a skip button beside the main action when onFinish is given. Otherwise it shows only the
 * main action at full width. While isMoving is true, clicks on every button are ignored.
 */
@Composable
internal fun OnboardingButtons(
    isMoving: Boolean,
    labelRes: Int,
    onSetDefaultBrowser: () -> Unit,
    onFinish: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        if (onFinish != null) {
            Row {
                // Both buttons have weight 1, so they split the row width equally after the 16 dp
                // spacer.
                CBSecondaryButton(
                    onClick = { if (!isMoving) onFinish() },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(stringResource(R.string.onboarding_skip), maxLines = 1)
                }
                Spacer(Modifier.width(16.dp))
                CBButton(
                    onClick = { if (!isMoving) onSetDefaultBrowser() },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(stringResource(labelRes), maxLines = 1)
                }
            }
        } else {
            CBButton(
                onClick = { if (!isMoving) onSetDefaultBrowser() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(labelRes), maxLines = 1)
            }
        }
    }
}
