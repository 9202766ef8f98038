/*
 * Builds the Gson used to decode HTTP responses. Every BaseEntity body first goes through
 * checkApiError, which throws ApiException for two reserved codes. A JSON null "data" is then
 * swapped for an empty list, empty string or empty object, chosen from the requested type, and the
 * rewritten text is handed to JsonUtils.fromJson with that same type. A BigDecimal adapter parses
 * numbers from their text, so no value passes through double.
 */
package com.cylabex.sdk.function.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.cylabex.network.retrofit.exception.ApiException;
import com.cylabex.sdk.base.entity.BaseEntity;
import com.cylabex.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NullGson {
    /**
     * True only when the first type argument is itself parameterized with raw type List or
     * ArrayList; the raw-type TypeTokens here yield List.class and ArrayList.class. For
     * BaseEntity<List<Foo>> the argument List<Foo> matches, while for a raw BaseEntity<List> the
     * argument is a plain Class and the answer is false.
     */
    private static boolean isNestedListType(Type type) {
        Type arrayListType = new TypeToken<ArrayList>() {}.getType();
        Type listType = new TypeToken<List>() {
        }.getType();
        if (type instanceof ParameterizedType) {
            Type[] actualArguments = ((ParameterizedType) type).getActualTypeArguments();
            if (actualArguments == null || actualArguments.length < 1 || !(actualArguments[0] instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType parameterizedType = (ParameterizedType) actualArguments[0];
            if (parameterizedType.getRawType().equals(arrayListType) || parameterizedType.getRawType().equals(listType)) {
                return true;
            }
        }
        return false;
    }

    private static String withData(JsonElement json, JsonElement data) {
        JsonObject object = json.getAsJsonObject();
        object.add("data", data);
        return object.toString();
    }

    /**
     * Matches on the type's text, so only the exact parameterization BaseEntity<String> qualifies.
     */
    private static boolean isStringBaseEntity(Type type) {
        return type.toString().equals("com.cylabex.sdk.base.entity.BaseEntity<java.lang.String>");
    }

    static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        // Gson passes the full requested type, which the null-data branches inspect. The error
        // check runs first, so an error code throws even when data is null.
        gsonBuilder.registerTypeAdapter(BaseEntity.class, (JsonDeserializer<BaseEntity>) (json, type, context) -> {
            checkApiError(json, type, context);
            String body = json.toString();
            JsonElement jsonElement = json.getAsJsonObject().get("data");
            // A missing "data" key gives null here and skips the rewrite; only an explicit JSON
            // null is replaced.
            if (jsonElement != null && jsonElement.isJsonNull()) {
                if (isNestedListType(type)) {
                    // For BaseEntity<List<Foo>>, {"code":"x","data":null} becomes
                    // {"code":"x","data":[]}.
                    body = withData(json, new JsonArray());
                } else if (isStringBaseEntity(type)) {
                    // For BaseEntity<String>, null data becomes the empty string.
                    body = withData(json, new JsonPrimitive(""));
                } else {
                    // Every other target receives {} in place of null.
                    body = withData(json, new JsonObject());
                }
                return (BaseEntity) JsonUtils.fromJson(body, type);
            }
            return (BaseEntity) JsonUtils.fromJson(body, type);
        });
        // BigDecimal 解析
        gsonBuilder.registerTypeAdapter(BigDecimal.class, new TypeAdapter<BigDecimal>() {
            @Override
            public void write(JsonWriter out, BigDecimal value) throws IOException {
                out.value(value);
            }

            @Override
            public BigDecimal read(JsonReader in) throws IOException {
                // The null token must be consumed with nextNull before returning, or the reader
                // stays on it and the next read fails.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // nextString accepts both a number token and a quoted string, so 1.10 and "1.10"
                // both become BigDecimal 1.10 with its scale kept.
                return new BigDecimal(in.nextString());
            }
        });
        return gsonBuilder.create();
    }

    /**
     * The body must be a JSON object with a "code" field that reads as a string, and for the two
     * codes below a "msg" field too. The data text is null when data is absent or JSON null, a
     * primitive's raw value without quotes, and otherwise the JSON text of the array or object.
     */
    private static void checkApiError(JsonElement json, Type type, JsonDeserializationContext context) {
        //先做异常拦截
        String code = json.getAsJsonObject().get("code").getAsString();
        JsonElement data = json.getAsJsonObject().get("data");
        String dataText = data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        if ("4111".equals(code)) {
            throw new ApiException(code, json.getAsJsonObject().get("msg").getAsString(), dataText);
        } else if ("4112".equals(code)) {
            throw new ApiException(code, json.getAsJsonObject().get("msg").getAsString(), dataText);
        }
    }
}
