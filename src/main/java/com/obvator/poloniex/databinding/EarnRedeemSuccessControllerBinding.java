/*
 * Collects the views of the earn_redeem_success_controller layout into final fields. Besides text
 * views and buttons, these include an EarnSuccessRecommendView, a Lottie animation view and a
 * LoadingButton. A caller gets an instance from inflate, which inflates the layout and passes its
 * root to bind, or from bind itself. bind resolves the nine child ids in a fixed order and throws
 * a NullPointerException that names the first id it cannot find, so a returned binding never holds
 * a null view.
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
import com.velrivex.design.view.LoadingButton;

import com.obvator.poloniex.R;

public final class EarnRedeemSuccessControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EarnSuccessRecommendView recommendView;

    @NonNull
    public final TextView tvRedeemAmount;

    @NonNull
    public final TextView tvReceivedAmount;

    @NonNull
    public final TextView tvRedeemTime;

    @NonNull
    public final TextView tvReceivedTime;

    @NonNull
    public final Button btnMore;

    /**
     * Bound as a LottieAnimationView from iv_success. A plain ImageView under that id would make
     * the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivSuccess;

    @NonNull
    public final ImageView ivClose;

    /**
     * Must resolve to a LoadingButton or a subclass for the same reason. A plain Button under
     * btn_assets would fail the assignment.
     */
    @NonNull
    public final LoadingButton btnAssets;

    /**
     * The parameter order matches the lookups in bind. The four time and amount text views share a
     * type, so swapping two of them here would still compile but bind the fields to the wrong
     * views.
     */
    private EarnRedeemSuccessControllerBinding(@NonNull LinearLayout rootView, @NonNull EarnSuccessRecommendView recommendView, @NonNull TextView tvRedeemAmount, @NonNull TextView tvReceivedAmount, @NonNull TextView tvRedeemTime, @NonNull TextView tvReceivedTime, @NonNull Button btnMore, @NonNull LottieAnimationView ivSuccess, @NonNull ImageView ivClose, @NonNull LoadingButton btnAssets) {
        this.rootView = rootView;
        this.recommendView = recommendView;
        this.tvRedeemAmount = tvRedeemAmount;
        this.tvReceivedAmount = tvReceivedAmount;
        this.tvRedeemTime = tvRedeemTime;
        this.tvReceivedTime = tvReceivedTime;
        this.btnMore = btnMore;
        this.ivSuccess = ivSuccess;
        this.ivClose = ivClose;
        this.btnAssets = btnAssets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarnRedeemSuccessControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout root rather than parent, which bind
     * needs in order to cast it to LinearLayout. Attaching happens afterwards through addView, so
     * parent must then be non-null.
     */
    @NonNull
    public static EarnRedeemSuccessControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.earn_redeem_success_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarnRedeemSuccessControllerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the failing id. Example:
        // if recommend_view is found but tv_redeem_amount is not, the exception names
        // tv_redeem_amount and no later id is searched.
        missingId:
        {
            id = R.id.recommend_view;
            EarnSuccessRecommendView recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) {
                break missingId;
            }

            id = R.id.tv_redeem_amount;
            TextView tvRedeemAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemAmount == null) {
                break missingId;
            }

            id = R.id.tv_received_amount;
            TextView tvReceivedAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvReceivedAmount == null) {
                break missingId;
            }

            id = R.id.tv_redeem_time;
            TextView tvRedeemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemTime == null) {
                break missingId;
            }

            id = R.id.tv_received_time;
            TextView tvReceivedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceivedTime == null) {
                break missingId;
            }

            id = R.id.btn_more;
            Button btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.iv_success;
            LottieAnimationView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.btn_assets;
            LoadingButton btnAssets = ViewBindings.findChildViewById(rootView, id);
            if (btnAssets == null) {
                break missingId;
            }

            // Runs only when all nine lookups succeeded. The cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new EarnRedeemSuccessControllerBinding((LinearLayout) rootView, recommendView, tvRedeemAmount, tvReceivedAmount, tvRedeemTime, tvReceivedTime, btnMore, ivSuccess, ivClose, btnAssets);
        }
        // getResourceName turns the int id into a name such as com.obvator.poloniex:id/btn_assets
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
