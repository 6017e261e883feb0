/*
 * Builds a PictureSelector theme from the app's colour resources. Three sub-styles are filled from
 * the given Context: one for the main selection grid and preview, one for the title bar and one
 * for the bottom navigation bar. The init block then installs them on the inherited style fields.
 * Property initializers run in declaration order, so the two colour fields must stay above the
 * sub-styles that read them, and the init block must come after all three.
 */
package com.jalretia.iris.extensions

import android.content.Context

import androidx.core.content.ContextCompat

import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.jalretia.iris.R

class IrisPictureSelectorStyle(context: Context): PictureSelectorStyle()  {
  /**
   * These colours are resolved once, at construction, so a theme or resource change does not reach
   * a style that is already built.
   */
  private val appBarColor = ContextCompat.getColor(context, R.color.appBarColor)
  private val backgroundTint = ContextCompat.getColor(context, R.color.backgroundTint)

  private val numberSelectMainStyle = SelectMainStyle().apply {
    setStatusBarColor(appBarColor)
    setNavigationBarColor(appBarColor)
    setMainListBackgroundColor(backgroundTint)
    setPreviewBackgroundColor(backgroundTint)

    // Number badges are turned on for the grid but not for preview, which uses the checkbox
    // selector set below.
    isSelectNumberStyle = true
    isPreviewSelectNumberStyle = false
    isPreviewDisplaySelectGallery = true

    setSelectBackground(com.jalretia.iris.R.drawable.ps_default_num_selector)
    setPreviewSelectBackground(com.jalretia.iris.R.drawable.ps_preview_checkbox_selector)
    // The normal and selected states of the done button each get a background, a text colour and a
    // text. The selected text uses the string that carries a count.
    setSelectNormalBackgroundResources(
      com.jalretia.iris.R.drawable.pictureselector_complete_button_disabled_background)
    setSelectBackgroundResources(com.jalretia.iris.R.drawable.pictureselector_complete_button_background)
    selectNormalTextColor = ContextCompat.getColor(context, com.jalretia.iris.R.color.pictureselector_complete_disabled)
    selectTextColor = appBarColor
    adapterPreviewGalleryBackgroundResource = com.jalretia.iris.R.drawable.ps_preview_gallery_bg
    // DensityUtil turns dp into pixels for the context's density, so 52 dp is 104 px at density 2.
    adapterPreviewGalleryItemSize = DensityUtil.dip2px(context, 52f)
    previewSelectTextSize = 14
    previewSelectTextColor = ContextCompat.getColor(context, com.jalretia.iris.R.color.ps_color_white)
    previewSelectMarginRight = DensityUtil.dip2px(context, 6f)
    setSelectNormalText(com.jalretia.iris.R.string.action_done)
    setSelectText(com.jalretia.iris.R.string.action_done_with_count)
    setPreviewSelectText(com.jalretia.iris.R.string.ps_choose_image)
    setAdapterCameraText(com.jalretia.iris.R.string.camera)
    isCompleteSelectRelativeTop = true
    isPreviewSelectRelativeBottom = true
    isAdapterItemIncludeEdge = false
  }

  private val numberTitleBarStyle = TitleBarStyle().apply {
    titleBackgroundColor = appBarColor
    previewTitleBackgroundColor = appBarColor
    // No cancel button is shown, and the album title sits on the left with the arrow drawable to
    // its right.
    isHideCancelButton = true
    isAlbumTitleRelativeLeft = true
    titleDrawableRightResource = com.jalretia.iris.R.drawable.ps_ic_default_arrow
  }

  /**
   * The bottom bar shares the app bar colour, and its preview texts switch between a plain and a
   * counted string. The completion count tip is off.
   */
  private val numberBottomNavBarStyle = BottomNavBarStyle().apply {
    bottomNarBarBackgroundColor = appBarColor
    bottomPreviewNarBarBackgroundColor = appBarColor
    bottomPreviewNormalTextColor = ContextCompat.getColor(context, com.jalretia.iris.R.color.pictureselector_complete_disabled)
    bottomPreviewNormalTextSize = 16
    isCompleteCountTips = false
    bottomPreviewSelectTextColor = ContextCompat.getColor(context, com.jalretia.iris.R.color.ps_color_white)
    setBottomPreviewNormalText(com.jalretia.iris.R.string.ps_preview)
    setBottomPreviewSelectText(com.jalretia.iris.R.string.ps_preview_num)
  }

  /**
   * Assigning these replaces the parent's default sub-styles. This block runs after the property
   * initializers above, so all three sub-styles already exist here.
   */
  init {
    selectMainStyle = numberSelectMainStyle
    titleBarStyle = numberTitleBarStyle
    bottomBarStyle = numberBottomNavBarStyle
  }
}
