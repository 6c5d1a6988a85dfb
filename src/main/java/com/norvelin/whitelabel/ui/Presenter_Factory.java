/*
 * Builds Presenter objects for injection; each get() call returns a fresh Presenter from one
 * shared factory.
 */
package com.norvelin.whitelabel.ui;

import dagger.internal.Factory;

public final class Presenter_Factory implements Factory<Presenter> {
  @Override
  public Presenter get() {
    return newInstance();
  }

  public static Presenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Presenter newInstance() {
    return new Presenter();
  }

  /**
   * The holder class is loaded on the first create() call, so the JVM builds the single factory
   * then and only once.
   */
  private static final class InstanceHolder {
    private static final Presenter_Factory INSTANCE = new Presenter_Factory();
  }
}
