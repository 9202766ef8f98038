/*
 * Runs the average entry price screen of a futures calculator. It takes contract info from the
 * parent calculator fragment's state and keeps position rows in an adapter. It rebuilds the whole
 * row list on reset, add or remove. Each new contract info resets the list to one empty row, and
 * every rebuild relabels rows as index/total. The calculate button's state comes from the
 * adapter's current items, so it is recomputed after the list changes.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.databinding.FragmentFutureCalculatorAvgEntryPriceBinding
import com.obvator.poloniex.main.futures.trade.bean.CalculatorAvgEntryPriceBean
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorPositionAdapter
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 *    desc   : 合约-均价-计算器
 */
class FutureCalculatorAvgEntryPriceFragment : BaseFragment<FragmentFutureCalculatorAvgEntryPriceBinding,FutureCalculatorViewModel>(FragmentFutureCalculatorAvgEntryPriceBinding::inflate) {

    /**
     * Set from the parent's state flow; while it is null, refreshPositions does nothing.
     */
    var kuMexInfo : KuMexInfo? = null;
    /**
     * Created on first access and reused by every list rebuild below.
     */
    internal val positionAdapter by lazy { AvgEntryPriceFunction(this@FutureCalculatorAvgEntryPriceFragment, 0)() as FutureCalculatorPositionAdapter }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Keeps the other three paddings and pads only the bottom by the navigation bar height.
        binding.root.setPadding(binding.root.paddingLeft,binding.root.paddingTop,binding.root.paddingRight,navigationBarHeight)
    }

    override fun observeData() {
        // Assumes this fragment is hosted inside FutureCalculatorFragment; any other parent makes
        // this cast throw.
        val calculatorFragment = parentFragment as FutureCalculatorFragment
        // Null contract info is dropped and an equal repeat is skipped, so the list resets only
        // when the info differs from the last value collected.
        val kuMexInfoFlow = calculatorFragment.viewModel.state.mapNotNull { it.kuMexInfo }
            .distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled when it
            // stops.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                kuMexInfoFlow.collectLatest {
                    // Must be stored before refreshPositions, which returns early while it is
                    // null.
                    kuMexInfo = it
                    refreshPositions(reset = true)
                    updateCalculateButton()
                }
            }
        }
    }

    override fun setUpViews() {
        binding.tvAvgEntryPrice.text = "--USDT"

        binding.positionList.run {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = positionAdapter
        }
        binding.btCalculate.setOnClickListener(AvgEntryPriceClickListener(this, 0))
        binding.tvAddPosition.setOnClickListener(AvgEntryPriceClickListener(this, 1))
    }

    /**
     * 更新计算按钮状态
     */
    fun updateCalculateButton() {
        // Enabled when the list is empty or every row has both a price and a quantity; rows (10,
        // 2) and (12, empty) disable it.
        binding.btCalculate.isEnabled = !positionAdapter.items.run {
            isNotEmpty() && any { it.price.isEmpty() || it.quantity.isEmpty() }
        }
    }

    /**
     * 刷新头寸
     * @param add 追加一个空头寸
     * @param removePosition 要删除的头寸位置
     * @param reset 重置为单个空头寸
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshPositions(add: Boolean? = null, removePosition : Int? = null, reset: Boolean = false) {
        // Without contract info no rows are built and the adapter keeps its current items.
        val info = kuMexInfo ?: return
        val items = mutableListOf<CalculatorAvgEntryPriceBean>()
        when {
            // reset takes priority over add and removePosition.
            reset -> items.add(
                CalculatorAvgEntryPriceBean(
                    DEFAULT_POSITION,
                    info,
                    "",
                    "",
                    "",
                    "1/1",
                    false,
                    false
                )
            )

            // Existing rows keep their ids and values but are relabelled over the new total, so
            // two rows become 1/3 and 2/3.
            add == true -> {
                positionAdapter.items.forEachIndexed { index, item ->
                    items.add(
                        CalculatorAvgEntryPriceBean(
                            item.id,
                            item.kuMexInfo,
                            item.price,
                            item.quantity,
                            item.lots,
                            "${index + 1}/${positionAdapter.items.size + 1}",
                            true,
                            true
                        )
                    )
                }
                // The new empty row takes the old size as its id and is labelled last, such as
                // 3/3.
                items.add(
                    CalculatorAvgEntryPriceBean(
                        positionAdapter.items.size,
                        info,
                        "",
                        "",
                        "",
                        "${positionAdapter.items.size + 1}/${positionAdapter.items.size + 1}",
                        true,
                        false
                    )
                )
            }
            else -> {
                // Reached when reset is false and add is not true; a null removePosition removes
                // the first row.
                val list = positionAdapter.items.toMutableList()
                list.removeAt(removePosition ?: 0)
                // Remaining rows are renumbered from zero. Removing index 1 of three rows gives
                // labels 1/2 and 2/2, with the first flag true for both rows and the second flag
                // true only for the first.
                list.forEachIndexed { index, item ->
                    items.add(
                        CalculatorAvgEntryPriceBean(
                            index,
                            info,
                            item.price,
                            item.quantity,
                            item.lots,
                            "${index + 1}/${list.size}",
                            list.size > 1,
                            index < list.size - 1
                        )
                    )
                }
            }
        }
        // The adapter receives a freshly built list each time rather than edited items.
        positionAdapter.updateItems(items)
    }

    companion object {
        /**
         * Id given to the single row created on reset.
         */
        const val DEFAULT_POSITION = 0
    }
}
