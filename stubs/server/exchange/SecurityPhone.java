/*
 * Stand-in for the exchange's server (see ExchangeServer): the phone of the signed-in account in
 * the security centre (SecurityCenterApi phone/bind, preRebind, rebind). Binding takes a verified
 * action and the code last sent to the account; changing takes a verified action (preRebind hands
 * out a token) and then the new number with the code last sent to the account. A number that
 * another account has is refused.
 */
package exchange;

import static exchange.Call.obj;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SecurityPhone implements ExchangeServer.Group {

    static final int PHONE_NOT_CONFORM = 11423;

    /** The phone changes allowed by a verified action: token -> account. */
    static final class Rebinds {
        final Map<String, State.Account> tokens = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/auth/private/v2/securityItems/phone/bind", call -> {
            State.Account account = call.account();
            String phone = call.need("phoneNumber");
            if (account.phone != null) return call.error(SecurityCentre.INCORRECT_OPERATION, "A phone is already bound");
            if (!codeMatches(call, account)) return call.error(SecurityCentre.INVALID_VERIFICATION_CODE, "Incorrect verification code");
            if (!SecurityCentre.verified(call, account)) return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the binding first");
            if (taken(call, phone)) return call.error(PHONE_NOT_CONFORM, "This phone number is already in use");
            account.phone = phone;
            return call.ok(null);
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/phone/preRebind", call -> {
            State.Account account = call.account();
            if (account.phone == null || !SecurityCentre.verified(call, account)) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the change first");
            }
            String token = UUID.randomUUID().toString();
            rebinds(call).tokens.put(token, account);
            return call.ok(obj("token", token));
        });
        server.route("POST", "/uc/auth/private/v2/securityItems/phone/rebind", call -> {
            State.Account account = call.account();
            String phone = call.need("phoneNumber");
            if (rebinds(call).tokens.get(call.need("token")) != account) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the change first");
            }
            if (!codeMatches(call, account)) return call.error(SecurityCentre.INVALID_VERIFICATION_CODE, "Incorrect verification code");
            if (taken(call, phone)) return call.error(PHONE_NOT_CONFORM, "This phone number is already in use");
            rebinds(call).tokens.remove(call.param("token"));
            account.phone = phone;
            return call.ok(null);
        });
    }

    /** Whether the call brings the code last sent to the account. */
    private static boolean codeMatches(Call call, State.Account account) {
        String code = call.param("smsCode");
        return code != null && code.equals(Accounts.sentCode(call.state, account.loginName()));
    }

    private static boolean taken(Call call, String phone) {
        if (call.state.account(phone) != null) return true;
        for (State.Account other : call.state.accounts.values()) {
            if (phone.equals(other.phone)) return true;
        }
        return false;
    }

    private static Rebinds rebinds(Call call) {
        return call.state.part(Rebinds.class, Rebinds::new);
    }
}
