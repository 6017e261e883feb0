/*
 * Displays a flat list of group header rows and calendar rows, where tapping a group shows or
 * hides its calendars and tapping a calendar toggles whether it is checked. The items list mixes
 * GroupCalendar and NativeCalendar objects, and each row's view type and holder are chosen by the
 * object's class. A group tap writes the flipped expanded flag through RealmManager, splices the
 * group's calendars in or out of items, then replaces items with
 * RealmManager.getVisibleGroupCalendars and redraws every row. A calendar tap writes the flipped
 * checked flag and redraws only that row.
 */
package com.jalretia.iris.activities.main.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.components.LineSeparator
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.GroupCalendar
import com.jalretia.iris.models.realm.NativeCalendar

import io.realm.Realm

import java.util.ArrayList

class GroupCalendarSectionAdapter(
  var context: Context,
  var items: ArrayList<Any>,
  var realm: Realm
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * View type codes returned by getItemViewType; onCreateViewHolder builds a ChildViewHolder for
   * any code other than GROUP, NONE included.
   */
  object ItemType {
    const val NONE = -1
    const val GROUP = 0
    const val CALENDAR = 1
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val viewHolder: RecyclerView.ViewHolder
    if (viewType == ItemType.GROUP) {
      val row =
        LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_title, parent, false)
      viewHolder = GroupViewHolder(row)
    } else {
      val row =
        LayoutInflater.from(parent.context).inflate(R.layout.item_native_calendar, parent, false)
      viewHolder = ChildViewHolder(row)
    }
    return viewHolder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    if (item is GroupCalendar) {
      val group = item
      // A deleted or detached Realm object is invalid, so binding stops here and a recycled holder
      // keeps whatever it showed before.
      if (!group.isValid) return
      val itemHolder = holder as GroupViewHolder
      itemHolder.title.text = group.name
      itemHolder.arrow.rotation = getArrowPosition(group)
      // The listener keeps the position from bind time, and the rotation target is read after
      // expandOrCollapseParentItem has written the new expanded flag.
      itemHolder.container.setOnClickListener {
        expandOrCollapseParentItem(group, position)
        itemHolder.arrow
          .animate()
          .rotation(getArrowPosition(group))
          .setDuration(200L)
      }
    } else if (item is NativeCalendar) {
      val calendar = item
      if (!calendar.isValid) return
      val itemHolder = holder as ChildViewHolder
      itemHolder.text.text = calendar.title
      itemHolder.itemView.tag = calendar.title
      // calendar.icon is used as a drawable resource id.
      itemHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, calendar.icon))
      if (calendar.isChecked) {
        itemHolder.text.setTypeface(null, Typeface.BOLD)
      } else {
        itemHolder.text.setTypeface(null, Typeface.NORMAL)
      }
      itemHolder.text.setTextColor(ContextCompat.getColor(context, R.color.title_list_item_color))
      // A calendar with no colour of its own falls back to the shared icon list colour.
      itemHolder.icon.setColorFilter(
        if (calendar.color != null) calendar.color!!
        else ContextCompat.getColor(context, R.color.icon_list_color)
      )
      itemHolder.container.setOnClickListener {
        // notifyItemChanged rebinds this row, so the bold or normal weight is read again from the
        // calendar's checked flag.
        RealmManager.updateNativeCalendarCheckedStatus(calendar.id, !calendar.isChecked, realm)
        notifyItemChanged(position)
      }
    }
  }

  private fun getArrowPosition(group: GroupCalendar): Float {
    return if (group.isExpanded) 180f else 0f
  }

  /**
   * Steps run in this order: flip and store the flag, splice rows at position, then reload items
   * from Realm and notify the whole data set.
   */
  private fun expandOrCollapseParentItem(group: GroupCalendar, position: Int) {
    val isExpanded = !group.isExpanded
    RealmManager.updateGroupExpandedStatus(group.name, isExpanded,
      realm)
    if (isExpanded) expandParentRow(position) else collapseParentRow(position)
    items = RealmManager.getVisibleGroupCalendars(realm)
    notifyDataSetChanged()
  }

  // Inserts the group's calendars right after the group row
  private fun expandParentRow(position: Int) {
    // For example, a group at index 2 with three calendars gets them at indices 3, 4 and 5,
    // keeping their order in group.calendars.
    val item = items[position]
    if (item is GroupCalendar) {
      val group = item
      var currentPosition = position
      for (child in group.calendars) {
        currentPosition += 1
        items.add(currentPosition, child)
      }
    }
  }

  /**
   * Removes as many rows right after the group as it has calendars; each removeAt(position + 1)
   * shifts the next row up, so a group at 2 with three calendars removes index 3 three times.
   */
  private fun collapseParentRow(position: Int) {
    val item = items[position]
    if (item is GroupCalendar) {
      val group = item
      for (i in 0 until group.calendars.size) {
        items.removeAt(position + 1)
      }
    }
  }

  private fun getItemType(item: Any): Int {
    return if (item is GroupCalendar) {
      ItemType.GROUP
    } else if (item is NativeCalendar) {
      ItemType.CALENDAR
    } else {
      ItemType.NONE
    }
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return getItemType(item)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Row ids are just positions, so they change whenever rows are inserted or removed.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  /**
   * Reuses the drawer title layout; this adapter never touches lineSeparator.
   */
  class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: ConstraintLayout = itemView.findViewById(R.id.container)
    val title: TextView = itemView.findViewById(R.id.title_textView)
    val arrow: ImageView = itemView.findViewById(R.id.arrow_imageview)
    val lineSeparator: LineSeparator = itemView.findViewById(R.id.line_separator)
  }

  class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: ConstraintLayout = itemView.findViewById(R.id.item_layout)
    val icon: ImageView = itemView.findViewById(R.id.item_imageview)
    val text: TextView = itemView.findViewById(R.id.item_text)
  }
}
