/*
 * Binds the market_share_controller layout, whose FrameLayout root holds two image views with ids
 * screenshot and qr_code. The inflate overloads inflate the layout and pass its root to bind,
 * which is also usable on an existing root. bind builds the binding only when both images are
 * found. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class MarketShareControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView screenshot;

    @NonNull
    public final ImageView qrCode;

    /**
     * Private; bind is the only caller and passes views it has already checked as non-null.
     */
    private MarketShareControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView screenshot, @NonNull ImageView qrCode) {
        this.rootView = rootView;
        this.screenshot = screenshot;
        this.qrCode = qrCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketShareControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketShareControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent true with a null parent fails
        // at the addView call below.
        View root = inflater.inflate(R.layout.market_share_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketShareControllerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the view that was not found.
        missingId:
        {
            id = R.id.screenshot;
            ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }

            id = R.id.qr_code;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            // Both images exist; the root must be a FrameLayout, or this cast throws.
            return new MarketShareControllerBinding((FrameLayout) rootView, screenshot, qrCode);
        }
        // Converts the missing numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
