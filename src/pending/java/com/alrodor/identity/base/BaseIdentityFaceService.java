/*
 * Abstract face-identity service: init takes a context, config and callback, processImage takes
 * each frame with its frame type, and connectWss, finishPhotinus, setFarNeatAction and release are
 * left to subclasses.
 */
package com.alrodor.identity.base;

import android.content.Context;

import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.base.algorithm.IIdentityDelegate;
import com.alrodor.identity.base.algorithm.IdentityAlgConfig;

public abstract class BaseIdentityFaceService implements IIdentityDelegate {

    public abstract boolean init(Context context, IdentityAlgConfig config, IdentityFaceCallback infaceCallback);

    public abstract boolean processImage(IDFrame frame, int frameType);

    public abstract void connectWss();

    public abstract void release();

    public abstract void finishPhotinus();

    public abstract boolean setFarNeatAction(boolean farNeatAction);

}
