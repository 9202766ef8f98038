/*
 * Keeps the fragment's trader header in step with trader account info while the owner is at least
 * in the given lifecycle state. Each emitted info sets the name, a follower count and an avatar
 * built from the nickname's first character and a colour. Updates that arrive while the header is
 * not shown are dropped and are not replayed later.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.obvator.poloniex.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.collectTraderInfoOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<TraderAccountInfo>,
    fragment: FuturesCTFollowerCenterFragment
) {
    repeatOnLifecycle(state) {
        flow.collect { info ->
            // Only refresh the trader header while it is visible
            if (fragment.binding.traderInfoLayout.isShown) {
                fragment.binding.traderNameText.text = info.nickname

                val builder = SpannableStringBuilder()

                // Only the current count is coloured with the theme text colour, and the limit
                // suffix keeps the default colour. For example, 12 followers with a limit of 50
                // shows "12/50".
                val span = SpannableString(info.followerNum.toString())
                span.setForegroundColor(
                    fragment.requireContext(), fragment.requireContext()
                        .getThemeResourceId(R.attr.design_text900)
                )

                builder.append(span)
                builder.append("/" + info.followerLmt)
                fragment.binding.followerCountText.text = builder

                // first() throws NoSuchElementException if the nickname is empty.
                fragment.binding.traderAvatar.bindAvatar(info.nickname.first(), info.color)
            }
        }
    }
}
