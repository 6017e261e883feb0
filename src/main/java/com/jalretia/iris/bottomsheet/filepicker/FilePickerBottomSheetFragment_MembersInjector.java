/*
 * Gives a FilePickerBottomSheetFragment its FilePicker. The injector stores a single provider.
 * injectMembers resolves that provider and passes the value to the static setter, which writes the
 * fragment's field directly.
 */
package com.jalretia.iris.bottomsheet.filepicker;

import com.jalretia.iris.models.objects.FilePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePickerBottomSheetFragment_MembersInjector implements MembersInjector<FilePickerBottomSheetFragment> {
  private final Provider<FilePicker> filePickerProvider;

  public FilePickerBottomSheetFragment_MembersInjector(
      Provider<FilePicker> filePickerProvider) {
    this.filePickerProvider = filePickerProvider;
  }

  public static MembersInjector<FilePickerBottomSheetFragment> create(
      Provider<FilePicker> filePickerProvider) {
    return new FilePickerBottomSheetFragment_MembersInjector(filePickerProvider);
  }

  @Override
  public void injectMembers(FilePickerBottomSheetFragment instance) {
    // The FilePicker is obtained at injection time, so the provider's scoping decides whether this
    // fragment shares it with FilePickerViewModel.
    injectFilePicker(instance, filePickerProvider.get());
  }

  public static void injectFilePicker(FilePickerBottomSheetFragment instance,
      FilePicker filePicker) {
    instance.filePicker = filePicker;
  }
}
