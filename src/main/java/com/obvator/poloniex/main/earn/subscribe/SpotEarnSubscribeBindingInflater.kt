/*
 * Builds the view binding for the spot earn subscribe controller layout by hand, in the way
 * generated ViewBinding code does. A function-typed object receives the inflater, an optional
 * parent and an attach flag. It inflates the layout without attaching it and adds the view to the
 * parent only when asked. It then resolves each child view by ID, and any missing child aborts
 * with an exception that names the resource. The constructor receives only the children it keeps,
 * and the root view must be a ConstraintLayout because it is cast before construction.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.LoadingButton
import com.velrivex.design.view.StepView
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding
import com.obvator.poloniex.widget.EarnTierRateView

/**
 * Resolves a descendant by ID through ViewBindings.findChildViewById, and the caller picks T
 * through its declared variable type or an explicit type argument. A null result becomes a
 * NullPointerException whose message carries the full resource name from
 * resources.getResourceName, so a layout that lost a view fails with a readable cause instead of a
 * later null dereference.
 */
private fun <T : View> View.requireChild(@IdRes id: Int): T {
  return ViewBindings.findChildViewById<T>(this, id)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}

/**
 * Implementing the function type lets this object be passed wherever a (LayoutInflater,
 * ViewGroup?, Boolean) -> SpotEarnSubscribeControllerBinding factory is expected, and it is called
 * like a function.
 */
internal object SpotEarnSubscribeBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> SpotEarnSubscribeControllerBinding {

  /**
   * Mirrors the argument order of a generated binding's inflate(inflater, parent, attachToParent)
   * method.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): SpotEarnSubscribeControllerBinding {
    // Passing false keeps inflate returning the inflated root rather than the parent, while a
    // non-null parent still supplies the root's layout params. Attaching is done separately below.
    val view = inflater.inflate(R.layout.spot_earn_subscribe_controller, parent, false)
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException before any
      // child lookup runs.
      parent!!.addView(view)
    }
    // Views that are only checked for presence are not kept in the binding.
    val amountAllBtn: AppCompatButton = view.requireChild(R.id.amount_all_btn)
    val amountErrorMessage: TextView = view.requireChild(R.id.amount_error_message)
    val amountInput: EditText = view.requireChild(R.id.amount_input)
    val amountInputContainer: LinearLayout = view.requireChild(R.id.amount_input_container)
    val amountUnit: TextView = view.requireChild(R.id.amount_unit)
    val autoSubscribe: BasicSwitchView = view.requireChild(R.id.auto_subscribe)
    val btnSubscribe: LoadingButton = view.requireChild(R.id.btn_subscribe)
    val cbAgreement: CheckBox = view.requireChild(R.id.cb_agreement)
    val groupFlexDate: Group = view.requireChild(R.id.group_flex_date)
    val groupFlexiMax: Group = view.requireChild(R.id.group_flexi_max)
    val groupFlexible: Group = view.requireChild(R.id.group_flexible)
    val ibBack: ImageButton = view.requireChild(R.id.ib_back)
    val inputLine: View = view.requireChild(R.id.input_line)
    val ivCouponArrow: ImageView = view.requireChild(R.id.iv_coupon_arrow)
    val ivIcon: ShapeableImageView = view.requireChild(R.id.iv_icon)
    val layoutAgreement: ConstraintLayout = view.requireChild(R.id.layout_agreement)
    val layoutBottom: LinearLayout = view.requireChild(R.id.layout_bottom)
    val layoutCoupon: ConstraintLayout = view.requireChild(R.id.layout_coupon)
    // This lookup still throws when layout_toolbar is absent, so removing that view from the
    // layout breaks inflation even though no code can reach it through the binding.
    view.requireChild<ConstraintLayout>(R.id.layout_toolbar)
    val line1: View = view.requireChild(R.id.line1)
    val line2: View = view.requireChild(R.id.line2)
    val line3: View = view.requireChild(R.id.line3)
    val line5: View = view.requireChild(R.id.line5)
    val listItem: RecyclerView = view.requireChild(R.id.list_item)
    val listRedeemRate: RecyclerView = view.requireChild(R.id.list_redeem_rate)
    val redeemTierRateView: EarnTierRateView = view.requireChild(R.id.redeem_tier_rate_view)
    val round1: View = view.requireChild(R.id.round1)
    val round2: View = view.requireChild(R.id.round2)
    val round3: View = view.requireChild(R.id.round3)
    val round4: View = view.requireChild(R.id.round4)
    val round5: View = view.requireChild(R.id.round5)
    val round6: View = view.requireChild(R.id.round6)
    val scrollView: ScrollView = view.requireChild(R.id.scroll_view)
    val stepView: StepView = view.requireChild(R.id.step_view)
    val tvAgreement: TextView = view.requireChild(R.id.tv_agreement)
    val tvAmountTitle: TextView = view.requireChild(R.id.tv_amount_title)
    val tvAutoSubscribe: TextView = view.requireChild(R.id.tv_auto_subscribe)
    val tvAvaliable: TextView = view.requireChild(R.id.tv_avaliable)
    view.requireChild<TextView>(R.id.tv_avaliable_title)
    val tvBuyAmount: TextView = view.requireChild(R.id.tv_buy_amount)
    val tvCountDown: TextView = view.requireChild(R.id.tv_count_down)
    val tvCoupon: TextView = view.requireChild(R.id.tv_coupon)
    val tvCouponTip: TextView = view.requireChild(R.id.tv_coupon_tip)
    val tvCouponTitle: TextView = view.requireChild(R.id.tv_coupon_title)
    val tvCurrent: TextView = view.requireChild(R.id.tv_current)
    val tvCurrentTitle: TextView = view.requireChild(R.id.tv_current_title)
    val tvDurationTitle: TextView = view.requireChild(R.id.tv_duration_title)
    val tvEarnCalc: TextView = view.requireChild(R.id.tv_earn_calc)
    val tvEndDate: TextView = view.requireChild(R.id.tv_end_date)
    view.requireChild<TextView>(R.id.tv_end_date_title)
    val tvFlexibleTip: TextView = view.requireChild(R.id.tv_flexible_tip)
    val tvIntetset: TextView = view.requireChild(R.id.tv_intetset)
    view.requireChild<TextView>(R.id.tv_intetset_tip)
    val tvIntetsetTitle: TextView = view.requireChild(R.id.tv_intetset_title)
    val tvKYC: TextView = view.requireChild(R.id.tv_kyc)
    val tvNewUserProductTip: TextView = view.requireChild(R.id.tv_new_user_product_tip)
    val tvPayDate: TextView = view.requireChild(R.id.tv_pay_date)
    view.requireChild<TextView>(R.id.tv_pay_date_title)
    val tvPeriod: TextView = view.requireChild(R.id.tv_period)
    val tvPeriodTitle: TextView = view.requireChild(R.id.tv_period_title)
    val tvQuota: TextView = view.requireChild(R.id.tv_quota)
    val tvQuotaTitle: TextView = view.requireChild(R.id.tv_quota_title)
    val tvRedeemTierRateTitle: TextView = view.requireChild(R.id.tv_redeem_tier_rate_title)
    val tvRedemptionDate: TextView = view.requireChild(R.id.tv_redemption_date)
    view.requireChild<TextView>(R.id.tv_redemption_date_title)
    val tvSubscribeDate: TextView = view.requireChild(R.id.tv_subscribe_date)
    view.requireChild<TextView>(R.id.tv_subscribe_date_title)
    // Like the other discarded lookups, tv_summary is typed as TextView only at this call, and the
    // result is dropped straight away.
    view.requireChild<TextView>(R.id.tv_summary)
    val tvTierRateTitle: TextView = view.requireChild(R.id.tv_tier_rate_title)
    val tvTitleCoin: TextView = view.requireChild(R.id.tv_title_coin)
    val tvValueDate: TextView = view.requireChild(R.id.tv_value_date)
    view.requireChild<TextView>(R.id.tv_value_date_title)
    // The root must be a ConstraintLayout or this cast fails with a ClassCastException. The views
    // are passed by position, so their order must match the constructor's parameter order exactly.
    // Swapping two views of the same type, such as two TextViews, would still compile and would
    // bind the wrong widgets.
    return SpotEarnSubscribeControllerBinding(
        view as ConstraintLayout,
        amountAllBtn,
        amountErrorMessage,
        amountInput,
        amountInputContainer,
        amountUnit,
        autoSubscribe,
        btnSubscribe,
        cbAgreement,
        groupFlexDate,
        groupFlexiMax,
        groupFlexible,
        ibBack,
        inputLine,
        ivCouponArrow,
        ivIcon,
        layoutAgreement,
        layoutBottom,
        layoutCoupon,
        line1,
        line2,
        line3,
        line5,
        listItem,
        listRedeemRate,
        redeemTierRateView,
        round1,
        round2,
        round3,
        round4,
        round5,
        round6,
        scrollView,
        stepView,
        tvAgreement,
        tvAmountTitle,
        tvAutoSubscribe,
        tvAvaliable,
        tvBuyAmount,
        tvCountDown,
        tvCoupon,
        tvCouponTip,
        tvCouponTitle,
        tvCurrent,
        tvCurrentTitle,
        tvDurationTitle,
        tvEarnCalc,
        tvEndDate,
        tvFlexibleTip,
        tvIntetset,
        tvIntetsetTitle,
        tvKYC,
        tvNewUserProductTip,
        tvPayDate,
        tvPeriod,
        tvPeriodTitle,
        tvQuota,
        tvQuotaTitle,
        tvRedeemTierRateTitle,
        tvRedemptionDate,
        tvSubscribeDate,
        tvTierRateTitle,
        tvTitleCoin,
        tvValueDate,
    )
  }
}
