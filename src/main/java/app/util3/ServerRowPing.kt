@file:JvmName("ServerRowPing")

package app.util3

import databinding.ServerPingBinding
import io.tools.models.api.Server

fun bindPing(server: Server, binding: ServerPingBinding){
    val ping = server.ping
    binding.pingText.text ="$ping\nms"

    // Lower ping picks a larger value; a ping of 0 or less maps to 0.
    val res = when {
        ping >= 500 -> 25
        ping >= 400 -> 48
        ping >= 300 -> 73
        ping in 151..299 -> 101
        ping in 1..150 -> 120
        else -> 0
    }
    binding.pingAnimation.apply {
        g(res,res)
        setRepeatCount(0)
        setSpeed(0.02f)
        e()
    }
}

