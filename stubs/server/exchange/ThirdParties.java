/*
 * Stand-in for the exchange's server (see ExchangeServer): sign-in with a Google account and the
 * Google accounts linked to exchange accounts (the third-party calls of SecurityCenterApi, and
 * LoginApi's loginmfa that ends such a sign-in). The sign-in screen is offered Google alone (type 2,
 * with the client id the server takes codes for); the partner's web sign-in is not offered. A
 * sign-in takes a state the server handed out and the code the phone gave for that client id (the
 * phone stand-in's unsigned token: its "sub" names the Google account); the server answers with a
 * third-party token and whether that Google account is linked. A linked one signs in (third/login
 * hands out a sign-in token, which loginmfa turns into a session as Accounts does); an unlinked one
 * is linked by the account's e-mail or phone and password (public third/bind). A signed-in
 * account links a Google account after a verification (SecurityCentre), lists and unlinks them.
 */
package exchange;

import static exchange.Call.obj;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ThirdParties implements ExchangeServer.Group {

    static final int GOOGLE = 2;
    static final String GOOGLE_CLIENT_ID = "exchange-stand-in.apps.googleusercontent.com";
    static final int INVALID_THIRD_PARTY = 11480;
    static final int ALREADY_LINKED = 11481;

    /** A Google account as the phone's token names it. */
    static final class Identity {
        final String subject;
        final String email;

        Identity(String subject, String email) {
            this.subject = subject;
            this.email = email;
        }
    }

    /**
     * The states handed out, the third-party tokens (-> the Google account), the sign-in tokens
     * (-> the exchange account) and the links (Google account id -> exchange account).
     */
    static final class Links {
        final Set<String> states = ConcurrentHashMap.newKeySet();
        final Map<String, Identity> thirdTokens = new ConcurrentHashMap<>();
        final Map<String, State.Account> signIns = new ConcurrentHashMap<>();
        final Map<String, State.Account> linked = new ConcurrentHashMap<>();
        final Map<String, Identity> identities = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/uc/auth/public/v1/third/list", call ->
                call.ok(List.of(obj("thirdType", GOOGLE, "clientId", GOOGLE_CLIENT_ID, "authUrl", "", "appAuthUrl", null))));
        server.route("GET", "/uc/auth/public/v1/third/initState", call -> {
            if (!String.valueOf(GOOGLE).equals(call.param("thirdType"))) return call.error(INVALID_THIRD_PARTY, "Unsupported sign-in");
            String state = UUID.randomUUID().toString();
            links(call).states.add(state);
            return call.ok(obj("state", state));
        });
        server.route("POST", "/uc/auth/public/v1/third/auth", call -> {
            Identity identity = identity(call, call.param("code"));
            if (identity == null || !links(call).states.remove(call.param("state", ""))) {
                return call.error(INVALID_THIRD_PARTY, "The Google sign-in failed");
            }
            String thirdToken = UUID.randomUUID().toString();
            links(call).thirdTokens.put(thirdToken, identity);
            return call.ok(obj("thirdToken", thirdToken, "binded", links(call).linked.containsKey(identity.subject)));
        });
        server.route("POST", "/uc/auth/public/v1/third/login", call -> {
            Identity identity = links(call).thirdTokens.get(call.need("thirdToken"));
            State.Account account = identity == null ? null : links(call).linked.get(identity.subject);
            if (account == null) return call.error(INVALID_THIRD_PARTY, "This Google account is not linked");
            String token = UUID.randomUUID().toString();
            links(call).signIns.put(token, account);
            // the Google sign-in stands for the second step: no further item is asked
            return call.ok(obj("token", token, "email", account.email, "phone", account.phone, "mfas",
                    obj("needVerifyAll", false, "email", false, "google", false, "phone", false, "passkey", false)));
        });
        server.route("POST", "/uc/auth/public/v2/loginmfa", call -> {
            State.Account account = links(call).signIns.remove(call.need("token"));
            if (account == null) return call.error(Accounts.EXPIRED_VERIFICATION_CODE, "The sign-in has expired");
            return Accounts.signedIn(call, account);
        });
        // links the Google account of a sign-in to the account whose name and password are given
        server.route("POST", "/uc/auth/public/v1/third/bind", call -> {
            Identity identity = links(call).thirdTokens.get(call.need("token"));
            if (identity == null) return call.error(INVALID_THIRD_PARTY, "The Google sign-in has expired");
            State.Account account = call.state.account(call.param("email", call.param("phone")));
            if (account == null || !account.password.equals(call.param("password"))) {
                return call.error(Accounts.INCORRECT_ACCOUNT_PASSWORD, "Incorrect account or password");
            }
            if (!link(call, account, identity)) return call.error(ALREADY_LINKED, "This Google account is already linked");
            return call.ok(obj("thirdToken", call.param("token")));
        });
        server.route("POST", "/uc/auth/private/v1/third/bind", call -> {
            State.Account account = call.account();
            Identity identity = identity(call, call.param("code"));
            if (identity == null || !links(call).states.remove(call.param("state", ""))) {
                return call.error(INVALID_THIRD_PARTY, "The Google sign-in failed");
            }
            if (!SecurityCentre.verified(call, account)) return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the link first");
            if (!link(call, account, identity)) return call.error(ALREADY_LINKED, "This Google account is already linked");
            return call.ok(true);
        });
        server.route("GET", "/uc/auth/private/v1/third/list", call -> {
            Identity google = linkedTo(call, call.account());
            return call.ok(obj("thirdBinds", List.of(obj("thirdType", GOOGLE, "binded", google != null,
                    "userName", google == null ? "" : google.email))));
        });
        server.route("POST", "/uc/auth/private/v1/third/unbind", call -> {
            Identity google = linkedTo(call, call.account());
            if (google == null || !String.valueOf(GOOGLE).equals(call.param("thirdType"))) {
                return call.error(INVALID_THIRD_PARTY, "No such linked account");
            }
            links(call).linked.remove(google.subject);
            return call.ok(true);
        });
    }

    /** Links the Google account to the exchange account, unless it is linked already; one Google account per exchange account. */
    static synchronized boolean link(Call call, State.Account account, Identity identity) {
        Links links = links(call);
        if (links.linked.containsKey(identity.subject) || linkedTo(call, account) != null) return false;
        links.linked.put(identity.subject, account);
        links.identities.put(identity.subject, identity);
        return true;
    }

    /** Links a Google account (its id and e-mail) to the account, as if linked earlier. */
    public static void link(State state, State.Account account, String subject, String email) {
        Links links = state.part(Links.class, Links::new);
        links.linked.put(subject, account);
        links.identities.put(subject, new Identity(subject, email));
    }

    private static Identity linkedTo(Call call, State.Account account) {
        for (Map.Entry<String, State.Account> link : links(call).linked.entrySet()) {
            if (link.getValue() == account) return links(call).identities.get(link.getKey());
        }
        return null;
    }

    /** The Google account that the phone's code names, if the code was made for this server's client id. */
    private static Identity identity(Call call, String code) {
        if (code == null || !String.valueOf(GOOGLE).equals(call.param("thirdType"))
                || !GOOGLE_CLIENT_ID.equals(call.param("clientId"))) return null;
        String[] parts = code.split("\\.");
        if (parts.length < 2) return null;
        try {
            Map<?, ?> claims = Call.GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), Map.class);
            Object subject = claims.get("sub");
            Object email = claims.get("email");
            if (!GOOGLE_CLIENT_ID.equals(claims.get("aud")) || !(subject instanceof String) || !(email instanceof String)) return null;
            return new Identity((String) subject, (String) email);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Links links(Call call) {
        return call.state.part(Links.class, Links::new);
    }
}
