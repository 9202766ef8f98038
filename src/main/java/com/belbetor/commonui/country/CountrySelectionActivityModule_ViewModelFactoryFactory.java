/*
 * Dagger factory that supplies the ViewModelProvider.Factory for the country selection screen.
 * get() delegates to provideInstance, which pulls the activity from its provider on each call and
 * hands it to viewModelFactory. That method builds a CountrySelectionViewModelFactory bound to the
 * activity's Application.
 */
package com.belbetor.commonui.country;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CountrySelectionActivityModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final CountrySelectionActivityModule module;

  private final Provider<CountrySelectionActivity> activityProvider;

  public CountrySelectionActivityModule_ViewModelFactoryFactory(
      CountrySelectionActivityModule module,
      Provider<CountrySelectionActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, activityProvider);
  }

  public static CountrySelectionActivityModule_ViewModelFactoryFactory create(
      CountrySelectionActivityModule module, Provider<CountrySelectionActivity> activityProvider) {
    return new CountrySelectionActivityModule_ViewModelFactoryFactory(module, activityProvider);
  }

  public static ViewModelProvider.Factory provideInstance(
      CountrySelectionActivityModule module,
      Provider<CountrySelectionActivity> activityProvider) {
    return viewModelFactory(module, activityProvider.get());
  }

  public static ViewModelProvider.Factory viewModelFactory(
      CountrySelectionActivityModule instance, CountrySelectionActivity activity) {
    // Only the Application is passed on, so the resulting factory keeps no reference to the
    // activity itself.
    Application application = activity.getApplication();
    // The check cannot fail here because a newly constructed object is never null; otherwise it
    // would throw NullPointerException with this message.
    return Preconditions.checkNotNull(new CountrySelectionViewModelFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
