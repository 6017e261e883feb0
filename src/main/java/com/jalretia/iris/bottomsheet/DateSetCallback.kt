/*
 * Stores a date picked in a dialog into the fragment's newFilters as epoch seconds and redraws the
 * matching list item. The dateType fixed at construction selects one of five fields and views. For
 * the single-date types only, it then notifies the fragment through dateSetValue.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.AdvancedSearchBottomSheetFragment.DateType
import com.jalretia.iris.components.BottomSheetListItem
import java.util.Calendar

class DateSetCallback(
    private val dateType: AdvancedSearchBottomSheetFragment.DateType,
    private val fragment: AdvancedSearchBottomSheetFragment
) : Function2<MaterialDialog, Calendar, Unit> {
  override fun invoke(
      dialog: MaterialDialog,
      date: Calendar
  ) {
    // Each branch converts with integer division, which truncates to whole seconds. For example,
    // timeInMillis 1700000000999 becomes 1700000000. The stored value is then passed to setDate
    // for display. view!! throws if the fragment's view no longer exists.
    when (dateType) {
      DateType.BEFORE -> {
        fragment.newFilters.sendBefore = date.timeInMillis / 1000
        val sendBeforeEntry: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.send_before_item)
        fragment.setDate(sendBeforeEntry, fragment.newFilters.sendBefore)
      }
      DateType.AFTER -> {
        fragment.newFilters.sendAfter = date.timeInMillis / 1000
        val sendAfterEntry: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.send_after_item)
        fragment.setDate(sendAfterEntry, fragment.newFilters.sendAfter)
      }
      DateType.ON -> {
        fragment.newFilters.sendOn = date.timeInMillis / 1000
        val sendOnEntry: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.send_on_item)
        fragment.setDate(sendOnEntry, fragment.newFilters.sendOn)
      }
      // The two time-span ends are set independently, so picking the start leaves the stored end
      // untouched.
      DateType.TIME_SPAN_START -> {
        fragment.newFilters.appStartTS = date.timeInMillis / 1000
        val appStart: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.time_span_start)
        fragment.setDate(appStart, fragment.newFilters.appStartTS)
      }
      DateType.TIME_SPAN_END -> {
        fragment.newFilters.appEndTS = date.timeInMillis / 1000
        val appEnd: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.time_span_end)
        fragment.setDate(appEnd, fragment.newFilters.appEndTS)
      }
    }
    // Enum constants are singletons, so !== behaves like !=. BEFORE, AFTER and ON reach
    // dateSetValue, while TIME_SPAN_START and TIME_SPAN_END do not.
    if (dateType !== DateType.TIME_SPAN_START && dateType !== DateType.TIME_SPAN_END)
      fragment.dateSetValue(dateType)
  }
}
