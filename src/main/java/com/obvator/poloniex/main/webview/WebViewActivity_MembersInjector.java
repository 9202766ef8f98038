/*
 * Dagger members injector for the web view activity; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.webview;

import dagger.MembersInjector;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  @Override
  public void injectMembers(WebViewActivity instance) {
  }
}
