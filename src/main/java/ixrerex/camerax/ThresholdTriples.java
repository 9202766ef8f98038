/*
 * Defines fixed float triples, created once when the class loads, with most of them built
 * component-wise from base. It also has a method that returns the integer list 1, 3.
 */
package ixrerex.camerax;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public abstract class ThresholdTriples {
    public static final Triple<Float, Float, Float> ones = new Triple(Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(1.0f));
    /**
     * Static fields initialise from top to bottom, so base must stay above every triple that reads
     * it. If base moved below them, their getFirst/getSecond/getThird calls would run on null and
     * class loading would fail.
     */
    public static final Triple<Float, Float, Float> base = new Triple(Float.valueOf(4.0f), Float.valueOf(0.1f), Float.valueOf(0.2f));
    /**
     * Keeps base's first and third values and replaces the second, giving (4.0, 2.0, 0.2).
     */
    public static final Triple<Float, Float, Float> wideSetup = new Triple(base.getFirst(), Float.valueOf(2.0f), base.getThird());
    /**
     * Traced through base, alt1 is (0.2, 4.0, 0.2), alt2 is (0.2, 2.0, 4.0), alt3 is (0.2, 0.1,
     * 4.0) and alt4 is (4.0, 0.1, 4.0).
     */
    public static final Triple<Float, Float, Float> alt1 = new Triple(base.getThird(), base.getFirst(), base.getThird());
    public static final Triple<Float, Float, Float> alt2 = new Triple(base.getThird(), Float.valueOf(2.0f), Float.valueOf(4.0f));
    public static final Triple<Float, Float, Float> alt3 = new Triple(base.getThird(), base.getSecond(), base.getFirst());
    public static final Triple<Float, Float, Float> alt4 = new Triple(base.getFirst(), base.getSecond(), base.getFirst());

    public static final List defaultValues() {
        return CollectionsKt.listOf(Integer.valueOf(1), Integer.valueOf(3));
    }
}
