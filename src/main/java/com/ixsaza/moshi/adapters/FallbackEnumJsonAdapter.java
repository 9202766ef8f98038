/*
 * A Moshi adapter for one enum type that never fails on an unknown string. The constructor builds
 * an array of JSON names indexed like the constants. fromJson scans that array and returns the
 * fallback when nothing matches, and toJson indexes it by ordinal.
 */
package com.ixsaza.moshi.adapters;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Reads an enum by its constant name (or its {@link Json} name); a string that matches no constant
 * reads as the constant named by {@link FallbackEnum#name()}.
 */
final class FallbackEnumJsonAdapter<T extends Enum<T>> extends JsonAdapter<T> {
    private final Class<T> enumType;
    private final String[] nameStrings;
    private final T[] constants;
    private final T fallback;

    @SuppressWarnings("unchecked")
    FallbackEnumJsonAdapter(Class<?> enumType, String fallbackName) {
        this.enumType = (Class<T>) enumType;
        this.constants = this.enumType.getEnumConstants();
        this.nameStrings = new String[constants.length];
        try {
            for (int i = 0; i < constants.length; i++) {
                String name = constants[i].name();
                // Each enum constant is a public static field under its own name, so getField
                // finds it, and @Json renames it. If B has @Json(name = "b"), the JSON "b" reads
                // as B, but "B" reads as the fallback.
                Json annotation = this.enumType.getField(name).getAnnotation(Json.class);
                nameStrings[i] = annotation != null ? annotation.name() : name;
            }
        } catch (NoSuchFieldException e) {
            throw new AssertionError("Missing field in " + enumType.getName(), e);
        }
        // If the fallback name is not a constant, this throws IllegalArgumentException here,
        // during construction.
        this.fallback = Enum.valueOf(this.enumType, fallbackName);
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        String value = reader.nextString();
        // A linear, case-sensitive scan; when two constants share a JSON name, the lower ordinal
        // wins.
        for (int i = 0; i < nameStrings.length; i++) {
            if (nameStrings[i].equals(value)) return constants[i];
        }
        return fallback;
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        writer.value(nameStrings[value.ordinal()]);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + enumType.getName() + ").defaultValue( " + fallback + ")";
    }
}
