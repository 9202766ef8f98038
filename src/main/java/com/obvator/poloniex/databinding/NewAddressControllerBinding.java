/*
 * Binds the forty-one child views of the new_address_controller layout, and its ConstraintLayout
 * root, to single-letter public fields. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks each id up in a fixed order, stops at the first one it cannot find and
 * throws with that id's resource name. If every lookup succeeds, bind hands all the views to the
 * constructor in that same order. The constructor then stores each view in a field chosen by its
 * assignment, not by position, so the field declaration order and the parameter order differ.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.PoloEditText;

/**
 * Binding of new_address_controller; [a] is the root. The constructor takes the views in the order
 * of their ids, as NewAddressBindingInflater passes them; each field letter is the view that
 * NewAddressFragment uses under it.
 */
public final class NewAddressControllerBinding implements ViewBinding {
    /**
     * Public, so callers can read the root directly as well as through getRoot; bind casts the
     * view it receives to ConstraintLayout before it is stored here.
     */
    @NonNull
    public final ConstraintLayout a;

    /** account_error_text */
    @NonNull
    public final TextView b;

    /** account_input */
    @NonNull
    public final PoloEditText c;

    /** iv_clear_address */
    @NonNull
    public final ImageView d;

    /** btn_clear */
    @NonNull
    public final ImageView e;

    /** btn_clear_address_name */
    @NonNull
    public final ImageView f;

    /** cl_input_account */
    @NonNull
    public final ConstraintLayout g;

    /** coin_info */
    @NonNull
    public final LinearLayoutCompat h;

    /** network_info_container */
    @NonNull
    public final LinearLayoutCompat i;

    /** coin_info_full_name */
    @NonNull
    public final TextView j;

    /** coin_info_icon */
    @NonNull
    public final ShapeableImageView k;

    /** coin_info_name */
    @NonNull
    public final TextView l;

    /** coin_info_container */
    @NonNull
    public final LinearLayoutCompat m;

    /** et_address_name */
    @NonNull
    public final PoloEditText n;

    /** et_withdrawal_address */
    @NonNull
    public final PoloEditText o;

    /** et_memo */
    @NonNull
    public final PoloEditText p;

    /** ll_select_inner_type */
    @NonNull
    public final ConstraintLayout q;

    /** iv_clear_address_name */
    @NonNull
    public final ImageView r;

    /** back_button */
    @NonNull
    public final ImageView s;

    /** iv_coin_arrow */
    @NonNull
    public final ImageView t;

    /** iv_clear_memo */
    @NonNull
    public final ImageView u;

    /** ll_flag_container */
    @NonNull
    public final LinearLayoutCompat v;

    /** ll_inner */
    @NonNull
    public final LinearLayout w;

    /** ll_on_chain */
    @NonNull
    public final LinearLayout x;

    /** memoLabel */
    @NonNull
    public final TextView y;

    /** memo_container */
    @NonNull
    public final LinearLayoutCompat z;

    /** iv_scan */
    @NonNull
    public final ImageView A;

    /** network_info */
    @NonNull
    public final LinearLayoutCompat B;

    /** save_button */
    @NonNull
    public final TextView C;

    /** network_info_full_name */
    @NonNull
    public final TextView D;

    /** network_info_name */
    @NonNull
    public final TextView E;

    /** enable_verified */
    @NonNull
    public final CheckBox F;

    /** toolbar_title */
    @NonNull
    public final TextView G;

    /** tv_address_error */
    @NonNull
    public final TextView H;

    /** tv_flag_name */
    @NonNull
    public final TextView I;

    /** tv_inner_type */
    @NonNull
    public final TextView J;

    /** tv_memo_error */
    @NonNull
    public final TextView K;

    /** tv_network_desc */
    @NonNull
    public final TextView L;

    /** tv_selected_date */
    @NonNull
    public final TextView M;

    /** tv_type */
    @NonNull
    public final TextView N;

    /** wallet_input */
    @NonNull
    public final PoloEditText O;

    /** withlist_switch */
    @NonNull
    public final BasicSwitchView P;

    public NewAddressControllerBinding(@NonNull ConstraintLayout root, @NonNull TextView accountErrorText, @NonNull PoloEditText accountInput, @NonNull ImageView backButton, @NonNull ImageView btnClear, @NonNull ImageView btnClearAddressName, @NonNull ConstraintLayout clInputAccount, @NonNull LinearLayoutCompat coinInfo, @NonNull LinearLayoutCompat coinInfoContainer, @NonNull TextView coinInfoFullName, @NonNull ShapeableImageView coinInfoIcon, @NonNull TextView coinInfoName, @NonNull CheckBox enableVerified, @NonNull PoloEditText etAddressName, @NonNull PoloEditText etMemo, @NonNull PoloEditText etWithdrawalAddress, @NonNull ImageView ivClearAddress, @NonNull ImageView ivClearAddressName, @NonNull ImageView ivClearMemo, @NonNull ImageView ivCoinArrow, @NonNull ImageView ivScan, @NonNull LinearLayoutCompat llFlagContainer, @NonNull LinearLayout llInner, @NonNull LinearLayout llOnChain, @NonNull ConstraintLayout llSelectInnerType, @NonNull LinearLayoutCompat memoContainer, @NonNull TextView memoLabel, @NonNull LinearLayoutCompat networkInfo, @NonNull LinearLayoutCompat networkInfoContainer, @NonNull TextView networkInfoFullName, @NonNull TextView networkInfoName, @NonNull TextView saveButton, @NonNull TextView toolbarTitle, @NonNull TextView tvAddressError, @NonNull TextView tvFlagName, @NonNull TextView tvInnerType, @NonNull TextView tvMemoError, @NonNull TextView tvNetworkDesc, @NonNull TextView tvSelectedDate, @NonNull TextView tvType, @NonNull PoloEditText walletInput, @NonNull BasicSwitchView withlistSwitch) {
        this.a = root;
        this.b = accountErrorText;
        this.c = accountInput;
        // backButton lands in s; d is filled further down by ivClearAddress, so reading d
        // expecting the back button would act on the clear icon.
        this.s = backButton;
        this.e = btnClear;
        this.f = btnClearAddressName;
        this.g = clInputAccount;
        this.h = coinInfo;
        // coinInfoContainer goes to m while coinInfo went to h; i is taken below by
        // networkInfoContainer.
        this.m = coinInfoContainer;
        this.j = coinInfoFullName;
        this.k = coinInfoIcon;
        this.l = coinInfoName;
        this.F = enableVerified;
        this.n = etAddressName;
        // etMemo and etWithdrawalAddress arrive in that order but are stored in p and o
        // respectively, the reverse of their parameter order.
        this.p = etMemo;
        this.o = etWithdrawalAddress;
        this.d = ivClearAddress;
        this.r = ivClearAddressName;
        this.u = ivClearMemo;
        this.t = ivCoinArrow;
        // ivScan is the first view stored in an upper-case field, A; the lower-case letters are
        // all used by the assignments around it.
        this.A = ivScan;
        this.v = llFlagContainer;
        this.w = llInner;
        this.x = llOnChain;
        this.q = llSelectInnerType;
        this.z = memoContainer;
        this.y = memoLabel;
        this.B = networkInfo;
        // networkInfoContainer goes to i, while networkInfo, one parameter earlier, went to B.
        this.i = networkInfoContainer;
        this.D = networkInfoFullName;
        this.E = networkInfoName;
        // saveButton is stored in C, after networkInfo in B and before networkInfoFullName in D.
        this.C = saveButton;
        this.G = toolbarTitle;
        this.H = tvAddressError;
        this.I = tvFlagName;
        this.J = tvInnerType;
        this.K = tvMemoError;
        this.L = tvNetworkDesc;
        this.M = tvSelectedDate;
        this.N = tvType;
        this.O = walletInput;
        this.P = withlistSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind cast and passed as root, also readable as field a.
        return a;
    }

    @NonNull
    public static NewAddressControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAddressControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so layout params can be derived from it while the
        // method still returns the layout's own root; attaching, when asked, is done by hand
        // below.
        View root = inflater.inflate(R.layout.new_address_controller, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAddressControllerBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so after a break it identifies the missing view
        // for the error message.
        int id;
        // Every lookup breaks out of this block on its first null result and skips the rest.
        // Example: if et_memo is absent, the thirteen lookups before it succeed, id holds
        // R.id.et_memo, and the fourteenth check jumps to the error path. A layout with all
        // forty-one ids ends in the return instead.
        missingId:
        {
            id = R.id.account_error_text;
            TextView accountErrorText = ViewBindings.findChildViewById(rootView, id);
            if (accountErrorText == null) {
                break missingId;
            }

            id = R.id.account_input;
            // findChildViewById is generic, so the assignment casts the result. A view of another
            // class under account_input throws ClassCastException here rather than taking the
            // missing-id path.
            PoloEditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_clear_address_name;
            ImageView btnClearAddressName = ViewBindings.findChildViewById(rootView, id);
            if (btnClearAddressName == null) {
                break missingId;
            }

            id = R.id.cl_input_account;
            ConstraintLayout clInputAccount = ViewBindings.findChildViewById(rootView, id);
            if (clInputAccount == null) {
                break missingId;
            }

            id = R.id.coin_info;
            LinearLayoutCompat coinInfo = ViewBindings.findChildViewById(rootView, id);
            if (coinInfo == null) {
                break missingId;
            }

            id = R.id.coin_info_container;
            LinearLayoutCompat coinInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinInfoContainer == null) {
                break missingId;
            }

            id = R.id.coin_info_full_name;
            TextView coinInfoFullName = ViewBindings.findChildViewById(rootView, id);
            if (coinInfoFullName == null) {
                break missingId;
            }

            id = R.id.coin_info_icon;
            // The view under coin_info_icon must be a ShapeableImageView; a plain ImageView there
            // fails the cast in this assignment.
            ShapeableImageView coinInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinInfoIcon == null) {
                break missingId;
            }

            id = R.id.coin_info_name;
            TextView coinInfoName = ViewBindings.findChildViewById(rootView, id);
            if (coinInfoName == null) {
                break missingId;
            }

            id = R.id.enable_verified;
            CheckBox enableVerified = ViewBindings.findChildViewById(rootView, id);
            if (enableVerified == null) {
                break missingId;
            }

            id = R.id.et_address_name;
            PoloEditText etAddressName = ViewBindings.findChildViewById(rootView, id);
            if (etAddressName == null) {
                break missingId;
            }

            id = R.id.et_memo;
            PoloEditText etMemo = ViewBindings.findChildViewById(rootView, id);
            if (etMemo == null) {
                break missingId;
            }

            id = R.id.et_withdrawal_address;
            PoloEditText etWithdrawalAddress = ViewBindings.findChildViewById(rootView, id);
            if (etWithdrawalAddress == null) {
                break missingId;
            }

            id = R.id.iv_clear_address;
            ImageView ivClearAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivClearAddress == null) {
                break missingId;
            }

            id = R.id.iv_clear_address_name;
            ImageView ivClearAddressName = ViewBindings.findChildViewById(rootView, id);
            if (ivClearAddressName == null) {
                break missingId;
            }

            id = R.id.iv_clear_memo;
            ImageView ivClearMemo = ViewBindings.findChildViewById(rootView, id);
            if (ivClearMemo == null) {
                break missingId;
            }

            id = R.id.iv_coin_arrow;
            ImageView ivCoinArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinArrow == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.ll_flag_container;
            LinearLayoutCompat llFlagContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFlagContainer == null) {
                break missingId;
            }

            id = R.id.ll_inner;
            LinearLayout llInner = ViewBindings.findChildViewById(rootView, id);
            if (llInner == null) {
                break missingId;
            }

            id = R.id.ll_on_chain;
            LinearLayout llOnChain = ViewBindings.findChildViewById(rootView, id);
            if (llOnChain == null) {
                break missingId;
            }

            id = R.id.ll_select_inner_type;
            // Typed as ConstraintLayout despite its ll_ prefix, so the layout must declare that
            // class under this id or the assignment throws.
            ConstraintLayout llSelectInnerType = ViewBindings.findChildViewById(rootView, id);
            if (llSelectInnerType == null) {
                break missingId;
            }

            id = R.id.memo_container;
            LinearLayoutCompat memoContainer = ViewBindings.findChildViewById(rootView, id);
            if (memoContainer == null) {
                break missingId;
            }

            // The only camelCase id in this lookup list; the R.id name has to match that spelling
            // exactly.
            id = R.id.memoLabel;
            TextView memoLabel = ViewBindings.findChildViewById(rootView, id);
            if (memoLabel == null) {
                break missingId;
            }

            id = R.id.network_info;
            LinearLayoutCompat networkInfo = ViewBindings.findChildViewById(rootView, id);
            if (networkInfo == null) {
                break missingId;
            }

            id = R.id.network_info_container;
            LinearLayoutCompat networkInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (networkInfoContainer == null) {
                break missingId;
            }

            id = R.id.network_info_full_name;
            TextView networkInfoFullName = ViewBindings.findChildViewById(rootView, id);
            if (networkInfoFullName == null) {
                break missingId;
            }

            id = R.id.network_info_name;
            TextView networkInfoName = ViewBindings.findChildViewById(rootView, id);
            if (networkInfoName == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_address_error;
            TextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressError == null) {
                break missingId;
            }

            id = R.id.tv_flag_name;
            TextView tvFlagName = ViewBindings.findChildViewById(rootView, id);
            if (tvFlagName == null) {
                break missingId;
            }

            id = R.id.tv_inner_type;
            TextView tvInnerType = ViewBindings.findChildViewById(rootView, id);
            if (tvInnerType == null) {
                break missingId;
            }

            id = R.id.tv_memo_error;
            TextView tvMemoError = ViewBindings.findChildViewById(rootView, id);
            if (tvMemoError == null) {
                break missingId;
            }

            id = R.id.tv_network_desc;
            TextView tvNetworkDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkDesc == null) {
                break missingId;
            }

            id = R.id.tv_selected_date;
            TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedDate == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.wallet_input;
            PoloEditText walletInput = ViewBindings.findChildViewById(rootView, id);
            if (walletInput == null) {
                break missingId;
            }

            id = R.id.withlist_switch;
            // Last lookup; the switch must be a BasicSwitchView. Once it is found, every required
            // view is present.
            BasicSwitchView withlistSwitch = ViewBindings.findChildViewById(rootView, id);
            if (withlistSwitch == null) {
                break missingId;
            }

            // Arguments are in lookup order, which is the constructor's parameter order. The cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            return new NewAddressControllerBinding((ConstraintLayout) rootView, accountErrorText, accountInput, backButton, btnClear, btnClearAddressName, clInputAccount, coinInfo, coinInfoContainer, coinInfoFullName, coinInfoIcon, coinInfoName, enableVerified, etAddressName, etMemo, etWithdrawalAddress, ivClearAddress, ivClearAddressName, ivClearMemo, ivCoinArrow, ivScan, llFlagContainer, llInner, llOnChain, llSelectInnerType, memoContainer, memoLabel, networkInfo, networkInfoContainer, networkInfoFullName, networkInfoName, saveButton, toolbarTitle, tvAddressError, tvFlagName, tvInnerType, tvMemoError, tvNetworkDesc, tvSelectedDate, tvType, walletInput, withlistSwitch);
        }
        // getResourceName turns the id left in id into its package:type/entry name, so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
