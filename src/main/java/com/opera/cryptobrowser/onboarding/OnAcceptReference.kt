/*
 * Exposes OnboardingViewModel.onAccept as a no-argument function object bound to one view model.
 */
package com.opera.cryptobrowser.onboarding

internal class OnAcceptReference(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() = viewModel.onAccept()
}
