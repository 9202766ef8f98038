/*
 * Runs one of seven view-model callbacks chosen by caseIndex, so one class supplies the success
 * and error handlers for several RxJava streams. Some cases publish a list to a view-model event
 * and then subscribe new instances of this class to the next stream, forming a chain: the default
 * case subscribes cases 2 and 3 to favorites, case 0 subscribes cases 4 and 5 to a market fetch,
 * and case 4 subscribes case 1 to live market updates. Every subscription is added to the view
 * model's disposables, so disposing that container stops the whole chain.
 */
package app.slide;

import app.consumers.FunctionConsumer;
import app.consumers.MappingFunction;

import com.velrivex.poloniex.domain.model.Result;
import com.obvator.poloniex.main.nts.slide.model.SlideAllMarketsViewModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public final class SlideMarketsViewModelCallback implements Function1 {
    public final SlideAllMarketsViewModel viewModel;
    public final int caseIndex;

    public SlideMarketsViewModelCallback(SlideAllMarketsViewModel slideAllMarketsViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = slideAllMarketsViewModel;
    }

    // caseIndex selects which of the view model's stream callbacks this instance runs.
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {

            // Publishes the list on dismissEvent, then fetches markets; results go to case 4 and
            // errors to case 5.
            case 0:
                List list = (List) obj;
                this.viewModel.dismissEvent.setValue(list);
                CompositeDisposable compositeDisposable = this.viewModel.disposables;
                Observable observable = this.viewModel.tradeRepository.fetchMarkets();
                SlideMarketsViewModelCallback marketsViewModelCallback = new SlideMarketsViewModelCallback(this.viewModel, 4);
                FunctionConsumer individualSubscriber = new FunctionConsumer(8, marketsViewModelCallback);
                SlideMarketsViewModelCallback marketsViewModelCallback2 = new SlideMarketsViewModelCallback(this.viewModel, 5);
                compositeDisposable.add(observable.subscribe(individualSubscriber, new FunctionConsumer(9,
                        marketsViewModelCallback2)));
                // Unit.INSTANCE meets the Kotlin Function1 contract; callers get no data back.
                return Unit.INSTANCE;
            // Runs on each live market emission subscribed in case 4, so zoneSelectedEvent is
            // updated on every push.
            case 1:
                List it = (List) obj;
                this.viewModel.zoneSelectedEvent.setValue(it);
                return Unit.INSTANCE;
            case 2:
                Result it2 = (Result) obj;
                // A Success forwards its value to refreshEvent and a Failure sets isLoading; any
                // other Result subtype changes nothing.
                if (it2 instanceof Result.Success) {
                    this.viewModel.refreshEvent.setValue(((Result.Success) it2).getValue());
                } else if (it2 instanceof Result.Failure) {
                    this.viewModel.isLoading.setValue(true);
                }
                return Unit.INSTANCE;
            // Error path of the favorites stream: the message is logged only when non-null, but
            // isLoading is set either way.
            case 3:
                Throwable it3 = (Throwable) obj;
                String message = it3.getMessage();
                if (message != null) {
                    Timber.a.a(message);
                }
                this.viewModel.isLoading.setValue(true);
                return Unit.INSTANCE;
            case 4:
                List it4 = (List) obj;
                this.viewModel.zoneSelectedEvent.setValue(it4);
                CompositeDisposable compositeDisposable2 = this.viewModel.disposables;
                // Delivery is moved to the Android main thread, so case 1 writes zoneSelectedEvent
                // there.
                Flowable flowable = this.viewModel.webSocketRepository.observeMarkets("all").observeOn(AndroidSchedulers.mainThread());
                SlideMarketsViewModelCallback marketsViewModelCallback3 = new SlideMarketsViewModelCallback(this.viewModel, 1);
                FunctionConsumer disOnSubscribeImpl = new FunctionConsumer(3, marketsViewModelCallback3);
                MappingFunction runtimeWrapperCallable = new MappingFunction(4);
                compositeDisposable2.add(flowable.subscribe(disOnSubscribeImpl, new FunctionConsumer(4,
                        runtimeWrapperCallable)));
                return Unit.INSTANCE;
            // Error path of the market fetch from case 0; same effect as case 3, but isLoading is
            // set before logging.
            case 5:
                Throwable it5 = (Throwable) obj;
                this.viewModel.isLoading.setValue(true);
                String message2 = it5.getMessage();
                if (message2 != null) {
                    Timber.a.a(message2);
                }
                return Unit.INSTANCE;
            // Any caseIndex outside 0 to 5 lands here: it publishes on navigationEvent, watches
            // favorites with consecutive repeats dropped, routing values to case 2 and errors to
            // case 3, then calls loadMarkets.
            default:
                List it6 = (List) obj;
                this.viewModel.navigationEvent.setValue(it6);
                CompositeDisposable compositeDisposable3 = this.viewModel.disposables;
                Flowable distinctUntilChanged2 = this.viewModel.tradeRepository.listFavorites().observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged();
                SlideMarketsViewModelCallback marketsViewModelCallback4 = new SlideMarketsViewModelCallback(this.viewModel, 2);
                compositeDisposable3.add(distinctUntilChanged2.subscribe(new FunctionConsumer(5, marketsViewModelCallback4),
                        new FunctionConsumer(9, new SlideMarketsViewModelCallback(this.viewModel, 3))));
                this.viewModel.loadMarkets();
                return Unit.INSTANCE;
        }
    }
}
