/*
 * Binds the dialog_kline_time_cycle layout to a nested LinearLayout, an ImageView, a TextView and
 * a RecyclerView, all held under a LinearLayout root. Callers get an instance only through inflate
 * or bind, because the constructor is private. bind runs four ID lookups in sequence and gives up
 * at the first miss with a NullPointerException naming that ID. The root is private and exposed
 * through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogKlineTimeCycleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child LinearLayout found by ID below the root, and distinct from the root itself.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvSelectTime;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogKlineTimeCycleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivClose, @NonNull TextView tvSelectTime, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.ivClose = ivClose;
        this.tvSelectTime = tvSelectTime;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogKlineTimeCycleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the returned root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKlineTimeCycleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot must stay false, or the inflater would return the parent and bind would
        // cast and search that instead. A caller asking for attachment must pass a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.dialog_kline_time_cycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogKlineTimeCycleBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup. For example, a missing tv_select_time means
        // container and iv_close were found, recycler_view was not searched, and the message names
        // tv_select_time.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_select_time;
            TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTime == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, and the argument order must match the
            // constructor's parameters.
            return new DialogKlineTimeCycleBinding((LinearLayout) rootView, container, ivClose, tvSelectTime, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
