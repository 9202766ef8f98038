package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.countrycode.CountriesList;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serves three callbacks of KycCertificationFirstViewModel. classId selects the
 * behaviour and also fixes the argument type invoke expects.
 */
public final class KycFirstViewModelCallback implements Function1 {
    public final int classId;
    public final KycCertificationFirstViewModel viewModel;

    public KycFirstViewModelCallback(KycCertificationFirstViewModel kycCertificationFirstViewModel, int i) {
        this.classId = i;
        this.viewModel = kycCertificationFirstViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        KycCertificationFirstViewModel kycCertificationFirstViewModel = this.viewModel;
        // Case 0 takes a CountriesList and case 1 a Disposable; any other value takes a List. A
        // mismatched argument throws ClassCastException.
        switch (i) {
            case 0:
                CountriesList countriesList = (CountriesList) obj;
                Function1 countriesUpdate = new KycFlowLambda(countriesList, 2);
                kycCertificationFirstViewModel.updateState(countriesUpdate);
                return Unit.INSTANCE;
            case 1:
                Disposable disposable = (Disposable) obj;
                // The Disposable itself is unused, and its arrival only triggers the loading
                // dialog.
                kycCertificationFirstViewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                List countries = (List) obj;
                Function1 listUpdate = new KycFlowLambda(countries, 3);
                kycCertificationFirstViewModel.updateState(listUpdate);
                return Unit.INSTANCE;
        }
    }
}
