/*
 * Stand-in for the exchange's server (see ExchangeServer): the customer-support group
 * (NewTradeSystemApi /polo/v1/platform/customer). A signed-in account opens a support ticket and
 * waits in the queue behind the tickets opened before it that no agent took yet (its "remain");
 * an agent takes the first waiting ticket and greets the customer (agentTakes); the customer and
 * the agent exchange messages on a ticket that is not closed; the account may close its ticket, or
 * leave a note that support answers by e-mail. The account rates a ticket once (level 2 good, 1 bad,
 * with a comment); its evaluation status is then 1. A file for a note is uploaded to the URL an upload
 * token names, and read back from it.
 * Statuses: 0 waiting, 1 with an agent, 2 closed. Message roles: 1 the customer, 2 the agent.
 */
package exchange;

import static exchange.Call.obj;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;

public final class CustomerSupport implements ExchangeServer.Group {

    public static final class Ticket {
        public final long id;
        public final String ticketId;
        public final State.Account account;
        public final long created = System.currentTimeMillis();
        public volatile int status;
        /** The account's rating of the ticket (its level and comment), or null before it rates. */
        public volatile Map<String, Object> evaluation;
        public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();

        Ticket(long id, State.Account account) {
            this.id = id;
            this.ticketId = "T" + id;
            this.account = account;
        }
    }

    public static final class Desk {
        public final List<Ticket> tickets = new CopyOnWriteArrayList<>();
        /** The notes left for support while no one chats: each one's account, e-mail, text and files. */
        public final List<Map<String, Object>> notes = new CopyOnWriteArrayList<>();
        /** The content type of each upload token handed out, by the file's key, and the files uploaded to them. */
        final Map<String, String> uploads = new ConcurrentHashMap<>();
        final Map<String, String> files = new ConcurrentHashMap<>();

        /** The account's ticket that is not closed, or null. */
        Ticket open(State.Account account) {
            return tickets.stream().filter(t -> t.account == account && t.status != 2).findFirst().orElse(null);
        }

        /** Waiting tickets opened before this one. */
        int ahead(Ticket ticket) {
            if (ticket.status != 0) return 0;
            return (int) tickets.stream().filter(t -> t.status == 0 && t.id < ticket.id).count();
        }
    }

    public static Desk desk(State state) {
        return state.part(Desk.class, Desk::new);
    }

    /** Opens a ticket for the account (or gives its open one). */
    public static Ticket open(State state, State.Account account) {
        Desk desk = desk(state);
        synchronized (desk) {
            Ticket ticket = desk.open(account);
            if (ticket == null) {
                ticket = new Ticket(state.nextId(), account);
                desk.tickets.add(ticket);
            }
            return ticket;
        }
    }

    /** An agent takes the first waiting ticket. */
    public static Ticket agentTakes(State state) {
        for (Ticket ticket : desk(state).tickets) {
            if (ticket.status == 0) {
                ticket.status = 1;
                say(state, ticket, "Hello, how can I help you?", 2, System.currentTimeMillis());
                return ticket;
            }
        }
        return null;
    }

    /** Adds a text message of the role (1 customer, 2 agent) to the ticket. */
    static Map<String, Object> say(State state, Ticket ticket, String content, int role, long ts) {
        Map<String, Object> message = obj("id", String.format("%012d", state.nextId()), "ticketId", ticket.ticketId,
                "content", content, "contentType", 1, "fileList", List.of(), "ts", ts, "status", 1, "channel", 1,
                "role", role, "msgType", 0);
        ticket.messages.add(message);
        return message;
    }

    private static Ticket own(Call call, String ticketId) {
        State.Account account = call.account();
        return desk(call.state).tickets.stream().filter(t -> t.account == account && t.ticketId.equals(ticketId))
                .findFirst().orElse(null);
    }

    private static final String FILES = "/polo/v1/platform/customer/tools/files/";

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/polo/v1/platform/customer/tools/upload-token", call -> {
            call.account();
            call.need("filename");
            String type = call.need("fileType");
            String key = String.valueOf(call.state.nextId());
            desk(call.state).uploads.put(key, type);
            String url = call.server.url() + FILES + key;
            return call.ok(obj("uploadUrl", url, "fileUrl", url, "contentType", type));
        });
        server.routePrefix("PUT", FILES, call -> {
            String key = call.path.substring(FILES.length());
            if (!desk(call.state).uploads.containsKey(key)) return call.fail(404, 404, "No such upload.");
            desk(call.state).files.put(key, call.body);
            return call.ok(true);
        });
        server.routePrefix("GET", FILES, call -> {
            String key = call.path.substring(FILES.length());
            String file = desk(call.state).files.get(key);
            if (file == null) return call.fail(404, 404, "No such file.");
            return new MockResponse().setHeader("Content-Type", desk(call.state).uploads.get(key)).setBody(file);
        });
        server.route("POST", "/polo/v1/platform/customer/message/send", call -> {
            Ticket ticket = own(call, String.valueOf(call.json().get("ticketId")));
            if (ticket == null || ticket.status == 2) return call.error(400, "The conversation has ended.");
            Object content = call.json().get("content");
            Object ts = call.json().get("ts");
            return call.ok(say(call.state, ticket, content == null ? "" : String.valueOf(content), 1,
                    ts instanceof Number ? ((Number) ts).longValue() : System.currentTimeMillis()));
        });
        server.route("GET", "/polo/v1/platform/customer/message/list", call -> {
            Ticket ticket = own(call, call.need("ticketId"));
            return ticket == null ? call.error(400, "No such ticket.") : call.ok(ticket.messages);
        });
        // Agents take tickets while the desk is open.
        server.route("GET", "/polo/v1/platform/customer/ticket/checkExistenceSeats", call -> call.ok(true));
        server.route("POST", "/polo/v1/platform/customer/ticket/create", call ->
                call.ok(ticket(call.state, open(call.state, call.account()))));
        server.route("GET", "/polo/v1/platform/customer/ticket/detail", call -> {
            State.Account account = call.account();
            String id = call.param("ticketId");
            Ticket ticket = id == null || id.isEmpty() ? desk(call.state).open(account)
                    : desk(call.state).tickets.stream().filter(t -> t.account == account && t.ticketId.equals(id))
                    .findFirst().orElse(null);
            return call.ok(ticket == null ? null : ticket(call.state, ticket));
        });
        // A note to support, answered by e-mail: it names the account's own e-mail and says something.
        server.route("POST", "/polo/v1/platform/customer/ticket/submit", call -> {
            State.Account account = call.account();
            Map<String, Object> body = call.json();
            Object content = body.get("content");
            if (account.email == null || !account.email.equalsIgnoreCase(String.valueOf(body.get("email")))) {
                return call.error(400, "Bind the account's e-mail first.");
            }
            if (content == null || String.valueOf(content).isBlank()) return call.error(400, "Describe the problem.");
            Object files = body.get("fileList") == null ? List.of() : body.get("fileList");
            Map<String, Object> note = obj("email", account.email, "content", String.valueOf(content), "fileList", files);
            desk(call.state).notes.add(obj("account", account.uuid, "email", account.email, "content", note.get("content"),
                    "fileList", files));
            return call.ok(note);
        });
        server.route("POST", "/polo/v1/platform/customer/ticket/evaluation", call -> {
            Map<String, Object> body = call.json();
            Ticket ticket = own(call, String.valueOf(body.get("ticketId")));
            if (ticket == null) return call.error(400, "No such ticket.");
            Object level = body.get("level");
            if (!(level instanceof Number) || ((Number) level).intValue() < 1 || ((Number) level).intValue() > 2) {
                return call.error(400, "Rate the conversation.");
            }
            synchronized (ticket) {
                if (ticket.evaluation != null) return call.error(400, "The conversation is already rated.");
                long now = System.currentTimeMillis();
                ticket.evaluation = obj("id", call.state.nextId(), "uid", ticket.account.userId, "ticketId", ticket.ticketId,
                        "evaluationLevel", ((Number) level).intValue(),
                        "evaluationContent", body.get("content") == null ? "" : String.valueOf(body.get("content")),
                        "evaluationTime", now, "createTime", now, "updateTime", now);
            }
            return call.ok(ticket.evaluation);
        });
        server.route("POST", "/polo/v1/platform/customer/ticket/session/close", call -> {
            State.Account account = call.account();
            String id = String.valueOf(call.json().get("ticketId"));
            Ticket ticket = desk(call.state).tickets.stream().filter(t -> t.account == account && t.ticketId.equals(id))
                    .findFirst().orElse(null);
            if (ticket == null) return call.error(400, "No such ticket.");
            ticket.status = 2;
            return call.ok(true);
        });
    }

    private static Map<String, Object> ticket(State state, Ticket ticket) {
        return obj("id", ticket.id, "ticketId", ticket.ticketId, "uid", ticket.account.userId,
                "email", ticket.account.email == null ? "" : ticket.account.email,
                "remain", desk(state).ahead(ticket), "status", ticket.status,
                "evaluationStatus", ticket.evaluation == null ? 0 : 1, "createTime", ticket.created,
                "updateTime", ticket.created, "customerName", ticket.account.loginName());
    }
}
