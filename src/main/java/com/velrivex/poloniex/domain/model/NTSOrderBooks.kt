/*
 * Order book snapshot for one symbol; the defaults give an empty book, and only fromWs can change
 * after construction.
 */
package com.velrivex.poloniex.domain.model

data class NTSOrderBooks(
    val symbol:String = "",
    /**买单*/
    val bids:List<List<String>> = emptyList(),
    /**卖单*/
    val asks:List<List<String>> = emptyList(),
    /**创建时间 */
    val createTime:Long = 0,
    /**盘口保留的精度*/
    val scale:String = "1",
    /**是否来自websocket*/
    var fromWs:Boolean = false
)
