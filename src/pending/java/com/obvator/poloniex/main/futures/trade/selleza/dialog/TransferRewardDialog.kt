/*
 * Shows a dialog pinned to the bottom of the screen for a gift made of steps, with a countdown to
 * the gift's expiry and a list of the steps. onCreate inflates the binding, sizes the window and
 * starts a one-second CountDownTimer whose ticks rewrite the day, hour, minute and second fields.
 * It then marks the final step and loads all the steps into the inner adapter. Tapping transfer
 * hands the same bean back through the listener before the dialog is dismissed.
 */
package com.obvator.poloniex.main.futures.trade.selleza.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.GiftStep
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTransferRewardBinding
import java.util.Locale

class TransferRewardDialog(
    context: Context,
    private val myGiftStepBean: MyGiftStepBean,
    private val listener: (Any?) -> Unit
) : Dialog(context, R.style.base_dialog) {


    /**
     * The timer is stored so that an earlier one can be cancelled before onCreate makes a new one,
     * and it stays null until then.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The binding is only inflated in onCreate, so the timer callbacks and the adapter can use it
     * only after that point.
     */
    private lateinit var binding: DialogTransferRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTransferRewardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.attributes?.also {
            it.gravity = Gravity.BOTTOM
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        countDownTimer?.cancel()
        // giftExpireTime is used as the remaining time in milliseconds and counted down in
        // one-second ticks.
        countDownTimer = object : CountDownTimer(myGiftStepBean.giftExpireTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 90061000 ms gives 90061 s, so second is 1, minu is 1501, everyMinute is
                // 1, hou is 25, everyHour is 1 and day is 1.
                var seconds = millisUntilFinished / 1000
                val minute = 60
                val hour = 24
                val second = seconds % minute //second
                val minu = seconds / minute
                val everyMinute = minu % minute //minute
                val hou = minu / minute
                val everyHour = hou % hour //hour
                val day = hou / hour //day 有概率出现这种情况，这个时候日不展示
                // The day group is hidden when less than a whole day remains, so then only hours,
                // minutes and seconds show.
                if (day > 0) {
                    binding.gpDay.visibility = View.VISIBLE
                    binding.tvDay.text = String.format(Locale.getDefault(), "%02d", day)
                } else {
                    binding.gpDay.visibility = View.GONE
                }
                binding.tvHour.text = String.format(Locale.getDefault(), "%02d", everyHour)
                binding.tvMinute.text = String.format(Locale.getDefault(), "%02d", everyMinute)
                binding.tvSecond.text = String.format(Locale.getDefault(), "%02d", second)
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
        binding.tvTransfer.setOnClickListener {
            listener(myGiftStepBean)
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }

        val adapter = DialogRewardAdapter()
        binding.rv.adapter = adapter
        // This sets last to true on the final step only, changing the caller's bean; convert uses
        // the flag for line_1. With an empty list, no step is flagged.
        myGiftStepBean.giftSteps.lastOrNull()?.last = true
        adapter.setNewData(myGiftStepBean.giftSteps)


    }

    inner class DialogRewardAdapter : BaseQuickAdapter<GiftStep, BaseViewHolder>(R.layout.item_transfer_reward) {

        override fun convert(helper: BaseViewHolder, item: GiftStep) {
            with(helper) {
                setText(R.id.tv_amount_one, item.taskProgress + " USDT")
                setText(
                    R.id.tv_reward_one, this@TransferRewardDialog.context.getString(
                        R.string.send_usdt,
                        item.giftAmount
                    )
                )
                // The visibility of line_1 follows whether this row is not the flagged last step,
                // so the final row is set apart from the others.
                setGone(R.id.line_1, item.last != true)
            }
        }

    }
}
