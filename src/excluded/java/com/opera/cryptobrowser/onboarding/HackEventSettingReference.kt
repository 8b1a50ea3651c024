/*
 * Wraps OnboardingViewModel.onChangeHackEventSetting as a (Boolean) -> Unit, passing each checked
 * value through unchanged.
 */
package com.opera.cryptobrowser.onboarding

internal class HackEventSettingReference(private val viewModel: OnboardingViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = viewModel.onChangeHackEventSetting(checked)
}
