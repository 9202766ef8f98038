/*
 * Captures Map<String, String> as a Gson TypeToken, keeping the generic type available at runtime.
 */
package com.velrivex.poloniex.apipolo.okhttp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HttpLoggingInterceptor$1 extends TypeToken<Map<String, String>> {}
