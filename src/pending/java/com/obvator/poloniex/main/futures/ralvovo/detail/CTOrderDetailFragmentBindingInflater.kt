/*
 * Inflates the order detail fragment layout and builds its view binding, as a Function3 of
 * inflater, parent and attach flag. The layout is inflated without attaching and is added to the
 * parent by hand when the flag is set. Required children are then looked up by id in a fixed
 * order. The first missing one ends the lookup with an exception naming its id, while a full set
 * yields the binding.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CtOrderDetailFragmentBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The FunctionReferenceImpl arguments give arity 3 and name CtOrderDetailFragmentBinding.inflate
 * with its JVM signature as the referenced method, while invoke below does the work itself.
 */
internal object CTOrderDetailFragmentBindingInflater :
  FunctionReferenceImpl(3, CtOrderDetailFragmentBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/obvator/poloniex/databinding/CtOrderDetailFragmentBinding;", 0),
  Function3<LayoutInflater, ViewGroup?, Boolean, CtOrderDetailFragmentBinding> {
  override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): CtOrderDetailFragmentBinding {
    // Passing false makes inflate return the layout root rather than the parent, which the
    // ConstraintLayout cast below relies on.
    val view = p0.inflate(R.layout.ct_order_detail_fragment, p1, false)
    if (p2) {
      // When p2 is true, p1 must be non-null, or this throws NullPointerException.
      p1!!.addView(view)
    }
    // Required children are looked up in turn; id keeps the one that was not found.
    var id = R.id.iv_error
    // Each failed lookup leaves this labelled block with return@missingId, which skips the return
    // inside it, so control reaches the throw with id still holding the missing view.
    run missingId@{
      val ivError = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
      id = R.id.ll_error_container
      val llErrorContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
      id = R.id.pullToRefresh
      val pullToRefresh = ViewBindings.findChildViewById<PullToRefreshLayout>(view, id) ?: return@missingId
      id = R.id.recycler_trade_list
      val recyclerTradeList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missingId
      id = R.id.toolbar_container
      val toolbarContainer = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@missingId
      id = R.id.tv_amount
      val tvAmount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_amount_hint
      // Hint views are only checked for presence and not kept, because the binding constructor
      // takes just the root and fifteen children.
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_avgprice
      val tvAvgprice = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_avgprice_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_date
      val tvDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_error
      val tvError = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_fill
      val tvFill = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_fill_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_order_stete
      val tvOrderStete = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_price
      val tvPrice = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_price_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_symbol
      val tvSymbol = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_time_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_total_fee
      val tvTotalFee = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_total_fee_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_trade_detail_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_trading_total
      val tvTradingTotal = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = R.id.tv_trading_total_hint
      ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
      return CtOrderDetailFragmentBinding(
        view as ConstraintLayout,
        ivError, llErrorContainer, pullToRefresh, recyclerTradeList, toolbarContainer,
        tvAmount, tvAvgprice, tvDate, tvError, tvFill,
        tvOrderStete, tvPrice, tvSymbol, tvTotalFee, tvTradingTotal
      )
    }
    // Reached only after a failed lookup; getResourceName turns id into its full
    // package:type/entry name, for example one ending in id/tv_price when the price view is
    // absent.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }
}
