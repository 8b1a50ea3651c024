package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

/**
 * Holds the app's shared coroutine dispatchers. Each is backed by its own single thread, so work
 * sent to one of them runs one task at a time, in order.
 */
public final class AppDispatchers {
    public static final AppDispatchers INSTANCE = new AppDispatchers();
    /**
     * A single thread named "CPU", created when the class loads and never closed here.
     */
    private static final ExecutorCoroutineDispatcher CPU_DISPATCHER = ThreadPoolDispatcherKt.newSingleThreadContext("CPU");
    /** Kotlin callers name it as a member of the object: {@code AppDispatchers.cpuDispatcher}. */
    public static final ExecutorCoroutineDispatcher cpuDispatcher = CPU_DISPATCHER;
    /**
     * Set to 8 in the static block below; neither dispatcher here uses it.
     */
    public static final int POOL_SIZE;
    private static final ExecutorCoroutineDispatcher DB_DISPATCHER = ThreadPoolDispatcherKt.newSingleThreadContext("DB");
    /** Kotlin callers name it as a member of the object: {@code AppDispatchers.dbDispatcher}. */
    public static final ExecutorCoroutineDispatcher dbDispatcher = DB_DISPATCHER;

    private AppDispatchers() {
    }

    // Resumes the continuation only if it has not been resumed or cancelled yet.
    public final <T> void resumeSafely(CancellableContinuation<? super T> continuation, T value) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // tryResume returns null once the continuation is already resumed or cancelled. Only a
        // non-null token may be passed to completeResume.
        Object token = continuation.tryResume(value, null);
        if (token != null) {
            continuation.completeResume(token);
        }
    }

    public final ExecutorCoroutineDispatcher getCpuDispatcher() {
        return CPU_DISPATCHER;
    }

    public final ExecutorCoroutineDispatcher getDbDispatcher() {
        return DB_DISPATCHER;
    }

    static {
        POOL_SIZE = 8;
    }
}
