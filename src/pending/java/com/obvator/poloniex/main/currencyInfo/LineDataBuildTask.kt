/*
 * Builds one stepped, filled line per allocation category from unlock chart beans. Categories come
 * from the first bean's allocations in ascending amount order. Each bean's allocations are
 * reordered to that order and summed cumulatively, so every line stacks on the ones before it.
 * Points are grouped per category, sorted by time and padded with daily copies, then appended to
 * dateSet as styled sets. It also stores today's timestamp in controller.lastOffset for
 * LineDataApplyTask, so it must run before that task.
 */
package com.obvator.poloniex.main.currencyInfo

import android.text.format.DateUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.token.AllocationBean
import com.velrivex.poloniex.domain.model.token.TokenEconomyChartBean
import com.velrivex.poloniex.domain.model.token.UnLockChatBean
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.commonui.utils.TextColorUtil
import java.math.BigDecimal
import kotlin.math.min

class LineDataBuildTask(
    val beans: List<UnLockChatBean>,
    val controller: TokenEconomyController,
    val dateSet: MutableList<ILineDataSet>
) {
    /**
     * beans must not be empty, because first() throws; a null allocation name becomes an empty
     * category.
     */
    suspend fun run() {
        //产生几条线是根据beans的第一个的allocation的长度而定的
        val categoryList =
            beans.first().allocations.sortedBy { it.amount }.map { it.allocationName ?: "" }

        //第一步先把所有的金额列出来,注意有些type可能没有值，因此最后生成的分配类型应该以第一个对象为准
        val tempList = mutableListOf<TokenEconomyChartBean>()
        beans.forEach { chatBean ->
            // 按分配类型的顺序取出每种类型的第一条记录
            val allocations = chatBean.allocations
            // For each category only the first matching allocation is kept, and names absent from
            // the first bean are dropped.
            val contentList = mutableListOf<AllocationBean>()
            categoryList.forEach { category ->
                allocations.firstOrNull { alloc -> alloc.allocationName == category }?.let { contentList.add(it) }
            }
            // Writes the reordered list back onto the bean, so the caller's beans change as well.
            chatBean.allocations = contentList//双向更新
            contentList.forEachIndexed { index, b ->
                var amount = BigDecimal.ZERO
                // Running total over this and all earlier categories: amounts 5, 3, 2 give 5, 8,
                // 10.
                for (i in 0..index) {
                    amount += contentList[i].amount
                }
                tempList.add(TokenEconomyChartBean(b.allocationName, chatBean.unLockTime, amount))
            }
        }

        //按分配类型进行分组，产生一条线的数据集
        categoryList.forEachIndexed { index, category ->
            //重新过滤和排序
            var contentList =
                tempList.filter { it.allocationName == category }.sortedBy { it.time }
            //下面是为了应对断点情况而补齐的数据，复制上一条数据
            // 检查并插入断开点数据
            val newList = mutableListOf<TokenEconomyChartBean>()
            // With fewer than two points there is no gap to fill, and the list is left unchanged.
            if (contentList.size >= 2) {
                for (i in 0 until contentList.size - 1) {
                    // 添加当前点
                    newList.add(contentList[i])
                    // 计算时间差（天数）
                    val diff = ((contentList[i + 1].time - contentList[i].time) / (24 * 60 * 60)).toInt()
                    if (diff > 1) {
                        // 如果时间差超过1天，插入断开点数据
                        val amount = contentList[i].amount ?: BigDecimal.ZERO
                        for (j in 1 until diff) {
                            newList.add(TokenEconomyChartBean(contentList[i].allocationName, contentList[i].time + j * (24 * 60 * 60), amount))
                        }
                    }
                }
                newList.add(contentList.last())//添加最后一个
                contentList = newList
            }

            val valueList = mutableListOf<Entry>()
            contentList.forEach {
                // isToday takes milliseconds; the last today point processed, across all
                // categories, sets lastOffset.
                if (DateUtils.isToday(it.time * 1000))
                {
                    controller.lastOffset = it.time
                }
                valueList.add(Entry(it.time.toFloat() , it.amount?.toFloat() ?: 0f))
            }
            val setBtc = LineDataSet(valueList, "")
            setBtc.lineWidth = 2f // 曲线的宽度
            // Keeps at most one color per category; index modulo palette size always stays inside
            // this sublist, e.g. 3 categories with 8 colors use colors 0 to 2.
            val colorList = TextColorUtil.getChartColors()
                .subList(0, min(TextColorUtil.getChartColors().size, categoryList.size)).toList()
            setBtc.color=
                colorList.get(index % TextColorUtil.getChartColors().size)

            setBtc.fillDrawable =
                DrawableUtils.createFillDrawable(0F, colorList.get(index % TextColorUtil.getChartColors().size))
            setBtc.setDrawFilled(true)
            setBtc.fillAlpha = 255
            // Stepped mode holds each value flat until the next point, matching the copied daily
            // fill.
            setBtc.mode = LineDataSet.Mode.STEPPED

            setBtc.setDrawCircles(false) // 不画收拾那个小圆点
            setBtc.setDrawValues(false)
            setBtc.setDrawHighlightIndicators(false)
            setBtc.highLightColor = getThemeColor(
                R.attr.design_text500,controller.context, R.color.design_GRY500)
            setBtc.setDrawVerticalHighlightIndicator(true)
            setBtc.enableDashedHighlightLine(10f, 10f, 0f)
            setBtc.lineWidth = 1f // 曲线的宽度

            // dateSet order follows categoryList, so the set highlighted by the apply step is the
            // category with the smallest first-bean amount.
            dateSet.add(setBtc)
        }
    }
}
