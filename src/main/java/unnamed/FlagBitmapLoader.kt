package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

/** Flag images from assets/flags/<ISO>.png; an unknown name gives the "US" flag. */
object FlagBitmapLoader {
    fun loadFlag(context: Context, fileName: String): Bitmap = try {
        context.assets.open("flags/$fileName.png").use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        loadFlag(context, "US")
    }

    fun load(context: Context, fileName: String) = loadFlag(context, fileName)

    fun loadBitmap(context: Context, fileName: String) = loadFlag(context, fileName)
}
