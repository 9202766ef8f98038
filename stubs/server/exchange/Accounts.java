/*
 * Stand-in for the exchange's server (see ExchangeServer): accounts and sessions (LoginApi,
 * SignupApi, the session calls of NewTradeSystemApi). Sign-up keeps the e-mail or phone and the
 * password once the code sent to it comes back; sign-in checks them and sets the session cookie
 * that the app keeps and sends with every later call. The codes are the ones the app handles
 * (LoginResult, AuthErrorCode, SignupErrorCode). The human check's token (the captcha stand-ins)
 * is taken as given. No mail leaves this machine: the code is written to the server's log. The
 * countries that sign-up offers, and whether it is open in the caller's region, come from Regions.
 */
package exchange;

import static exchange.Call.obj;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

final class Accounts implements ExchangeServer.Group {

    static final int ALREADY_REGISTERED = 11001;
    static final int INCORRECT_ACCOUNT_PASSWORD = 11002;
    static final int TOO_MANY_FAILED_LOGIN = 11032;
    /** Failed sign-ins in a row after which the account refuses sign-in for the run. */
    static final int MAX_FAILURES = 5;
    static final int INCORRECT_VERIFICATION_CODE = 11010;
    static final int EXPIRED_VERIFICATION_CODE = 11015;

    /** A sign-up waiting for its code: keyed by the token that preProcessing hands out. */
    static final class Pending {
        final String email;
        final String phone;
        final String countryCode;
        final String password;
        volatile String code;

        Pending(String email, String phone, String countryCode, String password) {
            this.email = email;
            this.phone = phone;
            this.countryCode = countryCode;
            this.password = password;
        }
    }

    /** Sign-ups waiting for their code, and the codes last sent to each login name. */
    static final class Signups {
        final Map<String, Pending> pending = new ConcurrentHashMap<>();
        final Map<String, String> sentCodes = new ConcurrentHashMap<>();
        final Map<String, Integer> failures = new ConcurrentHashMap<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/auth/public/v1/login/flowType", call -> {
            String name = call.need("loginName");
            String token = UUID.randomUUID().toString();
            // 1: the passkey sign-in, for an account with a bound passkey; 2: the password
            return call.ok(obj("flowType", Passkeys.offer(call.state, call.state.account(name), token) ? 1 : 2, "authToken", token,
                    "loginNameType", name.contains("@") ? 1 : 2));
        });
        server.route("POST", "/uc/auth/public/v2/login", call -> {
            String name = call.param("email", call.param("phone"));
            State.Account account = call.state.account(name);
            Map<String, Integer> failures = signups(call).failures;
            if (account != null && failures.getOrDefault(State.key(name), 0) >= MAX_FAILURES) {
                return call.error(TOO_MANY_FAILED_LOGIN, "Too many failed sign-in attempts");
            }
            if (account == null || !account.password.equals(call.param("password"))) {
                if (name != null) failures.merge(State.key(name), 1, Integer::sum);
                return call.error(INCORRECT_ACCOUNT_PASSWORD, "Incorrect account or password");
            }
            failures.remove(State.key(name));
            return signedIn(call, account);
        });
        // the risk is the count of failed sign-ins; the stand-in asks for no human check (no items)
        server.route("POST", "/uc/auth/public/v1/risk/control", call -> call.ok(obj("risk",
                signups(call).failures.getOrDefault(State.key(call.param("loginName", "")), 0), "items", List.of())));
        server.route("POST", "/uc/auth/public/v2/signup/preProcessing", call -> {
            String email = call.param("email");
            String phone = call.param("phone");
            String name = email != null && !email.isEmpty() ? email : phone;
            if (name == null || name.isEmpty()) return call.error(400, "email or phone is required");
            String password = call.need("password");
            if (call.state.account(name) != null) return call.error(ALREADY_REGISTERED, "This account is already registered");
            String token = UUID.randomUUID().toString();
            signups(call).pending.put(token, new Pending(email, phone, call.param("countryCode"), password));
            return call.ok(obj("token", token, "email", email, "phone", phone));
        });
        // a code for the sign-up its token names, else for the signed-in account
        ExchangeServer.Handler sendCode = call -> {
            String token = call.param("token");
            Pending pending = token == null ? null : signups(call).pending.get(token);
            if (pending == null) pending = pendingFor(call, call.param("email", call.param("phoneNumber")));
            State.Account account = pending == null ? call.accountOrNull() : null;
            if (pending == null && account == null) return call.error(EXPIRED_VERIFICATION_CODE, "The verification code has expired");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String name = pending != null ? (pending.email != null ? pending.email : pending.phone) : account.loginName();
            if (pending != null) pending.code = code;
            signups(call).sentCodes.put(State.key(name), code);
            ExchangeServer.log("verification code for " + name + ": " + code);
            return call.ok(null);
        };
        server.route("POST", "/uc/auth/public/v2/emailCode/send", sendCode);
        server.route("POST", "/uc/auth/public/v2/smsCode/send", sendCode);
        server.route("POST", "/v1/accounts/signup/resendCode", sendCode);
        server.route("POST", "/uc/auth/public/v2/signup", call -> {
            String code = call.param("emailCode", call.param("smsCode"));
            String token = call.param("token", "");
            Pending pending = signups(call).pending.get(token);
            if (pending == null || pending.code == null) {
                return call.error(EXPIRED_VERIFICATION_CODE, "The verification code has expired");
            }
            if (!pending.code.equals(code)) return call.error(INCORRECT_VERIFICATION_CODE, "Incorrect verification code");
            State.Account account = call.state.open(pending.email, pending.phone, pending.countryCode, pending.password);
            signups(call).pending.remove(token);
            if (account == null) return call.error(ALREADY_REGISTERED, "This account is already registered");
            return signedIn(call, account);
        });
        // the countries the sign-up and country pickers list; the caller's own is the signed-in
        // account's, else the region the server takes its callers to be in
        server.route("GET", "/uc/auth/public/v2/listCountries", call -> {
            Regions regions = regions(call);
            List<Object> rows = new ArrayList<>();
            for (String[] c : regions.countries) {
                rows.add(obj("countryCode", c[0], "en", c[1], "cn", c[1], "mobileCode", c[2],
                        "countryImageUrl", "", "countryId", rows.size() + 1));
            }
            return call.ok(obj("currentCountryCode", region(call), "countries", rows));
        });
        server.route("GET", "/uc/auth/public/v2/signup/region/supportCheck",
                call -> call.ok(obj("support", !regions(call).restricted.contains(region(call)))));
        server.route("GET", "/uc/auth/public/v1/session/valid", call -> {
            // the cookie to check comes as a parameter, or as the call's own cookie
            String cookie = call.param("cookie", "");
            String token = cookie.contains("=") ? cookie.substring(cookie.indexOf('=') + 1) : cookie;
            if (cookie.isEmpty() && call.token() != null) token = call.token();
            return call.state.session(token.split(";")[0]) == null
                    ? call.fail(401, 401, "Session expired") : call.ok(null);
        });
        server.route("GET", "/uc/auth/private/v1/session/activeSessions", call -> {
            State.Account account = call.account();
            List<Object> rows = new ArrayList<>();
            for (State.Session session : call.state.sessionsOf(account)) {
                rows.add(obj("sessionHash", session.token, "sessionType", "APP", "locationDescription", "",
                        "dateCreated", session.expiresAt - call.state.sessionMillis,
                        "currentDevice", session.token.equals(call.token()), "ipAddress", "127.0.0.1"));
            }
            return call.ok(rows);
        });
        server.route("POST", "/uc/auth/private/v1/session/deleteSessionHash", call -> {
            State.Account account = call.account();
            int removed = 0;
            for (State.Session session : call.state.sessionsOf(account)) {
                if (session.token.equals(call.param("sessionHash"))) {
                    // another device's session ends only after a verification
                    if (!session.token.equals(call.token()) && !SecurityCentre.verified(call, account)) {
                        return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the sign-out first");
                    }
                    call.state.signOut(session.token);
                    removed++;
                }
            }
            return call.ok(removed);
        });
    }

    /** The latest sign-up waiting for a code that the e-mail or phone names. */
    private static Pending pendingFor(Call call, String name) {
        Pending found = null;
        for (Pending pending : signups(call).pending.values()) {
            String own = pending.email != null ? pending.email : pending.phone;
            if (name != null && State.key(name).equals(State.key(own))) found = pending;
        }
        return found;
    }

    /** The countries served (code, name, dialling code), those sign-up is closed to, and the callers' region. */
    static final class Regions {
        final List<String[]> countries = List.of(new String[] {"US", "United States", "+1"},
                new String[] {"GB", "United Kingdom", "+44"}, new String[] {"DE", "Germany", "+49"},
                new String[] {"SG", "Singapore", "+65"}, new String[] {"JP", "Japan", "+81"});
        final Set<String> restricted = ConcurrentHashMap.newKeySet();
        volatile String region = "GB";
    }

    private static Regions regions(Call call) {
        return call.state.part(Regions.class, Regions::new);
    }

    private static String region(Call call) {
        State.Account account = call.accountOrNull();
        return account != null && account.countryCode != null ? account.countryCode : regions(call).region;
    }

    private static Signups signups(Call call) {
        return call.state.part(Signups.class, Signups::new);
    }

    /** Opens a session: its cookie in set-cookie, the token and the account in the body. */
    static MockResponse signedIn(Call call, State.Account account) {
        State.Session session = call.state.signIn(account);
        LoginHistory.signedIn(call, account);
        Map<String, Object> userInfo = obj("uuid", account.uuid, "email", account.email,
                "maskEmail", mask(account.email), "phoneNumber", account.phone, "maskPhoneNumber", mask(account.phone),
                "mobileCode", account.countryCode, "countryCode", account.countryCode, "avatarImg", null);
        return call.ok(obj("ucToken", session.token, "deviceBindPassKey", Passkeys.boundHere(call, account), "userInfo", userInfo))
                .setHeader("Set-Cookie", State.SESSION_COOKIE + "=" + session.token + "; Path=/");
    }

    /** The masked form the app shows: a***@example.org, 138****5678. */
    static String mask(String name) {
        if (name == null || name.isEmpty()) return null;
        int at = name.indexOf('@');
        if (at > 0) return name.charAt(0) + "***" + name.substring(at);
        return name.length() <= 4 ? "****" : name.substring(0, Math.min(3, name.length() - 4)) + "****" + name.substring(name.length() - 4);
    }

    /** Whether the code is the one last sent to the account (for the verifications of other groups). */
    static boolean codeMatches(State state, State.Account account, String code) {
        return code != null && code.equals(sentCode(state, account.loginName()));
    }

    /** The code last sent for the login name (what the person reads in the mail). */
    static String sentCode(State state, String loginName) {
        return state.part(Signups.class, Signups::new).sentCodes.get(State.key(loginName));
    }
}
