/*
 * Converts the file picker sheet's one required boolean argument between a typed value and a
 * Bundle or SavedStateHandle. All four methods use the key "isInlineAttachment", so it must stay
 * identical in each of them. Reading throws IllegalArgumentException when the key is absent, since
 * no default exists.
 */
package com.jalretia.iris.bottomsheet.filepicker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FilePickerBottomSheetFragmentArgs(
    val isInlineAttachment: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isInlineAttachment", this.isInlineAttachment)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isInlineAttachment", this.isInlineAttachment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilePickerBottomSheetFragmentArgs {
            // Sets the bundle's class loader before any read, so values are unparcelled with this
            // class's loader.
            bundle.classLoader = FilePickerBottomSheetFragmentArgs::class.java.classLoader
            val __isInlineAttachment : Boolean
            // getBoolean alone would return false for a missing key, so this check is what turns
            // absence into an error instead of false.
            if (bundle.containsKey("isInlineAttachment")) {
                __isInlineAttachment = bundle.getBoolean("isInlineAttachment")
            } else {
                throw IllegalArgumentException("Required argument \"isInlineAttachment\" is missing and does not have an android:defaultValue")
            }
            return FilePickerBottomSheetFragmentArgs(__isInlineAttachment)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FilePickerBottomSheetFragmentArgs {
            val __isInlineAttachment : Boolean?
            if (savedStateHandle.contains("isInlineAttachment")) {
                __isInlineAttachment = savedStateHandle["isInlineAttachment"]
                // A key stored with a null value passes the contains check, so null is rejected
                // here; this also lets the value be used as a non-null Boolean below.
                if (__isInlineAttachment == null) {
                    throw IllegalArgumentException("Argument \"isInlineAttachment\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isInlineAttachment\" is missing and does not have an android:defaultValue")
            }
            return FilePickerBottomSheetFragmentArgs(__isInlineAttachment)
        }
    }
}
