package com.velrivex.poloniex.domain.model

/**
 * 保证金风险状态
 */
enum class MarginRiskLevel {
    /**
     * 正常
     */
    NORMAL,

    /**
     * 提醒
     */
    LOW,

    /**
     * 警告
     */
    MIDDLE,

    /**
     * 强警告
     */
    HIGH,

    /**
     * 自动减仓或强平
     */
    LIQUIDATING
}
