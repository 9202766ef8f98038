/*
 * Handles a (code, message) error for GADetailsViewModel. The message is written to the Timber
 * debug log and then handed to a sendToastError block in the view model's scope.
 */
package com.belbetor.securitycenter.ga.details;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import timber.log.Timber;

public final class GADetailsErrorCallback implements Function2 {
    public final GADetailsViewModel viewModel;

    public GADetailsErrorCallback(GADetailsViewModel gADetailsViewModel) {
        this.viewModel = gADetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        String it = (String) obj2;
        Timber.Forest.d(it);
        GADetailsViewModel gADetailsViewModel = this.viewModel;
        gADetailsViewModel.getClass();
        BuildersKt.d(ViewModelKt.getViewModelScope(gADetailsViewModel), null, null, new GADetailsViewModel$sendToastError$1(gADetailsViewModel, it, null), 3);
        return Unit.INSTANCE;
    }
}
