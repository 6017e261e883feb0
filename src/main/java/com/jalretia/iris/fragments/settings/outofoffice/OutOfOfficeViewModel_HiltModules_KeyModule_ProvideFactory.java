/*
 * Exposes the OutOfOfficeViewModel key string as a Dagger Factory. A single shared instance comes
 * from the nested holder through create. get() delegates to provide(), which reads KeyModule's
 * string and rejects null.
 */
package com.jalretia.iris.fragments.settings.outofoffice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutOfOfficeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutOfOfficeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if KeyModule.provide ever yields null.
    return Preconditions.checkNotNullFromProvides(OutOfOfficeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation of this holder builds INSTANCE once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final OutOfOfficeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutOfOfficeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
