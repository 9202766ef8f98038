/*
 * Holds direct references to thirty-five children of R.layout.fragment_earn_asset_details, found
 * once by id, so screen code can set text, icons, visibility and click handlers without further
 * lookups. Construction runs one way: an inflate overload builds the view tree and passes it to
 * bind. bind looks up every child in a fixed order and hands them, with the root cast to
 * LinearLayout, to the private constructor. A single absent id aborts binding with an exception
 * naming that id, so no instance ever holds a null field.
 */
package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.spotearn.R;
import android.view.View;

public final class FragmentEarnAssetDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires;
     * every other view is a public final field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the AppCompat Toolbar, which is unrelated to the platform Toolbar class, so the
     * layout must use the AppCompat widget at this id or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * SwitchCompat and the platform Switch both extend CompoundButton but neither extends the
     * other, so only a SwitchCompat or a subclass of it can sit at auto_subscribe_switch.
     */
    @NonNull
    public final SwitchCompat autoSubscribeSwitch;

    @NonNull
    public final ImageView tickerIcon;

    @NonNull
    public final TextView assetName;

    @NonNull
    public final TextView currentRate;

    @NonNull
    public final TextView dailyInterest;

    @NonNull
    public final TextView rateRising;

    @NonNull
    public final ImageView rateArrow;

    @NonNull
    public final LinearLayout risingRateLayout;

    @NonNull
    public final TextView subscribeAmountTitle;

    @NonNull
    public final TextView subscribeAmount;

    @NonNull
    public final TextView todayAmount;

    @NonNull
    public final TextView subscribeTime;

    @NonNull
    public final TextView interestEndTime;

    @NonNull
    public final TextView periodDays;

    @NonNull
    public final TextView redeemingAmount;

    @NonNull
    public final TextView redeemTime;

    /**
     * Container fields such as this one, flexiMaxLayout and autoSubscribeLayout are typed as
     * LinearLayout, so a different container at that id fails with ClassCastException in bind
     * rather than with the missing-id error.
     */
    @NonNull
    public final LinearLayout fixedProductLayout;

    @NonNull
    public final LinearLayout flexiMaxLayout;

    @NonNull
    public final TextView flexiMaxInterestTitle;

    @NonNull
    public final TextView flexiMaxHoldAmount;

    @NonNull
    public final TextView flexiMaxAccruedInterest;

    @NonNull
    public final TextView flexiMaxInterest;

    @NonNull
    public final TextView flexiMaxRedeemingAmount;

    @NonNull
    public final TextView flexiMaxLockedDays;

    @NonNull
    public final LinearLayout autoSubscribeLayout;

    /**
     * Typed as plain View, so any widget at redeem_enabled_view binds, and callers get only
     * generic View operations without a further cast.
     */
    @NonNull
    public final View redeemEnabledView;

    @NonNull
    public final View redeemDisabledView;

    @NonNull
    public final TextView redeemEnabledInfo;

    @NonNull
    public final TextView redeemDisabledInfo;

    /**
     * The lookup result is only cast to Button, so any Button subclass at this id is accepted.
     */
    @NonNull
    public final Button redeemButton;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final Button understandButton;

    @NonNull
    public final LinearLayout estApyLayout;

    @NonNull
    public final LinearLayout autoBuy;

    /**
     * Private so that bind is its only caller; the arguments arrive in the order bind finds them
     * and are stored unchanged.
     */
    private FragmentEarnAssetDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwitchCompat autoSubscribeSwitch, @NonNull ImageView tickerIcon, @NonNull TextView assetName, @NonNull TextView currentRate, @NonNull TextView dailyInterest, @NonNull TextView rateRising, @NonNull ImageView rateArrow, @NonNull LinearLayout risingRateLayout, @NonNull TextView subscribeAmountTitle, @NonNull TextView subscribeAmount, @NonNull TextView todayAmount, @NonNull TextView subscribeTime, @NonNull TextView interestEndTime, @NonNull TextView periodDays, @NonNull TextView redeemingAmount, @NonNull TextView redeemTime, @NonNull LinearLayout fixedProductLayout, @NonNull LinearLayout flexiMaxLayout, @NonNull TextView flexiMaxInterestTitle, @NonNull TextView flexiMaxHoldAmount, @NonNull TextView flexiMaxAccruedInterest, @NonNull TextView flexiMaxInterest, @NonNull TextView flexiMaxRedeemingAmount, @NonNull TextView flexiMaxLockedDays, @NonNull LinearLayout autoSubscribeLayout, @NonNull View redeemEnabledView, @NonNull View redeemDisabledView, @NonNull TextView redeemEnabledInfo, @NonNull TextView redeemDisabledInfo, @NonNull Button redeemButton, @NonNull Button subscribeButton, @NonNull Button understandButton, @NonNull LinearLayout estApyLayout, @NonNull LinearLayout autoBuy) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.autoSubscribeSwitch = autoSubscribeSwitch;
        this.tickerIcon = tickerIcon;
        this.assetName = assetName;
        this.currentRate = currentRate;
        this.dailyInterest = dailyInterest;
        this.rateRising = rateRising;
        this.rateArrow = rateArrow;
        this.risingRateLayout = risingRateLayout;
        this.subscribeAmountTitle = subscribeAmountTitle;
        this.subscribeAmount = subscribeAmount;
        this.todayAmount = todayAmount;
        this.subscribeTime = subscribeTime;
        this.interestEndTime = interestEndTime;
        this.periodDays = periodDays;
        this.redeemingAmount = redeemingAmount;
        this.redeemTime = redeemTime;
        this.fixedProductLayout = fixedProductLayout;
        this.flexiMaxLayout = flexiMaxLayout;
        this.flexiMaxInterestTitle = flexiMaxInterestTitle;
        this.flexiMaxHoldAmount = flexiMaxHoldAmount;
        this.flexiMaxAccruedInterest = flexiMaxAccruedInterest;
        this.flexiMaxInterest = flexiMaxInterest;
        this.flexiMaxRedeemingAmount = flexiMaxRedeemingAmount;
        this.flexiMaxLockedDays = flexiMaxLockedDays;
        this.autoSubscribeLayout = autoSubscribeLayout;
        this.redeemEnabledView = redeemEnabledView;
        this.redeemDisabledView = redeemDisabledView;
        this.redeemEnabledInfo = redeemEnabledInfo;
        this.redeemDisabledInfo = redeemDisabledInfo;
        this.redeemButton = redeemButton;
        this.subscribeButton = subscribeButton;
        this.understandButton = understandButton;
        this.estApyLayout = estApyLayout;
        this.autoBuy = autoBuy;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the
     * root's own methods.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until something
     * attaches it.
     */
    @NonNull
    public static FragmentEarnAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEarnAssetDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false to the inflater; when attachment is requested
        // the root is added afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_earn_asset_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, for example a fragment's existing view. The root must be
     * a LinearLayout, and it must contain every id below with a view of the declared type.
     */
    @NonNull
    public static FragmentEarnAssetDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Java labeled block: each failed lookup breaks out of it, and control falls through to
        // the exception path after it; only a complete match reaches the return inside.
        missingId:
        {
            // Lookups run in this fixed order and the first absent id stops the block; for
            // example, if both toolbar and redeem_button are missing, the exception names toolbar
            // because its check runs first.
            id = R.id.toolbar;
            // findChildViewById searches the root's children and their descendants for the id, and
            // returns null when none matches.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.auto_subscribe_switch;
            SwitchCompat autoSubscribeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSubscribeSwitch == null) {
                break missingId;
            }

            id = R.id.ticker_icon;
            ImageView tickerIcon = ViewBindings.findChildViewById(rootView, id);
            if (tickerIcon == null) {
                break missingId;
            }

            id = R.id.asset_name;
            TextView assetName = ViewBindings.findChildViewById(rootView, id);
            if (assetName == null) {
                break missingId;
            }

            id = R.id.current_rate;
            TextView currentRate = ViewBindings.findChildViewById(rootView, id);
            if (currentRate == null) {
                break missingId;
            }

            id = R.id.daily_interest;
            TextView dailyInterest = ViewBindings.findChildViewById(rootView, id);
            if (dailyInterest == null) {
                break missingId;
            }

            id = R.id.rate_rising;
            TextView rateRising = ViewBindings.findChildViewById(rootView, id);
            if (rateRising == null) {
                break missingId;
            }

            id = R.id.rate_arrow;
            ImageView rateArrow = ViewBindings.findChildViewById(rootView, id);
            if (rateArrow == null) {
                break missingId;
            }

            id = R.id.rising_rate_layout;
            LinearLayout risingRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (risingRateLayout == null) {
                break missingId;
            }

            id = R.id.subscribe_amount_title;
            TextView subscribeAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (subscribeAmountTitle == null) {
                break missingId;
            }

            id = R.id.subscribe_amount;
            TextView subscribeAmount = ViewBindings.findChildViewById(rootView, id);
            if (subscribeAmount == null) {
                break missingId;
            }

            id = R.id.today_amount;
            TextView todayAmount = ViewBindings.findChildViewById(rootView, id);
            if (todayAmount == null) {
                break missingId;
            }

            id = R.id.subscribe_time;
            TextView subscribeTime = ViewBindings.findChildViewById(rootView, id);
            if (subscribeTime == null) {
                break missingId;
            }

            id = R.id.interest_end_time;
            TextView interestEndTime = ViewBindings.findChildViewById(rootView, id);
            if (interestEndTime == null) {
                break missingId;
            }

            id = R.id.period_days;
            TextView periodDays = ViewBindings.findChildViewById(rootView, id);
            if (periodDays == null) {
                break missingId;
            }

            id = R.id.redeeming_amount;
            TextView redeemingAmount = ViewBindings.findChildViewById(rootView, id);
            if (redeemingAmount == null) {
                break missingId;
            }

            id = R.id.redeem_time;
            TextView redeemTime = ViewBindings.findChildViewById(rootView, id);
            if (redeemTime == null) {
                break missingId;
            }

            // From here to auto_buy the same rule holds for each id: the layout must contain it,
            // even when that section of the screen is hidden in use.
            id = R.id.fixed_product_layout;
            LinearLayout fixedProductLayout = ViewBindings.findChildViewById(rootView, id);
            if (fixedProductLayout == null) {
                break missingId;
            }

            id = R.id.flexi_max_layout;
            LinearLayout flexiMaxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxLayout == null) {
                break missingId;
            }

            id = R.id.flexi_max_interest_title;
            TextView flexiMaxInterestTitle = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxInterestTitle == null) {
                break missingId;
            }

            id = R.id.flexi_max_hold_amount;
            TextView flexiMaxHoldAmount = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxHoldAmount == null) {
                break missingId;
            }

            id = R.id.flexi_max_accrued_interest;
            TextView flexiMaxAccruedInterest = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxAccruedInterest == null) {
                break missingId;
            }

            id = R.id.flexi_max_interest;
            TextView flexiMaxInterest = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxInterest == null) {
                break missingId;
            }

            id = R.id.flexi_max_redeeming_amount;
            TextView flexiMaxRedeemingAmount = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxRedeemingAmount == null) {
                break missingId;
            }

            id = R.id.flexi_max_locked_days;
            TextView flexiMaxLockedDays = ViewBindings.findChildViewById(rootView, id);
            if (flexiMaxLockedDays == null) {
                break missingId;
            }

            id = R.id.auto_subscribe_layout;
            LinearLayout autoSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoSubscribeLayout == null) {
                break missingId;
            }

            // Found with the same generic lookup but assigned to View, so this check tests only
            // presence and never the widget type.
            id = R.id.redeem_enabled_view;
            View redeemEnabledView = ViewBindings.findChildViewById(rootView, id);
            if (redeemEnabledView == null) {
                break missingId;
            }

            id = R.id.redeem_disabled_view;
            View redeemDisabledView = ViewBindings.findChildViewById(rootView, id);
            if (redeemDisabledView == null) {
                break missingId;
            }

            id = R.id.redeem_enabled_info;
            TextView redeemEnabledInfo = ViewBindings.findChildViewById(rootView, id);
            if (redeemEnabledInfo == null) {
                break missingId;
            }

            id = R.id.redeem_disabled_info;
            TextView redeemDisabledInfo = ViewBindings.findChildViewById(rootView, id);
            if (redeemDisabledInfo == null) {
                break missingId;
            }

            id = R.id.redeem_button;
            Button redeemButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemButton == null) {
                break missingId;
            }

            id = R.id.subscribe_button;
            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.understand_button;
            Button understandButton = ViewBindings.findChildViewById(rootView, id);
            if (understandButton == null) {
                break missingId;
            }

            id = R.id.est_apy_layout;
            LinearLayout estApyLayout = ViewBindings.findChildViewById(rootView, id);
            if (estApyLayout == null) {
                break missingId;
            }

            // auto_buy is the last lookup, so by the time it succeeds all thirty-five views are
            // known to be non-null.
            id = R.id.auto_buy;
            LinearLayout autoBuy = ViewBindings.findChildViewById(rootView, id);
            if (autoBuy == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after all children are found; a layout whose
            // root is another type throws ClassCastException here, not the missing-id error.
            return new FragmentEarnAssetDetailsBinding((LinearLayout) rootView, toolbar, autoSubscribeSwitch, tickerIcon, assetName, currentRate, dailyInterest, rateRising, rateArrow, risingRateLayout, subscribeAmountTitle, subscribeAmount, todayAmount, subscribeTime, interestEndTime, periodDays, redeemingAmount, redeemTime, fixedProductLayout, flexiMaxLayout, flexiMaxInterestTitle, flexiMaxHoldAmount, flexiMaxAccruedInterest, flexiMaxInterest, flexiMaxRedeemingAmount, flexiMaxLockedDays, autoSubscribeLayout, redeemEnabledView, redeemDisabledView, redeemEnabledInfo, redeemDisabledInfo, redeemButton, subscribeButton, understandButton, estApyLayout, autoBuy);
        }
        // Reached only through a break, with id still holding the value of the lookup that failed;
        // getResourceName returns the package:type/entry form, for example one ending in
        // id/auto_buy.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses NullPointerException to signal an incomplete layout, so the failure names the id
        // instead of surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
