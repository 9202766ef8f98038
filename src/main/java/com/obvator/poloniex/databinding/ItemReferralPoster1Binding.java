/*
 * Binds the item_referral_poster1 layout, rooted in a LinearLayout, to two ImageViews, poster and
 * qr_code, and a TextView, poster_message2. Instances are created only inside bind, which both
 * inflate overloads call. bind checks the three ids in that order and throws a
 * NullPointerException naming the first one missing, so every returned binding holds all three
 * views.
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

public final class ItemReferralPoster1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView posterMessage2;

    /**
     * Kept private so that a binding cannot exist without bind having found every view.
     */
    private ItemReferralPoster1Binding(@NonNull LinearLayout rootView, @NonNull ImageView poster, @NonNull ImageView qrCode, @NonNull TextView posterMessage2) {
        this.rootView = rootView;
        this.poster = poster;
        this.qrCode = qrCode;
        this.posterMessage2 = posterMessage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralPoster1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralPoster1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the poster root, not parent; attaching
        // is left to addView, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_referral_poster1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReferralPoster1Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.poster;
            ImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.qr_code;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.poster_message2;
            TextView posterMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (posterMessage2 == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views; the cast then requires the
            // layout root to be a LinearLayout.
            return new ItemReferralPoster1Binding((LinearLayout) rootView, poster, qrCode, posterMessage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
