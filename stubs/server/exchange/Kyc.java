/*
 * Stand-in for the exchange's server (see ExchangeServer): identity verification (KYC) of the
 * signed-in account (NewTradeSystemApi /kyc/*, KycApi limitsAndFeatures). The account's level has
 * two steps, the document (C1: a ticket, the uploaded sides, the card submit) and the liveness
 * check (C2: a ticket and the liveness outcome the app submits). Each step is to do, submitted or
 * rejected, and the level's state follows from its steps: not started, unfinished, rejected (with
 * the reason) or under review once both are submitted. The review takes REVIEW_MILLIS from the
 * later submission; a level read after that has passed (verified), and the customer's profile
 * then names the verified KYC level. A liveness link that support hands out (liveLink) opens a
 * liveness ticket of its account without sign-in, and its outcome counts as the liveness step.
 */
package exchange;

import static exchange.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

public final class Kyc implements ExchangeServer.Group {

    static final int INVALID_TICKET = 12001;
    static final int MISSING_DOCUMENT = 12002;

    /** Level and step states as the app reads them. */
    static final int TO_DO = 0, UNFINISHED = 1, PASSED = 2, REJECTED = 3, IN_REVIEW = 4;
    /** How long a submitted level stays under review. */
    static final long REVIEW_MILLIS = 10 * 60_000L;
    /** The customer profile's KYC level once the level passed, and before. */
    static final String LEVEL_VERIFIED = "3", LEVEL_BASIC = "1";
    /** A submitted step: neither to do nor rejected, so the app goes on to the next one. */
    static final int SUBMITTED = 1;

    /** The document types (1 ID card, 2 passport, 3 driving licence); a passport has no back side. */
    static final int[] CARD_TYPES = {1, 2, 3};
    static final int PASSPORT = 2;

    /** One verification ticket: whose, for which step, and the files uploaded under it (file key -> side). */
    static final class Ticket {
        final State.Account account;
        final String authItem;
        final Map<String, Integer> files = new ConcurrentHashMap<>();

        Ticket(State.Account account, String authItem) {
            this.account = account;
            this.authItem = authItem;
        }

        boolean liveness() {
            return authItem.startsWith("C2");
        }
    }

    /** A liveness link handed out for an account. */
    static final class Link {
        final State.Account account;
        final int bizType;

        Link(State.Account account, int bizType) {
            this.account = account;
            this.bizType = bizType;
        }
    }

    /** One step of an account's level: its state and, once rejected, why. */
    static final class Step {
        volatile int state = TO_DO;
        volatile String rejectCode;
        volatile long submitTime;
    }

    static final class Records {
        final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
        /** liveness link token -> whose and of which kind */
        final Map<String, Link> links = new ConcurrentHashMap<>();
        /** account uuid -> its document step and its liveness step */
        final Map<String, Step[]> steps = new ConcurrentHashMap<>();

        Step[] of(State.Account account) {
            return steps.computeIfAbsent(account.uuid, uuid -> new Step[] {new Step(), new Step()});
        }
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/kyc/private/v1/authInfo", call -> call.ok(authInfo(records(call).of(call.account()))));
        // the special (unable-to-verify) route: the server keeps no such case, so there is none
        server.route("GET", "/kyc/private/v1/authInfo/v4", call -> {
            call.account();
            return call.ok(null);
        });
        // what each tier allows: the base tier without verification, the advanced one after it
        server.route("GET", "/uc/customer/private/v2/limitsAndFeatures", call -> {
            call.account();
            return call.ok(List.of(
                    obj("tier", "1", "features", List.of(
                            feature("DEPOSIT", "Deposit", "Crypto deposits"),
                            feature("TRADE", "Trade", "Spot trading"))),
                    obj("tier", "3", "features", List.of(
                            feature("WITHDRAW", "Withdraw", "Crypto withdrawals"),
                            feature("FUTURES", "Futures", "Futures trading")))));
        });
        server.route("POST", "/kyc/private/v1/supportCard", call -> {
            call.account();
            int countryId = Integer.parseInt(call.need("countryId"));
            if (countryId <= 0) return call.error(INVALID_TICKET, "Unknown country");
            List<Object> cards = new ArrayList<>();
            for (int type : CARD_TYPES) cards.add(obj("authType", type, "authSubType", List.of(type)));
            return call.ok(cards);
        });
        server.route("POST", "/kyc/private/v1/getTicket", call -> {
            State.Account account = call.account();
            String authItem = call.need("authItem");
            String id = UUID.randomUUID().toString();
            Ticket ticket = new Ticket(account, authItem);
            records(call).tickets.put(id, ticket);
            String api = ticket.liveness() ? "ALI" : "";
            return call.ok(obj("ticket", id, "authItem", authItem, "authItemMark", authItem, "authItemSdk", id,
                    "channel", api, "livingApi", api, "dataCenter", null, "projectId", null));
        });
        server.route("POST", "/kyc/public/v1/upload", call -> {
            Ticket ticket = records(call).tickets.get(part(call, "ticket"));
            String fileType = part(call, "fileType");
            if (ticket == null || fileType == null) return call.error(INVALID_TICKET, "Invalid ticket");
            if (!call.body.contains("name=\"file\"")) return call.error(MISSING_DOCUMENT, "No file");
            String key = UUID.randomUUID().toString();
            ticket.files.put(key, Integer.parseInt(fileType.trim()));
            return call.ok(obj("key", key, "imgUrl", ""));
        });
        server.route("POST", "/kyc/private/v1/cardSubmit", call -> {
            State.Account account = call.account();
            Ticket ticket = records(call).tickets.get(call.need("ticket"));
            if (ticket == null || ticket.account != account || ticket.liveness()) {
                return call.error(INVALID_TICKET, "Invalid ticket");
            }
            boolean backNeeded = Integer.parseInt(call.need("cardType")) != PASSPORT;
            if (!ticket.files.containsKey(call.need("positive"))
                    || backNeeded && !ticket.files.containsKey(call.param("obverse", ""))) {
                return call.error(MISSING_DOCUMENT, "Upload the document first");
            }
            records(call).tickets.remove(call.param("ticket"));
            submit(records(call).of(account)[0], null);
            return call.ok(obj());
        });
        // liveness by link (see liveLink): the ticket, the reset's start, and the outcome
        server.route("POST", "/kyc/public/v1/getLivingTicket", call ->
                linkTicket(call, call.need("token"), Integer.parseInt(call.param("bizType", "2"))));
        server.route("GET", "/uc/customer/public/v1/security/reset/live/ticket", call ->
                linkTicket(call, call.need("token"), 54));
        server.route("GET", "/uc/customer/public/v1/security/reset/live/start", call -> {
            Ticket ticket = records(call).tickets.get(call.need("token"));
            return ticket == null || !ticket.liveness() ? call.error(INVALID_TICKET, "Invalid ticket") : call.ok(null);
        });
        server.route("POST", "/kyc/public/v1/livingComponentSubmit", call -> livingSubmit(call, null));
        // the liveness outcome the app's SDK reported: "200" passed, else "code:message"
        server.route("POST", "/kyc/private/v1/livingSubmit", call -> livingSubmit(call, call.account()));
    }

    /** Takes the liveness outcome under a ticket of [account], or of any account when it is null (by link). */
    private static MockResponse livingSubmit(Call call, State.Account account) {
        Ticket ticket = records(call).tickets.get(call.need("ticket"));
        if (ticket == null || account != null && ticket.account != account || !ticket.liveness()) {
            return call.error(INVALID_TICKET, "Invalid ticket");
        }
        records(call).tickets.remove(call.param("ticket"));
        String reason = call.need("reasonCode");
        submit(records(call).of(ticket.account)[1], "200".equals(reason) ? null : reason);
        return call.ok(obj());
    }

    /**
     * A liveness check by link, as support hands one out (bizType 2, customer service; 54, a
     * security reset): the link's token opens, without sign-in, a liveness ticket of the account.
     */
    public static String liveLink(State state, State.Account account, int bizType) {
        String token = UUID.randomUUID().toString();
        state.part(Records.class, Records::new).links.put(token, new Link(account, bizType));
        return token;
    }

    /** A liveness ticket for the link's token, or an error when the token is unknown or of another kind. */
    private static MockResponse linkTicket(Call call, String token, int bizType) {
        Link link = records(call).links.get(token);
        if (link == null || link.bizType != bizType) return call.error(INVALID_TICKET, "Invalid or expired link");
        String id = UUID.randomUUID().toString();
        records(call).tickets.put(id, new Ticket(link.account, "C2_SELF"));
        return call.ok(obj("ticket", id, "authItem", "C2_SELF", "authItemMark", "C2_SELF", "authItemSdk", id,
                "channel", "ALI", "livingApi", "ALI", "dataCenter", null, "projectId", null));
    }

    /** Whether the account's level has passed its review. */
    static boolean verified(State state, State.Account account) {
        return levelState(state.part(Records.class, Records::new).of(account)) == PASSED;
    }

    /** The account's document and liveness check were submitted one review period ago. */
    public static void reviewed(State state, State.Account account) {
        for (Step step : state.part(Records.class, Records::new).of(account)) {
            submit(step, null);
            step.submitTime -= REVIEW_MILLIS;
        }
    }

    private static void submit(Step step, String rejectCode) {
        step.rejectCode = rejectCode;
        step.state = rejectCode == null ? SUBMITTED : REJECTED;
        step.submitTime = System.currentTimeMillis();
    }

    /** The account's one level, its state following from its two steps. */
    static Map<String, Object> authInfo(Step[] steps) {
        return obj("authBizCode", "KYC", "authType", 1, "authLevels", List.of(authLevel(steps)));
    }

    /** Rejected once a step is, passed once both were submitted a review period ago, else under review or unfinished. */
    private static int levelState(Step[] steps) {
        if (steps[0].state == REJECTED || steps[1].state == REJECTED) return REJECTED;
        if (steps[0].state == SUBMITTED && steps[1].state == SUBMITTED) {
            long submitted = Math.max(steps[0].submitTime, steps[1].submitTime);
            return System.currentTimeMillis() - submitted >= REVIEW_MILLIS ? PASSED : IN_REVIEW;
        }
        return steps[0].state == SUBMITTED || steps[1].state == SUBMITTED ? UNFINISHED : TO_DO;
    }

    private static Map<String, Object> authLevel(Step[] steps) {
        List<Object> reasons = new ArrayList<>();
        List<Object> stepStates = new ArrayList<>();
        String[] items = {"C1_SELF", "C2_SELF"};
        for (int i = 0; i < steps.length; i++) {
            Step step = steps[i];
            List<Object> stepReasons = new ArrayList<>();
            if (step.state == REJECTED) {
                stepReasons.add(obj("rejectCode", step.rejectCode, "reason", "Verification failed: " + step.rejectCode));
                reasons.addAll(stepReasons);
            }
            stepStates.add(obj("authStep", "C" + (i + 1), "authState", step.state, "authItem", items[i],
                    "handleType", null, "sequence", i + 1, "submitTime", step.submitTime == 0 ? null : step.submitTime,
                    "passTime", null, "rejectCode", step.rejectCode, "reasonDetails", stepReasons));
        }
        return obj("authLevel", 1, "authLevelName", "Identity", "authState", levelState(steps),
                "stepStates", stepStates, "reasonDetails", reasons);
    }

    private static Map<String, Object> feature(String type, String title, String subtitle) {
        return obj("type", type, "displayTitle", title, "displaySubtitle", subtitle);
    }

    /** A text part of a multipart body, by its name. */
    private static String part(Call call, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)").matcher(call.body);
        return m.find() ? m.group(1) : null;
    }

    private static Records records(Call call) {
        return call.state.part(Records.class, Records::new);
    }
}
