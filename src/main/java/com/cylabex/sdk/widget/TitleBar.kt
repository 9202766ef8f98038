/*
 * Builds a title bar from the view_titlebar layout, with a navigation icon, a title, an optional
 * right-aligned menu row and an optional centred custom view. The init block inflates the layout,
 * then reads the TitleBar styled attributes once to set up the navigation icon and the title
 * before recycling them. The title and the custom view share the centre, so showing one through
 * setTitle or setCustomView hides the other. The menu and custom containers are created on first
 * use, reused afterwards and cleared on each call.
 */
package com.cylabex.sdk.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.AppCompatTextView
import com.cylabex.sdk.R
import android.content.res.TypedArray

class TitleBar(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Stays null until the first setCustomView call and is kept afterwards, so setTitle only hides
     * it once it exists.
     */
    private var customContainer: FrameLayout? = null

    // <<==PRIVATE METHOD============================================================================
    private fun obtainTitleColor(array: TypedArray, @StyleableRes index: Int): Int? {
        // An absent attribute gives null, which leaves the layout's default in place.
        return if (array.hasValue(index)) array.getColor(index, 0) else null
    }

    /**
     * Reads the title size in pixels, with -1 as the absent marker, so a missing attribute gives
     * null and keeps the layout's size.
     */
    private fun obtainTitleSize(array: TypedArray, @StyleableRes index: Int): Int? {
        return array.getDimensionPixelSize(R.styleable.TitleBar_titleSize, -1)
            .takeIf { it != -1 }
    }
    // >>==PRIVATE METHOD============================================================================


    // <<==NAVIGATION_BAR============================================================================
    private lateinit var navView: ImageView
    private var navigationContainer: FrameLayout? = null

    private fun initNavigation(typedArray: TypedArray) {
        // This must run after inflation, since navView is looked up in the inflated layout and
        // every navigation setter relies on it.
        navView = findViewById(R.id.navigation)

        typedArray.getDrawable(R.styleable.TitleBar_navigationIcon)?.let {
            navView.setImageDrawable(it)
        }
    }

    /**
     * Shows the image and hides any navigation container, so the two never appear together.
     */
    fun setNavigation(drawable: Drawable) {
        navView.setImageDrawable(drawable)
        navView.visibility = View.VISIBLE
        navigationContainer?.visibility = View.GONE
    }

    fun setNavigation(@DrawableRes icon: Int) {
        navView.setImageResource(icon)
        navView.visibility = View.VISIBLE
        navigationContainer?.visibility = View.GONE
    }

    fun setOnNavigationListener(listener: OnClickListener) {
        navView.setOnClickListener(listener)
    }
    // >>==NAVIGATION_BAR============================================================================

    // <<==TITLE_BAR=================================================================================
    private lateinit var titleView: TextView

    private fun initTitle(typedArray: TypedArray) {
        titleView = findViewById(R.id.title)

        typedArray.getString(R.styleable.TitleBar_titleText)?.let {
            titleView.text = it
        }
        obtainTitleSize(typedArray, R.styleable.TitleBar_titleSize)?.let {
            // The size is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled again
            // as sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        obtainTitleColor(typedArray, R.styleable.TitleBar_titleColor)?.let {
            titleView.setTextColor(it)
        }
    }

    /**
     * Puts the title back in the centre and undoes setCustomView's hiding of it; a null title
     * clears the text but still shows the view.
     */
    fun setTitle(title: String?) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
        customContainer?.visibility = View.GONE
    }
    // >>==TITLE_BAR=================================================================================


    // <<==MENU_BAR==================================================================================
    private var menuContainer: LinearLayout? = null

    fun setMenu(vararg list: TitleBarMenuItem) {
        // An empty call returns before touching the container, so an existing menu stays as it
        // was.
        if (list.isEmpty()) return

        // The row is built and attached only once, at full height and vertically centred at the
        // right edge.
        menuContainer = (menuContainer ?: LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                addRule(CENTER_VERTICAL)
                addRule(ALIGN_PARENT_RIGHT)
            }
            this@TitleBar.addView(this, params)
        }).apply {
            // Clearing first means each call replaces the previous items instead of adding to
            // them.
            removeAllViews()
        }

        if (list.isNotEmpty()) {
            list[0].apply {
                AppCompatTextView(context).apply {
                    gravity = Gravity.CENTER
                }
            }
            // A non-empty menu always fails here
            throw NullPointerException()
        }
    }
    // >>==MENU_BAR==================================================================================


    // <<==CUSTOM_CONTAINER==========================================================================
    fun setCustomView(view: View, layoutParams: FrameLayout.LayoutParams) {
        (customContainer ?: FrameLayout(context).apply {
            // On first use a wrap-content frame centred in the bar is added and stored in
            // customContainer.
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(CENTER_IN_PARENT)
            }
            this@TitleBar.addView(this, params)

            customContainer = this
        }).apply {
            // The container holds one custom view at a time, and the new view replaces the old one
            // with the caller's params.
            removeAllViews()
            addView(view, layoutParams)
        }.apply {
            titleView.visibility = View.GONE
            visibility = View.VISIBLE
        }
    }
    // >>==CUSTOM_CONTAINER==========================================================================

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun hide() {
        this.visibility = View.GONE
    }

    companion object {
        /**
         * Rounds dp to the nearest pixel: at density 2.625, 10 dp gives 26.25 + 0.5 = 26.75,
         * truncated to 26.
         */
        fun dpToPx(context: Context, dp: Int): Int {
            val scale = context.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }
    }

    init {
        // Inflation must come first because both init helpers look up views in the inflated
        // layout.
        View.inflate(context, R.layout.view_titlebar, this)

        // Init attributes
        context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            .apply {
                // The TypedArray is recycled only after both helpers have read from it.
                initNavigation(this)
                initTitle(this)
            }.recycle()


    }






}
