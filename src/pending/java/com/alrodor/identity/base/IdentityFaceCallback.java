/*
 * Face-flow callback extending ICallback that delivers best, key, liveness, head, snapshot and
 * captured bitmaps, along with status and result codes, tips, messages, raw IDFrame frames and a
 * completion signal.
 */
package com.alrodor.identity.base;

import android.graphics.Bitmap;

import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.base.api.ICallback;

public interface IdentityFaceCallback extends ICallback {

    void onBestFrame(Bitmap bitmap);

    void onFrameReady(Bitmap bitmap);

    void onLivenessImage(Bitmap faceBitmap);

    void onHeadImage(Bitmap headBitmap);

    void onStatus(int statusCode);

    void onTip(String tip);

    void onKeyFrame(Bitmap keyFrame);

    void onSnapshot(Bitmap faceBitmap);

    void onPhotoCaptured(Bitmap photoCaptured);

    void onComplete();

    void onResultCode(int resultCode);

    void onMessage(String message);

    void onFrame(IDFrame frame);
}
