package com.velrivex.poloniex.domain.model.spotearn

/**
 * Declaration order sets each ordinal and comparison, so reordering changes both.
 */
enum class SpotEarnProductState{
    // 未开始
    NOT_START,
    // 认购中
    SOLDING,
    // 已售罄
    SOLD_OUT,
    // 已结束
    END
}
