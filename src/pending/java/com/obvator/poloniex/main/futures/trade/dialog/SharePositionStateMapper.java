/*
 * Maps a UI state to one carrying the code from a captured CreateProfileResult, which is cast to
 * Success and so must be one. Type 0 copies a SharePositionViewModel.UiState with that code. Any
 * other type builds a new ShareWebViewModel.UiState holding only the code.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import com.velrivex.poloniex.domain.referral.CreateProfileResult;
import com.obvator.poloniex.main.share.ShareWebViewModel;

import kotlin.jvm.functions.Function1;

public final class SharePositionStateMapper implements Function1 {
    public final int type;
    public final CreateProfileResult result;

    public SharePositionStateMapper(CreateProfileResult createProfileResult, int i) {
        this.type = i;
        this.result = createProfileResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                SharePositionViewModel.UiState uiState = (SharePositionViewModel.UiState) obj;
                // Only the code is supplied; the rest comes from copy$default with null and 1.
                return SharePositionViewModel.UiState.copy$default(uiState, null, ((CreateProfileResult.Success) this.result).code, 1);
            default:
                // The incoming state is cast but not read, so the result depends only on the
                // captured code.
                ShareWebViewModel.UiState state = (ShareWebViewModel.UiState) obj;
                String code = ((CreateProfileResult.Success) this.result).code;
                return new ShareWebViewModel.UiState(code);
        }
    }
}
