/*
 * Binds the fragment_address_book_edit layout: a back button, a pull-to-refresh view, a load-more
 * list, and an edit-controls container with a select-all checkbox and four buttons (add_whitelist,
 * remove_whitelist, delete and add). inflate produces the view tree, and bind resolves all nine
 * children by ID in a fixed order. bind returns an instance only when each child exists. The root
 * is taken as a LinearLayout and every field is final, so the binding always reflects the tree
 * passed to bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentAddressBookEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final PullToRefreshLayout pullToRefresh;

    @NonNull
    public final LoadMoreRecyclerView rv;

    @NonNull
    public final LinearLayout editButtonsContainer;

    /**
     * The view at select_all must be a CheckBox or a subclass. A view of another class there makes
     * the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final CheckBox selectAll;

    @NonNull
    public final Button addWhitelistButton;

    @NonNull
    public final Button removeWhitelistButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button addButton;

    private FragmentAddressBookEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull PullToRefreshLayout pullToRefresh, @NonNull LoadMoreRecyclerView rv, @NonNull LinearLayout editButtonsContainer, @NonNull CheckBox selectAll, @NonNull Button addWhitelistButton, @NonNull Button removeWhitelistButton, @NonNull Button deleteButton, @NonNull Button addButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.pullToRefresh = pullToRefresh;
        this.rv = rv;
        this.editButtonsContainer = editButtonsContainer;
        this.selectAll = selectAll;
        this.addWhitelistButton = addWhitelistButton;
        this.removeWhitelistButton = removeWhitelistButton;
        this.deleteButton = deleteButton;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressBookEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressBookEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root instead of parent. When
        // attachToParent is true, the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_address_book_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressBookEditBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before the lookup and breaks on null, so after the block id names
        // the first missing view. For example, with only delete_button absent, the seven earlier
        // lookups pass and the message names delete_button.
        missingId:
        {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh;
            PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.rv;
            LoadMoreRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.edit_buttons_container;
            LinearLayout editButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (editButtonsContainer == null) {
                break missingId;
            }

            id = R.id.select_all;
            CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.add_whitelist_button;
            Button addWhitelistButton = ViewBindings.findChildViewById(rootView, id);
            if (addWhitelistButton == null) {
                break missingId;
            }

            id = R.id.remove_whitelist_button;
            Button removeWhitelistButton = ViewBindings.findChildViewById(rootView, id);
            if (removeWhitelistButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.add_button;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // Reached only when all nine children were found.
            return new FragmentAddressBookEditBinding((LinearLayout) rootView, backButton, pullToRefresh, rv, editButtonsContainer, selectAll, addWhitelistButton, removeWhitelistButton, deleteButton, addButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the resource name from the line above, so logs show
        // which ID the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
