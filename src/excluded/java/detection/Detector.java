package detection;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.v_2;

import db.AsyncResult;

import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable, v_2 {
    @NonNull
    AsyncResult<DetectionResultT> process(@RecentlyNonNull InputImage inputImage);
}
