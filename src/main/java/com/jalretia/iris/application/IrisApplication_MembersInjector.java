/*
 * Fills the two injectable fields of an IrisApplication from Dagger providers. The constructor or
 * create stores one provider per field. injectMembers then calls get on each provider and passes
 * the result to a static setter, which writes the field directly. Those fields must therefore stay
 * visible within this package.
 */
package com.jalretia.iris.application;

import com.jalretia.zextrasauth.ZxAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IrisApplication_MembersInjector implements MembersInjector<IrisApplication> {
  private final Provider<IrisAppObserver> irisAppObserverProvider;

  private final Provider<ZxAuth> zxAuthProvider;

  public IrisApplication_MembersInjector(Provider<IrisAppObserver> irisAppObserverProvider,
      Provider<ZxAuth> zxAuthProvider) {
    this.irisAppObserverProvider = irisAppObserverProvider;
    this.zxAuthProvider = zxAuthProvider;
  }

  public static MembersInjector<IrisApplication> create(
      Provider<IrisAppObserver> irisAppObserverProvider, Provider<ZxAuth> zxAuthProvider) {
    return new IrisApplication_MembersInjector(irisAppObserverProvider, zxAuthProvider);
  }

  @Override
  public void injectMembers(IrisApplication instance) {
    // The observer is set before the auth object. If the first provider throws, zxAuth is left
    // unassigned.
    injectIrisAppObserver(instance, irisAppObserverProvider.get());
    injectZxAuth(instance, zxAuthProvider.get());
  }

  /**
   * This setter can also be called on its own, to set the field without going through a provider.
   */
  public static void injectIrisAppObserver(IrisApplication instance,
      IrisAppObserver irisAppObserver) {
    instance.irisAppObserver = irisAppObserver;
  }

  public static void injectZxAuth(IrisApplication instance, ZxAuth zxAuth) {
    instance.zxAuth = zxAuth;
  }
}
