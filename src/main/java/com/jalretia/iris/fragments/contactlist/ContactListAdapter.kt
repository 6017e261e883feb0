/*
 * Binds a live Realm collection of contacts to list rows, showing an optional alphabetical index
 * letter, an email subtitle, a tag icon and a selection state driven by an external
 * SelectionTracker keyed by contact uuid. onBindViewHolder compares each contact's first letter
 * with the previous row's to choose the index title, then resets the recycled holder before
 * filling it. Row clicks reach onClicked only while the tracker has no selection, and each
 * getItemCount call reports emptiness through placeHolderSetter.
 */
package com.jalretia.iris.fragments.contactlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.fragments.contactlist.selectiontracker.ContactDetails
import com.jalretia.iris.models.realm.Contact
import com.jalretia.zextrasavatar.JalretiaAvatarView

import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmRecyclerViewAdapter

/**
 * The two true flags passed to RealmRecyclerViewAdapter turn on auto-updating, so changes to the
 * Realm collection, including edits to contained objects, refresh the list without manual notify
 * calls.
 */
class ContactListAdapter constructor(
  var context: Context,
  var contacts: OrderedRealmCollection<Contact>?,
  val realm: Realm,
  val showIndex: Boolean = true,
  val onClicked: ((Contact) -> Unit)? = null,
  val placeHolderSetter: ((flag: Boolean) -> Unit)? = null) :
  RealmRecyclerViewAdapter<Contact, ContactListAdapter.ViewHolder>(contacts, true,
    true) {

  /**
   * Assigned after construction; while it is null, rows bind as unselected and clicks always reach
   * onClicked.
   */
  var tracker: SelectionTracker<String>? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_contact_list, parent, false)
    return ViewHolder(
      view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    val model: Contact? = data?.get(position)
    // The previous row's contact decides whether this row starts a new letter group; it is null
    // for the first row.
    val lastModel: Contact? = if (position == 0) null else data?.get(position - 1)

    if (model != null) {
      val subject = model.getFirstEmail()

      // Holders are reused for other positions, so the selection key must be refreshed with each
      // bind.
      holder.contactDetails.id = model.uuid

      val currentLetter: Char = Character.toUpperCase(model.getListTitle()[0])
      val lastLetter: Char? = lastModel?.getListTitle()?.getOrNull(0)
      var indexTitle: String? = null

      // Index titles are computed only for contacts with a non-empty title. Example: after "anna",
      // "Bob" gets "B"; after "Zoe", "1st" gets "#"; after "1st", "2nd" gets none. A non-letter
      // contact in the first row gets no header.
      if (!model.title.isNullOrEmpty()) {
        //Store the index title
        if (!(lastLetter != null && currentLetter == Character.toUpperCase(
            lastLetter))) { // ò !== Ò
          if (currentLetter.isLetter()) {
            indexTitle = currentLetter.toString()
          }
          else {
            if (lastLetter?.isLetter() == true && !currentLetter.isLetter())
              indexTitle = "#"
          }
        }
      }

      with(holder) {
        //Reset all value before set anything
        setDefaultViewParams()

        setupBasicView(model,
          subject,
          indexTitle, showIndex, context)
        // Selection is re-read on each bind, so rows redrawn after a selection change show the
        // current state.
        setSelected(tracker?.isSelected(model.uuid) == true)
        // setDefaultViewParams has already hidden the tag icon, so rows without tags stay untagged
        // after recycling.
        model.tags?.let {
          if (it.isNotEmpty()) {
            setTags(context, model)
          }
        }

        // Clicks open the contact only while nothing is selected
        container.setOnClickListener {
          if ((tracker?.selection?.count() ?: 0) == 0)
            onClicked?.invoke(model)
        }
      }
    }
  }

  override fun getItemCount(): Int {
    //Report whether the list is empty
    val itemCount = super.getItemCount()
    // This runs on every call, and RecyclerView calls it often; it passes true when there are zero
    // rows.
    placeHolderSetter?.invoke(itemCount <= 0)
    return itemCount
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val container: LinearLayout = itemView.findViewById(R.id.contact_list_item_container)
    private val index: TextView = itemView.findViewById(R.id.contact_list_index_title)
    private val avatar: JalretiaAvatarView = itemView.findViewById(R.id.contact_list_item_avatar)
    private val selectedIcon: ImageView = itemView.findViewById(R.id.contact_list_item_selected_icon)
    private val titleTextView: TextView = itemView.findViewById(R.id.contact_list_item_title)
    private val subtitleTextView: TextView = itemView.findViewById(R.id.contact_list_item_subtitle)
    private val flagImageView: ImageView = itemView.findViewById(R.id.contact_list_item_flag)
    private val tagImageView: ImageView = itemView.findViewById(R.id.contact_list_item_tag)

    /**
     * Holds this row's uuid for the selection tracker's lookups; onBindViewHolder fills it in.
     */
    val contactDetails = ContactDetails()
    //Set all the defaults value for the view holder
    fun setupBasicView(contact: Contact,
      subject: String?,
      indexTitle: String?,
      showIndex: Boolean,
      context: Context) {
      avatar.setup(contact)

      titleTextView.text = contact.getListTitle()

      // INVISIBLE keeps the index column's space so titles line up across rows, while GONE removes
      // the column when indexes are turned off.
      if (showIndex) {
        if (indexTitle != null) {
          index.text = indexTitle
          index.visibility = View.VISIBLE
        }
        else {
          index.visibility = View.INVISIBLE
        }
      }
      else {
        index.visibility = View.GONE
      }

      if (!subject.isNullOrEmpty()) {
        subtitleTextView.visibility = View.VISIBLE
        subtitleTextView.text = subject
      }
      else {
        subtitleTextView.visibility = View.GONE
      }
    }

    // Mark this layout as selected or not
    fun setSelected(isSelected: Boolean = false) {
      itemView.isSelected = isSelected
      //If it's selected the icon appeared
      if (isSelected) {
        selectedIcon.visibility = View.VISIBLE
        avatar.visibility = View.GONE
      }
      else {
        selectedIcon.visibility = View.GONE
        avatar.visibility = View.VISIBLE
      }
    }

    //Set activated state, only in master-detail layouts
    fun setActivated(isActivated: Boolean = false) {
      // Activation is forced off unless the isMasterDetail resource is true, so single-pane
      // layouts never keep a highlighted row.
      if (IrisApplication.irisContext.resources?.getBoolean(R.bool.isMasterDetail) == true)
        itemView.isActivated = isActivated
      else itemView.isActivated = false
    }

    //Reset all parameters
    fun setDefaultViewParams() {
      // Holders are recycled, so flag and tag icons and typefaces left over from a previous
      // contact are cleared before binding.
      flagImageView.visibility = View.GONE
      tagImageView.visibility = View.GONE
      titleTextView.typeface = null
      subtitleTextView.typeface = null
    }

    fun setTags(context: Context, contact: Contact) {
      tagImageView.visibility = View.VISIBLE
      val tagList = contact.getTags()
      // getTags() builds a fresh list on every call, so adding to it leaves the contact as it is.
      tagList.addAll(contact.getNotInListTags())

      // Exactly one tag shows the single-tag icon tinted with that tag's color string. Any other
      // count, including zero after merging, shows the multi-tag icon in the list icon color.
      when {
        tagList.size == 1 -> {
          tagImageView.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_eva_tag))
          //Set color of tag
          tagImageView.setColorFilter(Color.parseColor(tagList.first().getColor()))
        }
        else -> {
          tagImageView.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_eva_tags_more))
          tagImageView.setColorFilter(
            ContextCompat.getColor(context, R.color.icon_list_color))
        }
      }
    }
  }
}
