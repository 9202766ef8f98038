/*
 * Binds a scanning screen layout: a QrScannerView, four plain Views, and a Toolbar under a
 * LinearLayout root. The inflate overloads inflate the layout and hand it to bind. bind looks up
 * all six children in a fixed order and either returns a complete binding or throws, naming the
 * first absent ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.android.shared.qrcode.scan.QrScannerView;

import com.obvator.poloniex.R;

public final class ScanCodeControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QrScannerView qrScanner;

    @NonNull
    public final View scrimTop;

    @NonNull
    public final View scrimBottom;

    @NonNull
    public final View scrimStart;

    @NonNull
    public final View scrimEnd;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private constructor, called only by bind. The four edge views share the View type, so their
     * argument order must match bind's call; otherwise the top, bottom, start and end fields would
     * be swapped without any error.
     */
    private ScanCodeControllerBinding(@NonNull LinearLayout rootView, @NonNull QrScannerView qrScanner, @NonNull View scrimTop, @NonNull View scrimBottom, @NonNull View scrimStart, @NonNull View scrimEnd, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.qrScanner = qrScanner;
        this.scrimTop = scrimTop;
        this.scrimBottom = scrimBottom;
        this.scrimStart = scrimStart;
        this.scrimEnd = scrimEnd;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static ScanCodeControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater every time and attaches afterwards, so parent contributes
     * layout params either way. parent may be null only when attachToParent is false, since
     * addView is called on it otherwise.
     */
    @NonNull
    public static ScanCodeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scan_code_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanCodeControllerBinding bind(@NonNull View rootView) {
        // Tracks the ID being resolved, so the code after the labeled block can report which view
        // stopped the bind.
        int id;
        missingId:
        {
            id = R.id.qr_scanner;
            // The assignment casts the found view to QrScannerView. If a view of another class
            // sits under qr_scanner, this throws ClassCastException instead of breaking out of the
            // block.
            QrScannerView qrScanner = ViewBindings.findChildViewById(rootView, id);
            if (qrScanner == null) {
                break missingId;
            }

            id = R.id.scrim_top;
            View scrimTop = ViewBindings.findChildViewById(rootView, id);
            if (scrimTop == null) {
                break missingId;
            }

            id = R.id.scrim_bottom;
            View scrimBottom = ViewBindings.findChildViewById(rootView, id);
            if (scrimBottom == null) {
                break missingId;
            }

            id = R.id.scrim_start;
            View scrimStart = ViewBindings.findChildViewById(rootView, id);
            if (scrimStart == null) {
                break missingId;
            }

            id = R.id.scrim_end;
            View scrimEnd = ViewBindings.findChildViewById(rootView, id);
            if (scrimEnd == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new ScanCodeControllerBinding((LinearLayout) rootView, qrScanner, scrimTop, scrimBottom, scrimStart, scrimEnd, toolbar);
        }
        // Example: with scrim_start absent, qr_scanner, scrim_top and scrim_bottom resolve, id
        // stays R.id.scrim_start, and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
