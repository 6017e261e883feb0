/*
 * Builds FilePickerViewModel instances from a FilePicker and a SavedStateHandle. The factory holds
 * one provider for each argument. get resolves both providers on every call and passes the results
 * to newInstance, which calls the constructor. As a result, each get call returns a new view
 * model, though the FilePicker inside it may be shared depending on its provider.
 */
package com.jalretia.iris.bottomsheet.filepicker;

import androidx.lifecycle.SavedStateHandle;

import com.jalretia.iris.models.objects.FilePicker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilePickerViewModel_Factory implements Factory<FilePickerViewModel> {
  private final Provider<FilePicker> filePickerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FilePickerViewModel_Factory(Provider<FilePicker> filePickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.filePickerProvider = filePickerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FilePickerViewModel get() {
    return newInstance(filePickerProvider.get(), savedStateHandleProvider.get());
  }

  public static FilePickerViewModel_Factory create(Provider<FilePicker> filePickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FilePickerViewModel_Factory(filePickerProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds both values can build the view model without any providers.
   */
  public static FilePickerViewModel newInstance(FilePicker filePicker,
      SavedStateHandle savedStateHandle) {
    return new FilePickerViewModel(filePicker, savedStateHandle);
  }
}
