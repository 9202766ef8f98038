/*
 * Collects the six take-profit and stop-loss fields (trigger price, order price and trigger price
 * type for each side) into one immutable value. It can be built from a smart order's details or
 * from the TP/SL page parameters. Both factories copy the fields one to one and keep nulls.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.bean

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean

data class TpslData(
    val tpTrgPx: String?,
    val tpPx: String?,
    val tpTrgPxType: String?,
    val slTrgPx: String?,
    val slPx: String?,
    val slTrgPxType: String?,
) {
    companion object {

        fun fromSmartOrder(smartOrderBean: SmartOrderDetailBean): TpslData {
            return TpslData(
                tpTrgPx = smartOrderBean.tpTrgPx,
                tpPx = smartOrderBean.tpPx,
                tpTrgPxType = smartOrderBean.tpTrgPxType,
                slTrgPx = smartOrderBean.slTrgPx,
                slPx = smartOrderBean.slPx,
                slTrgPxType = smartOrderBean.slTrgPxType,
            )
        }

        /**
         * Takes only the tp/sl fields from the page parameters and drops their order, position and
         * margin data.
         */
        fun fromTpslPageParam(tpslPageParam: TpslPageParam): TpslData {
            return TpslData(
                tpTrgPx = tpslPageParam.tpTrgPx,
                tpPx = tpslPageParam.tpPx,
                tpTrgPxType = tpslPageParam.tpTrgPxType,
                slTrgPx = tpslPageParam.slTrgPx,
                slPx = tpslPageParam.slPx,
                slTrgPxType = tpslPageParam.slTrgPxType,
            )
        }
    }
}
