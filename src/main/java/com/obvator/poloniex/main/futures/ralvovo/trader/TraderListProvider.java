/*
 * Creates an object or performs one UI action on each invoke, picked by a switch on an integer
 * fixed at construction. Some kinds return a new adapter with empty starting data, some a new
 * CompositeDisposable and some a new CandleStickChartAdapter. Others return Unit, either with no
 * effect, after sending analytics, or after opening a fragment through CommonController's
 * openFragment callback. Many branches first read a static field or Companion into a local that is
 * then dropped. Reading it loads the named class, but the returned value never depends on it.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import androidx.fragment.app.Fragment;

import com.obvator.poloniex.main.common.CommonController;
import com.obvator.poloniex.main.futures.ralvovo.adatper.ProfitShareDetailListAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderFillsListAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderHistoryFollowerListAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderRealisedPnlAdapter;
import com.obvator.poloniex.main.futures.trade.selleza.FuturesSelleZaFragment;
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment;
import com.obvator.poloniex.main.home.HomeController;
import com.obvator.poloniex.main.home.HomeViewModel;
import com.obvator.poloniex.main.image.ViewImagesFragment;
import com.obvator.poloniex.main.image.adapter.ViewImageAdapter;
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryFragment;
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.PlateNewsFragment;
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.TagAdapter;
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.TokenUnlockFragment;
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListFragment;
import com.obvator.poloniex.main.me.MeFragment;
import com.obvator.poloniex.main.me.MyInfoFragment;
import com.obvator.poloniex.main.me.about.AboutFragment;
import com.obvator.poloniex.main.me.settings.SettingsFragment;
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController;
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter;
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController;
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController;
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController;
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController;
import com.belbetor.authentication.account.SwitchAccountFragment;
import com.belbetor.common.analytics.DataAnalysis;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared provider body; kind selects which value is created or which action runs.
public final class TraderListProvider implements Function0 {
    /**
     * Distinct behaviour exists for 0 to 28; any other value, negatives included, takes the
     * default branch and gets a CandleStickChartAdapter.
     */
    public final int kind;

    public TraderListProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProfitShareDetailListAdapter profitShareDetailListAdapter = new ProfitShareDetailListAdapter();
                // Kotlin's emptyList is read-only, so later data has to replace the details field
                // rather than be added to it.
                profitShareDetailListAdapter.details = CollectionsKt.emptyList();
                return profitShareDetailListAdapter;
            case 1:
                TraderFillsFragment.Companion companion2 = TraderFillsFragment.Companion;
                // A new adapter on every call; with no list assigned here, its initial data comes
                // from the adapter itself.
                return new TraderFillsListAdapter();
            case 2:
                int startPage = TraderHistoryFollowerFragment.startPage;
                TraderHistoryFollowerListAdapter traderHistoryFollowerListAdapter = new TraderHistoryFollowerListAdapter();
                // Same rule as kind 0: items starts as a read-only empty list and must be
                // replaced, not appended to.
                traderHistoryFollowerListAdapter.items = CollectionsKt.emptyList();
                return traderHistoryFollowerListAdapter;
            case 3:
                TraderPnlsFragment.Companion companion3 = TraderPnlsFragment.Companion;
                return new TraderRealisedPnlAdapter();
            // Kinds 4 and 5 have no effect and only return Unit.
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                FuturesSelleZaFragment.Companion companion4 = FuturesSelleZaFragment.Companion;
                LinkedHashMap eventProperties = DataAnalysis.events;
                // Sends the three fixed strings to the SDK helper on every invoke with kind 6,
                // then returns Unit.
                com.jallelor.sdk.SdkHelpers.trackEvent("button_name", "usdt_assistance_0_yuan", "appclick_contracts");
                return Unit.INSTANCE;
            case 7:
                // Kinds 7, 8 and 26 onward, default included, each return a new
                // CandleStickChartAdapter, so callers never share one.
                return new CandleStickChartAdapter();
            case 8:
                FutureCouponPlaceOrderFragment.Companion companion5 = FutureCouponPlaceOrderFragment.Companion;
                return new CandleStickChartAdapter();
            case 9:
                int homeDefault = HomeController.DEFAULT_VALUE;
                // Kinds 9, 10, 17, 19 and 25 each return a new empty CompositeDisposable, so
                // disposing one caller's container leaves the others untouched.
                return new CompositeDisposable();
            case 10:
                int initialState = HomeViewModel.INITIAL_STATE;
                return new CompositeDisposable();
            // Kinds 11 through 14 are no-ops that return Unit.
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                int defaultImageIndex = ViewImagesFragment.DEFAULT_INDEX;
                ViewImageAdapter viewImageAdapter = new ViewImageAdapter();
                // Unlike the read-only empty lists in kinds 0 and 2, this list is a mutable
                // ArrayList, so items can be added to it in place.
                viewImageAdapter.items = new ArrayList<>();
                return viewImageAdapter;
            case 16:
                int defaultPosition = MarketDiscoveryFragment.DEFAULT_POSITION;
                return Unit.INSTANCE;
            case 17:
                return new CompositeDisposable();
            case 18:
                PlateNewsFragment.Companion companion6 = PlateNewsFragment.Companion;
                // Returns a fresh TagAdapter with whatever initial state its constructor sets.
                return new TagAdapter();
            case 19:
                return new CompositeDisposable();
            case 20:
                int tokenUnlockDefault = TokenUnlockFragment.DEFAULT_VALUE;
                // Kinds 16, 20 and 21 only read a static value or Companion and return Unit.
                return Unit.INSTANCE;
            case 21:
                UnlockDetailListFragment.Companion companion7 = UnlockDetailListFragment.Companion;
                return Unit.INSTANCE;
            case 22:
                List levelIcons = MeFragment.levelIconResIds;
                // openFragment is nullable. When no callback is set, nothing opens and the branch
                // still returns Unit.
                Function1<Fragment, Unit> openFragment = CommonController.Companion.getOpenFragment();
                if (openFragment != null) {
                    // A new MyInfoFragment is created per invoke, so repeated calls hand separate
                    // instances to the callback.
                    openFragment.invoke(new MyInfoFragment());
                }
                return Unit.INSTANCE;
            case 23:
                int aboutPlaceholder = SettingsFragment.placeholder;
                Function1<Fragment, Unit> openFragment2 = CommonController.Companion.getOpenFragment();
                if (openFragment2 != null) {
                    // Kind 23 follows the same pattern as kind 22 but passes a new AboutFragment.
                    openFragment2.invoke(new AboutFragment());
                }
                return Unit.INSTANCE;
            case 24:
                int switchAccountPlaceholder = SettingsFragment.placeholder;
                // The event is sent before the null check, so it is recorded even when no
                // openFragment callback is set.
                DataAnalysis.INSTANCE.trackSimpleEvent("uc_setting_switchAccount_click");
                Function1<Fragment, Unit> openFragment3 = CommonController.Companion.getOpenFragment();
                if (openFragment3 != null) {
                    openFragment3.invoke(new SwitchAccountFragment());
                }
                return Unit.INSTANCE;
            case 25:
                int none = BaseMvvmController.NONE;
                return new CompositeDisposable();
            case 26:
                int futureCandleIndex = FutureMarketCandleController.defaultIndex;
                return new CandleStickChartAdapter();
            case 27:
                int futureDetailIndex = FuturesMarketDetailController.DEFAULT_PAGE_INDEX;
                return new CandleStickChartAdapter();
            case 28:
                int ntsCandleIndex = NTSMarketCandleController.defaultIndex;
                return new CandleStickChartAdapter();
            default:
                int ntsDetailIndex = NTSMarketDetailController.DEFAULT_INDEX;
                return new CandleStickChartAdapter();
        }
    }
}
