/*
 * A JSON adapter that turns a data mismatch into null. fromJson first reads the whole next JSON
 * value into plain objects, then has the delegate convert that tree. Writing goes to the delegate
 * unchanged.
 */
package com.ixsaza.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class DefaultOnDataMismatchAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public DefaultOnDataMismatchAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override public final T fromJson(JsonReader reader) throws IOException {
        // Because the value is consumed before conversion, the reader is already past it even when
        // conversion fails, so the outer parse goes on; for example, a string where a number is
        // expected gives null. Malformed JSON still throws from this read.
        Object json = reader.readJsonValue();
        try {
            return delegate.fromJsonValue(json);
        } catch (JsonDataException ignored) {
            return null;
        }
    }

    @Override public final void toJson(JsonWriter writer, T value) throws IOException {
        delegate.toJson(writer, value);
    }

    @Override public final String toString() {
        return delegate + ".defaultOnDatMisMatch(null)";
    }
}
