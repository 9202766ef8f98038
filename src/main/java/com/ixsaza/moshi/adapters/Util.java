package com.ixsaza.moshi.adapters;

import android.util.Pair;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Helpers for pulling a qualifier annotation out of the set Moshi passes to a factory.
 */
final class Util {

    /**
     * Finds a {@code qualifier} in a {@code Set<Annotation&gt;}. Returns a pair
     * containing the matching qualifier in {@code first}, and the remaining annotations
     * in an unmodifiable {@code Set} in {@code second}. Returns {@code null} if the
     * {@code qualifier} annotation can't be found.
     */
    public static Pair<Annotation, Set<? extends Annotation>> findQualifier(
            Class<? extends Annotation> qualifier,
            Set<? extends Annotation> annotations) {

        // Asking for a non-qualifier annotation throws IllegalArgumentException instead of
        // returning null.
        if (!qualifier.isAnnotationPresent(JsonQualifier.class))
            throw new IllegalArgumentException(qualifier + " is not a JsonQualifier.");

        if (!annotations.isEmpty()) {
            Iterator<? extends Annotation> itr = annotations.iterator();
            while (itr.hasNext()) {
                Annotation a = itr.next();
                // Matches on the annotation type, so the first annotation of that type wins.
                if (qualifier.equals(a.annotationType())) {
                    // The copy keeps the input order and leaves the caller's set unchanged.
                    Set<Annotation> foundAnnotations = new LinkedHashSet<>(annotations);
                    foundAnnotations.remove(a);
                    return new Pair<>(a,
                            Collections.<Annotation>unmodifiableSet(foundAnnotations));
                }
            }
        }

        // Also the result for an empty annotation set.
        return null;
    }
}
