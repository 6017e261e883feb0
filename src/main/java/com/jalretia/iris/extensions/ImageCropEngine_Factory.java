/*
 * Lets Dagger obtain ImageCropEngine objects: create returns one shared factory, and get builds a
 * new engine with the no-argument constructor on every call.
 */
package com.jalretia.iris.extensions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ImageCropEngine_Factory implements Factory<ImageCropEngine> {
  @Override
  public ImageCropEngine get() {
    return newInstance();
  }

  // Same object each time, since the factory keeps no state.
  public static ImageCropEngine_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageCropEngine newInstance() {
    return new ImageCropEngine();
  }

  private static final class InstanceHolder {
    private static final ImageCropEngine_Factory INSTANCE = new ImageCropEngine_Factory();
  }
}
