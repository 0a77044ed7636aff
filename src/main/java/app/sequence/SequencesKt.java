/*
 * Copies every element of a sequence, in iteration order, into a new ArrayList, then returns
 * whatever j_2.k gives back for that list.
 */
package app.sequence;

import androidx.activity.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceBase {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        // The whole sequence is consumed here, so a sequence that never ends never returns.
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            arrayList.add(element);
        }
        return j_2.k(arrayList);
    }
}
