package com.cylabex.network.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * A Gson response converter: subclasses unwrap the body and read its data with {@link #adapter}.
 */
public abstract class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    protected final Gson gson;

    protected final TypeAdapter<T> adapter;

    public BaseResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}
