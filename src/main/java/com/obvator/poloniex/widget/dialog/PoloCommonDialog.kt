/*
 * Shows a configurable confirm dialog anchored to the bottom of the screen at full screen width,
 * with an optional icon, a title, optional content and labelled confirm and cancel buttons. init
 * inflates and binds the layout, and onCreate attaches it, places the window and applies the
 * constructor values. Each button runs its own optional callback and then dismisses. The close
 * icon dismisses without a callback. The class is open, but text gravity and cancelability are
 * fixed in private fields rather than set through the constructor.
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
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogPoloCommonBinding

open class PoloCommonDialog(
    context: Context,
    val title: String,
    val content: String = "",
    val positionButtonName: String = "",
    val cancelButtonName: String = "",
    val onPositionClick: (() -> Unit)? = null,
    val onCancelClick: (() -> Unit)? = null,
    val iconResId: Int? = R.drawable.svg_icon_warn,
    val showCancelButton: Boolean = true,
) : Dialog(context, R.style.base_dialog) {

    /**
     * This fixed START gravity is applied to the title and, when it is shown, to the content.
     */
    private val gravity: Int = Gravity.START

    /**
     * This is always true and is passed to setCancelable at the end of onCreate, so the back key
     * can cancel the dialog. That path calls neither callback.
     */
    private val cancelable: Boolean = true

    private val binding: DialogPoloCommonBinding

    init {
        val root = LayoutInflater.from(context)
            .inflate(
                R.layout.dialog_polo_common,
                null,
            )

        binding = DialogPoloCommonBinding.bind(root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        val tvTitle = binding.tvTitle
        val btCancel = binding.btCancel
        val btComfirm = binding.btConfirm
        val ivNotice = binding.ivNotice
        val tvContent = binding.tvContent

        setContentView(root)

        val window: Window? = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM

        layoutParams?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)


        // A null iconResId skips this block and leaves ivNotice as the layout defines it.
        // Otherwise the icon is made visible, and `this` is the resource id.
        iconResId?.run {
            ivNotice.visibility = View.VISIBLE
            ivNotice.setImageResource(this)
        }


        if (positionButtonName.isNotEmpty()) {
            btComfirm.text = positionButtonName
        }

        // An empty name keeps the cancel text defined in the layout.
        if (cancelButtonName.isNotEmpty()) {
            btCancel.text = cancelButtonName
        }

        binding.tvTitle.text = title
        tvTitle.gravity = gravity;
        // Empty content hides the view, so no gravity or text is set on it.
        if (content.isEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.gravity = gravity;
            tvContent.visibility = View.VISIBLE
        }

        if (showCancelButton) {
            btCancel.visibility = View.VISIBLE
        } else {
            btCancel.visibility = View.GONE
        }

        // Closing with the icon dismisses without calling onCancelClick. Only the cancel button
        // reports a cancel.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        btComfirm.setOnClickListener {
            onPositionClick?.invoke()
            dismiss()
        }
        btCancel.onClick {
            onCancelClick?.invoke()
            dismiss()
        }

        setCancelable(cancelable)

    }
}
