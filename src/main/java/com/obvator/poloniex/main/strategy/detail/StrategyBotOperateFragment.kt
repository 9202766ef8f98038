/*
 * Shows a strategy bot's operation history as a paged list with pull-to-refresh and load-more.
 * observeData collects two slices of the view model's state while the view is resumed: one
 * rebuilds the rows as title, formatted time and content, the other says whether more pages exist.
 * It then reads the strategy id from the arguments and starts a refresh. setUpViews hands the
 * refresh and load-more gestures to getOperateList. operateTexts picks the row text by operation
 * code and passes price adjustments to priceTexts, which decodes a comma-separated amount field.
 */
package com.obvator.poloniex.main.strategy.detail

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.strategy.StrategyOperate
import com.velrivex.poloniex.domain.strategy.StrategyOperationEnum
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotOperateBinding
import com.obvator.poloniex.widget.ProgressListView
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class StrategyBotOperateFragment : BaseFragment<FragmentStrategyBotOperateBinding,StrategyBotOperateViewModel>(FragmentStrategyBotOperateBinding::inflate) {
    /**
     * Used only inside coroutines on lifecycleScope, which run on the main thread, so this one
     * SimpleDateFormat instance is not shared across threads.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    override fun observeData() {
        // States with a null list are skipped, and a list equal to the previous one does not
        // rebuild the adapter.
        val listFlow = viewModel.state.mapNotNull { it.list }.distinctUntilChanged()
        val listOwner = viewLifecycleOwner
        listOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again when it returns.
            listOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                listFlow.collectLatest { operates ->
                    binding.list.resetLoading()
                    binding.list.adapter.items = operates.map { operate ->
                        val (first, second) = operate.operateTexts()
                        ProgressListView.Data(first, dateFormat.format(operate.createdAt), second)
                    }
                    binding.list.adapter.notifyDataSetChanged()
                    // After new data, the selection moves back to the first row. The second notify
                    // happens only when the selection actually changed.
                    if (binding.list.adapter.selectedPosition != 0) {
                        binding.list.adapter.selectedPosition = 0
                        binding.list.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Works like the list flow: a null hasMore is skipped and a repeated value does not touch
        // the load-more footer.
        val hasMoreFlow = viewModel.state.mapNotNull { it.hasMore }.distinctUntilChanged()
        val hasMoreOwner = viewLifecycleOwner
        hasMoreOwner.lifecycleScope.launch {
            hasMoreOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                hasMoreFlow.collectLatest {
                    binding.list.setHaveMoreData(it)
                }
            }
        }
        // Without arguments no strategy id is set and no first load starts. The first load goes
        // through the refresh layout rather than through a direct view model call.
        arguments?.let {
            // Bundle.getLong returns 0 when the key is missing.
            viewModel.strategyId = it.getLong("id")
            binding.root.startRefresh()
        }
    }

    override fun setUpViews() {
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener{
            override fun onHeaderRefresh() {
                // Start again from the first page
                viewModel.cursor = 0L
                // The refresh passes 0 to the completion callback, and load-more passes 1.
                viewModel.getOperateList { OperateFragmentReset(this@StrategyBotOperateFragment, 0).invoke() }
            }
        })
        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() { viewModel.getOperateList { OperateFragmentReset(this@StrategyBotOperateFragment, 1).invoke() } }
        })
    }

    /**
     * Returns a title and content pair. Most codes split amount on commas and use the first part.
     * REDUCE_MARGIN shows the raw amount unsplit. An unknown code gives two empty strings.
     */
    private fun StrategyOperate.operateTexts(): Pair<String, String> {
        val amounts = this.amount?.split(",")
        return when (StrategyOperationEnum.fromCode(operateCode)) {
            StrategyOperationEnum.CREATE_BOT -> Pair(getString(R.string.bot_opera_create_bot_title), getString(R.string.bot_opera_create_bot_content, amounts?.getOrNull(0)))
            StrategyOperationEnum.ADD_MARGIN -> Pair(getString(R.string.bot_opera_add_margin_title), getString(R.string.bot_opera_create_bot_content, amounts?.getOrNull(0)))
            StrategyOperationEnum.REDUCE_MARGIN -> Pair(getString(R.string.remove_margin), getString(R.string.bot_opera_stop_bot_content, amount))
            StrategyOperationEnum.ADJUST_TAKE_PROFIT -> priceTexts(amounts, R.string.bot_opera_setup_tp_price_title, R.string.bot_opera_update_tp_price_title, R.string.bot_opera_remove_tp_price_content)
            StrategyOperationEnum.ADJUST_STOP_LOSS -> priceTexts(amounts, R.string.bot_opera_setup_sl_price_title, R.string.bot_opera_update_sl_price_title, R.string.bot_opera_remove_sl_price_content)
            StrategyOperationEnum.ADJUST_TERMINATE_HIGH -> priceTexts(amounts, R.string.bot_opera_setup_stop_high_price_title, R.string.bot_opera_update_stop_high_price_title, R.string.bot_opera_remove_stop_high_price_content)
            StrategyOperationEnum.ADJUST_TERMINATE_LOW -> priceTexts(amounts, R.string.bot_opera_setup_stop_low_price_title, R.string.bot_opera_update_stop_low_price_title, R.string.bot_opera_remove_stop_low_price_content)
            StrategyOperationEnum.TERMINATE_BOT -> Pair(getString(R.string.bot_opera_stop_bot_title), getString(R.string.bot_opera_stop_bot_content, amounts?.getOrNull(0)))
            StrategyOperationEnum.ADJUST_TRIGGER_PRICE -> priceTexts(amounts, R.string.bot_opera_setup_trigger_price_title, R.string.bot_opera_update_trigger_price_title, R.string.bot_opera_remove_trigger_price_content)
            StrategyOperationEnum.CREATE_FAIL -> Pair(getString(R.string.bot_opera_create_bot_fail_title),getString(R.string.bot_opera_stop_bot_content, amounts?.getOrNull(0)))
            null -> Pair("", "")
        }
    }

    /**
     * amounts is laid out as old price, old price type, new price, new price type. The branch
     * order matters. With "0,1,25000,2" the old price is not positive, so the row is a setup
     * showing 25000. With "20000,1,0,1" the price was removed. With "20000,1,20000,2" only the
     * type changed, from last price to mark price. With "20000,1,21000,1" both price and type are
     * shown.
     */
    private fun priceTexts(amounts: List<String>?, setUpTitleResId: Int, updateTitleResId: Int, removeContentResId: Int): Pair<String, String> {
        val oldPrice = amounts?.getOrNull(0)
        val oldPriceType = amounts?.getOrNull(1)
        val newPrice = amounts?.getOrNull(2)
        val newPriceType = amounts?.getOrNull(3)
        return when {
            oldPrice.isNotPositive() -> Pair(getString(setUpTitleResId), getString(R.string.bot_opera_setup_price_content, newPrice))
            newPrice.isNotPositive() -> Pair(getString(updateTitleResId), getString(removeContentResId))
            // This compares strings, so "100" and "100.0" count as different prices and fall
            // through to the full update text.
            oldPrice == newPrice -> Pair(getString(updateTitleResId), getString(R.string.bot_opera_update_price_type_content, getPriceTypeName(oldPriceType), getPriceTypeName(newPriceType)))
            else -> Pair(getString(updateTitleResId), getString(R.string.bot_opera_update_price_content, oldPrice, getPriceTypeName(oldPriceType), newPrice, getPriceTypeName(newPriceType)))
        }
    }

    /**
     * Maps "1" to last price and "2" to mark price. A null id, any other number or a non-numeric
     * id gives an empty string.
     */
    private fun getPriceTypeName(id: String?): String {
        return try {
            when(id?.toInt()) {
                1->getString(R.string.last_price)
                2->getString(R.string.mark_price)
                else -> ""
            }
        } catch (e: Exception) { "" }
    }

    companion object{
        /**
         * @param [id] 策略ID
         */
        fun newInstance(id: Long): StrategyBotOperateFragment{
            // The key "id" must match the key that observeData reads.
            return StrategyBotOperateFragment().apply {
                arguments = Bundle().apply { putLong("id",id) }
            }
        }

        private fun String?.isNotPositive(): Boolean {
            // Null, empty, zero, negative or non-numeric text all count as not positive. For
            // example, "abc" throws NumberFormatException, which is caught and gives true.
            return try { isNullOrEmpty() || this!!.toDouble() <= 0 } catch (e: NumberFormatException) { true }
        }
    }
}
