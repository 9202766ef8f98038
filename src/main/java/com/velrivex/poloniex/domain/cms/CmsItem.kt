/*
 * Holds a keyed, named link entry whose displayed image comes from its CmsImg.
 */
package com.velrivex.poloniex.domain.cms

data class CmsItem(
    var key :String? =null,
    var name :String?=null,
    val img :CmsImg,
    val link:String
){
    fun getShowImg(isDark: Boolean):String{
        return img.getShowImg(isDark)
    }
}
