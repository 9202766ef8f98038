/*
 * Shows a contract's latest trades in a list. An HTTP fetch fills the list first; on a soft
 * refresh with a non-empty result, a websocket stream then adds newer trades at the top. The list
 * is capped at maxDealCount, which onViewCreated computes from the activity's list height. For
 * example, a height of 600 px at density 2 gives (600 - 70) / 50 = 10.6, truncated to 10 rows.
 */
package com.cylabex.kumex.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.a0
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.websocket.WsDataHelper
import com.cylabex.sdk.websocket.WsRefreshable
import com.cylabex.utils.DimensionUtils.BooleanUtils
import com.cylabex.utils.DimensionUtils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 行情 - 最新成交
 */
class KuMexRecentFragment : BasePageFragment(), WsRefreshable {

    /** 新增最近成交最多展示多少个数据 */
    private var maxDealCount = 22

    /**
     * Casts the host activity on first use, so the fragment must be attached to a
     * KuMexMarketActivity before kuMexApi is read.
     */
    private val kuMexApi by lazy { (activity as KuMexMarketActivity).kuMexApi }

    private val mAdapter by lazy(RecentDealAdapterFactory)

    private var dealSubscription: Disposable? = null

    private val wsDataHelper = WsDataHelper(this)

    override fun getLayoutResId() = R.layout.bkumex_recycler_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headView = View.inflate(mContext, R.layout.bkumex_fragment_recent_deal, null)
        // The header's amount label is filled with the current contract's amount unit.
        mAdapter.addHeaderView(headView)
        headView.findViewById<TextView>(R.id.tv_amount).text = getString(R.string.amount_stub,
            KuMexDataManager.currentContract?.amountUnit)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(a0.d(12f), 0, a0.d(12f), 0)
        // 按列表可用高度计算可展示的成交条数
        maxDealCount = (((activity as KuMexMarketActivity).listHeight - BooleanUtils.dpToPx(mContext, 35)) /
            BooleanUtils.dpToPxFloat(mContext, 25f)).toInt()
        // The loading state stays until refreshData chooses either the empty or the content state.
        showLoading()
    }

    override fun loadData() {
        refreshData(true)
    }

    @SuppressLint("CheckResult")
    override fun refreshData(isSoft: Boolean) {
        if (BooleanUtils.isTrue(activity?.isFinishing)) return
        // The request asks for maxDealCount rows, and the subList below still trims a longer
        // reply, so the list never starts above the cap.
        kuMexApi.getRecentDeal(limit = maxDealCount)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ list ->
                when {
                    list.size > maxDealCount -> mAdapter.replaceData(list.subList(0, maxDealCount))
                    else -> mAdapter.replaceData(list)
                }
                // The check runs on the adapter after the replacement, so an empty reply shows the
                // empty state and makes no websocket subscription.
                if (mAdapter.data.isEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                    if (isSoft) {
                        subscribeRecentDeals()
                    }
                }
            }, RecentErrorPrinter)
    }

    fun subscribeRecentDeals() {
        // The previous deal stream is disposed before a new one is created, so repeated soft
        // refreshes do not stack streams.
        wsDataHelper.unsubscribeAll {
            dealSubscription?.dispose()
            dealSubscription = wsDataHelper.subscribe2(
                "/contractMarket/execution:%s", StringUtils.nullToEmpty(
                    KuMexDataManager.currentContract?.symbol))
                .filter(ExecutionTopicPredicate)
                .map(DealMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Drops pushes that are not newer than the top row. With a top sequence of
                    // 500, pushes of 500 or 499 are ignored and 501 is shown. This relies on the
                    // list holding at least one row, which refreshData guarantees before
                    // subscribing.
                    it.sequence > mAdapter.data[0].sequence
                }
                .subscribe({
                    mAdapter.data.add(0, it)
                    // Pushes new deals at the top and removes the bottom row once the size exceeds
                    // maxDealCount.
                    if (mAdapter.data.size > maxDealCount) {
                        // With maxDealCount 10 and 10 rows, a push makes 11 rows and the last one
                        // is removed, leaving 10.
                        mAdapter.remove(mAdapter.data.size - 1)
                    }
                    mAdapter.notifyDataSetChanged()
                }, DealErrorPrinter)
            // Also registers the stream with the base fragment's disposables.
            addDisposable(dealSubscription)
        }
    }

    override fun onUserVisible(isVisibleToUser: Boolean) {
        // Forwards visibility changes to the helper's subscriptions.
        wsDataHelper.updateSubscriptions(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
