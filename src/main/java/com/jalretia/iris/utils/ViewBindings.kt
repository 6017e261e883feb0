package com.jalretia.iris.utils

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout

// Binding adapters shared by the layouts.

/** Shows the view when [isVisible] is true; false or no value hides it. */
@BindingAdapter("isVisible")
fun setVisibility(view: View, isVisible: Boolean?) {
    view.visibility = if (isVisible == true) View.VISIBLE else View.GONE
}

/** Tints the start icon of the field with [color]. */
@BindingAdapter("startIconTint")
fun startIconTint(layout: TextInputLayout, @ColorInt color: Int) {
    layout.setStartIconTintList(ColorStateList.valueOf(color))
}
