/*
 * Draws section headers for a RecyclerView. Positions below titleProvider.getCount() get no
 * header, the position equal to it always gets one, and each later position gets one when its
 * non-null title differs from the previous position's. getItemOffsets reserves titleHeight pixels
 * above those items, onDraw paints a header into that gap, and onDrawOver pins the first visible
 * item's title to the top under a LinearLayoutManager. All three share one Paint, so each sets its
 * color before it draws.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * textSize defaults to 14sp converted to pixels and truncated to Int; init copies it and typeface
 * into the paint.
 */
class TitleItemDecoration(
    context: Context, val titleHeight: Int,
    val fallbackBackgroundColor: Int,
    val backgroundColor: Int = Color.WHITE,
    val textColor: Int,
    textSize: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 14F,
        context.resources.displayMetrics
    ).toInt(), typeface: Typeface, val textStartOffset: Float
) :
    RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()
    /**
     * Scratch rectangle filled by getTextBounds so title text can be centered vertically.
     */
    private val textBounds: Rect = Rect()

    /**
     * With this default (count 0, null titles), position 0 still gets a titleHeight gap and an
     * empty background bar, no later position gets a header, and onDrawOver draws nothing.
     */
    var titleProvider: TitleProvider = object : TitleProvider {
        override fun getCount(): Int {
            return 0
        }

        override fun getTitle(position: Int): String? {
            return null
        }

    }

    init {
        paint.textSize = textSize.toFloat()
        paint.isAntiAlias = true
        paint.typeface = typeface
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val position = lp.viewLayoutPosition
        val itemCount = titleProvider.getCount()
        // Example with getCount() = 2: positions 0 and 1 keep the offsets set by super, position 2
        // always gets titleHeight, and position 3 gets it only if its title differs from position
        // 2's, such as "B" after "A".
        if (position > itemCount - 1) {
            if (position == itemCount) {
                outRect.set(0, titleHeight, 0, 0)
            } else {
                val title = titleProvider.getTitle(position)
                val previousTitle = titleProvider.getTitle(position - 1)
                if (title != null && title != previousTitle) {
                    outRect.set(0, titleHeight, 0, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val position = lp.viewLayoutPosition
            val itemCount = titleProvider.getCount()
            // Same rule as getItemOffsets, applied to each attached child, so a header is drawn
            // only where a gap was reserved.
            if (position > itemCount - 1) {
                if (position == itemCount) {
                    drawTitle(c, left, right, child, lp, position)
                } else {
                    val title = titleProvider.getTitle(position)
                    val previousTitle = titleProvider.getTitle(position - 1)
                    if (title != null && title != previousTitle) {
                        drawTitle(c, left, right, child, lp, position)
                    }
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The sticky header relies on findFirstVisibleItemPosition, so other layout managers get
        // none.
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager?
            val topPosition = layoutManager!!.findFirstVisibleItemPosition()
            val itemCount = titleProvider.getCount()
            if (topPosition >= itemCount) {
                val title = titleProvider.getTitle(topPosition) ?: return
                val child = parent.findViewHolderForLayoutPosition(topPosition)!!.itemView
                var orientationChanged = false
                // When the next position starts a new section and the top child's bottom edge lies
                // above titleHeight, the canvas shifts up by the overlap so the pinned header
                // slides away. For example, titleHeight 40, top -20 and height 50 give a bottom of
                // 30 and a shift of -10.
                if (topPosition + 1 < parent.adapter!!.itemCount) {
                    if (title != null && title != titleProvider.getTitle(topPosition + 1)) {
                        val nextChild = child
                        if (nextChild.top + nextChild.height < titleHeight) {
                            c.save()
                            orientationChanged = true
                            c.translate(0f, (nextChild.top + nextChild.height).toFloat() - titleHeight)
                        }
                    }
                }

                // The pinned bar always uses fallbackBackgroundColor and spans the padded width
                // from paddingTop down by titleHeight.
                paint.color = fallbackBackgroundColor
                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    parent.paddingTop.toFloat(),
                    parent.right.toFloat() - parent.paddingRight,
                    (parent.paddingTop + titleHeight).toFloat(),
                    paint
                )
                paint.color = textColor
                paint.getTextBounds(title, 0, title!!.length, textBounds)
                // The baseline is the bar's bottom minus (titleHeight / 2 - textHeight / 2) in
                // integer math. With titleHeight 40 and a text height of 14, that is 20 - 7 = 13,
                // so the baseline sits 27 below paddingTop.
                c.drawText(
                    title, (child.paddingLeft + textStartOffset),
                    (parent.paddingTop + titleHeight).toFloat() - (titleHeight / 2 - textBounds.height() / 2),
                    paint
                )

                // restore runs only if save ran, which keeps the canvas save/restore calls
                // balanced.
                if (orientationChanged) {
                    c.restore()
                }
            }
        }
    }

    private fun drawTitle(
        c: Canvas, left: Int, right: Int, child: View, lp: RecyclerView.LayoutParams,
        position: Int
    ) {
        // A backgroundColor equal to Color.WHITE, the default, selects fallbackBackgroundColor
        // instead, so passing white also yields the fallback.
        val color = if (backgroundColor == Color.WHITE) fallbackBackgroundColor else backgroundColor
        paint.color = color
        // The header fills the titleHeight band just above the child's top margin, which is the
        // space reserved by getItemOffsets.
        val top = (child.top - lp.topMargin).toFloat()
        c.drawRect(left.toFloat(), top - titleHeight, right.toFloat() - 0, top, paint)
        paint.color = textColor
        // A null title returns only after drawRect, so the background bar is still drawn.
        val title = titleProvider.getTitle(position) ?: return
        paint.getTextBounds(title, 0, title.length, textBounds)
        c.drawText(
            title, (child.paddingLeft + textStartOffset),
            top - (titleHeight / 2 - textBounds.height() / 2), paint
        )

    }

    /**
     * getTitle is queried only for positions at or after getCount(). A null title suppresses
     * headers at later positions, but the position equal to getCount() always gets its gap.
     */
    interface TitleProvider {
        fun getTitle(position: Int): String?

        fun getCount(): Int
    }

}
