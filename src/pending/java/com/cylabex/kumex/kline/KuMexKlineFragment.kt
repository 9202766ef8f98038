/*
 * Hosts a kline chart child fragment and keeps its interval and indicators in step with the user's
 * choices and with the values stored in KlineConstants. Tab selections, minute-popup picks and
 * resume refreshes all push codes into one BehaviorSubject. After a 200 ms debounce, the
 * subscriber saves the interval when the code is -1 or a view id, then has the child fragment
 * select the stored kline type. Indicator choices come from radio groups in a second popup, which
 * persist the choice, forward it to the child fragment and send analytics. onResume reads the
 * stored type and indicators back into the tabs and popups.
 */
package com.cylabex.kumex.kline

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.children
import com.blankj.utilcode.util.a0
import com.blankj.utilcode.util.l
import com.blankj.utilcode.util.z
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.coin.KlineConstants
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.event.AnalyticsEvents
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.resources.widget.flyco.CommonTabLayout
import com.cylabex.resources.widget.flyco.listener.OnTabSelectListener
import com.cylabex.resources.widget.flyco.listener.TabEntity
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.utils.ext.onClick
import com.zyyoona7.popup.EasyPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class KuMexKlineFragment : com.cylabex.sdk.base.ui.BasePageFragment() {

    /**
     * The host activity must implement this, because symbolLazy casts the activity to it on first
     * use.
     */
    interface IKlineFragmentProvider {
        val klineType: Int
        val symbol3: String
    }

    // 用户选择切换 tab 时可能频率比较快,debounce 处理.
    // -1: tab selected, -100: refresh only
    private val klineSubject = BehaviorSubject.create<Int>()

    /**
     * Wraps one title from the tab title array; both icon getters return 0.
     */
    @Keep
    class CommonTabEntity(private val title: String) : TabEntity {
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int = 0

        override fun getTabUnselectedIcon(): Int = 0
    }

    /**
     * Lazy, so the activity is read only on first access, after the fragment is attached.
     */
    private val symbolLazy = lazy {
        (activity as IKlineFragmentProvider).symbol3
    }

    private val requireSymbol by symbolLazy

    /**
     * Created once from the stored kline type and symbol. The container, both popups' listeners
     * and the debounced subscriber all work on this same instance.
     */
    private val childFragmentLazy = lazy {
        KuMexKlineChildFragment.newInstance(KlineConstants.getKlineType(), false, requireSymbol)
    }
    private val requireChildFragment by childFragmentLazy

    // 1min, 5min, 15min, 30min, 60min, 2hour, 4hour
    private val minutePopupLazy = lazy {
        EasyPopup.X()
            .O(mContext, R.layout.bkumex_popup_kline_minutes)
            .T(z.c())
            .Q(a0.a(96f))
            .S(true).p().apply {
                initMinuteView(this.z())
            }
    }
    private val requireMinutePopup by minutePopupLazy

    // main & child indicator
    private val quotaPopupLazy = lazy {
        EasyPopup.X()
            .O(activity, R.layout.bkumex_popup_kline_quota)
            .T(z.c())
            .S(true)
            .p().apply {
                initIndicatorView(this.z())
            }
    }

    private val requireQuotaPopup by quotaPopupLazy

    // True while onResume restores the stored indicators, so the listeners skip click tracking.
    private var syncingIndicators = false

    /**
     * Error handler for the debounced subscription: the error is printed, and after it the
     * subscription delivers nothing more.
     */
    private object StackTracePrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) = t.printStackTrace()
    }

    /**
     * Maps the stored main indicator 0, 1 or 2 to its radio id; any other stored value gives -1,
     * read by onResume as hidden. It is the inverse of the mapping in the rb_main listener.
     */
    private val mainIndicatorId
        get() = when (KlineConstants.getMainIndicator()) {
            0 -> R.id.tv_kline_ma
            1 -> R.id.tv_kline_ema
            2 -> R.id.tv_kline_boll
            else -> -1
        }

    /**
     * Same scheme for the sub indicator, inverse of the rb_no_main listener mapping.
     */
    private val subIndicatorId
        get() = when (KlineConstants.getSubIndicator()) {
            0 -> R.id.tv_kline_macd
            1 -> R.id.tv_kline_kdj
            2 -> R.id.tv_kline_rsi
            else -> -1
        }

    /**
     * Positions 4 to 10 map to the seven minute text views; any other position falls back to the
     * 1min id.
     */
    private fun getTabIdForPosition(realPosition: Int) = when (realPosition) {
        4 -> R.id.tv_kline_1min
        5 -> R.id.tv_kline_5min
        6 -> R.id.tv_kline_15min
        7 -> R.id.tv_kline_30min
        8 -> R.id.tv_kline_60min
        9 -> R.id.tv_kline_2hour
        10 -> R.id.tv_kline_4hour
        else -> R.id.tv_kline_1min
    }

    override fun getLayoutId(): Int = R.layout.bkumex_fragment_kline_main

    override fun onResume() {
        super.onResume()

        // -100 is below -1, so the subscriber skips updateKlineInterval and only re-points the
        // child at the stored type.
        klineSubject.onNext(-100)

        // 当前分类
        syncKlineTabs()

        // 主指标, 子指标
        syncingIndicators = true
        // Setting isChecked fires the RadioGroup listener, which stores the same value again and
        // updates the child; a stored -1 instead runs the hide handler through performClick.
        if (mainIndicatorId != -1) requireQuotaPopup.z().findViewById<RadioButton>(mainIndicatorId).isChecked = true
        else requireQuotaPopup.z().findViewById<TextView>(R.id.tv_hide_main).performClick()

        if (subIndicatorId != -1) requireQuotaPopup.z().findViewById<RadioButton>(subIndicatorId).isChecked = true
        else requireQuotaPopup.z().findViewById<TextView>(R.id.tv_hide_no_main).performClick()
        // Reset only after both groups are restored, so later user choices are tracked again.
        syncingIndicators = false
    }

    // Positions from 4 on are the minute entries behind the last tab
    private fun syncKlineTabs() {

        // Inverse of updateKlineInterval: type 0 gives tab 0, types 9 and 10 give tabs 2 and 3,
        // and types 1 to 7 give positions 4 to 10. Type 8 and any unknown type fall to tab 1. For
        // example, type 3 gives position 6.
        val realPosition = when (KlineConstants.getKlineType()) {
            0 -> 0
            1 -> 4
            2 -> 5
            3 -> 6
            4 -> 7
            5 -> 8
            6 -> 9
            7 -> 10
            9 -> 2
            10 -> 3
            else -> 1
        }

        val klineTabs = requireView().findViewById<CommonTabLayout>(R.id.kline_tablayout)
        // With five tabs, any position of 4 or more selects tab 4 and labels it with the matching
        // minute text; type 3, for example, labels it with the tv_kline_15min text.
        if (realPosition >= klineTabs.tabCount - 1) {
            klineTabs.currentTab = klineTabs.tabCount - 1

            val currentChildTextView = requireMinutePopup.z().findViewById<TextView>(getTabIdForPosition(realPosition))
            klineTabs.setLastText(currentChildTextView.text.toString())

            // Another -100, so the child is re-pointed at the stored type without the type being
            // rewritten.
            klineSubject.onNext(-100)

        } else {
            klineTabs.currentTab = realPosition
        }
    }

    /**
     * Walks two levels, the ViewGroup children of rb_main and then their TextView children, and
     * gives each text view a click handler.
     */
    private fun initMinuteView(contentView: View) {
        val viewHolder = BaseViewHolder(contentView)
        viewHolder.getView<ViewGroup>(R.id.rb_main).children.forEach { rbItem ->
            if (rbItem is ViewGroup) {
                rbItem.children.forEach { tv ->
                    if (tv is TextView) {
                        tv.onClick {
                            requireMinutePopup.y()
                            val klineTabs = requireView().findViewById<CommonTabLayout>(R.id.kline_tablayout)
                            klineTabs.currentTab = klineTabs.tabCount - 1
                            klineTabs.setLastText(tv.text.toString())
                            // The view id goes through the subject instead of being saved here, so
                            // rapid picks within 200 ms collapse into the last one.
                            klineSubject.onNext(tv.id)
                        }
                    }
                }
            }
        }
    }

    private fun updateKlineInterval(checkedId: Int) {
        // -1 means a composite tab was selected, so the type comes from the current tab index.
        if (checkedId == -1) {
            val tab = requireView().findViewById<CommonTabLayout>(R.id.kline_tablayout).currentTab
            // Tabs 1, 2 and 3 map to types 8, 9 and 10; tab 0 and any other index map to 0.
            val period = when (tab) {
                1 -> 8
                2 -> 9
                3 -> 10
                else -> 0
            }
            KlineConstants.setKlineType(period)
            return
        }
        // Minute ids map to types 1 to 7; an unknown id falls back to 1.
        val period = when (checkedId) {
            R.id.tv_kline_1min -> 1
            R.id.tv_kline_5min -> 2
            R.id.tv_kline_15min -> 3
            R.id.tv_kline_30min -> 4
            R.id.tv_kline_60min -> 5
            R.id.tv_kline_2hour -> 6
            R.id.tv_kline_4hour -> 7
            else -> 1
        }
        KlineConstants.setKlineType(period)
    }

    private fun initIndicatorView(contentView: View) {
        val viewHolder = BaseViewHolder(contentView)
        viewHolder.getView<RadioGroup>(R.id.rb_main)
            .setOnCheckedChangeListener { radioGroup, i ->
                requireQuotaPopup.y()
                // i is the checked radio id. RadioGroup.clearCheck reports -1, which is stored as
                // -1.
                requireChildFragment.setMainIndicator(i)
                KlineConstants.setMainIndicator(
                    when (i) {
                        R.id.tv_kline_ma -> 0
                        R.id.tv_kline_ema -> 1
                        R.id.tv_kline_boll -> 2
                        else -> {
                            -1
                        }
                    }
                )

                val events = ServiceRouter.getService(IKuMexProxy::class.java)
                // Tracking is skipped while onResume is restoring the stored choice.
                if (!syncingIndicators) events.analyticsProvider?.track(
                    AnalyticsEvents.IndicatorClickEvent(
                        when (i) {
                            R.id.tv_kline_ma -> "ma"
                            R.id.tv_kline_ema -> "ema"
                            R.id.tv_kline_boll -> "boll"
                            R.id.tv_hide_main -> "hide"
                            else -> ""
                        }
                    )
                )
            }

        viewHolder.getView<RadioGroup>(R.id.rb_no_main).setOnCheckedChangeListener { group, i ->
            requireQuotaPopup.y()
            requireChildFragment.setChildIndicator(i)

            KlineConstants.setSubIndicator(
                when (i) {
                    R.id.tv_kline_macd -> 0
                    R.id.tv_kline_kdj -> 1
                    R.id.tv_kline_rsi -> 2
                    else -> {
                        -1
                    }
                }
            )

            // Same guard as the main group; a cleared group reports an empty label.
            if (!syncingIndicators) ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.track(
                AnalyticsEvents.IndicatorClickEvent(
                    when (i) {
                        R.id.tv_kline_macd -> "macd"
                        R.id.tv_kline_kdj -> "kdj"
                        R.id.tv_kline_rsi -> "rsi"
                        R.id.tv_hide_no_main -> "hide"
                        else -> ""
                    }
                )
            )
        }

        // clearCheck fires the rb_main listener with -1 first. This handler then stores -1 again
        // and calls updateMainIndicator(true).
        viewHolder.setOnClickListener(R.id.tv_hide_main) {
            requireQuotaPopup.y()
            viewHolder.getView<RadioGroup>(R.id.rb_main).clearCheck()
            requireChildFragment.updateMainIndicator(true)
            KlineConstants.setMainIndicator(-1)
        }

        // Mirror of the main hide handler; it passes false to updateMainIndicator and clears the
        // sub indicator.
        viewHolder.setOnClickListener(R.id.tv_hide_no_main) {
            requireQuotaPopup.y()
            viewHolder.getView<RadioGroup>(R.id.rb_no_main).clearCheck()
            requireChildFragment.updateMainIndicator(false)
            KlineConstants.setSubIndicator(-1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // == container
        l.a(childFragmentManager, requireChildFragment, R.id.fl_container)
        // The container height is z.b() less a0.a(330f) less the proxy's navHeight.
        requireView().findViewById<FrameLayout>(R.id.fl_container).layoutParams.height =
            z.b() - a0.a(330f) - (com.cylabex.router.core.ServiceRouter.getService(com.cylabex.kumex.service.IKuMexProxy::class.java).navHeight)

        l.i(requireChildFragment)

        // == indicator popup
        val tabQuota = requireView().findViewById<LinearLayout>(R.id.ll_tab_quota)
        // Shows the popup anchored to this tab only when G() returns false.
        tabQuota.onClick {
            if (!requireQuotaPopup.G()) {
                requireQuotaPopup
                    .V(tabQuota, 2, 0, 0, a0.a(8.5f))
            }
        }

        // == tab
        val tabDataList = ArrayList<TabEntity>()
        // The same string array is indexed by position for analytics, so its order must match the
        // tabs.
        resources.getStringArray(R.array.kucoin_kline_composite_tab_titles).forEach {
            tabDataList.add(CommonTabEntity(it))
        }
        val klineTabs = requireView().findViewById<com.cylabex.resources.widget.flyco.CommonTabLayout>(R.id.kline_tablayout)
        klineTabs.setLastMoreEnable(true)
        klineTabs.setTabData(tabDataList)
        klineTabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // -1 makes the subscriber derive the interval from the now-current tab.
                klineSubject.onNext(-1)
                ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.track(
                    AnalyticsEvents.TabClickEvent(
                        resources.getStringArray(R.array.kucoin_kline_composite_tab_titles)[position].toLowerCase()
                    )
                )
            }

        })
        // Tapping the last tab opens the minute popup, anchored to ll_tab_quota with the same
        // offsets as the indicator popup.
        klineTabs.setOnLastClick {
            if (!requireMinutePopup.G()) {
                requireMinutePopup.V(requireView().findViewById<LinearLayout>(R.id.ll_tab_quota), 2, 0, 0, a0.a(8.5f))
            }
        }

        // == debounced klineSubject
        addDisposable(
            klineSubject.debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only -1 and view ids save an interval; resource ids are positive, so
                        // they pass this check.
                        if (it >= -1) {
                            updateKlineInterval(it)
                        }
                        // Runs for every code, -100 included, so a refresh still re-syncs the
                        // child with KlineConstants.
                        requireChildFragment.selectTab(KlineConstants.getKlineType())
                    },
                    StackTracePrinter
                )
        )
    }

    /**
     * Adds nothing to the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
