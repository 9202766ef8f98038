/*
 * Runnable base type whose subclasses carry one IDFrame in a public field.
 */
package com.alrodor.identity.service;

import com.alrodor.identity.base.algorithm.IDFrame;

public abstract class AbstractFrameTask implements Runnable {
    public IDFrame frame;
}
