/*
 * Section header data: an integer title type and an optional showDelete flag.
 */
package com.obvator.poloniex.main.search.bean

data class GlobalSearchTitleBean(val titleType:Int,val showDelete:Boolean?=null)
