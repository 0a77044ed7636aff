package io.alrenor.models.api

import android.util.Base64

import app.common.util.Logger

data class SessionServerItem (
    val usage: Float,
    var conf: String,
    override val name: String,
    override val ip: String,
    override val sid: Int,
    override var location: Location
) : BaseServer {

    // Strips a 16-char prefix and a 30-char suffix, then Base64-decodes twice.
    // On failure the value reached by the last successful step is returned.
    fun getConfig(): String {
        var fallback = conf
        return try {
            // A conf shorter than 16 characters throws here, so the raw conf is returned.
            val withoutPrefix = conf.substring(16)
            fallback = withoutPrefix
            // A conf of length 100 leaves 84 characters after the prefix, then 54. Under 46
            // characters in total, this throws.
            val base64Encoded = withoutPrefix.substring(0, withoutPrefix.length - 30)
            fallback = base64Encoded
            val decodedOnce = String(Base64.decode(base64Encoded, Base64.DEFAULT))
            fallback = decodedOnce
            // If the first decode yields text that is not Base64, the once-decoded string is
            // returned instead.
            String(Base64.decode(decodedOnce, Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("error at : $e")
            fallback
        }
    }

    override fun toString(): String {
        // Leaves out conf and location, so logging an item never prints its config.
        return "SessionServerItem(name='$name', sid=$sid, usage=$usage, ip='$ip')"
    }
}
