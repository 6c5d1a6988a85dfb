/*
 * Fills the presenter field of an existing UIResolver, either through injectMembers using the
 * stored provider or through the static injectPresenter that UIResolver_Factory calls directly.
 */
package com.norvelin.whitelabel.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIResolver_MembersInjector implements MembersInjector<UIResolver> {
  private final Provider<Presenter> presenterProvider;

  public UIResolver_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UIResolver> create(Provider<Presenter> presenterProvider) {
    return new UIResolver_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UIResolver instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UIResolver instance, Presenter presenter) {
    // Assigns the field directly, replacing any presenter already set; a null argument is stored
    // as is.
    instance.presenter = presenter;
  }
}
