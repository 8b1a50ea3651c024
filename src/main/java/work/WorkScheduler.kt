package work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/** Sets up WorkManager, on which the app's background work (downloads) is scheduled. */
object WorkScheduler {

    /**
     * Initializes WorkManager with the app's [configuration] (its worker factory and logging level). WorkManager's own
     * start-up initializer must be off in the manifest, or WorkManager is already initialized and this throws.
     */
    fun initialize(context: Context, configuration: Configuration) {
        WorkManager.initialize(context, configuration)
    }
}
