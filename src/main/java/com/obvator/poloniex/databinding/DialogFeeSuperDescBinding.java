/*
 * Binds the dialog_fee_super_desc layout: a super text and its label, original, real and super fee
 * texts, a close icon and a confirm button under a LinearLayout. inflate and bind work together:
 * inflate produces the tree and bind looks up the seven children in a fixed order. bind throws on
 * the first missing one, so a returned binding has every reference set.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogFeeSuperDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * tvSuper and tvSuperLabel are two separate TextViews under different ids, tv_super and
     * tv_super_label.
     */
    @NonNull
    public final TextView tvSuper;

    /**
     * The three fee TextViews are bound by id only; the layout decides what each shows by default.
     */
    @NonNull
    public final TextView tvOriginalFee;

    @NonNull
    public final TextView tvRealFee;

    @NonNull
    public final TextView tvSuperFee;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as a Button, so the bt_confirm view must be a Button or a subclass.
     */
    @NonNull
    public final Button btConfirm;

    @NonNull
    public final TextView tvSuperLabel;

    private DialogFeeSuperDescBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSuper, @NonNull TextView tvOriginalFee, @NonNull TextView tvRealFee, @NonNull TextView tvSuperFee, @NonNull ImageView ivClose, @NonNull Button btConfirm, @NonNull TextView tvSuperLabel) {
        this.rootView = rootView;
        this.tvSuper = tvSuper;
        this.tvOriginalFee = tvOriginalFee;
        this.tvRealFee = tvRealFee;
        this.tvSuperFee = tvSuperFee;
        this.ivClose = ivClose;
        this.btConfirm = btConfirm;
        this.tvSuperLabel = tvSuperLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeeSuperDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeeSuperDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind gets the layout's own root; addView then attaches it, and
        // needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.dialog_fee_super_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeeSuperDescBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order. If tv_real_fee and bt_confirm are both missing, the
        // error names tv_real_fee, the third lookup, and the rest are never searched.
        missingId:
        {
            id = R.id.tv_super;
            TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
            if (tvSuper == null) {
                break missingId;
            }

            id = R.id.tv_original_fee;
            TextView tvOriginalFee = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalFee == null) {
                break missingId;
            }

            id = R.id.tv_real_fee;
            TextView tvRealFee = ViewBindings.findChildViewById(rootView, id);
            if (tvRealFee == null) {
                break missingId;
            }

            id = R.id.tv_super_fee;
            TextView tvSuperFee = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperFee == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            // Last of the seven checks, so tv_super_label is reported only when every earlier view
            // was found.
            id = R.id.tv_super_label;
            TextView tvSuperLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLabel == null) {
                break missingId;
            }

            // Builds the binding only after all seven lookups pass; the root must be a
            // LinearLayout.
            return new DialogFeeSuperDescBinding((LinearLayout) rootView, tvSuper, tvOriginalFee, tvRealFee, tvSuperFee, ivClose, btConfirm, tvSuperLabel);
        }
        // Reads the id's resource name so the exception states which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
