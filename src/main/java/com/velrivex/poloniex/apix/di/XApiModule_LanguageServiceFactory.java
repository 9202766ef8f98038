/*
 * Supplies LanguageService by handing an XApi from the stored provider to
 * XApiModule.languageService and checking that the module did not return null.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.language.LanguageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_LanguageServiceFactory implements Factory<LanguageService> {
  private final XApiModule module;

  /**
   * Queried on each get, so whatever XApi the provider hands out at that time is used.
   */
  private final Provider<XApi> xApiProvider;

  public XApiModule_LanguageServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public LanguageService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_LanguageServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_LanguageServiceFactory(module, xApiProvider);
  }

  public static LanguageService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // Resolves XApi first; the module method is called only after that lookup succeeds.
    return languageService(module, xApiProvider.get());
  }

  public static LanguageService languageService(XApiModule instance, XApi xApi) {
    // checkNotNull throws a NullPointerException with this message on a null module result.
    return Preconditions.checkNotNull(instance.languageService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
