/*
 * Binds a layout whose root is a plain View, with no children to look up. Because the constructor
 * is private, inflate and bind are the ways to get an instance. inflate goes through bind, which
 * rejects a null root.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemGlobalSearchDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemGlobalSearchDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGlobalSearchDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGlobalSearchDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_global_search_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGlobalSearchDividerBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check is what turns a null view into a
        // NullPointerException labelled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemGlobalSearchDividerBinding((View) rootView);
    }
}
