/*
 * A RecyclerView with XML-inflatable constructors that adds only a mutable titlesEnabled flag,
 * defaulting to false and never read by this class.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TitleDecorationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    //If true the headers will be enabled
    public var titlesEnabled: Boolean = false
}
