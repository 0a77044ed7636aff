/*
 * Takes a ComponentRegistrar's components and returns a new list in the same order. Each b_2 with
 * a non-null a is rebuilt with a TracedCall named by a in place of its f. All other components are
 * kept as they are.
 */
package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import z7.b_2;
import z7.f_2;

public final class TracingRegistrar implements f_2 {
    @Override
    public final List<b_2<?>> a(ComponentRegistrar componentRegistrar) {
        b_2<?> result;
        List<b_2<?>> components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        for (b_2<?> component : components) {
            String str = component.a;
            // A component whose a is null gets no trace section, because a section needs a name.
            if (str != null) {
                TracedCall tracedCall = new TracedCall(str, component);
                result = new b_2(str, component.b, component.c, component.d, component.e, tracedCall, component.g);
            } else {
                result = component;
            }
            arrayList.add(result);
        }
        return arrayList;
    }
}
