/*
 * Names the integer codes of strategy operations, with -1 reserved for a failed creation.
 */
package com.velrivex.poloniex.domain.strategy

enum class StrategyOperationEnum(val code: Int) {
    CREATE_FAIL(-1),
    CREATE_BOT(1),
    ADD_MARGIN(2),
    REDUCE_MARGIN(3),
    ADJUST_TAKE_PROFIT(4),
    ADJUST_STOP_LOSS(5),
    ADJUST_TERMINATE_HIGH(6),
    ADJUST_TERMINATE_LOW(7),
    ADJUST_TRIGGER_PRICE(8),
    TERMINATE_BOT(9);
    
    companion object {
        /**
         * Scans every constant in order and returns null for an unknown code such as 0 or 10.
         */
        fun fromCode(code: Int): StrategyOperationEnum? {
            return StrategyOperationEnum.values().find { it.code == code }
        }
    }
}
