/*
 * Shows the time-interval choices in a four-column grid, either as a full-width bottom sheet or,
 * when isFullScreen is true, as a 375dp panel on the right edge at full height. The binding is
 * inflated at construction, and everything else happens in onCreate: content view, window
 * placement, status-bar handling in full-screen mode, button wiring, and finally the grid with
 * showData submitted to the adapter. The adapter is created lazily, on its first read in onCreate.
 * The "select time" button closes this dialog before it calls selectTimePreferenceAction.
 */
package com.obvator.poloniex.main.nts.markets.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.callback.DispatchLambda
import androidx.recyclerview.widget.GridLayoutManager
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.SizeUtil
import com.obvator.poloniex.databinding.DialogKlineTimeCycleBinding
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.utils.AppUtils
import com.obvator.poloniex.utils.GridSpaceItemDecoration

class KLineTimeCycleSetDialog(
    context: Context,
    private val isFullScreen: Boolean, //全屏显示
    val intervalType: IntervalType?,
    private val showData: List<KLineTimeItem>,
    val switchTimeAction: (intervalType: IntervalType) -> Unit,
    val selectTimePreferenceAction: () -> Unit, // 设置喜好的时间
) : Dialog(context, R.style.base_dialog) {

    private val binding: DialogKlineTimeCycleBinding

    /**
     * Built on the first read of value, which happens in onCreate; the adapter's click callback is
     * routed through DispatchLambda bound to this dialog.
     */
    private val adapterLazy = lazy { KLineTimeCycleAdapter(DispatchLambda(this, 14)::invoke) }

    init {
        // Inflated without a parent; onCreate later sets binding.root as the dialog's content.
        val inflatedBinding = DialogKlineTimeCycleBinding.inflate(LayoutInflater.from(context))
        binding = inflatedBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The attributes object is changed in place; if window is null, every placement change
        // below is skipped.
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        if (!isFullScreen) {
            layoutParams?.let { it.gravity = Gravity.BOTTOM }
            layoutParams?.let { it.width = ViewGroup.LayoutParams.MATCH_PARENT }
        } else {
            layoutParams?.let { it.gravity = Gravity.END }
            // In full-screen mode the sheet is a fixed 375dp wide, converted to pixels, and pinned
            // to the end edge.
            layoutParams?.let { it.width = SizeUtil.dpToPx(375f) }
            layoutParams?.let { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
        }

        if (isFullScreen) {
            // These steps let the panel draw behind a transparent status bar: the translucent flag
            // is cleared, the window draws the bar background itself, and the layout flags extend
            // content under the bar.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.statusBarColor = Color.TRANSPARENT
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Bottom padding is 16dp in pixels plus the status bar height, because the layout now
            // reaches under the system bar.
            binding.container.setPadding(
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

        binding.tvSelectTime.setOnClickListener {
            // Dismissing first means the preference screen opens after this sheet has closed.
            dismiss()
            selectTimePreferenceAction.invoke()
        }

        val recyclerView = binding.recyclerView

        // The span count of 4 must match the column count given to GridSpaceItemDecoration, or the
        // 12dp gaps are placed wrongly.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                SizeUtil.dpToPx(12f), SizeUtil.dpToPx(12f)
            )
        )
        recyclerView.adapter = adapterLazy.value
        // The adapter gets the full showData list once, when the dialog is created.
        adapterLazy.value.submitItems(showData)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }
}
