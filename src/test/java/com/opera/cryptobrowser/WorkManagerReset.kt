package com.opera.cryptobrowser

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.impl.WorkManagerImpl
import app.history.Preferences
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebSettings
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric starts the app (App.onCreate, which initialises WorkManager) for every test, but WorkManager keeps its
 * instance in statics that outlive the test: forget it after each test, as a new process would. So does AppCompat's list of
 * live activities (a theme change recreates them): a later test must not recreate the activities of an earlier one; and
 * the preference items (Kotlin objects) keep their observed values and listeners of the earlier test's storage; and a
 * test that pauses the frame clock leaves it paused. Compose's UI dispatcher is a static too: a dispatch that it had
 * scheduled when the last test ended went with that test's looper messages and frame callbacks, and it would wait for
 * it for ever (no composition would run again): schedule it anew.
 */
class WorkManagerReset : TestWatcher() {
    // Robolectric's WebView stands in for a current system WebView (an outdated one gets the update sheet), and the app
    // starts as on a later start: the what's-new sheet of the first start (it stays until closed) was checked before.
    override fun starting(description: Description) {
        // Given a current Chrome user agent, the app takes this WebView for an up-to-date one.
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 Chrome/131.0.0.0 Mobile Safari/537.36")
        // Marks the first-start check as done, so no what's-new sheet appears.
        Preferences.Prefs.Local.Entries.Booleans.IntroChecked.set(true)
        val composeDispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Clearing these flags makes the next dispatch post its callbacks instead of waiting for
        // ones that were lost.
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(composeDispatcher, it, false) }
        composeDispatcher.dispatch(EmptyCoroutineContext) {} // posts its dispatch and frame callbacks again
        // Search suggestions are asked of a closed port on this machine, not of the search engines (a test may set its own).
        val closed = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        listOf(ProvidesModule.GOOGLE_SUGGEST_SERVER, ProvidesModule.YANDEX_SUGGEST_SERVER).forEach { System.setProperty(it, closed) }
    }

    override fun finished(description: Description) {
        // Work is cancelled before the instance is forgotten. Otherwise a running worker would
        // outlive it.
        forget()
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()
        val items = ReflectionHelpers.getStaticField<MutableCollection<Any>>(Preferences.StoredValue::class.java, "all")
        // The listeners and cached values point at the earlier test's storage, so they are cleared
        // before the list is emptied.
        items.forEach { item -> listOf("stateFlow", "observableInstance", "listener").forEach { ReflectionHelpers.setField(item, it, null) } }
        items.clear()
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Forgets WorkManager's instance, as a new process starts without one. Its running workers are stopped first: a
     * download's trace worker that ends later would post its last notification into the next test.
     */
    fun forget() {
        ReflectionHelpers.getStaticField<WorkManagerImpl?>(WorkManagerImpl::class.java, "sDefaultInstance")
            ?.cancelAllWork()?.result?.get(10, TimeUnit.SECONDS)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
    }
}
