/*
 * Shows a bottom-sheet dialog that lists assets in a RecyclerView and reports the Currency of the
 * tapped asset through a Flowable. setAssets must be called to install an adapter. Tapping an item
 * emits its Currency, sets isSelecting and dismisses the dialog. The dismiss listener then skips
 * onDismiss for that close and clears the flag, so onDismiss runs only when the sheet is closed
 * without a pick.
 */
package com.obvator.poloniex.main.transferbalances

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.Currency
import com.obvator.poloniex.databinding.AssetBottomSheetViewBinding
import com.obvator.poloniex.utils.DividerItemDecoration2
import com.obvator.poloniex.views.AppBottomSheetDialog
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class AssetBottomSheet(context: Context, onDismiss: () -> Unit) {

    private val binding = AssetBottomSheetViewBinding.inflate(LayoutInflater.from(context))
    private val recyclerView = binding.assetList
    private val dialog = AppBottomSheetDialog(context, true)

    /**
     * A PublishProcessor hands each pick only to subscribers present at that moment, so subscribe
     * through getAssetSelections before showing the sheet.
     */
    private val assetProcessor = PublishProcessor.create<Currency>()

    var isSelecting = false

    fun setAssets(assets: List<AssetAdapter.AssetItem>) {
        // Each call builds a fresh adapter, which replaces the whole previous list.
        val adapter = AssetAdapter {
            assetProcessor.onNext(it)
            isSelecting = true
            dismissDialog()
        }

        adapter.setItems(assets)
        recyclerView.adapter = adapter
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * If the subscriber lags behind, only the newest pick is kept.
     */
    fun getAssetSelections(): Flowable<Currency> = assetProcessor.onBackpressureLatest()

    init {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration2(recyclerView.context, layoutManager.orientation, false)

        // list divider drawable
        ContextCompat.getDrawable(context, 2131230920)?.let { itemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(itemDecoration)

        // Leaves the screen behind the sheet undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setContentView(binding.root)

        // Clears the sheet container's own background so that only the inflated content paints.
        dialog.findViewById<View>(com.ixrerex.nv.R.id.design_bottom_sheet)?.let { it.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent)) }

        dialog.setOnDismissListener {
            if (!isSelecting) {
                onDismiss()
            }

            isSelecting = false
        }
    }
}
