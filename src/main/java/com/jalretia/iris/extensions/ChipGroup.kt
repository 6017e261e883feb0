/*
 * Fills a Material chip group with display-only chips, one for each tag or string, and replaces
 * any chips it already held. Tag chips also get a tag icon tinted with the tag's color.
 */
package com.jalretia.iris.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.R

fun ChipGroup.setTagChip(tagList: List<Tag>) {
    chipSpacingVertical = 8.dpAsPixels()
    // Clearing first makes each call replace the earlier chips instead of adding to them.
    removeAllViews()

    tagList.forEach {
        val chip = Chip(context)

        chip.text = it.name
        chip.chipIcon = chip.context.getDrawable(R.drawable.ic_eva_tag)
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse,
        // which stops the loop; chips added before that stay in the group.
        chip.chipIconTint = ColorStateList.valueOf(Color.parseColor(it.getColor()))
        chip.setEnsureMinTouchTargetSize(false)
        chip.isClickable = false
        chip.isCheckable = false

        addView(chip)
    }

}

fun ChipGroup.setStringChip(nameList: List<String>) {
    chipSpacingVertical = 8.dpAsPixels()
    removeAllViews()

    nameList.forEach {
        val chip = Chip(context)

        chip.text = it
        chip.setEnsureMinTouchTargetSize(false)
        chip.isClickable = false
        chip.isCheckable = false

        addView(chip)
    }

}
