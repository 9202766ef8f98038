/*
 * Binds one layout of six children (a Toolbar, three TextViews, a LoadingButton and a Button)
 * under a LinearLayout root. inflate builds the layout and passes it to bind. bind resolves the
 * children by ID in order and returns a binding, or throws on the first one absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.LoadingButton;

public final class ScanLoginAuthControllerBinding implements ViewBinding {
    /**
     * rootView is public, so callers can read the LinearLayout directly, while getRoot hands the
     * same object out typed only as View.
     */
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView viewIPAddress;
    public final TextView viewLocation;
    public final TextView viewDevice;
    public final LoadingButton authButton;
    public final Button cancelButton;

    /**
     * The constructor is public, so callers can build a binding from views they supply without
     * bind's null checks. The three TextView arguments are positional and must follow the order
     * used in bind to keep the fields matched.
     */
    public ScanLoginAuthControllerBinding(LinearLayout rootView, Toolbar toolbar, TextView viewIPAddress, TextView viewLocation, TextView viewDevice, LoadingButton authButton, Button cancelButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewIPAddress = viewIPAddress;
        this.viewLocation = viewLocation;
        this.viewDevice = viewDevice;
        this.authButton = authButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload here, so callers always choose a parent and an attach
     * flag. It inflates detached, then adds the root to parent when attachToParent is true, which
     * requires a non-null parent.
     */
    public static ScanLoginAuthControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scan_login_auth_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScanLoginAuthControllerBinding bind(View rootView) {
        // Holds the ID currently being looked up, so the exception after the block names the view
        // that was absent.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.viewIPAddress;
            TextView viewIPAddress = ViewBindings.findChildViewById(rootView, id);
            if (viewIPAddress == null) {
                break missingId;
            }
            id = R.id.viewLocation;
            TextView viewLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewLocation == null) {
                break missingId;
            }
            id = R.id.viewDevice;
            TextView viewDevice = ViewBindings.findChildViewById(rootView, id);
            if (viewDevice == null) {
                break missingId;
            }
            id = R.id.authButton;
            // The assignment casts whatever view carries the authButton ID to LoadingButton. A
            // view of an unrelated class under that ID throws ClassCastException.
            LoadingButton authButton = ViewBindings.findChildViewById(rootView, id);
            if (authButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            return new ScanLoginAuthControllerBinding((LinearLayout) rootView, toolbar, viewIPAddress, viewLocation, viewDevice, authButton, cancelButton);
        }
        // Example: if viewDevice is absent, toolbar, viewIPAddress and viewLocation resolve, id
        // remains R.id.viewDevice, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
