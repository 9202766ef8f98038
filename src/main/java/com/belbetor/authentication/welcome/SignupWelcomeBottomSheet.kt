/*
 * Builds a bottom-sheet dialog in the constructor from an inflated binding. It picks reward or
 * welcome text and an icon from the optional task, and colours one highlighted substring green.
 * show and dismiss pass through to the dialog, and onDismiss runs on every dismissal. isDismissed
 * is true only after the close button or dismiss(true). showOkButton reveals an action button.
 */
package com.belbetor.authentication.welcome

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.FirstDepositTask
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.SignupWelcomeBottomSheetBinding

/**
 * Welcome sheet for new users; shows first-deposit reward info when a matching task is given.
 * */
class SignupWelcomeBottomSheet(val context: Context, val task: FirstDepositTask? = null, private val onDismiss: () -> Unit = {}) {
    private val binding = SignupWelcomeBottomSheetBinding.inflate(LayoutInflater.from(context))
    val dialog = ExpandableBottomSheetDialog(context)
    var isDismissed: Boolean = false

    init {
        dialog.setContentView(binding.root)
        // The transparent background is applied only when the sheet's design_bottom_sheet view is
        // found.
        dialog.findViewById<View>(com.velrivex.design.R.id.design_bottom_sheet)?.let {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
        dialog.setCanceledOnTouchOutside(true)
        // This listener fires for every dismissal, including a touch outside, while isDismissed is
        // set only on the paths below.
        dialog.setOnDismissListener { onDismiss() }

        // A null task fails the safe-call comparison, so it takes the welcome branch. The reward
        // branch needs needFirst "1" and taskType "2".
        if (task?.needFirst == "1" && task.taskType == "2") {
            binding.message.text = rewardMessage()
            binding.logoIcon.setImageResource(R.drawable.ic_dialog_reward_center)
        } else {
            binding.message.text = welcomeMessage()
            binding.logoIcon.setImageResource(R.drawable.ic_signup_welcome)
        }

        binding.message.text = if (task?.needFirst == "1" && task.taskType == "2") rewardMessage() else welcomeMessage()
        binding.ibClose.setOnClickListener {
            isDismissed = true
            dialog.dismiss()
        }
    }

    private fun welcomeMessage(): SpannableString {
        val fullText = context.getString(R.string.welcome_to_poloniex_message)
        val highlight = context.getString(R.string.welcome_to_poloniex_message_highlight)
        // The span covers only the first occurrence of the highlight within the full text.
        val highlightIndex = fullText.indexOf(highlight)

        return SpannableString(fullText).apply {
            setSpan(ForegroundColorSpan(getThemeColor(R.attr.design_greenFill, context, R.color.design_GRN950)), highlightIndex, highlightIndex + highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun rewardMessage(): SpannableString {
        // A threshold of "-1" leaves the message empty.
        if (task?.threshold == "-1") return SpannableString("")
        // For example, threshold "50" with rewardType "1" gives "$50 " followed by the spot label.
        // An unknown type leaves a trailing space after the amount.
        val highlight = "$" + task?.threshold + " " + when (task?.rewardType) {
            "1" -> context.getString(R.string.reward_type_spot)
            "2" -> context.getString(R.string.reward_type_fee)
            "3" -> context.getString(R.string.reward_type_booster)
            "4" -> context.getString(R.string.reward_type_interest)
            else -> ""
        }
        // The threshold fills one format argument and the whole highlight fills another. indexOf
        // then finds the highlight to colour.
        val fullText = context.getString(R.string.first_deposit_welcome_text, task?.threshold, highlight)
        val highlightIndex = fullText.indexOf(highlight)

        return SpannableString(fullText).apply {
            setSpan(ForegroundColorSpan(getThemeColor(R.attr.design_greenFill, context, R.color.design_GRN950)), highlightIndex, highlightIndex + highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun show() {
        dialog.show()
    }

    /**
     * [closed] records a dismissal made by the user, as the close button does.
     */
    fun dismiss(closed: Boolean) {
        // Passing false still dismisses the dialog but resets isDismissed to false.
        isDismissed = closed
        dialog.dismiss()
    }

    // The button stays hidden until this is called. Each call replaces its text and click handler.
    fun showOkButton(text: String, onClick: (View) -> Unit) {
        binding.btnAction.apply {
            this.text = text
            setOnClickListener { onClick(it) }
            visibility = View.VISIBLE
        }
    }
}
