/*
 * Kotlin one-argument callback bound to a KycCertificationFirstViewModel. classId decides how the
 * argument is used: a CountriesList or a List is wrapped in a KycFlowLambda and passed to
 * updateState, and a Disposable shows the loading dialog.
 */
package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.countrycode.CountriesList;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KycFirstViewModelCallback implements Function1 {
    public final int classId;
    public final KycCertificationFirstViewModel viewModel;

    public KycFirstViewModelCallback(KycCertificationFirstViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        KycCertificationFirstViewModel viewModel = this.viewModel;
        // Id 0 expects a CountriesList and uses KycFlowLambda id 2; id 1 expects a Disposable; any
        // other id expects a List and uses KycFlowLambda id 3. A wrong argument type throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                CountriesList countriesList = (CountriesList) argument;
                Function1 countriesUpdate = new KycFlowLambda(countriesList, 2);
                viewModel.updateState(countriesUpdate);
                return Unit.INSTANCE;
            case 1:
                Disposable disposable = (Disposable) argument;
                viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                List countries = (List) argument;
                Function1 listUpdate = new KycFlowLambda(countries, 3);
                viewModel.updateState(listUpdate);
                return Unit.INSTANCE;
        }
    }
}
