package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import binding.Binding;

/**
 * Views of dialog_share (built by app.dialogs.ShareDialog).
 */
public final class ShareDialogBinding implements Binding {
    public final ScrollView root;
    public final ImageView close;
    public final TextView copyBtn;
    public final TextView dismiss;
    public final TextView linkTxt;
    public final ImageView shareInstagram;
    public final ImageView shareMore;
    public final ImageView shareTelegram;
    public final ImageView shareTwitter;
    public final ImageView shareWhatsapp;

    /**
     * Seven ImageView and three TextView parameters: swapping two arguments of one type compiles
     * and attaches the wrong share target.
     */
    public ShareDialogBinding(ScrollView root, ImageView close, TextView copyBtn, TextView dismiss, TextView linkTxt,
            ImageView shareInstagram, ImageView shareMore, ImageView shareTelegram, ImageView shareTwitter, ImageView shareWhatsapp) {
        this.root = root;
        this.close = close;
        this.copyBtn = copyBtn;
        this.dismiss = dismiss;
        this.linkTxt = linkTxt;
        this.shareInstagram = shareInstagram;
        this.shareMore = shareMore;
        this.shareTelegram = shareTelegram;
        this.shareTwitter = shareTwitter;
        this.shareWhatsapp = shareWhatsapp;
    }

    /**
     * The ScrollView root lets the dialog scroll on short screens.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
