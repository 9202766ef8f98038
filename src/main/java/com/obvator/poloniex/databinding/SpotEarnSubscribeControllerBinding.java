/*
 * Holds typed references to the views of the spot earn subscribe layout, so screen code can reach
 * each one without doing its own lookups. A caller gets an instance in one of two ways. It can
 * call inflate, which builds R.layout.spot_earn_subscribe_controller and hands the root to bind,
 * or it can call bind directly on a view tree inflated elsewhere. bind looks up 63 child views by
 * id in a fixed order, then either passes them all to the constructor or throws an exception
 * naming the first id it could not find. Once built, the instance never changes, because every
 * field is final and set once in the constructor.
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
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.EarnTierRateView;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.view.StepView;

/**
 * Implements ViewBinding, whose only method here is getRoot. The view fields are public and final,
 * so callers read them directly but cannot replace them after binding.
 */
public final class SpotEarnSubscribeControllerBinding implements ViewBinding {
    /**
     * Top view of the layout. It is private and reachable only through getRoot, and it is the same
     * view object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton amountAllBtn;

    @NonNull
    public final TextView amountErrorMessage;

    /**
     * Editable amount field. This class only stores the reference and attaches no listeners or
     * filters, so any input handling is added by code holding the binding.
     */
    @NonNull
    public final EditText amountInput;

    @NonNull
    public final LinearLayout amountInputContainer;

    @NonNull
    public final TextView amountUnit;

    @NonNull
    public final BasicSwitchView autoSubscribe;

    @NonNull
    public final LoadingButton btnSubscribe;

    @NonNull
    public final CheckBox cbAgreement;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to every view it references in
     * the layout. Setting this field, or either of the next two Group fields, therefore shows or
     * hides a whole set of views at once.
     */
    @NonNull
    public final Group groupFlexDate;

    @NonNull
    public final Group groupFlexiMax;

    @NonNull
    public final Group groupFlexible;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final View inputLine;

    @NonNull
    public final ImageView ivCouponArrow;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final ConstraintLayout layoutAgreement;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutCoupon;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line5;

    /**
     * The RecyclerView is stored without an adapter being set here, and it shows no items until
     * one is attached.
     */
    @NonNull
    public final RecyclerView listItem;

    @NonNull
    public final RecyclerView listRedeemRate;

    @NonNull
    public final EarnTierRateView redeemTierRateView;

    @NonNull
    public final View round1;

    @NonNull
    public final View round2;

    @NonNull
    public final View round3;

    @NonNull
    public final View round4;

    @NonNull
    public final View round5;

    @NonNull
    public final View round6;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final StepView stepView;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvAmountTitle;

    @NonNull
    public final TextView tvAutoSubscribe;

    @NonNull
    public final TextView tvAvaliable;

    @NonNull
    public final TextView tvBuyAmount;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvCouponTip;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvCurrentTitle;

    @NonNull
    public final TextView tvDurationTitle;

    @NonNull
    public final TextView tvEarnCalc;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvFlexibleTip;

    @NonNull
    public final TextView tvIntetset;

    @NonNull
    public final TextView tvIntetsetTitle;

    @NonNull
    public final TextView tvKYC;

    @NonNull
    public final TextView tvNewUserProductTip;

    @NonNull
    public final TextView tvPayDate;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvPeriodTitle;

    @NonNull
    public final TextView tvQuota;

    @NonNull
    public final TextView tvQuotaTitle;

    @NonNull
    public final TextView tvRedeemTierRateTitle;

    @NonNull
    public final TextView tvRedemptionDate;

    @NonNull
    public final TextView tvSubscribeDate;

    @NonNull
    public final TextView tvTierRateTitle;

    @NonNull
    public final TextView tvTitleCoin;

    @NonNull
    public final TextView tvValueDate;

    public SpotEarnSubscribeControllerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton amountAllBtn, @NonNull TextView amountErrorMessage, @NonNull EditText amountInput, @NonNull LinearLayout amountInputContainer, @NonNull TextView amountUnit, @NonNull BasicSwitchView autoSubscribe, @NonNull LoadingButton btnSubscribe, @NonNull CheckBox cbAgreement, @NonNull Group groupFlexDate, @NonNull Group groupFlexiMax, @NonNull Group groupFlexible, @NonNull ImageButton ibBack, @NonNull View inputLine, @NonNull ImageView ivCouponArrow, @NonNull ShapeableImageView ivIcon, @NonNull ConstraintLayout layoutAgreement, @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutCoupon, @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line5, @NonNull RecyclerView listItem, @NonNull RecyclerView listRedeemRate, @NonNull EarnTierRateView redeemTierRateView, @NonNull View round1, @NonNull View round2, @NonNull View round3, @NonNull View round4, @NonNull View round5, @NonNull View round6, @NonNull ScrollView scrollView, @NonNull StepView stepView, @NonNull TextView tvAgreement, @NonNull TextView tvAmountTitle, @NonNull TextView tvAutoSubscribe, @NonNull TextView tvAvaliable, @NonNull TextView tvBuyAmount, @NonNull TextView tvCountDown, @NonNull TextView tvCoupon, @NonNull TextView tvCouponTip, @NonNull TextView tvCouponTitle, @NonNull TextView tvCurrent, @NonNull TextView tvCurrentTitle, @NonNull TextView tvDurationTitle, @NonNull TextView tvEarnCalc, @NonNull TextView tvEndDate, @NonNull TextView tvFlexibleTip, @NonNull TextView tvIntetset, @NonNull TextView tvIntetsetTitle, @NonNull TextView tvKYC, @NonNull TextView tvNewUserProductTip, @NonNull TextView tvPayDate, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTitle, @NonNull TextView tvQuota, @NonNull TextView tvQuotaTitle, @NonNull TextView tvRedeemTierRateTitle, @NonNull TextView tvRedemptionDate, @NonNull TextView tvSubscribeDate, @NonNull TextView tvTierRateTitle, @NonNull TextView tvTitleCoin, @NonNull TextView tvValueDate) {
        // Assignments only; no view is read or modified, so constructing a binding has no effect
        // on the views themselves.
        this.rootView = rootView;
        this.amountAllBtn = amountAllBtn;
        this.amountErrorMessage = amountErrorMessage;
        this.amountInput = amountInput;
        this.amountInputContainer = amountInputContainer;
        this.amountUnit = amountUnit;
        this.autoSubscribe = autoSubscribe;
        this.btnSubscribe = btnSubscribe;
        this.cbAgreement = cbAgreement;
        this.groupFlexDate = groupFlexDate;
        this.groupFlexiMax = groupFlexiMax;
        this.groupFlexible = groupFlexible;
        this.ibBack = ibBack;
        this.inputLine = inputLine;
        this.ivCouponArrow = ivCouponArrow;
        this.ivIcon = ivIcon;
        this.layoutAgreement = layoutAgreement;
        this.layoutBottom = layoutBottom;
        this.layoutCoupon = layoutCoupon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line5 = line5;
        this.listItem = listItem;
        this.listRedeemRate = listRedeemRate;
        this.redeemTierRateView = redeemTierRateView;
        this.round1 = round1;
        this.round2 = round2;
        this.round3 = round3;
        this.round4 = round4;
        this.round5 = round5;
        this.round6 = round6;
        this.scrollView = scrollView;
        this.stepView = stepView;
        this.tvAgreement = tvAgreement;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAutoSubscribe = tvAutoSubscribe;
        this.tvAvaliable = tvAvaliable;
        this.tvBuyAmount = tvBuyAmount;
        this.tvCountDown = tvCountDown;
        this.tvCoupon = tvCoupon;
        this.tvCouponTip = tvCouponTip;
        this.tvCouponTitle = tvCouponTitle;
        this.tvCurrent = tvCurrent;
        this.tvCurrentTitle = tvCurrentTitle;
        this.tvDurationTitle = tvDurationTitle;
        this.tvEarnCalc = tvEarnCalc;
        this.tvEndDate = tvEndDate;
        this.tvFlexibleTip = tvFlexibleTip;
        this.tvIntetset = tvIntetset;
        this.tvIntetsetTitle = tvIntetsetTitle;
        this.tvKYC = tvKYC;
        this.tvNewUserProductTip = tvNewUserProductTip;
        this.tvPayDate = tvPayDate;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTitle = tvPeriodTitle;
        this.tvQuota = tvQuota;
        this.tvQuotaTitle = tvQuotaTitle;
        this.tvRedeemTierRateTitle = tvRedeemTierRateTitle;
        this.tvRedemptionDate = tvRedemptionDate;
        this.tvSubscribeDate = tvSubscribeDate;
        this.tvTierRateTitle = tvTierRateTitle;
        this.tvTitleCoin = tvTitleCoin;
        this.tvValueDate = tvValueDate;
    }

    /**
     * Returns the same ConstraintLayout on every call. Adding it to a window or parent is up to
     * the caller, unless inflate was asked to attach it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attach set to false. The root is therefore built without a
     * parent to resolve its layout_ attributes against, and the caller must place the returned
     * root somewhere, for example as content, before it appears.
     */
    @NonNull
    public static SpotEarnSubscribeControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself. This way the view
     * handed to bind is the inflated layout root, not the parent that LayoutInflater would return
     * when attaching.
     */
    @NonNull
    public static SpotEarnSubscribeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even though attachment is false lets the inflater build layout params for
        // the root from the parent's type. A later addView then uses those params.
        View root = inflater.inflate(R.layout.spot_earn_subscribe_controller, parent, false);
        // Precondition: attachToParent true requires a non-null parent, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. The lookups search only under root, so attaching
        // first does not change which views are found.
        return bind(root);
    }

    /**
     * Resolves every required child under rootView by id, in field order, and builds the binding
     * only when all 63 are present. findChildViewById searches the views below rootView, not
     * rootView itself, and returns null when none of them carries the id. Each null jumps out of
     * the labeled block to the throw at the end.
     */
    @NonNull
    public static SpotEarnSubscribeControllerBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value, the id that failed, is
        // still in scope for the error message after a break.
        int id;
        // Label for the block below; every break missingId skips the constructor call and lands on
        // the throw. The label has the same spelling as the String local declared after the block.
        // Java allows this because labels and variables live in separate namespaces.
        missingId:
        {
            // id is updated before each lookup, not after, so at any break it names the view just
            // searched for. Because lookups run in field order, the first absent view in that
            // order is the one reported, even if others are also absent.
            id = R.id.amount_all_btn;
            AppCompatButton amountAllBtn = ViewBindings.findChildViewById(rootView, id);
            // The null check is the only failure test per view. Found views stay in locals until
            // the constructor call, so when a later lookup fails no binding object exists and
            // nothing is stored.
            if (amountAllBtn == null) {
                break missingId;
            }

            id = R.id.amount_error_message;
            TextView amountErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (amountErrorMessage == null) {
                break missingId;
            }

            id = R.id.amount_input;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.amount_input_container;
            LinearLayout amountInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountInputContainer == null) {
                break missingId;
            }

            id = R.id.amount_unit;
            TextView amountUnit = ViewBindings.findChildViewById(rootView, id);
            if (amountUnit == null) {
                break missingId;
            }

            id = R.id.auto_subscribe;
            // BasicSwitchView, and LoadingButton in the next lookup, come from the imported design
            // package. The assignment casts the found view to the declared type, so the layout
            // must use these classes or subclasses at these ids, or a ClassCastException is thrown
            // here.
            BasicSwitchView autoSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (autoSubscribe == null) {
                break missingId;
            }

            id = R.id.btn_subscribe;
            LoadingButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.group_flex_date;
            // Group is a ConstraintLayout helper that sits in the view tree like any other child,
            // so it is found by the same search and gets the same null check.
            Group groupFlexDate = ViewBindings.findChildViewById(rootView, id);
            if (groupFlexDate == null) {
                break missingId;
            }

            id = R.id.group_flexi_max;
            Group groupFlexiMax = ViewBindings.findChildViewById(rootView, id);
            if (groupFlexiMax == null) {
                break missingId;
            }

            id = R.id.group_flexible;
            Group groupFlexible = ViewBindings.findChildViewById(rootView, id);
            if (groupFlexible == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.input_line;
            // Declared as plain View, so any view class at input_line passes; only its presence is
            // checked.
            View inputLine = ViewBindings.findChildViewById(rootView, id);
            if (inputLine == null) {
                break missingId;
            }

            id = R.id.iv_coupon_arrow;
            ImageView ivCouponArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponArrow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_agreement;
            ConstraintLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgreement == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_coupon;
            ConstraintLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoupon == null) {
                break missingId;
            }

            // line1, line2, line3 and line5, and round1 through round6 further on, are likewise
            // plain View. Only their presence is checked, never their class.
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.list_item;
            RecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
            if (listItem == null) {
                break missingId;
            }

            id = R.id.list_redeem_rate;
            RecyclerView listRedeemRate = ViewBindings.findChildViewById(rootView, id);
            if (listRedeemRate == null) {
                break missingId;
            }

            id = R.id.redeem_tier_rate_view;
            // Custom view from the app's widget package. If a layout places a different class at
            // redeem_tier_rate_view, it still compiles but throws ClassCastException at this
            // assignment.
            EarnTierRateView redeemTierRateView = ViewBindings.findChildViewById(rootView, id);
            if (redeemTierRateView == null) {
                break missingId;
            }

            id = R.id.round1;
            View round1 = ViewBindings.findChildViewById(rootView, id);
            if (round1 == null) {
                break missingId;
            }

            id = R.id.round2;
            View round2 = ViewBindings.findChildViewById(rootView, id);
            if (round2 == null) {
                break missingId;
            }

            id = R.id.round3;
            View round3 = ViewBindings.findChildViewById(rootView, id);
            if (round3 == null) {
                break missingId;
            }

            id = R.id.round4;
            View round4 = ViewBindings.findChildViewById(rootView, id);
            if (round4 == null) {
                break missingId;
            }

            id = R.id.round5;
            View round5 = ViewBindings.findChildViewById(rootView, id);
            if (round5 == null) {
                break missingId;
            }

            id = R.id.round6;
            View round6 = ViewBindings.findChildViewById(rootView, id);
            if (round6 == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.step_view;
            StepView stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_amount_title;
            TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountTitle == null) {
                break missingId;
            }

            id = R.id.tv_auto_subscribe;
            TextView tvAutoSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_avaliable;
            TextView tvAvaliable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvaliable == null) {
                break missingId;
            }

            id = R.id.tv_buy_amount;
            TextView tvBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAmount == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_coupon_tip;
            TextView tvCouponTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTip == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_current;
            TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_current_title;
            TextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTitle == null) {
                break missingId;
            }

            id = R.id.tv_duration_title;
            TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationTitle == null) {
                break missingId;
            }

            id = R.id.tv_earn_calc;
            TextView tvEarnCalc = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnCalc == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_flexible_tip;
            TextView tvFlexibleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexibleTip == null) {
                break missingId;
            }

            id = R.id.tv_intetset;
            TextView tvIntetset = ViewBindings.findChildViewById(rootView, id);
            if (tvIntetset == null) {
                break missingId;
            }

            id = R.id.tv_intetset_title;
            TextView tvIntetsetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntetsetTitle == null) {
                break missingId;
            }

            // Worked case: if tv_kyc were the only absent id, the 50 lookups before it succeed and
            // this one breaks with id equal to R.id.tv_kyc. The message then carries that entry's
            // resource name.
            id = R.id.tv_kyc;
            TextView tvKYC = ViewBindings.findChildViewById(rootView, id);
            if (tvKYC == null) {
                break missingId;
            }

            id = R.id.tv_new_user_product_tip;
            TextView tvNewUserProductTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNewUserProductTip == null) {
                break missingId;
            }

            id = R.id.tv_pay_date;
            TextView tvPayDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPayDate == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_period_title;
            TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTitle == null) {
                break missingId;
            }

            id = R.id.tv_quota;
            TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
            if (tvQuota == null) {
                break missingId;
            }

            id = R.id.tv_quota_title;
            TextView tvQuotaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuotaTitle == null) {
                break missingId;
            }

            id = R.id.tv_redeem_tier_rate_title;
            TextView tvRedeemTierRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemTierRateTitle == null) {
                break missingId;
            }

            id = R.id.tv_redemption_date;
            TextView tvRedemptionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvRedemptionDate == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_date;
            TextView tvSubscribeDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeDate == null) {
                break missingId;
            }

            id = R.id.tv_tier_rate_title;
            TextView tvTierRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTierRateTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_coin;
            TextView tvTitleCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCoin == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means all 63 ids resolved to
            // non-null views of the declared types.
            id = R.id.tv_value_date;
            TextView tvValueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvValueDate == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after every child was found, so a
            // wrong root type is reported as ClassCastException rather than as a missing id.
            // Arguments are passed in field order, matching the constructor's parameter list one
            // for one.
            return new SpotEarnSubscribeControllerBinding((ConstraintLayout) rootView, amountAllBtn, amountErrorMessage, amountInput, amountInputContainer, amountUnit, autoSubscribe, btnSubscribe, cbAgreement, groupFlexDate, groupFlexiMax, groupFlexible, ibBack, inputLine, ivCouponArrow, ivIcon, layoutAgreement, layoutBottom, layoutCoupon, line1, line2, line3, line5, listItem, listRedeemRate, redeemTierRateView, round1, round2, round3, round4, round5, round6, scrollView, stepView, tvAgreement, tvAmountTitle, tvAutoSubscribe, tvAvaliable, tvBuyAmount, tvCountDown, tvCoupon, tvCouponTip, tvCouponTitle, tvCurrent, tvCurrentTitle, tvDurationTitle, tvEarnCalc, tvEndDate, tvFlexibleTip, tvIntetset, tvIntetsetTitle, tvKYC, tvNewUserProductTip, tvPayDate, tvPeriod, tvPeriodTitle, tvQuota, tvQuotaTitle, tvRedeemTierRateTitle, tvRedemptionDate, tvSubscribeDate, tvTierRateTitle, tvTitleCoin, tvValueDate);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:type/entry, and it throws Resources.NotFoundException itself if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException instead of returning null keeps the @NonNull result of
        // bind, and of both inflate overloads that call it, true on every path that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
