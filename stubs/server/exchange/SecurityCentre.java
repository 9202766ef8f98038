/*
 * Stand-in for the exchange's server (see ExchangeServer): the security centre of the signed-in
 * account (SecurityCenterApi) and its log-out: its security items, the verification of a sensitive action by the
 * code last sent to the account, and the password change that such a verification allows. Each
 * step hands out a token that the next one must bring back; a changed password ends the account's
 * other sessions.
 */
package exchange;

import static exchange.Call.obj;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SecurityCentre implements ExchangeServer.Group {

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

    /** The verifications passed (auth token -> account) and the password changes waiting for one. */
    static final class Verifications {
        final Map<String, State.Account> passed = new ConcurrentHashMap<>();
        final Map<String, PendingChange> changes = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        // log out: the session the call carries ends
        server.route("POST", "/uc/auth/public/v2/logout", call -> {
            if (call.token() != null) call.state.signOut(call.token());
            return call.ok(null);
        });
        // the outside sign-in services the sign-in screen offers: none, as those services are not rebuilt
        server.route("GET", "/uc/auth/public/v1/third/list", call -> call.ok(java.util.List.of()));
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
            if (change == null || change.account != account
                    || verifications.passed.remove(call.need("authToken")) != account) {
                return call.error(INCORRECT_OPERATION, "Verify the change first");
            }
            verifications.changes.remove(call.param("token"));
            account.password = change.newPassword;
            for (State.Session session : call.state.sessionsOf(account)) {
                if (!session.token.equals(call.token())) call.state.signOut(session.token);
            }
            return call.ok(null);
        });
    }

    /** What verifies the account's sensitive actions: a code to its e-mail or to its phone. */
    static Map<String, Object> items(State.Account account) {
        return obj("needVerifyAll", false, "email", account.email != null, "google", false,
                "phone", account.email == null && account.phone != null, "passkey", false);
    }

    private static Verifications verifications(Call call) {
        return call.state.part(Verifications.class, Verifications::new);
    }
}
