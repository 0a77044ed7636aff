/*
 * A mutable row model for one app: its label, package name, icon and a checked flag that toggling
 * and saving read and write. equals, hashCode and toString cover all four fields.
 */
package allowedapps;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppsListItem {

    public Drawable icon;
    public String appName;
    public String packageName;
    /**
     * Every item starts unchecked. Loading or a toggle has to set the flag.
     */
    public boolean checked;

    public AppsListItem(String str, String str2, Drawable drawable) {
        // appName must not be null; the call throws if it is. hashCode relies on this, while
        // packageName and icon may be null.
        Intrinsics.checkNotNullParameter(str, "app_name");
        this.appName = str;
        this.packageName = str2;
        this.icon = drawable;
        this.checked = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppsListItem)) {
            return false;
        }
        AppsListItem item = (AppsListItem) obj;
        if (Intrinsics.areEqual(this.appName, item.appName)) {
            if (Intrinsics.areEqual(this.packageName, item.packageName)) {
                if (Intrinsics.areEqual(this.icon, item.icon)) {
                    // checked takes part in equality, so toggling an item changes its equals and
                    // hashCode results.
                    return this.checked == item.checked;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the fields in the order appName, packageName, icon, checked, multiplying by 31
        // between steps. A null field contributes 0.
        int result = (this.appName.hashCode() * 31 + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31;
        Drawable drawable = this.icon;
        result = (result + (drawable == null ? 0 : drawable.hashCode())) * 31;
        return result + (this.checked ? 1 : 0);
    }

    public final String toString() {
        return new StringBuilder("AppsListItem(app_name=").append(this.appName).append(", packageName=").append(this.packageName).append(", drawable=").append(this.icon).append(", checked=").append(this.checked).append(')').toString();
    }
}
