/*
 * Gives typed access to the views of R.layout.fragment_security, whose root is a
 * SwipeRefreshLayout holding 21 required descendants. inflate creates the tree and bind resolves
 * each descendant through find. find either returns the view or throws a NullPointerException
 * naming the missing id, so a binding exists only when every view is present. The root is exposed
 * both as rootView and as swipeRefreshLayout.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.belbetor.securitycenter.security.SecurityItemView;
import com.velrivex.design.view.TableSettingSwitchItem;

public final class FragmentSecurityBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout layoutLevel;
    public final ImageView ivSecurityLevel;
    public final TextView tvSecurityLevel;
    public final TextView tvSecuritySuggestion;
    public final LinearLayout layoutNickname;
    public final TextView tvUserNickName;
    public final TextView tvSetNickName;
    public final SecurityItemView securityItemPasskey;
    public final SecurityItemView securityItemGoogle;
    public final SecurityItemView securityItemPhone;
    public final SecurityItemView securityItemEmail;
    public final TextView changePassword;
    public final TextView accountLinking;
    public final TextView withdrawalSettings;
    public final View dividerAccountActivity;
    public final LinearLayout layoutAccountActivity;
    public final TextView lastLoginTimeView;
    public final TextView loginMethodView;
    public final TableSettingSwitchItem pinSwitch;
    public final TableSettingSwitchItem biometricSwitch;
    public final View bottomDivider;

    public FragmentSecurityBinding(SwipeRefreshLayout rootView, LinearLayout layoutLevel, ImageView ivSecurityLevel, TextView tvSecurityLevel, TextView tvSecuritySuggestion, LinearLayout layoutNickname, TextView tvUserNickName, TextView tvSetNickName, SecurityItemView securityItemPasskey, SecurityItemView securityItemGoogle, SecurityItemView securityItemPhone, SecurityItemView securityItemEmail, TextView changePassword, TextView accountLinking, TextView withdrawalSettings, View dividerAccountActivity, LinearLayout layoutAccountActivity, TextView lastLoginTimeView, TextView loginMethodView, TableSettingSwitchItem pinSwitch, TableSettingSwitchItem biometricSwitch, View bottomDivider) {
        this.rootView = rootView;
        // swipeRefreshLayout is not a separate view: it is the same object as rootView, so changes
        // through either field affect one widget.
        this.swipeRefreshLayout = rootView;
        this.layoutLevel = layoutLevel;
        this.ivSecurityLevel = ivSecurityLevel;
        this.tvSecurityLevel = tvSecurityLevel;
        this.tvSecuritySuggestion = tvSecuritySuggestion;
        this.layoutNickname = layoutNickname;
        this.tvUserNickName = tvUserNickName;
        this.tvSetNickName = tvSetNickName;
        this.securityItemPasskey = securityItemPasskey;
        this.securityItemGoogle = securityItemGoogle;
        this.securityItemPhone = securityItemPhone;
        this.securityItemEmail = securityItemEmail;
        this.changePassword = changePassword;
        this.accountLinking = accountLinking;
        this.withdrawalSettings = withdrawalSettings;
        this.dividerAccountActivity = dividerAccountActivity;
        this.layoutAccountActivity = layoutAccountActivity;
        this.lastLoginTimeView = lastLoginTimeView;
        this.loginMethodView = loginMethodView;
        this.pinSwitch = pinSwitch;
        this.biometricSwitch = biometricSwitch;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSecurityBinding inflate(LayoutInflater inflater) {
        // A null parent with no attaching inflates the layout standalone. LayoutInflater then has
        // no parent to generate the root's layout params from, so the caller must supply them when
        // adding the root somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes the call return the layout root itself. If attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSecurityBinding bind(View rootView) {
        // Java evaluates these arguments left to right, so the first absent id in this list is the
        // one reported. For example, a missing layout_nickname throws before tv_user_nick_name is
        // searched. The root cast happens first, so a non-SwipeRefreshLayout root fails with
        // ClassCastException before any lookup.
        return new FragmentSecurityBinding((SwipeRefreshLayout) rootView,
            find(rootView, R.id.layout_level),
            find(rootView, R.id.iv_security_level),
            find(rootView, R.id.tv_security_level),
            find(rootView, R.id.tv_security_suggestion),
            find(rootView, R.id.layout_nickname),
            find(rootView, R.id.tv_user_nick_name),
            find(rootView, R.id.tv_set_nick_name),
            find(rootView, R.id.security_item_passkey),
            find(rootView, R.id.security_item_google),
            find(rootView, R.id.security_item_phone),
            find(rootView, R.id.security_item_email),
            find(rootView, R.id.change_password),
            find(rootView, R.id.account_linking),
            find(rootView, R.id.withdrawal_settings),
            find(rootView, R.id.divider_account_activity),
            find(rootView, R.id.layout_account_activity),
            find(rootView, R.id.last_login_time_view),
            find(rootView, R.id.login_method_view),
            find(rootView, R.id.pin_switch),
            find(rootView, R.id.biometric_switch),
            find(rootView, R.id.bottom_divider));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, so the cast to that type
     * happens in bind. A view whose id matches but whose class differs gives ClassCastException
     * rather than the missing-view message.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
