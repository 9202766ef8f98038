package com.belbetor.commonui.bean

import androidx.annotation.DrawableRes

/**
 * 更多功能列表对象
 */
data class MoreFeaturesItem(val type: Int, val name: String, @DrawableRes val iconId: Int)
