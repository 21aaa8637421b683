/*
 * Supplies GooglePlayInAppPurchasingImpl objects by taking a ReactiveBilling from the held
 * Provider and passing it to the constructor. The static create() wraps a provider.
 */
package com.bramevio.whodidit.ui.themelist;

import com.github.lukaspili.reactivebilling.ReactiveBilling;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayInAppPurchasingImpl_Factory implements Factory<GooglePlayInAppPurchasingImpl> {
  private final Provider<ReactiveBilling> billingProvider;

  public GooglePlayInAppPurchasingImpl_Factory(Provider<ReactiveBilling> billingProvider) {
    this.billingProvider = billingProvider;
  }

  @Override
  public GooglePlayInAppPurchasingImpl get() {
    // Builds a new instance on each call, because this factory keeps no single instance despite
    // the class's @Singleton annotation.
    return new GooglePlayInAppPurchasingImpl(billingProvider.get());
  }

  public static Factory<GooglePlayInAppPurchasingImpl> create(
      Provider<ReactiveBilling> billingProvider) {
    return new GooglePlayInAppPurchasingImpl_Factory(billingProvider);
  }
}
