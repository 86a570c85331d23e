package com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintViewModel_Factory implements Factory<PrintViewModel> {
  private final Provider<Application> applicationProvider;

  public PrintViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrintViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static PrintViewModel_Factory create(Provider<Application> applicationProvider) {
    return new PrintViewModel_Factory(applicationProvider);
  }

  /**
   * Builds straight from a given Application without going through the provider.
   */
  public static PrintViewModel newInstance(Application application) {
    return new PrintViewModel(application);
  }
}
