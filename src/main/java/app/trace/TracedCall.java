/*
 * Wraps the f call of one b_2 so that each call runs inside an Android trace section named by
 * sectionName.
 */
package app.trace;

import android.os.Trace;

import z7.b_2;
import z7.e_2;
import z7.x;

public final class TracedCall implements e_2 {
    public final String sectionName;
    public final b_2<?> component;
    public TracedCall(String sectionName, b_2<?> component) {
        this.sectionName = sectionName;
        this.component = component;
    }
    @Override
    public final Object a(x request) {
        String str = this.sectionName;
        b_2<?> component = this.component;
        try {
            Trace.beginSection(str);
            return component.f.a(request);
        } finally {
            Trace.endSection();
        }
    }
}
