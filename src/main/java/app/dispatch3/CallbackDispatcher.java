/*
 * Adapts an RxJava Consumer to a Kotlin one-argument callback. accept receives each emitted value,
 * casts the stored Function1 to the handler type chosen by kind, and passes the value through
 * unchanged. The handler's own return value is discarded because accept returns nothing. The kind
 * and the callback's real class must agree, since every branch casts before invoking.
 */
package app.dispatch3;

import app.image.viewmodel.ViewImageErrorHandler;
import app.lambdas.ActionDispatcher;
import app.transform.ResultMapper;
import balance.BalanceManagerHandler;
import com.obvator.poloniex.main.home.recommend.RecommendHolder;
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController;
import com.obvator.poloniex.main.markets.detail.share.MarketShareController;
import com.obvator.poloniex.main.nts.wallet.NtsWalletController;
import com.obvator.poloniex.main.search.result.MultiActionFunction;
import com.obvator.poloniex.main.withdrawal2.currency.MultiLambda;
import com.obvator.poloniex.widget.EarnRecommandView;
import ralvovo.AddInvestSheetHandler;
import currency.flow.CurrencyFlowHandler;
import depositwithdrawal.WithdrawalCallback;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import market.share.MarketShareBinder;
import markets.MarketsContainerHandler;

public final class CallbackDispatcher implements Consumer {

    /**
     * Branch selector fixed at construction. Values 0 and 2 to 28 have their own cases, and every
     * other value goes to the default branch.
     */
    public final int kind;
    /**
     * Stored as the general Function1 type and cast in each branch. If kind and the actual class
     * do not match, a ClassCastException is thrown on the first emission, not at construction.
     */
    public final Function1 callback;

    @Override
    public final void accept(Object obj) {
        // Several kinds share a handler type and do the same thing here. For example, 3 and 5 both
        // invoke a ViewImageErrorHandler, and 23 to 26 all invoke a CurrencyFlowHandler; they
        // differ only in which instance was passed in.
        switch (kind) {
            case 0: {
                // Kind 0 forwards the value to a MultiActionFunction.
                final MultiActionFunction action = (MultiActionFunction) callback;
                final int flag = NtsWalletController.defaultFlag;
                action.invoke(obj);
                return;
            }
            // Kind 1 (the WalletResultMapper of another wallet, which nothing here builds) is left
            // out.
            case 2: {
                // Kinds 2 and 6 both forward the value to an ActionDispatcher.
                final ActionDispatcher dispatcher = (ActionDispatcher) callback;
                final RecommendHolder.Companion companion = RecommendHolder.Companion;
                dispatcher.invoke(obj);
                return;
            }
            case 3:
                ((ViewImageErrorHandler) callback).invoke(obj);
                return;
            case 4:
                ((MultiLambda) callback).invoke(obj);
                return;
            case 5:
                ((ViewImageErrorHandler) callback).invoke(obj);
                return;
            case 6: {
                final ActionDispatcher dispatcher = (ActionDispatcher) callback;
                final int flag = EarnRecommandView.defaultFlag;
                dispatcher.invoke(obj);
                return;
            }
            case 7: {
                // ResultMapper handles kinds 7, 10, 12, 14 and 16. AddInvestSheetHandler handles
                // kinds 11, 13, 15, 17 and 18, and BalanceManagerHandler handles kinds 8 and 9.
                final ResultMapper mapper = (ResultMapper) callback;
                final int flag = EarnRecommandView.defaultFlag;
                mapper.invoke(obj);
                return;
            }
            case 8:
                ((BalanceManagerHandler) callback).invoke(obj);
                return;
            case 9:
                ((BalanceManagerHandler) callback).invoke(obj);
                return;
            case 10:
                ((ResultMapper) callback).invoke(obj);
                return;
            case 11:
                ((AddInvestSheetHandler) callback).invoke(obj);
                return;
            case 12:
                ((ResultMapper) callback).invoke(obj);
                return;
            case 13:
                ((AddInvestSheetHandler) callback).invoke(obj);
                return;
            case 14:
                ((ResultMapper) callback).invoke(obj);
                return;
            case 15:
                ((AddInvestSheetHandler) callback).invoke(obj);
                return;
            case 16:
                ((ResultMapper) callback).invoke(obj);
                return;
            case 17:
                ((AddInvestSheetHandler) callback).invoke(obj);
                return;
            case 18:
                ((AddInvestSheetHandler) callback).invoke(obj);
                return;
            case 19: {
                // Kinds 19 and 20 have the same effect, as do kinds 21 and 22 below.
                final MarketsContainerHandler handler = (MarketsContainerHandler) callback;
                final NTSMarketsContainerController.Companion companion = NTSMarketsContainerController.Companion;
                handler.invoke(obj);
                return;
            }
            case 20: {
                final MarketsContainerHandler handler = (MarketsContainerHandler) callback;
                final NTSMarketsContainerController.Companion companion = NTSMarketsContainerController.Companion;
                handler.invoke(obj);
                return;
            }
            case 21: {
                final MarketShareBinder binder = (MarketShareBinder) callback;
                final MarketShareController.Companion companion = MarketShareController.Companion;
                binder.invoke(obj);
                return;
            }
            case 22: {
                final MarketShareBinder binder = (MarketShareBinder) callback;
                final MarketShareController.Companion companion = MarketShareController.Companion;
                binder.invoke(obj);
                return;
            }
            case 23:
                ((CurrencyFlowHandler) callback).invoke(obj);
                return;
            case 24:
                ((CurrencyFlowHandler) callback).invoke(obj);
                return;
            case 25:
                ((CurrencyFlowHandler) callback).invoke(obj);
                return;
            case 26:
                ((CurrencyFlowHandler) callback).invoke(obj);
                return;
            case 27:
                ((WithdrawalCallback) callback).invoke(obj);
                return;
            case 28:
                ((com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps) callback).invoke(obj);
                return;
            // Reached for negative kinds, for kind 1 and for values above 28. The callback must be
            // a FutureResponseSteps, or the cast fails.
            default:
                ((com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps) callback).invoke(obj);
        }
    }

    /**
     * The kind comes first and the callback second, the reverse of the listeners here, which take
     * their target first.
     */
    public CallbackDispatcher(int i, Function1 function1) {
        kind = i;
        callback = function1;
    }
}
