/*
 * Gathers the twenty-nine required child views of fragment_withdrawal_inner_transfer into final
 * fields under a LinearLayout root: two EditTexts, a LoadingButton, a RadioGroup, several
 * ImageViews and containers, and many TextViews. inflate builds the tree and passes it to bind.
 * bind looks the children up by ID one after another and constructs the binding only once all of
 * them are found. A missing child stops binding with a NullPointerException naming its ID, so
 * callers never receive a binding with a null field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.LoadingButton;

import com.obvator.poloniex.R;

public final class FragmentWithdrawalInnerTransferBinding implements ViewBinding {
    /**
     * The outer LinearLayout returned by getRoot; it is a different view from rootLayout below.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * One of two EditTexts in this binding; amountInput is the other, found under a different ID.
     */
    @NonNull
    public final EditText etInput;

    /**
     * Typed as ImageView: the view with ID btn_clear must be an ImageView or a subclass for bind
     * to succeed.
     */
    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final TextView accountErrorText;

    @NonNull
    public final LinearLayout accountInputLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final TextView amountCurrencyText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The binding sets no listeners on this or the other ImageViews; it only stores the
     * references.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout llFlagContainer;

    @NonNull
    public final ImageView tipsButton;

    @NonNull
    public final ImageView clearAmountButton;

    @NonNull
    public final ImageView addressBookButton;

    /**
     * RadioGroup keeps at most one checked RadioButton among its children; this binding holds the
     * group and reads no selection.
     */
    @NonNull
    public final RadioGroup rgAccountType;

    @NonNull
    public final TextView tvMyAccount;

    @NonNull
    public final TextView tvWalletName;

    @NonNull
    public final TextView tagWhitelist;

    @NonNull
    public final TextView tvNoVerify;

    @NonNull
    public final EditText amountInput;

    /**
     * A TextView type, so the view for max_amount_btn need not be a Button.
     */
    @NonNull
    public final TextView maxAmountBtn;

    /**
     * LoadingButton is imported from a separate design package; the typed lookup in bind accepts
     * only that class or a subclass.
     */
    @NonNull
    public final LoadingButton withdrawalButton;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvAvailableBalance;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final TextView amountText;

    /**
     * Required like every other child: if the layout lacks cl_delisting, bind throws, whether or
     * not the view is ever shown.
     */
    @NonNull
    public final ConstraintLayout clDelisting;

    @NonNull
    public final TextView tvDelisting;

    @NonNull
    public final LinearLayout amountContainer;

    @NonNull
    public final TextView amountErrorText;

    /**
     * Private; only bind calls it, after all twenty-nine lookups have returned non-null views,
     * passing them in the same order as the fields.
     */
    private FragmentWithdrawalInnerTransferBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull ImageView btnClear, @NonNull TextView accountErrorText, @NonNull LinearLayout accountInputLayout, @NonNull ConstraintLayout rootLayout, @NonNull TextView currencyText, @NonNull TextView amountCurrencyText, @NonNull ConstraintLayout contentLayout, @NonNull ImageView backButton, @NonNull LinearLayout llFlagContainer, @NonNull ImageView tipsButton, @NonNull ImageView clearAmountButton, @NonNull ImageView addressBookButton, @NonNull RadioGroup rgAccountType, @NonNull TextView tvMyAccount, @NonNull TextView tvWalletName, @NonNull TextView tagWhitelist, @NonNull TextView tvNoVerify, @NonNull EditText amountInput, @NonNull TextView maxAmountBtn, @NonNull LoadingButton withdrawalButton, @NonNull TextView tvCountryCode, @NonNull TextView tvAvailableBalance, @NonNull LinearLayout inputContainer, @NonNull TextView amountText, @NonNull ConstraintLayout clDelisting, @NonNull TextView tvDelisting, @NonNull LinearLayout amountContainer, @NonNull TextView amountErrorText) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.btnClear = btnClear;
        this.accountErrorText = accountErrorText;
        this.accountInputLayout = accountInputLayout;
        this.rootLayout = rootLayout;
        this.currencyText = currencyText;
        this.amountCurrencyText = amountCurrencyText;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.llFlagContainer = llFlagContainer;
        this.tipsButton = tipsButton;
        this.clearAmountButton = clearAmountButton;
        this.addressBookButton = addressBookButton;
        this.rgAccountType = rgAccountType;
        this.tvMyAccount = tvMyAccount;
        this.tvWalletName = tvWalletName;
        this.tagWhitelist = tagWhitelist;
        this.tvNoVerify = tvNoVerify;
        this.amountInput = amountInput;
        this.maxAmountBtn = maxAmountBtn;
        this.withdrawalButton = withdrawalButton;
        this.tvCountryCode = tvCountryCode;
        this.tvAvailableBalance = tvAvailableBalance;
        this.inputContainer = inputContainer;
        this.amountText = amountText;
        this.clDelisting = clDelisting;
        this.tvDelisting = tvDelisting;
        this.amountContainer = amountContainer;
        this.amountErrorText = amountErrorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer LinearLayout that inflate produced or bind received, not rootLayout.
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalInnerTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so it gets no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalInnerTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach and uses parent only for layout params; the addView
        // below attaches when requested. addView throws NullPointerException if attachToParent is
        // true but parent is null.
        View root = inflater.inflate(R.layout.fragment_withdrawal_inner_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithdrawalInnerTransferBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the twenty-nine lookups, so a break leaves it on the
        // first view that was not found. Later views are not searched, so fixing one missing ID
        // can reveal the next on the following run.
        missingId:
        {
            id = R.id.et_input;
            // findChildViewById returns null when rootView is not a ViewGroup, so a non-group root
            // fails right here at et_input. With duplicate IDs it returns the first match in child
            // order.
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.account_error_text;
            TextView accountErrorText = ViewBindings.findChildViewById(rootView, id);
            if (accountErrorText == null) {
                break missingId;
            }

            id = R.id.account_input_layout;
            LinearLayout accountInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountInputLayout == null) {
                break missingId;
            }

            // This lookup skips rootView itself, so a LinearLayout root carrying root_layout would
            // not satisfy it; a descendant ConstraintLayout is needed.
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.currency_text;
            TextView currencyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyText == null) {
                break missingId;
            }

            id = R.id.amount_currency_text;
            TextView amountCurrencyText = ViewBindings.findChildViewById(rootView, id);
            if (amountCurrencyText == null) {
                break missingId;
            }

            // content_layout, like root_layout, must be a ConstraintLayout; assigning the generic
            // lookup result enforces the type with a checked cast.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ll_flag_container;
            LinearLayout llFlagContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFlagContainer == null) {
                break missingId;
            }

            id = R.id.tips_button;
            ImageView tipsButton = ViewBindings.findChildViewById(rootView, id);
            if (tipsButton == null) {
                break missingId;
            }

            id = R.id.clear_amount_button;
            ImageView clearAmountButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAmountButton == null) {
                break missingId;
            }

            id = R.id.address_book_button;
            ImageView addressBookButton = ViewBindings.findChildViewById(rootView, id);
            if (addressBookButton == null) {
                break missingId;
            }

            // The typed assignment requires rg_account_type to be a RadioGroup or a subclass. A
            // view of another type fails with ClassCastException rather than taking the null
            // break.
            id = R.id.rg_account_type;
            RadioGroup rgAccountType = ViewBindings.findChildViewById(rootView, id);
            if (rgAccountType == null) {
                break missingId;
            }

            id = R.id.tv_my_account;
            TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccount == null) {
                break missingId;
            }

            id = R.id.tv_wallet_name;
            TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletName == null) {
                break missingId;
            }

            id = R.id.tag_whitelist;
            TextView tagWhitelist = ViewBindings.findChildViewById(rootView, id);
            if (tagWhitelist == null) {
                break missingId;
            }

            id = R.id.tv_no_verify;
            TextView tvNoVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvNoVerify == null) {
                break missingId;
            }

            id = R.id.amount_input;
            // Looked up after the account-side views, so when both et_input and amount_input are
            // absent the error names et_input.
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.max_amount_btn;
            TextView maxAmountBtn = ViewBindings.findChildViewById(rootView, id);
            if (maxAmountBtn == null) {
                break missingId;
            }

            id = R.id.withdrawal_button;
            LoadingButton withdrawalButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalButton == null) {
                break missingId;
            }

            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_available_balance;
            TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableBalance == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.cl_delisting;
            ConstraintLayout clDelisting = ViewBindings.findChildViewById(rootView, id);
            if (clDelisting == null) {
                break missingId;
            }

            id = R.id.tv_delisting;
            TextView tvDelisting = ViewBindings.findChildViewById(rootView, id);
            if (tvDelisting == null) {
                break missingId;
            }

            id = R.id.amount_container;
            LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountContainer == null) {
                break missingId;
            }

            id = R.id.amount_error_text;
            TextView amountErrorText = ViewBindings.findChildViewById(rootView, id);
            if (amountErrorText == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the LinearLayout cast throws
            // ClassCastException if the layout root is another type.
            return new FragmentWithdrawalInnerTransferBinding((LinearLayout) rootView, etInput, btnClear, accountErrorText, accountInputLayout, rootLayout, currencyText, amountCurrencyText, contentLayout, backButton, llFlagContainer, tipsButton, clearAmountButton, addressBookButton, rgAccountType, tvMyAccount, tvWalletName, tagWhitelist, tvNoVerify, amountInput, maxAmountBtn, withdrawalButton, tvCountryCode, tvAvailableBalance, inputContainer, amountText, clDelisting, tvDelisting, amountContainer, amountErrorText);
        }
        // id still holds the failing lookup's ID. getResourceName gives its package:type/entry
        // form, such as one ending in id/tv_delisting if that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
