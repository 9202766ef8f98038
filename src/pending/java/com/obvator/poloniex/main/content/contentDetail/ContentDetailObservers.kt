/*
 * Collects the content detail screen's state and effect flows inside repeatOnLifecycle and applies
 * each value to the fragment's binding and comment adapter. Each collector restarts its block
 * whenever the owner reaches the given state and is cancelled when the owner falls below it.
 * collectLatest drops the work for a value once a newer one arrives. Effects become short toasts,
 * loading flags switch between the loading view and the content, and praise pairs update the like
 * count and icon.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.ContentEffect
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.news.ContentPraise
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
    // A pair whose second value is 1 is handed to updatePraise unchanged; any other value updates
    // the counter and icon inline here.
    flow.collectLatest { data ->
        if (data.second == 1) {
            updatePraise(data.first)
        } else {
            // A count of zero or less hides the counter and clears its text. For example,
            // praiseNum 0 shows nothing, while 12 shows "12".
            if (data.first.praiseNum > 0) {
                binding.tvThumpUpNum.visibility = View.VISIBLE
                binding.tvThumpUpNum.text = data.first.praiseNum.toString()
            } else {
                binding.tvThumpUpNum.text = ""
                binding.tvThumpUpNum.visibility = View.GONE
            }
            if (data.first.praiseStatus == 1) {
                // The !! throws if the theme does not resolve the attribute, so the active theme
                // must define both design_greenLine and design_text900.
                binding.tvThumpUpNum.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                binding.ivThumpUp.setImageResource(R.drawable.svg_news_detail_big_thump_up_liked)
            } else {
                binding.tvThumpUpNum.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_text900)!!)
                binding.ivThumpUp.setImageResource(R.drawable.svg_news_detail_big_thump_up_unliked)
            }
        }
    }
}

suspend fun ContentDetailFragment.collectEffects(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ContentEffect>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            handleContentEffect(it)
        }
    }
}

suspend fun ContentDetailFragment.collectCommentFlag(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // Only stores the flag on the adapter; nothing here triggers a redraw of its items.
            commentAdapter.commentFlag = it
        }
    }
}

suspend fun ContentDetailFragment.collectLoadingState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            setLoadingState(it)
        }
    }
}

// 로딩상태
private fun ContentDetailFragment.setLoadingState(loading: Boolean) {
    // The loading view is always shown in the opposite state to the content and bottom containers,
    // never alongside them.
    if (loading) {
        binding.loadingView.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
    } else {
        binding.loadingView.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        binding.bottomContainer.visibility = View.VISIBLE
    }
}

private fun ContentDetailFragment.handleContentEffect(effect: ContentEffect) {

    when (effect) {
        is ContentEffect.CommentDeleteSuccessEffect -> {
            PoloToast.show(
                binding.rootView.context,
                binding.rootView.context.getString(R.string.deleted_successfully),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
        }
        is ContentEffect.CommentSaveSuccessEffect -> {
            PoloToast.show(
                binding.rootView.context,
                binding.rootView.context.getString(R.string.comment_success),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
        }
        is ContentEffect.ToastErrorEffect -> {
            // An empty message falls back to the no_network string, so an empty message is not
            // shown as blank text.
            PoloToast.show(
                binding.rootView.context,
                effect.message.ifEmpty { binding.rootView.context.getString(R.string.no_network) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
    }
}
