/*
 * Document-flow callback extending ICallback that receives state changes and bitmaps with their
 * Attr, error codes with a tip, and frames to process.
 */
package com.alrodor.identity.base;

import android.graphics.Bitmap;

import com.alrodor.identity.base.algorithm.doc.Attr;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.State;
import com.alrodor.identity.base.api.ICallback;

public interface IDocCallback extends ICallback {

    void onStateChanged(State state, Attr attr);

    void onBitmapResult(Bitmap bitmap, Attr attr);

    void onError(int code, String tip);

    void processImage(Frame frame);

}
