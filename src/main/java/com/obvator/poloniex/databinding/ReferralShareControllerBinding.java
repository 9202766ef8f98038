/*
 * Binds a share panel held in a LinearLayout: a ViewPager2 for posters, share and download texts,
 * and an exit image. The inflate overloads create the view tree and pass it to bind. bind looks up
 * the four children by ID and constructs the binding. getRoot returns the outer layout for
 * display. If any one of the four IDs is missing, bind throws.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obvator.poloniex.R;

public final class ReferralShareControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 posterPager;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final ImageView exitButton;

    /**
     * Private, so callers obtain instances only through bind, after every lookup has returned
     * non-null.
     */
    private ReferralShareControllerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 posterPager, @NonNull TextView shareButton, @NonNull TextView downloadButton, @NonNull ImageView exitButton) {
        this.rootView = rootView;
        this.posterPager = posterPager;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.exitButton = exitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReferralShareControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller positions and adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferralShareControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater never adds the view itself. The parent only
        // informs the layout params, and addView attaches the view when attachToParent is true.
        View root = inflater.inflate(R.layout.referral_share_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferralShareControllerBinding bind(@NonNull View rootView) {
        // Keeps the current ID across the labelled block so the error path can name it.
        int id;
        missingId:
        {
            // The poster pager is resolved first, then the three controls. If the pager is
            // missing, the error names poster_pager even when the controls are also absent.
            id = R.id.poster_pager;
            ViewPager2 posterPager = ViewBindings.findChildViewById(rootView, id);
            if (posterPager == null) {
                break missingId;
            }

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

            // The cast requires a LinearLayout root; a different root type throws
            // ClassCastException.
            return new ReferralShareControllerBinding((LinearLayout) rootView, posterPager, shareButton, downloadButton, exitButton);
        }
        // Turns the numeric ID into a resource name so the exception text shows which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
