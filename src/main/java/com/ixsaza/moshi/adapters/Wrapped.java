/*
 * A Moshi qualifier with a factory and an adapter that unwrap a value nested under fixed object
 * keys. The factory strips Wrapped from the annotations and asks Moshi for the inner adapter.
 * Adapter walks into the objects, lets that delegate read or write the value, then closes each
 * object again. Reading and writing open and close the same number of objects, so the reader or
 * writer ends just past the outermost object.
 */
package com.ixsaza.moshi.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Marks a value that the JSON holds nested under the object keys of {@link #path()}, outermost
 * first. {@link #ADAPTER_FACTORY} reads the value at that path and writes it back under the same
 * keys; an empty path is the value itself.
 */
@Documented
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface Wrapped {
    String[] path() default {};

    JsonAdapter.Factory ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // This is null when Wrapped is absent, so the factory declines. Otherwise the returned
            // set has Wrapped removed, so the delegate lookup does not come back to this factory.
            Set<? extends Annotation> rest = Types.nextAnnotations(annotations, Wrapped.class);
            if (rest == null) return null;
            Wrapped wrapped = null;
            for (Annotation annotation : annotations) {
                if (annotation instanceof Wrapped) wrapped = (Wrapped) annotation;
            }
            return new Adapter<>(moshi.adapter(type, rest), wrapped.path());
        }
    };

    final class Adapter<T> extends JsonAdapter<T> {
        private final JsonAdapter<T> delegate;
        private final String[] path;

        Adapter(JsonAdapter<T> delegate, String[] path) {
            this.delegate = delegate;
            this.path = path;
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            // For the path ["data", "item"] and {"meta":1,"data":{"item":5,"x":2}}, this skips
            // meta, enters data, stops at item and leaves the reader on 5.
            for (String key : path) {
                reader.beginObject();
                boolean found = false;
                while (reader.hasNext()) {
                    if (reader.nextName().equals(key)) {
                        found = true;
                        break;
                    }
                    reader.skipValue();
                }
                if (!found) throw new JsonDataException("Wrapped key " + key + " not found at " + reader.getPath());
            }
            T value = delegate.fromJson(reader);
            // Skips the fields after the matched key in each object, innermost first, then closes
            // that object; in the example, x is skipped before both objects end.
            for (int i = 0; i < path.length; i++) {
                while (reader.hasNext()) {
                    reader.skipName();
                    reader.skipValue();
                }
                reader.endObject();
            }
            return value;
        }

        @Override
        public void toJson(JsonWriter writer, T value) throws IOException {
            // The path ["a", "b"] with the value 3 writes {"a":{"b":3}}.
            for (String key : path) writer.beginObject().name(key);
            delegate.toJson(writer, value);
            for (int i = 0; i < path.length; i++) writer.endObject();
        }
    }
}
