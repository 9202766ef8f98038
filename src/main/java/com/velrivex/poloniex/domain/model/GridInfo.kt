package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property, so MarginBuffer must itself be Parcelable for marginBuffers to
 * serialize.
 */
@Parcelize
data class GridInfo(
    val minGridNum: Int, //最低网格数
    val maxGridNum: Int, //最高网格数
    val buffer: BigDecimal, //缓冲 做多网格实际开平仓触发价=显示- buffer, 做空网格实际开平仓触发价=显示+buffer
    val lossRatio: BigDecimal?, //止损比例
    val minLever: Int?=null, //最低杠杆
    val maxLever: Int, //最高杠杆
    val marginBuffers: List<MarginBuffer>, //杠杆档位 保证金比例
    val defaultLever: Int, //默认值 起始最大杠杆
) : Parcelable, java.io.Serializable
