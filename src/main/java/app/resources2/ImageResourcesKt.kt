/*
 * Loads a drawable resource by id and returns its bitmap in the form Compose draws.
 */
package app.resources2

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ImageBitmap.Companion.loadImageBitmap(
    res: Resources,
    id: Int,
): ImageBitmap{
     val drawable = res.getDrawable(id, null)
    // Any drawable that is not a BitmapDrawable fails this cast with a ClassCastException.
    val image = drawable as BitmapDrawable

    return image.bitmap.asImageBitmap()
}
