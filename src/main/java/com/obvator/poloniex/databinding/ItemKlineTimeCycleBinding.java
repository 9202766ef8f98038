/*
 * Binds a layout whose root is a single TextView, with no children to resolve. The private
 * constructor leaves inflate and bind as the entry points, and both inflate overloads end in bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemKlineTimeCycleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemKlineTimeCycleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKlineTimeCycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKlineTimeCycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_kline_time_cycle, parent, false);
        // Needs a non-null parent when true. The one-argument overload passes false, so it never
        // reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKlineTimeCycleBinding bind(@NonNull View rootView) {
        // Annotations are not checked at runtime, so this explicit test is the null guard. A
        // non-null root of another type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemKlineTimeCycleBinding((TextView) rootView);
    }
}
