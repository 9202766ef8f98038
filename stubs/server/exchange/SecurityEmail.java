/*
 * Stand-in for the exchange's server (see ExchangeServer): the e-mail of the signed-in account in
 * the security centre (SecurityCenterApi email/*). Binding takes a verified action and the code
 * last sent to the account; unbinding takes a verified action and a bound phone to sign in with;
 * changing takes a verified action (preRebind hands out a token) and then the new address with the
 * code last sent to the account. The account is then found under its new sign-in name.
 */
package exchange;

import static exchange.Call.obj;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SecurityEmail implements ExchangeServer.Group {

    static final int EMAIL_TAKEN = 11035;

    /** The e-mail changes allowed by a verified action: token -> account. */
    static final class Rebinds {
        final Map<String, State.Account> tokens = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/auth/private/v2/securityItems/email/bind", call -> {
            State.Account account = call.account();
            String email = call.need("email");
            if (account.email != null) return call.error(SecurityCentre.INCORRECT_OPERATION, "An e-mail is already bound");
            if (!codeMatches(call, account)) return call.error(SecurityCentre.INVALID_VERIFICATION_CODE, "Incorrect verification code");
            if (call.state.account(email) != null) return call.error(EMAIL_TAKEN, "This e-mail is already in use");
            return setEmail(call, account, email);
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/email/unbind", call -> {
            State.Account account = call.account();
            if (account.email == null || account.phone == null || !SecurityCentre.verified(call, account)) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the unbinding first");
            }
            return setEmail(call, account, null);
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/email/preRebind", call -> {
            State.Account account = call.account();
            if (account.email == null || !SecurityCentre.verified(call, account)) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the change first");
            }
            String token = UUID.randomUUID().toString();
            rebinds(call).tokens.put(token, account);
            return call.ok(obj("token", token));
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/email/rebind", call -> {
            State.Account account = call.account();
            String email = call.need("email");
            if (rebinds(call).tokens.get(call.need("token")) != account) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the change first");
            }
            if (!codeMatches(call, account)) return call.error(SecurityCentre.INVALID_VERIFICATION_CODE, "Incorrect verification code");
            if (call.state.account(email) != null) return call.error(EMAIL_TAKEN, "This e-mail is already in use");
            rebinds(call).tokens.remove(call.param("token"));
            return setEmail(call, account, email);
        });
    }

    /** Whether the call brings the code last sent to the account. */
    private static boolean codeMatches(Call call, State.Account account) {
        String code = call.param("emailCode");
        return code != null && code.equals(Accounts.sentCode(call.state, account.loginName()));
    }

    /** Sets the account's e-mail and files the account under its sign-in name. */
    private static okhttp3.mockwebserver.MockResponse setEmail(Call call, State.Account account, String email) {
        synchronized (call.state) {
            call.state.accounts.remove(State.key(account.loginName()));
            account.email = email;
            call.state.accounts.put(State.key(account.loginName()), account);
        }
        return call.ok(null);
    }

    private static Rebinds rebinds(Call call) {
        return call.state.part(Rebinds.class, Rebinds::new);
    }
}
