/*
 * A completion callback that accepts AdvancedSearchData and deliberately does nothing with it.
 */
package com.jalretia.iris.bottomsheet

import com.jalretia.iris.models.objects.AdvancedSearchData

object EmptyCompletionCallback : Function1<AdvancedSearchData, Unit> {

  override fun invoke(data: AdvancedSearchData) {
    //Intentionally empty
  }
}
