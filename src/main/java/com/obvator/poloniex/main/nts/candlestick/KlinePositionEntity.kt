/*
 * Mutable, all-nullable holder for one futures position, filled by setting properties after
 * construction. KLineFutureOrder reads side, pnl, size, avgPrice, unrealizedPnl, kuMexInfo and the
 * naming fields from it.
 */
package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.model.KuMexInfo
import java.math.BigDecimal

/**
 * There is no equals or hashCode override, so two instances are equal only when they are the same
 * object.
 */
class KlinePositionEntity {
    var symbol: String? = null                  //合约名称
    var marginMode: String? = null              //保证金模式
    var side: String? = null                    //买卖方向：BUY
    var posSide: String? = null                 //仓位方向
    /**
     * getTotal returns this as a Double, or 0.0 when it is null.
     */
    var pnl: BigDecimal? = null
    var size: BigDecimal? = null               //数量
    var entryPrice: BigDecimal? = null          //开仓均价
    var markPrice: BigDecimal? = null           //标记价格
    var liquidationPrice: BigDecimal? = null   //预估爆仓价
    var initialMargin: BigDecimal? = null       //起始保证金
    var maintenanceMargin: BigDecimal? = null  //维持保证金
    var leverage: BigDecimal? = null           //杠杆
    var margin: BigDecimal? = null              //保证金
    var unrealizedPnl: BigDecimal? = null       //未实现盈亏
    var closePrice: BigDecimal? = null          //平仓均价
    var openValue: BigDecimal? = null           //开仓均值
    var avgPrice: BigDecimal? = null            //均价
    var positionId: String? = null              //仓位ID
    var accountId: String? = null               //账户ID
    var positionMode: String? = null            //仓位模式
    var instrumentName: String? = null          //合约
    var settleCurrency: String? = null
    /**
     * When null, the quantity text becomes "-- " and the PnL scale falls to 4.
     */
    var kuMexInfo: KuMexInfo? = null
}
