package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.LoadingButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of the withdrawal screen. Every field is final and set once in the constructor;
 * this class has no bind or inflate, so the caller must look up and pass each view itself.
 */
public final class FragmentWithdrawalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView balanceText;
    public final EditText addressInput;
    public final TextView bottomText;
    public final TextView feeText;
    public final EditText memoInput;
    public final LinearLayoutCompat optionsLayout;
    public final BasicSwitchView switchView;
    public final ConstraintLayout minimumLayout;
    public final TextView totalText;
    public final ConstraintLayout feeLayout;
    public final ConstraintLayout networkLayout;
    public final ConstraintLayout addressLayout;
    public final ConstraintLayout memoLayout;
    public final ConstraintLayout tagLayout;
    public final ConstraintLayout maximumLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout amountLayout;
    public final TextView noticeText;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ShapeableImageView coinIcon;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ConstraintLayout contentLayout;
    public final LinearLayout extraLayout;
    public final TextView titleText;
    public final TextView errorText;
    public final ConstraintLayout panelLayout;
    public final TextView warningText;
    public final TextView contactText;
    public final EditText amountInput;
    public final TextView memoLabel;
    public final ConstraintLayout withdrawLayout;
    public final TextView panelTitle;
    public final TextView panelSubtitle;
    public final TextView hintText;
    public final TextView secondaryText;
    public final TextView extraText;
    public final LoadingButton confirmButton;
    public final TextView receiveText;
    public final TextView balance;
    public final TextView footerText0;
    public final TextView footerText1;
    public final TextView footerText2;
    public final TextView infoText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView captionText;
    public final TextView summaryText;
    public final TextView descriptionText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout headerLayout;
    public final TextView tipText;
    public final LoadingButton submitButton;

    /**
     * Parameters come in a different order from the field declarations and are matched by name.
     * Many neighbouring parameters share a type (TextView, ConstraintLayout, ImageView), so
     * swapping two arguments still compiles but puts the wrong view in a field.
     */
    public FragmentWithdrawalBinding(ConstraintLayout rootView, TextView balanceText,
            EditText addressInput, TextView bottomText,
            TextView feeText, EditText memoInput,
            LinearLayoutCompat optionsLayout, BasicSwitchView switchView,
            ConstraintLayout minimumLayout, TextView totalText,
            ConstraintLayout feeLayout, ConstraintLayout networkLayout,
            ConstraintLayout addressLayout, ConstraintLayout memoLayout,
            ConstraintLayout tagLayout, ConstraintLayout maximumLayout,
            ConstraintLayout footerLayout, ConstraintLayout amountLayout,
            TextView noticeText, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree,
            ShapeableImageView coinIcon, ImageView iconFour,
            ImageView iconFive, ConstraintLayout contentLayout,
            LinearLayout extraLayout, TextView titleText,
            TextView errorText, ConstraintLayout panelLayout,
            TextView warningText, TextView contactText,
            EditText amountInput, TextView memoLabel,
            ConstraintLayout withdrawLayout, TextView panelTitle,
            TextView panelSubtitle, TextView hintText,
            TextView secondaryText, TextView extraText,
            LoadingButton confirmButton, TextView receiveText,
            TextView balance, TextView footerText0,
            TextView footerText1, TextView footerText2,
            TextView infoText, TextView detailText,
            TextView statusText, TextView captionText,
            TextView summaryText, TextView descriptionText,
            TextView labelText, TextView valueText,
            TextView unitText, ConstraintLayout bottomLayout,
            ConstraintLayout headerLayout, TextView tipText,
            LoadingButton submitButton) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.addressInput = addressInput;
        this.bottomText = bottomText;
        this.feeText = feeText;
        this.memoInput = memoInput;
        this.optionsLayout = optionsLayout;
        this.switchView = switchView;
        this.minimumLayout = minimumLayout;
        this.totalText = totalText;
        this.feeLayout = feeLayout;
        this.networkLayout = networkLayout;
        this.addressLayout = addressLayout;
        this.memoLayout = memoLayout;
        this.tagLayout = tagLayout;
        this.maximumLayout = maximumLayout;
        this.footerLayout = footerLayout;
        this.amountLayout = amountLayout;
        this.noticeText = noticeText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.coinIcon = coinIcon;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.contentLayout = contentLayout;
        this.extraLayout = extraLayout;
        this.titleText = titleText;
        this.errorText = errorText;
        // panelLayout, panelTitle and panelSubtitle are separate views; nothing here ties them
        // together.
        this.panelLayout = panelLayout;
        this.warningText = warningText;
        this.contactText = contactText;
        this.amountInput = amountInput;
        this.memoLabel = memoLabel;
        this.withdrawLayout = withdrawLayout;
        this.panelTitle = panelTitle;
        this.panelSubtitle = panelSubtitle;
        this.hintText = hintText;
        this.secondaryText = secondaryText;
        this.extraText = extraText;
        // confirmButton and submitButton are both LoadingButton and are stored independently.
        // Passing one for the other compiles without complaint.
        this.confirmButton = confirmButton;
        this.receiveText = receiveText;
        // balance and balanceText are two different TextView fields, so a call site must pass the
        // right one to each.
        this.balance = balance;
        this.footerText0 = footerText0;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.infoText = infoText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.captionText = captionText;
        this.summaryText = summaryText;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
        this.tipText = tipText;
        this.submitButton = submitButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
