/*
 * Replaces the search filter's tags with the chosen tags and redraws the tag chips.
 */
package com.jalretia.iris.bottomsheet

import com.jalretia.iris.R
import com.jalretia.iris.components.BottomSheetChipItem
import com.jalretia.iris.models.realm.Tag

class TagsSelectedCallback(
    private val fragment: AdvancedSearchBottomSheetFragment
) : Function1<List<Tag>, Unit> {
  override fun invoke(selectedTags: List<Tag>) {
    // The previous tags are cleared first, so the result is exactly the selection in its given
    // order. An empty list removes all tags.
    fragment.newFilters.tags.clear()
    fragment.newFilters.tags.addAll(selectedTags)
    val tagEntry: BottomSheetChipItem =
        fragment.view!!
            .findViewById(R.id.tag_chips)
    tagEntry.setChipTags(fragment.newFilters.tags)
  }
}
