/*
 * Builds the view binding for the activity_future_set_tp_sl layout: invoke inflates the layout,
 * optionally attaches it to the parent, then looks up 26 child views by id in a fixed order. Each
 * lookup runs only if the previous one found its view, and the shared local id always names the
 * lookup in progress. So the first missing view ends the chain and is reported by resource name in
 * a NullPointerException. When every lookup succeeds, the found views go to the
 * ActivityFutureSetTpSlBinding constructor. The object also acts as a three-argument function
 * reference, so it can be passed wherever an inflate function is expected.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityFutureSetTpSlBinding
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl with arity 3, owner ActivityFutureSetTpSlBinding, name inflate and
 * that method's JVM signature, so the object describes itself as a reference to the static inflate
 * method. As a Function3 it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) ->
 * ActivityFutureSetTpSlBinding is accepted, and calling it runs the invoke below.
 */
internal object FutureSetTpSlBindingInflater :
    FunctionReferenceImpl(
        3,
        ActivityFutureSetTpSlBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/obvator/poloniex/databinding/ActivityFutureSetTpSlBinding;",
        0
    ), Function3<LayoutInflater, ViewGroup?, Boolean, ActivityFutureSetTpSlBinding> {
    /**
     * Follows the usual inflate contract: parent supplies layout params and, when attachToParent
     * is true, becomes the root's parent. A null parent is allowed only with attachToParent false,
     * because the attach step dereferences it.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ActivityFutureSetTpSlBinding {
        // Always inflates with attachToRoot false so the returned view is the layout's own root,
        // not the parent; that view is what the binding keeps and what is cast to ConstraintLayout
        // at the end. Passing parent still lets the root's layout params be built from it.
        val root = inflater.inflate(R.layout.activity_future_set_tp_sl, parent, false)
        if (attachToParent) {
            // Attaching happens before any lookup, so if a view is missing, the root is still
            // added to parent when the exception is thrown. A null parent here throws a bare
            // NullPointerException without the resource name message.
            parent!!.addView(root)
        }
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.bt_confirm
        // findChildViewById searches the views under root for the id and returns null when none
        // matches; that null is what each if below tests.
        val btConfirm = ViewBindings.findChildViewById<Button>(root, R.id.bt_confirm)
        // Every step nests inside the previous check, so a later view is never looked up once an
        // earlier one is missing. With bt_confirm absent, id stays R.id.bt_confirm and that name
        // is reported.
        if (btConfirm != null) {
            // id is set before each lookup, not after, so at the throw it holds the id whose
            // lookup returned null rather than the last one that was found.
            id = R.id.btn_cancel
            val btnCancel = ViewBindings.findChildViewById<Button>(root, R.id.btn_cancel)
            if (btnCancel != null) {
                id = R.id.cl_main_content_container
                // The type argument fixes the static type, so a view of a different class under
                // this id fails the cast here instead of being reported as missing.
                val clMainContentContainer =
                    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_main_content_container)
                if (clMainContentContainer != null) {
                    id = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_close)
                    if (ivClose != null) {
                        id = R.id.line
                        // line is fetched as a plain View, so any view class with this id passes
                        // the check; only its presence is required.
                        val line = ViewBindings.findChildViewById<View>(root, R.id.line)
                        if (line != null) {
                            id = R.id.rb_buy
                            // The order of the checks decides which id is named when several are
                            // missing. For example, with both rb_buy and rb_sell absent, only
                            // rb_buy is reported, and rb_sell shows up only after rb_buy is
                            // restored.
                            val rbBuy = ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_buy)
                            if (rbBuy != null) {
                                id = R.id.rb_sell
                                val rbSell = ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_sell)
                                if (rbSell != null) {
                                    id = R.id.rg_side
                                    // rg_side is looked up on its own; nothing here checks that
                                    // rb_buy and rb_sell sit inside this group, only that each id
                                    // exists somewhere under root.
                                    val rgSide = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rg_side)
                                    if (rgSide != null) {
                                        id = R.id.sl_widget
                                        // sl_widget and tp_widget are both FutureTpSlWidget, so
                                        // only their ids tell them apart; swapping the two ids in
                                        // the layout would pass every check.
                                        val slWidget =
                                            ViewBindings.findChildViewById<FutureTpSlWidget>(root, R.id.sl_widget)
                                        if (slWidget != null) {
                                            id = R.id.tp_widget
                                            val tpWidget =
                                                ViewBindings.findChildViewById<FutureTpSlWidget>(root, R.id.tp_widget)
                                            if (tpWidget != null) {
                                                id = R.id.tv_index_price
                                                // From here the chain checks text views. As above, a
                                                // wrong view class under one of these ids is a cast
                                                // failure, not a missing-view report.
                                                val tvIndexPrice =
                                                    ViewBindings.findChildViewById<TextView>(root, R.id.tv_index_price)
                                                if (tvIndexPrice != null) {
                                                    id = R.id.tv_index_price_hint
                                                    // Hint text views are required just like value
                                                    // views. A layout without tv_index_price_hint stops
                                                    // here, and the message names that id even though
                                                    // tv_index_price was found.
                                                    val tvIndexPricehint =
                                                        ViewBindings.findChildViewById<TextView>(root, R.id.tv_index_price_hint)
                                                    if (tvIndexPricehint != null) {
                                                        id = R.id.tv_lastest_price_hint
                                                        val tvLastestPricehint =
                                                            ViewBindings.findChildViewById<TextView>(root, R.id.tv_lastest_price_hint)
                                                        if (tvLastestPricehint != null) {
                                                            id = R.id.tv_latest_price
                                                            val tvLatestPrice =
                                                                ViewBindings.findChildViewById<TextView>(root, R.id.tv_latest_price)
                                                            if (tvLatestPrice != null) {
                                                                id = R.id.tv_lever
                                                                val tvLever =
                                                                    ViewBindings.findChildViewById<TextView>(root, R.id.tv_lever)
                                                                if (tvLever != null) {
                                                                    id = R.id.tv_mark_price
                                                                    val tvMarkPrice =
                                                                        ViewBindings.findChildViewById<TextView>(root, R.id.tv_mark_price)
                                                                    if (tvMarkPrice != null) {
                                                                        id =
                                                                            R.id.tv_mark_price_hint
                                                                        val tvMarkPriceHint =
                                                                            ViewBindings.findChildViewById<TextView>(root, R.id.tv_mark_price_hint)
                                                                        if (tvMarkPriceHint != null) {
                                                                            id =
                                                                                R.id.tv_order_price
                                                                            val tvOrderPrice =
                                                                                ViewBindings.findChildViewById<TextView>(root, R.id.tv_order_price)
                                                                            if (tvOrderPrice != null) {
                                                                                id =
                                                                                    R.id.tv_order_price_hint
                                                                                val tvOrderPriceHint =
                                                                                    ViewBindings.findChildViewById<TextView>(root, R.id.tv_order_price_hint)
                                                                                if (tvOrderPriceHint != null) {
                                                                                    id =
                                                                                        R.id.tv_pair_name
                                                                                    val tvPairName =
                                                                                        ViewBindings.findChildViewById<TextView>(root, R.id.tv_pair_name)
                                                                                    if (tvPairName != null) {
                                                                                        id =
                                                                                            R.id.tv_position_mode
                                                                                        val tvPositionMode =
                                                                                            ViewBindings.findChildViewById<TextView>(root, R.id.tv_position_mode)
                                                                                        if (tvPositionMode != null) {
                                                                                            id =
                                                                                                R.id.tv_quantity
                                                                                            val tvQuantity =
                                                                                                ViewBindings.findChildViewById<TextView>(root, R.id.tv_quantity)
                                                                                            if (tvQuantity != null) {
                                                                                                id =
                                                                                                    R.id.tv_quantity_hint
                                                                                                val tvQuantityHint =
                                                                                                    ViewBindings.findChildViewById<TextView>(root, R.id.tv_quantity_hint)
                                                                                                if (tvQuantityHint != null) {
                                                                                                    id =
                                                                                                        R.id.tv_title
                                                                                                    val tvTitle =
                                                                                                        ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
                                                                                                    if (tvTitle != null) {
                                                                                                        id =
                                                                                                            R.id.tv_trigger_price
                                                                                                        val tvTriggerPrice =
                                                                                                            ViewBindings.findChildViewById<TextView>(root, R.id.tv_trigger_price)
                                                                                                        if (tvTriggerPrice != null) {
                                                                                                            id =
                                                                                                                R.id.tv_trigger_price_hint
                                                                                                            val tvTriggerPriceHint =
                                                                                                                ViewBindings.findChildViewById<TextView>(root, R.id.tv_trigger_price_hint)
                                                                                                            // Reached only when all 26 lookups returned
                                                                                                            // non-null, so every view passed below is smart-cast
                                                                                                            // to its non-null type.
                                                                                                            if (tvTriggerPriceHint != null) {
                                                                                                                // The constructor takes its views by position, so
                                                                                                                // this argument order must match its parameter list.
                                                                                                                // Many neighbours share the TextView type, so a
                                                                                                                // swapped pair would still compile but bind the
                                                                                                                // wrong views. The cast throws ClassCastException if
                                                                                                                // the layout's top element is another class, even
                                                                                                                // after every lookup has passed.
                                                                                                                return ActivityFutureSetTpSlBinding(
                                                                                                                    root as ConstraintLayout,
                                                                                                                    btConfirm,
                                                                                                                    btnCancel,
                                                                                                                    clMainContentContainer,
                                                                                                                    ivClose,
                                                                                                                    line,
                                                                                                                    rbBuy,
                                                                                                                    rgSide,
                                                                                                                    slWidget,
                                                                                                                    tpWidget,
                                                                                                                    tvIndexPrice,
                                                                                                                    tvLatestPrice,
                                                                                                                    tvLever,
                                                                                                                    tvMarkPrice,
                                                                                                                    tvOrderPrice,
                                                                                                                    tvPairName,
                                                                                                                    tvPositionMode,
                                                                                                                    tvQuantity,
                                                                                                                    tvTriggerPrice,
                                                                                                                    tvTriggerPriceHint,
                                                                                                                )
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Execution reaches here from whichever check failed first. getResourceName gives the id
        // in package:type/entry form, so a missing tv_title yields a message ending in
        // id/tv_title.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
