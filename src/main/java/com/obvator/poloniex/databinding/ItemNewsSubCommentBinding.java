/*
 * Binds the item_news_sub_comment layout, which exposes three text views for an author, the
 * content, and a view-image label. The inflate methods create the hierarchy and defer to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding always has all three views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemNewsSubCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvViewImage;

    private ItemNewsSubCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAuthor, @NonNull TextView tvContent, @NonNull TextView tvViewImage) {
        this.rootView = rootView;
        this.tvAuthor = tvAuthor;
        this.tvContent = tvContent;
        this.tvViewImage = tvViewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsSubCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives it and not parent. The optional addView
        // that follows requires a non-null parent.
        View root = inflater.inflate(R.layout.item_news_sub_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsSubCommentBinding bind(@NonNull View rootView) {
        int id;
        // For example, with tv_author present and tv_content absent, the second break leaves id as
        // R.id.tv_content. tv_view_image is then never searched for, and the exception names
        // tv_content.
        missingId:
        {
            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_view_image;
            TextView tvViewImage = ViewBindings.findChildViewById(rootView, id);
            if (tvViewImage == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point. The cast requires the layout root to be a
            // LinearLayout.
            return new ItemNewsSubCommentBinding((LinearLayout) rootView, tvAuthor, tvContent, tvViewImage);
        }
        // Maps the failing ID to its full resource name so the message shows which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
