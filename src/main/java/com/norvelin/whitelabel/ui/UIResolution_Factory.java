/*
 * Builds UIResolution objects by taking a UIResolver from the supplied provider and passing it to
 * the UIResolution constructor.
 */
package com.norvelin.whitelabel.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIResolution_Factory implements Factory<UIResolution> {
  private final Provider<UIResolver> uiResolverProvider;

  public UIResolution_Factory(Provider<UIResolver> uiResolverProvider) {
    this.uiResolverProvider = uiResolverProvider;
  }

  @Override
  public UIResolution get() {
    // The provider is asked on every get(), so each UIResolution receives whatever resolver the
    // provider yields at that moment.
    return newInstance(uiResolverProvider.get());
  }

  public static UIResolution_Factory create(Provider<UIResolver> uiResolverProvider) {
    return new UIResolution_Factory(uiResolverProvider);
  }

  public static UIResolution newInstance(UIResolver uiResolver) {
    return new UIResolution(uiResolver);
  }
}
