@file:JvmName("ServerRowPing")

package app.util3

import databinding.RowServerBinding
import io.tools.models.api.Server

fun bindPing(server: Server, binding: RowServerBinding){
    val ping = server.ping
    binding.ping.text ="$ping\nms"

    // Lower ping picks a larger value; a ping of 0 or less maps to 0.
    val res = when {
        ping >= 500 -> 25
        ping >= 400 -> 48
        ping >= 300 -> 73
        ping in 151..299 -> 101
        ping in 1..150 -> 120
        else -> 0
    }
    binding.signalAV.apply {
        setMinAndMaxFrame(res,res)
        setRepeatCount(0)
        setSpeed(0.02f)
        playAnimation()
    }
}

/**
 * Shows a server's load: the percent as text and as the progress of the usage animation.
 */
fun bindUsage(binding: RowServerBinding, usage: Int) {
    binding.usageTV.text = "$usage%"
    binding.usageAV.progress = usage / 100f
}

