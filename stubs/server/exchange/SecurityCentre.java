/*
 * Stand-in for the exchange's server (see ExchangeServer): the security centre of the signed-in
 * account (SecurityCenterApi) and its log-out: its security items, the verification of a sensitive action by the
 * code last sent to the account, and the password change that such a verification allows. Each
 * step hands out a token that the next one must bring back; a changed password ends the account's
 * other sessions; a verified unbinding takes the phone off the account. An authenticator app is
 * bound with the key the server generates and a current time-based code (RFC 6238) from it, and
 * may also be asked at sign-in (GA login).
 */
package exchange;

import static exchange.Call.obj;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityCentre implements ExchangeServer.Group {

    static final int INCORRECT_ACCOUNT_PASSWORD = 11002;
    static final int INVALID_VERIFICATION_CODE = 11030;
    static final int INCORRECT_OPERATION = 11420;

    /** A password change waiting for its verification, keyed by the token preChangePassword hands out. */
    static final class PendingChange {
        final State.Account account;
        final String newPassword;

        PendingChange(State.Account account, String newPassword) {
            this.account = account;
            this.newPassword = newPassword;
        }
    }

    /**
     * The verifications passed (auth token -> account), the password changes waiting for one, the
     * authenticator keys handed out and those bound, and the accounts that turned GA login on.
     */
    static final class Verifications {
        final Map<String, State.Account> passed = new ConcurrentHashMap<>();
        final Map<String, PendingChange> changes = new ConcurrentHashMap<>();
        final Map<State.Account, String> generatedKeys = new ConcurrentHashMap<>();
        final Map<State.Account, String> boundKeys = new ConcurrentHashMap<>();
        final Set<State.Account> gaLogin = ConcurrentHashMap.newKeySet();
    }

    static final int BIND_GA = 1;
    static final int GA_LOGIN_OPEN = 20;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    @Override
    public void register(ExchangeServer server) {
        // log out: the session the call carries ends
        server.route("POST", "/uc/auth/public/v2/logout", call -> {
            if (call.token() != null) call.state.signOut(call.token());
            return call.ok(null);
        });
        server.route("GET", "/uc/auth/private/v2/securityItems", call -> call.ok(items(call.account())));
        server.route("POST", "/uc/auth/private/v1/securityItems/verify", call -> {
            State.Account account = call.account();
            String code = call.param("emailCode", call.param("smsCode"));
            if (code == null || !code.equals(Accounts.sentCode(call.state, account.loginName()))) {
                return call.error(INVALID_VERIFICATION_CODE, "Incorrect verification code");
            }
            String authToken = UUID.randomUUID().toString();
            verifications(call).passed.put(authToken, account);
            return call.ok(obj("authToken", authToken));
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/preChangePassword", call -> {
            State.Account account = call.account();
            String newPassword = call.need("newPassword");
            if (!account.password.equals(call.param("oldPassword"))) {
                return call.error(INCORRECT_ACCOUNT_PASSWORD, "Incorrect account or password");
            }
            if (account.password.equals(newPassword)) {
                return call.error(INCORRECT_OPERATION, "The new password must differ from the old one");
            }
            String token = UUID.randomUUID().toString();
            verifications(call).changes.put(token, new PendingChange(account, newPassword));
            return call.ok(obj("token", token, "mfas", items(account)));
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/changePassword", call -> {
            State.Account account = call.account();
            Verifications verifications = verifications(call);
            PendingChange change = verifications.changes.get(call.need("token"));
            if (change == null || change.account != account || !verified(call, account)) {
                return call.error(INCORRECT_OPERATION, "Verify the change first");
            }
            verifications.changes.remove(call.param("token"));
            account.password = change.newPassword;
            for (State.Session session : call.state.sessionsOf(account)) {
                if (!session.token.equals(call.token())) call.state.signOut(session.token);
            }
            return call.ok(null);
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/phone/unbind", call -> {
            State.Account account = call.account();
            if (account.phone == null || !verified(call, account)) {
                return call.error(INCORRECT_OPERATION, "Verify the unbinding first");
            }
            account.phone = null;
            return call.ok(null);
        });
        // a new authenticator key for the account, bound once a code from it comes back
        server.route("POST", "/uc/auth/private/v2/securityItems/ga/generate", call -> {
            State.Account account = call.account();
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) key.append(BASE32.charAt(RANDOM.nextInt(32)));
            verifications(call).generatedKeys.put(account, key.toString());
            return call.ok(obj("qrCode", "otpauth://totp/" + account.loginName() + "?secret=" + key, "secret", key.toString()));
        });
        // enable: a verified action and a current code of the generated key bind it; else a verified action unbinds
        server.route("POST", "/uc/auth/private/v2/securityItems/ga/enable", call -> {
            State.Account account = call.account();
            Verifications verifications = verifications(call);
            if (Boolean.parseBoolean(call.param("enable"))) {
                String key = verifications.generatedKeys.get(account);
                if (key == null || !totpMatches(key, call.param("googleCode"))) {
                    return call.error(INVALID_VERIFICATION_CODE, "Incorrect verification code");
                }
                if (!verified(call, account)) return call.error(INCORRECT_OPERATION, "Verify the binding first");
                verifications.boundKeys.put(account, verifications.generatedKeys.remove(account));
            } else {
                if (!verified(call, account)) return call.error(INCORRECT_OPERATION, "Verify the unbinding first");
                verifications.boundKeys.remove(account);
                verifications.gaLogin.remove(account);
            }
            return call.ok(null);
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/ga/state", call ->
                call.ok(obj("enable", verifications(call).gaLogin.contains(call.account()))));
        // GA login on needs a bound authenticator; off needs a verified action
        server.route("POST", "/uc/auth/private/v2/securityItems/ga/bizTypeSwitch", call -> {
            State.Account account = call.account();
            Verifications verifications = verifications(call);
            if (!verifications.boundKeys.containsKey(account)) return call.error(INCORRECT_OPERATION, "Bind an authenticator first");
            if (Integer.parseInt(call.need("bizType")) == GA_LOGIN_OPEN) {
                verifications.gaLogin.add(account);
            } else {
                if (!verified(call, account)) return call.error(INCORRECT_OPERATION, "Verify the change first");
                verifications.gaLogin.remove(account);
            }
            return call.ok(true);
        });
    }

    /** Whether the code is the key's time-based code (RFC 6238: HMAC-SHA1, 30 s, 6 digits) now or one step ago. */
    static boolean totpMatches(String base32Key, String code) {
        if (code == null) return false;
        long step = System.currentTimeMillis() / 30_000;
        return code.equals(totp(base32Key, step)) || code.equals(totp(base32Key, step - 1));
    }

    private static String totp(String base32Key, long step) {
        try {
            byte[] key = new byte[base32Key.length() * 5 / 8];
            long buffer = 0;
            int bits = 0, at = 0;
            for (char c : base32Key.toCharArray()) {
                buffer = (buffer << 5) | BASE32.indexOf(c);
                bits += 5;
                if (bits >= 8) key[at++] = (byte) (buffer >> (bits -= 8));
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
            return String.format("%06d", binary % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the call brings the auth token of a verification that the account passed (used once).
     */
    static boolean verified(Call call, State.Account account) {
        String authToken = call.param("authToken");
        return authToken != null && verifications(call).passed.remove(authToken) == account;
    }

    /** What verifies the account's sensitive actions and what it has bound: its e-mail, its phone. */
    static Map<String, Object> items(State.Account account) {
        return obj("needVerifyAll", false, "email", account.email != null, "google", false,
                "phone", account.phone != null, "passkey", false);
    }

    private static Verifications verifications(Call call) {
        return call.state.part(Verifications.class, Verifications::new);
    }

    /** Whether the account has an authenticator bound (the profile's "ga"). */
    static boolean authenticatorBound(State state, State.Account account) {
        return state.part(Verifications.class, Verifications::new).boundKeys.containsKey(account);
    }

    /** Binds a new authenticator key to the account, as a finished set-up does (a test's starting state). */
    public static void bindAuthenticator(State state, State.Account account) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(BASE32.charAt(RANDOM.nextInt(32)));
        state.part(Verifications.class, Verifications::new).boundKeys.put(account, key.toString());
    }
}
