/*
 * Pushes each TraderAccountInfo the flow emits into the follower config screen's header views: the
 * avatar label, the nickname, ROI, the share ratio, and the follower count shown as "num/limit".
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.databinding.FuturesCtFollowerConfigFragmentBinding
import kotlin.text.u
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private class TraderInfoCollector(
  private val flow: Flow<TraderAccountInfo>,
  private val fragment: FuturesCTFollowerConfigFragment
) {
  public suspend operator fun invoke(scope: CoroutineScope) {
    // collectLatest cancels an unfinished block when a newer value arrives. The binding is read
    // and cast on every line, so it must hold a FuturesCtFollowerConfigFragmentBinding while
    // collecting. Null profit or share rates are formatted as 0.0.
    this.flow.collectLatest {
      ((this.fragment.binding) as FuturesCtFollowerConfigFragmentBinding).ivAvatar.setLabel(it.nickname.u(),
          it.color)
      ((this.fragment.binding) as FuturesCtFollowerConfigFragmentBinding).tvNickname.setText(it.nickname)
      ((this.fragment.binding) as FuturesCtFollowerConfigFragmentBinding).tvRoi.setText(FormatUtils.formatPercentWithDigits(2,
          0, it.profitRate?.toDouble() ?: 0.0))
      ((this.fragment.binding) as FuturesCtFollowerConfigFragmentBinding).tvRatio.setText(FormatUtils.formatPercentWithDigits(2,
          0, it.shareProfitRate?.toDouble() ?: 0.0))
      ((this.fragment.binding) as FuturesCtFollowerConfigFragmentBinding).tvFollower.setText("${it.followerNum}/${it.followerLmt}")
    }
  }
}
