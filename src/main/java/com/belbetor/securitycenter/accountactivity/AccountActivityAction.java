/*
 * Supplies one of two values on demand, chosen by actionId. Id 0 yields a list of the login-manage
 * and login-record strings from AccountActivityFragment. Any other id yields a new
 * LoginManageAdapter for a LoginManageFragment. The stored fragment must be the type its id
 * expects, or the cast throws ClassCastException.
 */
package com.belbetor.securitycenter.accountactivity;

import com.belbetor.common.BaseFragment;
import com.belbetor.securitycenter.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AccountActivityAction implements Function0 {
    public final int actionId;
    public final BaseFragment fragment;

    public AccountActivityAction(BaseFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionId;
        BaseFragment fragment = this.fragment;
        switch (i) {
            case 0:
                AccountActivityFragment accountActivityFragment = (AccountActivityFragment) fragment;
                return CollectionsKt.listOf(accountActivityFragment.getString(R.string.account_activity_login_manage), accountActivityFragment.getString(R.string.account_activity_login_record));
            default:
                LoginManageFragment loginManageFragment = (LoginManageFragment) fragment;
                // The handler receives the fragment and 0, and each invocation builds a fresh
                // adapter and handler.
                return new LoginManageAdapter(new LoginManageSessionHandler(loginManageFragment, 0));
        }
    }
}
