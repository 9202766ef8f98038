/*
 * Adds one entry per view model class to a Dagger multibound map whose values are ViewModel and
 * whose keys are the classes named in @ViewModelKey. Each abstract @Binds method takes a concrete
 * view model and returns it as ViewModel. Dagger builds that concrete class through its own
 * binding and stores the result under the key. A lookup finds only the entry whose key equals the
 * exact class requested. The class is abstract and its methods are abstract, so nothing calls them
 * at run time; Dagger reads them when it generates the component.
 */
package com.obvator.poloniex.di

import androidx.lifecycle.ViewModel
import com.belbetor.common.BaseEmptyViewModel
import com.belbetor.common.DefaultViewModel
import com.obvator.poloniex.main.activity.cm.container.CMActivityContainerViewModel
import com.obvator.poloniex.main.activity.cm.container.CMActivityViewModel
import com.obvator.poloniex.main.activity.cm.convert.ActivitySpotConvertViewModel
import com.obvator.poloniex.main.activity.cm.earn.SpotEarnActivityContainerVM
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryVM
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailVM
import com.obvator.poloniex.main.activity.cm.future.ValnoViaVM
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailVM
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryVM
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionViewModel
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.activity.cm.wallet.WalletDetailVM
import com.obvator.poloniex.main.activity.search.ActivitySpotSearchViewModel
import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import com.obvator.poloniex.main.content.ContentListContainerVM
import com.obvator.poloniex.main.content.ContentListVM
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsInputDialogViewModel
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoContainerViewModel
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoDetailViewModel
import com.obvator.poloniex.main.currencyInfo.viewModel.TokenEconomyViewModel
import com.obvator.poloniex.main.htxauth.HTXAuthBindViewModel
import com.obvator.poloniex.main.htxauth.HTXBindNewLoginViewModel
import com.obvator.poloniex.main.htxauth.HTXBindOtherAccountViewModel
import com.obvator.poloniex.main.htxauth.HTXCreateAccountBindViewModel
import com.obvator.poloniex.main.htxauth.HTXSkip2FaEnableGuideViewModel
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketViewModel
import com.obvator.poloniex.main.futures.market.FutureMarketViewModel
import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTrader1VM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTrader2VM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerCenterVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerConfigVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerDetailVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTSearchTraderVM
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOverViewViewModel
import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureAllMarketViewModel
import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureMarketViewModel
import com.obvator.poloniex.main.futures.trade.FutureTradeViewModel
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorSlideViewModel
import com.obvator.poloniex.main.futures.trade.calculator.viewmodel.FutureCalculatorViewModel
import com.obvator.poloniex.main.futures.trade.dialog.SharePositionViewModel
import com.obvator.poloniex.main.futures.trade.more.FuturePreferenceViewModel
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAdvancedSetTpSlViewModel
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturesPositionTpslEditViewModel
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossViewModel
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogViewModel
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderViewModel
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionViewModel
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureAvailableCouponListViewModel
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.home.HomeViewModel
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel
import com.obvator.poloniex.main.interruptions.maintenance.MaintenanceModeVM
import com.obvator.poloniex.main.kyc.KycCertificationFirstViewModel
import com.obvator.poloniex.main.kyc.KycCertificationMethodViewModel
import com.obvator.poloniex.main.kyc.KycCertificationResultViewModel
import com.obvator.poloniex.main.kyc.KycCertificationSecondViewModel
import com.obvator.poloniex.main.kyc.KycCertificationThirdViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllMarketsViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSMarketViewModel
import com.obvator.poloniex.main.mvvmbase.EmptyViewModel
import com.obvator.poloniex.main.newhome.search.HomeSearchViewModel
import com.obvator.poloniex.main.nts.convert.ConvertTrxVM
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.FuturesMarketOrderBooksViewModel
import com.obvator.poloniex.main.nts.markets.NTSMarketOrderBooksViewModel
import com.obvator.poloniex.main.nts.markets.SpotMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisContainerVM
import com.obvator.poloniex.main.nts.markets.analysis.viewmodel.DataAnalysisViewModel
import com.obvator.poloniex.main.nts.markets.analysis.viewmodel.HotDataViewModel
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerVM
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesViewModel
import com.obvator.poloniex.main.nts.markettrades.NTSMarketTradesViewModel
import com.obvator.poloniex.main.nts.slide.model.SlideAllMarketsViewModel
import com.obvator.poloniex.main.nts.slide.model.SlideMarketViewModel
import com.obvator.poloniex.main.nts.trade.assets.TradeAssetsViewModel
import com.obvator.poloniex.main.nts.trade.more.SpotTradeMoreDialogViewModel
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderViewModel
import com.obvator.poloniex.main.nts.trade.viewmodel.RepayMethodViewModel
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModel
import com.obvator.poloniex.main.otc.OtcBuyVM
import com.obvator.poloniex.main.otc.OtcConfirmOrderVM
import com.obvator.poloniex.main.otc.OtcOrderStatusTransferVM
import com.obvator.poloniex.main.otc.OtcOrderSellDetailVM
import com.obvator.poloniex.main.otc.OtcOrderStatusReleaseVM
import com.obvator.poloniex.main.otc.OtcOrderStatusSuccessVM
import com.obvator.poloniex.main.otc.appeal.OtcAppealFirstVM
import com.obvator.poloniex.main.otc.chat.OtcChatVM
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import com.obvator.poloniex.main.otc.features.viewmodel.MyPayMethodViewModel
import com.obvator.poloniex.main.otc.features.viewmodel.OtcMerchantListViewModel
import com.obvator.poloniex.main.otc.features.viewmodel.PayMethodDetailViewModel
import com.obvator.poloniex.main.otc.features.viewmodel.SelectPayMethodViewModel
import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import com.obvator.poloniex.main.otc.home.viewmodel.OtcFiatListViewModel
import com.obvator.poloniex.main.otc.home.viewmodel.OtcOrdersViewModel
import com.obvator.poloniex.main.otc.merchant.viewmodel.MerchantAdvertisementListViewModel
import com.obvator.poloniex.main.otc.merchant.viewmodel.MerchantHomeViewModel
import com.obvator.poloniex.main.search.viewmodel.SymbolSearchViewModel
import com.obvator.poloniex.main.share.ShareWebViewModel
import com.obvator.poloniex.main.strategy.bot.StrategyBotListViewModel
import com.obvator.poloniex.main.strategy.bot.StrategyMyBotViewModel
import com.obvator.poloniex.main.strategy.create.StrategyCreateViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyBotArbitrageViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyBotInfoViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyBotOpenOrderViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyBotOperateViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyDetailViewModel
import com.obvator.poloniex.main.strategy.futures.StrategyAiListViewModel
import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceChangeRemindViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.FutureTicketRemindViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.RemindRuleListContainerViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderInfoListViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderRuleManagerViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceChangeRemindViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceRemindViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotTicketRemindViewModel
import com.obvator.poloniex.main.ticketreminder.viewmodel.SymbolReminderInfoViewModel
import com.obvator.poloniex.main.webview.viewmodel.WebViewViewModel
import com.obvator.poloniex.main.weldania.GridStrategyContainerViewModel
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailDetailsVM
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationViewModel
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTCurrentFollowTradeVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerFillsVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerOrderVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerPnlVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerPositionVM
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTMyTraderVM
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.ProfitShareDetailViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderClosePositionViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCurrentFollowerViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderFillsViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderHistoryFollowerViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderHistoryPositionViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOpenOrderViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderPnlsViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderPositionsViewModel
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderProfitShareViewModel
import com.obvator.poloniex.main.strategy.StrategyTradeBotViewModel
import com.obvator.poloniex.main.strategy.detail.StrategyBotDetailViewModel
import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailCompletedVM
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models that TodoViewModelFactory creates, keyed by class, for the screens that inject a
 * ViewModelProvider.Factory without a module of their own (their entries take ViewModelBuilder). The
 * map stands once, in the application component.
 */
@Module
abstract class ViewModelMapModule {

    /**
     * Here, as in each entry of this module, the key class and the parameter type are the same
     * class. A key naming another class would store this object under that class's name, and
     * whoever asked for that class would get an object of the wrong type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ActivitySpotConvertViewModel::class)
    abstract fun bindActivitySpotConvertViewModel(viewModel: ActivitySpotConvertViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ActivitySpotDetailVM::class)
    abstract fun bindActivitySpotDetailVM(viewModel: ActivitySpotDetailVM): ViewModel

    /**
     * This class shares main.activity.cm.spot with the detail entry above, but it has its own key,
     * so a request for one never returns the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ActivitySpotHistoryVM::class)
    abstract fun bindActivitySpotHistoryVM(viewModel: ActivitySpotHistoryVM): ViewModel

    /**
     * The two wallet entries from main.activity.cm.wallet are adjacent only because of name order;
     * entries are found by key, so moving a method within the module changes nothing.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ActivityWalletTransactionViewModel::class)
    abstract fun bindActivityWalletTransactionViewModel(viewModel: ActivityWalletTransactionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ActivityWalletTransferViewModel::class)
    abstract fun bindActivityWalletTransferViewModel(viewModel: ActivityWalletTransferViewModel): ViewModel

    /**
     * Dagger checks that each parameter type can be assigned to the ViewModel return type, so a
     * class here that did not extend ViewModel stops the build instead of failing at run time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ActivitySpotSearchViewModel::class)
    abstract fun bindActivitySpotSearchViewModel(viewModel: ActivitySpotSearchViewModel): ViewModel

    /**
     * First of five entries from main.otc.features.viewmodel, which are spread through the list by
     * name; since matching goes by class, their distance apart does not matter.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddPayMethodViewModel::class)
    abstract fun bindAddPayMethodViewModel(viewModel: AddPayMethodViewModel): ViewModel

    /**
     * The class name is spelled Viewmodel, and the key uses the very same class, so the two agree;
     * a lookup must pass this exact class object.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AirdropCalendarViewmodel::class)
    abstract fun bindAirdropCalendarViewmodel(viewModel: AirdropCalendarViewmodel): ViewModel

    /**
     * This class is imported from com.belbetor.common, outside the app's own packages, but its
     * entry goes into the same map; the component that installs this module must still be able to
     * build it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BaseEmptyViewModel::class)
    abstract fun bindBaseEmptyViewModel(viewModel: BaseEmptyViewModel): ViewModel

    /**
     * Brilavo entries from main.brilavo.viewmodel run from here through the home view model, after
     * the airdrop entry above; the two point record entries from that package come later under P.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BrilavoAssetsViewModel::class)
    abstract fun bindBrilavoAssetsViewModel(viewModel: BrilavoAssetsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BrilavoExchangeCurrencyViewmodel::class)
    abstract fun bindBrilavoExchangeCurrencyViewmodel(viewModel: BrilavoExchangeCurrencyViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BrilavoHomeViewmodel::class)
    abstract fun bindBrilavoHomeViewmodel(viewModel: BrilavoHomeViewmodel): ViewModel

    /**
     * Map keys are compared as classes, so only a request for C2CListViewModel itself finds this
     * entry; a subclass or superclass of it finds nothing here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(C2CListViewModel::class)
    abstract fun bindC2CListViewModel(viewModel: C2CListViewModel): ViewModel

    /**
     * Both this class and CMActivityViewModel come from main.activity.cm.container, yet they are
     * keyed apart, so a screen that needs both must look up each by its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CMActivityContainerViewModel::class)
    abstract fun bindCMActivityContainerViewModel(viewModel: CMActivityContainerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CMActivityViewModel::class)
    abstract fun bindCMActivityViewModel(viewModel: CMActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContentDetailViewModel::class)
    abstract fun bindContentDetailViewModel(viewModel: ContentDetailViewModel): ViewModel

    /**
     * The two entries from main.content, the container and the list, are separate keys, so each
     * lookup yields its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ContentListContainerVM::class)
    abstract fun bindContentListContainerVM(viewModel: ContentListContainerVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContentListVM::class)
    abstract fun bindContentListVM(viewModel: ContentListVM): ViewModel

    /**
     * ConvertTrxVM comes from main.nts.convert, while the convert entry at the top comes from
     * main.activity.cm.convert; they are distinct keys even though both packages end in convert.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ConvertTrxVM::class)
    abstract fun bindConvertTrxVM(viewModel: ConvertTrxVM): ViewModel

    /**
     * The only entry from main.futures.ralvovo.detail.viewmodel; the other ralvovo entries come
     * from its follower and trader packages.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CTOrderDetailViewModel::class)
    abstract fun bindCTOrderDetailViewModel(viewModel: CTOrderDetailViewModel): ViewModel

    /**
     * Three entries come from main.currencyInfo.viewModel: the container and detail view models
     * here, and TokenEconomyViewModel further down.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CurrencyInfoContainerViewModel::class)
    abstract fun bindCurrencyInfoContainerViewModel(viewModel: CurrencyInfoContainerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CurrencyInfoDetailViewModel::class)
    abstract fun bindCurrencyInfoDetailViewModel(viewModel: CurrencyInfoDetailViewModel): ViewModel

    /**
     * DataAnalysisContainerVM comes from analysis.container, and the next entry and
     * HotDataViewModel come from analysis.viewmodel; each package's class keeps its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DataAnalysisContainerVM::class)
    abstract fun bindDataAnalysisContainerVM(viewModel: DataAnalysisContainerVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataAnalysisViewModel::class)
    abstract fun bindDataAnalysisViewModel(viewModel: DataAnalysisViewModel): ViewModel

    /**
     * Second entry from com.belbetor.common. If another module installed in the same component
     * also put DefaultViewModel into this map, Dagger would reject the graph as a duplicate key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DefaultViewModel::class)
    abstract fun bindDefaultViewModel(viewModel: DefaultViewModel): ViewModel

    /**
     * EmptyViewModel from main.mvvmbase is a different class from BaseEmptyViewModel above, so
     * each has an entry of its own.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EmptyViewModel::class)
    abstract fun bindEmptyViewModel(viewModel: EmptyViewModel): ViewModel

    /**
     * Two entries from main.futures.trial.viewmodel: this one and the place-order view model a few
     * entries on.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FutureAvailableCouponListViewModel::class)
    abstract fun bindFutureAvailableCouponListViewModel(viewModel: FutureAvailableCouponListViewModel): ViewModel

    /**
     * The slide and plain calculator view models share main.futures.trade.calculator.viewmodel but
     * are stored under separate keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FutureCalculatorSlideViewModel::class)
    abstract fun bindFutureCalculatorSlideViewModel(viewModel: FutureCalculatorSlideViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureCalculatorViewModel::class)
    abstract fun bindFutureCalculatorViewModel(viewModel: FutureCalculatorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureCouponPlaceOrderViewModel::class)
    abstract fun bindFutureCouponPlaceOrderViewModel(viewModel: FutureCouponPlaceOrderViewModel): ViewModel

    /**
     * This entry and FutureMarketViewModel come from main.futures.market; neither request can
     * reach the other's entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FutureFavoriteMarketViewModel::class)
    abstract fun bindFutureFavoriteMarketViewModel(viewModel: FutureFavoriteMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureMarketViewModel::class)
    abstract fun bindFutureMarketViewModel(viewModel: FutureMarketViewModel): ViewModel

    /**
     * This class comes from main.activity.cm.future, not from the main.futures packages that most
     * Future entries use.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturePositionHistoryVM::class)
    abstract fun bindFuturePositionHistoryVM(viewModel: FuturePositionHistoryVM): ViewModel

    /**
     * Shares main.futures.trade.more with FutureTradeMoreDialogViewModel below; each is its own
     * key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturePreferenceViewModel::class)
    abstract fun bindFuturePreferenceViewModel(viewModel: FuturePreferenceViewModel): ViewModel

    /**
     * The five entries from main.futures.trade.tpsl.viewmodel run from here to the edit view
     * model, not in name order, and order within the module has no effect.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturePositionTpSlViewModel::class)
    abstract fun bindFuturePositionTpSlViewModel(viewModel: FuturePositionTpSlViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureAllPositionTpSlViewModel::class)
    abstract fun bindFutureAllPositionTpSlViewModel(viewModel: FutureAllPositionTpSlViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturePartPositionTpSlViewModel::class)
    abstract fun bindFuturePartPositionTpSlViewModel(viewModel: FuturePartPositionTpSlViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureAdvancedSetTpSlViewModel::class)
    abstract fun bindFutureAdvancedSetTpSlViewModel(viewModel: FutureAdvancedSetTpSlViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesPositionTpslEditViewModel::class)
    abstract fun bindFuturesPositionTpslEditViewModel(viewModel: FuturesPositionTpslEditViewModel): ViewModel

    /**
     * Comes from main.futures.trade.dialog, like SharePositionViewModel further down.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StopProfitLossViewModel::class)
    abstract fun bindStopProfitLossViewModel(viewModel: StopProfitLossViewModel): ViewModel

    /**
     * First of ten entries from main.ticketreminder.viewmodel, spread through the list by name;
     * each class has a key of its own.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturePriceChangeRemindViewModel::class)
    abstract fun bindFuturePriceChangeRemindViewModel(viewModel: FuturePriceChangeRemindViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturePriceRemindViewModel::class)
    abstract fun bindFuturePriceRemindViewModel(viewModel: FuturePriceRemindViewModel): ViewModel

    /**
     * The class names differ only by the digit, and keys are whole classes, so a request for the 1
     * class never returns the 2 class or the reverse.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTBecomeTrader1VM::class)
    abstract fun bindFuturesCTBecomeTrader1VM(viewModel: FuturesCTBecomeTrader1VM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTBecomeTrader2VM::class)
    abstract fun bindFuturesCTBecomeTrader2VM(viewModel: FuturesCTBecomeTrader2VM): ViewModel

    /**
     * Entries from main.futures.ralvovo.follower appear here and again near the end of the module;
     * both runs feed the one map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerCenterVM::class)
    abstract fun bindFuturesCTFollowerCenterVM(viewModel: FuturesCTFollowerCenterVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerConfigVM::class)
    abstract fun bindFuturesCTFollowerConfigVM(viewModel: FuturesCTFollowerConfigVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerDetailVM::class)
    abstract fun bindFuturesCTFollowerDetailVM(viewModel: FuturesCTFollowerDetailVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTSearchTraderVM::class)
    abstract fun bindFuturesCTSearchTraderVM(viewModel: FuturesCTSearchTraderVM): ViewModel

    /**
     * This class and the order-books entry below come from main.nts.markets, not from the
     * main.futures packages.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesMarketDetailViewModel::class)
    abstract fun bindFuturesMarketDetailViewModel(viewModel: FuturesMarketDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesMarketOrderBooksViewModel::class)
    abstract fun bindFuturesMarketOrderBooksViewModel(viewModel: FuturesMarketOrderBooksViewModel): ViewModel

    /**
     * Marked internal in Kotlin, but it still adds its entry to the same map as the public methods
     * around it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesMarketTradesViewModel::class)
    internal abstract fun bindFuturesMarketTradesViewModel(viewModel: FuturesMarketTradesViewModel): ViewModel

    /**
     * The order and position view models come from main.futures.trade.order and
     * main.futures.trade.position, one class each.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesOrderViewModel::class)
    abstract fun bindFuturesOrderViewModel(viewModel: FuturesOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesPositionViewModel::class)
    abstract fun bindFuturesPositionViewModel(viewModel: FuturesPositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureTicketRemindViewModel::class)
    abstract fun bindFutureTicketRemindViewModel(viewModel: FutureTicketRemindViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureTradeMoreDialogViewModel::class)
    abstract fun bindFutureTradeMoreDialogViewModel(viewModel: FutureTradeMoreDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureTradeViewModel::class)
    abstract fun bindFutureTradeViewModel(viewModel: FutureTradeViewModel): ViewModel

    /**
     * From main.weldania, the same package as WeldaNiaDetailVM further down.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GridStrategyContainerViewModel::class)
    abstract fun bindGridStrategyContainerViewModel(viewModel: GridStrategyContainerViewModel): ViewModel

    /**
     * HomeSearchViewModel comes from main.newhome.search and HomeViewModel from main.home; the
     * similar names do not link their entries.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeSearchViewModel::class)
    abstract fun bindHomeSearchViewModel(viewModel: HomeSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HotDataViewModel::class)
    abstract fun bindHotDataViewModel(viewModel: HotDataViewModel): ViewModel

    /**
     * Five entries from main.kyc, one per class; adding another class there means adding a method
     * of this shape, or a lookup for it finds no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(KycCertificationFirstViewModel::class)
    abstract fun bindKycCertificationFirstViewModel(viewModel: KycCertificationFirstViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(KycCertificationMethodViewModel::class)
    abstract fun bindKycCertificationMethodViewModel(viewModel: KycCertificationMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(KycCertificationResultViewModel::class)
    abstract fun bindKycCertificationResultViewModel(viewModel: KycCertificationResultViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(KycCertificationSecondViewModel::class)
    abstract fun bindKycCertificationSecondViewModel(viewModel: KycCertificationSecondViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(KycCertificationThirdViewModel::class)
    abstract fun bindKycCertificationThirdViewModel(viewModel: KycCertificationThirdViewModel): ViewModel

    /**
     * The only entry from main.interruptions.maintenance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MaintenanceModeVM::class)
    abstract fun bindMaintenanceModeVM(viewModel: MaintenanceModeVM): ViewModel

    /**
     * From main.nts.markets.details, separate from the main.nts.markets classes.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MarketDetailContainerVM::class)
    abstract fun bindMarketDetailContainerVM(viewModel: MarketDetailContainerVM): ViewModel

    /**
     * Two entries from main.otc.merchant.viewmodel, the advertisement list here and the merchant
     * home next.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MerchantAdvertisementListViewModel::class)
    abstract fun bindMerchantAdvertisementListViewModel(viewModel: MerchantAdvertisementListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MerchantHomeViewModel::class)
    abstract fun bindMerchantHomeViewModel(viewModel: MerchantHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyPayMethodViewModel::class)
    abstract fun bindMyPayMethodViewModel(viewModel: MyPayMethodViewModel): ViewModel

    /**
     * The comment-reply and input-dialog entries share main.content.contentDetail.viewmodel with
     * ContentDetailViewModel above.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NewsCommentReplyDetailViewModel::class)
    abstract fun bindNewsCommentReplyDetailViewModel(viewModel: NewsCommentReplyDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsInputDialogViewModel::class)
    abstract fun bindNewsInputDialogViewModel(viewModel: NewsInputDialogViewModel): ViewModel

    /**
     * Despite the shared NTS prefix, the six NTS entries come from three packages:
     * main.markets.newtradesys.model, main.nts.markets and main.nts.markettrades.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NTSAllFavoriteViewModel::class)
    abstract fun bindNTSAllFavoriteViewModel(viewModel: NTSAllFavoriteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NTSAllMarketsViewModel::class)
    abstract fun bindNTSAllMarketsViewModel(viewModel: NTSAllMarketsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NTSFavoriteViewModel::class)
    abstract fun bindNTSFavoriteViewModel(viewModel: NTSFavoriteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NTSMarketOrderBooksViewModel::class)
    abstract fun bindNTSMarketOrderBooksViewModel(viewModel: NTSMarketOrderBooksViewModel): ViewModel

    /**
     * From main.nts.markettrades, like FuturesMarketTradesViewModel above.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NTSMarketTradesViewModel::class)
    abstract fun bindNTSMarketTradesViewModel(viewModel: NTSMarketTradesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NTSMarketViewModel::class)
    abstract fun bindNTSMarketViewModel(viewModel: NTSMarketViewModel): ViewModel

    /**
     * Eight entries come from main.otc and its appeal and chat subpackages; this one comes from
     * appeal.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OtcAppealFirstVM::class)
    abstract fun bindOtcAppealFirstVM(viewModel: OtcAppealFirstVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcBuyVM::class)
    abstract fun bindOtcBuyVM(viewModel: OtcBuyVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcC2CViewModel::class)
    abstract fun bindOtcC2CViewModel(viewModel: OtcC2CViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcChatVM::class)
    abstract fun bindOtcChatVM(viewModel: OtcChatVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcConfirmOrderVM::class)
    abstract fun bindOtcConfirmOrderVM(viewModel: OtcConfirmOrderVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcFiatListViewModel::class)
    abstract fun bindOtcFiatListViewModel(viewModel: OtcFiatListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcMerchantListViewModel::class)
    abstract fun bindOtcMerchantListViewModel(viewModel: OtcMerchantListViewModel): ViewModel

    /**
     * The order-status and sell-detail entries come straight from main.otc and are keyed one class
     * each, with no shared key for the status steps.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OtcOrderStatusTransferVM::class)
    abstract fun bindOtcOrderStatusTransferVM(viewModel: OtcOrderStatusTransferVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcOrderStatusReleaseVM::class)
    abstract fun bindOtcOrderStatusReleaseVM(viewModel: OtcOrderStatusReleaseVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcOrderSellDetailVM::class)
    abstract fun bindOtcOrderSellDetailVM(viewModel: OtcOrderSellDetailVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtcOrderStatusSuccessVM::class)
    abstract fun bindOtcOrderStatusSuccessVM(viewModel: OtcOrderStatusSuccessVM): ViewModel

    /**
     * Last of the four entries from main.otc.home.viewmodel, after the C2C list, C2C and fiat list
     * entries.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OtcOrdersViewModel::class)
    abstract fun bindOtcOrdersViewModel(viewModel: OtcOrdersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PayMethodDetailViewModel::class)
    abstract fun bindPayMethodDetailViewModel(viewModel: PayMethodDetailViewModel): ViewModel

    /**
     * The two point record entries from main.brilavo.viewmodel, placed apart from the other four
     * by name order.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PointDistributionRecordViewmodel::class)
    abstract fun bindPointDistributionRecordViewmodel(viewModel: PointDistributionRecordViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PointExchangeRecordViewmodel::class)
    abstract fun bindPointExchangeRecordViewmodel(viewModel: PointExchangeRecordViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReminderInfoListViewModel::class)
    abstract fun bindReminderInfoListViewModel(viewModel: ReminderInfoListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReminderRuleManagerViewModel::class)
    abstract fun bindReminderRuleManagerViewModel(viewModel: ReminderRuleManagerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RemindRuleListContainerViewModel::class)
    abstract fun bindRemindRuleListContainerViewModel(viewModel: RemindRuleListContainerViewModel): ViewModel

    /**
     * Shares main.nts.trade.viewmodel with TradeViewModel further down.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RepayMethodViewModel::class)
    abstract fun bindRepayMethodViewModel(viewModel: RepayMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelectPayMethodViewModel::class)
    abstract fun bindSelectPayMethodViewModel(viewModel: SelectPayMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SharePositionViewModel::class)
    abstract fun bindSharePositionViewModel(viewModel: SharePositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShareWebViewModel::class)
    abstract fun bindShareWebViewModel(viewModel: ShareWebViewModel): ViewModel

    /**
     * Three package groups supply slide entries: main.nts.slide.model here,
     * main.futures.slide.viewmodel next, and main.weldania.strategy.viewmodel near the end; each
     * class has its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SlideAllMarketsViewModel::class)
    abstract fun bindSlideAllMarketsViewModel(viewModel: SlideAllMarketsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SlideFutureAllMarketViewModel::class)
    abstract fun bindSlideFutureAllMarketViewModel(viewModel: SlideFutureAllMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SlideFutureMarketViewModel::class)
    abstract fun bindSlideFutureMarketViewModel(viewModel: SlideFutureMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SlideMarketViewModel::class)
    abstract fun bindSlideMarketViewModel(viewModel: SlideMarketViewModel): ViewModel

    /**
     * The only entry from main.activity.cm.earn.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SpotEarnActivityContainerVM::class)
    abstract fun bindSpotEarnActivityContainerVM(viewModel: SpotEarnActivityContainerVM): ViewModel

    /**
     * Another entry from main.nts.markets; it is keyed apart from the futures market detail entry
     * in the same package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SpotMarketDetailViewModel::class)
    abstract fun bindSpotMarketDetailViewModel(viewModel: SpotMarketDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpotPriceChangeRemindViewModel::class)
    abstract fun bindSpotPriceChangeRemindViewModel(viewModel: SpotPriceChangeRemindViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpotPriceRemindViewModel::class)
    abstract fun bindSpotPriceRemindViewModel(viewModel: SpotPriceRemindViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpotTicketRemindViewModel::class)
    abstract fun bindSpotTicketRemindViewModel(viewModel: SpotTicketRemindViewModel): ViewModel

    /**
     * From main.nts.trade.more, while FutureTradeMoreDialogViewModel comes from
     * main.futures.trade.more; the names differ, and so do the keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SpotTradeMoreDialogViewModel::class)
    abstract fun bindSpotTradeMoreDialogViewModel(viewModel: SpotTradeMoreDialogViewModel): ViewModel

    /**
     * From main.strategy.futures, which also supplies FuturesGridViewModel near the end.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StrategyAiListViewModel::class)
    abstract fun bindStrategyAiListViewModel(viewModel: StrategyAiListViewModel): ViewModel

    /**
     * Six entries come from main.strategy.detail: this one, the info, open-order and operate
     * entries, StrategyDetailViewModel, and a bot detail entry near the end.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StrategyBotArbitrageViewModel::class)
    abstract fun bindStrategyBotArbitrageViewModel(viewModel: StrategyBotArbitrageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyBotInfoViewModel::class)
    abstract fun bindStrategyBotInfoViewModel(viewModel: StrategyBotInfoViewModel): ViewModel

    /**
     * The two main.strategy.bot entries are this list and the my-bot view model a few entries on.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StrategyBotListViewModel::class)
    abstract fun bindStrategyBotListViewModel(viewModel: StrategyBotListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyBotOpenOrderViewModel::class)
    abstract fun bindStrategyBotOpenOrderViewModel(viewModel: StrategyBotOpenOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyBotOperateViewModel::class)
    abstract fun bindStrategyBotOperateViewModel(viewModel: StrategyBotOperateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyCreateViewModel::class)
    abstract fun bindStrategyCreateViewModel(viewModel: StrategyCreateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyDetailViewModel::class)
    abstract fun bindStrategyDetailViewModel(viewModel: StrategyDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyInvestViewModel::class)
    abstract fun bindStrategyInvestViewModel(viewModel: StrategyInvestViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StrategyMyBotViewModel::class)
    abstract fun bindStrategyMyBotViewModel(viewModel: StrategyMyBotViewModel): ViewModel

    /**
     * SymbolReminderInfoViewModel comes from main.ticketreminder.viewmodel and
     * SymbolSearchViewModel from main.search.viewmodel; only their names sort them together.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SymbolReminderInfoViewModel::class)
    abstract fun bindSymbolReminderInfoViewModel(viewModel: SymbolReminderInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SymbolSearchViewModel::class)
    abstract fun bindSymbolSearchViewModel(viewModel: SymbolSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TokenEconomyViewModel::class)
    abstract fun bindTokenEconomyViewModel(viewModel: TokenEconomyViewModel): ViewModel

    /**
     * Assets and open-order entries come from main.nts.trade.assets and main.nts.trade.openorder,
     * one class each.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TradeAssetsViewModel::class)
    abstract fun bindTradeAssetsViewModel(viewModel: TradeAssetsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TradeOrderViewModel::class)
    abstract fun bindTradeOrderViewModel(viewModel: TradeOrderViewModel): ViewModel

    /**
     * Two of twelve entries from main.futures.ralvovo.trader.viewmodel; the other ten are at the
     * end of the module.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TraderCenterViewModel::class)
    abstract fun bindTraderCenterViewModel(viewModel: TraderCenterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderOverViewViewModel::class)
    abstract fun bindTraderOverViewViewModel(viewModel: TraderOverViewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TradeViewModel::class)
    abstract fun bindTradeViewModel(viewModel: TradeViewModel): ViewModel

    /**
     * Two entries from main.activity.cm.future, the detail and the base class name; each is found
     * only by its exact class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ValnoViaDetailVM::class)
    abstract fun bindValnoViaDetailVM(viewModel: ValnoViaDetailVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ValnoViaVM::class)
    abstract fun bindValnoViaVM(viewModel: ValnoViaVM): ViewModel

    /**
     * The only entry from main.image.viewmodel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ViewImageViewModel::class)
    abstract fun bindViewImageViewModel(viewModel: ViewImageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletDetailVM::class)
    abstract fun bindWalletDetailVM(viewModel: WalletDetailVM): ViewModel

    /**
     * WebViewViewModel comes from main.webview.viewmodel and is a separate key from
     * ShareWebViewModel in main.share.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    abstract fun bindWebViewViewModel(viewModel: WebViewViewModel): ViewModel

    /**
     * WeldaNiaDetailDetailsVM comes from main.weldania.detail, and the next entry from
     * main.weldania; WeldaNiaDetailCompletedVM near the end comes from the detail package again.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaDetailDetailsVM::class)
    abstract fun bindWeldaNiaDetailDetailsVM(viewModel: WeldaNiaDetailDetailsVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaDetailVM::class)
    abstract fun bindWeldaNiaDetailVM(viewModel: WeldaNiaDetailVM): ViewModel

    /**
     * Four entries from main.weldania.strategy.viewmodel run from here, and WeldaNiaViewModel at
     * the very end is a fifth.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaRunningStrategyViewModel::class)
    abstract fun bindWeldaNiaRunningStrategyViewModel(viewModel: WeldaNiaRunningStrategyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaSlideAllMarketsViewModel::class)
    abstract fun bindWeldaNiaSlideAllMarketsViewModel(viewModel: WeldaNiaSlideAllMarketsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaSlideMarketViewModel::class)
    abstract fun bindWeldaNiaSlideMarketViewModel(viewModel: WeldaNiaSlideMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaStrategyViewModel::class)
    abstract fun bindWeldaNiaStrategyViewModel(viewModel: WeldaNiaStrategyViewModel): ViewModel

    /**
     * The only entry from main.withdrawal2.currency.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WithdrawalHistoryDurationViewModel::class)
    abstract fun bindWithdrawalHistoryDurationViewModel(viewModel: WithdrawalHistoryDurationViewModel): ViewModel

    /**
     * From here to the end the entries are not in name order. Lookups go by key, so that has no
     * effect, but repeating any earlier key in this tail would make Dagger reject the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HTXAuthBindViewModel::class)
    abstract fun bindHTXAuthBindViewModel(viewModel: HTXAuthBindViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HTXBindNewLoginViewModel::class)
    abstract fun bindHTXBindNewLoginViewModel(viewModel: HTXBindNewLoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HTXBindOtherAccountViewModel::class)
    abstract fun bindHTXBindOtherAccountViewModel(viewModel: HTXBindOtherAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HTXCreateAccountBindViewModel::class)
    abstract fun bindHTXCreateAccountBindViewModel(viewModel: HTXCreateAccountBindViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HTXSkip2FaEnableGuideViewModel::class)
    abstract fun bindHTXSkip2FaEnableGuideViewModel(viewModel: HTXSkip2FaEnableGuideViewModel): ViewModel

    /**
     * The second run of main.futures.ralvovo.follower entries; together with the six earlier ones
     * there are twelve from that package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTCurrentFollowTradeVM::class)
    abstract fun bindFuturesCTCurrentFollowTradeVM(viewModel: FuturesCTCurrentFollowTradeVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerFillsVM::class)
    abstract fun bindFuturesCTFollowerFillsVM(viewModel: FuturesCTFollowerFillsVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerOrderVM::class)
    abstract fun bindFuturesCTFollowerOrderVM(viewModel: FuturesCTFollowerOrderVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerPnlVM::class)
    abstract fun bindFuturesCTFollowerPnlVM(viewModel: FuturesCTFollowerPnlVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTFollowerPositionVM::class)
    abstract fun bindFuturesCTFollowerPositionVM(viewModel: FuturesCTFollowerPositionVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesCTMyTraderVM::class)
    abstract fun bindFuturesCTMyTraderVM(viewModel: FuturesCTMyTraderVM): ViewModel

    /**
     * Ten entries from main.futures.ralvovo.trader.viewmodel start here and continue through the
     * profit-share view model.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProfitShareDetailViewModel::class)
    abstract fun bindProfitShareDetailViewModel(viewModel: ProfitShareDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderClosePositionViewModel::class)
    abstract fun bindTraderClosePositionViewModel(viewModel: TraderClosePositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderCurrentFollowerViewModel::class)
    abstract fun bindTraderCurrentFollowerViewModel(viewModel: TraderCurrentFollowerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderFillsViewModel::class)
    abstract fun bindTraderFillsViewModel(viewModel: TraderFillsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderHistoryFollowerViewModel::class)
    abstract fun bindTraderHistoryFollowerViewModel(viewModel: TraderHistoryFollowerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderHistoryPositionViewModel::class)
    abstract fun bindTraderHistoryPositionViewModel(viewModel: TraderHistoryPositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderOpenOrderViewModel::class)
    abstract fun bindTraderOpenOrderViewModel(viewModel: TraderOpenOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderPnlsViewModel::class)
    abstract fun bindTraderPnlsViewModel(viewModel: TraderPnlsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderPositionsViewModel::class)
    abstract fun bindTraderPositionsViewModel(viewModel: TraderPositionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TraderProfitShareViewModel::class)
    abstract fun bindTraderProfitShareViewModel(viewModel: TraderProfitShareViewModel): ViewModel

    /**
     * The only entry from the main.strategy package itself rather than one of its subpackages.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StrategyTradeBotViewModel::class)
    abstract fun bindStrategyTradeBotViewModel(viewModel: StrategyTradeBotViewModel): ViewModel

    /**
     * Sixth entry from main.strategy.detail, kept apart from the others by where it was placed,
     * not by name.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StrategyBotDetailViewModel::class)
    abstract fun bindStrategyBotDetailViewModel(viewModel: StrategyBotDetailViewModel): ViewModel

    /**
     * Second entry from main.strategy.futures, after StrategyAiListViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FuturesGridViewModel::class)
    abstract fun bindFuturesGridViewModel(viewModel: FuturesGridViewModel): ViewModel

    /**
     * Second entry from main.weldania.detail, after WeldaNiaDetailDetailsVM.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaDetailCompletedVM::class)
    abstract fun bindWeldaNiaDetailCompletedVM(viewModel: WeldaNiaDetailCompletedVM): ViewModel

    /**
     * To put another view model in this map, add one more method of this shape: the import, the
     * key class and the parameter type must all name that class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WeldaNiaViewModel::class)
    abstract fun bindWeldaNiaViewModel(viewModel: WeldaNiaViewModel): ViewModel
}
