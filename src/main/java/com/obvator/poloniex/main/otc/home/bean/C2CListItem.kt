/*
 * Models rows of a C2C list as sealed subclasses, each carrying an Int view type from the
 * companion constants. Footer is the exception: its caller supplies the type.
 */
package com.obvator.poloniex.main.otc.home.bean

import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail

sealed class C2CListItem(val type: Int) {


    class ShowData(val advertisementDetail: AdvertisementDetail) : C2CListItem(Companion.ShowData)

    class Footer(type: Int) : C2CListItem(type)

    class NoData(val isEmpty: Boolean) : C2CListItem(Companion.NoData)

    class NotSupportFait : C2CListItem(Companion.NotSupportFait)

    companion object {
        const val NotSupportFait = 0

        const val ShowData = 1

        const val NoData = 2
    }

}
