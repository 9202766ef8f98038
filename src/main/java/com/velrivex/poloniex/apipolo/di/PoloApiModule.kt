/*
 * Binds each data-source interface to its ApiPolo implementation for Dagger. Most providers take
 * the shared CircleApi, ask its retrofit for a proxy of the matching Api interface, and wrap that
 * proxy in a new service. Three providers work differently: maintenance goes through
 * MaintenanceApiFactory, session exposes an injected ApiPoloSessionService, and the new trade
 * system source wraps NewTradeSystemApiFactory. No method here carries a scope annotation, so
 * every request for one of these types runs its provider again and yields fresh instances.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceApiFactory
import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceService
import com.velrivex.poloniex.apipolo.balance.ApiPoloBalanceService
import com.velrivex.poloniex.apipolo.balance.BalanceApi
import com.velrivex.poloniex.apipolo.chart.ApiPoloChartService
import com.velrivex.poloniex.apipolo.chart.ChartApi
import com.velrivex.poloniex.apipolo.currency.ApiPoloCurrencyService
import com.velrivex.poloniex.apipolo.currency.CurrencyApi
import com.velrivex.poloniex.apipolo.customer.ApiPoloCustomerService
import com.velrivex.poloniex.apipolo.customer.CustomerApi
import com.velrivex.poloniex.apipolo.depositwithdrawal.ApiPoloDepositWithdrawalService
import com.velrivex.poloniex.apipolo.depositwithdrawal.DepositWithdrawalApi
import com.velrivex.poloniex.apipolo.homepage.ApiPoloHomePageService
import com.velrivex.poloniex.apipolo.homepage.HomePageApi
import com.velrivex.poloniex.apipolo.lending.ApiPoloLendingService
import com.velrivex.poloniex.apipolo.lending.LendingApi
import com.velrivex.poloniex.apipolo.margin.ApiPoloMarginService
import com.velrivex.poloniex.apipolo.margin.MarginApi
import com.velrivex.poloniex.apipolo.marketing.ApiPoloMarketingService
import com.velrivex.poloniex.apipolo.marketing.MarketingApi
import com.velrivex.poloniex.apipolo.session.ApiPoloSessionService
import com.velrivex.poloniex.apipolo.trade.ApiPoloTradeService
import com.velrivex.poloniex.apipolo.trade.TradeApi
import com.velrivex.poloniex.data.chart.datasource.ChartService
import com.velrivex.poloniex.data.currency.datasource.CurrencyService
import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService
import com.velrivex.poloniex.data.homepage.datasource.HomePageService
import com.velrivex.poloniex.data.margin.datasource.MarginService
import com.velrivex.poloniex.data.trade.datasource.TradeService
import com.velrivex.poloniex.domain.balance.datasource.BalanceService
import com.velrivex.poloniex.domain.lending.datasource.LendingService
import com.velrivex.poloniex.domain.marketing.datasource.MarketingService
import com.velrivex.poloniex.domain.session.datasource.SessionService
import dagger.Module
import dagger.Provides
import com.velrivex.poloniex.apipolo.NewTradeSystemApiFactory
import com.velrivex.poloniex.apipolo.newtradesystem.NewTradeSystemRemoteDataSourceImpl
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemRemoteDataSource

/**
 * The module has no fields, so its providers depend only on their parameters and any instance of
 * it behaves the same.
 */
@Module
class PoloApiModule {

    /**
     * Retrofit.create returns a new proxy on each call, so each BalanceService provided owns its
     * own BalanceApi instance. Its base URL, client and converters come from circleApi.retrofit.
     */
    @Provides
    fun balanceService(circleApi: CircleApi): BalanceService =
        ApiPoloBalanceService(circleApi.retrofit.create(BalanceApi::class.java))

    @Provides
    fun chartService(circleApi: CircleApi): ChartService =
        ApiPoloChartService(circleApi.retrofit.create(ChartApi::class.java))

    /**
     * The returned service forwards getCurrencies to this proxy, so currency requests use
     * circleApi.retrofit's base URL and converters.
     */
    @Provides
    fun currencyService(circleApi: CircleApi): CurrencyService =
        ApiPoloCurrencyService(circleApi.retrofit.create(CurrencyApi::class.java))

    @Provides
    fun customerService(circleApi: CircleApi): CustomerService =
        ApiPoloCustomerService(circleApi.retrofit.create(CustomerApi::class.java))

    @Provides
    fun depositWithdrawalService(circleApi: CircleApi): DepositWithdrawalService =
        ApiPoloDepositWithdrawalService(circleApi.retrofit.create(DepositWithdrawalApi::class.java))

    @Provides
    fun homePageService(circleApi: CircleApi): HomePageService =
        ApiPoloHomePageService(circleApi.retrofit.create(HomePageApi::class.java))

    @Provides
    fun lendingService(circleApi: CircleApi): LendingService =
        ApiPoloLendingService(circleApi.retrofit.create(LendingApi::class.java))

    /**
     * Unlike the others, this provider takes MaintenanceApiFactory, so maintenance calls use the
     * MAINTENANCE_API_URL base and the header-recording client instead of CircleApi. It binds the
     * concrete MaintenanceService type, so this method does not satisfy a request for
     * MaintenanceRepository.
     */
    @Provides
    fun maintenanceService(apiFactory: MaintenanceApiFactory): MaintenanceService = MaintenanceService(apiFactory)

    @Provides
    fun marginService(circleApi: CircleApi): MarginService =
        ApiPoloMarginService(circleApi.retrofit.create(MarginApi::class.java))

    @Provides
    fun marketingService(circleApi: CircleApi): MarketingService =
        ApiPoloMarketingService(circleApi.retrofit.create(MarketingApi::class.java))

    @Provides
    fun sessionService(service: ApiPoloSessionService): SessionService = service

    @Provides
    fun tradeService(circleApi: CircleApi): TradeService =
        ApiPoloTradeService(circleApi.retrofit.create(TradeApi::class.java))

    /**
     * The data source receives the whole NewTradeSystemApiFactory rather than a CircleApi proxy,
     * so its requests follow whatever client and base URL that factory sets up.
     */
    @Provides
    fun provideNewTradeSystemRemoteDataSource(newTradeSystemApiFactory: NewTradeSystemApiFactory): NewTradeSystemRemoteDataSource =
        NewTradeSystemRemoteDataSourceImpl(newTradeSystemApiFactory)
}
