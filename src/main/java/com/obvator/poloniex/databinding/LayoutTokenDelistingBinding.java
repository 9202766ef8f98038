/*
 * Holds typed references to the seven child views of the layout_token_delisting layout: an icon,
 * five text views and a withdrawal button under a LinearLayout root. The inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be called on a root that is already
 * inflated. bind finds each child by id in a fixed order and constructs the binding only if all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class LayoutTokenDelistingBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvFiat;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final Button btnWithdrawal;

    /**
     * Only bind calls this, after every view has been checked as non-null.
     */
    private LayoutTokenDelistingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvAmount, @NonNull TextView tvFiat, @NonNull TextView tvDate, @NonNull TextView tvDays, @NonNull Button btnWithdrawal) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvAmount = tvAmount;
        this.tvFiat = tvFiat;
        this.tvDate = tvDate;
        this.tvDays = tvDays;
        this.btnWithdrawal = btnWithdrawal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTokenDelistingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTokenDelistingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent.
        // Attachment is then done by hand, so although parent is marked @Nullable, a null parent
        // with attachToParent true makes addView fail with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_token_delisting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTokenDelistingBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and leaves id set to the lookup that
        // failed.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_fiat;
            TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
            if (tvFiat == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.btn_withdrawal;
            Button btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawal == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast assumes the root is a
            // LinearLayout.
            return new LayoutTokenDelistingBinding((LinearLayout) rootView, ivIcon, tvName, tvAmount, tvFiat, tvDate, tvDays, btnWithdrawal);
        }
        // The numeric id is turned into its resource name so the exception says which view is
        // absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
