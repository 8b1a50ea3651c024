/*
 * Forwards each checked value to OnboardingViewModel.onChangePriceTrackerSetting through a
 * (Boolean) -> Unit object.
 */
package com.opera.cryptobrowser.onboarding

internal class PriceTrackerSettingReference(private val viewModel: OnboardingViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = viewModel.onChangePriceTrackerSetting(checked)
}
