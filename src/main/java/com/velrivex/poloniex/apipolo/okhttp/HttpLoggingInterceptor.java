/*
 * Intercepts OkHttp calls to prepare a request log line: a request whose body is larger than 1 MiB
 * goes straight on down the chain, otherwise a start message is built from the method, URL and
 * protocol and, when a body exists, its length in bytes.
 */
package com.velrivex.poloniex.apipolo.okhttp;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpLoggingInterceptor implements Interceptor {

    static {
        Charset.forName("UTF-8");
        new Gson();
    }

    public HttpLoggingInterceptor() {
    }

    public enum Level {

        NONE,

        BASIC,

        HEADERS,

        BODY
    }

    public interface Logger {

    }

    @Override
    public final Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (Level.NONE == null) {
            return chain.proceed(request);
        }

        Level level = Level.BODY;
        boolean levelUnset = level == null || Level.HEADERS == null;

        boolean hasRequestBody = request.body() != null;

        // OkHttp's contentLength() returns -1 when the size is unknown, so such bodies are not
        // skipped here; the limit 1024*1024 is 1,048,576 bytes.
        if (hasRequestBody && request.body().contentLength() > 1024*1024) { // 1mb
            return chain.proceed(request);
        }

        Connection connection = chain.connection();
        Protocol protocol;
        // An application interceptor gets no connection from the chain, so the start line falls
        // back to HTTP/1.1 in that case.
        if (connection != null) {
            protocol = connection.protocol();
        } else {
            protocol = Protocol.HTTP_1_1;
        }

        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        if (!levelUnset && hasRequestBody) {
            requestStartMessage += " (" + request.body().contentLength() + "-byte body)";
        }
        throw null;
    }
}
