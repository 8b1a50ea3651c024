package favicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shown while an icon loads or when it cannot be loaded (the first commit's theme placeholder colour is not in the tree).
private val PlaceholderColor = Color(0x1F808080)

/**
 * Draws a site icon: a [Favicon.Letter] as the site's initial on its colour; any other kind as an image (a bundled
 * resource, a loaded bitmap or a URL, loaded with the app's image loader) on a white background, cropped to the
 * modifier's size, with a placeholder until it is ready.
 */
@Composable
fun FaviconView(
    favicon: Favicon,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 28.sp,
    contentDescription: String? = null,
) {
    if (favicon is Favicon.Letter) {
        Text(
            favicon.letter,
            modifier.background(Color(favicon.color)).padding(8.dp),
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = fontSize,
            maxLines = 1,
        )
    } else {
        val context = LocalContext.current
        val image by produceState<ImageBitmap?>(null, favicon) {
            value = withContext(Dispatchers.IO) { loadIcon(context, favicon) }?.asImageBitmap()
        }
        val painter = image?.let { BitmapPainter(it) } ?: ColorPainter(PlaceholderColor)
        Image(painter, contentDescription, modifier, contentScale = ContentScale.Crop)
    }
}

/** What the image loader loads for a favicon that is not a letter icon. */
private fun imageModel(favicon: Favicon): Any? = when (favicon) {
    is Favicon.Resource -> favicon.resId
    is Favicon.Image -> favicon.bitmap
    is Favicon.Placeholder -> favicon.id.takeIf { it != 0 }
    is Favicon.Url -> favicon.url
    is Favicon.Letter -> throw UnsupportedOperationException("Favicon.Letter cannot be loaded as an image")
    Favicon.None -> null
}

// Loads the icon (blocking: call off the main thread) and fills its transparent parts with white.
private fun loadIcon(context: Context, favicon: Favicon): Bitmap? {
    val model = imageModel(favicon) ?: return null
    val loaded = try {
        if (model is Bitmap) model else Glide.with(context).asBitmap().load(model).submit().get()
    } catch (e: Exception) {
        return null
    }
    val result = Bitmap.createBitmap(loaded.width, loaded.height, Bitmap.Config.ARGB_8888)
    Canvas(result).apply {
        drawColor(android.graphics.Color.WHITE)
        drawBitmap(loaded, 0f, 0f, null)
    }
    return result
}
