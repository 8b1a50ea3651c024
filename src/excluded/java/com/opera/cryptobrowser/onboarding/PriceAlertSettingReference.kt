/*
 * Forwards each checked value to OnboardingViewModel.onChangePriceAlertSetting through a (Boolean)
 * -> Unit object.
 */
package com.opera.cryptobrowser.onboarding

internal class PriceAlertSettingReference(private val viewModel: OnboardingViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = viewModel.onChangePriceAlertSetting(checked)
}
