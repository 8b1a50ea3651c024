package app.tracing;

import android.os.Trace;

public final class TraceSections {
    // Begins a synchronous trace on current thread
    public static void beginTrace(String name) {
        Trace.beginSection(name);
    }

    // Ends a synchronous trace on current thread
    public static void endTrace() {
        // Must pair with beginTrace on the same thread. Trace.endSection closes the most recently
        // opened section.
        Trace.endSection();
    }
}
