/*
 * Function1 that starts sign-out from the settings screen and ignores its argument. It marks the
 * fragment as signing out, launches SettingsViewModel's sign-out coroutine in the view model
 * scope, then hides the sign-out button and its divider right away rather than waiting for
 * sign-out to finish.
 */
package com.obvator.poloniex.main.me.settings;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.obvator.poloniex.databinding.SettingsNewControllerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class SettingsSignOutFunction implements Function1 {
    public final SettingsFragment fragment;

    public SettingsSignOutFunction(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The flag is set before the launch, so it is already true by the time the coroutine
        // starts.
        this.fragment.isSigningOut = true;
        SettingsViewModel settingsViewModel = (SettingsViewModel) this.fragment.getViewModel();
        // Launches the sign-out coroutine in the view model's scope
        BuildersKt.d(ViewModelKt.getViewModelScope(settingsViewModel), null, null,
                new SettingsViewModel$signOut$1(settingsViewModel, null), 3);
        ((SettingsNewControllerBinding) this.fragment.getBinding()).signOutButton.setVisibility(View.GONE);
        ((SettingsNewControllerBinding) this.fragment.getBinding()).signOutDivider.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
