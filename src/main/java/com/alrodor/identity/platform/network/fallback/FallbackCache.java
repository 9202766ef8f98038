/*
 * Keeps two endpoint strings in memory only; clear() nulls both under the instance lock, and both
 * getters read under that same lock.
 */
package com.alrodor.identity.platform.network.fallback;

/**
 * 降级缓存，仅在内存中保存两个域名
 */
public class FallbackCache {

  public volatile String firstEndpoint;

  public volatile String secondEndpoint;

  public FallbackCache() {}

  public final synchronized void clear() {
    this.firstEndpoint = null;
    this.secondEndpoint = null;
  }

  public final synchronized String getSecondEndpoint() {
    return secondEndpoint;
  }

  public final synchronized String getFirstEndpoint() {
    return firstEndpoint;
  }
}
