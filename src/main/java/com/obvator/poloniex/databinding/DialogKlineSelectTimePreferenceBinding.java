/*
 * Binds the dialog_kline_select_time_preference layout: a private LinearLayout root that holds a
 * nested LinearLayout, a title TextView, a close ImageView, a RecyclerView and two Buttons.
 * Inflation and binding are separate steps joined by inflate calling bind, so an already inflated
 * view can go straight to bind. bind looks up the six IDs in order and throws for the first one it
 * cannot find. The fields never change after construction.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogKlineSelectTimePreferenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate LinearLayout from the root: findChildViewById searches the root's descendants, so
     * the root's own ID would not match here.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button btReset;

    @NonNull
    public final Button btConfirm;

    /**
     * Reached only from bind with non-null views in parameter order. Since Buttons and TextViews
     * share supertypes, a swapped argument could still compile, so the order must match bind's
     * call.
     */
    private DialogKlineSelectTimePreferenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main, @NonNull TextView tvTitle, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull Button btReset, @NonNull Button btConfirm) {
        this.rootView = rootView;
        this.main = main;
        this.tvTitle = tvTitle;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.btReset = btReset;
        this.btConfirm = btConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogKlineSelectTimePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params, and leaves attaching to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKlineSelectTimePreferenceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is required so the inflater returns the inflated root for bind. When
        // attachToParent is true the view is added here, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_kline_select_time_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogKlineSelectTimePreferenceBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break reports the failed one. If bt_reset is missing,
        // the four earlier views were found, bt_confirm is skipped, and the message names
        // bt_reset.
        missingId:
        {
            id = R.id.main;
            LinearLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.bt_reset;
            Button btReset = ViewBindings.findChildViewById(rootView, id);
            if (btReset == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top element is a
            // LinearLayout, and main must be a LinearLayout too, or its assignment throws.
            return new DialogKlineSelectTimePreferenceBinding((LinearLayout) rootView, main, tvTitle, ivClose, recyclerView, btReset, btConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
