// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit is not served): one camera frame.
package detection

import android.graphics.Bitmap

/**
 * One camera frame handed to a [Detector]: the picture and how far it is turned from upright (0, 90, 180, 270).
 * (The decompiled detection code names ML Kit's InputImage here; ML Kit is not on the classpath.)
 */
class InputImage private constructor(val bitmap: Bitmap, val rotationDegrees: Int) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            require(rotationDegrees % 90 == 0) { "Invalid rotation: $rotationDegrees" }
            return InputImage(bitmap, rotationDegrees)
        }
    }
}
