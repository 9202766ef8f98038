package ixrerex.core;

/**
 * Declares no members, so all of its Callback2 behaviour comes from the interface itself.
 */
public final class NoOpListener implements Callback2 {}
