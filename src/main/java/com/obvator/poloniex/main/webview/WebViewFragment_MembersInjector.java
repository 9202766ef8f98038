/*
 * Dagger members injector for the web view fragment; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.webview;

import dagger.MembersInjector;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  @Override
  public void injectMembers(WebViewFragment instance) {
  }
}
