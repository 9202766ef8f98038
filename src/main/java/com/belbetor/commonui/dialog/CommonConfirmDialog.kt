/*
 * Shows a full-width confirmation dialog anchored to the bottom of the screen, with a fixed
 * warning icon, a title, optional body text and confirm, cancel and close buttons. The views and
 * binding are built in the constructor, so a missing view fails at construction. Window placement,
 * texts and click handlers are applied in onCreate, which runs when the dialog is first shown.
 * Only the confirm button runs onConfirm; close and cancel just dismiss.
 */
package com.belbetor.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.utils.ViewUtils
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.DialogCommonConfirmBinding

class CommonConfirmDialog(
    context: Context,
    val title: String, val content: String, val positionButtonName: String,
    val onConfirm: (() -> Unit)?,
) : Dialog(context, R.style.base_dialog) {

    /**
     * Assigned once in init, so it is ready before onCreate passes its root to setContentView.
     */
    private val binding: DialogCommonConfirmBinding
    private val iconRes = R.drawable.design_ic_toast_warn

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm, null, false)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val btCancel = findRequired<Button>(R.id.bt_cancel)
        val btConfirm = findRequired<Button>(R.id.bt_confirm)
        val ivClose = findRequired<ImageView>(R.id.iv_close)
        val ivNotice = findRequired<ImageView>(R.id.iv_notice)
        val tvContent = findRequired<TextView>(R.id.tv_content)
        val tvTitle = findRequired<TextView>(R.id.tv_title)
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        binding = DialogCommonConfirmBinding(
            root as ConstraintLayout,
            btCancel,
            btConfirm,
            ivClose,
            ivNotice,
            tvContent,
            tvTitle,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(com.velrivex.design.R.style.Design_Theme_BaseBottomSheet_anim)

        val ivNotice = binding.ivNotice
        val tvConfirm = binding.btConfirm
        val tvContent = binding.tvContent
        ivNotice.setImageResource(iconRes)
        // An empty name keeps whatever text the layout gives the confirm button.
        if (positionButtonName.isNotEmpty()) {
            tvConfirm.text = positionButtonName
        }
        binding.tvTitle.text = title
        // Empty content hides the body view as GONE, so it takes no space; otherwise the text is
        // set and the view is made visible.
        if (content.isEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before onConfirm runs, and a null onConfirm makes this button
        // behave like cancel.
        tvConfirm.setOnClickListener{
            dismiss()
            onConfirm?.invoke()
        }
        ViewUtils.run { binding.btCancel.onClick {
            dismiss()
        } }
    }
}
