package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogReversePositionConfirmBinding

/**
 * Asks before a position is reversed; confirming runs [onConfirm], which sends the reversal. A
 * checked box turns the "alert_future_reverse_position" flag of [sharedPreferences] off, and the
 * caller skips this dialog then.
 */
class ReversePositionComfirmDialog(
    context: Context,
    position: FuturePositionBean,
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val onConfirm: Function0<*>,
) : Dialog(context) {
    @JvmField
    val binding = DialogReversePositionConfirmBinding.inflate(LayoutInflater.from(context))

    init {
        binding.tvContent.text = position.symbol.orEmpty() + " " + context.getString(R.string.reverse_position_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvConfirm.setOnClickListener(ReversePositionConfirmClickListener(this, 0))
        binding.tvCancel.setOnClickListener(ReversePositionConfirmClickListener(this, 1))
    }
}
