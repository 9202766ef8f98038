/*
 * Hands the binding of each item to a callback set from outside, passing layout id 0 to the base
 * adapter.
 */
package com.cylabex.utils.extensions.core

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BindDataAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    /**
     * Must be assigned before any item is bound; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var callback: (BaseViewHolder, Any?) -> Unit

    override fun convert(helper: BaseViewHolder, item: Any?) {
        callback(helper, item)
    }

}
