/*
 * Runs one of three follower-screen actions, chosen by the integer type, as a no-argument
 * callback: it unbinds a trader, applies a chosen nickname, or closes a position. Each branch
 * casts the fragment and item, so they must match the type or a ClassCastException is thrown.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.view.View
import com.velrivex.poloniex.domain.model.PositionEntity
import com.obvator.poloniex.main.futures.ralvovo.FuturesCTExt
import com.belbetor.common.BaseFragment
import kotlin.random.Random

/*
    0 - FuturesCTMyTraderFragment
    1 - FuturesCTBecomeTrader1Fragment
    else - FuturesCTFollowerPositionFragment
*/

class FuturesCTFollowerAction(
    private val fragment: BaseFragment<*, *>,
    private val item: Any,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type){
            0 -> {
                fragment as FuturesCTMyTraderFragment
                item as String
                // On success, MyTraderRefreshAction with type 0 runs. Errors go to the fragment's
                // default handler.
                fragment.viewModel.unbindTrader(
                    traderId = item,
                    onError = fragment.defaultOnError,
                    onSuccess = MyTraderRefreshAction(fragment, 0)
                )
            }
            1 -> {
                fragment as FuturesCTBecomeTrader1Fragment
                item as String
                fragment.binding.tvNickname.setText(item)
                fragment.binding.tvNickname.visibility = View.VISIBLE
                fragment.binding.tvNicknamePlaceholder.visibility = View.GONE
                fragment.nicknameBottomSheet?.close()
                fragment.binding.btnNext.isEnabled = true
                // The color must be stored before setLabel reads it with !!. The header shows the
                // nickname's first character, and first() throws on an empty string.
                fragment.color = FuturesCTExt.colors.random(Random)
                fragment.binding.headerView.setLabel(item.first(), fragment.color!!)
            }
            else -> {
                fragment as FuturesCTFollowerPositionFragment
                item as PositionEntity
                fragment.closePosition(item)
            }
        }
    }
}
