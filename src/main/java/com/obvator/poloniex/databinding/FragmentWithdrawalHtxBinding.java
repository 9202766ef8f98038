/*
 * Keeps typed handles to the views of the fragment_withdrawal_htx layout under a LinearLayout
 * root: an EditText, a LoadingButton, two Buttons and several TextViews. Callers obtain it through
 * inflate, which builds the view tree and runs bind. bind resolves the ten children by ID in fixed
 * order and throws with the resource name of the first missing one, so every field of a returned
 * binding is non-null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.view.LoadingButton;

import com.obvator.poloniex.R;

public final class FragmentWithdrawalHtxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amountInput;

    /**
     * LoadingButton comes from a separate design package; bind requires the view with ID
     * withdrawal_button to be of that type or a subclass.
     */
    @NonNull
    public final LoadingButton withdrawalButton;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvAmountCurrency;

    @NonNull
    public final TextView tvBindHtx;

    @NonNull
    public final Button btnAuth;

    @NonNull
    public final Button btnHistory;

    /**
     * Declared as TextView, not Button, so the max_amount_btn view may be any TextView subclass,
     * Button included.
     */
    @NonNull
    public final TextView maxAmountBtn;

    @NonNull
    public final TextView amountText;

    /**
     * Private constructor; bind is the only caller and supplies views it has already null-checked.
     */
    private FragmentWithdrawalHtxBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput, @NonNull LoadingButton withdrawalButton, @NonNull TextView tvTitle, @NonNull TextView tvCurrency, @NonNull TextView tvAmountCurrency, @NonNull TextView tvBindHtx, @NonNull Button btnAuth, @NonNull Button btnHistory, @NonNull TextView maxAmountBtn, @NonNull TextView amountText) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.withdrawalButton = withdrawalButton;
        this.tvTitle = tvTitle;
        this.tvCurrency = tvCurrency;
        this.tvAmountCurrency = tvAmountCurrency;
        this.tvBindHtx = tvBindHtx;
        this.btnAuth = btnAuth;
        this.btnHistory = btnHistory;
        this.maxAmountBtn = maxAmountBtn;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalHtxBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalHtxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the inflater only borrows parent's layout params,
        // and the addView that follows does the attaching. addView throws NullPointerException if
        // parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_withdrawal_htx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithdrawalHtxBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block with one exit for failures: id always holds the ID being looked up, so
        // after a break it names the first absent view. For example, if tv_title and btn_auth are
        // both missing, only tv_title is reported because it is looked up earlier.
        missingId:
        {
            id = R.id.amount_input;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.withdrawal_button;
            LoadingButton withdrawalButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_amount_currency;
            TextView tvAmountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountCurrency == null) {
                break missingId;
            }

            id = R.id.tv_bind_htx;
            TextView tvBindHtx = ViewBindings.findChildViewById(rootView, id);
            if (tvBindHtx == null) {
                break missingId;
            }

            id = R.id.btn_auth;
            Button btnAuth = ViewBindings.findChildViewById(rootView, id);
            if (btnAuth == null) {
                break missingId;
            }

            id = R.id.btn_history;
            Button btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }

            id = R.id.max_amount_btn;
            TextView maxAmountBtn = ViewBindings.findChildViewById(rootView, id);
            if (maxAmountBtn == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // All ten lookups succeeded; the cast assumes the layout root is a LinearLayout and
            // throws ClassCastException otherwise.
            return new FragmentWithdrawalHtxBinding((LinearLayout) rootView, amountInput, withdrawalButton, tvTitle, tvCurrency, tvAmountCurrency, tvBindHtx, btnAuth, btnHistory, maxAmountBtn, amountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
