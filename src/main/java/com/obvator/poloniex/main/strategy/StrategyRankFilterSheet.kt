/*
 * Bottom sheet for choosing a market plus duration, ROI and trend filters for a strategy ranking.
 * The constructor takes the current filter values, and init inflates the layout into the dialog,
 * builds three three-column grids and preselects them from those values. Each grid's ListAdapter
 * keeps only a selected index. Confirm maps each index through its option list to a filter value,
 * reports all four through onFilterChanged and closes the sheet. Reset reports cleared values
 * without closing, and tapping the market hands the current symbol to onSearchClicked and closes
 * the sheet.
 */
package com.obvator.poloniex.main.strategy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutStrategyFilterItemBinding
import com.obvator.poloniex.databinding.StrategyFilterSheetBinding
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker
import com.obvator.poloniex.utils.GridSpaceItemDecoration

class StrategyRankFilterSheet(
    private val context: Context,
    var pair: PairBean?,
    private var duration: Int?,
    private var roi: Int?,
    private var trend: Int,
    val onSearchClicked: StrategyTradeBotResultHandler,
    private val onFilterChanged: ViewActionInvoker
) {
    var dialog =
        ExpandableBottomSheetDialog(context)

    private var binding: StrategyFilterSheetBinding

    /**
     * These are assigned in init before updateSelections reads them, so updateSelections must stay
     * after the three assignments or it throws on an uninitialized lateinit.
     */
    private lateinit var durationAdapter: ListAdapter
    private lateinit var roiAdapter: ListAdapter
    private lateinit var trendAdapter: ListAdapter

    /**
     * Label order is grid position order: label i is adapter position i, and confirm uses that
     * position to index the matching option list.
     */
    private val durationItems = context.run {
        listOf(
            getString(R.string.all),
            getString(R.string.strategy_filter_duration_less_1),
            getString(R.string.strategy_filter_duration_1_7),
            getString(R.string.strategy_filter_duration_7_30),
            getString(R.string.strategy_filter_duration_30_90),
            getString(R.string.strategy_filter_duration_90)
        )
    }

    companion object {}

    private val roiItems = context.run {
        listOf(
            getString(R.string.all),
            getString(R.string.strategy_filter_roi_0_10),
            getString(R.string.strategy_filter_roi_10_50),
            getString(R.string.strategy_filter_roi_50_100),
            getString(R.string.strategy_filter_roi_bigger_100)
        )
    }

    private val trendItems = context.run {
        listOf(
            getString(R.string.all),
            getString(R.string.contract_long),
            getString(R.string.contract_short),
            getString(R.string.futures_trend_type_mid),
        )
    }

    init {
        // Inflated with a null parent, so the sheet gets its layout parameters from setContentView
        // rather than from a container.
        val layout = LayoutInflater.from(context).inflate(R.layout.strategy_filter_sheet, null) as ConstraintLayout
        binding = StrategyFilterSheetBinding.bind(layout)
        // One decoration instance is shared by all three grids, giving 3 columns with 8dp
        // horizontal and vertical spacing converted to pixels.
        val itemDecoration =
            GridSpaceItemDecoration(3, ViewUtils.dpToPixels(8f), ViewUtils.dpToPixels(8f))
        dialog.apply {
            setContentView(layout)

            // The container view is looked up by id and may be null, hence the safe call; making
            // it transparent lets the inflated layout's own background show.
            val sheet = findViewById<View>(R.id.design_bottom_sheet)
            sheet?.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent))

            setCanceledOnTouchOutside(true)
        }

        with(binding) {
            // 更新市场文本
            updateMarketText()
            // 市场选择点击
            ViewUtils.onClick(tvMarket) {
                // Sends the current pair's symbol, or null when no pair is set, before closing the
                // sheet.
                onSearchClicked(pair?.symbol)

                // 隐藏对话框
                dialog.dismiss()
            }
            
            // 初始化各个RecyclerView
            durationAdapter = ListAdapter(durationItems.toList())
            listDuration.layoutManager = GridLayoutManager(context, 3)
            listDuration.addItemDecoration(itemDecoration)
            listDuration.adapter = durationAdapter

            roiAdapter = ListAdapter(roiItems.toList())
            listRoi.layoutManager = GridLayoutManager(context, 3)
            listRoi.addItemDecoration(itemDecoration)
            listRoi.adapter = roiAdapter

            trendAdapter = ListAdapter(trendItems.toList())
            listTrend.layoutManager = GridLayoutManager(context, 3)
            listTrend.addItemDecoration(itemDecoration)
            listTrend.adapter = trendAdapter

            // 关闭按钮
            closeButton.setOnClickListener { dialog.dismiss() }
            
            // 重置按钮
            btnReset.setOnClickListener {
                // Reset sets the three numeric filters to 0 and clears the pair before reporting.
                // The sheet stays open and the grid highlights are not changed, so a following
                // confirm reads the grids and not these zeros.
                pair = null
                duration = 0
                roi = 0
                trend = 0

                // 发送重置事件
                onFilterChanged(pair, duration, roi, trend)
            }
            // 确定按钮
            btnConfirm.setOnClickListener {
                // The grids' picks become the filters the sheet hands on.
                duration = durationOptions[durationAdapter.selectedPosition]
                // For example, if the ROI grid's selected position is 2, roi becomes the element
                // at index 2 of roiOptions.
                roi = roiOptions[roiAdapter.selectedPosition]
                trend = trendOptions[trendAdapter.selectedPosition]
                onFilterChanged(pair, duration, roi, trend)
                dialog.dismiss()
            }

            updateSelections()
        }
    }

    private fun updateSelections() {
        // indexOf returns -1 for a value not in the options, such as a null duration, and maxOf
        // turns that into 0, the first "all" entry.
        val durationIndex = maxOf(durationOptions.indexOf(duration), 0)
        val roiIndex = maxOf(roiOptions.indexOf(roi), 0)
        val trendIndex = maxOf(trendOptions.indexOf(trend), 0)

        durationAdapter.apply {
            selectedPosition = durationIndex
            notifyDataSetChanged()
        }
        roiAdapter.apply {
            selectedPosition = roiIndex
            notifyDataSetChanged()
        }
        trendAdapter.apply {
            selectedPosition = trendIndex
            notifyDataSetChanged()
        }
    }

    /**
     * Shows the pair's display symbol, or its name if the symbol lookup gives null. When the pair
     * is null, or its name equals the localized "all" string, the early return is skipped and the
     * generic all-symbol text is shown.
     */
    fun updateMarketText() {
        pair?.apply {
            if (name != context.getString(R.string.all)) {
                binding.tvMarket.text = kuMexInfo?.showSymbol(context) ?: name
                return
            }
        }
        binding.tvMarket.text = context.getString(R.string.all_symbol)
    }

    /**
     * Declared inner so it can read the sheet's context for theme colors; each grid owns its own
     * instance and selection.
     */
    inner class ListAdapter(private val items: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val normalColor = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)
        private val selectedColor = getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)

        /**
         * A single-choice index into items, where 0 is the first, "all", entry; updateSelections
         * sets it from outside.
         */
        var selectedPosition = 0

        inner class ViewHolder(val binding: LayoutStrategyFilterItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutStrategyFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                holder.run {
                    val item = items[position]
                    val isSelected = selectedPosition == position

                    // The item root holds the text directly. The selected flag drives the view's
                    // state, and the text color is set explicitly from the two theme colors.
                    binding.root.run {
                        text = item
                        this.isSelected = isSelected
                        setTextColor(if (isSelected) selectedColor else normalColor)
                        // Selecting an item rebinds the whole list so that the previously selected
                        // item loses its highlight. The position is the one captured when this
                        // holder was bound.
                        setOnClickListener {
                            selectedPosition = position
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        override fun getItemCount() = items.size
    }
}
