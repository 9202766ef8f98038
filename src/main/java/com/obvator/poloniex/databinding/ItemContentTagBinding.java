/*
 * Binds item_content_tag. inflate builds the tree and calls bind, which requires a TextView under
 * title inside the ConstraintLayout root and throws naming the ID if it is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemContentTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Private; inflate and bind are the only ways to build an instance.
     */
    private ItemContentTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root rather than parent, so bind receives the layout's
        // own ConstraintLayout; parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.item_content_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentTagBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            // Any TextView subclass under title passes; a non-TextView throws ClassCastException
            // at this assignment.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs after the lookup; a root of another type throws
            // ClassCastException.
            return new ItemContentTagBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
