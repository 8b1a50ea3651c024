// Stand-in for the device camera (CameraX / ML Kit's CameraXSource, decompiled as vision/camera/CameraSource.java,
// which can't run here): frames are handed in through deliverFrame() instead of coming from a camera.
package vision.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import detection.Detector
import detection.InputImage

/**
 * Feeds camera frames to the app's [detector] while its owner is started and reports each non-null result to
 * [onResult] on the main thread. [onCameraReady] hears when frames start and stop flowing.
 */
class FrameSource<T : Any>(
    private val detector: Detector<T>,
    private val onCameraReady: (Boolean) -> Unit,
    private val onResult: (T) -> Unit,
) : DefaultLifecycleObserver {

    var isRunning = false
        private set

    fun start(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        onCameraReady(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        onCameraReady(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        detector.close()
    }

    /** One frame from the camera: passed to the detector while the source runs; returns whether it was taken. */
    fun deliverFrame(image: InputImage): Boolean {
        if (!isRunning) return false
        detector.process(image).addOnSuccessListener { result -> if (result != null && isRunning) onResult(result) }
        return true
    }
}
