package com.jalretia.iris.bottomsheet

import com.jalretia.iris.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the app's bottom sheets, so their view models are provided by Hilt. Sheets that build
 * their own dialog pass [getTheme] to it.
 */
@AndroidEntryPoint
open class BaseBottomSheetFragment : Hilt_BaseBottomSheetFragment() {
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
