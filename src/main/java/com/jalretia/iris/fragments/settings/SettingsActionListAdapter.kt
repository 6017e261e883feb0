/*
 * Shows a list of settings actions in a RecyclerView, one row per action with an icon, a title and
 * a details text, and reports taps back through the selectionClick callback. onCreateViewHolder
 * inflates the shared list-item layout, ViewHolder looks up its four views once, and
 * onBindViewHolder fills them from the action at that position. The expand-conversation row swaps
 * its icon for an arrow chosen from the saved sort order.
 */
package com.jalretia.iris.Fragments.Settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.Activities.Settings.SettingsActivity.SettingsAction
import com.jalretia.iris.Activities.Settings.SettingsActivity.SettingsAction.Companion.getDetailsText
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums

import io.realm.Realm

public class SettingsActionListAdapter constructor(
  public val actionsList: List<SettingsAction>,
  public val selectionClick: (SettingsAction) -> Unit,
  public val context: Context,
  public val realm: Realm,

) : RecyclerView.Adapter<SettingsActionListAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.component_list_item_description,
        parent, false)
    return ViewHolder(view)
  }

  public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val itemAction = actionsList[position]
    // The icon is set only when the action has one; with a null icon the ImageView is left as it
    // was.
    itemAction.icon?.let { icon -> holder.startIcon.setImageDrawable(icon) }

    holder.title.text = itemAction.title
    holder.details.text = itemAction.getDetailsText()
    // For EXPAND_CONV the icon set above is replaced: an up arrow when the stored order maps to
    // DATE_DESC, and a down arrow for any other value.
    if (itemAction == SettingsAction.EXPAND_CONV) {
        if(Enums.SortTypes.getEnumFromValue(PreferencesManager.expandConvOrder) == Enums.SortTypes.DATE_DESC) {
            holder.startIcon.setImageDrawable(context.getDrawable(R.drawable.ic_eva_arrow_up))
        } else {
            holder.startIcon.setImageDrawable(context.getDrawable(R.drawable.ic_eva_arrow_down))
        }
    }

    // The listener sits on the whole row container, so a tap anywhere on the row passes this row's
    // action to selectionClick.
    holder.container.setOnClickListener {
      selectionClick(itemAction)
    }
  }

  public override fun getItemCount(): Int {
    return actionsList.size
  }

  /**
   * Looks up its views once per inflated row, so binding only assigns values.
   */
  public class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: LinearLayout = itemView.findViewById(R.id.container)
    val startIcon: ImageView = itemView.findViewById(R.id.icon_imageView)
    val title: TextView = itemView.findViewById(R.id.text_textView)
    val details: TextView = itemView.findViewById(R.id.details_textView)

  }
}
