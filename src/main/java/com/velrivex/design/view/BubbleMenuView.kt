/*
 * Shows a popup bubble of tappable text items next to an anchor view. showMenu inflates the bubble
 * layout, clips it to a rounded outline and adds one item view per string, each with an optional
 * icon above its text. It then measures the result, centres it horizontally on the anchor and
 * picks a vertical offset whose sign decides which arrow view is visible before the PopupWindow is
 * shown. A tap on an item reports its index through OnItemClickedListener and then dismisses the
 * popup.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.velrivex.design.databinding.DesignBubbleItemViewBinding
import com.velrivex.design.databinding.DesignBubbleLayoutBinding
import com.velrivex.design.utils.ViewUtils

/**
 * 一个气泡弹窗
 */
object BubbleMenuView {
    /**
     * A non-null offset replaces the computed vertical offset; a null radius falls back to 12
     * before ViewUtils.dpToPixels scales it.
     */
    fun showMenu(context: Context,
                 items: Array<String>,
                 anchorView: View,
                 itemClickedListener: OnItemClickedListener,
                 offset: Int? = null,
                 icons: Array<Drawable?>? = null,
                 radius: Float? = 12F,
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = DesignBubbleLayoutBinding.inflate(inflater)

        binding.layout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // The outline reads the layout's width and height each time it is requested, so
                // the rounded corners follow the bubble's size after layout; clipToOutline then
                // clips children to that shape.
                outline?.setRoundRect(0,0, binding.layout.width, binding.layout.height,
                    ViewUtils.dpToPixels(radius ?: 12F).toFloat()
                )
            }
        }
        binding.layout.clipToOutline = true

        val popupWindow = PopupWindow(context).apply {
            contentView = binding.root
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The transparent background keeps only the bubble visible; together with focusable
            // and outside-touchable it lets a touch outside close the popup.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
        }

        // The bubble's height switches to wrap content only when at least one icon is non-null;
        // otherwise the layout keeps its own height.
        if (icons?.find { it != null } != null) {
            binding.layout.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        items.forEachIndexed { index, item ->
            val itemBinding = DesignBubbleItemViewBinding.inflate(inflater)
            itemBinding.root.apply {
                text = item
                val icon = icons?.getOrNull(index)
                if (icon != null) {
                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    setCompoundDrawables(null, icon, null, null)
                    compoundDrawablePadding = ViewUtils.dpToPixels(2f)
                    setPadding(
                        ViewUtils.dpToPixels(16f),
                        ViewUtils.dpToPixels(12f),
                        ViewUtils.dpToPixels(16f),
                        ViewUtils.dpToPixels(12f)
                    )
                }
                // The listener receives the item's position in items and runs before the popup is
                // dismissed.
                setOnClickListener {
                    itemClickedListener.onItemClicked(index)
                    popupWindow.dismiss()
                }
            }
            binding.layout.addView(itemBinding.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }

        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Example: an anchor 200 px wide and a bubble measured at 120 px give xPos 40, which
        // centres the bubble; an anchor 40 px tall and a layout 100 px tall give yPos -20 - 100 =
        // -120, which lifts the bubble above the drop-down position.
        val xPos = (anchorView.width - binding.root.measuredWidth) / 2
        val yPos = offset ?: (-anchorView.height / 2 - binding.layout.measuredHeight)

        // A negative yPos puts the bubble above the drop-down position, so the down arrow shows;
        // zero or a positive offset shows the up arrow.
        if (yPos < 0) {
            binding.ivUp.visibility = View.GONE
            binding.ivDown.visibility = View.VISIBLE
        } else {
            binding.ivUp.visibility = View.VISIBLE
            binding.ivDown.visibility = View.GONE
        }

        popupWindow.showAsDropDown(anchorView, xPos, yPos)
    }

    interface OnItemClickedListener {
        fun onItemClicked(index: Int)
    }
}
