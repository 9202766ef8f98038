package com.obvator.poloniex.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.content.ContentListContainerVM
import com.obvator.poloniex.main.content.ContentListVM
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoContainerViewModel
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoDetailViewModel
import com.obvator.poloniex.main.currencyInfo.viewModel.TokenEconomyViewModel
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketViewModel
import com.obvator.poloniex.main.futures.market.FutureMarketViewModel
import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureAllMarketViewModel
import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureMarketViewModel
import com.obvator.poloniex.main.futures.trade.FutureTradeViewModel
import com.obvator.poloniex.main.futures.trade.more.FuturePreferenceViewModel
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogViewModel
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderViewModel
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionViewModel
import com.obvator.poloniex.main.home.HomeViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllMarketsViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSFavoriteViewModel
import com.obvator.poloniex.main.markets.newtradesys.model.NTSMarketViewModel
import com.obvator.poloniex.main.mvvmbase.EmptyViewModel
import com.obvator.poloniex.main.newhome.search.HomeSearchViewModel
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
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The shared ViewModelProvider.Factory of the screens that inject one without a module of their own:
 * TodoViewModelFactory, fed with each of their view models keyed by class. It goes into each such
 * screen's subcomponent, so it does not meet the screens whose modules provide their own factory.
 */
@Module
abstract class ViewModelBuilder {

    @Binds
    abstract fun bindViewModelFactory(factory: TodoViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(ContentListContainerVM::class)
    abstract fun bindContentListContainerVM(viewModel: ContentListContainerVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContentListVM::class)
    abstract fun bindContentListVM(viewModel: ContentListVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CurrencyInfoContainerViewModel::class)
    abstract fun bindCurrencyInfoContainerViewModel(viewModel: CurrencyInfoContainerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CurrencyInfoDetailViewModel::class)
    abstract fun bindCurrencyInfoDetailViewModel(viewModel: CurrencyInfoDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataAnalysisContainerVM::class)
    abstract fun bindDataAnalysisContainerVM(viewModel: DataAnalysisContainerVM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DataAnalysisViewModel::class)
    abstract fun bindDataAnalysisViewModel(viewModel: DataAnalysisViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmptyViewModel::class)
    abstract fun bindEmptyViewModel(viewModel: EmptyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureFavoriteMarketViewModel::class)
    abstract fun bindFutureFavoriteMarketViewModel(viewModel: FutureFavoriteMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureMarketViewModel::class)
    abstract fun bindFutureMarketViewModel(viewModel: FutureMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturePreferenceViewModel::class)
    abstract fun bindFuturePreferenceViewModel(viewModel: FuturePreferenceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesMarketDetailViewModel::class)
    abstract fun bindFuturesMarketDetailViewModel(viewModel: FuturesMarketDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesMarketOrderBooksViewModel::class)
    abstract fun bindFuturesMarketOrderBooksViewModel(viewModel: FuturesMarketOrderBooksViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FuturesMarketTradesViewModel::class)
    internal abstract fun bindFuturesMarketTradesViewModel(viewModel: FuturesMarketTradesViewModel): ViewModel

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
    @ViewModelKey(FutureTradeMoreDialogViewModel::class)
    abstract fun bindFutureTradeMoreDialogViewModel(viewModel: FutureTradeMoreDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FutureTradeViewModel::class)
    abstract fun bindFutureTradeViewModel(viewModel: FutureTradeViewModel): ViewModel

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

    @Binds
    @IntoMap
    @ViewModelKey(MarketDetailContainerVM::class)
    abstract fun bindMarketDetailContainerVM(viewModel: MarketDetailContainerVM): ViewModel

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

    @Binds
    @IntoMap
    @ViewModelKey(NTSMarketTradesViewModel::class)
    abstract fun bindNTSMarketTradesViewModel(viewModel: NTSMarketTradesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NTSMarketViewModel::class)
    abstract fun bindNTSMarketViewModel(viewModel: NTSMarketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RepayMethodViewModel::class)
    abstract fun bindRepayMethodViewModel(viewModel: RepayMethodViewModel): ViewModel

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

    @Binds
    @IntoMap
    @ViewModelKey(SpotMarketDetailViewModel::class)
    abstract fun bindSpotMarketDetailViewModel(viewModel: SpotMarketDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpotTradeMoreDialogViewModel::class)
    abstract fun bindSpotTradeMoreDialogViewModel(viewModel: SpotTradeMoreDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TokenEconomyViewModel::class)
    abstract fun bindTokenEconomyViewModel(viewModel: TokenEconomyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TradeAssetsViewModel::class)
    abstract fun bindTradeAssetsViewModel(viewModel: TradeAssetsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TradeOrderViewModel::class)
    abstract fun bindTradeOrderViewModel(viewModel: TradeOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TradeViewModel::class)
    abstract fun bindTradeViewModel(viewModel: TradeViewModel): ViewModel
}
