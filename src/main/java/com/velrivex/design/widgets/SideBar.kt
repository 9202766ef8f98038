/*
 * Hosts a DesignSideBarView inside a FrameLayout and forwards colour and item settings to it. The
 * inner view gets a back reference to this SideBar in init. setNavigationTag also resizes that
 * view to match its items.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSidebarBinding
import com.velrivex.design.view.DesignSideBarView

class SideBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?=null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr),
    DesignSideBarView.OnSideBarListener {

    internal val binding: DesignSidebarBinding
    /**
     * Null until setSideSelectedAction is called.
     */
    internal var sideSelectedAction: ((position: Int, navStr: String) -> Unit)? = null

    fun setSideSelectedAction(action: (position: Int, navStr: String) -> Unit) {
        sideSelectedAction = action
    }

    init {
        // Inflated without attaching, then added explicitly by addView on the next line.
        binding = DesignSidebarBinding.inflate(LayoutInflater.from(context), this@SideBar, false)
        addView(binding.root)
        binding.sideBar.sideBar = this@SideBar
    }

    fun setTextColor(@ColorInt textColor: Int){
        binding.sideBar.setTextColor(textColor)
    }

    fun setSelectTextColor(@ColorInt textColor: Int){
        binding.sideBar.setSelectTextColor(textColor)
    }

    fun setSelectdBgTint(@ColorInt bgColor: Int){
        binding.sideBar.setSelectdBgTint(bgColor)
        // Keeps the hint bubble the same colour as the selected item background.
        binding.sideHint.background.setTint(bgColor)
    }

    fun setNavigationTag(tags:List<String>){
        binding.sideBar.run {
            items = tags
            val rlp = layoutParams
            // One extra row is reserved beyond the tags. For example, 5 tags with itemHeight 40 px
            // give (5+1)*40 = 240 px.
            rlp.height = (items.size+1)*itemHeight
            layoutParams = rlp
            postInvalidate()
        }
    }

}
