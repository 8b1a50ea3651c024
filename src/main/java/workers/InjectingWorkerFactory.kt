package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * WorkManager's factory for the app's workers: it creates each worker with the dependencies it needs beside its
 * (Context, WorkerParameters), through the creator bound for the worker's class name (a Dagger map multibinding,
 * `@IntoMap @StringKey("<worker class name>")`). Workers without a creator fall back to WorkManager's default.
 */
@Singleton
class InjectingWorkerFactory @Inject constructor(
    private val workerCreators: Map<String, @JvmSuppressWildcards Provider<WorkerCreator>>,
) : WorkerFactory() {

    /** Creates one kind of worker with its dependencies. */
    fun interface WorkerCreator {
        fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = workerCreators[workerClassName]?.get()?.create(appContext, workerParameters)
}
