package markets.discovery

import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter

class MarketDiscoverySelectionListener(
    private val adapter: MarketDiscoveryAdapter,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(key: String) {
        // The mode picks which adapter callback receives the key.
        when (mode) {
            // Modes 1, 2, 3 and 5 go to hotListAdapter, the others to rankAdapter. A null callback drops the key.
            1, 2, 3, 5 -> adapter.hotListAdapter?.invoke(key)
            else -> adapter.rankAdapter?.invoke(key)
        }
    }
}
