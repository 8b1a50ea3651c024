package com.opera.cryptobrowser

import androidx.work.impl.WorkManagerImpl
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric starts the app (App.onCreate, which initialises WorkManager) for every test, but WorkManager keeps its
 * instance in statics that outlive the test: forget it after each test, as a new process would.
 */
class WorkManagerReset : TestWatcher() {
    override fun finished(description: Description) = forget()

    /** Forgets WorkManager's instance, as a new process starts without one. */
    fun forget() {
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
    }
}
