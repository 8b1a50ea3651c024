/*
 * Forwards each checked value to OnboardingViewModel.onChangeTopStoriesSetting through a (Boolean)
 * -> Unit object.
 */
package com.opera.cryptobrowser.onboarding

internal class TopStoriesSettingReference(private val viewModel: OnboardingViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = viewModel.onChangeTopStoriesSetting(checked)
}
