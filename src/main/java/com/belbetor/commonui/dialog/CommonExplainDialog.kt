/*
 * Shows a full-width explanation dialog anchored to the bottom of the screen, with a title, body
 * text and an optional icon loaded from a URL. Views are looked up and bound in the constructor.
 * onCreate, which runs on first show, applies window placement, the texts and the icon. The close
 * button is the only control; it just dismisses, and there is no callback.
 */
package com.belbetor.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.DialogCommonExplainBinding

class CommonExplainDialog(
    context: Context,
    val title: String, val content: String, val iconUrl: String?
) : Dialog(context, R.style.base_dialog) {
    companion object {
        const val zero = 0
    }



    private val binding: DialogCommonExplainBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_explain, null, false)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val ivClose = findRequired<ImageView>(R.id.iv_close)
        val ivIcon = findRequired<ImageView>(R.id.iv_icon)
        val tvContent = findRequired<TextView>(R.id.tv_content)
        val tvTitle = findRequired<TextView>(R.id.tv_title)
        // The binding takes the views in this order with the root last; the root must be a
        // ConstraintLayout or the cast throws.
        binding = DialogCommonExplainBinding(
            ivClose,
            ivIcon,
            tvContent,
            tvTitle,
            root as ConstraintLayout
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(com.velrivex.design.R.style.Design_Theme_BaseBottomSheet_anim)

        val tvTitle = binding.tvTitle
        val ivIcon = binding.ivIcon
        tvTitle.text = title
        binding.tvContent.text = content
        // Only a null URL hides the icon; any non-null string shows the view and is handed to
        // Glide.
        if (iconUrl == null) {
            ivIcon.visibility = View.GONE
        } else {
            // Glide shows the default currency drawable in ivIcon until the image loads, using the
            // root view's context.
            Glide.with(binding.root.context).apply {
                load(iconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(ivIcon)
            }
            ivIcon.visibility = View.VISIBLE
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
