/*
 * A Moshi factory that serves only unqualified enum types annotated with FallbackEnum. It builds a
 * FallbackEnumJsonAdapter with the annotation's name as the fallback and wraps it with nullSafe so
 * JSON null maps to null both ways.
 */
package com.ixsaza.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

final class FallbackEnum$1 implements JsonAdapter.Factory {
    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
                                       Moshi moshi) {
        // Any qualifier annotation at the use site makes this factory step aside and leaves the
        // type to other factories.
        if (!annotations.isEmpty()) return null;

        Class<?> rawTypeClass = Types.getRawType(type);
        if (!rawTypeClass.isEnum()) return null;

        FallbackEnum fallbackEnum = rawTypeClass.getAnnotation(FallbackEnum.class);
        if(fallbackEnum == null) return null;
        return new FallbackEnumJsonAdapter(rawTypeClass, fallbackEnum.name()).nullSafe();
    }
}
