/*
 * Inflates and binds the announcement banner layout, exposing its root ConstraintLayout, the
 * banner and close images, and the title and message texts. Both inflate overloads end in bind,
 * which also works on a view that is already inflated. bind is the single place where children are
 * looked up and checked.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class AnnouncementBannerControllerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView close;

    private AnnouncementBannerControllerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner, @NonNull TextView title, @NonNull TextView message, @NonNull ImageView close) {
        this.rootView = rootView;
        this.banner = banner;
        this.title = title;
        this.message = message;
        this.close = close;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnnouncementBannerControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementBannerControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.announcement_banner_controller, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnnouncementBannerControllerBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in the order banner, title, message, close; the first missing one
        // ends the block and its ID is reported.
        missingId:
        {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast needs the layout root to be a
            // ConstraintLayout.
            return new AnnouncementBannerControllerBinding((ConstraintLayout) rootView, banner, title, message, close);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
