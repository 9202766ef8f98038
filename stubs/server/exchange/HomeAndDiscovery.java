/*
 * Stand-in for the exchange's server (see ExchangeServer): the home page's content slots
 * (NewTradeSystemApi /cms/v1/resourcePosition: the materials the exchange has put in each slot) and
 * the market discovery board (/spot/quotation/market/square/home), made from the pairs as they
 * trade: market cap and volume, the rising and falling pairs by size of change, and one sector per
 * quote currency with its leader; and the token unlock calendar (/pl/inter/app/market/token/list):
 * the unlocks the exchange has scheduled, each a share of its currency's supply.
 */
package exchange;

import static exchange.Call.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeAndDiscovery implements ExchangeServer.Group {

    /** The materials of each content slot, by the slot's key, in the order they were put. */
    public static final class Slots {
        final Map<String, List<Map<String, Object>>> byKey = new ConcurrentHashMap<>();

        /** Puts a material (its key, name and the slot's own parameters) at the end of the slot. */
        public void put(String slot, String key, String name, Map<String, Object> customParam) {
            byKey.computeIfAbsent(slot, k -> new CopyOnWriteArrayList<>())
                    .add(obj("key", key, "name", name, "weight", byKey.get(slot).size(), "customParam", customParam));
        }
    }

    /** The scheduled unlocks: a currency's amount that unlocks at a time (seconds). */
    public static final class Unlocks {
        final List<Map<String, Object>> list = new CopyOnWriteArrayList<>();

        public void put(String currency, String amount, long time) {
            list.add(obj("currency", currency, "amount", new BigDecimal(amount), "time", time, "id", String.valueOf(list.size() + 1)));
        }
    }

    public static Unlocks unlocks(State state) {
        return state.part(Unlocks.class, Unlocks::new);
    }

    /** The content slots of the server's state. */
    public static Slots slots(State state) {
        return state.part(Slots.class, Slots::new);
    }

    @Override
    public void register(ExchangeServer server) {
        // Each slot asked for (key: comma-separated) answers with the materials it holds.
        server.route("GET", "/cms/v1/resourcePosition", call -> {
            List<Object> answer = new ArrayList<>();
            for (String key : call.param("key", "").split(",")) {
                if (key.isEmpty()) continue;
                answer.add(obj("resourcePositionKey", key, "resourcePositionName", key,
                        "materialList", slots(call.state).byKey.getOrDefault(key, List.of())));
            }
            return call.ok(answer);
        });
        server.route("GET", "/spot/quotation/market/square/home", call -> call.ok(board(call.state)));
        // The coming unlocks by time, after the page's last one; "large" keeps those of 1% of the supply or more.
        server.route("POST", "/pl/inter/app/market/token/list", call -> {
            Map<String, Object> body = call.json();
            long after = body.get("time") == null ? System.currentTimeMillis() / 1000 : ((Number) body.get("time")).longValue();
            int limit = body.get("limit") == null ? 20 : ((Number) body.get("limit")).intValue();
            boolean large = body.get("large") != null && ((Number) body.get("large")).intValue() == 1;
            Map<String, CurrencyInfo.Profile> profiles = call.state.part(CurrencyInfo.Profiles.class, CurrencyInfo.Profiles::new).byName;
            List<Map<String, Object>> coming = new ArrayList<>();
            for (Map<String, Object> unlock : unlocks(call.state).list) {
                if ((long) unlock.get("time") > after) coming.add(unlock);
            }
            coming.sort(java.util.Comparator.comparing(u -> (Long) u.get("time")));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> unlock : coming) {
                CurrencyInfo.Profile profile = profiles.get((String) unlock.get("currency"));
                if (profile == null || items.size() >= limit) continue;
                BigDecimal amount = (BigDecimal) unlock.get("amount");
                double next = amount.divide(profile.maxSupply, 6, RoundingMode.HALF_UP).doubleValue();
                if (large && next < 0.01) continue;
                items.add(obj("lastId", unlock.get("id"), "currencyId", unlock.get("currency"), "currencyName", unlock.get("currency"),
                        "nextUnLockAmount", amount, "nextUnLockedPercent", next,
                        "currentUnLockedPercent", profile.circulating.divide(profile.maxSupply, 6, RoundingMode.HALF_UP).doubleValue(),
                        "time", unlock.get("time")));
            }
            return call.ok(obj("total", items.size(), "lastId", items.isEmpty() ? "" : ((Map<?, ?>) items.get(items.size() - 1)).get("lastId"),
                    "items", items));
        });
    }

    private static Map<String, Object> board(State state) {
        BigDecimal cap = BigDecimal.ZERO;
        BigDecimal openCap = BigDecimal.ZERO;
        BigDecimal btcCap = BigDecimal.ZERO;
        Map<String, CurrencyInfo.Profile> profiles = state.part(CurrencyInfo.Profiles.class, CurrencyInfo.Profiles::new).byName;
        for (Map.Entry<String, CurrencyInfo.Profile> profile : profiles.entrySet()) {
            State.Pair pair = state.pairs.get(profile.getKey() + "_USDT");
            BigDecimal price = CurrencyInfo.usdtPrice(state, profile.getKey());
            BigDecimal currencyCap = price.multiply(profile.getValue().circulating);
            cap = cap.add(currencyCap);
            openCap = openCap.add((pair == null ? price : pair.open).multiply(profile.getValue().circulating));
            if (profile.getKey().equals("BTC")) btcCap = currencyCap;
        }
        BigDecimal volume = BigDecimal.ZERO;
        int[] gains = new int[6];
        int[] losses = new int[6];
        Map<String, List<State.Pair>> sectors = new java.util.TreeMap<>();
        for (State.Pair pair : Markets.pairs(state)) {
            volume = volume.add(pair.amount.multiply(CurrencyInfo.usdtPrice(state, pair.quote)));
            // areas of 2% each, up to 10% and beyond
            BigDecimal percent = pair.changeRate().movePointRight(2);
            int area = Math.min(5, percent.abs().divide(BigDecimal.valueOf(2), 0, RoundingMode.CEILING).intValue());
            if (percent.signum() > 0) gains[area]++;
            if (percent.signum() < 0) losses[area]++;
            sectors.computeIfAbsent(pair.quote, q -> new ArrayList<>()).add(pair);
        }
        List<Object> plates = new ArrayList<>();
        for (Map.Entry<String, List<State.Pair>> sector : sectors.entrySet()) {
            State.Pair top = sector.getValue().get(0);
            BigDecimal sum = BigDecimal.ZERO;
            int up = 0;
            int down = 0;
            BigDecimal sectorVolume = BigDecimal.ZERO;
            for (State.Pair pair : sector.getValue()) {
                if (pair.changeRate().compareTo(top.changeRate()) > 0) top = pair;
                sum = sum.add(pair.changeRate());
                if (pair.changeRate().signum() > 0) up++;
                if (pair.changeRate().signum() < 0) down++;
                sectorVolume = sectorVolume.add(pair.amount);
            }
            plates.add(obj("plateId", sector.getKey(), "plateName", sector.getKey(),
                    "plateUpDown", sum.divide(BigDecimal.valueOf(sector.getValue().size()), 4, RoundingMode.HALF_UP),
                    "topCurrency", top.base, "topCurrencyUpDown", top.changeRate(), "totalVol", sectorVolume.toPlainString(),
                    "upCount", up, "downCount", down, "sort", plates.size()));
        }
        int rising = 0;
        int falling = 0;
        List<Object> gainAreas = new ArrayList<>();
        List<Object> lossAreas = new ArrayList<>();
        for (int area = 1; area <= 5; area++) {
            rising += gains[area];
            falling += losses[area];
            gainAreas.add(obj("area", area * 2, "count", gains[area]));
            lossAreas.add(obj("area", -area * 2, "count", losses[area]));
        }
        int pairs = Math.max(1, state.pairs.size());
        return obj("marketBoard", obj(
                        // the share of rising pairs, 0 to 100
                        "indexValue", BigDecimal.valueOf(100L * rising).divide(BigDecimal.valueOf(pairs), 0, RoundingMode.HALF_UP),
                        "totalMarketCap", cap.setScale(2, RoundingMode.HALF_UP),
                        "totalMarketCapUpDown", openCap.signum() == 0 ? BigDecimal.ZERO
                                : cap.subtract(openCap).divide(openCap, 4, RoundingMode.HALF_UP),
                        "totalMarketCapKlineList", List.of(openCap.setScale(2, RoundingMode.HALF_UP), cap.setScale(2, RoundingMode.HALF_UP)),
                        "total24Vol", volume.setScale(2, RoundingMode.HALF_UP), "total24VolUpDown", BigDecimal.ZERO,
                        "total24VolKlineList", List.of(volume.setScale(2, RoundingMode.HALF_UP)),
                        "btcMarketRate", cap.signum() == 0 ? BigDecimal.ZERO : btcCap.divide(cap, 4, RoundingMode.HALF_UP),
                        "btcMarketRateUpDown", BigDecimal.ZERO, "btcMarketRateKlineList", List.of(),
                        "total24GainAndLossDistribution", obj("gain", obj("total", rising, "areas", gainAreas),
                                "loss", obj("total", falling, "areas", lossAreas))),
                "plateList", obj("data", plates));
    }
}
