/*
 * Stand-in for the exchange's server, which can't be had here. It serves, on one port, the REST
 * calls and WebSocket channels that the app's Retrofit interfaces (VP/api*) and WebSocket data
 * sources name, answering each from the request and from the state it keeps in memory for the run
 * (State). It is built with the tests, never into the app: `main` runs it on a given port, and
 * tests start it in-process (LocalServer under src/test).
 *
 * Each API group lives in its own file and plugs in through GROUPS: a Group registers its routes
 * (method + path) and WebSocket channels on the server.
 */
package exchange;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ExchangeServer {

    /** One API group: registers its routes and channels on the server. */
    public interface Group {
        void register(ExchangeServer server);
    }

    /** Answers one call. */
    public interface Handler {
        MockResponse handle(Call call);
    }

    /** The API groups, one file each. */
    static final List<Supplier<Group>> GROUPS = List.of(
            Start::new,
            Accounts::new,
            Customers::new,
            Markets::new,
            Spot::new,
            Wallet::new,
            Sockets::new,
            SecurityCentre::new,
            MarketsReminders::new,
            Futures::new,
            Earn::new,
            Referral::new,
            Funds::new,
            Content::new,
            Messages::new,
            CopyTrading::new,
            SpotGrid::new,
            Brilavo::new,
            Me::new,
            Otc::new,
            Kyc::new,
            FuturesGrid::new,
            Passkeys::new,
            LoginHistory::new,
            CurrencyInfo::new,
            PartnerExchange::new,
            HomeAndDiscovery::new,
            FuturesZero::new,
            FuturesTrial::new,
            OtcOrders::new,
            CustomerSupport::new,
            SecurityEmail::new,
            ScanLogin::new,
            Margin::new,
            OtcMerchants::new,
            SecurityPhone::new,
            OtcPayments::new,
            ThirdParties::new
    );

    public final State state = new State();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Map.Entry<String, Handler>> prefixRoutes = new ArrayList<>();
    private final Map<String, Sockets.Feed> feeds = new ConcurrentHashMap<>();
    private final MockWebServer web = new MockWebServer();

    public ExchangeServer() {
        for (Supplier<Group> group : GROUPS) group.get().register(this);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // As from any origin server, each answer carries the server's clock (the maintenance poll reads it).
                return answer(request).setHeader("Date", java.time.format.DateTimeFormatter
                        .ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US)
                        .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
            }
        });
    }

    /** Routes METHOD + exact path (no query) to the handler. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Routes METHOD + every path that starts with the prefix (path parameters). */
    public void routePrefix(String method, String prefix, Handler handler) {
        prefixRoutes.add(Map.entry(method + " " + prefix, handler));
    }

    /** Adds a WebSocket channel on the socket at path (e.g. /ws/public). */
    public void feed(String path, String channel, Sockets.Feed feed) {
        feeds.put(path + " " + channel, feed);
    }

    Sockets.Feed feed(String path, String channel) {
        return feeds.get(path + " " + channel);
    }

    MockResponse answer(RecordedRequest request) {
        Call call = new Call(this, request);
        String key = request.getMethod() + " " + call.path;
        Handler handler = routes.get(key);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixRoutes) {
                if (key.startsWith(entry.getKey())) handler = entry.getValue();
            }
        }
        if (handler == null) {
            log("no route: " + key);
            return call.fail(404, 404, "Not found: " + call.path);
        }
        try {
            return handler.handle(call);
        } catch (Call.Refused refused) {
            return refused.response;
        } catch (RuntimeException e) {
            log("failed: " + key + ": " + e);
            return call.fail(400, 400, String.valueOf(e.getMessage()));
        }
    }

    /** Starts listening on the loopback address; port 0 takes a free one. */
    public ExchangeServer start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    /** The base URL that app.server.url takes, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    /** Publishes a newer build of the app: the update check answers it from then on. */
    public void publishRelease(String version) {
        state.part(Start.Release.class, Start.Release::new).version = version;
    }

    /** The verification code last sent to the e-mail or phone (the server's log shows it too). */
    public String sentCode(String loginName) {
        return Accounts.sentCode(state, loginName);
    }

    /** Failed sign-ins in a row of the e-mail or phone. */
    public int failedSignIns(String loginName) {
        return state.part(Accounts.Signups.class, Accounts.Signups::new).failures.getOrDefault(State.key(loginName), 0);
    }

    public void close() throws IOException {
        state.close();
        web.shutdown();
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** Runs the server on the port given (default 8080) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ExchangeServer server = new ExchangeServer().start(port);
        log("listening on " + server.url());
        Thread.currentThread().join();
    }
}
