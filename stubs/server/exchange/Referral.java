/*
 * Stand-in for the exchange's server (see ExchangeServer): the referral group (ReferralApi
 * /uc/customer/private/v1/referrals). An account gets one invite code when it first asks for one;
 * its referral profile lists that code (no sign-up here names a code, so it has no referrals yet).
 */
package exchange;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static exchange.Call.obj;

final class Referral implements ExchangeServer.Group {

    static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    static final int PAYOUT_PERCENTAGE = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Codes {
        /** account uuid -> invite code */
        final Map<String, String> byAccount = new ConcurrentHashMap<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/customer/private/v1/referrals/createReferralCode", call -> {
            State.Account account = call.account();
            String code = codes(call).byAccount.computeIfAbsent(account.uuid, uuid -> newCode(codes(call)));
            return call.ok(obj("refCode", code));
        });
        server.route("GET", "/uc/customer/private/v1/referrals/referralProfile", call -> {
            State.Account account = call.account();
            String code = codes(call).byAccount.get(account.uuid);
            List<Object> rewards = new ArrayList<>();
            if (code != null) rewards.add(obj("code", code, "numReferrals", 0, "payout", "0"));
            return call.ok(obj("inviterRewards", rewards, "disqualified", false,
                    "inviterPayoutPercentage", PAYOUT_PERCENTAGE));
        });
    }

    private static Codes codes(Call call) {
        return call.state.part(Codes.class, Codes::new);
    }

    private static String newCode(Codes codes) {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) code.append(CODE_LETTERS.charAt(RANDOM.nextInt(CODE_LETTERS.length())));
            if (!codes.byAccount.containsValue(code.toString())) return code.toString();
        }
    }
}
