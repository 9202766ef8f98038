/*
 * Bottom sheet for switching a futures position between cross and isolated margin. The base
 * constructor builds the content through createContentView, and init then fills in the two
 * explanation texts and checks the radio button that matches currentMode. After that, init wires
 * the radio group, the explain text and the confirm button to handler objects that receive this
 * dialog.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import app.consumers.MultiActionFunction
import app.futures.trade.FutureFormValueCallback
import app.listener.ClickDispatcher2
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSwitchFutureMarginModeBinding
import com.obvator.poloniex.main.content.contentDetail.MultiRadioCheckedListener

class SwitchFutureMarginModeDialog(
        context: Context,
        title: String,
        var currentMode: String,
        val clickAction: FutureFormValueCallback
) : BaseBottomSheet(context, title) {

    // Assigned by createContentView, which runs from the base constructor
    private lateinit var _binding: DialogSwitchFutureMarginModeBinding

    init {
        _binding.tvTopHint.visibility = View.GONE
        // Each explanation is built as HTML, so the mode name shows bold and monospaced, followed
        // by a colon and its explanation.
        _binding.tvCrossMarginModeExplain.text = Html.fromHtml(
                "<b><tt>" + context.getString(R.string.cross_margin_mode) + "</tt></b>:"
                        + context.getString(R.string.cross_margin_mode_explain))
        _binding.tvIsolatedMarginModeExplain.text = Html.fromHtml(
                "<b><tt>" + context.getString(R.string.isolated_margin_mode) + "</tt></b>:"
                        + context.getString(R.string.isolated_margin_mode_explain))

        // The listener gets this dialog, so it can act on the sheet when the checked button
        // changes.
        _binding.rgSwitchMarginMode.setOnCheckedChangeListener(MultiRadioCheckedListener(this, 4))
        // Any value other than exactly "CROSS", including an empty string or lowercase text,
        // checks isolated margin.
        when (currentMode) {
            "CROSS" -> _binding.rbCrossMargin.isChecked = true
            else -> _binding.rbIsolatedMargin.isChecked = true
        }
        // The handler gets both the binding and the dialog.
        _binding.tvExplainSwitch.setOnClickListener(ClickDispatcher2(12, _binding, this))
        // One radio button is always checked above, so confirm is enabled from the start.
        setButton(context.getString(R.string.confirm)) { MultiActionFunction(this, 27)(it) }
    }

    override fun createContentView(): View {
        // Inflated without a parent view, and the root is handed to the base class as the sheet's
        // content.
        this._binding = DialogSwitchFutureMarginModeBinding.inflate(LayoutInflater.from(context))
        return this._binding.root
    }
}
