package com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrintViewModel_HiltModules {
  private PrintViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds PrintViewModel to the ViewModel map under its class key so Hilt can build it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PrintViewModel.class)
    public abstract ViewModel binds(PrintViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is unused; the key alone marks PrintViewModel as a Hilt ViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PrintViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
