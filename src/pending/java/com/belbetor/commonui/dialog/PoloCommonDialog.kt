/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a title, optional body
 * text, confirm and cancel buttons and a close icon, all filled from the constructor strings. The
 * binding is inflated at construction. onCreate attaches it, positions the window, fills the views
 * and wires the three controls to the same listener call. A listener that returns true keeps the
 * dialog open. Otherwise, or with no listener, the tap dismisses it.
 */
package com.belbetor.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.utils.ViewUtils
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.DialogPoloCommonUiBinding
import com.belbetor.securitycenter.security.SecurityListener

class PoloCommonDialog(
    context: Context,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val positionButtonName: String,
    @JvmField val cancelButtonName: String,
    @JvmField val listener: SecurityListener?,
) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Sets the text alignment of both title and body. The window itself is placed at the bottom in
     * onCreate.
     */
    @JvmField val gravity = Gravity.START
    @JvmField val showCancelButton = true
    @JvmField val cancelable = true
    @JvmField val binding: DialogPoloCommonUiBinding = DialogPoloCommonUiBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            binding.root,
        )
        // The window attributes are changed after setContentView has attached the layout.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(com.velrivex.design.R.style.Design_Theme_BaseBottomSheet_anim)
        val ivNotice: ImageView = binding.ivNotice
        val tvTitle: TextView = binding.tvTitle
        val btConfirm: Button = binding.btConfirm
        val btCancel: Button = binding.btCancel
        val tvContent: TextView = binding.tvContent

        ivNotice.visibility = View.GONE

        // An empty name keeps the label that the layout already gives the button.
        if (positionButtonName.isNotEmpty()) {
            btConfirm.text = positionButtonName
        }

        if (cancelButtonName.isNotEmpty()) {
            btCancel.text = cancelButtonName
        }

        tvTitle.text = title
        tvTitle.gravity = gravity

        // Empty content hides the body view rather than leaving a blank gap.
        if (content.isEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.gravity = gravity
            tvContent.visibility = View.VISIBLE
        }

        btCancel.visibility = if (showCancelButton) View.VISIBLE else View.GONE

        // All three controls pass the same flag, 0, so the listener receives identical calls
        // whichever control is tapped.
        binding.ivClose.setOnClickListener {
            if (listener?.horizontalButtonsClick(DEFAULT_FLAG) == true) {
                return@setOnClickListener
            }
            dismiss()
        }
        btConfirm.setOnClickListener {
            if (listener?.horizontalButtonsClick(DEFAULT_FLAG) == true) {
                return@setOnClickListener
            }
            dismiss()
        }
        ViewUtils.run { btCancel.onClick {
            if (listener?.horizontalButtonsClick(DEFAULT_FLAG) == true) {
                return@onClick
            }
            dismiss()
        } }

        // With cancelable true, back or outside touches close the dialog without calling the
        // listener.
        setCancelable(cancelable)
    }
}
