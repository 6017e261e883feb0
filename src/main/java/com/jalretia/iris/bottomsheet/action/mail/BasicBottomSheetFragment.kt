package com.jalretia.iris.bottomsheet.action.mail

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalretia.iris.R

/**
 * Plain bottom sheet with the app's bottom sheet theme.
 */
open class BasicBottomSheetFragment : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
