/*
 * Gives an ImagePickerBottomSheetFragment its ImageCropEngine. injectMembers asks the stored
 * provider for an engine and hands it to the static setter, which assigns the fragment's field.
 * create and the constructor only capture the provider, so nothing is resolved until injection.
 */
package com.jalretia.iris.bottomsheet.avatarImagePicker;

import com.jalretia.iris.extensions.ImageCropEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePickerBottomSheetFragment_MembersInjector implements MembersInjector<ImagePickerBottomSheetFragment> {
  private final Provider<ImageCropEngine> imageCropEngineProvider;

  public ImagePickerBottomSheetFragment_MembersInjector(
      Provider<ImageCropEngine> imageCropEngineProvider) {
    this.imageCropEngineProvider = imageCropEngineProvider;
  }

  public static MembersInjector<ImagePickerBottomSheetFragment> create(
      Provider<ImageCropEngine> imageCropEngineProvider) {
    return new ImagePickerBottomSheetFragment_MembersInjector(imageCropEngineProvider);
  }

  @Override
  public void injectMembers(ImagePickerBottomSheetFragment instance) {
    // A provider failure here propagates to the caller and leaves imageCropEngine unset.
    injectImageCropEngine(instance, imageCropEngineProvider.get());
  }

  public static void injectImageCropEngine(ImagePickerBottomSheetFragment instance,
      ImageCropEngine imageCropEngine) {
    instance.imageCropEngine = imageCropEngine;
  }
}
