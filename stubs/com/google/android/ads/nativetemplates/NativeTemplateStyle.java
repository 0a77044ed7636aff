// Stand-in for Google's native-ad template library, com.google.android.ads.nativetemplates.NativeTemplateStyle
// (not served here): the template's colours; null keeps the template's own.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public ColorDrawable mainBackgroundColor;

    public NativeTemplateStyle() {
    }
}
