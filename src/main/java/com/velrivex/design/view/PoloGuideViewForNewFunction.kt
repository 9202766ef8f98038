/*
 * Steps through a series of guide pages by swapping the item list shown by binding.guideView each
 * time the root is tapped. Callers register ImageViews with addGuideItem, call showFirstGuide,
 * then read completion through onFinished. Each page is built from a view's measured size and
 * on-screen position at the moment it is added.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.databinding.DesignGuideViewNewFunctionBinding

class PoloGuideViewForNewFunction @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Each entry is one page, and addGuideItem always adds a page holding exactly one item.
     */
    private val guideItems = mutableListOf<List<GuideView.Item>>()
    private val binding =
        DesignGuideViewNewFunctionBinding.inflate(LayoutInflater.from(context), this, true)
    var onFinished: (() -> Unit)? = null

    /** The page shown, an index into guideItems. */
    private var currentPage = 0

    init {
        binding.root.setOnClickListener {
            // While another page follows, the items for the new currentPage are loaded.
            // Otherwise onFinished fires and the pages are not reloaded.
            if (currentPage + 1 < guideItems.size) {
                // With three pages, taps at pages 0 and 1 show pages 1 and 2. At page 2, 2 + 1 is
                // not below 3, so onFinished fires instead.
                currentPage++
                binding.guideView.items = guideItems[currentPage]
            } else onFinished?.invoke()
        }
    }

    fun addGuideItem(view: ImageView, text: String) {
        val position = IntArray(2)
        // The position is read once here, so later layout moves are not reflected in the stored
        // item.
        view.getLocationOnScreen(position)
        guideItems.add(
            listOf(
                GuideView.Item(
                    text, view.measuredWidth, view.measuredHeight, position, false
                )
            )
        )
    }

    fun showFirstGuide() {
        // currentPage is left unchanged here.
        if (guideItems.isNotEmpty()) binding.guideView.items = guideItems[0]
    }
}
