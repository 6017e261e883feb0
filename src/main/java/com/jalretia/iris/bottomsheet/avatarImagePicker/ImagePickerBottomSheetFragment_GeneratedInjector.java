/*
 * Declares the one method used to inject members into an ImagePickerBottomSheetFragment instance.
 */
package com.jalretia.iris.bottomsheet.avatarImagePicker;

public interface ImagePickerBottomSheetFragment_GeneratedInjector {
  void injectImagePickerBottomSheetFragment(
      ImagePickerBottomSheetFragment imagePickerBottomSheetFragment);
}
