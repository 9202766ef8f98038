/*
 * Stand-in for the exchange's server (see ExchangeServer): the calls the program makes as it
 * starts: the platform's status, the server's clock, the remote configuration, the
 * first-deposit task of the signed-in account, the region pop-up and the home page's content slots.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public final class Start implements ExchangeServer.Group {

    /** Whether the platform is in maintenance (MM), post-only mode (POM) or under a banner (EMMB). */
    static final class Platform {
        volatile boolean maintenance;
        volatile boolean postOnly;
    }

    /** The maintenance windows the exchange announces (times in ms; all zero: none announced). */
    static final class Maintenance {
        final Map<String, long[]> windows = new java.util.concurrent.ConcurrentHashMap<>(
                Map.of("all", new long[3], "spot", new long[3], "futures", new long[3]));
    }

    /** Announces a maintenance window of a market ("all", "spot" or "futures"; times in ms, an end of 0: none known). */
    public static void announce(State state, String market, long notifyTime, long startTime, long endTime) {
        state.part(Maintenance.class, Maintenance::new).windows.put(market, new long[] {notifyTime, startTime, endTime});
    }

    /** The newest build of the app the exchange publishes; the app's own 2.45.0 until a newer one is. */
    static final class Release {
        volatile String version = "2.45.0";
        volatile String notes = "";
        volatile boolean forced;
        volatile String link;
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/public/platform/status", call -> {
            Platform platform = call.state.part(Platform.class, Platform::new);
            return call.ok(obj("MM", flag(platform.maintenance), "POM", flag(platform.postOnly),
                    "EMMB", flag(platform.maintenance)));
        });
        server.route("GET", "/poloCommon/public/v1/appVersion/upgradeVersion", call -> {
            Release release = call.state.part(Release.class, Release::new);
            return call.ok(obj("id", release.version.hashCode(), "appVersion", release.version, "downLink", release.link,
                    "popUp", 1, "upgradeContent", release.notes, "forceUpgrade", release.forced ? 1 : 0,
                    "page", "", "called", "false"));
        });
        // The maintenance config file: a bare JSON object, not the API's envelope.
        server.route("GET", "/maint/configs/maint.json", call -> {
            Map<String, Object> config = new java.util.HashMap<>();
            call.state.part(Maintenance.class, Maintenance::new).windows.forEach((market, w) -> config.put(market,
                    obj("notifyTime", w[0], "maintStartTime", w[1], "maintEndTime", w[1] != 0 && w[2] == 0 ? null : w[2])));
            return call.json(200, config);
        });
        server.route("GET", "/spot/public/timestamp", call -> call.ok(System.currentTimeMillis()));
        server.route("GET", "/uc/customer/public/v1/remoteConfig", call -> {
            Map<String, Object> switches = obj("featureSwitches",
                    obj("supportConvertTrx", "true", "supportWithdrawalAutoBorrow", "false"));
            return call.ok(obj("web", switches, "ios", switches, "android", switches));
        });
        // No region is restricted here: the pop-up stays off, with the account's country when signed in.
        server.route("GET", "/uc/auth/public/v2/ip-popup-config", call -> {
            State.Account account = call.accountOrNull();
            return call.ok(obj("showPopup", false, "countryCode", account == null ? null : account.countryCode,
                    "title", null, "content", null));
        });
        // Each content slot asked for (key: comma-separated) answers with the materials it holds: none here.
        server.route("GET", "/cms/v1/resourcePosition", call -> {
            List<Object> slots = new java.util.ArrayList<>();
            for (String key : call.param("key", "").split(",")) {
                if (!key.isEmpty()) slots.add(obj("resourcePositionKey", key, "resourcePositionName", key, "materialList", List.of()));
            }
            return call.ok(slots);
        });
        // The account has earned no rewards, holds no VIP card and has no unread messages.
        server.route("GET", "/bc/user/reward/listReward", call -> {
            call.account();
            return call.ok(List.of());
        });
        server.route("GET", "/bc/user/vip/card/info", call -> {
            call.account();
            return call.ok(obj("displayInfo", 0, "state", 0, "feeAmount", "0", "tradeEquityList", List.of()));
        });
        server.route("GET", "/mc/notification/private/v1/unread/count", call -> {
            State.Account account = call.account();
            return call.ok(obj("unreadQuantity", 0, "platformNotifyLatestTime", account.createdAt));
        });
        server.route("GET", "/bc/user/task/getFirstDepositTask", call -> {
            State.Account account = call.account();
            boolean deposited = account.balances.values().stream().flatMap(m -> m.values().stream())
                    .anyMatch(b -> b.total().compareTo(BigDecimal.ZERO) > 0);
            long day = 24L * 60 * 60 * 1000;
            String start = String.valueOf(account.createdAt);
            return call.ok(obj("category", "DEPOSIT", "couponId", "first-deposit", "createTime", start,
                    "earnTag", "", "needFirst", deposited ? "0" : "1", "needKyc", "0", "quantity", "20",
                    "receiveMethod", "AUTO", "refs", List.of(), "rewardReceivedNumber", "0",
                    "rewardType", "COUPON", "rewardValidDays", "7", "ruleSide", "", "ruleType", "AMOUNT",
                    "subCategory", "FIRST_DEPOSIT", "taskEndTime", String.valueOf(account.createdAt + 7 * day),
                    "taskId", "first-deposit-" + account.userId, "taskStartTime", start, "taskType", "NEWBIE",
                    "taskValidDays", "7", "threshold", "100", "totalNumber", "1", "updateTime", start));
        });
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
