package f6

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.ImageView
import io.alrenor.R
import io.tools.models.api.TargetModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Loads a category's icon into an ImageView: the packed drawable named by the icon, or the image at
 * its url (fetched off the main thread). A view rebound meanwhile keeps its newer icon.
 */
object FlagLoader {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun load(activity: Activity, model: TargetModel, imageView: ImageView) {
        val icon = model.icon
        // Marks the icon this view wants now; the async reply compares it by identity, so a
        // recycled view keeps its newer icon.
        imageView.tag = icon
        // Packed icons, and icons without a url, resolve at once. An unknown name gives id 0 and
        // falls back to ic_flag.
        if (icon.isPacked || icon.url.isEmpty()) {
            val id = activity.resources.getIdentifier(icon.packedName, "drawable", activity.packageName)
            imageView.setImageResource(if (id != 0) id else R.drawable.ic_flag)
            return
        }
        // Placeholder while the fetch runs; it also replaces the image a reused view still shows.
        imageView.setImageResource(R.drawable.ic_flag)
        client.newCall(Request.Builder().url(icon.url).build()).enqueue(object : Callback {
            // A failed fetch leaves the placeholder in place.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Runs off the main thread. A missing body or undecodable data gives null, and the
                // view keeps the placeholder.
                val bitmap = response.use { BitmapFactory.decodeStream(it.body?.byteStream()) } ?: return
                activity.runOnUiThread {
                    if (imageView.tag === icon) imageView.setImageBitmap(bitmap)
                }
            }
        })
    }
}
