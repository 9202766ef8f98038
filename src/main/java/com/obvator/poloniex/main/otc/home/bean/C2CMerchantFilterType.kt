/*
 * A merchant filter option: numeric type, display name and a mutable checked flag.
 */
package com.obvator.poloniex.main.otc.home.bean

data class C2CMerchantFilterType(val type:Int,val name: String,var checked:Boolean){
    companion object
}
