/*
 * Home screen holder that hosts a pager of recommendations with a page indicator and forwards
 * every action the pager adapter emits to navigator.
 */
package com.obvator.poloniex.main.home.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvator.poloniex.databinding.HomeRecommendControllerBinding
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeAdapterCallback
import com.obvator.poloniex.main.newhome.recommend.HomeRecommendPagerAdapter

/**
 * 首页推荐 ViewHolder
 */
class RecommendHolder(
    internal val binding: HomeRecommendControllerBinding,
) : BaseHomeHolder(binding.root) {

    val pagerAdapter = HomeRecommendPagerAdapter()

    var navigator: HomeAdapterCallback? = null

    init {
        binding.viewPager2.adapter = pagerAdapter
        // The indicator is bound after the adapter is set on the pager.
        binding.indicator.bindWithViewPager(binding.viewPager2)

        // Subscribed once for the holder's life; actions arriving while navigator is null are
        // dropped.
        pagerAdapter.actionDispatcher.subscribe { event ->
            navigator?.invoke(event)
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent so the RecyclerView can attach the root itself.
         */
        fun create(parent: ViewGroup): RecommendHolder {
            return RecommendHolder(
                binding = HomeRecommendControllerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }
}
