/*
 * Produces CrossMarginService values for Dagger: get resolves XApi through the stored provider,
 * calls XApiModule.crossMarginService with it, and refuses to pass on a null result.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_CrossMarginServiceFactory implements Factory<CrossMarginService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_CrossMarginServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public CrossMarginService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_CrossMarginServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_CrossMarginServiceFactory(module, xApiProvider);
  }

  public static CrossMarginService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The XApi lookup happens on each call, ahead of the module call, so nothing is cached here.
    return crossMarginService(module, xApiProvider.get());
  }

  public static CrossMarginService crossMarginService(XApiModule instance, XApi xApi) {
    // checkNotNull throws a NullPointerException with this message when the module yields null;
    // otherwise the module's value is returned as is.
    return Preconditions.checkNotNull(instance.crossMarginService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
