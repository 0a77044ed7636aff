package allowedapps;

import comparison.Comparisons;

import java.util.Comparator;

/**
 * Orders list items by appName through compareValues.
 */
public final class AppNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Comparisons.compareValues(((AppsListItem) obj).appName, ((AppsListItem) obj2).appName);
    }
}
