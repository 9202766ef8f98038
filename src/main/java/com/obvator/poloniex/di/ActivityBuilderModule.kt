package com.obvator.poloniex.di

import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.AuthenticationActivityModule
import com.belbetor.commonui.country.CountrySelectionActivity
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securityverify.SecurityVerifyActivity
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivityModule
import com.obvator.poloniex.main.PoloService
import com.obvator.poloniex.main.PoloServiceModule
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationModule
import com.velrivex.mvi.scope.ControllerScope
import com.obvator.poloniex.main.brilavo.BrilavoExchangeCurrencyActivity
import com.obvator.poloniex.main.captcha.CaptchaController
import com.obvator.poloniex.main.captcha.CaptchaControllerModule
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.ContentListContainerController
import com.obvator.poloniex.main.content.ContentListController
import com.obvator.poloniex.main.content.ShareContentActivity
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoContainerController
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoDetailController
import com.obvator.poloniex.main.currencyInfo.TokenEconomyController
import com.obvator.poloniex.main.earn.assetdetails.EarnAssetDetailsController
import com.obvator.poloniex.main.earn.assetdetails.EarnAssetDetailsControllerModule
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketController
import com.obvator.poloniex.main.futures.market.FutureMarketController
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity
import com.obvator.poloniex.main.futures.slide.SlideFutureAllMarketsController
import com.obvator.poloniex.main.futures.slide.SlideFutureMarketController
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossDialogActivity
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogController
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderController
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionController
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.FutureSetTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.FuturesPositionTpslEditActivity
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.home.HomeController
import com.obvator.poloniex.main.markets.container.MarketsContainerControllerModule
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.markets.detail.share.MarketShareControllerModule
import com.obvator.poloniex.main.markets.newtradesys.NTSAllFavoriteController
import com.obvator.poloniex.main.markets.newtradesys.NTSAllMarketsController
import com.obvator.poloniex.main.markets.newtradesys.NTSFavoriteController
import com.obvator.poloniex.main.markets.newtradesys.NTSMarketController
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryController
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FuturesMarketOrderBooksController
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.NTSMarketOrderBooksController
import com.obvator.poloniex.main.nts.markets.analysis.DataAnalysisController
import com.obvator.poloniex.main.nts.markets.analysis.HotDataController
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisContainerController
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesController
import com.obvator.poloniex.main.nts.markettrades.NTSMarketTradesController
import com.obvator.poloniex.main.nts.slide.SlideAllMarketsController
import com.obvator.poloniex.main.nts.slide.SlideMarketController
import com.obvator.poloniex.main.nts.trade.TradeNtsController
import com.obvator.poloniex.main.nts.trade.assets.TradeAssetsController
import com.obvator.poloniex.main.nts.trade.dialog.RepayMethodsController
import com.obvator.poloniex.main.nts.trade.more.SpotTradeMoreDialogController
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.nts.wallet.NtsWalletController
import com.obvator.poloniex.main.nts.wallet.SignInSheetController
import com.obvator.poloniex.main.nts.wallet.WalletControllerModule
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetActivity
import com.obvator.poloniex.main.security.ScreenLockActivity
import com.obvator.poloniex.main.security.ScreenLockActivityModule
import com.obvator.poloniex.main.security.pin.SetPinController
import com.obvator.poloniex.main.security.pin.SetPinControllerModule
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The screens that Dagger injects. The ActivityBuilderModule_* modules that stand in this package
 * are included as they are; dagger-android-processor writes the modules of the entries below.
 */
@Module(includes = [ActivityBuilderModule_WelcomeActivity::class, ActivityBuilderModule_WebViewActivity::class])
abstract class ActivityBuilderModule {

    @ContributesAndroidInjector
    abstract fun activitySearchActivity(): ActivitySearchActivity

    @ContributesAndroidInjector(modules = [AuthenticationActivityModule::class])
    abstract fun authenticationActivity(): AuthenticationActivity

    @ControllerScope
    @ContributesAndroidInjector(modules = [BottomNavigationModule::class])
    abstract fun bottomNavigationController(): BottomNavigationController

    @ContributesAndroidInjector
    abstract fun brilavoExchangeCurrencyActivity(): BrilavoExchangeCurrencyActivity

    @ContributesAndroidInjector(modules = [CaptchaControllerModule::class])
    abstract fun captchaController(): CaptchaController

    @ContributesAndroidInjector
    abstract fun commonController(): CommonController

    @ContributesAndroidInjector
    abstract fun contentListContainerController(): ContentListContainerController

    @ContributesAndroidInjector
    abstract fun contentListController(): ContentListController

    @ContributesAndroidInjector
    abstract fun countrySelectionActivity(): CountrySelectionActivity

    @ContributesAndroidInjector
    abstract fun currencyInfoContainerController(): CurrencyInfoContainerController

    @ContributesAndroidInjector
    abstract fun currencyInfoDetailController(): CurrencyInfoDetailController

    @ContributesAndroidInjector
    abstract fun dataAnalysisContainerController(): DataAnalysisContainerController

    @ContributesAndroidInjector
    abstract fun dataAnalysisController(): DataAnalysisController

    @ContributesAndroidInjector(modules = [EarnAssetDetailsControllerModule::class])
    abstract fun earnAssetDetailsController(): EarnAssetDetailsController

    @ContributesAndroidInjector
    abstract fun earnAutoSubscribeSetActivity(): EarnAutoSubscribeSetActivity

    @ContributesAndroidInjector
    abstract fun futureCouponDialogActivity(): FutureCouponDialogActivity

    @ContributesAndroidInjector
    abstract fun futureFavoriteMarketController(): FutureFavoriteMarketController

    @ContributesAndroidInjector
    abstract fun futureMarketCandleController(): FutureMarketCandleController

    @ContributesAndroidInjector
    abstract fun futureMarketController(): FutureMarketController

    @ContributesAndroidInjector
    abstract fun futurePositionTpSlActivity(): FuturePositionTpSlActivity

    @ContributesAndroidInjector
    abstract fun futureSetTpSlActivity(): FutureSetTpSlActivity

    @ContributesAndroidInjector
    abstract fun futureTradeController(): FutureTradeController

    @ContributesAndroidInjector
    abstract fun futureTradeMoreDialogController(): FutureTradeMoreDialogController

    @ContributesAndroidInjector
    abstract fun futuresMarketDetailController(): FuturesMarketDetailController

    @ContributesAndroidInjector
    abstract fun futuresMarketOrderBooksController(): FuturesMarketOrderBooksController

    @ContributesAndroidInjector
    abstract fun futuresMarketTradesController(): FuturesMarketTradesController

    @ContributesAndroidInjector
    abstract fun futuresOrderController(): FuturesOrderController

    @ContributesAndroidInjector
    abstract fun futuresPositionController(): FuturesPositionController

    @ContributesAndroidInjector
    abstract fun futuresPositionTpslEditActivity(): FuturesPositionTpslEditActivity

    @ContributesAndroidInjector
    abstract fun homeController(): HomeController

    @ContributesAndroidInjector
    abstract fun hotDataController(): HotDataController

    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun marketDiscoveryController(): MarketDiscoveryController

    @ContributesAndroidInjector(modules = [MarketShareControllerModule::class])
    abstract fun marketShareController(): MarketShareController

    @ContributesAndroidInjector
    abstract fun nTSAllFavoriteController(): NTSAllFavoriteController

    @ContributesAndroidInjector
    abstract fun nTSAllMarketsController(): NTSAllMarketsController

    @ContributesAndroidInjector
    abstract fun nTSFavoriteController(): NTSFavoriteController

    @ContributesAndroidInjector
    abstract fun nTSMarketCandleController(): NTSMarketCandleController

    @ContributesAndroidInjector
    abstract fun nTSMarketController(): NTSMarketController

    @ContributesAndroidInjector
    abstract fun nTSMarketDetailController(): NTSMarketDetailController

    @ContributesAndroidInjector
    abstract fun nTSMarketOrderBooksController(): NTSMarketOrderBooksController

    @ContributesAndroidInjector
    abstract fun nTSMarketTradesController(): NTSMarketTradesController

    @ContributesAndroidInjector(modules = [MarketsContainerControllerModule::class])
    abstract fun nTSMarketsContainerController(): NTSMarketsContainerController

    @ContributesAndroidInjector
    abstract fun newsInputDialogActivity(): NewsInputDialogActivity

    @ContributesAndroidInjector(modules = [WalletControllerModule::class])
    abstract fun ntsWalletController(): NtsWalletController

    @ContributesAndroidInjector(modules = [PoloServiceModule::class])
    abstract fun poloService(): PoloService

    @ContributesAndroidInjector
    abstract fun repayMethodsController(): RepayMethodsController

    @ContributesAndroidInjector
    abstract fun scanCodeActivity(): ScanCodeActivity

    @ContributesAndroidInjector(modules = [ScreenLockActivityModule::class])
    abstract fun screenLockActivity(): ScreenLockActivity

    @ContributesAndroidInjector
    abstract fun securityCenterActivity(): SecurityCenterActivity

    @ContributesAndroidInjector
    abstract fun securityVerifyActivity(): SecurityVerifyActivity

    @ContributesAndroidInjector(modules = [SetPinControllerModule::class])
    abstract fun setPinController(): SetPinController

    @ContributesAndroidInjector
    abstract fun shareContentActivity(): ShareContentActivity

    @ContributesAndroidInjector
    abstract fun signInSheetController(): SignInSheetController

    @ContributesAndroidInjector
    abstract fun slideAllMarketsController(): SlideAllMarketsController

    @ContributesAndroidInjector
    abstract fun slideFutureAllMarketsController(): SlideFutureAllMarketsController

    @ContributesAndroidInjector
    abstract fun slideFutureMarketController(): SlideFutureMarketController

    @ContributesAndroidInjector
    abstract fun slideMarketController(): SlideMarketController

    @ContributesAndroidInjector
    abstract fun spotTradeMoreDialogController(): SpotTradeMoreDialogController

    @ContributesAndroidInjector
    abstract fun stopProfitLossDialogActivity(): StopProfitLossDialogActivity

    @ContributesAndroidInjector
    abstract fun tokenEconomyController(): TokenEconomyController

    @ContributesAndroidInjector
    abstract fun tradeAssetsController(): TradeAssetsController

    @ContributesAndroidInjector
    abstract fun tradeNtsController(): TradeNtsController

    @ContributesAndroidInjector
    abstract fun tradeOrderController(): TradeOrderController

    @ContributesAndroidInjector
    abstract fun traderClosePositionDialogActivity(): TraderClosePositionDialogActivity

    @ContributesAndroidInjector
    abstract fun weldaNiaNewerGuiderDialogActivity(): WeldaNiaNewerGuiderDialogActivity
}
