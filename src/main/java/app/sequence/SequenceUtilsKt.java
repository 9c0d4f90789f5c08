/*
 * Collects a sequence into a list by draining its iterator once, so a one-shot sequence is used up
 * afterwards.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import app.util5.CrashReportHolder;

public abstract class SequenceUtilsKt extends BaseSequence {
    /**
     * Chooses the result by size: no elements gives EmptyList.INSTANCE, one gives
     * CrashReportHolder.singletonList, and two or more give a new ArrayList in iteration order.
     */
    public static List toList(CoroutineIntrinsics sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CrashReportHolder.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
