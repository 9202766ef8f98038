/*
 * A payment-method filter option: id, name, optional colour string and a mutable checked flag.
 */
package com.obvator.poloniex.main.otc.home.bean

data class PayMethodFilterType(val id:String, val name:String,val color:String?, var checked:Boolean)
