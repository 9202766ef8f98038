/*
 * Wraps the views of the holder_token_unlock layout in one object whose public final fields give
 * typed access to six views under a LinearLayout root. Either inflate overload creates the view
 * tree and hands its root to bind. bind looks up each id in a fixed order and builds the object
 * only when all six are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the same views for its whole lifetime.
 */
public final class HolderTokenUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTokenUnlock;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final TextView tokenDate;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final LinearLayout llContent;

    private HolderTokenUnlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTokenUnlock, @NonNull ImageView ivTip, @NonNull TextView tokenDate, @NonNull RecyclerView rv, @NonNull TextView tvNew, @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.llTokenUnlock = llTokenUnlock;
        this.ivTip = ivTip;
        this.tokenDate = tokenDate;
        this.rv = rv;
        this.tvNew = tvNew;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderTokenUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // root's layout_ attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderTokenUnlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself, which bind needs.
        // With true it would return the parent instead. Attaching is done by addView below, and a
        // null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.holder_token_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderTokenUnlockBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the id that failed. For example, if ll_token_unlock and iv_tip are found but
        // token_date is not, the message names token_date's resource.
        missingId:
        {
            id = R.id.ll_token_unlock;
            LinearLayout llTokenUnlock = ViewBindings.findChildViewById(rootView, id);
            if (llTokenUnlock == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.token_date;
            TextView tokenDate = ViewBindings.findChildViewById(rootView, id);
            if (tokenDate == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Reaching here means all six lookups succeeded. The cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new HolderTokenUnlockBinding((LinearLayout) rootView, llTokenUnlock, ivTip, tokenDate, rv, tvNew, llContent);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
