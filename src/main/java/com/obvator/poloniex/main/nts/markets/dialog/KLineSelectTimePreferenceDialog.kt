/*
 * Presents a grid of chart intervals in which the user must pick exactly five before confirming.
 * The dialog edits fresh copies of dataList, so nothing the user toggles reaches the caller's
 * items unless Confirm is pressed. The same three-step refresh follows every change: the adapter's
 * list is replaced or toggled, the Confirm button is re-enabled or disabled, and the title counter
 * is updated. Reset resubmits the original selection.
 */
package com.obvator.poloniex.main.nts.markets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.DispatchLambda
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.SizeUtil
import com.obvator.poloniex.databinding.DialogKlineSelectTimePreferenceBinding
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.utils.AppUtils
import com.obvator.poloniex.utils.GridSpaceItemDecoration

/**
 * Confirm hands the selected intervals, in the offered order, to confirmAction.
 */
class KLineSelectTimePreferenceDialog(
    private val context: Context,
    private val isSidePanel: Boolean,
    private val dataList: List<KLineTimeItem>,
    private val confirmAction: (ArrayList<IntervalType>) -> Any?
) : Dialog(context, R.style.base_dialog) {

    /**
     * The binding is inflated at construction, so its views exist before onCreate and before the
     * lazy adapter is first used.
     */
    private val binding = DialogKlineSelectTimePreferenceBinding.inflate(LayoutInflater.from(context))
    /**
     * Created on first access. In onCreate, the first access is the assignment to the
     * RecyclerView, and the click handler captures this dialog.
     */
    val adapter by lazy {
        KLineTimeCycleAdapter {
            // Toggles the tapped interval, refusing a sixth with a toast, and submits the new list.
            DispatchLambda(this, 13).invoke(it)
            // Rebinds every cell so each one repaints its selected or unselected style after the
            // toggle.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            updateConfirmButton()
            updateSelectedCount()
        }
    }

    companion object {
        /**
         * Builds a new KLineTimeItem for each entry and shares only data. Toggling selected inside
         * the dialog therefore leaves dataList's own items untouched, and Reset can rebuild from
         * them.
         */
        fun copyItems(list: List<KLineTimeItem>) = arrayListOf<KLineTimeItem>().apply {
            list.forEach {
                add(KLineTimeItem(it.data, it.selected))
            }
        }
    }

    fun updateConfirmButton() {
        val selectedCount = adapter.items.count { it.selected }
        // Confirm is enabled only at exactly five. For example, four selected leaves it disabled,
        // and five enables it.
        binding.btConfirm.isEnabled = selectedCount == 5
    }

    fun updateSelectedCount() {
        val selectedCount = adapter.items.count { it.selected }
        // Appends the live count to the title, for example "(3/5)" when three cells are selected.
        binding.tvTitle.text = context.getString(R.string.select_cycle_preference) + "(${selectedCount}/5)"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.apply {
            // As a bottom sheet the window spans the full width. As a side panel it sits at the
            // end edge, 375dp wide and at full height.
            if (!isSidePanel) {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                gravity = Gravity.END
                width = SizeUtil.dpToPx(375f)
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // The side panel draws behind a transparent status bar. The bottom padding of 16dp plus
        // the status bar height keeps the content clear of system bars.
        if (isSidePanel) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            binding.main.setPadding(
                0,
                0,
                0,
                SizeUtil.dpToPx(16f) + AppUtils.getStatusBarHeight(context)
            )
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btReset.setOnClickListener {
            adapter.submitItems(copyItems(dataList))
            updateConfirmButton()
            updateSelectedCount()
        }
        binding.btConfirm.setOnClickListener {
            confirmAction.invoke(ArrayList(adapter.items.filter { it.selected }.map { it.data }))
            dismiss()
        }
        // Four columns. The spacing decoration is given the same column count so the 12dp gaps
        // line up.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                SizeUtil.dpToPx(12f),
                SizeUtil.dpToPx(12f)
            )
        )
        binding.recyclerView.adapter = adapter
        // The adapter's list starts empty, so this first diff reports every item as an insertion.
        adapter.submitItems(copyItems(dataList))
        updateConfirmButton()
        updateSelectedCount()
    }
}
