/*
 * Binds a sheet row layout with a ConstraintLayout root and exposes seven descendants: a nested
 * ConstraintLayout and six TextViews. The one-argument inflate delegates to the three-argument
 * one, which inflates without attaching, optionally adds the view to the parent and then calls
 * bind. bind resolves every id in order inside a labeled block and turns the first failed lookup
 * into a NullPointerException naming that id's resource.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemWithdrawalNetworkSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A separate ConstraintLayout found by its own id below the root; it is a different object
     * from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final TextView blockchainName;

    @NonNull
    public final TextView networkFee;

    @NonNull
    public final TextView tvArriveTime;

    @NonNull
    public final TextView tvDisable;

    @NonNull
    public final TextView tvFast;

    @NonNull
    public final TextView tvMinFee;

    private ItemWithdrawalNetworkSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentRoot, @NonNull TextView blockchainName, @NonNull TextView networkFee, @NonNull TextView tvArriveTime, @NonNull TextView tvDisable, @NonNull TextView tvFast, @NonNull TextView tvMinFee) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.blockchainName = blockchainName;
        this.networkFee = networkFee;
        this.tvArriveTime = tvArriveTime;
        this.tvDisable = tvDisable;
        this.tvFast = tvFast;
        this.tvMinFee = tvMinFee;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawalNetworkSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawalNetworkSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here on purpose; when attachToParent is true the view is added by
        // hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_withdrawal_network_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawalNetworkSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so any break leaves the id of the
        // view that was absent. For example, if content_root and blockchain_name resolve but
        // network_fee does not, the message names network_fee and the last four lookups are
        // skipped.
        missingId:
        {
            id = R.id.content_root;
            ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.blockchain_name;
            TextView blockchainName = ViewBindings.findChildViewById(rootView, id);
            if (blockchainName == null) {
                break missingId;
            }

            id = R.id.network_fee;
            TextView networkFee = ViewBindings.findChildViewById(rootView, id);
            if (networkFee == null) {
                break missingId;
            }

            id = R.id.tv_arrive_time;
            TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArriveTime == null) {
                break missingId;
            }

            id = R.id.tv_disable;
            TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
            if (tvDisable == null) {
                break missingId;
            }

            id = R.id.tv_fast;
            TextView tvFast = ViewBindings.findChildViewById(rootView, id);
            if (tvFast == null) {
                break missingId;
            }

            id = R.id.tv_min_fee;
            TextView tvMinFee = ViewBindings.findChildViewById(rootView, id);
            if (tvMinFee == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, so the constructor always receives
            // non-null views; the cast requires the root itself to be a ConstraintLayout.
            return new ItemWithdrawalNetworkSheetBinding((ConstraintLayout) rootView, contentRoot, blockchainName, networkFee, tvArriveTime, tvDisable, tvFast, tvMinFee);
        }
        // getResourceName gives the full name in the package:type/entry form, which makes the
        // message point to the layout entry that lacks the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
