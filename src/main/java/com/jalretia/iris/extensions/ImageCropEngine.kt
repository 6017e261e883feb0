package com.jalretia.iris.extensions

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import javax.inject.Inject

/**
 * Crops the picture chosen in the picture selector with uCrop, square as a contact's picture.
 */
class ImageCropEngine @Inject constructor() : CropFileEngine {

    /** The options the picker hands to uCrop. */
    fun getOptions(): UCrop.Options = UCrop.Options()

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        UCrop.of(srcUri, destinationUri)
            .withOptions(getOptions())
            .withAspectRatio(1f, 1f)
            .start(fragment.requireContext(), fragment)
    }
}
