/*
 * Adapts OnboardingViewModel.onChangeAirdropSetting into a (Boolean) -> Unit callback for a
 * toggle.
 */
package com.opera.cryptobrowser.onboarding

internal class AirdropSettingReference(private val viewModel: OnboardingViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = viewModel.onChangeAirdropSetting(checked)
}
