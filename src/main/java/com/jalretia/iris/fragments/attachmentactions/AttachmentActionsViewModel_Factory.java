/*
 * Builds AttachmentActionsViewModel for Dagger from two providers, one for a FilePicker and one
 * for a SavedStateHandle. Each factory stores its own providers, so create makes a new factory on
 * every call instead of sharing one, and get pulls a fresh value from each provider before passing
 * both to the view model constructor.
 */
package com.jalretia.iris.fragments.attachmentactions;

import androidx.lifecycle.SavedStateHandle;

import com.jalretia.iris.models.objects.FilePicker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AttachmentActionsViewModel_Factory implements Factory<AttachmentActionsViewModel> {
  private final Provider<FilePicker> filePickerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AttachmentActionsViewModel_Factory(Provider<FilePicker> filePickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.filePickerProvider = filePickerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AttachmentActionsViewModel get() {
    // Both providers are read on every get call, file picker first, rather than once when the
    // factory is built.
    return newInstance(filePickerProvider.get(), savedStateHandleProvider.get());
  }

  public static AttachmentActionsViewModel_Factory create(
      Provider<FilePicker> filePickerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AttachmentActionsViewModel_Factory(filePickerProvider, savedStateHandleProvider);
  }

  // Lets callers supply ready values directly, skipping the providers.
  public static AttachmentActionsViewModel newInstance(FilePicker filePicker,
      SavedStateHandle savedStateHandle) {
    return new AttachmentActionsViewModel(filePicker, savedStateHandle);
  }
}
