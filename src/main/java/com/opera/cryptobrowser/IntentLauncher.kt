/*
 * Turns ActivityResultRegistry callbacks into a suspend call. Each startForResult registers its
 * own entry, launches the intent, awaits the CompletableDeferred that the callback completes, and
 * then unregisters.
 */
package com.opera.cryptobrowser

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts an activity for a result and suspends until the result comes back.
 */
class IntentLauncher(private val activity: ComponentActivity) {
    /**
     * Makes every registration key unique, so overlapping calls on this launcher get separate
     * entries.
     */
    private val nextKey = AtomicInteger()

    suspend fun startForResult(intent: Intent): ActivityResult {
        val result = CompletableDeferred<ActivityResult>()
        val launcher = activity.activityResultRegistry.register(
            "IntentLauncher#${nextKey.getAndIncrement()}",
            ActivityResultContracts.StartActivityForResult()
        ) { result.complete(it) }
        try {
            launcher.launch(intent)
            return result.await()
        } finally {
            // Sits in finally, so the entry is released after a result arrives and also when the
            // await is cancelled.
            launcher.unregister()
        }
    }
}
