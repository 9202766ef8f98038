/*
 * Stand-in for the exchange's server (see ExchangeServer): the sign-in history of the signed-in
 * account (the login-history call of NewTradeSystemApi). Each sign-in that Accounts grants is
 * recorded with the caller's address and the app it came from (its x-app-source header); the
 * history is read newest first, a page at a time, after the last record the app holds.
 */
package exchange;

import static exchange.Call.obj;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class LoginHistory implements ExchangeServer.Group {

    /** The client types the history shows: iOS, Android, web. */
    static final int IOS = 1, ANDROID = 2, WEB = 3;

    /** One granted sign-in. */
    static final class Record {
        final long id;
        final State.Account account;
        final long dateTime = System.currentTimeMillis();
        final String ip;
        final boolean use2FA;
        final int clientType;

        Record(long id, State.Account account, String ip, boolean use2FA, int clientType) {
            this.id = id;
            this.account = account;
            this.ip = ip;
            this.use2FA = use2FA;
            this.clientType = clientType;
        }
    }

    static final class Records {
        final List<Record> all = new CopyOnWriteArrayList<>();
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("POST", "/uc/customer/private/v1/login/history", call -> {
            State.Account account = call.account();
            int limit = Integer.parseInt(call.param("limit", "10"));
            String from = call.param("from");
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean hasNext = false;
            List<Record> all = call.state.part(Records.class, Records::new).all;
            for (int i = all.size() - 1; i >= 0; i--) {
                Record record = all.get(i);
                if (record.account != account || (from != null && record.id >= Long.parseLong(from))) continue;
                if (rows.size() == limit) {
                    hasNext = true;
                    break;
                }
                rows.add(obj("id", record.id, "dateTime", record.dateTime, "ip", record.ip,
                        "use2FA", record.use2FA, "clientType", record.clientType));
            }
            return call.ok(obj("hasNext", hasNext, "hasPre", from != null, "list", rows));
        });
    }

    /** Records the sign-in that the call was granted. */
    static void signedIn(Call call, State.Account account) {
        String source = String.valueOf(call.request.getHeader("x-app-source"));
        int clientType = source.equalsIgnoreCase("android") ? ANDROID : source.equalsIgnoreCase("ios") ? IOS : WEB;
        // the server listens on the loopback address alone: every caller is on this machine
        String ip = InetAddress.getLoopbackAddress().getHostAddress();
        call.state.part(Records.class, Records::new).all.add(new Record(call.state.nextId(), account, ip,
                call.path.endsWith("loginmfa"), clientType));
    }
}
