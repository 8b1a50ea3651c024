/*
 * Empty type that CameraSource's constructor accepts; Builder.build always passes null for it.
 */
package vision.camera;

final class CameraSourceTag {
}
