/*
 * Maps a UI state to one carrying an invite code taken from a ReferralProfileResult captured at
 * construction. Type 0 copies a SharePositionViewModel.UiState with the new code. Any other type
 * builds a new ShareWebViewModel.UiState from the code alone and ignores the incoming state. The
 * captured result is cast to Success, so it must be one.
 */
package com.obvator.poloniex.main.futures.trade.dialog;

import com.velrivex.poloniex.domain.model.InviterReward;
import com.velrivex.poloniex.domain.referral.ReferralProfileResult;
import com.obvator.poloniex.main.share.ShareWebViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SharePositionRewardMapper implements Function1 {
    public final int type;
    public final ReferralProfileResult result;

    public SharePositionRewardMapper(ReferralProfileResult referralProfileResult, int i) {
        this.type = i;
        this.result = referralProfileResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                SharePositionViewModel.UiState uiState = (SharePositionViewModel.UiState) obj;
                // The code is read from the InviterReward that CollectionsKt.u returns for the
                // profile's inviter rewards. It is then passed to UiState.copy$default along with
                // null and 1.
                return SharePositionViewModel.UiState.copy$default(uiState, null, ((InviterReward) CollectionsKt.u(((ReferralProfileResult.Success) this.result).profile.getInviterRewards())).getCode(), 1);
            default:
                // The incoming state is cast, but none of its contents reach the returned state.
                ShareWebViewModel.UiState state = (ShareWebViewModel.UiState) obj;
                String inviteCode = ((InviterReward) CollectionsKt.u(((ReferralProfileResult.Success) this.result).profile.getInviterRewards())).getCode();
                return new ShareWebViewModel.UiState(inviteCode);
        }
    }
}
