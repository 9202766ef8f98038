/*
 * Makes a ViewPager page vertically by swapping the X and Y axes of each touch event before the
 * base class sees it and swapping them back afterwards. The base class's horizontal drag logic
 * therefore follows vertical finger movement. VerticalPageTransformer cancels the horizontal slide
 * of each page and moves it along Y instead. setCurrentItem reaches a private ViewPager method by
 * reflection to force an animated page change.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        // 自定义PageTransformer达到切换动画的效果
        setPageTransformer(true, VerticalPageTransformer())
        // 去除滑动越界的效果
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    class VerticalPageTransformer : PageTransformer {

        /**
         * position is the page's offset from the current page in page units. Pages more than one
         * page away are hidden.
         */
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                position < -1.0f -> view.alpha = 0f
                // For example, a 1080x1920 page at position 0.5 gets translationX -540, which
                // cancels the base class's shift, and translationY 960, half a page down.
                position <= 1.0f -> {
                    view.alpha = 1.0f
                    // Counteractive the default slide transition
                    view.translationX = pageWidth * -position
                    //set Y position to swipe in from top
                    val yPosition = position * pageHeight
                    view.translationY = yPosition
                }
                else -> view.alpha = 0f
            }
        }
    }

    /**
     * Reports no horizontal scrolling, so parents and nested scrolling never treat this view as
     * horizontally scrollable.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    /**
     * Because events are swapped, the base class's horizontal scroll range stands for vertical
     * movement.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return super.canScrollHorizontally(direction)
    }

    //XY反转
    fun rotateEvent(event: MotionEvent) {
        //记录下接触的位置相对比例
        val ws: Float = this.width.toFloat()
        val hs: Float = this.height.toFloat()
        // Y becomes X scaled by width/height, and X becomes Y scaled the other way. On a 1000x2000
        // view, (250, 1000) maps to (500, 500), and applying it again gives (250, 1000). Calling
        // it twice restores the event.
        event.setLocation((event.y / hs) * ws, (event.x / ws) * hs)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        rotateEvent(ev)
        val intercept = super.onInterceptTouchEvent(ev)
        //获取子布局上的坐标
        rotateEvent(ev)
        return intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        rotateEvent(ev)
        val onTouchEvent = super.onTouchEvent(ev)
        rotateEvent(ev)
        return onTouchEvent
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        //翻页加入动画
        try {
            val methodName = "setCurrentItemInternal"
            val parameterTypes = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            val method = ViewPager::class.java.getDeclaredMethod(methodName, *parameterTypes) //私有方法
            method.isAccessible = true
            // Arguments are item, smoothScroll=true, always=false and velocity 200. The caller's
            // smoothScroll is used only by the fallback below.
            method.invoke(this, item, true, false, 200)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the private method can't be found or called, the public base implementation is
            // used.
            super.setCurrentItem(item, smoothScroll)
        }
    }

}
