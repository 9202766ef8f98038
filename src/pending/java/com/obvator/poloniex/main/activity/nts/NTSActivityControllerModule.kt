/*
 * Supplies the presenter for the NTS activity screen through Dagger, building its inputs from the
 * current time and a stored preference. A three-day date window and all the injected managers are
 * handed to the controller's getOrCreatePresenter under a fixed key. The saved time span is read
 * and parsed only inside the factory lambda passed to it.
 */
package com.obvator.poloniex.main.activity.nts

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.trade.TradeManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.timespan.TimeSpanParser
import com.velrivex.poloniex.domain.lending.LendingManager
import com.velrivex.poloniex.domain.margin.MarginManager
import com.velrivex.poloniex.domain.nts.NtsRepository
import com.velrivex.poloniex.domain.order.OrderManager
import com.obvator.poloniex.main.activity.nts.bean.ActivityFilterBean
import com.obvator.poloniex.utils.DateUtils
import dagger.Module
import dagger.Provides
import java.util.Date

@Module
class NTSActivityControllerModule {

    @Provides
    fun createPresenter(
            sharedPreferences: SharedPreferences,
            controller: NTSActivityController,
            sessionManager: SessionManager,
            depositWithdrawalManager: DepositWithdrawalManager,
            tradeManager: TradeManager,
            orderManager: OrderManager,
            currencyManager: CurrencyManager,
            marginManager: MarginManager,
            lendingManager: LendingManager,
            customerManager: CustomerManager,
            remoteConfigManager: RemoteConfigManager,
            ntsRepository: NtsRepository): NTSActivityControllerPresenter {
        val endDate = Date()
        // The begin date is three days before endDate, so a call at noon on the 10th yields a
        // window from noon on the 7th to noon on the 10th.
        val beginDate = DateUtils.DateShifter.shiftDays(endDate, -3)
        val filterBean = ActivityFilterBean(beginDate,endDate)
        return controller.getOrCreatePresenter("NTSActivityControllerPresenter") {
            // Falls back to "all_time" when no time_span value is stored, and the resulting name
            // is then turned into a TimeSpan by TimeSpanParser.
            val timeSpanName = sharedPreferences.getString("time_span", "all_time")
            val timeSpan = TimeSpanParser.parse(timeSpanName!!)
            NTSActivityControllerPresenter(sessionManager,
                    timeSpan,
                    filterBean,
                    depositWithdrawalManager,
                    tradeManager,
                    orderManager,
                    currencyManager,
                    marginManager,
                    lendingManager,
                    customerManager,
                    remoteConfigManager,
                    ntsRepository)
        }
    }
}
