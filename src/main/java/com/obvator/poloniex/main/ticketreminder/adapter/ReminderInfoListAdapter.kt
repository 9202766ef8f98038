/*
 * Backs a RecyclerView of price reminders grouped under currency titles, with four row kinds
 * chosen by each ReminderListItem's type. Callers push a new list through submitItems, which diffs
 * it against the current rows with DiffCallback and dispatches the changes. onCreateViewHolder
 * then inflates the binding for the view type, and onBindViewHolder fills it from the item at that
 * position. User actions are not handled here: delete, create, edit and check-box changes go to
 * the lambdas given to the constructor.
 */
package com.obvator.poloniex.main.ticketreminder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.ReminderRulePriceDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemReminderListCurrencyTitleBinding
import com.obvator.poloniex.databinding.ItemReminderListNoDataBinding
import com.obvator.poloniex.databinding.ItemReminderPriceBinding
import com.obvator.poloniex.databinding.ItemReminderPriceChangeBinding
import com.obvator.poloniex.main.ticketreminder.ReminderListItem

/**
 * editAction and checkedAction are optional, and when they are null, taps on the add link and
 * check-box changes do nothing; deleteAction and createAction are always invoked.
 */
class ReminderInfoListAdapter(
    private val deleteAction: (ReminderRulePriceDetail?) -> Unit,
    val createAction: () -> Unit,
    val editAction: ((ReminderListItem.Title) -> Unit)? = null,
    private val checkedAction: ((ReminderRulePriceDetail?, isChecked: Boolean) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows, replaced as a whole by submitItems; every position lookup below indexes this
     * list, so it should change only together with a dispatched diff.
     */
    var items = listOf<ReminderListItem>()

    /**
     * The diff is computed against the old list before the field is overwritten, and items is
     * swapped before dispatchUpdatesTo so the binds triggered by the dispatch already read the new
     * rows; calculateDiff runs on the calling thread.
     */
    fun submitItems(value: List<ReminderListItem>) {
        val diffUtil = DiffUtil.calculateDiff(DiffCallback(items, value))
        items = value
        diffUtil.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item's type doubles as the view type, so onCreateViewHolder turns 1, 2 and 3 into their
     * holders and any other value into the no-data row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> {
                holder.apply {
                    // The cast relies on the holder kind matching the item at this position, which
                    // holds while items and the dispatched notifications stay in step.
                    val item = items[position] as ReminderListItem.Title
                    binding.apply {
                        tvCurrency.text = item.showName
                        Glide.with(root.context)
                            .load(item.iconUrl)
                            .error(R.drawable.design_svg_currency_default_icon)
                            .into(ivCurrency)
                        // Both branches are needed because holders are recycled: a title that once
                        // got 24 dp must be reset to 0 when it is bound as the first title.
                        if (!item.firstTile) {
                            val layoutParams = root.layoutParams as RecyclerView.LayoutParams
                            layoutParams.topMargin = ViewUtils.dpToPixels(24f)
                        } else {
                            val layoutParams = root.layoutParams as RecyclerView.LayoutParams
                            layoutParams.topMargin = ViewUtils.dpToPixels(0f)
                        }
                        // The add link is shown only when the title carries a currentSymbol.
                        if (item.currentSymbol == null) {
                            tvAdd.visibility = View.GONE
                        } else {
                            tvAdd.visibility = View.VISIBLE
                        }
                        // Rebound on each bind so the lambda captures this position's title rather
                        // than a recycled one.
                        tvAdd.setOnClickListener {
                            editAction?.invoke(item)
                        }
                    }
                }
            }

            is PriceHolder -> {
                holder.apply {
                    val priceDetail = (items[position] as ReminderListItem.PriceItem).priceDetail
                    binding.apply {
                        // Detaching the listener first keeps the isChecked assignment below from
                        // firing checkedAction with the previous row's priceDetail on a recycled
                        // holder.
                        cb.setOnCheckedChangeListener(null)
                        // A null checked value means the row has no check box; true or false shows
                        // it in that state.
                        if (priceDetail.checked == null) {
                            cb.visibility = View.GONE
                        } else {
                            cb.visibility = View.VISIBLE
                            cb.isChecked = priceDetail.checked == true
                        }
                        // direction 1 marks an above-price alert and 2 a below-price alert.
                        if (priceDetail.direction == 1) {
                            ivFlag.setImageResource(R.drawable.svg_icon_price_higher)
                            tvFlag.setText(R.string.the_price_is_higher_than)
                        } else if (priceDetail.direction == 2) {
                            ivFlag.setImageResource(R.drawable.svg_icon_price_lower)
                            tvFlag.setText(R.string.the_price_is_lower_than)
                        }
                        if (priceDetail.checked == null) {
                            cb.visibility = View.GONE
                        } else {
                            cb.isChecked = priceDetail.checked == true
                        }
                        // limitTimeUnit picks the repeat label: 0 once only, 2 once a day, 3
                        // continuous.
                        when (priceDetail.limitTimeUnit) {
                            0 -> {
                                tvFrequency.setText(R.string.reminder_only_once_frequency)
                            }

                            2 -> {
                                tvFrequency.setText(R.string.once_a_day_frequency)
                            }

                            3 -> {
                                tvFrequency.setText(R.string.continuous_reminder_frequency)
                            }
                        }
                        // The fiat line is written only when fiatPrice is non-null.
                        priceDetail.fiatPrice?.let {
                            tvFiat.text = it
                        }
                        tvPrice.text = priceDetail.price
                        // Delete passes the price detail captured at bind time, not a position, so
                        // it stays tied to this rule.
                        ivDelete.setOnClickListener {
                            deleteAction.invoke(priceDetail)
                        }
                        // Attached last, after the check state is set, so only user taps reach
                        // checkedAction.
                        cb.setOnCheckedChangeListener { _, isChecked ->
                            checkedAction?.invoke(priceDetail, isChecked)
                        }
                    }
                }
            }

            is PriceChangeHolder -> {
                holder.apply {
                    val priceDetail = (items[position] as ReminderListItem.PriceChangeItem).priceDetail
                    binding.apply {
                        cb.setOnCheckedChangeListener(null)
                        if (priceDetail.checked == null) {
                            cb.visibility = View.GONE
                        } else {
                            cb.visibility = View.VISIBLE
                            cb.isChecked = priceDetail.checked == true
                        }
                        val context = root.context
                        // timeCompare 7 selects the one-hour window, 8 the 24-hour window, and any
                        // other value the current day.
                        val timePeriod = when {
                            priceDetail.timeCompare == 7 -> context.getString(R.string.reminder_one_hour)
                            priceDetail.timeCompare == 8 -> context.getString(R.string.twenty_four_hour)
                            else -> context.getString(R.string.current_day)
                        }

                        // This when sets the icon and also yields the condition label: direction 1
                        // is a rise, 2 a drop, and any other value an amplitude in either
                        // direction.
                        val amplitude = when (priceDetail.direction) {
                            1 -> {
                                ivFlag.setImageResource(R.drawable.svg_icon_price_higher)
                                context.getString(R.string.increased_to)
                            }
                            2 -> {
                                ivFlag.setImageResource(R.drawable.svg_icon_price_lower)
                                context.getString(R.string.drop_to)
                            }
                            else -> {
                                ivFlag.setImageResource(R.drawable.svg_icon_amplitude)
                                context.getString(R.string.amplitude_to)
                            }
                        }
                        // For example, direction 1 with timeCompare 7 joins the increased-to label
                        // and the one-hour label as "label / period".
                        tvCondition.text = "$amplitude / $timePeriod"
                        tvValue.text = FormatUtils.formatPercent(priceDetail.price.toDouble(), true)
                        when (priceDetail.limitTimeUnit) {
                            0 -> {
                                tvFrequency.setText(R.string.reminder_only_once_frequency)
                            }

                            2 -> {
                                tvFrequency.setText(R.string.once_a_day_frequency)
                            }

                            3 -> {
                                tvFrequency.setText(R.string.continuous_reminder_frequency)
                            }
                        }

                        ivDelete.setOnClickListener {
                            deleteAction.invoke(priceDetail)
                        }
                        cb.setOnCheckedChangeListener { _, isChecked ->
                            checkedAction?.invoke(priceDetail, isChecked)
                        }
                    }
                }
            }

            is NoDataViewHolder -> {
                holder.apply {
                    // hasData is read as the network-error flag: true shows the offline state,
                    // false the empty-list prompt with the create button.
                    val isNetworkUnableError = (items[position] as ReminderListItem.NoData).hasData
                    binding.apply {
                        // Each branch sets icon, hint, color and button visibility, so a recycled
                        // holder does not keep the other state; each color is applied only if the
                        // theme resolves its attribute.
                        if (isNetworkUnableError) {
                            val context = root.context
                            ivNoData.setImageResource(R.drawable.svg_no_wifi)
                            tvHint.text = context.getString(R.string.no_network)
                            btCreate.visibility = View.GONE
                            context.getThemeColorOrNull(R.attr.design_text600)?.let {
                                tvHint.setTextColor(it)
                            }
                        } else {
                            val context = root.context
                            context.getThemeDrawable(R.attr.reminder_no_data_icon)?.let {
                                ivNoData.setImageDrawable(it)
                            }
                            tvHint.text = context.getString(R.string.create_reminder_tips)
                            context.getThemeColorOrNull(R.attr.design_text900)?.let {
                                tvHint.setTextColor(it)
                            }
                            btCreate.visibility = View.VISIBLE
                        }
                        // The listener is set in both states, but the button is visible only in
                        // the empty-list state.
                        btCreate.setOnClickListener {
                            createAction.invoke()
                        }
                    }
                }
            }
        }
    }

    // View types: 1 title, 2 price, 3 price change, any other no data.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemReminderListCurrencyTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleHolder(binding)
            }

            2 -> {
                val binding = ItemReminderPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PriceHolder(binding)
            }

            3 -> {
                val binding = ItemReminderPriceChangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PriceChangeHolder(binding)
            }

            else -> {
                val binding = ItemReminderListNoDataBinding.inflate(LayoutInflater.from(parent.context), parent)
                NoDataViewHolder(binding)
            }
        }
    }

    /**
     * Holders only keep their binding; all filling happens in onBindViewHolder.
     */
    inner class TitleHolder(val binding: ItemReminderListCurrencyTitleBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PriceHolder(val binding: ItemReminderPriceBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PriceChangeHolder(val binding: ItemReminderPriceChangeBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NoDataViewHolder(val binding: ItemReminderListNoDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Compares two snapshots by position for DiffUtil; it holds references to both lists, so
     * neither may change while calculateDiff runs.
     */
    class DiffCallback(
        private val oldList: List<ReminderListItem>,
        private val newList: List<ReminderListItem>
    ) : DiffUtil.Callback() {
        /**
         * Identity: titles match by showName, price and price-change rows by ruleId, and any other
         * pair by type alone, so two no-data rows count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is ReminderListItem.Title && newItem is ReminderListItem.Title ->
                    oldItem.type == newItem.type && oldItem.showName == newItem.showName
                oldItem is ReminderListItem.PriceItem && newItem is ReminderListItem.PriceItem ->
                    oldItem.type == newItem.type && oldItem.priceDetail.ruleId == newItem.priceDetail.ruleId
                oldItem is ReminderListItem.PriceChangeItem && newItem is ReminderListItem.PriceChangeItem ->
                    oldItem.type == newItem.type && oldItem.priceDetail.ruleId == newItem.priceDetail.ruleId
                else -> oldItem.type == newItem.type
            }
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Contents are compared through toString output of the whole title or of the price detail,
         * so only fields that toString includes count as changes; types other than 1 to 3 report
         * unchanged once the types match.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Returning early on a type mismatch keeps the casts below from meeting the wrong
            // subclass.
            if (newItem.type != oldItem.type) {
                return false
            }
            return when (newItem.type) {
                1 ->
                    (oldItem as ReminderListItem.Title).toString() == (newItem as ReminderListItem.Title).toString()
                2 ->
                    (oldItem as ReminderListItem.PriceItem).priceDetail.toString() ==
                        (newItem as ReminderListItem.PriceItem).priceDetail.toString()
                3 ->
                    (oldItem as ReminderListItem.PriceChangeItem).priceDetail.toString() ==
                        (newItem as ReminderListItem.PriceChangeItem).priceDetail.toString()
                else -> true
            }
        }
    }
}
