/*
 * Holds the settings a camera pipeline needs: an application-level context, a DetectionTask
 * pairing a detector with its result callback, the facing value and the preview size. Other code
 * in this package reads these back through the package-private getters. Code outside the package
 * creates instances through the nested Builder, because the constructor is package-private. The
 * builder null-checks and validates its inputs, fills in defaults and passes everything to the
 * constructor in build().
 */
package vision.camera;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import common.Preconditions;
import detection.Detector;
import processing.DetectionTask;

public class CameraSource {
    private final Context context;
    private final DetectionTask<?> detector;
    private int facing;
    private int previewWidth;
    private int previewHeight;

    final Context getContext() {
        return this.context;
    }

    final DetectionTask<?> getDetector() {
        return this.detector;
    }

    final int getFacing() {
        return this.facing;
    }

    final int getPreviewWidth() {
        return this.previewWidth;
    }

    final int getPreviewHeight() {
        return this.previewHeight;
    }

    /**
     * Package-private, so code outside vision.camera must use Builder, which has already
     * null-checked the context and detector and range-checked the preview size.
     */
    CameraSource(Context context, DetectionTask detector, int facing, boolean autoFocus, float requestedFps, int previewWidth, int previewHeight, CameraSourceTag cameraSourceTag) {
        this.context = context;
        this.detector = detector;
        this.facing = facing;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public static class Builder {
        private final Context context;
        private final DetectionTask<?> detector;
        /**
         * Starts at 0 unless setFacing is called, and no range check is applied to it.
         */
        private int facing;
        private float requestedFps = 30.0F;
        /**
         * The preview stays at 480x360 until setPreviewSize replaces both dimensions together.
         */
        private int previewWidth = 480;
        private int previewHeight = 360;

        public <ResultT> Builder(@RecentlyNonNull Context context, @RecentlyNonNull Detector<ResultT> detector, @RecentlyNonNull DetectionTaskCallback<ResultT> callback) {
            Context checkedContext = Preconditions.checkNotNull(context, "Context must be non-null.");
            Context applicationContext = checkedContext.getApplicationContext();
            // Prefers the application context so the source does not hold on to a shorter-lived
            // context such as an Activity, and falls back to the given context when
            // getApplicationContext returns null.
            this.context = applicationContext != null ? applicationContext : checkedContext;
            // Arguments are checked left to right, the detector and then the callback, each
            // through Preconditions with its own message, before DetectionTask wraps both.
            this.detector = new DetectionTask<>(Preconditions.checkNotNull(detector, "The Detector must be non-null."), Preconditions.checkNotNull(callback, "The DetectionTaskCallback  must be non-null."));
        }

        @NonNull
        public Builder setPreviewSize(int width, int height) {
            // Each side must be within 1..1000000 inclusive: 0x360 or 1000001x360 throws, while
            // 1000000x1 is accepted. When it throws, neither field is changed.
            if (width <= 0 || width > 1000000 || height <= 0 || height > 1000000) {
                throw new IllegalArgumentException(new StringBuilder(45).append("Invalid preview size: ").append(width).append("x").append(height).toString());
            }
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        @NonNull
        public CameraSource build() {
            // Passes autoFocus false and a null tag, and copies the builder's current primitive
            // values, so setter calls made after build do not change a source that already exists.
            return new CameraSource(this.context, this.detector, this.facing, false, this.requestedFps, this.previewWidth, this.previewHeight, null);
        }

        @NonNull
        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }
    }
}
