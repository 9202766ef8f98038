/*
 * Abstract document-recognition service that is initialized with a context, callback, license and
 * model paths and a config map, and can be reset or released.
 */
package com.alrodor.identity.base;

import android.content.Context;

import com.alrodor.identity.base.algorithm.doc.IDocDelegate;

import java.util.Map;

public abstract class BaseIdentityDocService implements IDocDelegate {

    public abstract boolean init(Context context, IDocCallback callback, String licensePath, String modelPath, Map<String, Object> config);

    public abstract void release();

    public abstract void reset();
}
