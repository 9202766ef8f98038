/*
 * Maps the subject strings carried by websocket messages to enum constants for market data,
 * account, notification and contract events, with DEFAULT standing for anything unrecognised.
 */
package com.cylabex.sdk.websocket.constant

/**
 *  ws 支持的类型
 */
enum class WsSubjectEnum(val tag: String) {
    // 默认类型
    DEFAULT(""),

    // Data
    TRADE_SNAPSHOT("trade.snapshot"),

    TICKER("trade.ticker"),

    L2UPDATE("trade.l2update"),

    L3MATCH("trade.l3match"),

    L3RECEIVED("trade.l3received"),

    L3OPEN("trade.l3open"),

    L3DONE("trade.l3done"),

    CANDLES_UPDATE("trade.candles.update"),

    CANDLES_ADD("trade.candles.add"),

    // Account
    ACCOUNT_BALANCE("account.balance"),

    L3ACTIVE("trade.l3active"),

    // Notice

    // 当价格跌到时
    PRICE_BELOW("notification.fell.to"),

    // 当价格涨到时
    PRICE_UPON("notification.risen.to"),

    // 当收到充币时
    DEPOSIT_NOTIFY("notification.deposit"),

    // 当收到充币到旧地址
    DEPOSIT_OLD_NOTIFY("notification.deposit.old.address"),

    // 当账户有登录时
    LOGIN_NOTIFY("notification.login"),

    // 自定义 Notice 通知
    NOTICE_CUSTOM("notice.custom"),

    // 订单改变
    CONTRACT_ORDER_CHANGE("user"),

    // 保证金改变
    CONTRACT_BALANCE_CHANGE("availableBalance.change"),

    // 最新价格
    CONTRACT_PRICE("mark.index.price"),

    // 合约的资金费率
    CONTRACT_FUNDING_RATE("funding.rate"),

    // 仓位改变
    CONTRACT_POSITION_CHANGED("position.change"),

    CONTRACT_OPEN_POSITION_CHANGED("openPositionSum.change"),

    // 合约 24小时Snapshot
    CONTRACT_SNAPSHOT("snapshot.24h"),

    // 负债率
    LEVER_DEBT_RATIO("debt.ratio");

    companion object {
        /**
         * Scans the constants in declaration order and returns the one whose tag equals the
         * argument exactly. For example, fromTag("trade.ticker") gives TICKER, while an unknown or
         * differently cased tag such as "Trade.Ticker" gives DEFAULT. Every tag is distinct, so at
         * most one constant matches.
         */
        fun fromTag(tag: String): WsSubjectEnum {
            for (wse in WsSubjectEnum.values()) {
                if (wse.tag == tag) {
                    return wse
                }
            }
            return DEFAULT
        }
    }

}
