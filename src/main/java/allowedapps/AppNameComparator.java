package allowedapps;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders list items by appName through compareValues.
 */
public final class AppNameComparator implements Comparator<AppsListItem> {
    @Override
    public final int compare(AppsListItem obj, AppsListItem obj2) {
        return ComparisonsKt.compareValues(obj.appName, obj2.appName);
    }
}
