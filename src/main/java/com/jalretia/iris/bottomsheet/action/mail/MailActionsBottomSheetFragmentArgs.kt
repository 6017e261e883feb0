/*
 * Holds the sheet's arguments: the uuids of the selected items, whether they are conversations,
 * and an optional folder id. It converts them to and from a Bundle or a SavedStateHandle using the
 * same three string keys. Both readers require all three keys to be present and throw
 * IllegalArgumentException otherwise. uuids must also be non-null, while folderId may hold null as
 * long as its key exists.
 */
package com.jalretia.iris.bottomsheet.action.mail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class MailActionsBottomSheetFragmentArgs(
  val uuids: Array<String>,
  val isConversation: Boolean,
  val folderId: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // These keys must match the ones the two readers look up, or reading a written instance back
    // would throw.
    result.putStringArray("uuids", this.uuids)
    result.putBoolean("isConversation", this.isConversation)
    // putString with a null folderId still stores the key, so the containsKey check in fromBundle
    // passes for a null folder.
    result.putString("folderId", this.folderId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("uuids", this.uuids)
    result.set("isConversation", this.isConversation)
    // Storing null still records the key, so fromSavedStateHandle accepts a null folderId written
    // here.
    result.set("folderId", this.folderId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MailActionsBottomSheetFragmentArgs {
      // Setting the class loader lets the bundle's contents be read with this app's classes.
      bundle.classLoader = MailActionsBottomSheetFragmentArgs::class.java.classLoader
      val __uuids : Array<String>?
      if (bundle.containsKey("uuids")) {
        __uuids = bundle.getStringArray("uuids")
        if(__uuids == null) {
          throw IllegalArgumentException("Argument \"uuids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuids\" is missing and does not have an android:defaultValue")
      }
      val __isConversation : Boolean
      if (bundle.containsKey("isConversation")) {
        // getBoolean returns a primitive, so unlike the SavedStateHandle path there is no null
        // case to reject here.
        __isConversation = bundle.getBoolean("isConversation")
      } else {
        throw IllegalArgumentException("Required argument \"isConversation\" is missing and does not have an android:defaultValue")
      }
      val __folderId : String?
      if (bundle.containsKey("folderId")) {
        // Only a missing key is an error; a key holding null yields a null folderId.
        __folderId = bundle.getString("folderId")
      } else {
        throw IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
      }
      return MailActionsBottomSheetFragmentArgs(__uuids, __isConversation, __folderId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MailActionsBottomSheetFragmentArgs {
      val __uuids : Array<String>?
      if (savedStateHandle.contains("uuids")) {
        __uuids = savedStateHandle.get<Array<String>?>("uuids")
        if(__uuids == null) {
          throw IllegalArgumentException("Argument \"uuids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuids\" is missing and does not have an android:defaultValue")
      }
      val __isConversation : Boolean?
      if (savedStateHandle.contains("isConversation")) {
        // The handle can hold an explicit null for this key, so the value is read as nullable and
        // then rejected.
        __isConversation = savedStateHandle.get<Boolean?>("isConversation")
        if (__isConversation == null) {
          throw IllegalArgumentException("Argument \"isConversation\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isConversation\" is missing and does not have an android:defaultValue")
      }
      val __folderId : String?
      if (savedStateHandle.contains("folderId")) {
        // A null stored under this key is kept as a null folderId; only the key's absence throws.
        __folderId = savedStateHandle.get<String?>("folderId")
      } else {
        throw IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
      }
      return MailActionsBottomSheetFragmentArgs(__uuids, __isConversation, __folderId)
    }
  }
}
