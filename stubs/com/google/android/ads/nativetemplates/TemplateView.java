// Stand-in for Google's native-ad template library, com.google.android.ads.nativetemplates.TemplateView (not
// served here): a frame that shows the native ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView headline;
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
        headline.setText(ad.getHeadline());
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
