/*
 * Binds a QR-code panel: share and download texts, an exit image, the QR caption and image, and an
 * inner content container, all held in a LinearLayout. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each of the six children by ID and builds an immutable
 * binding. getRoot returns the outer LinearLayout. If any ID is missing, bind throws, so a
 * returned binding has every field set.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ReferralQrCodeControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final TextView qrCodeText;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Private, so the only path to an instance is bind, after all six lookups have returned
     * non-null.
     */
    private ReferralQrCodeControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView shareButton, @NonNull TextView downloadButton, @NonNull ImageView exitButton, @NonNull TextView qrCodeText, @NonNull ImageView qrCodeImage, @NonNull LinearLayout contentContainer) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.exitButton = exitButton;
        this.qrCodeText = qrCodeText;
        this.qrCodeImage = qrCodeImage;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReferralQrCodeControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root carries no container layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferralQrCodeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params, because attachToRoot is false.
        // addView below performs the attach only on request.
        View root = inflater.inflate(R.layout.referral_qr_code_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferralQrCodeControllerBinding bind(@NonNull View rootView) {
        // Declared before the block so that its value at the moment of a break identifies the
        // failed lookup.
        int id;
        missingId:
        {
            // Lookups run in field order and stop at the first null. For example, if share_button,
            // download_button and exit_button resolve but qr_code_text does not, id is
            // R.id.qr_code_text, and qr_code_image and content_container are never searched.
            id = R.id.share_button;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.download_button;
            TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.exit_button;
            ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.qr_code_text;
            TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeText == null) {
                break missingId;
            }

            id = R.id.qr_code_image;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.content_container;
            // The content container is a descendant of the root, so it is a different view from
            // the LinearLayout returned by getRoot.
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // after all lookups have succeeded.
            return new ReferralQrCodeControllerBinding((LinearLayout) rootView, shareButton, downloadButton, exitButton, qrCodeText, qrCodeImage, contentContainer);
        }
        // The resource name in package:type/name form makes the exception text identify the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
