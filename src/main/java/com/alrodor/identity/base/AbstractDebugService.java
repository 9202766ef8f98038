/*
 * Empty abstract base class; subclasses supply every member and behaviour.
 */
package com.alrodor.identity.base;

public abstract class AbstractDebugService {
}
