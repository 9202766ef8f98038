/*
 * Binds a layout whose root is a RecyclerView, with no child views to resolve. Both inflate
 * overloads reach bind, which rejects null and casts. The private constructor keeps bind as the
 * only builder.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemLocalSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private ItemLocalSearchHistoryBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_local_search_history, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalSearchHistoryBinding bind(@NonNull View rootView) {
        // @NonNull does nothing at runtime, so this check is what stops a null view. A root of any
        // other type fails the RecyclerView cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLocalSearchHistoryBinding((RecyclerView) rootView);
    }
}
