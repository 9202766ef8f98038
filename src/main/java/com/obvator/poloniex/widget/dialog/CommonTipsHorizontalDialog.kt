/*
 * Shows a tip dialog anchored to the bottom of the screen at full screen width, with a fixed
 * warning icon, a title, optional content text and confirm and cancel buttons. The layout is
 * inflated and bound in init, so the binding already exists when onCreate sets it as the content
 * view and fills it from the constructor values. Confirm runs onPositionClick and then dismisses.
 * The close icon and the cancel button only dismiss.
 */
package com.obvator.poloniex.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogCommonTipHorizontalBinding

class CommonTipsHorizontalDialog(
    context: Context,
    val title: String,
    val content: String = "",
    val positionButtonName: String = "",
    val showCancelButton: Boolean = true,
    val onPositionClick: (() -> Unit)? = null,
) : Dialog(context, R.style.base_dialog) {

    /**
     * This is always the warning drawable, because no constructor parameter sets it.
     */
    private val iconResId: Int = R.drawable.svg_icon_warn

    private val binding: DialogCommonTipHorizontalBinding

    init {
        // The layout is inflated with no parent, so its root layout_* attributes are not applied;
        // the width comes from the window attributes set in onCreate.
        val root = LayoutInflater.from(context)
            .inflate(
                R.layout.dialog_common_tip_horizontal,
                null,
            )

        binding = DialogCommonTipHorizontalBinding.bind(root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root


        setContentView(root)

        val window: Window? = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM

        layoutParams?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        val ivNotice = binding.ivNotice
        val btComfirm = binding.btConfirm
        val btCancel = binding.btCancel
        val tvContent = binding.tvContent

        ivNotice.setImageResource(iconResId)

        // An empty name keeps the confirm text defined in the layout.
        if (positionButtonName.isNotEmpty()) {
            btComfirm.text = positionButtonName
        }

        binding.tvTitle.text = title
        // Empty content hides the view with GONE, so the title does not sit above an empty gap.
        if (content.isEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        }

        if (showCancelButton) {
            btCancel.visibility = View.VISIBLE
        } else {
            btCancel.visibility = View.GONE
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The callback runs before dismiss, while the dialog is still showing. If the callback
        // throws, dismiss is never reached.
        btComfirm.setOnClickListener {
            onPositionClick?.invoke()
            dismiss()
        }
        btCancel.onClick {
            dismiss()
        }

    }
}
