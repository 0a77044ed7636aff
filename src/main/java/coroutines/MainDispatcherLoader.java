/*
 * Builds the single main dispatcher when the class is initialized. It loads every factory from an
 * iterator, keeps the one with the highest priority, and asks it to create the dispatcher from the
 * full list. Any failure escapes the static initializer, so class loading fails.
 */
package coroutines;

import androidx.fragment.app.t0_2;

import app.sequence.IteratorSequence;
import app.sequence.OnceSequence;
import app.sequence.Sequence;
import app.sequence.SequencesKt;

import coroutinecore.MainDispatcher;

import java.util.Iterator;
import java.util.List;

import runtime.Intrinsics;

public final class MainDispatcherLoader {
    public static final MainDispatcher dispatcher;

    static {
        // Reading the field initializes Processors first.
        int processorCount = Processors.processorCount;
        Object loaded;
        String property;
        // A SecurityException while reading the property is treated as if the property were not
        // set.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
            property = null;
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        try {
            Iterator iterator = t0_2.b();
            Intrinsics.checkNotNullParameter("<this>", iterator);
            Sequence sequence = new IteratorSequence(iterator);
            // The sequence is wrapped in a OnceSequence unless it already is one, then read fully
            // into a list, so every factory is loaded before any is chosen.
            List list = SequencesKt.toList(!(sequence instanceof OnceSequence) ? new OnceSequence(sequence) : sequence);
            Iterator it = list.iterator();
            Object obj = null;
            if (!it.hasNext()) {
                obj = null;
            } else {
                Object next = it.next();
                if (it.hasNext()) {
                    int priority = ((MainDispatcherFactory) next).getPriority();
                    do {
                        Object next2 = it.next();
                        int nextPriority = ((MainDispatcherFactory) next2).getPriority();
                        // The strict less-than means a tie keeps the earlier factory. For
                        // priorities 1, 3, 3 the second factory wins.
                        if (priority < nextPriority) {
                            next = next2;
                            priority = nextPriority;
                        }
                    } while (it.hasNext());
                }
                obj = next;
            }
            MainDispatcherFactory factory = (MainDispatcherFactory) obj;
            MainDispatcher created;
            if (factory != null) {
                try {
                    // The chosen factory receives the whole list, not only itself.
                    created = factory.createDispatcher(list);
                } catch (Throwable unused2) {
                    // If creation throws, the factory is told through onCreateError and the result
                    // becomes null, which raises the exception below.
                    factory.onCreateError();
                    created = null;
                }
                if (created == null) {
                    throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
                }
                loaded = created;
            } else {
                // Reached when the iterator produced no factory at all.
                throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            }
        } catch (Throwable th) {
            // A rethrow from a static initializer reaches callers as ExceptionInInitializerError,
            // or unchanged if it is already an Error.
            throw th;
        }
        dispatcher = (MainDispatcher) loaded;
    }
}
