/*
 * Supplies KeyModule's view model name string to Dagger: create returns one shared factory, and
 * both get and the static provide call KeyModule.provide and pass the result through
 * Preconditions.checkNotNullFromProvides, which throws if the @Provides method returned null.
 */
package com.jalretia.iris.fragments.attachmentactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AttachmentActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttachmentActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check keeps a null key from entering the string set.
    return Preconditions.checkNotNullFromProvides(AttachmentActionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AttachmentActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachmentActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
