/*
 * Tells Dagger how to build each domain repository interface from its data-layer class. Every
 * @Provides method takes the data sources it needs as parameters, which Dagger resolves from the
 * graph, and returns the concrete class typed as the interface, so injection sites depend only on
 * the domain type. Only provideNewTradeSystemRepository is @Singleton; every other method is
 * unscoped, so Dagger runs it again and builds a new repository for each injection. Some providers
 * consume other provided repositories: balanceRepository takes NewTradeSystemRepository and
 * FutureRepository, so those bindings are built first and feed into it.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.account.DataAccountRepository
import com.velrivex.poloniex.data.account.datasource.AccountStore
import com.velrivex.poloniex.data.chart.DataChartRepository
import com.velrivex.poloniex.data.chart.datasource.ChartService
import com.velrivex.poloniex.data.country.DataCountryRepository
import com.velrivex.poloniex.data.country.datasource.CountryService
import com.velrivex.poloniex.data.country.datasource.CountryStore
import com.velrivex.poloniex.data.countrycode.DataCountryCodeListRepository
import com.velrivex.poloniex.data.countrycode.datasource.CountryCodeService
import com.velrivex.poloniex.data.crossmargin.DataCrossMarginRepository
import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService
import com.velrivex.poloniex.data.currency.DataCurrencyRepository
import com.velrivex.poloniex.data.currency.datasource.CurrencyService
import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import com.velrivex.poloniex.data.depositwithdrawal.DataDepositWithdrawalRepository
import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService
import com.velrivex.poloniex.data.device.DataDeviceRepository
import com.velrivex.poloniex.data.editaccountsetting.EditAccountSettingRepositoryImpl
import com.velrivex.poloniex.data.editaccountsetting.datasource.EditAccountSettingService
import com.velrivex.poloniex.data.homepage.DataHomePageRepository
import com.velrivex.poloniex.data.homepage.datasource.HomePageService
import com.velrivex.poloniex.data.idv.DataIdvRepository
import com.velrivex.poloniex.data.idv.datasource.IdvService
import com.velrivex.poloniex.data.kyc.DataKycRepository
import com.velrivex.poloniex.data.kyc.datasource.KycService
import com.velrivex.poloniex.data.margin.DataMarginRepository
import com.velrivex.poloniex.data.margin.datasource.MarginService
import com.velrivex.poloniex.data.margin.datasource.MarginStore
import com.velrivex.poloniex.data.me.DataMeRepository
import com.velrivex.poloniex.data.me.datasource.MeService
import com.velrivex.poloniex.data.notices.DataNoticesRepository
import com.velrivex.poloniex.data.notices.datasource.NoticesService
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.data.proxy.DataProxyRepository
import com.velrivex.poloniex.data.proxy.datasource.ProxyService
import com.velrivex.poloniex.data.proxy.datasource.ProxyStore
import com.velrivex.poloniex.data.publicmarkets.DataPublicMarketsRepository
import com.velrivex.poloniex.data.publicmarkets.datasource.PublicMarketsService
import com.velrivex.poloniex.data.resetpassword.DataResetPasswordRepository
import com.velrivex.poloniex.data.resetpassword.datasource.ResetPasswordService
import com.velrivex.poloniex.data.search.history.DataSearchHistoryRepository
import com.velrivex.poloniex.data.search.history.datasource.SearchHistoryStore
import com.velrivex.poloniex.data.signup.DataSignupRepository
import com.velrivex.poloniex.data.signup.datasource.SignupService
import com.velrivex.poloniex.data.trade.DataTradeRepository
import com.velrivex.poloniex.data.trade.datasource.TradeService
import com.velrivex.poloniex.data.trade.datasource.TradeStore
import com.velrivex.poloniex.domain.account.datasource.AccountRepository
import com.velrivex.poloniex.domain.chart.datasource.ChartRepository
import com.velrivex.poloniex.domain.country.datasource.CountryRepository
import com.velrivex.poloniex.domain.countrycode.datasource.CountryCodeRepository
import com.velrivex.poloniex.domain.crossmargin.datasource.CrossMarginRepository
import com.velrivex.poloniex.domain.currency.datasource.CurrencyRepository
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.datasource.DepositWithdrawalRepository
import com.velrivex.poloniex.domain.device.datasource.DeviceRepository
import com.velrivex.poloniex.domain.editaccountsetting.datasource.EditAccountSettingRepository
import com.velrivex.poloniex.domain.homepage.datasource.HomePageRepository
import com.velrivex.poloniex.domain.idv.datasource.IdvRepository
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.margin.datasource.MarginRepository
import com.velrivex.poloniex.domain.me.MeRepository
import com.velrivex.poloniex.domain.notices.datasource.NoticesRepository
import com.velrivex.poloniex.domain.proxy.datasource.ProxyRepository
import com.velrivex.poloniex.domain.publicmarkets.datasource.PublicMarketsRepositoy
import com.velrivex.poloniex.domain.resetpassword.datasource.ResetPasswordRepository
import com.velrivex.poloniex.domain.search.history.datasource.SearchHistoryRepository
import com.velrivex.poloniex.domain.signup.datasource.SignupRepository
import com.velrivex.poloniex.domain.trade.datasource.TradeRepository
import com.velrivex.poloniex.data.future.FutureRepositoryImpl
import com.velrivex.poloniex.data.future.datasource.FutureLocalService
import com.velrivex.poloniex.data.future.datasource.FutureRemoteService
import com.velrivex.poloniex.data.mfa.DataMfaRepository
import com.velrivex.poloniex.data.mfa.MfaService
import com.velrivex.poloniex.data.scanlogin.DataScanLoginRepository
import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService
import com.velrivex.poloniex.data.websocket.DataFutureWebSocketRepositoryImpl
import com.velrivex.poloniex.data.websocket.DataNewTradeSystemWebSocketRepositoryImpl
import com.velrivex.poloniex.data.websocket.datasource.CustomerServiceWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketPrivateChannelDataSource
import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository
import com.velrivex.poloniex.domain.scanlogin.datasource.ScanLoginRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import com.velrivex.poloniex.data.newtradesystem.DataNewTradeSystemRepositoryImpl
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemLocalDataSource
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemRemoteDataSource
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.data.remoteConfig.DataRemoteConfigRepository
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigRepository
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService
import com.velrivex.poloniex.data.balance.DataBalanceRepository
import com.velrivex.poloniex.data.balance.datasource.BalanceStore
import com.velrivex.poloniex.data.customer.DataCustomerRepository
import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.language.DataLanguageRepository
import com.velrivex.poloniex.data.language.LanguageService
import com.velrivex.poloniex.data.login.DataLoginRepository
import com.velrivex.poloniex.data.login.LoginService
import com.velrivex.poloniex.data.permission.DataPermissionRepository
import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.data.referral.DataReferralRepository
import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.data.security.DataSecurityCenterRepository
import com.velrivex.poloniex.data.security.datasource.SecurityCenterService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.data.withdrawal.settings.DataWithdrawalAddressRepository
import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.balance.datasource.BalanceService
import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.language.LanguageRepository
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.velrivex.poloniex.domain.permission.datasource.PermissionRepository
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository
import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository

/**
 * Binds each repository to its data implementation; every DataModule_* factory in this package is
 * constructed with an instance of it.
 */
@Module
class DataModule {

    /**
     * Needs only an AccountStore; because it is unscoped, each injection of AccountRepository gets
     * a new DataAccountRepository.
     */
    @Provides
    fun accountRepository(accountStore: AccountStore): AccountRepository =
        DataAccountRepository(accountStore)

    /**
     * Builds DataChartRepository from ChartService alone; DataModule_ChartRepositoryFactory
     * constructs the same class with the same single argument and must stay in step.
     */
    @Provides
    fun chartRepository(chartService: ChartService): ChartRepository =
        DataChartRepository(chartService)

    /**
     * Pairs CountryService with CountryStore, passed to DataCountryRepository in that order; both
     * must be bound somewhere in the graph, or Dagger fails at compile time.
     */
    @Provides
    fun countryRepository(countryService: CountryService, countryStore: CountryStore): CountryRepository =
        DataCountryRepository(countryService, countryStore)

    /**
     * Follows the same service-plus-store shape as countryRepository: CurrencyService first and
     * CurrencyStore second, matching DataCurrencyRepository's constructor order.
     */
    @Provides
    fun currencyRepository(currencyService: CurrencyService, currencyStore: CurrencyStore): CurrencyRepository =
        DataCurrencyRepository(currencyService, currencyStore)

    /**
     * The parameter type is written fully qualified but is the same PreferenceStore imported
     * above. DataDeviceRepository writes the device token to it under the "device_token" key and
     * observes that key as a Flowable.
     */
    @Provides
    fun deviceRepository(preferenceStore: com.velrivex.poloniex.data.preference.datasource.PreferenceStore): DeviceRepository =
        DataDeviceRepository(preferenceStore)

    /**
     * Binds EditAccountSettingRepository to EditAccountSettingRepositoryImpl, which receives just
     * the EditAccountSettingService.
     */
    @Provides
    fun editAccountSettingRepository(editAccountSettingService: EditAccountSettingService): EditAccountSettingRepository =
        EditAccountSettingRepositoryImpl(editAccountSettingService)

    /**
     * Supplies HomePageRepository from HomePageService alone; no store or preference access is
     * passed in.
     */
    @Provides
    fun homepageRepository(homePageService: HomePageService): HomePageRepository =
        DataHomePageRepository(homePageService)

    /**
     * IdvService is the only dependency; each injection of IdvRepository gets its own
     * DataIdvRepository.
     */
    @Provides
    fun idvRepository(idvService: IdvService): IdvRepository =
        DataIdvRepository(idvService)

    /**
     * KycService is the only dependency handed to DataKycRepository.
     */
    @Provides
    fun kycRepository(service: KycService): KycRepository =
        DataKycRepository(service)

    /**
     * Passes MarginService and then MarginStore; the argument list spans two lines but is a single
     * constructor call.
     */
    @Provides
    fun marginRepository(marginService: MarginService, marginStore: MarginStore): MarginRepository =
        DataMarginRepository(marginService,
            marginStore)

    /**
     * MeRepository is imported from domain.me rather than a datasource subpackage; it is built
     * from MeService only.
     */
    @Provides
    fun meRepository(service: MeService): MeRepository =
        DataMeRepository(service)

    /**
     * NoticesService alone feeds DataNoticesRepository; no store is supplied.
     */
    @Provides
    fun noticesRepository(noticesService: NoticesService): NoticesRepository =
        DataNoticesRepository(noticesService)

    /**
     * Binds CountryCodeRepository to DataCountryCodeListRepository, whose name differs from the
     * interface, and builds it from CountryCodeService.
     */
    @Provides
    fun providerCountryCodeRepository(service: CountryCodeService): CountryCodeRepository =
        DataCountryCodeListRepository(service)

    /**
     * Takes three sources, ProxyService, ProxyStore and PreferenceStore, and passes them
     * positionally in that order to DataProxyRepository.
     */
    @Provides
    fun proxiesRepository(proxyService: ProxyService, proxyStore: ProxyStore, preferenceStore: PreferenceStore): ProxyRepository =
        DataProxyRepository(proxyService, proxyStore, preferenceStore)

    /**
     * The return type PublicMarketsRepositoy is spelled as declared in the domain package, so
     * injection sites must request that exact name.
     */
    @Provides
    fun publicMarketsRepository(publicMarketsService: PublicMarketsService): PublicMarketsRepositoy =
        DataPublicMarketsRepository(publicMarketsService)

    /**
     * Only a store is supplied: SearchHistoryStore is the sole input to
     * DataSearchHistoryRepository.
     */
    @Provides
    fun searchHistoryRepository(searchHistoryStore: SearchHistoryStore): SearchHistoryRepository =
        DataSearchHistoryRepository(searchHistoryStore)

    /**
     * Passes TradeService and then TradeStore, the same service-plus-store pattern used for
     * country, currency and margin.
     */
    @Provides
    fun tradeRepository(tradeService: TradeService, tradeStore: TradeStore): TradeRepository =
        DataTradeRepository(tradeService, tradeStore)

    /**
     * Besides CrossMarginService, this repository receives the CustomerManager, so CustomerManager
     * must be bound in any graph that installs this module.
     */
    @Provides
    fun crossMarginRepository(crossMarginService: CrossMarginService, customerManager: CustomerManager): CrossMarginRepository =
        DataCrossMarginRepository(crossMarginService, customerManager)

    /**
     * Hands CustomerManager, DepositWithdrawalService and PreferenceStore to
     * DataDepositWithdrawalRepository in that order; DataModule_DepositWithdrawalRepositoryFactory
     * repeats the same order.
     */
    @Provides
    fun depositWithdrawalRepository(customerManager: CustomerManager, depositWithdrawalService: DepositWithdrawalService, preferenceStore: PreferenceStore): DepositWithdrawalRepository =
        DataDepositWithdrawalRepository(customerManager, depositWithdrawalService, preferenceStore)

    /**
     * ResetPasswordService alone feeds DataResetPasswordRepository.
     */
    @Provides
    fun resetPasswordRepository(service: ResetPasswordService): ResetPasswordRepository =
        DataResetPasswordRepository(service)

    /**
     * SignupService alone feeds DataSignupRepository.
     */
    @Provides
    fun signupRepository(signupService: SignupService): SignupRepository =
        DataSignupRepository(signupService)

    @Provides
    @Singleton
    fun provideNewTradeSystemRepository(remoteDataSource: NewTradeSystemRemoteDataSource,
                                        localDataSource: NewTradeSystemLocalDataSource,
                                        sessionManager: SessionManager): NewTradeSystemRepository =
        DataNewTradeSystemRepositoryImpl(remoteDataSource, localDataSource, sessionManager)

    /**
     * RemoteConfigService comes from the domain package and PreferenceStore from the data layer;
     * both go to DataRemoteConfigRepository.
     */
    @Provides
    fun remoteConfigRepository(remoteConfigService: RemoteConfigService, preferenceStore: PreferenceStore): RemoteConfigRepository =
        DataRemoteConfigRepository(remoteConfigService, preferenceStore)

    /**
     * Combines CustomerService, an interface with no members, with UserInfoService to build
     * DataCustomerRepository.
     */
    @Provides
    fun customerRepository(customerService: CustomerService, userInfoService: UserInfoService): CustomerRepository =
        DataCustomerRepository(customerService, userInfoService)

    /**
     * PermissionService alone feeds DataPermissionRepository.
     */
    @Provides
    fun permissionRepository(service: PermissionService): PermissionRepository =
        DataPermissionRepository(service)

    /**
     * SecurityCenterService alone feeds DataSecurityCenterRepository; the "provide" prefix in the
     * name has no effect, because Dagger matches bindings by return type.
     */
    @Provides
    fun provideSecurityCenterRepository(service: SecurityCenterService): SecurityCenterRepository =
        DataSecurityCenterRepository(service)

    /**
     * ReferralService alone feeds DataReferralRepository.
     */
    @Provides
    fun referralRepository(referralService: ReferralService): ReferralRepository =
        DataReferralRepository(referralService)

    /**
     * Pairs LoginService with PreferenceStore, the same preference type also given to the device,
     * proxy, deposit-withdrawal, remote-config and balance bindings.
     */
    @Provides
    fun loginRepository(loginService: LoginService, preferenceStore: PreferenceStore): LoginRepository =
        DataLoginRepository(loginService, preferenceStore)

    /**
     * WithdrawalAddressService alone feeds DataWithdrawalAddressRepository.
     */
    @Provides
    fun withdrawalAddressRepository(service: WithdrawalAddressService): WithdrawalAddressRepository =
        DataWithdrawalAddressRepository(service)

    @Provides
    fun balanceRepository(balanceService: BalanceService,
                          balanceStore: BalanceStore,
                          preferenceStore: PreferenceStore,
                          ntsRepository: NewTradeSystemRepository,
                          futureRepository: FutureRepository): BalanceRepository =
        DataBalanceRepository(balanceService, balanceStore, preferenceStore, ntsRepository, futureRepository)

    /**
     * LanguageService alone feeds DataLanguageRepository.
     */
    @Provides
    fun languageRepository(service: LanguageService): LanguageRepository =
        DataLanguageRepository(service)

    /**
     * This binding is unscoped, unlike provideNewTradeSystemRepository, even though it also takes
     * SessionManager. Each injection, including the one inside balanceRepository, builds a new
     * FutureRepositoryImpl from the remote and local services.
     */
    @Provides
    fun provideFutureRepository(futureService: FutureRemoteService,
                                futureLocalService: FutureLocalService,
                                sessionManager: SessionManager): FutureRepository =
        FutureRepositoryImpl(futureService, futureLocalService, sessionManager)

    /**
     * Combines FutureWebSocketDataSource and FutureWebSocketPrivateDataSource; being unscoped,
     * each injection site gets its own repository over those sources.
     */
    @Provides
    fun provideFutureWebSocketRepository(futureWebSocketDataSource: FutureWebSocketDataSource,
                                         futureWebSocketPrivateDataSource: FutureWebSocketPrivateDataSource): FutureWebSocketRepository =
        DataFutureWebSocketRepositoryImpl(futureWebSocketDataSource, futureWebSocketPrivateDataSource)

    /**
     * Passes NewTradeSystemWebSocketDataSource, its private-channel source and
     * CustomerServiceWebSocketDataSource positionally, in that order.
     */
    @Provides
    fun provideNewTradeSystemWebSocketRepository(webSocketDataSource: NewTradeSystemWebSocketDataSource,
                                                 webSocketPrivateChannelDataSource: NewTradeSystemWebSocketPrivateChannelDataSource,
                                                 customerServiceWebSocketDataSource: CustomerServiceWebSocketDataSource): NewTradeSystemWebSocketRepository =
        DataNewTradeSystemWebSocketRepositoryImpl(webSocketDataSource, webSocketPrivateChannelDataSource, customerServiceWebSocketDataSource)

    /**
     * MfaService, imported from data.mfa itself rather than a datasource subpackage, is the only
     * input.
     */
    @Provides
    fun mfaRepository(mfaService: MfaService): MfaRepository =
        DataMfaRepository(mfaService)

    /**
     * ScanLoginService alone feeds DataScanLoginRepository.
     */
    @Provides
    fun scanLoginRepository(service: ScanLoginService): ScanLoginRepository =
        DataScanLoginRepository(service)
}
