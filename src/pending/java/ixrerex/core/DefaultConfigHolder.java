/*
 * Holds a single DefaultConfig, created when the class first loads and shared by every reader.
 */
package ixrerex.core;

public abstract class DefaultConfigHolder {
    public static final DefaultConfig instance = new DefaultConfig();
}
