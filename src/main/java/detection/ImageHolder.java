/*
 * Package-private wrapper around one android.media.Image that exposes the image and its planes;
 * getPlanes reads them from the image on every call.
 */
package detection;

import android.media.Image;

final class ImageHolder {
    private final Image image;

    ImageHolder(Image image) {
        this.image = image;
    }

    final Image getImage() {
        return this.image;
    }

    final Image.Plane[] getPlanes() {
        return this.image.getPlanes();
    }
}
