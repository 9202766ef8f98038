/*
 * Binds a NotificationLayout container and two text views of the layout_notification layout, whose
 * root is a FrameLayout, to typed fields. inflate builds the view tree and hands its root to bind.
 * bind finds container, title and content in that order and builds a binding only when all three
 * are present. Otherwise it throws an exception naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.NotificationLayout;

public final class LayoutNotificationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This field has the project's NotificationLayout widget type, which is the type bind requests
     * when it looks up the container id.
     */
    @NonNull
    public final NotificationLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    private LayoutNotificationBinding(@NonNull FrameLayout rootView, @NonNull NotificationLayout container, @NonNull TextView title, @NonNull TextView content) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is unannotated; it may be null only when attachToParent is false, because a true flag
     * calls parent.addView.
     */
    @NonNull
    public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out of the block with id still holding its value. For
        // example, if container is found but title is not, content is never searched and the
        // message names title.
        missingId:
        {
            id = R.id.container;
            NotificationLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed; a different root element
            // throws ClassCastException.
            return new LayoutNotificationBinding((FrameLayout) rootView, container, title, content);
        }
        // getResourceName gives the readable id name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
