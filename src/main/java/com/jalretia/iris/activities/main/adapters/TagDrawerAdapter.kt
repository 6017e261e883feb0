/*
 * Shows the stored tags in the drawer and forwards taps to onTagClicked. The Realm base adapter is
 * built with auto-update on, so changes to the tags results refresh the list. A tag is drawn in
 * the primary colour when its name equals the tag filter of the view model for the current view
 * type: the mail list for MESSAGE, the contact list for CONTACT. Every other tag uses its own
 * colour.
 */
package com.jalretia.iris.activities.main.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.utils.Enums

import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class TagDrawerAdapter(
  var context: Context,
  var tags: RealmResults<Tag>,
  var currentViewType: Enums.FolderViewTypes,
  val onTagClicked: (tag: Tag) -> Unit
) : RealmRecyclerViewAdapter<Tag, TagDrawerAdapter.ViewHolder>(tags, true) {
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: LinearLayout = itemView.findViewById(R.id.container)
    val icon: ImageView = itemView.findViewById(R.id.icon_imageView)
    val text: TextView = itemView.findViewById(R.id.text_textView)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val row =
      LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_tag, parent, false)
    return ViewHolder(
      row
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val tag = tags[position]
    // The context must be a MainActivity; any other context makes this cast throw
    // ClassCastException.
    val activity = context as MainActivity
    if (tag != null) {
      holder.text.text = tag.name
      holder.container.setOnClickListener {
        onTagClicked.invoke(tag)
      }
      // && binds tighter than ||, so each view type is checked only against its own view model;
      // any other view type never highlights a tag.
      if (currentViewType === Enums.FolderViewTypes.MESSAGE && activity.mailListViewModel.tagName.value == tag.name
        || currentViewType === Enums.FolderViewTypes.CONTACT && activity.contactListViewModel.tagName.value == tag.name
      ) {
        holder.text.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        holder.icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary))
      } else {
        holder.text.setTextColor(
          ContextCompat.getColor(
            activity,
            R.color.title_list_item_color
          )
        )
        // Color.parseColor expects a string such as #RRGGBB and throws IllegalArgumentException
        // for anything it cannot parse.
        holder.icon.setColorFilter(Color.parseColor(tag.getColor()))
      }
    }
  }

  override fun getItemCount(): Int {
    // Counts the results passed to the constructor, the same ones handed to the auto-updating base
    // class.
    return tags.size
  }
}
