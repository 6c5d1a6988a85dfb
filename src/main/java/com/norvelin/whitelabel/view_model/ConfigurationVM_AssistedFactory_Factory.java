/*
 * Produces ConfigurationVM_AssistedFactory objects, handing over the Context provider itself
 * rather than a resolved Context.
 */
package com.norvelin.whitelabel.view_model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationVM_AssistedFactory_Factory implements Factory<ConfigurationVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  public ConfigurationVM_AssistedFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationVM_AssistedFactory get() {
    // Passes the provider, not contextProvider.get(), so no Context is fetched here; the assisted
    // factory asks for one each time it creates a ConfigurationVM.
    return newInstance(contextProvider);
  }

  public static ConfigurationVM_AssistedFactory_Factory create(Provider<Context> contextProvider) {
    return new ConfigurationVM_AssistedFactory_Factory(contextProvider);
  }

  public static ConfigurationVM_AssistedFactory newInstance(Provider<Context> context) {
    return new ConfigurationVM_AssistedFactory(context);
  }
}
