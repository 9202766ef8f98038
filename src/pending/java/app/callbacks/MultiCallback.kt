/*
 * Gathers several unrelated callbacks into one class that casts a single target to whatever type
 * the called interface needs. It covers an OkHttp EventListener factory, a click handler toggling
 * rows of an OrderShowSetDialog, a bottom-navigation handler that switches pages and logs
 * analytics, an RxJava Predicate routed by kind, and a Play services success listener. Calling an
 * interface whose expected type does not match the wrapped target throws ClassCastException. Only
 * test reads kind.
 */
package app.callbacks

import android.view.MenuItem
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrerex.core.extraction.barcode.scanner.GoogleVisionScanner
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.BottomNavigationControllerBinding
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationPagerAdapter
import com.obvator.poloniex.main.nts.markets.dialog.OrderShowSetDialog
import com.obvator.poloniex.main.nts.markettrades.ActionDispatcher
import com.obvator.poloniex.utils.DelayFunction
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.bottomnav.BottomNavigationMappers
import app.filters.ConditionFunction
import io.reactivex.functions.Predicate
import kotlin.time.a_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared listener whose behaviour depends on the wrapped [target];
 * [kind] selects which predicate [test] delegates to.
 */
class MultiCallback(val target: Any, val kind: Int) :
    Predicate<Any>,
    BaseQuickAdapter.OnItemClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    OnSuccessListener<Any> ,
    EventListener.Factory{

    /**
     * For each call, the target listener and that call are passed to Util.b, and whatever it
     * returns is used.
     */
    override fun create(call: Call): EventListener {
        val eventListener  = target as EventListener
        return Util.b(eventListener,call)
    }



    /**
     * Flips the select flag of the tapped row. The position indexes orderList directly, so an
     * out-of-range position throws.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (target as OrderShowSetDialog).apply {
            val mBean = orderList[position] as KlineShowTypeBean
            mBean.select = !mBean.select
            // Row ids other than 1–3 leave button_name empty in the tracked event.
            var content = ""
            when (mBean.id) {
                1 -> {
                    content = "Current_Commissions";
                }

                2 -> {
                    content = "Historical_Commissions";
                }

                3 -> {
                    content = "Current_Positon";
                }
            }
            // A list of exactly two rows is reported as Spot; any other size is reported as
            // Futures.
            val assetType = if (orderList.size == 2) "Spot" else "Futures";
            DataAnalysis.trackEvent(
                "appClick_Kline",  mapOf("asset_type" to assetType,"pair" to symbolName,"button_name" to content,"status" to if(mBean.select) "display" else "unDisplay")
            )
            // Redraws the whole list after the toggle. With a null adapter there is no redraw.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = target as BottomNavigationController
        // Without a binding, the selection is still accepted and tracked, but nothing navigates.
        if (controller.binding == null) {
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return true
        }
        // Customer fields are added only when logged in, and a missing KYC level or sign-up
        // country is sent as an empty string.
        val params = mutableMapOf<String, String>()
        params["isLogin"] = (controller.customerManager.customer != null).toString()
        params["locale"] = controller.preferences().getCurrentLanguage()
        val customer = controller.customerManager.customer
        if (customer != null) {
            params["polo_id"] = customer.uuid
            params["kyc_level"] = customer.kycInfo?.kycLevel ?: ""
            params["kyc_country"] = customer.accountInfo?.signCountry ?: ""
        }
        when (item.itemId) {
            R.id.navigation_futures -> {
                // Futures is checked against the literal index 3 and home against 0, while the
                // other tabs use adapter constants. Reselecting the page already shown neither
                // navigates nor logs homePage_tabBar_click.
                if ((controller.binding!! as BottomNavigationControllerBinding).viewPager.currentItem != 3) {
                    params["content"] = "futures"
                    controller.navigator().navigateTo(BottomNavigationScreen.Futures)
                    DataAnalysis.trackEvent("homePage_tabBar_click", params)
                }
            }

            R.id.navigation_home -> {
                if ((controller.binding!! as BottomNavigationControllerBinding).viewPager.currentItem != 0) {
                    params["content"] = "home"
                    controller.navigator().navigateTo(BottomNavigationScreen.Home)
                    DataAnalysis.trackEvent("homePage_tabBar_click", params)
                }
            }

            R.id.navigation_markets -> {
                if ((controller.binding!! as BottomNavigationControllerBinding).viewPager.currentItem
                    != BottomNavigationPagerAdapter.MARKETS) {
                    params["content"] = "markets"
                    controller.navigator().navigateTo(BottomNavigationScreen.Markets)
                    DataAnalysis.trackEvent("homePage_tabBar_click", params)
                }
            }

            R.id.navigation_trade -> {
                if ((controller.binding!! as BottomNavigationControllerBinding).viewPager.currentItem
                    != BottomNavigationPagerAdapter.TRADE) {
                    params["content"] = "spot"
                    controller.navigator().navigateTo(BottomNavigationScreen.Trade)
                    // Only the trade tab also hides the soft keyboard.
                    controller.activity?.let { ViewUtils.hideKeyboard(it) }
                    DataAnalysis.trackEvent("homePage_tabBar_click", params)
                }
            }

            R.id.navigation_wallet -> {
                if ((controller.binding!! as BottomNavigationControllerBinding).viewPager.currentItem
                    != BottomNavigationPagerAdapter.WALLET) {
                    params["content"] = "wallet"
                    controller.navigator().navigateTo(BottomNavigationScreen.Wallet)
                    DataAnalysis.trackEvent("homePage_tabBar_click", params)
                }
            }
        }
        // Runs for every item, including ids matched by no branch. Returning true marks the item
        // as selected.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    /**
     * Kind 0 uses a_2, kinds 1–7 use FilterFunction, 8–9 use ConditionFunction, and 10 uses
     * ActionDispatcher. Every other value, including negatives, uses BottomNavigationMappers. A
     * non-Boolean result from the target throws on the cast.
     */
    override fun test(item: Any): Boolean {
       return when(kind){

           0 -> (target as a_2).invoke(item) as Boolean

           1,2,3 -> (target as FilterFunction).invoke(item) as Boolean

            in 4 .. 7 -> (target as FilterFunction).invoke(item) as Boolean
           in 8..9 -> (target as ConditionFunction).invoke(item) as Boolean

           10 -> (target as ActionDispatcher).invoke(item) as Boolean

           else ->(target as BottomNavigationMappers).invoke(item) as Boolean
        }
    }

    /**
     * Hands the target, cast to DelayFunction, and the task result to GoogleVisionScanner.a.
     */
    override fun onSuccess(result: Any?) {
      GoogleVisionScanner.a(target as DelayFunction, result)
    }

}
