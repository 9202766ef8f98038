/*
 * Holds a day and a night image link, both non-null, unlike CmsImg.
 */
package com.velrivex.poloniex.domain.cms

data class ImgLinkBean(val dayLink :String,val nightLink:String)
