/*
 * Starts capture when the animation ends, after applying the OCR type parsed from the activity's
 * type name. If the session id is "auto", scan mode starts the scan view plus auto capture, and
 * shoot mode takes a photo at once. Otherwise scan mode only starts the scan view, and shoot mode
 * only makes the shoot view visible for the user to press.
 */
package com.alrodor.identity.ocr.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alrodor.identity.platform.IdentityCenter;

class CardScanActivity$3 extends AnimatorListenerAdapter {
    public final CardScanActivity this$0;

    public CardScanActivity$3(CardScanActivity arg1) {
        super();
        this.this$0 = arg1;
    }

    @Override
    public final void onAnimationEnd(Animator arg2) {
        super.onAnimationEnd(arg2);
        this.this$0.setOcrType(CardScanActivity.parseOcrType(this.this$0.ocrTypeName));
        if("auto".equals(IdentityCenter.getInstance().sessionId)) {
            if("scan".equals(this.this$0.scanMode)) {
                this.this$0.scanView.startScan();
                this.this$0.startAutoCapture();
            }
            else if("shoot".equals(this.this$0.scanMode)) {
                this.this$0.capturePhoto();
            }
        }
        else if("scan".equals(this.this$0.scanMode)) {
            this.this$0.scanView.startScan();
        }
        else {
            // Any mode other than "scan" or "shoot" leaves the screen unchanged.
            if(!"shoot".equals(this.this$0.scanMode)) {
                return;
            }

            this.this$0.getShootView().setVisibility(View.VISIBLE);
        }
    }
}
