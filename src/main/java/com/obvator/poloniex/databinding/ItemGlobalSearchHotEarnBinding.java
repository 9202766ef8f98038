/*
 * Inflates or wraps the hot earn item used in global search and keeps typed references to its
 * ConstraintLayout root and three TextViews. The inflate overloads only create the view tree and
 * optionally attach it. bind does the checking: it resolves tv_count, tv_name and tv_rate in that
 * order, stops at the first one it cannot find, and reports it by resource name. Every field is
 * therefore set to a found view whenever construction succeeds.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemGlobalSearchHotEarnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRate;

    private ItemGlobalSearchHotEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGlobalSearchHotEarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGlobalSearchHotEarnBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent but not attached, then added explicitly only when
        // requested. A true attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.item_global_search_hot_earn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGlobalSearchHotEarnBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            return new ItemGlobalSearchHotEarnBinding((ConstraintLayout) rootView, tvCount, tvName, tvRate);
        }
        // getResourceName turns the integer left in id into its full resource name. For example,
        // if tv_count and tv_name are found but tv_rate is not, id still equals R.id.tv_rate, and
        // the exception message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
