/*
 * Stand-in for the exchange's server (see ExchangeServer): one request as a handler reads it (path,
 * query, JSON or form body, the session its cookie names) and the replies it can give, in the
 * envelope the app's Response / Result types and converters read: {"code":200,"message":..,"data":..};
 * an error carries its code and message with data null (ErrorResponse3), and an unknown or expired
 * session answers HTTP 401, on which the app's session interceptors sign out.
 */
package exchange;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Thrown by a handler to answer at once, e.g. when the session is missing. */
    static final class Refused extends RuntimeException {
        final MockResponse response;

        Refused(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    public final ExchangeServer server;
    public final State state;
    public final RecordedRequest request;
    public final String path;
    public final String body;
    private final HttpUrl url;
    private Map<String, Object> json;

    Call(ExchangeServer server, RecordedRequest request) {
        this.server = server;
        this.state = server.state;
        this.request = request;
        this.url = request.getRequestUrl();
        this.path = url == null ? "/" : url.encodedPath();
        this.body = request.getBody().readUtf8();
    }

    /** A query parameter, or else a field of the JSON or form body; null when absent. */
    public String param(String name) {
        String value = url == null ? null : url.queryParameter(name);
        if (value != null) return value;
        Object field = json().get(name);
        if (field == null) return null;
        if (field instanceof Double && ((Double) field) % 1 == 0) return String.valueOf(((Double) field).longValue());
        return field instanceof String ? (String) field : GSON.toJson(field);
    }

    public String param(String name, String orElse) {
        String value = param(name);
        return value == null || value.isEmpty() ? orElse : value;
    }

    /** A parameter that the call must carry; its absence answers 400. */
    public String need(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) throw new Refused(fail(400, 400, name + " is required"));
        return value;
    }

    /** The JSON object body (or the form fields), empty when there is none. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json() {
        if (json != null) return json;
        json = Collections.emptyMap();
        String text = body.trim();
        if (text.startsWith("{")) {
            json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
        } else if (text.contains("=")) {
            json = new LinkedHashMap<>();
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                json.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return json;
    }

    /** The session token the request's cookie carries (the app sends the cookie its sign-in got). */
    public String token() {
        String cookie = request.getHeader("cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(State.SESSION_COOKIE)) return kv[1];
        }
        return null;
    }

    /** The signed-in account, or null when the call carries no live session. */
    public State.Account accountOrNull() {
        return state.session(token());
    }

    /** The signed-in account; without a live session the call answers 401 (not logged in). */
    public State.Account account() {
        State.Account account = accountOrNull();
        if (account == null) throw new Refused(fail(401, 401, "You are not logged in."));
        return account;
    }

    // ---- replies ----

    /** Success in the envelope: {"code":200,"message":"Success","data":data}. */
    public MockResponse ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 200);
        envelope.put("message", "Success");
        envelope.put("data", data);
        return json(200, envelope);
    }

    /** A refusal in the envelope with the app's error code; HTTP status as given. */
    public MockResponse fail(int status, int code, String message) {
        ExchangeServer.log(request.getMethod() + " " + path + " -> " + code + " " + message);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", null);
        return json(status, envelope);
    }

    /** A refusal answered with HTTP 200 and the error code in the envelope (the app reads it from the body). */
    public MockResponse error(int code, String message) {
        return fail(200, code, message);
    }

    /** Any JSON value as the whole body. */
    public MockResponse json(int status, Object value) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json")
                .setBody(GSON.toJson(value));
    }

    /** Builds a JSON object from alternating names and values. */
    public static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return map;
    }

    /** A page of rows in the shape the app's paged beans read. */
    public static Map<String, Object> page(List<?> rows) {
        return obj("list", rows, "total", rows.size(), "pageNum", 1, "pageSize", rows.size(), "hasNext", false);
    }
}
