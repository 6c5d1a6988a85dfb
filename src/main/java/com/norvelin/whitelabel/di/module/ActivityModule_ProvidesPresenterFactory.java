package com.norvelin.whitelabel.di.module;

import com.norvelin.whitelabel.ui.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see ActivityModule#providesPresenter()
 */
public final class ActivityModule_ProvidesPresenterFactory implements Factory<Presenter> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPresenterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Presenter get() {
    // Calls the module on every get(). No instance is cached here, so each request gets whatever
    // the module returns at that time.
    return providesPresenter(module);
  }

  public static ActivityModule_ProvidesPresenterFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesPresenterFactory(module);
  }

  public static Presenter providesPresenter(ActivityModule instance) {
    // A null from the module fails immediately with a NullPointerException carrying this message,
    // instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
