/*
 * Copies the current text of the owning ShareDialog's link field to the clipboard as a plain-text
 * clip labelled "link", then shows a short confirmation toast.
 */
package app.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util2.showToast

class CopyLinkClickListener(private val owner: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val clipboard = owner.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("link", owner.binding.linkTxt.text)
        clipboard.setPrimaryClip(clip)
        owner.context.showToast("Link Copied", false)
    }
}
