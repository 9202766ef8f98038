/*
 * Binds the detail screen of one order record. Its LinearLayout root holds a toolbar, a
 * pull-to-refresh container, a list, an error container, an empty-state image and text, and
 * further text views. inflate creates the layout, optionally adds it to a parent and passes the
 * root to bind; bind also accepts a view inflated elsewhere. bind looks up all 25 children in a
 * fixed order, and the first id that resolves to null ends the lookups with a NullPointerException
 * carrying that id's resource name. A binding therefore only exists with every child present, and
 * its final fields are set once.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.PullToRefreshLayout;

import com.obvator.poloniex.R;

public final class ValnoViaDetailControllerBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final LinearLayout llErrorContainer;

    /**
     * Typed as PullToRefreshLayout, so the view under pull_to_refresh must be that class or a
     * subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final RecyclerView recyclerTradeList;

    @NonNull
    public final Toolbar toolbarContainer;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAvgprice;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFeeOriginal;

    @NonNull
    public final TextView tvFill;

    @NonNull
    public final TextView tvFillType;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvOrderStete;

    @NonNull
    public final TextView tvPostOnly;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvReduceOnly;

    @NonNull
    public final TextView tvSlTriggerPrice;

    @NonNull
    public final TextView tvSuper;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTpTriggerPrice;

    /**
     * Declared, passed and looked up last, after tv_tp_trigger_price, so it never decides which id
     * is reported when an earlier view is also missing.
     */
    @NonNull
    public final TextView tvSuperLabel;

    /**
     * Private, so each instance comes from bind after all 25 views were checked for null.
     */
    private ValnoViaDetailControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView feeText, @NonNull LinearLayout llErrorContainer, @NonNull PullToRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerTradeList, @NonNull Toolbar toolbarContainer, @NonNull TextView tvAmount, @NonNull TextView tvAvgprice, @NonNull TextView tvDate, @NonNull TextView tvFeeOriginal, @NonNull TextView tvFill, @NonNull TextView tvFillType, @NonNull TextView tvId, @NonNull TextView tvOrderStete, @NonNull TextView tvPostOnly, @NonNull TextView tvPrice, @NonNull TextView tvReduceOnly, @NonNull TextView tvSlTriggerPrice, @NonNull TextView tvSuper, @NonNull TextView tvSymbol, @NonNull TextView tvTotalAmount, @NonNull TextView tvTpTriggerPrice, @NonNull TextView tvSuperLabel) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.feeText = feeText;
        this.llErrorContainer = llErrorContainer;
        this.pullToRefresh = pullToRefresh;
        this.recyclerTradeList = recyclerTradeList;
        this.toolbarContainer = toolbarContainer;
        this.tvAmount = tvAmount;
        this.tvAvgprice = tvAvgprice;
        this.tvDate = tvDate;
        this.tvFeeOriginal = tvFeeOriginal;
        this.tvFill = tvFill;
        this.tvFillType = tvFillType;
        this.tvId = tvId;
        this.tvOrderStete = tvOrderStete;
        this.tvPostOnly = tvPostOnly;
        this.tvPrice = tvPrice;
        this.tvReduceOnly = tvReduceOnly;
        this.tvSlTriggerPrice = tvSlTriggerPrice;
        this.tvSuper = tvSuper;
        this.tvSymbol = tvSymbol;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTpTriggerPrice = tvTpTriggerPrice;
        this.tvSuperLabel = tvSuperLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching; the root then gets no
     * layout params from a parent.
     */
    @NonNull
    public static ValnoViaDetailControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValnoViaDetailControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root. The parent, if
        // any, only supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.valno_via_detail_controller, parent, false);
        // Precondition: attachToParent true needs a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValnoViaDetailControllerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a failed lookup leaves its own id here for the message.
        int id;
        missingId:
        {
            // Lookups run in id order, apart from tv_super_label at the end. The order only
            // decides which missing id is reported first, not whether binding succeeds.
            id = R.id.amount_text;
            // The result is cast to the local's type, so a child with this id but another class
            // fails with a ClassCastException instead of the missing-id error.
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.fee_text;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            // The error container and the empty-state image and text are required like the rest,
            // so a layout without them cannot be bound.
            id = R.id.ll_error_container;
            LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llErrorContainer == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.recycler_trade_list;
            RecyclerView recyclerTradeList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTradeList == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_avgprice;
            TextView tvAvgprice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgprice == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_fee_original;
            TextView tvFeeOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeOriginal == null) {
                break missingId;
            }

            id = R.id.tv_fill;
            TextView tvFill = ViewBindings.findChildViewById(rootView, id);
            if (tvFill == null) {
                break missingId;
            }

            id = R.id.tv_fill_type;
            TextView tvFillType = ViewBindings.findChildViewById(rootView, id);
            if (tvFillType == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_order_stete;
            TextView tvOrderStete = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStete == null) {
                break missingId;
            }

            // Example: in a layout without tv_post_only, the sixteen lookups from amount_text to
            // tv_order_stete succeed, id becomes R.id.tv_post_only, and the lookup returns null.
            // The break then skips every remaining lookup and the constructor, and the message
            // ends with a name ending in id/tv_post_only.
            id = R.id.tv_post_only;
            TextView tvPostOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvPostOnly == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_reduce_only;
            TextView tvReduceOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvReduceOnly == null) {
                break missingId;
            }

            id = R.id.tv_sl_trigger_price;
            TextView tvSlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSlTriggerPrice == null) {
                break missingId;
            }

            id = R.id.tv_super;
            TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
            if (tvSuper == null) {
                break missingId;
            }

            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_tp_trigger_price;
            TextView tvTpTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTpTriggerPrice == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every child was found.
            id = R.id.tv_super_label;
            TextView tvSuperLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLabel == null) {
                break missingId;
            }

            // The cast follows all lookups, so a root that is not a LinearLayout raises a
            // ClassCastException here only when the layout is otherwise complete.
            return new ValnoViaDetailControllerBinding((LinearLayout) rootView, amountText, emptyImage, emptyText, feeText, llErrorContainer, pullToRefresh, recyclerTradeList, toolbarContainer, tvAmount, tvAvgprice, tvDate, tvFeeOriginal, tvFill, tvFillType, tvId, tvOrderStete, tvPostOnly, tvPrice, tvReduceOnly, tvSlTriggerPrice, tvSuper, tvSymbol, tvTotalAmount, tvTpTriggerPrice, tvSuperLabel);
        }
        // getResourceName yields the name in package:type/entry form, and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
