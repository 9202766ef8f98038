/*
 * Binds the deposit_geofenced_error_view layout to a Button and three TextViews under a
 * LinearLayout root. Instances come only from inflate or bind, since the constructor is private.
 * inflate builds the tree and passes its root to bind. bind finds each child by ID and either
 * returns a binding whose four child fields are all non-null or throws a NullPointerException
 * naming the first missing view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DepositGeofencedErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle1;

    @NonNull
    public final TextView tvSubtitle2;

    private DepositGeofencedErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.tvSubtitle1 = tvSubtitle1;
        this.tvSubtitle2 = tvSubtitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepositGeofencedErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is marked nullable, but that holds only when attachToParent is false; a true flag
     * with a null parent throws at addView.
     */
    @NonNull
    public static DepositGeofencedErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind expects;
        // true would return the parent instead.
        View root = inflater.inflate(R.layout.deposit_geofenced_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DepositGeofencedErrorViewBinding bind(@NonNull View rootView) {
        // Records which ID is being looked up so the failure path can name it.
        int id;
        // Each null check breaks out of this block to the error path below, skipping the
        // constructor call.
        missingId:
        {
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle1;
            TextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle1 == null) {
                break missingId;
            }

            id = R.id.tv_subtitle2;
            TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle2 == null) {
                break missingId;
            }

            return new DepositGeofencedErrorViewBinding((LinearLayout) rootView, btnClose, tvTitle, tvSubtitle1, tvSubtitle2);
        }
        // Converts the failing numeric ID into its package:type/entry resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
