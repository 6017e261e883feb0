/*
 * A completion handler that accepts search data and does nothing with it.
 */
package com.jalretia.iris.BottomSheet

import com.jalretia.iris.Models.Objects.AdvancedSearchData

object NoOpCompletionHandler : (AdvancedSearchData) -> Unit {
  override fun invoke(@Suppress("UNUSED_PARAMETER") it: AdvancedSearchData) {}
}
