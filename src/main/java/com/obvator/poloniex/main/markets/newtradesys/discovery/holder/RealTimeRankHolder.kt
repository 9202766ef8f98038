/*
 * Holds a ranking section with radio-button tabs and two inner lists. The constructor puts the
 * change adapter into rvCoin and gives it and the new-coin adapter RankItemClickListener with the
 * values 0 and 1. The pre-coin adapter sends its clicks to openDetail. Tab switches go to
 * RankTabCheckListener together with a shared empty view. The item lists and selectedTab are
 * public state kept beside the adapters, and openDetail turns a symbol into a spot detail route
 * for onDetailClick.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.velrivex.design.view.PoloEmptyView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HolderRealTimeRankBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimeChangeRankAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimeNewCoinRankAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimePreCoinRankAdapter
import com.obvator.poloniex.main.markets.newtradesys.model.PreCoinBeanClickListener
import app.ui.listeners.WidgetClickDispatcher
import valteRel.RankItemClickListener
import valteRel.RankTabCheckListener
import markets.discovery.MarketDiscoverySelectionListener

class RealTimeRankHolder(val binding: HolderRealTimeRankBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var onDetailClick: MarketDiscoverySelectionListener? = null

    var selectedTab = 0

    var gainerItems: List<MarketBean> = listOf()
    var loserItems: List<MarketBean> = listOf()
    var newCoinItems: List<MarketBean> = listOf()
    var preCoinItems: List<PreCoinBean> = listOf()

    val changeAdapter = RealTimeChangeRankAdapter()
    val newCoinAdapter = RealTimeNewCoinRankAdapter()
    /**
     * Pre-coin clicks take the bean's symbol straight to openDetail instead of going through a
     * RankItemClickListener.
     */
    val preCoinAdapter = RealTimePreCoinRankAdapter(object : PreCoinBeanClickListener {
        override fun onPreCoinBeanClick(preCoinBean: PreCoinBean) {
            openDetail(preCoinBean.symbol)
        }
    })

    var changeItems: List<MarketBean> = listOf()
    var volumeItems: List<MarketBean> = listOf()

    /**
     * init runs inside the constructor, before create returns, so onDetailClick is still null
     * while these listeners are attached.
     */
    init {
        binding.rvCoin.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvPreCoin.layoutManager = LinearLayoutManager(binding.rvCoin.context)

        changeAdapter.setOnItemClickListener(RankItemClickListener(this, 0))

        newCoinAdapter.setOnItemClickListener(RankItemClickListener(this, 1))

        binding.rvCoin.adapter = changeAdapter
        // The empty view is created once and only passed to the tab listener; it is not added to
        // any layout here.
        val emptyView = PoloEmptyView(binding.rvCoin.context)
        emptyView.showEmptyImage()
        emptyView.showContent()
        emptyView.setContent(binding.rvCoin.context.getString(R.string.design_no_data))

        binding.radioGroup.setOnCheckedChangeListener(RankTabCheckListener(this, emptyView))
        // check runs after the listener is registered, so RankTabCheckListener also receives the
        // initial gainers selection. Swapping these two lines would lose that first call.
        binding.radioGroup.check(R.id.rg_gainers)

        binding.llRank.setOnClickListener(WidgetClickDispatcher(this, 3))
    }

    /**
     * For example, "BTC_USDT" becomes "markets/spot/detail?symbol=BTC_USDT". A null symbol yields
     * "symbol=null", because the template prints null, and the symbol is inserted without
     * encoding. Nothing is invoked while onDetailClick is null.
     */
    fun openDetail(symbol: String?) {
        val path = "markets/spot/detail?symbol=${symbol}"
        onDetailClick?.invoke(path)
    }

    companion object {
        fun create(parent: ViewGroup): RealTimeRankHolder {
            val binding = HolderRealTimeRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RealTimeRankHolder(binding)
        }
    }
}
