/*
 * Extension binding adapters that let layouts set a BottomSheetListItem's left image tint and left
 * image, given as either a drawable or a resource id.
 */
package com.jalretia.iris.bottomsheet.folder.folderGrantActions

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter
import com.jalretia.iris.components.BottomSheetListItem

@BindingAdapter("app:tint")
fun BottomSheetListItem.setImageLeftTint(color: Int) {
    setImageLeftTint(color)
}

@BindingAdapter("app:leftSrc")
fun BottomSheetListItem.setImageDrawable(drawable: Drawable) {
    setImageLeft(drawable)
}

/**
 * Reuses the "app:leftSrc" attribute with an Int parameter, so data binding picks this overload or
 * the drawable one by the bound value's type.
 */
@BindingAdapter("app:leftSrc")
fun BottomSheetListItem.setImageResource(resource: Int) {
    setImageLeft(resource)
}
