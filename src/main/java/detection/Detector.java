/*
 * Contract for a closeable, lifecycle-aware detector whose process call takes an InputImage and
 * returns a Play services Task that completes with the typed result.
 */
package detection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable, LifecycleObserver {
    @NonNull
    Task<DetectionResultT> process(@NonNull InputImage inputImage);
}
