/*
 * Binds the controller_home_search layout's LinearLayout root to one TextView and five ImageViews.
 * inflate builds the tree and passes it to bind, which checks the six ids in order and throws at
 * the first absent one; unlike the other bindings here, the constructor is public and the fields
 * carry no null annotations.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ControllerHomeSearchBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final LinearLayout root;

    public final ImageView actionMe;

    public final TextView searchBar;

    public final ImageView actionCard;

    public final ImageView actionReward;

    public final ImageView actionScan;

    public final ImageView actionMessage;

    /**
     * Public, so code can build an instance without bind; such an instance gets none of bind's
     * lookups and holds whatever views, including null, it was given.
     */
    public ControllerHomeSearchBinding(LinearLayout root, ImageView actionMe, TextView searchBar,
            ImageView actionCard, ImageView actionReward, ImageView actionScan, ImageView actionMessage) {
        this.root = root;
        this.actionMe = actionMe;
        this.searchBar = searchBar;
        this.actionCard = actionCard;
        this.actionReward = actionReward;
        this.actionScan = actionScan;
        this.actionMessage = actionMessage;
    }

    /**
     * Returns the declared type View rather than LinearLayout; use the root field when
     * LinearLayout methods are needed.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The only inflate entry point, so callers wanting a detached view pass a null parent and
     * false.
     */
    public static ControllerHomeSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the new root, not parent, so bind searches the right tree.
        View root = inflater.inflate(R.layout.controller_home_search, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    public static ControllerHomeSearchBinding bind(View root) {
        int id;
        missingId:
        {
            // Example: a layout with action_me but no search_bar leaves id as R.id.search_bar at
            // the break, and the remaining four ids go unchecked.
            id = R.id.action_me;
            ImageView actionMe = ViewBindings.findChildViewById(root, id);
            if (actionMe == null) {
                break missingId;
            }

            id = R.id.search_bar;
            TextView searchBar = ViewBindings.findChildViewById(root, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.action_card;
            ImageView actionCard = ViewBindings.findChildViewById(root, id);
            if (actionCard == null) {
                break missingId;
            }

            id = R.id.action_reward;
            ImageView actionReward = ViewBindings.findChildViewById(root, id);
            if (actionReward == null) {
                break missingId;
            }

            id = R.id.action_scan;
            ImageView actionScan = ViewBindings.findChildViewById(root, id);
            if (actionScan == null) {
                break missingId;
            }

            id = R.id.action_message;
            ImageView actionMessage = ViewBindings.findChildViewById(root, id);
            if (actionMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root view is a LinearLayout.
            return new ControllerHomeSearchBinding((LinearLayout) root, actionMe, searchBar, actionCard,
                    actionReward, actionScan, actionMessage);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
