package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemListHotPlateBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
