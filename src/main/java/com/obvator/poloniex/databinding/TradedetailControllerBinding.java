/*
 * Binds the trade detail screen. Its LinearLayout root holds a toolbar, a pull-to-refresh
 * container, a trade list, an error container with an image and text, and twenty other text views.
 * inflate creates the layout, optionally adds it to a parent and passes the root to bind; bind can
 * also be called on a view inflated elsewhere. bind looks up all 26 children in one fixed order
 * and stops at the first id that resolves to null, throwing a NullPointerException with that id's
 * resource name. A binding therefore exists only when every child was found, and its final fields
 * never change afterwards.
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
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class TradedetailControllerBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as LinearLayout so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbarContainer;

    /**
     * Typed as PullToRefreshLayout, so the view under swipe_refresh must be that class or a
     * subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final PullToRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvPair;

    @NonNull
    public final TextView tvMarginType;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTypeHint;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvOrderStete;

    @NonNull
    public final TextView tvAmountHint;

    @NonNull
    public final TextView tvBorrowHint;

    @NonNull
    public final TextView tvBorrow;

    @NonNull
    public final TextView tvContionHint;

    @NonNull
    public final TextView tvContion;

    @NonNull
    public final TextView tvAvgpriceHint;

    @NonNull
    public final TextView tvAvgprice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvFillAndAmount;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvFeeOriginal;

    @NonNull
    public final TextView tvSuperLabel;

    @NonNull
    public final TextView tvSuper;

    @NonNull
    public final RecyclerView recyclerTradeList;

    /**
     * Stored like every other child; showing or hiding this container is left to the code that
     * holds the binding.
     */
    @NonNull
    public final LinearLayout llErrorContainer;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final TextView tvError;

    /**
     * Private, so instances come only from bind, after each of the 26 views was checked for null.
     */
    private TradedetailControllerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarContainer, @NonNull PullToRefreshLayout swipeRefresh, @NonNull TextView tvPair, @NonNull TextView tvMarginType, @NonNull TextView tvDate, @NonNull TextView tvTypeHint, @NonNull TextView tvType, @NonNull TextView tvOrderStete, @NonNull TextView tvAmountHint, @NonNull TextView tvBorrowHint, @NonNull TextView tvBorrow, @NonNull TextView tvContionHint, @NonNull TextView tvContion, @NonNull TextView tvAvgpriceHint, @NonNull TextView tvAvgprice, @NonNull TextView tvPrice, @NonNull TextView tvFillAndAmount, @NonNull TextView tvTotal, @NonNull TextView tvFee, @NonNull TextView tvFeeOriginal, @NonNull TextView tvSuperLabel, @NonNull TextView tvSuper, @NonNull RecyclerView recyclerTradeList, @NonNull LinearLayout llErrorContainer, @NonNull ImageView ivError, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.swipeRefresh = swipeRefresh;
        this.tvPair = tvPair;
        this.tvMarginType = tvMarginType;
        this.tvDate = tvDate;
        this.tvTypeHint = tvTypeHint;
        this.tvType = tvType;
        this.tvOrderStete = tvOrderStete;
        this.tvAmountHint = tvAmountHint;
        this.tvBorrowHint = tvBorrowHint;
        this.tvBorrow = tvBorrow;
        this.tvContionHint = tvContionHint;
        this.tvContion = tvContion;
        this.tvAvgpriceHint = tvAvgpriceHint;
        this.tvAvgprice = tvAvgprice;
        this.tvPrice = tvPrice;
        this.tvFillAndAmount = tvFillAndAmount;
        this.tvTotal = tvTotal;
        this.tvFee = tvFee;
        this.tvFeeOriginal = tvFeeOriginal;
        this.tvSuperLabel = tvSuperLabel;
        this.tvSuper = tvSuper;
        this.recyclerTradeList = recyclerTradeList;
        this.llErrorContainer = llErrorContainer;
        this.ivError = ivError;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root's layout
     * attributes have no parent to build params from.
     */
    @NonNull
    public static TradedetailControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradedetailControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root rather than the
        // parent. The parent, if given, only supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.tradedetail_controller, parent, false);
        // Precondition: attachToParent true requires a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradedetailControllerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so whichever lookup fails leaves its own id behind
        // for the error message.
        int id;
        missingId:
        {
            id = R.id.toolbar_container;
            // The lookup's result is cast to the local's type, so a child with the right id but
            // another class fails with a ClassCastException rather than the missing-id error.
            Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            PullToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // From here through tv_super, every id must resolve to a TextView.
            id = R.id.tv_pair;
            TextView tvPair = ViewBindings.findChildViewById(rootView, id);
            if (tvPair == null) {
                break missingId;
            }

            id = R.id.tv_margin_type;
            TextView tvMarginType = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginType == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_type_hint;
            TextView tvTypeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeHint == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_order_stete;
            TextView tvOrderStete = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStete == null) {
                break missingId;
            }

            id = R.id.tv_amount_hint;
            TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountHint == null) {
                break missingId;
            }

            id = R.id.tv_borrow_hint;
            TextView tvBorrowHint = ViewBindings.findChildViewById(rootView, id);
            if (tvBorrowHint == null) {
                break missingId;
            }

            id = R.id.tv_borrow;
            TextView tvBorrow = ViewBindings.findChildViewById(rootView, id);
            if (tvBorrow == null) {
                break missingId;
            }

            id = R.id.tv_contion_hint;
            TextView tvContionHint = ViewBindings.findChildViewById(rootView, id);
            if (tvContionHint == null) {
                break missingId;
            }

            id = R.id.tv_contion;
            TextView tvContion = ViewBindings.findChildViewById(rootView, id);
            if (tvContion == null) {
                break missingId;
            }

            id = R.id.tv_avgprice_hint;
            TextView tvAvgpriceHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgpriceHint == null) {
                break missingId;
            }

            id = R.id.tv_avgprice;
            TextView tvAvgprice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgprice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_fill_and_amount;
            TextView tvFillAndAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFillAndAmount == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Example: if the layout lacks tv_fee, the lookups from toolbar_container through
            // tv_total succeed and id becomes R.id.tv_fee. The lookup returns null and the break
            // skips the constructor. The message then reads "Missing required view with ID: "
            // followed by a name ending in id/tv_fee.
            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_fee_original;
            TextView tvFeeOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeOriginal == null) {
                break missingId;
            }

            id = R.id.tv_super_label;
            TextView tvSuperLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLabel == null) {
                break missingId;
            }

            id = R.id.tv_super;
            TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
            if (tvSuper == null) {
                break missingId;
            }

            // Lookups continue past the text views: the list, the error container, its image and
            // its text are required like the rest.
            id = R.id.recycler_trade_list;
            RecyclerView recyclerTradeList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTradeList == null) {
                break missingId;
            }

            id = R.id.ll_error_container;
            LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llErrorContainer == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 26 children were found.
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The cast happens only after every lookup passes, so a root that is not a
            // LinearLayout surfaces here as a ClassCastException rather than as a missing-id
            // error.
            return new TradedetailControllerBinding((LinearLayout) rootView, toolbarContainer, swipeRefresh, tvPair, tvMarginType, tvDate, tvTypeHint, tvType, tvOrderStete, tvAmountHint, tvBorrowHint, tvBorrow, tvContionHint, tvContion, tvAvgpriceHint, tvAvgprice, tvPrice, tvFillAndAmount, tvTotal, tvFee, tvFeeOriginal, tvSuperLabel, tvSuper, recyclerTradeList, llErrorContainer, ivError, tvError);
        }
        // getResourceName returns the full name in package:type/entry form, and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
