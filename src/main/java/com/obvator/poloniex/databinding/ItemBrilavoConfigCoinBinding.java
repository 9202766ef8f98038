/*
 * Binds item_brilavo_config_coin, a LinearLayout containing an ImageView, a TextView, a CheckBox
 * and another TextView, to typed fields. inflate creates the views and passes the root to bind,
 * which resolves each child by id before calling the private constructor. A missing child ends
 * binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemBrilavoConfigCoinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final TextView earn;

    /**
     * Private, so every instance is built by bind with all four views found.
     */
    private ItemBrilavoConfigCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull CheckBox check, @NonNull TextView earn) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.check = check;
        this.earn = earn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoConfigCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoConfigCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the item root because attachToRoot is false. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_brilavo_config_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoConfigCoinBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go icon, name, check, then earn. The first null breaks out with id set to that
        // view's id, and later ids are skipped.
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.check;
            CheckBox check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.earn;
            TextView earn = ViewBindings.findChildViewById(rootView, id);
            if (earn == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws.
            return new ItemBrilavoConfigCoinBinding((LinearLayout) rootView, icon, name, check, earn);
        }
        // Names the first missing child by its resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
