/*
 * Creates UIResolver objects in two steps: the no-argument constructor runs, then
 * UIResolver_MembersInjector sets its Presenter field.
 */
package com.norvelin.whitelabel.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIResolver_Factory implements Factory<UIResolver> {
  private final Provider<Presenter> presenterProvider;

  public UIResolver_Factory(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UIResolver get() {
    UIResolver instance = newInstance();
    // The presenter field is set only after construction, so the UIResolver constructor cannot
    // rely on it.
    UIResolver_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static UIResolver_Factory create(Provider<Presenter> presenterProvider) {
    return new UIResolver_Factory(presenterProvider);
  }

  public static UIResolver newInstance() {
    return new UIResolver();
  }
}
