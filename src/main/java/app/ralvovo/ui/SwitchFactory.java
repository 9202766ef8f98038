/*
 * Packs many unrelated no-argument factories and actions behind one Function0, chosen by the
 * caseId fixed at construction. Some cases build and return a fresh object: a disposable
 * container, a main-thread Handler, or a list adapter seeded with an empty list. Others navigate
 * through the function hooks exposed by CommonController.Companion and return Unit. Each
 * navigation case fetches its hook and skips the call when the getter returns null, so it has an
 * effect only once that hook is available.
 */
package app.ralvovo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.velrivex.design.view.DesignTradeSlideView;
import com.velrivex.design.view.PlusMinusEditText;
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailFragment;
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailFragment;
import com.obvator.poloniex.main.common.CommonController;
import com.obvator.poloniex.main.content.ContentFilterDialog;
import com.obvator.poloniex.main.currencyInfo.TokenEconomyController;
import com.obvator.poloniex.main.earn.SpotEarnProductFragment;
import com.obvator.poloniex.main.earn.subscribe.SpotEarnRedeemRateAdapter;
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment;
import com.obvator.poloniex.main.futures.ralvovo.adatper.CTOrderDetailAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.FollowerListAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeHistoryOrderListAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderFillsListAdapter;
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderRealisedPnlAdapter;
import com.obvator.poloniex.main.futures.ralvovo.detail.CTOrderDetailFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTrader1Fragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTrader2Fragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTraderFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTraderSuccessFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerCenterFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerFillsFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerOrderFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerPnlFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTMyTraderFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTSearchTraderFragment;
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler;
import com.obvator.poloniex.main.futures.ralvovo.trader.FollowerFragment;
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaDetailAdapter;
import com.obvator.poloniex.main.nts.transfer2.TransferFragment;
import com.obvator.poloniex.main.transferbalances2.BalanceType;
import com.obvator.poloniex.main.transhistory.adapter.TradeDetailListAdapter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Because it implements the raw Function0, callers get an Object and must cast it to what the
 * chosen case returns: CompositeDisposable, Handler, an adapter, or Unit.
 */
public final class SwitchFactory implements Function0 {
    // Selects which body of invoke() runs.
    public final int caseId;

    /**
     * caseId is the only state kept, so one instance can be invoked any number of times, and the
     * building cases return a new object on every call.
     */
    public SwitchFactory(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The unused static reads only make sure the owning class is initialized.
        switch (this.caseId) {
            case 0:
                CommonController.Companion companion = CommonController.Companion;
                // A new container per call; nothing here keeps a reference to it, so the caller
                // alone decides when it is cleared.
                return new CompositeDisposable();
            case 1:
                int slideViewInit = DesignTradeSlideView.classInit;
                // The Handler is bound to the main looper, so whatever is posted to it runs on the
                // UI thread, whichever thread called invoke().
                return new Handler(Looper.getMainLooper());
            case 2:
                int plusMinusInit = PlusMinusEditText.classInit;
                // Cases 2 and 3 behave identically: they only touch PlusMinusEditText's static
                // field and return Unit.
                return kotlin.Unit.INSTANCE;
            case 3:
                int plusMinusInit2 = PlusMinusEditText.classInit;
                return kotlin.Unit.INSTANCE;
            // Cases 4 to 7 (Crashlytics' and the identity SDK's own initializers merged into this
            // table, which nothing here builds) are left out.
            case 8:
                // Case 8 returns a fresh CompositeDisposable like case 0, but touches no other
                // class first.
                return new CompositeDisposable();
            case 9:
                int recordDetailInit = ValnoViaDetailFragment.classInit;
                return new ValnoViaDetailAdapter();
            case 10:
                int spotDetailInit = ActivitySpotDetailFragment.classInit;
                TradeDetailListAdapter tradeDetailListAdapter = new TradeDetailListAdapter();
                // items gets an empty list straight after construction, so the adapter has a list
                // to report before any data arrives.
                tradeDetailListAdapter.items = CollectionsKt.emptyList();
                return tradeDetailListAdapter;
            case 11:
                // Cases 11, 12, 15 and 16 have no effect at all beyond returning Unit.
                return kotlin.Unit.INSTANCE;
            case 12:
                return kotlin.Unit.INSTANCE;
            case 13:
                int tokenEconomyInit = TokenEconomyController.classInit;
                return kotlin.Unit.INSTANCE;
            case 14:
                int earnProductInit = SpotEarnProductFragment.classInit;
                return kotlin.Unit.INSTANCE;
            case 15:
                return kotlin.Unit.INSTANCE;
            case 16:
                return kotlin.Unit.INSTANCE;
            case 17:
                int earnSubscribeInit = SpotEarnSubscribeFragment.classInit;
                SpotEarnRedeemRateAdapter spotEarnRedeemRateAdapter = new SpotEarnRedeemRateAdapter();
                // The rates list starts empty rather than unset.
                spotEarnRedeemRateAdapter.setRates(CollectionsKt.emptyList());
                return spotEarnRedeemRateAdapter;
            case 18:
                // Case 18 touches the same class as case 17 but builds nothing and returns Unit.
                int earnSubscribeInit2 = SpotEarnSubscribeFragment.classInit;
                return kotlin.Unit.INSTANCE;
            case 19:
                CTOrderDetailFragment.Companion companion20 = CTOrderDetailFragment.Companion;
                // Returns a new, unshared order detail adapter on each call.
                return new CTOrderDetailAdapter();
            case 20:
                FuturesCTBecomeTrader2Fragment.Companion companion21 = FuturesCTBecomeTrader2Fragment.Companion;
                // Opens the success screen through the shared openFragment hook; when that hook is
                // null, the step is skipped and Unit is still returned.
                Function1<androidx.fragment.app.Fragment, kotlin.Unit> openFragment = CommonController.Companion.getOpenFragment();
                if (openFragment != null) {
                    openFragment.invoke(new FuturesCTBecomeTraderSuccessFragment());
                }
                return kotlin.Unit.INSTANCE;
            case 21:
                int becomeTraderInit = FuturesCTBecomeTraderFragment.classInit;
                // Moves from the become-trader screen to its first step through the same
                // openFragment hook as case 20.
                Function1<androidx.fragment.app.Fragment, kotlin.Unit> openFragment2 = CommonController.Companion.getOpenFragment();
                if (openFragment2 != null) {
                    openFragment2.invoke(new FuturesCTBecomeTrader1Fragment());
                }
                return kotlin.Unit.INSTANCE;
            case 22:
                int becomeTraderSuccessInit = FuturesCTBecomeTraderSuccessFragment.classInit;
                // Cases 22 and 23 are identical: each pops back to the fragment tagged
                // "FuturesCTBecomeTraderFragment", passes 1 through as the hook's Integer
                // argument, and ignores the Boolean result.
                Function2<String, Integer, Boolean> popToTagFragment = CommonController.Companion.getPopToTagFragment();
                if (popToTagFragment != null) {
                    popToTagFragment.invoke("FuturesCTBecomeTraderFragment", 1);
                }
                return kotlin.Unit.INSTANCE;
            case 23:
                int becomeTraderSuccessInit2 = FuturesCTBecomeTraderSuccessFragment.classInit;
                Function2<String, Integer, Boolean> popToTagFragment2 = CommonController.Companion.getPopToTagFragment();
                if (popToTagFragment2 != null) {
                    popToTagFragment2.invoke("FuturesCTBecomeTraderFragment", 1);
                }
                return kotlin.Unit.INSTANCE;
            case 24:
                int followerCenterInit = FuturesCTFollowerCenterFragment.classInit;
                // Opens the search trader screen, again only when openFragment is available.
                Function1<androidx.fragment.app.Fragment, kotlin.Unit> openFragment3 = CommonController.Companion.getOpenFragment();
                if (openFragment3 != null) {
                    openFragment3.invoke(new FuturesCTSearchTraderFragment());
                }
                return kotlin.Unit.INSTANCE;
            case 25:
                int followerFillsInit = FuturesCTFollowerFillsFragment.classInit;
                return new TraderFillsListAdapter();
            case 26:
                int followerOrderInit = FuturesCTFollowerOrderFragment.classInit;
                // The adapter gets two false flags and two FollowerResultHandler callbacks with
                // ids 0 and 1; the second is cast to Function1 to fit the constructor.
                return new TradeHistoryOrderListAdapter(false, false, new FollowerResultHandler(0), (Function1) new FollowerResultHandler(1));
            case 27:
                int followerPnlInit = FuturesCTFollowerPnlFragment.classInit;
                return new TraderRealisedPnlAdapter();
            case 28:
                int myTraderInit = FuturesCTMyTraderFragment.classInit;
                Fragment transferFragment = new TransferFragment();
                // The arguments are attached before the fragment is handed on, so it is added
                // already carrying balanceType set to BalanceType.RalvoVo.
                Bundle arguments = new Bundle();
                arguments.putParcelable("balanceType", BalanceType.RalvoVo.INSTANCE);
                transferFragment.setArguments(arguments);
                // Unlike the other navigation cases, this one uses the addFragment hook instead of
                // openFragment.
                Function1<androidx.fragment.app.Fragment, kotlin.Unit> addFragment = CommonController.Companion.getAddFragment();
                if (addFragment != null) {
                    addFragment.invoke(transferFragment);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Every id not matched above, including 4 to 7 and any id below 0 or above 28,
                // builds a FollowerListAdapter seeded with an empty items list.
                FollowerFragment.Companion companion30 = FollowerFragment.Companion;
                FollowerListAdapter followerListAdapter = new FollowerListAdapter();
                followerListAdapter.items = CollectionsKt.emptyList();
                return followerListAdapter;
        }
    }

    // The fragment argument is not kept.
    public SwitchFactory(FuturesCTBecomeTraderSuccessFragment fragment, int i) {
        // Behaves exactly like the int-only constructor: caseId is the only value stored.
        this.caseId = i;
    }
}
