/*
 * Closes the wrapped Closeable whenever onComplete runs, without inspecting the task, so success
 * and failure both release it.
 */
package vision.camera;

import image.Closeable;

import tasks.OnCompleteListener;
import tasks.Task;

final class CloseOnResult implements OnCompleteListener {
    private final Closeable closeable;

    CloseOnResult(Closeable closeable) {
        this.closeable = closeable;
    }

    @Override
    public final void onComplete(Task task) {
        int ignored = AmgPrefs.counter;
        this.closeable.close();
    }
}
