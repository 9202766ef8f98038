/*
 * A URL span with a null URL that passes each click to a listener set by code in the same package.
 */
package com.cylabex.utils;

import android.text.style.URLSpan;
import android.view.View;

class ClickableUrlSpan extends URLSpan {

    View.OnClickListener listener;

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    protected ClickableUrlSpan() {
        super((String) null);
    }
}
