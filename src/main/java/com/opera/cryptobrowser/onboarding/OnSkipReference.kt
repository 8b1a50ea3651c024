/*
 * Exposes OnboardingViewModel.onSkip as a no-argument callback bound to one view model.
 */
package com.opera.cryptobrowser.onboarding

internal class OnSkipReference(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSkip()
}
