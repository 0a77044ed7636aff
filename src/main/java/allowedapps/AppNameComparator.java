/*
 * Orders list items by app name. Kotlin's compareValues places a null before any non-null name.
 */
package allowedapps;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AppNameComparator implements Comparator<AppsListItem> {
    @Override
    public final int compare(AppsListItem first, AppsListItem second) {
        return ComparisonsKt.compareValues(first.appName, second.appName);
    }
}
