/*
 * Shows a bottom sheet that lists reward coupons and lets the user pick one. The caller fills
 * adapter.rewards, adapter.enabled and currency, and may preset selectedRewardId. ListHolder.bind
 * draws each row from the dialog's currency, date format, colors and selectedRewardId. Tapping an
 * enabled row only stores its id and redraws the list. The confirm button then looks that id up
 * and hands the match to onConfirmClicked.
 */
package com.obvator.poloniex.main.earn.coupon

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setAbsoluteSize
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogEarnCouponListBinding
import com.obvator.poloniex.databinding.ItemEarnCouponBinding
import com.obvator.poloniex.main.earn.subscribe.SubscribeFragmentValueHandler
import java.text.SimpleDateFormat
import java.util.Locale

class EarnCouponListDialog(context: Context, onConfirmClicked: SubscribeFragmentValueHandler) :
    ExpandableBottomSheetDialog(context) {

    private val binding = DialogEarnCouponListBinding.inflate(LayoutInflater.from(context))
    /**
     * Renders coupon end dates as year-month-day in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    internal val adapter: ListAdapter
    /**
     * Size for the plus and percent signs around a row's rate: 12sp converted to pixels.
     */
    private val symbolSize = ViewUtils.spToPixels(12f)
    private val primaryTextColor = ContextCompat.getColor(context, R.color.black)
    private val disabledTextColor = ContextCompat.getColor(context, R.color.design_gray500)

    /**
     * Inserted into each row's title, rule and amount when the row is bound, so it must be set
     * before rows are drawn.
     */
    var currency: String? = null

    /**
     * Shared by rows and the confirm button. Rows compare against it to draw the check mark, and
     * the button confirms the reward with this id. Null means nothing is picked.
     */
    var selectedRewardId: String? = null

    init {
        setContentView(binding.root)
        findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        ViewUtils.onClick(binding.ivClose) { dismiss() }
        // Passes the picked coupon; with none picked nothing is passed.
        ViewUtils.onClick(binding.btPositive) {
            adapter.rewards.firstOrNull { it.rewardId == selectedRewardId }?.let { onConfirmClicked.invoke(it) }
            dismiss()
        }

        // The confirm handler above reads adapter only when clicked, so it is assigned by then.
        adapter = ListAdapter()
        binding.list.adapter = adapter
    }

    internal inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning rewards or enabled does not refresh the list; the caller has to notify the
         * adapter.
         */
        var rewards: List<MyReward> = emptyList()
        /**
         * When false, every row is grayed out, shows no selection and ignores taps.
         */
        var enabled: Boolean = true

        override fun getItemCount(): Int = rewards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ItemEarnCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                ListHolder(this)
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ListHolder) return

            holder.bind(rewards[position], enabled)
        }
    }

    private inner class ListHolder(val binding: ItemEarnCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MyReward, enabled: Boolean) = binding.run {
            val context = root.context

            tvRate.run {
                // quantity is multiplied by 100, so 0.05 becomes 5.0 and is then formatted with
                // pattern argument 2.
                val rate = FormatUtils.formatWithPattern(item.quantity.toDouble() * 100, 2)
                val spannableStringBuilder = SpannableStringBuilder()
                val plus = SpannableString(context.getString(R.string.symbol_plus))
                plus.setAbsoluteSize(symbolSize)
                // Only the plus and percent signs get the smaller size; the number keeps the
                // TextView's own size.
                spannableStringBuilder.append(plus).append(rate)
                val percent = SpannableString(context.getString(R.string.symbol_percent))
                percent.setAbsoluteSize(symbolSize)
                text = spannableStringBuilder.append(percent)
            }

            // Tags 2, 5, 7 and 8 have their own titles; any other value falls back to the tag 6
            // title.
            tvTitle.text = context.getString(
                when (item.couponEarnTag) {
                    "2" -> R.string.earn_coupon_title_tag_2
                    "5" -> R.string.earn_coupon_title_tag_5
                    "7" -> R.string.earn_coupon_title_tag_7
                    "8" -> R.string.earn_coupon_title_tag_8
                    else -> R.string.earn_coupon_title_tag_6
                }, currency,
            )
            tvRule.text = context.getString(
                R.string.earn_coupon_content,
                item.subscribeStartQuantity,
                currency
            )
            tvAmount.text = "${item.subscribeEffectiveQuantity} $currency"
            tvDays.text = context.getString(R.string.days, item.days)
            // SimpleDateFormat formats a number as milliseconds since the epoch.
            tvDate.text = dateFormat.format(item.validEndTime.toDouble())

            // A disabled list marks no row even when selectedRewardId matches.
            val isSelected: Boolean = enabled && item.rewardId == selectedRewardId
            llCoupon.isSelected = isSelected
            ivChecked.isVisible = isSelected
            tvTag.isVisible = item.highest

            // Enabled rows warn when the end time is under 86,400,000 ms away, which is 24 * 60 *
            // 60 * 1000. An end three hours ahead (10,800,000 ms) warns, and so does an end
            // already past, whose difference is negative.
            if (enabled) {
                ivRate.setImageResource(R.drawable.bg_earn_coupon_rate)
                tvRate.setTextColor(primaryTextColor)
                getThemeColorOrNull(
                    context,
                    R.attr.design_text900
                )?.toInt()?.let {
                    tvTitle.setTextColor(it)
                    tvAmount.setTextColor(it)
                    tvDays.setTextColor(it)
                }
                getThemeColorOrNull(
                    context,
                    R.attr.design_greenLine
                )?.toInt()?.let {
                    tvRule.setTextColor(it)
                }
                // Warn when the coupon expires within a day
                tvWarn.isVisible = item.validEndTime.toDouble() - System.currentTimeMillis() < 24 * 60 * 60 * 1000
                // Tapping a row only records the choice and refreshes the list. Only the confirm
                // button calls onConfirmClicked.
                ViewUtils.onClick(root) {
                    selectedRewardId = item.rewardId
                    // Rebinding every row is what clears the check mark from the previously picked
                    // coupon.
                    adapter.notifyDataSetChanged()
                }
            } else {
                ivRate.setImageResource(R.drawable.bg_earn_coupon_rate_disable)
                tvRate.setTextColor(disabledTextColor)
                tvTitle.setTextColor(disabledTextColor)
                tvRule.setTextColor(disabledTextColor)
                tvAmount.setTextColor(disabledTextColor)
                tvDays.setTextColor(disabledTextColor)
                tvWarn.isVisible = false
                // Holders are recycled, so this empty listener replaces any tap handler left from
                // an enabled bind.
                ViewUtils.onClick(root) {}
            }
        }
    }

    companion object
}
