/*
 * Binds a ConstraintLayout root with an ImageView and two TextViews. Both inflate overloads lead
 * to bind, which finds the three children in order and throws, naming the first one missing. The
 * private constructor makes bind the sole builder.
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

public final class ItemGlobalSearchTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTvMyReload;

    /**
     * The two TextViews must arrive in tvTitle-then-tvTvMyReload order, as bind passes them. Both
     * have the same type, so a swap would compile.
     */
    private ItemGlobalSearchTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvTvMyReload) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvTvMyReload = tvTvMyReload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGlobalSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGlobalSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_global_search_title, parent, false);
        // This calls addView on parent, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGlobalSearchTitleBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks to the throw below, with id naming that view. For
        // example, a layout lacking only tv_tv_my_reload gets past iv_icon and tv_title and then
        // reports tv_tv_my_reload.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tv_my_reload;
            TextView tvTvMyReload = ViewBindings.findChildViewById(rootView, id);
            if (tvTvMyReload == null) {
                break missingId;
            }

            return new ItemGlobalSearchTitleBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvTvMyReload);
        }
        // getResourceName expands the numeric ID to its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
