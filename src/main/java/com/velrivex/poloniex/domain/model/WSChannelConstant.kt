/*
 * Collects the string constants for websocket messages: JSON keys, event names, channel names and
 * customer-service events. They sit in a companion object, so callers use them without creating an
 * instance. Three helper functions build and recognise candle channel names. The builders put the
 * candles_ prefix before an interval's remote value or tag and lowercase the result, and the check
 * looks for that prefix in any case.
 */
package com.velrivex.poloniex.domain.model

import java.util.Locale

class WSChannelConstant {
    companion object {
        const val SYMBOL_NAME_ALL = "all"
        const val KEY_EVENT = "event"
        const val KEY_TOPIC = "topic"
        const val KEY_CHANNEL = "channel"
        const val KEY_TYPE = "type"
        const val KEY_SUBJECT = "subject"
        const val KEY_PRIVATE = "private"
        const val KEY_DATA = "data"
        const val KEY_ID = "id"
        const val KEY_RESPONSE = "response"
        const val KEY_MESSAGE = "message"

        const val EVENT_PONG = "pong"
        const val EVENT_SUBSCRIBE = "subscribe"
        const val EVENT_UNSUBSCRIBE = "unsubscribe"
        const val EVENT_UNSUBSCRIBE_ALL = "unsubscribe_all"
        const val EVENT_ERROR = "error"

        const val AUTH = "webAuth"

        /**
         * 用户账户信息.
         */
        const val ACCOUNT = "account"

        /**
         * 下单结果.
         */
        const val PRIVATE_ORDER = "orders"
        const val PRIVATE_FUTURE_ALGO_ORDER = "algo_orders"

        /**
         * 可用价格渠道
         */
        const val TICKER = "mini_ticker"

        /**
         * 深度订阅
         */
        const val BOOK = "depth"

        /**
         * K线渠道前缀
         */
        const val PREFIX_CANDLES = "candles_"

        /**
         * 现货最新成交
         */
        const val TRADES = "trades"

        /**
         * 拿到持仓信息
         */
        const val POSITIONS = "web_positions"

        /**
         * 计划委托，策略委托
         */
        const val FUTURE_NORMAL_ORDER = "web_orders"

        const val FUTURE_TICKER = "web_tickers"

        /**
         * 资金费率.
         */
        const val FUNDING_RATE = "funding_rate"

        /**
         * 深度
         */
        const val WEB_BOOK_DEPTHS = "web_book_depths"

        /**
         * 在线人工客服 - 留言重复信息.
         */
        const val EVENT_CS_MESSAGE_RECALL = "messageRecall"

        /**
         * 在线人工客服 - 关闭会话.
         */
        const val EVENT_CS_MESSAGE_CLOSE = "messageClose"

        /**
         * 在线人工客服 - 收到新消息.
         */
        const val EVENT_CS_MESSAGE_NEW = "messageNew"

        /**
         * 在线人工客服 - 待处理工单数.
         */
        const val EVENT_CS_TICKET_REMAIN = "ticketRemain"

        /**
         * 在线人工客服 - 工单收到客户的评价.
         */
        const val EVENT_CS_TICKET_EVALUATION = "ticketEvaluation"

        /**
         * 在线人工客服 - 聊天被转入留言.
         */
        const val EVENT_CS_TICKET_PROCESS = "ticketProcess"

        fun getSpotKLineChannel(type: SpotIntervalRemote): String {
            return (PREFIX_CANDLES + type.valueRemote).lowercase(Locale.ROOT)
        }

        /**
         * Works like the spot builder but reads the futures interval's tag. Both builders share
         * one prefix, so a channel string alone does not show whether it is spot or futures.
         */
        fun getFuturesKLineChannel(type: FuturesIntervalRemote): String {
            return (PREFIX_CANDLES + type.tag).lowercase(Locale.ROOT)
        }

        /**
         * Ignores case, so CANDLES_x also matches. It returns true for futures candle channels
         * too, because they use the same prefix.
         */
        fun isSpotKLineChannel(channel: String) =
            channel.startsWith(PREFIX_CANDLES, true)
    }
}
