/*
 * Binds the dialog_brilavo_coin_config layout, a LinearLayout holding a RecyclerView, a Button,
 * three CheckBoxes and a TextView. inflate creates the tree and forwards its root to bind. bind
 * finds the six children in declaration order and throws a NullPointerException naming the first
 * missing ID; otherwise it passes all of them to the private constructor. The CheckBoxes are
 * independent references: nothing in this class ties selectAll to the list items or save to
 * checkAgreement.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogBrilavoCoinConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind only locates this list; no adapter is set in this class.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Button save;

    @NonNull
    public final CheckBox selectAll;

    @NonNull
    public final CheckBox checkAuto;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final CheckBox checkAgreement;

    private DialogBrilavoCoinConfigBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull Button save, @NonNull CheckBox selectAll, @NonNull CheckBox checkAuto, @NonNull TextView tvAgreement, @NonNull CheckBox checkAgreement) {
        this.rootView = rootView;
        this.list = list;
        this.save = save;
        this.selectAll = selectAll;
        this.checkAuto = checkAuto;
        this.tvAgreement = tvAgreement;
        this.checkAgreement = checkAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBrilavoCoinConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the true path calls addView on
     * it.
     */
    @NonNull
    public static DialogBrilavoCoinConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root, which bind must cast to
        // LinearLayout. The parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_brilavo_coin_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBrilavoCoinConfigBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. After a failed lookup it identifies the missing view in
        // the message.
        int id;
        missingId:
        {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Each null result breaks out of the labeled block at once, so later lookups are
            // skipped and only this first missing ID is reported.
            id = R.id.select_all;
            CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.check_auto;
            CheckBox checkAuto = ViewBindings.findChildViewById(rootView, id);
            if (checkAuto == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.check_agreement;
            CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
            if (checkAgreement == null) {
                break missingId;
            }

            // All six lookups succeeded. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new DialogBrilavoCoinConfigBinding((LinearLayout) rootView, list, save, selectAll, checkAuto, tvAgreement, checkAgreement);
        }
        // getResourceName throws Resources.NotFoundException if the ID is unknown to the view's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
