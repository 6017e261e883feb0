/*
 * Declares the one method used to inject members into a FilePickerBottomSheetFragment instance.
 */
package com.jalretia.iris.bottomsheet.filepicker;

public interface FilePickerBottomSheetFragment_GeneratedInjector {
  void injectFilePickerBottomSheetFragment(
      FilePickerBottomSheetFragment filePickerBottomSheetFragment);
}
