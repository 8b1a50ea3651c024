/*
 * Gives the app its coroutine dispatchers for default, IO and blocking work. DefaultDispatchers
 * creates its executors in the constructor, so each instance owns its own single-thread and cached
 * pools. The default dispatcher, by contrast, is the library's shared one, and the IO dispatcher
 * runs on the AndroidX architecture IO executor.
 */
package app.dispatchers;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public interface AppDispatchers {

    CoroutineDispatcher getDefaultDispatcher();

    CoroutineDispatcher getIoDispatcher();

    CoroutineDispatcher getBlockingDispatcher();

    final class DefaultDispatchers implements AppDispatchers {

        private final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        private final ExecutorCoroutineDispatcher singleThreadDispatcher;
        private final CoroutineDispatcher ioDispatcher;
        private final ExecutorCoroutineDispatcher cachedPoolDispatcher;

        public DefaultDispatchers() {
            singleThreadDispatcher = ExecutorsKt.from(Executors.newSingleThreadExecutor());
            // IO work goes to the executor that AndroidX architecture components use, not to the
            // kotlinx IO pool.
            ioDispatcher =
                ExecutorsKt.from(ArchTaskExecutor.getIOThreadExecutor());
            // A cached pool starts a new thread whenever none is idle and has no upper bound, so
            // blocking calls never wait for a free thread.
            cachedPoolDispatcher = ExecutorsKt.from(Executors.newCachedThreadPool());
        }

        @Override
        public CoroutineDispatcher getDefaultDispatcher() {
            return defaultDispatcher;
        }

        @Override
        public CoroutineDispatcher getIoDispatcher() {
            return ioDispatcher;
        }

        @Override
        public ExecutorCoroutineDispatcher getBlockingDispatcher() {
            return cachedPoolDispatcher;
        }
    }
}
