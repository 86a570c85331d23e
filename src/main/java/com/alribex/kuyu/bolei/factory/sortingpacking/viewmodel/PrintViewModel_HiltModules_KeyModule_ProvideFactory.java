package com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel;

import dagger.internal.Factory;

public final class PrintViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrintViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrintViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays making the one shared instance until create() is first called; the factory
   * holds no state.
   */
  private static final class InstanceHolder {
    private static final PrintViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrintViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
