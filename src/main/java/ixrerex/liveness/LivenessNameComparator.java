/*
 * Compares Kotlin pairs numerically by the integer suffix of their string first component, so
 * "liveness_2" sorts before "liveness_10" rather than after it.
 */
package ixrerex.liveness;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/** Orders pairs by the number that follows "liveness_" in their first component. */
public final class LivenessNameComparator implements Comparator {
    @Override
    public final int compare(Object pair, Object pair2) {
        String first = (String) ((Pair) pair).getFirst();
        // Without the prefix the whole string is parsed, and any non-numeric text makes parseInt
        // throw NumberFormatException.
        Integer number = Integer.valueOf(Integer.parseInt(StringsKt.substringAfter(first, "liveness_", first)));
        String second = (String) ((Pair) pair2).getFirst();
        return ComparisonsKt.compareValues(number, Integer.valueOf(Integer.parseInt(StringsKt.substringAfter(second, "liveness_", second))));
    }
}
