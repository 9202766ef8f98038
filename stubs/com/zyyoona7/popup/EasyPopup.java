// Stands in for EasyPopup's com.zyyoona7.popup.EasyPopup (a popup-window library no registry serves).
// A plain PopupWindow around the inflated content view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        return this;
    }

    /** With true, the popup takes focus and a touch outside it dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    /** Null until apply() has run. */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** The content view's measured width. */
    public int getWidth() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentView.getMeasuredWidth();
    }

    /** Shows the popup at x, y in parent's window, as PopupWindow.showAtLocation does. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup beside the anchor. yGravity: 0 centred, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; xGravity: 0 centred, 1 left of it, 2 right of it, 3 left
     * edges aligned, 4 right edges aligned. x and y are added to the computed position.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left;
        switch (xGravity) {
            case 1: left = location[0] - width; break;
            case 2: left = location[0] + anchor.getWidth(); break;
            case 3: left = location[0]; break;
            case 4: left = location[0] + anchor.getWidth() - width; break;
            default: left = location[0] + (anchor.getWidth() - width) / 2;
        }
        int top;
        switch (yGravity) {
            case 1: top = location[1] - height; break;
            case 2: top = location[1] + anchor.getHeight(); break;
            case 3: top = location[1]; break;
            case 4: top = location[1] + anchor.getHeight() - height; break;
            default: top = location[1] + (anchor.getHeight() - height) / 2;
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
