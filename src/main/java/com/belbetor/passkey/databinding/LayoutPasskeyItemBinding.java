/*
 * Exposes the views of layout_passkey_item: an ImageView, two text views and two ImageButtons
 * under a LinearLayout root. A caller either inflates the layout through an inflate overload or
 * wraps an existing root with bind. Both paths end in bind, which resolves all five children or
 * throws, so a returned binding holds no null view.
 */
package com.belbetor.passkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.passkey.R;

/**
 * Fields are final and set once by the private constructor. Only bind calls that constructor, so
 * every instance comes from a full lookup.
 */
public final class LayoutPasskeyItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView tvRemark;
    public final TextView tvTime;
    public final ImageButton ibDelete;
    public final ImageButton ibUpdate;

    private LayoutPasskeyItemBinding(LinearLayout rootView, ImageView icon, TextView tvRemark, TextView tvTime, ImageButton ibDelete, ImageButton ibUpdate) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvRemark = tvRemark;
        this.tvTime = tvTime;
        this.ibDelete = ibDelete;
        this.ibUpdate = ibUpdate;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPasskeyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only shapes the root's layout params during inflation. Attaching is done
     * by hand and needs a non-null parent when attachToParent is true.
     */
    public static LayoutPasskeyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_passkey_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order icon, tvRemark, tvTime, ibDelete, ibUpdate. For example, with the
     * first three present and ibDelete absent, control leaves the block with id set to ibDelete,
     * and ibUpdate is never looked up.
     */
    public static LayoutPasskeyItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.ibDelete;
            ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
            if (ibDelete == null) {
                break missingId;
            }
            id = R.id.ibUpdate;
            ImageButton ibUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ibUpdate == null) {
                break missingId;
            }
            return new LayoutPasskeyItemBinding((LinearLayout) rootView, icon, tvRemark, tvTime, ibDelete, ibUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
