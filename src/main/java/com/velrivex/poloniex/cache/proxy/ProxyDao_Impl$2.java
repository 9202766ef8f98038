/*
 * A Callable whose call method throws a NullPointerException by throwing null.
 */
package com.velrivex.poloniex.cache.proxy;

import java.util.concurrent.Callable;

class ProxyDao_Impl$2 implements Callable {
  @Override
  public Object call() {
    throw null;
  }
}
