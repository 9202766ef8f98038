/*
 * Builds an OtcBuyFragmentBinding by inflating the OTC buy layout and resolving each child view by
 * id. The object is a three-argument function taking the inflater, the parent and an attach flag,
 * so it can be passed wherever a binding factory of that shape is expected. The layout is inflated
 * without attaching, and the root is added to the parent only when asked. Every lookup goes
 * through requireChild, so a missing id fails at once with its resource name instead of yielding a
 * partly built binding.
 */
package com.obvator.poloniex.main.otc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.views.RankHeaderView
import com.velrivex.design.view.LoadingButton
import com.velrivex.design.view.PoloTabLayout
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcBuyFragmentBinding
import kotlin.jvm.functions.Function3

internal object OtcBuyFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, OtcBuyFragmentBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OtcBuyFragmentBinding {
        // Passing false makes inflate return the layout root itself, while the parent still
        // supplies its layout params. Passing true would return the parent instead, which would
        // break the ConstraintLayout cast below.
        val root = inflater.inflate(R.layout.otc_buy_fragment, parent, false)
        if (attachToParent) {
            // Because of the non-null assertion, calling with attachToParent true and a null
            // parent throws.
            parent!!.addView(root)
        }
        val agreement = root.requireChild<TextView>(R.id.agreement)
        val amount = root.requireChild<TextView>(R.id.amount)
        val amountAllBtn = root.requireChild<AppCompatButton>(R.id.amount_all_btn)
        val amountInput = root.requireChild<EditText>(R.id.amount_input)
        // This view is not stored in the binding but is still looked up, so inflation fails if the
        // layout lacks it.
        root.requireChild<LinearLayout>(R.id.amount_input_container)
        root.requireChild<TextView>(R.id.amount_title)
        val amountUnit = root.requireChild<TextView>(R.id.amount_unit)
        val available = root.requireChild<TextView>(R.id.available)
        val avatar = root.requireChild<RankHeaderView>(R.id.avatar)
        val buy = root.requireChild<LoadingButton>(R.id.buy)
        val error = root.requireChild<TextView>(R.id.error)
        val groupBalance = root.requireChild<Group>(R.id.group_balance)
        val groupPayWay = root.requireChild<Group>(R.id.group_pay_way)
        val ibBack = root.requireChild<ImageButton>(R.id.ib_back)
        val icon = root.requireChild<ShapeableImageView>(R.id.icon)
        root.requireChild<ConstraintLayout>(R.id.layout_input)
        root.requireChild<ConstraintLayout>(R.id.layout_toolbar)
        val limit = root.requireChild<TextView>(R.id.limit)
        val llBottom = root.requireChild<LinearLayout>(R.id.ll_bottom)
        root.requireChild<LinearLayout>(R.id.ll_price)
        root.requireChild<LinearLayout>(R.id.ll_title)
        val nickname = root.requireChild<TextView>(R.id.nickname)
        root.requireChild<TextView>(R.id.nickname_title)
        val pay = root.requireChild<TextView>(R.id.pay)
        root.requireChild<TextView>(R.id.pay_title)
        val payWay = root.requireChild<TextView>(R.id.pay_way)
        val payWayColor = root.requireChild<View>(R.id.pay_way_color)
        root.requireChild<TextView>(R.id.pay_way_title)
        val price = root.requireChild<TextView>(R.id.price)
        root.requireChild<NestedScrollView>(R.id.scroll_view)
        root.requireChild<TextView>(R.id.seller_info)
        val symbol = root.requireChild<TextView>(R.id.symbol)
        val tabLayout = root.requireChild<PoloTabLayout>(R.id.tab_layout)
        val time = root.requireChild<TextView>(R.id.time)
        val title = root.requireChild<TextView>(R.id.title)
        val traderMessage = root.requireChild<TextView>(R.id.trader_message)
        val traderMessageTitle = root.requireChild<TextView>(R.id.trader_message_title)
        val viewLine = root.requireChild<View>(R.id.view_line)
        // The root must be a ConstraintLayout or this cast throws ClassCastException. The
        // arguments are matched to the binding constructor by position only, so reordering views
        // of the same type, such as the many TextViews, would compile but wire the wrong views.
        return OtcBuyFragmentBinding(
            root as ConstraintLayout,
            agreement, amount, amountAllBtn, amountInput, amountUnit,
            available, avatar, buy, error, groupBalance,
            groupPayWay, ibBack, icon, limit, llBottom,
            nickname, pay, payWay, payWayColor, price,
            symbol, tabLayout, time, title, traderMessage,
            traderMessageTitle, viewLine
        )
    }

    // Looks up a child view and fails with its resource name when the layout lacks it.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
