/*
 * Binds the home_earn_controller layout, whose LinearLayout root holds tvTitle, a RecyclerView and
 * an included sub-layout. bind finds the two direct views, then finds the view under
 * layout_new_user and binds it with HomeEarnNewUserBinding. That nested binding becomes the
 * layoutNewUser field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HomeEarnControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView listProduct;

    /**
     * A full binding rather than a view, so its children are reached as layoutNewUser.tvName and
     * the like, and its root through layoutNewUser.getRoot().
     */
    @NonNull
    public final HomeEarnNewUserBinding layoutNewUser;

    private HomeEarnControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView listProduct, @NonNull HomeEarnNewUserBinding layoutNewUser) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.listProduct = listProduct;
        this.layoutNewUser = layoutNewUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeEarnControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeEarnControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_earn_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeEarnControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.list_product;
            RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
            if (listProduct == null) {
                break missingId;
            }

            id = R.id.layout_new_user;
            // Looked up as a plain View because only the nested binding knows the structure
            // beneath it.
            View layoutNewUser_ = ViewBindings.findChildViewById(rootView, id);
            if (layoutNewUser_ == null) {
                break missingId;
            }
            // The nested bind casts this view to LinearLayout and checks its own seven ids. If one
            // is missing, its NullPointerException propagates out of this method and names that
            // inner id rather than layout_new_user.
            HomeEarnNewUserBinding layoutNewUser = HomeEarnNewUserBinding.bind(layoutNewUser_);

            return new HomeEarnControllerBinding((LinearLayout) rootView, tvTitle, listProduct, layoutNewUser);
        }
        // Reached only when tv_title, list_product or layout_new_user itself is missing, since
        // failures inside the nested bind throw before this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
