/*
 * Stand-in for the exchange's server (see ExchangeServer): a currency's profile as the pair detail's
 * information page reads it (NewTradeSystemApi /spot/public/currencyInfo/detail). Each currency of
 * the state's pairs has a profile (its full name, supplies and listing); price, market caps, rank,
 * high and low come from its USDT pair as it trades.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CurrencyInfo implements ExchangeServer.Group {

    /** What the exchange keeps of a currency beside its pairs. */
    static final class Profile {
        final String fullName;
        final BigDecimal maxSupply;
        final BigDecimal circulating;
        final String listed;
        final String listingPrice;

        Profile(String fullName, String maxSupply, String circulating, String listed, String listingPrice) {
            this.fullName = fullName;
            this.maxSupply = new BigDecimal(maxSupply);
            this.circulating = new BigDecimal(circulating);
            this.listed = listed;
            this.listingPrice = listingPrice;
        }
    }

    /** The profiles by currency name. */
    static final class Profiles {
        final Map<String, Profile> byName = new ConcurrentHashMap<>(Map.of(
                "BTC", new Profile("Bitcoin", "21000000", "19700000", "2014-01-16", "800"),
                "ETH", new Profile("Ethereum", "120000000", "120000000", "2015-08-08", "2.8"),
                "TRX", new Profile("TRON", "100000000000", "87000000000", "2017-09-13", "0.002"),
                "USDT", new Profile("Tether", "110000000000", "110000000000", "2015-02-25", "1")));
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/spot/public/currencyInfo/detail", call -> {
            String currency = call.need("currency");
            Map<String, Profile> profiles = call.state.part(Profiles.class, Profiles::new).byName;
            Profile profile = profiles.get(currency);
            if (profile == null) return call.fail(400, 400, "Unknown currency " + currency);
            BigDecimal price = usdtPrice(call.state, currency);
            BigDecimal cap = price.multiply(profile.circulating);
            int rank = 1;
            for (Map.Entry<String, Profile> other : profiles.entrySet()) {
                if (usdtPrice(call.state, other.getKey()).multiply(other.getValue().circulating).compareTo(cap) > 0) rank++;
            }
            State.Pair pair = call.state.pairs.get(currency + "_USDT");
            return call.ok(obj("id", currency, "currency", currency, "fullName", profile.fullName,
                    "publishVolume", profile.maxSupply.toPlainString(), "circulateVolume", profile.circulating.toPlainString(),
                    "totalMarketCapitalization", price.multiply(profile.maxSupply).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "circulateVolumeCap", cap.setScale(2, RoundingMode.HALF_UP).toPlainString(), "marketCapRank", rank,
                    "publishTime", profile.listed, "publishPrice", profile.listingPrice, "price", price.toPlainString(),
                    "high", pair == null ? null : pair.high.toPlainString(), "low", pair == null ? null : pair.low.toPlainString(),
                    "introduction", profile.fullName + " (" + currency + ")"));
        });
    }

    /** The currency's price in USDT: its USDT pair's last price (USDT itself is 1, others without one 0). */
    static BigDecimal usdtPrice(State state, String currency) {
        if (currency.equals("USDT")) return BigDecimal.ONE;
        State.Pair pair = state.pairs.get(currency + "_USDT");
        return pair == null ? BigDecimal.ZERO : pair.last;
    }
}
