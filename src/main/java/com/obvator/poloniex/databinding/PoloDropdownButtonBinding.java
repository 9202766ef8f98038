/*
 * Binds a dropdown-button layout whose views are inflated straight into a caller-supplied parent.
 * That parent itself serves as the binding's root. inflate adds the layout's children to the
 * parent and then calls bind on that same parent. bind resolves the direction icon, icon and name
 * by ID. Because the root is kept as a plain View, bind works with any container type.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class PoloDropdownButtonBinding implements ViewBinding {
    /**
     * The root view: the parent the merge layout was inflated into.
     */
    public final View root;

    public final ImageView directionIcon;

    public final ImageView icon;

    public final TextView name;

    /**
     * Public, so a caller holding the three views can build a binding directly, without bind's
     * lookups.
     */
    public PoloDropdownButtonBinding(View root, ImageView directionIcon, ImageView icon, TextView name) {
        this.root = root;
        this.directionIcon = directionIcon;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static PoloDropdownButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the inflated children have no root of their own to live in;
        // without one, this throws a NullPointerException with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. bind can then find the
        // children inside parent.
        inflater.inflate(R.layout.polo_dropdown_button, parent);
        return bind(parent);
    }

    public static PoloDropdownButtonBinding bind(View root) {
        int id;
        missingId:
        {
            // Lookups stop at the first missing view. For example, if direction_icon is found but
            // icon is not, id is R.id.icon when the block exits.
            id = R.id.direction_icon;
            ImageView directionIcon = ViewBindings.findChildViewById(root, id);
            if (directionIcon == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            return new PoloDropdownButtonBinding(root, directionIcon, icon, name);
        }
        // Names the missing ID in the exception text through its resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
