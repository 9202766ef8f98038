/*
 * Builds a FragmentCreateFuturesGridBinding by inflating the futures grid layout and finding each
 * child view by its ID. The inflated root is added to the parent only when asked. Every listed ID
 * is then resolved through findRequiredView, which throws a NullPointerException naming the
 * missing resource if a lookup fails. All views are resolved before the binding constructor runs,
 * so a layout that lacks any of them fails before a partial binding exists. The views are passed
 * to the constructor by position, so the argument order must match the binding's declared
 * parameter order.
 */
package com.obvator.poloniex.main.strategy.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.DesignSeekBar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentCreateFuturesGridBinding

internal object FuturesGridBindingInflater {
    /**
     * Follows the usual binding inflate signature. When attach is true, parent must be non-null,
     * or the !! below throws before any view is looked up.
     */
    operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentCreateFuturesGridBinding {
        // Inflates with attachToRoot set to false so that the return value is the layout root
        // itself and not the parent. Attaching to the parent is done by hand just below.
        val root: View = inflater.inflate(R.layout.fragment_create_futures_grid, parent, false)
        if (attach) {
            parent!!.addView(root)
        }
        // Local helper: findChildViewById searches this view's descendants for the ID. A null
        // result is turned into an exception that carries the full resource name, so the missing
        // view can be identified.
        fun <T : View> View.findRequiredView(id: Int): T {
            return ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
        // Views the binding keeps no field for are still required to be present, in layout order.
        val btnCreate: Button = root.findRequiredView(R.id.btn_create)
        val cbAgreement: CheckBox = root.findRequiredView(R.id.cb_agreement)
        val dividerMid: View = root.findRequiredView(R.id.divider_mid)
        val etAmount: EditText = root.findRequiredView(R.id.et_amount)
        // Field names do not always match ID names; here etNum is bound to R.id.et_number, so
        // check the ID when editing these lines.
        val etNum: EditText = root.findRequiredView(R.id.et_number)
        val etPriceMax: EditText = root.findRequiredView(R.id.et_price_max)
        val etPriceMin: EditText = root.findRequiredView(R.id.et_price_min)
        val groupAdvance: Group = root.findRequiredView(R.id.group_advance)
        val groupEstLiqShort: Group = root.findRequiredView(R.id.group_est_liq_short)
        val ivAdvanceArrow: ImageView = root.findRequiredView(R.id.iv_advance_arrow)
        val layoutAdvanceTitle: ConstraintLayout = root.findRequiredView(R.id.layout_advance_title)
        val layoutAgreement: LinearLayout = root.findRequiredView(R.id.layout_agreement)
        root.findRequiredView<ConstraintLayout>(R.id.layout_input_amount)
        root.findRequiredView<ConstraintLayout>(R.id.layout_input_number)
        val seekAmount: DesignSeekBar = root.findRequiredView(R.id.seek_amount)
        val switchRank: BasicSwitchView = root.findRequiredView(R.id.switch_rank)
        root.findRequiredView<TextView>(R.id.tv_advance_title)
        val tvAgreement: TextView = root.findRequiredView(R.id.tv_agreement)
        val tvAiParam: TextView = root.findRequiredView(R.id.tv_ai_param)
        val tvAmountError: TextView = root.findRequiredView(R.id.tv_amount_error)
        val tvAmountLeverage: TextView = root.findRequiredView(R.id.tv_amount_leverage)
        root.findRequiredView<TextView>(R.id.tv_amount_title)
        val tvAvailable: TextView = root.findRequiredView(R.id.tv_available)
        root.findRequiredView<TextView>(R.id.tv_available_title)
        val tvEstLiq: TextView = root.findRequiredView(R.id.tv_est_liq)
        // The second estimated-liquidation views are bound to the _short IDs and pair with
        // groupEstLiqShort above.
        val tvEstLiq2: TextView = root.findRequiredView(R.id.tv_est_liq_short)
        val tvEstLiqTitle2: TextView = root.findRequiredView(R.id.tv_est_liq_short_title)
        val tvEstLiqTitle: TextView = root.findRequiredView(R.id.tv_est_liq_title)
        val tvNumError: TextView = root.findRequiredView(R.id.tv_num_error)
        root.findRequiredView<TextView>(R.id.tv_num_title)
        val tvPriceError: TextView = root.findRequiredView(R.id.tv_price_error)
        val tvPriceTitle: TextView = root.findRequiredView(R.id.tv_price_title)
        val tvProfitRate: TextView = root.findRequiredView(R.id.tv_profit_rate)
        val tvProfitRateTitle: TextView = root.findRequiredView(R.id.tv_profit_rate_title)
        root.findRequiredView<TextView>(R.id.tv_rank_title)
        val tvRunType: TextView = root.findRequiredView(R.id.tv_run_type)
        val tvStop: TextView = root.findRequiredView(R.id.tv_stop)
        val tvStopTitle: TextView = root.findRequiredView(R.id.tv_stop_title)
        val tvTrigger: TextView = root.findRequiredView(R.id.tv_trigger)
        root.findRequiredView<TextView>(R.id.tv_trigger_title)
        val tvTypeLong: TextView = root.findRequiredView(R.id.tv_type_long)
        val tvTypeMid: TextView = root.findRequiredView(R.id.tv_type_mid)
        val tvTypeShort: TextView = root.findRequiredView(R.id.tv_type_short)
        // The root cast throws a ClassCastException if the layout's top element is not a
        // ConstraintLayout. Because the arguments are positional, any field that is added or
        // reordered in the binding needs the same change here.
        return FragmentCreateFuturesGridBinding(
            root as ConstraintLayout,
            btnCreate,
            cbAgreement,
            dividerMid,
            etAmount,
            etNum,
            etPriceMax,
            etPriceMin,
            groupAdvance,
            groupEstLiqShort,
            ivAdvanceArrow,
            layoutAdvanceTitle,
            layoutAgreement,
            seekAmount,
            switchRank,
            tvAgreement,
            tvAiParam,
            tvAmountError,
            tvAmountLeverage,
            tvAvailable,
            tvEstLiq,
            tvEstLiq2,
            tvEstLiqTitle2,
            tvEstLiqTitle,
            tvNumError,
            tvPriceError,
            tvPriceTitle,
            tvProfitRate,
            tvProfitRateTitle,
            tvRunType,
            tvStop,
            tvStopTitle,
            tvTrigger,
            tvTypeLong,
            tvTypeMid,
            tvTypeShort,
        )
    }
}
