/*
 * Stand-in for the exchange's server (see ExchangeServer): signing in on the web by a QR code that
 * the signed-in app confirms (ScanLoginApi). The web's sign-in page asks for a code (webLogin: its
 * address, place and device); the app sends the scanned code's fields to verify, which ties the
 * code to the app's account and hands out a token; the confirmation with that token opens a web
 * session for the account.
 */
package exchange;

import static exchange.Call.obj;

import com.google.gson.Gson;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ScanLogin implements ExchangeServer.Group {

    static final int QR_CODE_EXPIRED = 11500;

    /** A web sign-in waiting for the app: who asked, and once scanned, the account and token. */
    static final class WebLogin {
        final String ipAddress;
        final String ipCountry;
        final String deviceInfo;
        volatile State.Account account;
        volatile String token;
        volatile String session;

        WebLogin(String ipAddress, String ipCountry, String deviceInfo) {
            this.ipAddress = ipAddress;
            this.ipCountry = ipCountry;
            this.deviceInfo = deviceInfo;
        }
    }

    static final class WebLogins {
        final Map<String, WebLogin> byId = new ConcurrentHashMap<>();
    }

    /** The web sign-in page's request: the QR code's text that it shows. */
    public static String webLogin(ExchangeServer server, String ipAddress, String ipCountry, String deviceInfo) {
        String id = UUID.randomUUID().toString();
        webLogins(server.state).byId.put(id, new WebLogin(ipAddress, ipCountry, deviceInfo));
        return new Gson().toJson(obj("companyLogo", "true", "poloniexLogin", "true", "qrId", id));
    }

    /** The session the web sign-in of the QR code got, or null while the app has not confirmed it. */
    public static String webSession(ExchangeServer server, String qrText) {
        WebLogin login = find(server.state, qrText);
        return login == null ? null : login.session;
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/auth/private/v2/qrCode/verify", call -> {
            State.Account account = call.account();
            WebLogin login = webLogins(call.state).byId.get(call.param("qrId", ""));
            if (login == null || login.session != null) return call.error(QR_CODE_EXPIRED, "The QR code has expired");
            login.account = account;
            login.token = UUID.randomUUID().toString();
            return call.ok(obj("token", login.token, "ipAddress", login.ipAddress,
                    "ipCountry", login.ipCountry, "deviceInfo", login.deviceInfo));
        });
        server.route("POST", "/uc/auth/private/v2/qrCode/loginConfirm", call -> {
            State.Account account = call.account();
            WebLogin login = find(call.state, call.param("qrCode", ""));
            if (login == null || login.session != null || login.account != account
                    || login.token == null || !login.token.equals(call.param("token"))) {
                return call.error(QR_CODE_EXPIRED, "The QR code has expired");
            }
            login.session = call.state.signIn(account).token;
            return call.ok(null);
        });
    }

    private static WebLogin find(State state, String qrText) {
        Object id;
        try {
            id = new Gson().fromJson(qrText, Map.class).get("qrId");
        } catch (RuntimeException notJson) {
            return null;
        }
        return id == null ? null : webLogins(state).byId.get(id.toString());
    }

    private static WebLogins webLogins(State state) {
        return state.part(WebLogins.class, WebLogins::new);
    }
}
