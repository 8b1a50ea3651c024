package com.opera.cryptobrowser.settings

import kotlinx.coroutines.CoroutineScope
import preferences.Preference2

/**
 * Generic trigger to check the config on each call
 */
internal class ConfigureBooleanSuspend(
    private val preference: Preference2<Boolean>
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The preference is read again on every call, and the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = preference.get()
}
