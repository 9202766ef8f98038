/*
 * Stand-in for the exchange's server (see ExchangeServer): the passkeys bound to the signed-in
 * account (the passkey calls of LoginApi). A passkey is bound when the device's credential comes
 * back (its id), and is listed, renamed and deleted; deleting one is a sensitive action that a
 * verification of the account (SecurityCentre) must allow first. An account with a bound passkey
 * is offered the passkey sign-in, whose challenge names the account's passkeys.
 */
package exchange;

import static exchange.Call.obj;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Passkeys implements ExchangeServer.Group {

    /** Android's platform type in the passkey list (the app's list shows it as such). */
    static final int ANDROID = 2;

    /** One bound passkey. */
    public static final class Passkey {
        public final String id;
        public final long createTime = System.currentTimeMillis();
        public final String deviceModel;
        public volatile String remark;
        public volatile long lastUseTime;

        Passkey(String id, String deviceModel, String remark) {
            this.id = id;
            this.deviceModel = deviceModel;
            this.remark = remark;
        }
    }

    /** The passkeys of each account, oldest first. */
    static final class Bound {
        final Map<State.Account, List<Passkey>> byAccount = new ConcurrentHashMap<>();
    }

    /** The sign-ins offered a passkey: the flow-type token and the account it names. */
    static final class SignIns {
        final Map<String, State.Account> byToken = new ConcurrentHashMap<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/auth/public/v1/passkey/getChallenge", call -> {
            State.Account account = call.state.part(SignIns.class, SignIns::new).byToken.get(call.need("authToken"));
            if (account == null) return call.error(SecurityCentre.INCORRECT_OPERATION, "No passkey sign-in for this token");
            List<Object> allowed = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Passkey passkey : of(call.state, account)) {
                allowed.add(obj("type", "public-key", "id", passkey.id, "transports", List.of("internal")));
                ids.add(passkey.id);
            }
            byte[] challenge = new byte[32];
            RANDOM.nextBytes(challenge);
            String name = account.email != null ? account.email : account.phone;
            String host = call.request.getRequestUrl().host();
            return call.ok(obj("challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(challenge),
                    "user", obj("id", account.uuid, "name", name, "displayName", name), "allowCredentials", allowed,
                    "rp", obj("id", host, "name", host), "loginName", name, "passKeyIds", ids, "timeout", 60000,
                    "userVerification", "preferred"));
        });
        server.route("POST", "/uc/auth/private/v1/passkey/create", call -> {
            State.Account account = call.account();
            bind(call.state, account, call.need("passKeyId"), call.request.getHeader("User-Agent"));
            return call.ok(null);
        });
        server.route("GET", "/uc/auth/private/v1/passkey/list", call -> {
            List<Object> rows = new ArrayList<>();
            for (Passkey passkey : of(call.state, call.account())) {
                rows.add(obj("passKeyId", passkey.id, "platformType", ANDROID, "lastUseTime", passkey.lastUseTime,
                        "remark", passkey.remark, "createTime", passkey.createTime, "deviceModel", passkey.deviceModel));
            }
            return call.ok(rows);
        });
        server.route("POST", "/uc/auth/private/v1/passkey/update/remark", call -> {
            Passkey passkey = find(call, call.account());
            String remark = call.need("remark").trim();
            if (remark.isEmpty() || remark.length() > 40) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "A name has 1 to 40 characters");
            }
            passkey.remark = remark;
            return call.ok(null);
        });
        server.route("POST", "/uc/auth/private/v1/passkey/delete", call -> {
            State.Account account = call.account();
            Passkey passkey = find(call, account);
            if (!SecurityCentre.verified(call, account)) {
                return call.error(SecurityCentre.INCORRECT_OPERATION, "Verify the deletion first");
            }
            of(call.state, account).remove(passkey);
            return call.ok(null);
        });
    }

    /** Binds a passkey of the device to the account, named after the device as the list shows it. */
    public static Passkey bind(State state, State.Account account, String id, String deviceModel) {
        List<Passkey> list = of(state, account);
        Passkey passkey = new Passkey(id, deviceModel, "Passkey " + (list.size() + 1));
        list.add(passkey);
        return passkey;
    }

    /** Offers the passkey sign-in to an account with a bound passkey, keeping the flow-type token for its challenge. */
    static boolean offer(State state, State.Account account, String token) {
        if (account == null || of(state, account).isEmpty()) return false;
        state.part(SignIns.class, SignIns::new).byToken.put(token, account);
        return true;
    }

    public static List<Passkey> of(State state, State.Account account) {
        return state.part(Bound.class, Bound::new).byAccount.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>());
    }

    private static Passkey find(Call call, State.Account account) {
        String id = call.need("passKeyId");
        for (Passkey passkey : of(call.state, account)) if (passkey.id.equals(id)) return passkey;
        throw new Call.Refused(call.error(SecurityCentre.INCORRECT_OPERATION, "No such passkey"));
    }
}
