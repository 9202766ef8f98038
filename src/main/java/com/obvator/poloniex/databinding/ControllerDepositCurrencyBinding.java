/*
 * Binds the controller_deposit_currency layout, whose root is a LinearLayout, to forty final
 * fields, one per required child view, plus the private root. Both inflate overloads inflate the
 * layout without letting the inflater attach it, add it to the parent only on request, and then
 * pass the root to bind. bind resolves the ids one at a time in field order. The first id that
 * cannot be found ends the labeled block and is reported by resource name in a
 * NullPointerException, so no instance is ever built with a null field. Callers then read views
 * straight from the fields and the root from getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ControllerDepositCurrencyBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a LinearLayout, and it is the very view bind was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNetworkName;

    /**
     * clNetworkContent and clNetwork are separate ConstraintLayouts under cl_network_content and
     * cl_network. Both are required.
     */
    @NonNull
    public final ConstraintLayout clNetworkContent;

    /**
     * Declared as android.widget.ProgressBar, while the other two deposit bindings here type the
     * view under the same loading_view id as ContentLoadingProgressBar. Code shared across these
     * screens cannot assume one type.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final ConstraintLayout clInfo;

    /**
     * titleBar is a ConstraintLayout looked up by title_bar. bind rejects a layout without it like
     * any other missing view.
     */
    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout clNetwork;

    @NonNull
    public final Button btSaveImage;

    /**
     * ivQrcode and qrcodeView are separate ImageViews under iv_qrcode and qrcode_view. Both are
     * required, so keep both ids in the layout when changing either.
     */
    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final TextView tvAddress;

    /**
     * ivCopyAddress (an ImageView) and btCopyAddress (a Button) are two distinct required views.
     * bind fails if either id is missing.
     */
    @NonNull
    public final ImageView ivCopyAddress;

    @NonNull
    public final Button btCopyAddress;

    @NonNull
    public final ConstraintLayout clTips;

    @NonNull
    public final ImageView ivNetworkArrow;

    @NonNull
    public final TextView tvReload;

    @NonNull
    public final TextView tvChangeNetwork;

    /**
     * tvMinRechargeAmount and minRechargeAmount are distinct TextViews under
     * tv_min_recharge_amount and min_recharge_amount. Mixing them up in calling code still
     * compiles but updates the other view.
     */
    @NonNull
    public final TextView tvMinRechargeAmount;

    @NonNull
    public final TextView minRechargeAmount;

    @NonNull
    public final TextView tvDepositArriveTime;

    @NonNull
    public final TextView tvWithdrawArriveTime;

    @NonNull
    public final TextView tvDisable;

    /**
     * ivErrorState, tvErrorTips and tvFailedLoad are three independent required views; the layout
     * must keep every one of their ids.
     */
    @NonNull
    public final ImageView ivErrorState;

    @NonNull
    public final TextView tvErrorTips;

    @NonNull
    public final TextView tvFailedLoad;

    @NonNull
    public final Button btShareAddress;

    /**
     * tvFutureInfo and futureInfo are likewise two TextViews with different ids, tv_future_info
     * and future_info, and a swap between them compiles silently.
     */
    @NonNull
    public final TextView tvFutureInfo;

    @NonNull
    public final TextView futureInfo;

    @NonNull
    public final ConstraintLayout clQrcodeContainer;

    /**
     * Uses the same id name, cl_error_container, as the address book binding. Lookups search only
     * below this root, so each binding gets its own view.
     */
    @NonNull
    public final ConstraintLayout clErrorContainer;

    @NonNull
    public final ImageView qrcodeView;

    /**
     * llNotSubscribed, llSubscribed and netNotSubscribed are three LinearLayouts with different
     * ids (ll_not_subscribed, ll_subscribed, net_not_subscribed). All three must be present for
     * bind to succeed.
     */
    @NonNull
    public final LinearLayout llNotSubscribed;

    @NonNull
    public final LinearLayout llSubscribed;

    @NonNull
    public final LinearLayout netNotSubscribed;

    @NonNull
    public final LinearLayout llBlockchain;

    /**
     * A second ProgressBar besides loadingView, under its own id pb_refresh_address, so the two
     * can be shown or hidden separately.
     */
    @NonNull
    public final ProgressBar pbRefreshAddress;

    @NonNull
    public final TextView tvRefreshAddress;

    @NonNull
    public final Button btSubscribe;

    /**
     * The last field, and also the last id bind checks.
     */
    @NonNull
    public final TextView tvAnnouncementContent;

    /**
     * Forty-one parameters: the root first, then the views in field order. Only bind calls it.
     * Many neighbouring parameters share a type, such as the runs of TextViews, so a misordered
     * argument compiles but binds the wrong view.
     */
    private ControllerDepositCurrencyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNetworkName, @NonNull ConstraintLayout clNetworkContent, @NonNull ProgressBar loadingView, @NonNull LinearLayout llBottomContainer, @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout titleBar, @NonNull ImageView ivBack, @NonNull ConstraintLayout clNetwork, @NonNull Button btSaveImage, @NonNull ImageView ivQrcode, @NonNull TextView tvAddress, @NonNull ImageView ivCopyAddress, @NonNull Button btCopyAddress, @NonNull ConstraintLayout clTips, @NonNull ImageView ivNetworkArrow, @NonNull TextView tvReload, @NonNull TextView tvChangeNetwork, @NonNull TextView tvMinRechargeAmount, @NonNull TextView minRechargeAmount, @NonNull TextView tvDepositArriveTime, @NonNull TextView tvWithdrawArriveTime, @NonNull TextView tvDisable, @NonNull ImageView ivErrorState, @NonNull TextView tvErrorTips, @NonNull TextView tvFailedLoad, @NonNull Button btShareAddress, @NonNull TextView tvFutureInfo, @NonNull TextView futureInfo, @NonNull ConstraintLayout clQrcodeContainer, @NonNull ConstraintLayout clErrorContainer, @NonNull ImageView qrcodeView, @NonNull LinearLayout llNotSubscribed, @NonNull LinearLayout llSubscribed, @NonNull LinearLayout netNotSubscribed, @NonNull LinearLayout llBlockchain, @NonNull ProgressBar pbRefreshAddress, @NonNull TextView tvRefreshAddress, @NonNull Button btSubscribe, @NonNull TextView tvAnnouncementContent) {
        this.rootView = rootView;
        this.tvNetworkName = tvNetworkName;
        this.clNetworkContent = clNetworkContent;
        this.loadingView = loadingView;
        this.llBottomContainer = llBottomContainer;
        this.clAddress = clAddress;
        this.clInfo = clInfo;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.clNetwork = clNetwork;
        this.btSaveImage = btSaveImage;
        this.ivQrcode = ivQrcode;
        this.tvAddress = tvAddress;
        this.ivCopyAddress = ivCopyAddress;
        this.btCopyAddress = btCopyAddress;
        this.clTips = clTips;
        this.ivNetworkArrow = ivNetworkArrow;
        this.tvReload = tvReload;
        this.tvChangeNetwork = tvChangeNetwork;
        this.tvMinRechargeAmount = tvMinRechargeAmount;
        this.minRechargeAmount = minRechargeAmount;
        this.tvDepositArriveTime = tvDepositArriveTime;
        this.tvWithdrawArriveTime = tvWithdrawArriveTime;
        this.tvDisable = tvDisable;
        this.ivErrorState = ivErrorState;
        this.tvErrorTips = tvErrorTips;
        this.tvFailedLoad = tvFailedLoad;
        this.btShareAddress = btShareAddress;
        this.tvFutureInfo = tvFutureInfo;
        this.futureInfo = futureInfo;
        this.clQrcodeContainer = clQrcodeContainer;
        this.clErrorContainer = clErrorContainer;
        this.qrcodeView = qrcodeView;
        this.llNotSubscribed = llNotSubscribed;
        this.llSubscribed = llSubscribed;
        this.netNotSubscribed = netNotSubscribed;
        this.llBlockchain = llBlockchain;
        this.pbRefreshAddress = pbRefreshAddress;
        this.tvRefreshAddress = tvRefreshAddress;
        this.btSubscribe = btSubscribe;
        this.tvAnnouncementContent = tvAnnouncementContent;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so call sites need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerDepositCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place getRoot() in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerDepositCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is wanted, because LayoutInflater.inflate with true
        // returns the parent rather than the layout root that bind must receive. parent still
        // supplies layout params for the root.
        View root = inflater.inflate(R.layout.controller_deposit_currency, parent, false);
        if (attachToParent) {
            // Attaches by hand. This dereferences parent, so attachToParent true with a null
            // parent throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerDepositCurrencyBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block with id set to the missing view, which
        // skips construction. The String declared after the block can also be named missingId
        // because labels and variables live in separate namespaces.
        missingId:
        {
            // Lookups follow field order from tv_network_name to tv_announcement_content and stop
            // at the first miss. If a layout lacks several views, each call reports only the
            // earliest of them.
            id = R.id.tv_network_name;
            TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkName == null) {
                break missingId;
            }

            id = R.id.cl_network_content;
            ConstraintLayout clNetworkContent = ViewBindings.findChildViewById(rootView, id);
            if (clNetworkContent == null) {
                break missingId;
            }

            // Assigned to a ProgressBar variable. If the view under loading_view is not a
            // ProgressBar, the implicit cast at this assignment throws a ClassCastException before
            // the null check runs.
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.ll_bottom_container;
            LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.cl_address;
            ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
            if (clAddress == null) {
                break missingId;
            }

            id = R.id.cl_info;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.cl_network;
            ConstraintLayout clNetwork = ViewBindings.findChildViewById(rootView, id);
            if (clNetwork == null) {
                break missingId;
            }

            id = R.id.bt_save_image;
            Button btSaveImage = ViewBindings.findChildViewById(rootView, id);
            if (btSaveImage == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.iv_copy_address;
            ImageView ivCopyAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyAddress == null) {
                break missingId;
            }

            id = R.id.bt_copy_address;
            Button btCopyAddress = ViewBindings.findChildViewById(rootView, id);
            if (btCopyAddress == null) {
                break missingId;
            }

            id = R.id.cl_tips;
            ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
            if (clTips == null) {
                break missingId;
            }

            id = R.id.iv_network_arrow;
            ImageView ivNetworkArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivNetworkArrow == null) {
                break missingId;
            }

            id = R.id.tv_reload;
            TextView tvReload = ViewBindings.findChildViewById(rootView, id);
            if (tvReload == null) {
                break missingId;
            }

            id = R.id.tv_change_network;
            TextView tvChangeNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeNetwork == null) {
                break missingId;
            }

            id = R.id.tv_min_recharge_amount;
            TextView tvMinRechargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvMinRechargeAmount == null) {
                break missingId;
            }

            id = R.id.min_recharge_amount;
            TextView minRechargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (minRechargeAmount == null) {
                break missingId;
            }

            id = R.id.tv_deposit_arrive_time;
            TextView tvDepositArriveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositArriveTime == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_arrive_time;
            TextView tvWithdrawArriveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawArriveTime == null) {
                break missingId;
            }

            id = R.id.tv_disable;
            TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
            if (tvDisable == null) {
                break missingId;
            }

            id = R.id.iv_error_state;
            ImageView ivErrorState = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorState == null) {
                break missingId;
            }

            id = R.id.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }

            id = R.id.tv_failed_load;
            TextView tvFailedLoad = ViewBindings.findChildViewById(rootView, id);
            if (tvFailedLoad == null) {
                break missingId;
            }

            id = R.id.bt_share_address;
            Button btShareAddress = ViewBindings.findChildViewById(rootView, id);
            if (btShareAddress == null) {
                break missingId;
            }

            id = R.id.tv_future_info;
            TextView tvFutureInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFutureInfo == null) {
                break missingId;
            }

            id = R.id.future_info;
            TextView futureInfo = ViewBindings.findChildViewById(rootView, id);
            if (futureInfo == null) {
                break missingId;
            }

            id = R.id.cl_qrcode_container;
            ConstraintLayout clQrcodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (clQrcodeContainer == null) {
                break missingId;
            }

            id = R.id.cl_error_container;
            ConstraintLayout clErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (clErrorContainer == null) {
                break missingId;
            }

            id = R.id.qrcode_view;
            ImageView qrcodeView = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeView == null) {
                break missingId;
            }

            id = R.id.ll_not_subscribed;
            LinearLayout llNotSubscribed = ViewBindings.findChildViewById(rootView, id);
            if (llNotSubscribed == null) {
                break missingId;
            }

            id = R.id.ll_subscribed;
            LinearLayout llSubscribed = ViewBindings.findChildViewById(rootView, id);
            if (llSubscribed == null) {
                break missingId;
            }

            id = R.id.net_not_subscribed;
            LinearLayout netNotSubscribed = ViewBindings.findChildViewById(rootView, id);
            if (netNotSubscribed == null) {
                break missingId;
            }

            id = R.id.ll_blockchain;
            LinearLayout llBlockchain = ViewBindings.findChildViewById(rootView, id);
            if (llBlockchain == null) {
                break missingId;
            }

            id = R.id.pb_refresh_address;
            ProgressBar pbRefreshAddress = ViewBindings.findChildViewById(rootView, id);
            if (pbRefreshAddress == null) {
                break missingId;
            }

            id = R.id.tv_refresh_address;
            TextView tvRefreshAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvRefreshAddress == null) {
                break missingId;
            }

            id = R.id.bt_subscribe;
            Button btSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_announcement_content;
            TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementContent == null) {
                break missingId;
            }

            // Runs only after all forty lookups return non-null. The LinearLayout cast is the
            // final check, so a root of another type fails here even though every child was found.
            return new ControllerDepositCurrencyBinding((LinearLayout) rootView, tvNetworkName, clNetworkContent, loadingView, llBottomContainer, clAddress, clInfo, titleBar, ivBack, clNetwork, btSaveImage, ivQrcode, tvAddress, ivCopyAddress, btCopyAddress, clTips, ivNetworkArrow, tvReload, tvChangeNetwork, tvMinRechargeAmount, minRechargeAmount, tvDepositArriveTime, tvWithdrawArriveTime, tvDisable, ivErrorState, tvErrorTips, tvFailedLoad, btShareAddress, tvFutureInfo, futureInfo, clQrcodeContainer, clErrorContainer, qrcodeView, llNotSubscribed, llSubscribed, netNotSubscribed, llBlockchain, pbRefreshAddress, tvRefreshAddress, btSubscribe, tvAnnouncementContent);
        }
        // Example: if every view through tv_refresh_address is found but bt_subscribe is not, id
        // holds R.id.bt_subscribe. getResourceName gives its package:id/bt_subscribe name, which
        // ends the exception message, and tv_announcement_content is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
