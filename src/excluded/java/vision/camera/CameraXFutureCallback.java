/*
 * Handles the outcome of a future that produces a ProcessCameraProvider for its AmgPrefs owner. On
 * success it waits for the owner's setupFuture and then runs OnCameraProviderReady on the main
 * thread of the camera source's context. On failure it logs the error, moves the owner's lifecycle
 * back to CREATED and reports error 302.
 */
package vision.camera;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.google.common.util.concurrent.FutureCallback;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class CameraXFutureCallback implements FutureCallback {
    final AmgPrefs owner;

    @Override
    public final void onSuccess(@NullableDecl Object result) {
        ProcessCameraProvider cameraProvider = (ProcessCameraProvider) result;
        this.owner.setupFuture.addListener(new OnCameraProviderReady(this, cameraProvider), ContextCompat.getMainExecutor(this.owner.cameraSource.getContext()));
    }

    @Override
    public final void onFailure(Throwable error) {
        AmgPrefs.logger.error("CameraXSource", error.getLocalizedMessage());
        this.owner.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        this.owner.onError(302);
    }

    CameraXFutureCallback(AmgPrefs source) {
        this.owner = source;
    }
}
