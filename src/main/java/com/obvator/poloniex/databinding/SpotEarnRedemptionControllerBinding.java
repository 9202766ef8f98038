/*
 * Binds the spot_earn_redemption_controller layout to twenty typed children, among them an amount
 * input with its container, error text and all button, a confirm button, an agreement checkbox, a
 * back button, a scroll view and two ConstraintLayout groups. inflate creates the hierarchy
 * unattached and passes its root to bind, which finds every child in a fixed order. The first
 * absent child ends the search with a NullPointerException that names it, so a returned binding
 * never holds a null field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.LoadingButton;

import com.obvator.poloniex.R;

public final class SpotEarnRedemptionControllerBinding implements ViewBinding {
    /**
     * LinearLayout root, returned through getRoot after the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LoadingButton btnConfirm;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final TextView tvAvaliable;

    @NonNull
    public final TextView amountErrorMessage;

    @NonNull
    public final LinearLayout amountInputContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvRateTip;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView amountAllBtn;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvTitleCoin;

    /**
     * A ConstraintLayout Group is a helper view that applies its visibility to the views it
     * references, so changing this group or groupNormal shows or hides whole sets of views at
     * once; bind still requires each group like any other child.
     */
    @NonNull
    public final Group groupFlexiMax;

    @NonNull
    public final Group groupNormal;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvAmountLimit;

    @NonNull
    public final LinearLayout llFastRedemption;

    /**
     * Takes the root plus twenty positional views, nine of them TextView; a reordered argument in
     * bind would compile and still assign the wrong text view to a field.
     */
    private SpotEarnRedemptionControllerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBottom, @NonNull LoadingButton btnConfirm, @NonNull CheckBox cbAgreement, @NonNull TextView tvAvaliable, @NonNull TextView amountErrorMessage, @NonNull LinearLayout amountInputContainer, @NonNull ImageView ivIcon, @NonNull TextView tvRate, @NonNull TextView tvRateTip, @NonNull ImageButton ibBack, @NonNull EditText amountInput, @NonNull TextView amountAllBtn, @NonNull TextView tvAgreement, @NonNull NestedScrollView scrollView, @NonNull TextView tvTitleCoin, @NonNull Group groupFlexiMax, @NonNull Group groupNormal, @NonNull TextView tvDate, @NonNull TextView tvAmountLimit, @NonNull LinearLayout llFastRedemption) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.btnConfirm = btnConfirm;
        this.cbAgreement = cbAgreement;
        this.tvAvaliable = tvAvaliable;
        this.amountErrorMessage = amountErrorMessage;
        this.amountInputContainer = amountInputContainer;
        this.ivIcon = ivIcon;
        this.tvRate = tvRate;
        this.tvRateTip = tvRateTip;
        this.ibBack = ibBack;
        this.amountInput = amountInput;
        this.amountAllBtn = amountAllBtn;
        this.tvAgreement = tvAgreement;
        this.scrollView = scrollView;
        this.tvTitleCoin = tvTitleCoin;
        this.groupFlexiMax = groupFlexiMax;
        this.groupNormal = groupNormal;
        this.tvDate = tvDate;
        this.tvAmountLimit = tvAmountLimit;
        this.llFastRedemption = llFastRedemption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotEarnRedemptionControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpotEarnRedemptionControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns this layout's root rather than parent; when
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.spot_earn_redemption_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpotEarnRedemptionControllerBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so a break leaves id naming the failed view; for
        // example, if amount_input is absent, the ten lookups before it succeed and the message
        // names amount_input.
        missingId:
        {
            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            // The lookup result is cast to LoadingButton at this assignment, so a view with this
            // id but another class fails with ClassCastException rather than reaching the
            // missing-view path.
            LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.tv_avaliable;
            TextView tvAvaliable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvaliable == null) {
                break missingId;
            }

            id = R.id.amount_error_message;
            TextView amountErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (amountErrorMessage == null) {
                break missingId;
            }

            id = R.id.amount_input_container;
            LinearLayout amountInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountInputContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_rate_tip;
            TextView tvRateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRateTip == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.amount_input;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.amount_all_btn;
            TextView amountAllBtn = ViewBindings.findChildViewById(rootView, id);
            if (amountAllBtn == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_title_coin;
            TextView tvTitleCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCoin == null) {
                break missingId;
            }

            id = R.id.group_flexi_max;
            Group groupFlexiMax = ViewBindings.findChildViewById(rootView, id);
            if (groupFlexiMax == null) {
                break missingId;
            }

            id = R.id.group_normal;
            Group groupNormal = ViewBindings.findChildViewById(rootView, id);
            if (groupNormal == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_amount_limit;
            TextView tvAmountLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLimit == null) {
                break missingId;
            }

            // Looked up last, so this view is reported missing only when the nineteen earlier
            // children are all present.
            id = R.id.ll_fast_redemption;
            LinearLayout llFastRedemption = ViewBindings.findChildViewById(rootView, id);
            if (llFastRedemption == null) {
                break missingId;
            }

            // Needs a LinearLayout root for the cast; the twenty children must stay in the
            // constructor's parameter order.
            return new SpotEarnRedemptionControllerBinding((LinearLayout) rootView, layoutBottom, btnConfirm, cbAgreement, tvAvaliable, amountErrorMessage, amountInputContainer, ivIcon, tvRate, tvRateTip, ibBack, amountInput, amountAllBtn, tvAgreement, scrollView, tvTitleCoin, groupFlexiMax, groupNormal, tvDate, tvAmountLimit, llFastRedemption);
        }
        // getResourceName maps the id left by the failed step to its resource name, so the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
