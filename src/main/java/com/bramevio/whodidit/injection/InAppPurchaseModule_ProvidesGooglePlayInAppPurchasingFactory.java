/*
 * Produces InAppPurchasing by resolving a ReactiveBilling from its provider and handing it to the
 * module's providesGooglePlayInAppPurchasing. Each get() repeats both steps, so a new billing
 * object is requested every time unless the provider itself caches. A null from the module becomes
 * a NullPointerException with the stated message, and create merely forwards to the constructor.
 */
package com.bramevio.whodidit.injection;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.bramevio.whodidit.data.remote.InAppPurchasing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppPurchaseModule_ProvidesGooglePlayInAppPurchasingFactory
    implements Factory<InAppPurchasing> {
  private final InAppPurchaseModule module;

  private final Provider<ReactiveBilling> reactiveBillingProvider;

  public InAppPurchaseModule_ProvidesGooglePlayInAppPurchasingFactory(
      InAppPurchaseModule module, Provider<ReactiveBilling> reactiveBillingProvider) {
    this.module = module;
    this.reactiveBillingProvider = reactiveBillingProvider;
  }

  @Override
  public InAppPurchasing get() {
    return Preconditions.checkNotNull(
        module.providesGooglePlayInAppPurchasing(reactiveBillingProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InAppPurchasing> create(
      InAppPurchaseModule module, Provider<ReactiveBilling> reactiveBillingProvider) {
    return new InAppPurchaseModule_ProvidesGooglePlayInAppPurchasingFactory(
        module, reactiveBillingProvider);
  }
}
