/*
 * Logs an error message on the fragment's UI thread. It returns null without logging when the
 * fragment has no activity.
 */
package com.jalretia.iris.bottomsheet

import android.util.Log

class ErrorLogHandler(private val fragment: AdvancedSearchBottomSheetFragment) : (String?) -> Unit? {
  override operator fun invoke(errorMessage: String?): Unit? {
    return fragment.activity?.runOnUiThread {
      Log.e("SearchBSF", "Error during update $errorMessage")
    }
  }
}
