package com.obvator.poloniex.di;

import com.obvator.poloniex.main.webview.WebViewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holds no provider methods; only the WebViewFragment subcomponent declaration lives here, so this
 * module contributes no bindings.
 */
@dagger.Module
public abstract class ActivityBuilderModule_WebViewFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.webview.WebViewFragment}
   */
  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {
    }
  }
}
