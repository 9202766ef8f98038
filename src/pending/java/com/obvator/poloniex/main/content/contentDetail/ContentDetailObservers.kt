package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects praise updates while [lifecycleOwner] is at least in [state] and
 * refreshes the like counter and icon.
 */
internal suspend fun ContentDetailFragment.observePraiseFlow(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<ContentPraise, Int>>
) = lifecycleOwner.repeatOnLifecycle(state) {
    // collectLatest cancels a still-running update when a newer pair arrives. repeatOnLifecycle
    // restarts collection each time the owner comes back to state.
    flow.collectLatest { data ->
        if (data.second == 1) {
            // A second value of 1 hands the whole update to updatePraise. Any other value updates
            // counter and icon here.
            updatePraise(data.first)
        } else {
            // A count of zero or below hides the counter and clears its text.
            if (data.first.praiseNum > 0) {
                binding.tvThumpUpNum.visibility = View.VISIBLE
                binding.tvThumpUpNum.text = data.first.praiseNum.toString()
            } else {
                binding.tvThumpUpNum.text = ""
                binding.tvThumpUpNum.visibility = View.GONE
            }
            if (data.first.praiseStatus == 1) {
                // !! throws if the current theme lacks this attribute.
                binding.tvThumpUpNum.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                binding.ivThumpUp.setImageResource(R.drawable.svg_news_detail_big_thump_up_liked)
            } else {
                binding.tvThumpUpNum.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text900)!!)
                binding.ivThumpUp.setImageResource(R.drawable.svg_news_detail_big_thump_up_unliked)
            }
        }
    }
}
