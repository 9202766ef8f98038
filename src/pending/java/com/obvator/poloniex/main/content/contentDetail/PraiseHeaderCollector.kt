/*
 * Keeps the header's praise count and icon in step with a flow of praise updates while the owner
 * is at least in the given lifecycle state. Each update first goes to itemCallback, if one is set,
 * and then redraws the count, icon and text color.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewsCommentReplyDetailFragment.collectHeaderPraise(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ContentPraise>
) {
    // Collection stops when the owner drops below the state and starts again when it returns to
    // it.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            itemCallback?.invoke(it)

            // The count shows only when it is positive, so a praiseNum of 0 hides the label.
            if (it.praiseNum > 0) {
                binding.praiseCount.visibility = View.VISIBLE
                binding.praiseCount.text = it.praiseNum.toString()
            } else {
                binding.praiseCount.visibility = View.GONE
            }

            // A praiseStatus of 1 means liked, and any other value gets the unliked look. The
            // color comes from the theme attribute, or from the fixed color when that lookup
            // returns null.
            if (it.praiseStatus == 1) {
                binding.praiseIcon.setImageResource(R.drawable.ic_home_liked)
                binding.praiseCount.setTextColor(
                    SdkHelpers.getThemeColorOrNull(
                        R.attr.design_greenLine,
                        binding.root,
                        "getContext(...)"
                    ) ?: binding.root.context.getColor(R.color.design_GRN900)
                )
            } else {
                binding.praiseIcon.setImageResource(R.drawable.ic_home_like)
                binding.praiseCount.setTextColor(
                    SdkHelpers.getThemeColorOrNull(
                        R.attr.design_text900,
                        binding.root,
                        "getContext(...)"
                    ) ?: binding.root.context.getColor(R.color.design_GRY900)
                )
            }
        }
    }
}
