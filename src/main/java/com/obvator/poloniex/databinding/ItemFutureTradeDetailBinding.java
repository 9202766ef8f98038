/*
 * Binds a ConstraintLayout for a trade detail row. inflate inflates the layout detached from
 * parent and walks sixteen child IDs through nested null checks. Value views and hint labels must
 * both be present, but only the nine value views, plus the root, become fields. Any absent view
 * ends the walk and raises an exception naming it. There is no bind method or attaching variant,
 * so inflate never adds the root to parent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemFutureTradeDetailBinding implements ViewBinding {
    /**
     * Field names differ from their IDs: amount is tv_amount, date tv_date, fee tv_fee,
     * feeOriginal tv_fee_original, tradeId tv_id, tvPrice tv_price, role tv_role, superLabel
     * tv_super, and total tv_total. Search by ID, not by field name, when editing the layout.
     */
    public final TextView amount;
    public final TextView date;
    public final TextView fee;
    public final TextView feeOriginal;
    public final ConstraintLayout rootView;
    public final TextView role;
    public final TextView superLabel;
    public final TextView tradeId;
    public final TextView total;
    public final TextView tvPrice;

    /**
     * Nine TextView parameters in a row share one type, so swapping two positions compiles and
     * silently binds a view to the wrong field. The order here, such as tradeId before tvPrice and
     * role before superLabel, must match the call in inflate.
     */
    public ItemFutureTradeDetailBinding(ConstraintLayout rootView, TextView amount, TextView date, TextView fee, TextView feeOriginal, TextView tradeId, TextView tvPrice, TextView role, TextView superLabel, TextView total) {
        this.rootView = rootView;
        this.amount = amount;
        this.date = date;
        this.fee = fee;
        this.feeOriginal = feeOriginal;
        this.tradeId = tradeId;
        this.tvPrice = tvPrice;
        this.role = role;
        this.superLabel = superLabel;
        this.total = total;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * parent only supplies layout params here; false keeps the row detached from it.
     */
    public static ItemFutureTradeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_future_trade_detail, parent, false);
        // id moves to each ID before its lookup, so on any failure it holds the first missing one.
        // For example, if tv_amount through tv_fee_original are found but tv_id is absent, id is
        // R.id.tv_id and the later IDs are never looked up.
        int id = R.id.tv_amount;
        TextView amount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_amount);
        if (amount != null) {
            id = R.id.tv_amount_hint;
            // The hint views are required but kept only as locals. A layout without tv_amount_hint
            // fails to bind even though the binding exposes no field for it.
            TextView tvAmountHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_amount_hint);
            if (tvAmountHint != null) {
                id = R.id.tv_date;
                TextView date = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
                if (date != null) {
                    id = R.id.tv_fee;
                    TextView fee = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fee);
                    if (fee != null) {
                        id = R.id.tv_fee_hint;
                        TextView tvFeeHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fee_hint);
                        if (tvFeeHint != null) {
                            id = R.id.tv_fee_original;
                            TextView feeOriginal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fee_original);
                            if (feeOriginal != null) {
                                id = R.id.tv_id;
                                TextView tradeId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_id);
                                if (tradeId != null) {
                                    id = R.id.tv_id_hint;
                                    TextView tvIdHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_id_hint);
                                    if (tvIdHint != null) {
                                        id = R.id.tv_price;
                                        TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
                                        if (tvPrice != null) {
                                            id = R.id.tv_price_hint;
                                            TextView tvPriceHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price_hint);
                                            if (tvPriceHint != null) {
                                                id = R.id.tv_role;
                                                TextView role = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_role);
                                                if (role != null) {
                                                    id = R.id.tv_role_hint;
                                                    TextView tvRoleHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_role_hint);
                                                    if (tvRoleHint != null) {
                                                        id = R.id.tv_super;
                                                        TextView superLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_super);
                                                        if (superLabel != null) {
                                                            id = R.id.tv_time_hint;
                                                            TextView tvTimeHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time_hint);
                                                            if (tvTimeHint != null) {
                                                                id = R.id.tv_total;
                                                                TextView total = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total);
                                                                if (total != null) {
                                                                    id = R.id.tv_total_hint;
                                                                    TextView tvTotalHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_hint);
                                                                    if (tvTotalHint != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root cast throws ClassCastException if the
                                                                        // layout's root is not a ConstraintLayout.
                                                                        return new ItemFutureTradeDetailBinding((ConstraintLayout) rootView, amount, date, fee, feeOriginal, tradeId, tvPrice, role, superLabel, total);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resources.getResourceName turns the numeric ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
