/*
 * Holds the Context it is given; the fragment creates one in onViewCreated.
 */
package allowedapps;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
