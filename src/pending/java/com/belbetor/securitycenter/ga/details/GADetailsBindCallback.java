/*
 * On a GA bind reply, submits GADetailsViewModel's bindGA follow-up block with the view model's
 * scope to BuildersKt.d. The text of the String reply is not passed on.
 */
package com.belbetor.securitycenter.ga.details;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class GADetailsBindCallback implements Function1 {
    public final GADetailsViewModel viewModel;

    public GADetailsBindCallback(GADetailsViewModel gADetailsViewModel) {
        this.viewModel = gADetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String reply throws here, before anything is submitted.
        String it = (String) obj;
        GADetailsViewModel gADetailsViewModel = this.viewModel;
        BuildersKt.d(ViewModelKt.getViewModelScope(gADetailsViewModel), null, null, new GADetailsViewModel$bindGA$1$1$1$1(gADetailsViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
