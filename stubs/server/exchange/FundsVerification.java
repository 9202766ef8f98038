/*
 * Stand-in for the exchange's server (see ExchangeServer): the security verification that a
 * withdrawal or a change of the address book asks for. The account's security items follow what
 * it has bound (its e-mail or its phone); the code it types is the one last sent to it (Accounts),
 * and a passed verification issues a one-time auth token that Funds takes for that business type.
 */
package exchange;

import static exchange.Call.obj;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class FundsVerification implements ExchangeServer.Group {

    /** Issued auth tokens: token -> account uuid + " " + business type. */
    static final class Tokens {
        final Map<String, String> issued = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/uc/auth/private/v2/securityItems", call -> {
            State.Account account = call.account();
            return call.ok(obj("needVerifyAll", false, "email", account.email != null, "google", false,
                    "phone", account.phone != null, "passkey", false));
        });
        server.route("POST", "/uc/auth/private/v1/securityItems/verify", call -> {
            State.Account account = call.account();
            String code = account.email != null ? call.param("emailCode") : call.param("smsCode");
            String sent = Accounts.sentCode(call.state, account.loginName());
            if (code == null || sent == null || !sent.equals(code)) return call.error(11406, "The verification code is incorrect");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens(call.state).issued.put(token, account.uuid + " " + call.param("bizType", ""));
            return call.ok(obj("authToken", token));
        });
    }

    /** Takes the auth token once: whether it was issued to the account (for any business type). */
    static boolean redeem(State state, State.Account account, String token) {
        if (token == null || token.isEmpty()) return false;
        String owner = tokens(state).issued.remove(token);
        return owner != null && owner.startsWith(account.uuid + " ");
    }

    private static Tokens tokens(State state) {
        return state.part(Tokens.class, Tokens::new);
    }
}
