package com.obvator.poloniex.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class TodoViewModelFactory_Factory implements Factory<TodoViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public TodoViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public TodoViewModelFactory get() {
    // Unscoped: every call builds a new factory, and the creators map is resolved at this moment,
    // not at construction.
    return provideInstance(creatorsProvider);
  }

  public static TodoViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new TodoViewModelFactory_Factory(creatorsProvider);
  }

  public static TodoViewModelFactory newTodoViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new TodoViewModelFactory(creators);
  }

  /**
   * Shared by get() and direct callers; the map provider is asked once per created factory.
   */
  public static TodoViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new TodoViewModelFactory(creatorsProvider.get());
  }
}
