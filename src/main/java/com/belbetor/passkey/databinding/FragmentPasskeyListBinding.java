/*
 * Holds typed references to the views of fragment_passkey_list: an empty-state TextView, a
 * RecyclerView and a LoadingButton under a LinearLayout root. Both inflate overloads pass the
 * inflated root to bind. bind builds a binding only once all three children are found, so no child
 * field is ever null.
 */
package com.belbetor.passkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.passkey.R;
import com.velrivex.design.view.LoadingButton;

public final class FragmentPasskeyListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvEmpty;
    public final RecyclerView list;
    public final LoadingButton btnAdd;

    private FragmentPasskeyListBinding(LinearLayout rootView, TextView tvEmpty, RecyclerView list, LoadingButton btnAdd) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
        this.list = list;
        this.btnAdd = btnAdd;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPasskeyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false here, so parent only supplies layout params. The root is added by hand
     * when attachToParent is true, and that case requires a non-null parent.
     */
    public static FragmentPasskeyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_passkey_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id first, so breaking out leaves the first missing child in id. For
     * example, if tvEmpty and list resolve but btnAdd does not, the exception names btnAdd. A root
     * that is not a LinearLayout throws ClassCastException at the cast.
     */
    public static FragmentPasskeyListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.btnAdd;
            LoadingButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }
            return new FragmentPasskeyListBinding((LinearLayout) rootView, tvEmpty, list, btnAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
