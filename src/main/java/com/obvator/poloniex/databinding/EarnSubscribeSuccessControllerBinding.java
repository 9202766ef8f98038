/*
 * Holds final references to the views of the earn_subscribe_success_controller layout, among them
 * a LottieAnimationView, two Buttons and an EarnSuccessRecommendView. inflate builds the layout
 * and delegates to bind. bind searches for the eight child ids in declaration order and throws a
 * NullPointerException naming the first one that is missing. Every field is assigned once in the
 * private constructor, so the binding stays tied to the one view tree it was built from.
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
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.widget.EarnSuccessRecommendView;

import com.obvator.poloniex.R;

public final class EarnSubscribeSuccessControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LottieAnimationView ivSuccess;

    @NonNull
    public final TextView tvSuccess;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvAmount;

    /**
     * btnOrder and btnSubscribe are both Buttons. bind fills them from btn_order and btn_subscribe
     * in turn, and the constructor relies on that argument order to keep them apart.
     */
    @NonNull
    public final Button btnOrder;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final EarnSuccessRecommendView recommendView;

    private EarnSubscribeSuccessControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LottieAnimationView ivSuccess, @NonNull TextView tvSuccess, @NonNull TextView tvTip, @NonNull TextView tvAmount, @NonNull Button btnOrder, @NonNull Button btnSubscribe, @NonNull EarnSuccessRecommendView recommendView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSuccess = ivSuccess;
        this.tvSuccess = tvSuccess;
        this.tvTip = tvTip;
        this.tvAmount = tvAmount;
        this.btnOrder = btnOrder;
        this.btnSubscribe = btnSubscribe;
        this.recommendView = recommendView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout_ attributes on the layout root are not applied as layout params. Pass
     * a parent to the other overload when they matter.
     */
    @NonNull
    public static EarnSubscribeSuccessControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the return value as the layout root. addView runs only when
     * attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static EarnSubscribeSuccessControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.earn_subscribe_success_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarnSubscribeSuccessControllerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first absent id. If tv_tip and btn_order are both missing, only
        // tv_tip is reported, since it is checked earlier.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_success;
            LottieAnimationView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.tv_success;
            TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccess == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.btn_order;
            Button btnOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnOrder == null) {
                break missingId;
            }

            id = R.id.btn_subscribe;
            Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.recommend_view;
            EarnSuccessRecommendView recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) {
                break missingId;
            }

            // Only reached with all eight views present. The cast requires the layout root to be a
            // LinearLayout and otherwise throws ClassCastException.
            return new EarnSubscribeSuccessControllerBinding((LinearLayout) rootView, ivClose, ivSuccess, tvSuccess, tvTip, tvAmount, btnOrder, btnSubscribe, recommendView);
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
