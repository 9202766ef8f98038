/*
 * A Callable whose call method throws a NullPointerException by throwing null.
 */
package com.velrivex.poloniex.cache.search.history;

import java.util.concurrent.Callable;

class SearchHistoryDao_Impl$4 implements Callable {
  @Override
  public Object call() {
    throw null;
  }
}
