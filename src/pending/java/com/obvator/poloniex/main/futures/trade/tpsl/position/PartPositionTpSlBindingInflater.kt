/*
 * Inflates the part-position TP/SL fragment layout and builds its view binding by hand, looking up
 * each required child view by id in a fixed order. Every lookup shares one missingId variable,
 * which is set before that lookup runs. The first lookup that fails therefore leaves its own id in
 * that variable and breaks out of the run block to the throw. Only a complete set of views reaches
 * the return, so callers get either a fully populated binding or a NullPointerException that names
 * the missing resource.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.DesignMultiSegmentProgressView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentPartPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import com.obvator.poloniex.widget.FutureInputEditText

object PartPositionTpSlBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPartPositionTpSlBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachedToParent: Boolean
    ): FragmentPartPositionTpSlBinding {
        // Always inflated unattached, because inflating with attach set would return the parent
        // instead of the layout root.
        val root = inflater.inflate(R.layout.fragment_part_position_tp_sl, parent, false)
        if (attachedToParent) {
            // Throws if attachedToParent is true while parent is null.
            parent!!.addView(root)
        }
        // Id of the view currently looked up; reported when that view is missing
        var missingId = R.id.bt_add
        // Each ?: return@run leaves only this block and not invoke, so control falls through to
        // the throw below.
        run {
            val btAdd = ViewBindings.findChildViewById<Button>(root, R.id.bt_add) ?: return@run
            missingId = R.id.bt_back
            val btBack = ViewBindings.findChildViewById<Button>(root, R.id.bt_back) ?: return@run
            missingId = R.id.bt_cancel_all
            val btCancelAll = ViewBindings.findChildViewById<Button>(root, R.id.bt_cancel_all) ?: return@run
            missingId = R.id.bt_confirm
            val btConfirm = ViewBindings.findChildViewById<Button>(root, R.id.bt_confirm) ?: return@run
            missingId = R.id.cl_bt_container
            // Checked for presence only, because the binding constructor takes no argument for
            // this container or for the scroll view.
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_bt_container) ?: return@run
            missingId = R.id.cl_et_container
            val clEtContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_et_container) ?: return@run
            missingId = R.id.et_lot
            val etLot = ViewBindings.findChildViewById<FutureInputEditText>(root, R.id.et_lot) ?: return@run
            missingId = R.id.lot_progress
            val lotProgress = ViewBindings.findChildViewById<DesignMultiSegmentProgressView>(root, R.id.lot_progress) ?: return@run
            missingId = R.id.scroll_view
            ViewBindings.findChildViewById<NestedScrollView>(root, R.id.scroll_view) ?: return@run
            missingId = R.id.sl_widget
            val slWidget = ViewBindings.findChildViewById<FuturePartPositionTpSlWidget>(root, R.id.sl_widget) ?: return@run
            missingId = R.id.tp_info_list
            val tpInfoList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.tp_info_list) ?: return@run
            missingId = R.id.tp_widget
            val tpWidget = ViewBindings.findChildViewById<FuturePartPositionTpSlWidget>(root, R.id.tp_widget) ?: return@run
            missingId = R.id.tv_hundred
            val tvHundred = ViewBindings.findChildViewById<TextView>(root, R.id.tv_hundred) ?: return@run
            missingId = R.id.tv_lot_bottom
            val tvBottom = ViewBindings.findChildViewById<TextView>(root, R.id.tv_lot_bottom) ?: return@run
            missingId = R.id.tv_zero
            val tvZero = ViewBindings.findChildViewById<TextView>(root, R.id.tv_zero) ?: return@run
            // Assumes the inflated root is a ConstraintLayout, and any other root type throws
            // ClassCastException here.
            return FragmentPartPositionTpSlBinding(
                (root as ConstraintLayout),
                btAdd, btBack, btCancelAll, btConfirm,
                clEtContainer, etLot, lotProgress, slWidget,
                tpInfoList, tpWidget, tvHundred, tvBottom, tvZero
            )
        }
        // Reached only when a lookup failed, and getResourceName turns the recorded id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
