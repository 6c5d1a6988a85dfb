/*
 * Registers ConfigurationVM_AssistedFactory in a multibound map of view-model factories, installed
 * in the activity-retained component.
 */
package com.norvelin.whitelabel.view_model;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface ConfigurationVM_HiltModule {
  /**
   * The map key is a string literal holding ConfigurationVM's fully qualified class name, so
   * renaming or moving that class leaves this key unchanged.
   */
  @Binds
  @IntoMap
  @StringKey("com.norvelin.whitelabel.view_model.ConfigurationVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ConfigurationVM_AssistedFactory factory);
}
