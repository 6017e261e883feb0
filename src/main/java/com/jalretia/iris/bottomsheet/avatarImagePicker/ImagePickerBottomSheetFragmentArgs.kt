/*
 * Holds the image picker bottom sheet's single boolean argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key showResetImage. The to-methods write the field. The
 * from-methods read it back and throw IllegalArgumentException when the key is absent, because the
 * argument has no default value.
 */
package com.jalretia.iris.bottomsheet.avatarImagePicker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ImagePickerBottomSheetFragmentArgs(
  val showResetImage: Boolean
) : NavArgs {

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showResetImage", this.showResetImage)
    return result
  }

  /**
   * Writes the same key that fromSavedStateHandle reads.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showResetImage", this.showResetImage)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImagePickerBottomSheetFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = ImagePickerBottomSheetFragmentArgs::class.java.classLoader
      val __showResetImage : Boolean
      if (bundle.containsKey("showResetImage")) {
        __showResetImage = bundle.getBoolean("showResetImage")
      } else {
        throw IllegalArgumentException("Required argument \"showResetImage\" is missing and does not have an android:defaultValue")
      }
      return ImagePickerBottomSheetFragmentArgs(__showResetImage)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ImagePickerBottomSheetFragmentArgs {
      // This is nullable because a SavedStateHandle can hold null under a key that exists, and
      // that case is rejected separately from a missing key.
      val __showResetImage : Boolean?
      if (savedStateHandle.contains("showResetImage")) {
        __showResetImage = savedStateHandle["showResetImage"]
        if (__showResetImage == null) {
          throw IllegalArgumentException("Argument \"showResetImage\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showResetImage\" is missing and does not have an android:defaultValue")
      }
      return ImagePickerBottomSheetFragmentArgs(__showResetImage)
    }
  }
}
