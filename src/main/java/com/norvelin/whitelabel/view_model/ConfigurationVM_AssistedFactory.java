/*
 * Creates ConfigurationVM instances for the view-model map filled by ConfigurationVM_HiltModule,
 * taking a Context from its provider at each creation.
 */
package com.norvelin.whitelabel.view_model;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ConfigurationVM_AssistedFactory implements ViewModelAssistedFactory<ConfigurationVM> {
  private final Provider<Context> context;

  @Inject
  ConfigurationVM_AssistedFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public ConfigurationVM create(SavedStateHandle handle) {
    // The SavedStateHandle argument is ignored; only the Context reaches the view model.
    return new ConfigurationVM(context.get());
  }
}
