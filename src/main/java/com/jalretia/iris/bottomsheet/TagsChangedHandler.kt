/*
 * Replaces the fragment's pending tag filter with the new tags, redraws the tag chips and then
 * rechecks the done action.
 */
package com.jalretia.iris.BottomSheet

import com.jalretia.iris.Components.BottomSheetChipItem
import com.jalretia.iris.Models.Realm.Tag
import com.jalretia.iris.R

class TagsChangedHandler(
  private val fragment: AdvancedSearchBottomSheetFragment
) : (String, Array<Tag>) -> Unit {
  override operator fun invoke(@Suppress("UNUSED_PARAMETER") key: String, newTags: Array<Tag>) {
    // Clearing first makes the list hold exactly newTags rather than a merge with the old ones.
    fragment.newFilters.tags.clear()
    fragment.newFilters.tags.addAll(newTags)
    // Throws if the fragment's view is gone.
    fragment.view?.findViewById<BottomSheetChipItem>(R.id.tag_chips)!!.setChipTags(fragment.newFilters.tags)
    fragment.doneActionSetupEnable()
  }
}
