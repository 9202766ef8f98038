/*
 * Defines the rows of the home list, each tagged with an integer type. RedeemedRewardsItem,
 * MyPointsItem, AirdropsCalendarTitleItem and AirdropsCalendarItem fix their type at 2, 4, 6 and 7
 * and carry data. The other rows take their type from the caller and carry none.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.AirdropCalendarMyPointDetail
import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.velrivex.poloniex.domain.model.BrilavoUserBoard

/**
 * The class is abstract rather than sealed, so a when over it needs an else branch.
 */
abstract class BrilavoHomeListItem(val type: Int) {

    companion object

    class TopItem(type: Int) : BrilavoHomeListItem(type)

    class RedeemedRewardsItem(val userBoard: BrilavoUserBoard) : BrilavoHomeListItem(2)

    class RiskHintItem(type: Int) : BrilavoHomeListItem(type)

    class MyPointsTitleItem(type: Int) : BrilavoHomeListItem(type)

    class MyPointsItem(val pointsDetail: AirdropCalendarMyPointDetail) : BrilavoHomeListItem(4)

    class MyPointsExchangeItem(type: Int) : BrilavoHomeListItem(type)

    class AirdropsCalendarTitleItem(val title: String) : BrilavoHomeListItem(6)

    class AirdropsCalendarItem(val projectDetail: AirdropCalendarProjectDetail) :
        BrilavoHomeListItem(7)

    class ProcessItem(type: Int) : BrilavoHomeListItem(type)

    class FaqItem(type: Int) : BrilavoHomeListItem(type)

    class MoreItem(type: Int) : BrilavoHomeListItem(type)

    class NoData(type: Int) : BrilavoHomeListItem(type)
}
