/*
 * A Moshi adapter factory that answers only for the one Type given at construction. For that type
 * it wraps the adapter Moshi would otherwise pick in a DefaultOnDataMismatchAdapter, and for any
 * other type it returns null so Moshi keeps searching.
 */
package com.ixsaza.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

final class DefaultOnDataMismatchAdapter$1 implements JsonAdapter.Factory {
    private final Type wrappedType;

    DefaultOnDataMismatchAdapter$1(Type wrappedType) {
        this.wrappedType = wrappedType;
    }

    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
                                       Moshi moshi) {
        if (!Types.equals(wrappedType, type)) return null;

        // Passing this factory to nextAdapter skips it, so the delegate is the next adapter for
        // the type rather than this wrapper again.
        JsonAdapter<Object> adapter = moshi.nextAdapter(this, type, annotations);
        return new DefaultOnDataMismatchAdapter<>(adapter);
    }
}
