/*
 * Single Kotlin function type that serves as the SecurityViewModel's handler for several results,
 * with the variant choosing which result it expects. Variants 0 and 5+ write login history or
 * security items into the UiState flow through copy-and-compareAndSet loops. Variants 1 and 3 turn
 * errors into messages on stateLiveData, variant 2 posts OtcUserInfo to eventLiveData, and variant
 * 4 starts OTC status observation.
 */
package com.belbetor.securitycenter.security;

import androidx.lifecycle.MutableLiveData;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.LoginHistoryItem;
import com.velrivex.poloniex.domain.model.LoginHistoryList;
import com.velrivex.poloniex.domain.model.OtcUserInfo;
import com.velrivex.poloniex.domain.model.SecurityItems;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SecurityViewModelCallback implements Function1 {
    public final int variant;
    public final SecurityViewModel viewModel;

            public SecurityViewModelCallback(SecurityViewModel securityViewModel, int i) {
        this.variant = i;
        this.viewModel = securityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                List<LoginHistoryItem> list = ((LoginHistoryList) obj).getList();
                // A null list leaves the item null, and the null is still written into the state.
                LoginHistoryItem loginHistoryItem = list != null ? (LoginHistoryItem) CollectionsKt.w(list) : null;
                MutableStateFlow<SecurityViewModel.UiState> mutableState = this.viewModel.getMutableState();
                Object value;
                do {
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, SecurityViewModel.UiState.copy((SecurityViewModel.UiState) value, null, false, false, false, loginHistoryItem, 15)));
                return Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) obj;
                // For an ApiException the API's error message is used; any other Throwable falls
                // back to getMessage, and either value may be null. LiveData.setValue must be
                // called on the main thread.
                boolean z = th instanceof ApiException;
                SecurityViewModel securityViewModel = this.viewModel;
                if (z) {
                    securityViewModel.stateLiveData.setValue(((ApiException) th).getErrorMsg());
                } else {
                    securityViewModel.stateLiveData.setValue(th.getMessage());
                }
                return Unit.INSTANCE;
            case 2:
                this.viewModel.eventLiveData.setValue((OtcUserInfo) obj);
                return Unit.INSTANCE;
            case 3:
                Throwable th2 = (Throwable) obj;
                // Unlike variant 1, errors that are not ApiException are ignored here. A null
                // error message becomes an empty string, so observers never receive null from this
                // path.
                if (th2 instanceof ApiException) {
                    MutableLiveData<String> mutableLiveData = this.viewModel.stateLiveData;
                    String errorMsg = ((ApiException) th2).getErrorMsg();
                    if (errorMsg == null) {
                        errorMsg = "";
                    }
                    mutableLiveData.setValue(errorMsg);
                }
                return Unit.INSTANCE;
            case 4:
                // The argument is ignored; this variant only triggers observeOtcStatus.
                this.viewModel.observeOtcStatus();
                return Unit.INSTANCE;
            default:
                // Stores the fetched SecurityItems in the state through the same retrying
                // compareAndSet loop as the login history path.
                SecurityItems securityItems = (SecurityItems) obj;
                MutableStateFlow<SecurityViewModel.UiState> mutableState2 = this.viewModel.getMutableState();
                Object value2;
                do {
                    value2 = mutableState2.getValue();
                } while (!mutableState2.compareAndSet(value2, SecurityViewModel.UiState.copy((SecurityViewModel.UiState) value2, securityItems, false, false, false, null, 30)));
                return Unit.INSTANCE;
        }
    }
}
