/*
 * Turns an HTTP response body into T by parsing it as a JSON object and decoding its data member
 * with the inherited Gson adapter. A body marked as failed becomes an ApiException whose data
 * holds the decoded payload; for unparsable JSON, the data is the JSONException.
 */
package com.cylabex.network.retrofit.converter;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.cylabex.network.retrofit.exception.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DefaultResponseBodyConverter<T> extends BaseResponseBodyConverter<T>{

    public DefaultResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super(gson, adapter);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JSONObject object = new JSONObject(value.string());
            boolean success = object.optBoolean("success", false);
            String code = object.optString("code", "" + ApiException.JSON_ERROR);
            // Either flag passes on its own: {"success":false,"code":"200"} and
            // {"success":true,"code":"500"} both return data, while a missing code counts as
            // JSON_ERROR and so fails when success is false.
            if(!success && !code.equals("200")){
                String message = object.optString("msg", "unknown");
                throw new ApiException(code, message, convert(object));
            }
            return convert(object);
        } catch (JSONException e1) {
            throw new ApiException(ApiException.JSON_ERROR, e1.getMessage(), e1);
        }
    }

    /**
     * Returns null when data is absent or the adapter throws IOException, so callers get null
     * rather than an error.
     */
    private T convert(JSONObject object){
        Object dataObject = object.opt("data");
        if (dataObject == null) {
            return null; // 返回空
        } else {
            try {
                return adapter.fromJson(dataObject.toString());
            } catch (IOException e) {
                return null;
            }
        }
    }
}
