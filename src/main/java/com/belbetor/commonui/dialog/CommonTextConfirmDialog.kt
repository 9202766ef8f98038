/*
 * Builds a bottom sheet that asks for confirmation, with a title, a required first text, an
 * optional second text, and confirm, cancel and close buttons. Unlike CommonConfirmDialog, every
 * view, text and listener is set in the constructor, so the caller only needs to show the public
 * dialog. Touching outside the sheet cancels it, and only the confirm button runs onConfirm.
 */
package com.belbetor.commonui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.DialogCommonTextConfirmBinding

class CommonTextConfirmDialog(
    context: Context,
    title: String, content1: String, content2: String?,
    val onConfirm: (() -> Unit)?,
) {

    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_text_confirm, null, false)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val btCancel = findRequired<Button>(R.id.bt_cancel)
        val btConfirm = findRequired<Button>(R.id.bt_confirm)
        val closeButton = findRequired<ImageButton>(R.id.closeButton)
        val tvContent1 = findRequired<TextView>(R.id.tv_content1)
        val tvContent2 = findRequired<TextView>(R.id.tv_content2)
        val tvTitle = findRequired<TextView>(R.id.tv_title)
        // The layout root must be a ConstraintLayout or this cast throws; the binding stays local
        // because all wiring finishes here.
        val binding = DialogCommonTextConfirmBinding(
            root as ConstraintLayout,
            btCancel,
            btConfirm,
            closeButton,
            tvContent1,
            tvContent2,
            tvTitle,
        )
        dialog.setContentView(binding.root)
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                bottomSheet.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )

        }
        // Lets a tap outside the sheet close it without calling onConfirm.
        dialog.setCanceledOnTouchOutside(true)
        if ("".isNotEmpty()) {
            binding.btConfirm.text = ""
        }
        binding.tvTitle.text = title
        binding.tvContent1.text = content1
        // A null or empty second text hides its view as GONE, so it takes no space; otherwise the
        // view is shown with that text.
        if (content2.isNullOrEmpty()) {
            binding.tvContent2.visibility = View.GONE
        } else {
            binding.tvContent2.visibility = View.VISIBLE
            binding.tvContent2.text = content2
        }
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        // Dismisses first and then calls onConfirm if one was given; close and cancel only
        // dismiss.
        binding.btConfirm.setOnClickListener{
            dialog.dismiss()
            onConfirm?.invoke()
        }
        ViewUtils.run { binding.btCancel.onClick {
            dialog.dismiss()
        } }
    }
}
