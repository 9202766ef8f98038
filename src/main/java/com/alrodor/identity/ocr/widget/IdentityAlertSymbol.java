/*
 * A FrameLayout that fills itself from a fixed alert layout resource when built and can hold one
 * listener. Every constructor chains to the three-argument one, so the layout is inflated exactly
 * once per instance. The listener interface declares no methods, so the stored listener is only
 * kept for callers to read back.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrodor.identity.platform.R;

public class IdentityAlertSymbol extends FrameLayout {

    /**
     * Only set through setCommAlertOverlayListener or directly; nothing in this class calls it.
     */
    public CommAlertOverlayListener alertListener;

    public IdentityAlertSymbol(@NonNull Context context) {
        this(context, null);
    }

    public IdentityAlertSymbol(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityAlertSymbol(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view directly makes the inflated layout's root a child of this frame.
        LayoutInflater.from(context).inflate(R.layout.identity_symbol_alert_layout, this);
    }

    public void setCommAlertOverlayListener(CommAlertOverlayListener alertListener) {
        this.alertListener = alertListener;
    }

    public interface CommAlertOverlayListener {
    }

}
