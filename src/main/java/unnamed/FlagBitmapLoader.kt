package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

/** Flag images from assets/flags/<ISO>.png, decoded once each; an unknown name gives the "US" flag. */
object FlagBitmapLoader {
    private val flags = HashMap<String, Bitmap>()

    fun loadFlag(context: Context, fileName: String): Bitmap = flags.getOrPut(fileName) {
        try {
            context.assets.open("flags/$fileName.png").use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            loadFlag(context, "US")
        }
    }
}
