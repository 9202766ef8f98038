/*
 * Swipe-to-refresh listener for SecurityFragment that reloads the screen's data through its
 * SecurityViewModel. Each refresh starts the security-items fetch block in the view model's scope
 * and then asks the view model to observe login history again.
 */
package com.belbetor.securitycenter.security;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belbetor.common.BaseFragment;

import kotlinx.coroutines.BuildersKt;

public final class SecurityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SecurityFragment fragment;

    public SecurityRefreshListener(SecurityFragment securityFragment) {
        this.fragment = securityFragment;
    }

            @Override
    public final void onRefresh() {
        int i = SecurityFragment.DEFAULT_FLAG;
        BaseFragment securityFragment = this.fragment;
        SecurityViewModel securityViewModel = (SecurityViewModel) securityFragment.getViewModel();
        // The getClass call throws NullPointerException when the fragment has no view model,
        // before any work starts.
        securityViewModel.getClass();
        // Hands a new fetchSecurityItems block the view model's scope. Login history is requested
        // in a separate call afterwards, so one refresh reloads both.
        BuildersKt.d(ViewModelKt.getViewModelScope(securityViewModel), null, null, new SecurityViewModel$fetchSecurityItems$1(securityViewModel, null), 3);
        ((SecurityViewModel) securityFragment.getViewModel()).observeLoginHistory();
    }
}
