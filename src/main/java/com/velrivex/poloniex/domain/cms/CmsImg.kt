/*
 * Returns the night link in dark mode if it is non-empty; otherwise returns the day link.
 */
package com.velrivex.poloniex.domain.cms

data class CmsImg(val dayLink :String,val nightLink:String?){
    fun getShowImg(isDark:Boolean):String{
        if (isDark && nightLink?.isNotEmpty() == true){
            return nightLink
        }
        return dayLink
    }
}
