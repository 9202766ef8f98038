/*
 * Stand-in for the exchange's server (see ExchangeServer): the link to an account at the partner
 * exchange. Each account may link one partner-exchange account, named by its uid; the profile tells
 * that uid (accountInfo.htxUid), and a withdrawal of accountType 4 sends coins from the spot balance
 * to it (Funds). Every answer is computed from the request and the state of the run.
 */
package exchange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PartnerExchange implements ExchangeServer.Group {

    /** The withdrawal kind (accountType) that goes to the linked partner-exchange account. */
    static final int WITHDRAWAL_TYPE = 4;

    /** account uuid -> uid of the linked partner-exchange account */
    static final class Links {
        final Map<String, Long> uids = new ConcurrentHashMap<>();
    }

    /** Links the account to the partner-exchange account of that uid. */
    public static void link(State state, State.Account account, long uid) {
        state.part(Links.class, Links::new).uids.put(account.uuid, uid);
    }

    /** The uid of the account's linked partner-exchange account, or null. */
    static Long linked(State state, State.Account account) {
        return state.part(Links.class, Links::new).uids.get(account.uuid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void register(ExchangeServer server) {
        server.route("GET", "/uc/customer/private/v2/getUserProfile", call -> {
            State.Account account = call.account();
            Map<String, Object> customer = Customers.customer(call.state, account);
            ((Map<String, Object>) customer.get("accountInfo")).put("htxUid", linked(call.state, account));
            return call.ok(customer);
        });
    }
}
