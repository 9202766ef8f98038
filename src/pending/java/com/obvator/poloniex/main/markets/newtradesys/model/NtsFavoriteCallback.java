/*
 * Routes the results and errors of RxJava streams into the event fields of NTSFavoriteViewModel,
 * with the type tag given at construction deciding the cast and which field is written. Several
 * paths end in updateEvent being set to true: a Result.Failure on tag 4, and any error on tags 6
 * and 11. Tag 8 stores firstLoad first and then calls getEvents, so anything getEvents reads from
 * firstLoad already holds the new value. The default case, fed a Unit, clears the view model's
 * disposables.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.Result;
import com.velrivex.poloniex.domain.model.Session;
import com.velrivex.poloniex.domain.model.VoidEntity;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class NtsFavoriteCallback implements Function1 {
    public final int type;
    public final NTSFavoriteViewModel viewModel;

    public NtsFavoriteCallback(NTSFavoriteViewModel ntsFavoriteViewModel, int i) {
        this.type = i;
        this.viewModel = ntsFavoriteViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                List sortList = (List) obj;
                // The list is stored as received, without copying or sorting here.
                this.viewModel.sortEvent.setValue(sortList);
                return Unit.INSTANCE;
            case 1:
                List currencyList = (List) obj;
                this.viewModel.currency.setValue(currencyList);
                return Unit.INSTANCE;
            case 2:
                VoidEntity entity = (VoidEntity) obj;
                this.viewModel.emptyEvent.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                Throwable emptyError = (Throwable) obj;
                this.viewModel.emptyEvent.setValue(Boolean.FALSE);
                // Logged at debug level only, after false is stored.
                Timber.d(emptyError.getMessage());
                return Unit.INSTANCE;
            case 4:
                Result result = (Result) obj;
                NTSFavoriteViewModel resultViewModel = this.viewModel;
                // A Success hands its value to resultEvent and a Failure only flags updateEvent; a
                // Result that is neither leaves every event unchanged.
                if (result instanceof Result.Success) {
                    resultViewModel.resultEvent.setValue(((Result.Success) result).getValue());
                } else if (result instanceof Result.Failure) {
                    resultViewModel.updateEvent.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 5:
                Disposable disposable = (Disposable) obj;
                // The Disposable is only cast and not used; its arrival alone triggers the loading
                // notice.
                BaseViewModel.notifyLoading(this.viewModel);
                return Unit.INSTANCE;
            case 6:
                Throwable updateError = (Throwable) obj;
                // The error's content is ignored; only the fact of failure is signalled.
                this.viewModel.updateEvent.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                Throwable th = (Throwable) obj;
                NTSFavoriteViewModel viewModel = this.viewModel;
                // An ApiException supplies its own message through getErrorMsg; any other
                // Throwable falls back to getMessage, which can be null.
                if (th instanceof ApiException) {
                    viewModel.closeEvent.setValue(((ApiException) th).getErrorMsg());
                } else {
                    viewModel.closeEvent.setValue(th.getMessage());
                }
                return Unit.INSTANCE;
            case 8:
                Session session = (Session) obj;
                // Set before getEvents runs, so that call sees whether the session is fully signed
                // in.
                this.viewModel.firstLoad = session.isFullySignedIn();
                this.viewModel.getEvents();
                return Unit.INSTANCE;
            case 9:
                List quotations = (List) obj;
                this.viewModel.errorEvent.setValue(quotations);
                return Unit.INSTANCE;
            case 10:
                List reloadQuotations = (List) obj;
                this.viewModel.reloadEvent.setValue(reloadQuotations);
                return Unit.INSTANCE;
            case 11:
                Throwable reloadError = (Throwable) obj;
                // As with tag 6, the error itself is dropped and only updateEvent is raised.
                this.viewModel.updateEvent.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Reached by tag 12 and above, or by a negative tag; the Unit carries no data, and
                // only its arrival matters.
                Unit unit = (Unit) obj;
                this.viewModel.disposables.clear();
                return Unit.INSTANCE;
        }
    }
}
