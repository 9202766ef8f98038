/*
 * Dagger factory for FutureLocalServiceImpl. get() asks the stored provider for a PoloDatabase and
 * builds a new service on every call. The static helpers let callers build one straight from a
 * provider or a database.
 */
package com.velrivex.poloniex.cache.future;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureLocalServiceImpl_Factory
  implements Factory<FutureLocalServiceImpl>
{
  private final Provider<PoloDatabase> poloDatabaseProvider;
  
  public FutureLocalServiceImpl_Factory(Provider<PoloDatabase> paramProvider)
  {
    poloDatabaseProvider = paramProvider;
  }
  
  public static FutureLocalServiceImpl_Factory create(Provider<PoloDatabase> paramProvider)
  {
    return new FutureLocalServiceImpl_Factory(paramProvider);
  }
  
  public static FutureLocalServiceImpl newFutureLocalServiceImpl(PoloDatabase paramPoloDatabase)
  {
    return new FutureLocalServiceImpl(paramPoloDatabase);
  }
  
  public static FutureLocalServiceImpl provideInstance(Provider<PoloDatabase> paramProvider)
  {
    // The provider is read at call time, not when the factory is created, so each instance gets
    // whatever database the provider yields then.
    return new FutureLocalServiceImpl(paramProvider.get());
  }
  
  @Override
  public final FutureLocalServiceImpl get()
  {
    return provideInstance(poloDatabaseProvider);
  }
}
