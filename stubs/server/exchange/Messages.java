/*
 * Stand-in for the exchange's server (see ExchangeServer): the message centre (NewTradeSystemApi
 * /mc/notification). Each account gets a message when its spot order trades; its list pages newest
 * first, filters by category and read state, and marks a message read. The platform's own
 * announcements are those the state holds (announce() adds one).
 */
package exchange;

import static exchange.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Messages implements ExchangeServer.Group {

    static final String TRADE = "TRADE", ANNOUNCEMENT = "ANNOUNCEMENT";

    static final class Message {
        final long id;
        /** null for a platform announcement */
        final State.Account account;
        final String category;
        final String title;
        final String content;
        final long timestamp = System.currentTimeMillis();
        volatile boolean read;

        Message(long id, State.Account account, String category, String title, String content) {
            this.id = id;
            this.account = account;
            this.category = category;
            this.title = title;
            this.content = content;
        }
    }

    static final class Box {
        final List<Message> list = new CopyOnWriteArrayList<>();
    }

    private static List<Message> messages(State state) {
        return state.part(Box.class, Box::new).list;
    }

    /** Posts a platform announcement that every reader's platform list shows. */
    public static void announce(State state, String title, String content) {
        messages(state).add(new Message(state.nextId(), null, ANNOUNCEMENT, title, content));
    }

    private static void traded(State state, State.Order order, State.Trade trade) {
        String title = order.side + " " + order.symbol + " filled";
        String content = "Your " + order.side.toLowerCase() + " order traded " + trade.quantity.toPlainString()
                + " at " + trade.price.toPlainString() + ".";
        messages(state).add(new Message(state.nextId(), order.account, TRADE, title, content));
    }

    @Override
    public void register(ExchangeServer server) {
        State state = server.state;
        state.listen((topic, subject) -> {
            if (topic.equals("trade")) {
                State.Trade trade = (State.Trade) subject;
                traded(state, trade.taker, trade);
                traded(state, trade.maker, trade);
            }
        });
        server.route("GET", "/mc/notification/public/v1/category/list", call -> call.ok(obj(
                "platformCategories", List.of(category(ANNOUNCEMENT, "PLATFORM")),
                "userCategories", List.of(category(TRADE, "ACCOUNT")))));
        server.route("GET", "/mc/notification/private/v1/list", call -> {
            State.Account account = call.account();
            long fromId = Long.parseLong(call.param("fromId", "0"));
            List<Message> mine = select(call, account, fromId);
            return call.ok(pageList("ACCOUNT", call, mine, 0));
        });
        server.route("GET", "/mc/notification/public/v1/platform/list", call -> {
            int pageNum = Integer.parseInt(call.param("pageNum", "1"));
            int pageSize = Integer.parseInt(call.param("pageSize", "20"));
            List<Message> all = select(call, null, 0);
            return call.ok(pageList("PLATFORM", call, all, (pageNum - 1) * pageSize));
        });
        server.route("GET", "/mc/notification/private/v1/unread/count", call -> {
            State.Account account = call.account();
            long unread = 0, latest = 0;
            for (Message message : messages(call.state)) {
                if (message.account == account && !message.read) unread++;
                if (message.account == null) latest = Math.max(latest, message.timestamp);
            }
            return call.ok(obj("unreadQuantity", unread, "platformNotifyLatestTime", latest));
        });
        server.route("POST", "/mc/notification/private/v1/read", call -> {
            State.Account account = call.account();
            String id = call.need("id");
            for (Message message : messages(call.state)) {
                if (message.account == account && String.valueOf(message.id).equals(id)) message.read = true;
            }
            return call.ok(null);
        });
    }

    /** The account's messages (or the announcements), newest first, older than fromId when it is set. */
    private static List<Message> select(Call call, State.Account account, long fromId) {
        okhttp3.HttpUrl url = call.request.getRequestUrl();
        List<String> categories = url == null ? List.of() : url.queryParameterValues("categories");
        boolean unreadOnly = "1".equals(call.param("readStatus"));
        List<Message> rows = new ArrayList<>();
        for (Message message : messages(call.state)) {
            if (message.account != account) continue;
            if (!categories.isEmpty() && !categories.contains(message.category)) continue;
            if (unreadOnly && message.read) continue;
            if (fromId > 0 && message.id >= fromId) continue;
            rows.add(0, message);
        }
        return rows;
    }

    private static Map<String, Object> pageList(String type, Call call, List<Message> rows, int offset) {
        int pageSize = Integer.parseInt(call.param("pageSize", "20"));
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < rows.size() && items.size() < pageSize; i++) {
            Message message = rows.get(i);
            items.add(obj("appUrl", "", "category", message.category, "categoryNo", message.category,
                    "content", message.content, "icon", "", "id", String.valueOf(message.id),
                    "readStatus", message.read ? 2 : 1, "subCategory", message.category,
                    "subCategoryNo", message.category, "timestamp", message.timestamp, "title", message.title,
                    "type", type, "webUrl", ""));
        }
        int pages = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
        return obj("type", type, "readStatus", Integer.parseInt(call.param("readStatus", "0")),
                "page", obj("pageNum", offset / pageSize + 1, "pageSize", pageSize, "pages", pages,
                        "total", rows.size(), "sort", "desc", "items", items));
    }

    private static Map<String, Object> category(String no, String type) {
        return obj("level", 1, "showLabel", no.charAt(0) + no.substring(1).toLowerCase(), "categoryNo", no,
                "type", type, "icon", "");
    }
}
