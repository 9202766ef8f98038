package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemWithdrawalNetworkSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView viewList;

    @NonNull
    public final ImageButton closeButton;

    private ItemWithdrawalNetworkSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView viewList, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.viewList = viewList;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawalNetworkSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawalNetworkSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_withdrawal_network_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawalNetworkSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.view_list;
            RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
            if (viewList == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            return new ItemWithdrawalNetworkSheetBinding((LinearLayout) rootView, viewList, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
