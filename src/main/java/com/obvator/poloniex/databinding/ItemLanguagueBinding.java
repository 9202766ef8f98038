/*
 * Binds a ConstraintLayout row holding an ImageView and a TextView. The inflate overloads lead to
 * bind, which resolves both children in order and throws, naming the first absent one.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemLanguagueBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView selectionCheck;

    @NonNull
    public final TextView languagueTitle;

    /**
     * Unlike the other bindings here, this constructor takes the root last. The three parameters
     * have different types, so a misordered call fails to compile rather than misbinding.
     */
    public ItemLanguagueBinding(ImageView selectionCheck, TextView languagueTitle, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.selectionCheck = selectionCheck;
        this.languagueTitle = languagueTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLanguagueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguagueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_languague, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguagueBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id set to that view's ID. If selection_check exists but
        // languague_title does not, the message names languague_title.
        missingId: {
            id = R.id.selection_check;
            ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
            if (selectionCheck == null) {
                break missingId;
            }

            id = R.id.languague_title;
            TextView languagueTitle = ViewBindings.findChildViewById(rootView, id);
            if (languagueTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with the root last.
            return new ItemLanguagueBinding(selectionCheck, languagueTitle, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
