/*
 * Holds a saved selection as a value: a list of package names plus isAllowed, which says whether
 * the list names the VPN apps or the excluded ones.
 */
package allowedapps;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllowedAppsState {

    public List<String> packageNames;
    public boolean isAllowed;
    
    public AllowedAppsState(ArrayList arrayList, boolean isAllowed) {
        this.isAllowed = isAllowed;
        this.packageNames = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowedAppsState)) {
            return false;
        }
        AllowedAppsState state = (AllowedAppsState) obj;
        // The flag is compared first. Lists are then compared with Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (this.isAllowed != state.isAllowed) {
            return false;
        }
        return Intrinsics.areEqual(this.packageNames, state.packageNames);
    }

    public final int hashCode() {
        // packageNames must not be null here, or hashCode throws. isAllowed adds 31 to the list's
        // hash.
        return this.packageNames.hashCode() + ((this.isAllowed ? 1 : 0) * 31);
    }

    public final String toString() {
        return "AllowedAppsState(isAllowed=" + this.isAllowed + ", list=" + this.packageNames + ')';
    }
}
