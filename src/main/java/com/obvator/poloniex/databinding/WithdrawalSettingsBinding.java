/*
 * Holds typed references to the views of the withdrawal_settings layout. Both inflate methods
 * build the view tree and hand its root to bind, the only place a binding is created. bind fetches
 * twelve child views by id in a fixed order and throws at the first one that is absent, naming
 * that id's resource. Only when every lookup succeeds does it cast the root to LinearLayout and
 * pass all thirteen views to the private constructor. Inflating again yields a new binding rather
 * than updating an existing one.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

import com.obvator.poloniex.R;

public final class WithdrawalSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout editButtonsContainer;

    @NonNull
    public final CheckBox selectAll;

    @NonNull
    public final Button addWhitelistButton;

    @NonNull
    public final Button removeWhitelistButton;

    @NonNull
    public final Button deleteButton;

    /**
     * Typed as AppCompat's SwitchCompat, so the view with id withlist_switch must be that class or
     * a subclass; bind assigns it to a typed local, and a mismatch fails there with
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat withlistSwitch;

    @NonNull
    public final LoadMoreRecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final TextView modeButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout whitelistSwitchContainer;

    @NonNull
    public final Button addAddressButton;

    private WithdrawalSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editButtonsContainer, @NonNull CheckBox selectAll, @NonNull Button addWhitelistButton, @NonNull Button removeWhitelistButton, @NonNull Button deleteButton, @NonNull SwitchCompat withlistSwitch, @NonNull LoadMoreRecyclerView recyclerView, @NonNull LinearLayout emptyContainer, @NonNull TextView modeButton, @NonNull ImageView backButton, @NonNull LinearLayout whitelistSwitchContainer, @NonNull Button addAddressButton) {
        this.rootView = rootView;
        this.editButtonsContainer = editButtonsContainer;
        this.selectAll = selectAll;
        this.addWhitelistButton = addWhitelistButton;
        this.removeWhitelistButton = removeWhitelistButton;
        this.deleteButton = deleteButton;
        this.withlistSwitch = withlistSwitch;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.modeButton = modeButton;
        this.backButton = backButton;
        this.whitelistSwitchContainer = whitelistSwitchContainer;
        this.addAddressButton = addAddressButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater cannot create layout params for the root, so the root's
     * layout_ attributes in the XML take effect only once some parent adds the view.
     */
    @NonNull
    public static WithdrawalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawalSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so parent only supplies layout params; attaching happens
        // below, and when attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.withdrawal_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static WithdrawalSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that was being
        // looked up. Lookups search below the root, not the root itself.
        missingId:
        {
            // The first absent view decides the error: if both select_all and delete_button are
            // missing, the exception names select_all.
            id = R.id.edit_buttons_container;
            LinearLayout editButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (editButtonsContainer == null) {
                break missingId;
            }

            id = R.id.select_all;
            CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.add_whitelist_button;
            Button addWhitelistButton = ViewBindings.findChildViewById(rootView, id);
            if (addWhitelistButton == null) {
                break missingId;
            }

            id = R.id.remove_whitelist_button;
            Button removeWhitelistButton = ViewBindings.findChildViewById(rootView, id);
            if (removeWhitelistButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.withlist_switch;
            SwitchCompat withlistSwitch = ViewBindings.findChildViewById(rootView, id);
            if (withlistSwitch == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.mode_button;
            TextView modeButton = ViewBindings.findChildViewById(rootView, id);
            if (modeButton == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.whitelist_switch_container;
            LinearLayout whitelistSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (whitelistSwitchContainer == null) {
                break missingId;
            }

            id = R.id.add_address_button;
            Button addAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (addAddressButton == null) {
                break missingId;
            }

            // The root cast comes last, so a layout whose root is not a LinearLayout throws
            // ClassCastException even when all twelve children were found.
            return new WithdrawalSettingsBinding((LinearLayout) rootView, editButtonsContainer, selectAll, addWhitelistButton, removeWhitelistButton, deleteButton, withlistSwitch, recyclerView, emptyContainer, modeButton, backButton, whitelistSwitchContainer, addAddressButton);
        }
        // getResourceName returns the full package:type/entry form, so a missing select_all is
        // reported by a name ending in id/select_all; throwing means no caller ever gets a partly
        // filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
