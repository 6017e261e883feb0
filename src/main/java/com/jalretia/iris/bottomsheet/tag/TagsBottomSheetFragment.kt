/*
 * Shows a bottom sheet of tags in one of three modes: picking tags, adding a tag to items, or
 * removing a tag from items. A factory sets the mode, the items and the callbacks. onViewCreated
 * builds the tag lists and adapters, then binds the views. A click in picker mode toggles the
 * selection, and Done reports it. A click in add or remove mode sends one network request for that
 * tag and then dismisses the sheet. A Realm instance is opened when the fragment is constructed
 * and closed on dismiss, and every Tag shown comes from it.
 */
package com.jalretia.iris.bottomsheet.tag

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.components.StaticGridView
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.utils.Enums

import io.realm.Realm

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import timber.log.Timber

class TagsBottomSheetFragment : BaseBottomSheetFragment() {
  /**
   * title is the string resource shown as the sheet heading. zimbraAction is the item action
   * passed to NetworkManager; it is null only for PICKER, which never reaches performTagAction.
   */
  enum class Action(val title: Int, val zimbraAction: Enums.ItemActions?) {
    ADD(R.string.add_tags, Enums.ItemActions.TAG),
    REMOVE(R.string.remove_tags, Enums.ItemActions.UNTAG),
    PICKER(R.string.tags, null)
  }

  /**
   * Both adapters receive this list. onTagSelected mutates it and then notifies both adapters so
   * the selection is redrawn.
   */
  private val selectedTags = ArrayList<Tag>()
  private lateinit var localTagAdapter: TagsAdapter
  private lateinit var otherTagAdapter: TagsAdapter
  /**
   * Opened at construction rather than in a lifecycle method. It is closed in onDismiss, so
   * Realm-backed tags here must not be read after dismissal.
   */
  private var realm: Realm = RealmManager.getRealmInstance()
  private var myTagToShow: List<Tag> = listOf()
  /**
   * Filled only for REMOVE. For the other modes it stays empty, which hides the second section in
   * setupView.
   */
  private var otherTagToShow: List<Tag> = listOf()
  /**
   * In picker mode this receives the whole selection. In add or remove mode it receives a
   * one-element list with the clicked tag.
   */
  var onCompletion: (List<Tag>) -> Unit = {}
  var onFailure: (message: String?) -> Unit = {}
  var itemType: Enums.ItemType? = null
  lateinit var action: Action
  var itemUUIDs: List<String> = listOf()

  companion object {
    // The given tags are copied into selectedTags so they appear preselected. itemType is left
    // null, which picker mode never reads.
    fun newPickerInstance(selectedTags: List<Tag> = listOf(), onCompletion: (List<Tag>) -> Unit = {}, onFailure: (message: String?) -> Unit = {}) = TagsBottomSheetFragment().apply {
      action = Action.PICKER
      this.selectedTags.addAll(selectedTags)
      this.onCompletion = onCompletion
      this.onFailure = onFailure
    }

    // require throws IllegalArgumentException for PICKER. ADD and REMOVE dereference itemType with
    // !!, so a caller must supply it for those actions.
    fun newInstance(action: Action, itemType: Enums.ItemType? = null, itemUUIDs: List<String> = listOf(), onCompletion: (List<Tag>) -> Unit = {}, onFailure: (message: String?) -> Unit = {}) = TagsBottomSheetFragment().apply {
      require(action != Action.PICKER)
      this.action = action
      this.itemType = itemType
      this.itemUUIDs = itemUUIDs
      this.onCompletion = onCompletion
      this.onFailure = onFailure
    }
  }

  override fun getTheme(): Int = R.style.BottomSheetDialogTheme
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only action, itemType and itemUUIDs are restored here. The callbacks and selectedTags are
    // not saved, so after recreation they fall back to their defaults: no-op lambdas and an empty
    // list.
    savedInstanceState?.let {
      action = it.getSerializable("action") as Action
      itemType = it.getSerializable("itemType") as Enums.ItemType?
      itemUUIDs = it.getStringArrayList("itemUUIDs") ?: listOf()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable("action", action)
    outState.putSerializable("itemType", itemType)
    // putStringArrayList requires an ArrayList, so the List is wrapped in one.
    outState.putStringArrayList("itemUUIDs", ArrayList(itemUUIDs))
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    RealmManager.closeRealmInstance(realm)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    try {
      // The exception is logged and then rethrown, so an inflation failure still propagates to the
      // caller.
      return inflater.inflate(R.layout.bottom_sheet_tag, container, false)
    } catch (e: Exception) {
      Timber.e("onCreateView", e)
      throw e
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupData must run first, because setupView reads the lateinit adapters and the tag lists it
    // fills.
    setupData()
    setupView()
  }

  private fun setupData() {
    when (action) {
      Action.ADD -> {
        myTagToShow = getTagsCanBeAdded()
      }
      Action.REMOVE -> {
        myTagToShow = getUsedTags()
        otherTagToShow = getOtherTagsUsed()
      }
      Action.PICKER -> {
        myTagToShow = RealmManager.getAllTags(realm)
      }
    }
    localTagAdapter = TagsAdapter(requireContext(), myTagToShow, selectedTags, ::onTagClicked)
    otherTagAdapter = TagsAdapter(requireContext(), otherTagToShow, selectedTags, ::onTagClicked)
  }

  private fun setupView() {
    requireView().findViewById<TextView>(R.id.tag_title_bottomSheet).text = context?.getString(this.action.title)

    // Each section is hidden when its list is empty. For example, in ADD mode, if every selected
    // item already has every tag, the local list is empty and the section disappears.
    requireView().findViewById<LinearLayout>(R.id.local_tag_container).visibility = if (myTagToShow.isNotEmpty()) View.VISIBLE else View.GONE
    requireView().findViewById<LinearLayout>(R.id.dialog_not_in_list_tag_container).visibility = if (otherTagToShow.isNotEmpty()) View.VISIBLE else View.GONE
    requireView().findViewById<StaticGridView>(R.id.dialog_my_tag_gridview).adapter = localTagAdapter
    requireView().findViewById<StaticGridView>(R.id.dialog_not_in_list_tag_gridview).adapter = otherTagAdapter

    // Done appears only in picker mode; in add or remove mode a tag click acts immediately.
    requireView().findViewById<Button>(R.id.done_button).visibility = if (action == Action.PICKER) View.VISIBLE else View.GONE
    setDoneButtonEnabled()
    requireView().findViewById<Button>(R.id.done_button).setOnClickListener { confirmButton() }
  }

  private fun setDoneButtonEnabled() {
    // The button stays disabled while nothing is selected, so deselecting the last tag disables it
    // again.
    requireView().findViewById<Button>(R.id.done_button).isEnabled = selectedTags.isNotEmpty()
  }

  private fun confirmButton() {
    // This guard matches the button's visibility, which is set only for PICKER.
    require(action == Action.PICKER)
    onCompletion(selectedTags)
    dismiss()
  }

  private fun onTagClicked(tag: Tag) {
    when (action) {
      Action.PICKER -> onTagSelected(tag)
      Action.ADD, Action.REMOVE -> performTagAction(tag)
    }
  }

  private fun onTagSelected(tag: Tag) {
    // Membership is decided by Tag equality, so tapping the same tag twice returns the selection
    // to its earlier state.
    when (selectedTags.contains(tag)) {
      true -> selectedTags.remove(tag)
      else -> selectedTags.add(tag)
    }
    localTagAdapter.notifyDataSetChanged()
    otherTagAdapter.notifyDataSetChanged()
    setDoneButtonEnabled()
  }

  private fun performTagAction(tag: Tag) {
    // The !! cannot fail here, because onTagClicked routes only ADD and REMOVE to this method, and
    // both carry a non-null zimbraAction.
    val action = this.action.zimbraAction!!
    val callback = object : Callback {
      override fun onResponse(call: Call, response: Response) {
        // The OkHttp callback runs off the main thread, so the work is posted to the current
        // activity's UI thread. If there is no current activity, nothing is run.
        IrisApplication.currentActivity?.runOnUiThread {
          onCompletion(listOf(tag))
          dismiss()
        }
      }

      override fun onFailure(call: Call, e: IOException) {
        IrisApplication.currentActivity?.runOnUiThread {
          // The qualified this calls the fragment's onFailure property, not this Callback's own
          // method. The sheet stays open after a failure.
          this@TagsBottomSheetFragment.onFailure(e.localizedMessage)
        }
      }
    }
    when (itemType!!) {
      Enums.ItemType.CONTACT -> NetworkManager.contactsAction(itemUUIDs, action, tagsName = listOf(tag.name), callback = callback)
      // Unlike the other item types, appointments are passed as objects rather than UUIDs. They
      // are first copied out of Realm into unmanaged instances.
      Enums.ItemType.APPOINTMENT -> NetworkManager.appointmentAction(realm.copyFromRealm(RealmManager.getAppointments(itemUUIDs.toTypedArray(), realm)), action, tagsName = arrayListOf(tag.name), callback = callback)
      Enums.ItemType.MESSAGE -> NetworkManager.mailsAction(itemUUIDs, action, tag.name, callback)
      Enums.ItemType.CONVERSATION -> NetworkManager.conversationsAction(itemUUIDs, action, value = tag.name, callback = callback)
    }
  }

  /**
   * Builds the union of the tags on all selected items, with duplicates removed by equality. For
   * example, mail A with [red, blue] and mail B with [blue] gives [red, blue].
   */
  private fun getUsedTags(): List<Tag> {
    return when (itemType!!) {
      Enums.ItemType.MESSAGE -> RealmManager.getMails(itemUUIDs.toTypedArray(), realm).map { it.getTags() }.flatten().distinct()
      Enums.ItemType.CONVERSATION -> RealmManager.getConversations(itemUUIDs.toTypedArray(), realm).map { it.getTagList() }.flatten().distinct()
      Enums.ItemType.APPOINTMENT -> RealmManager.getAppointments(itemUUIDs.toTypedArray(), realm).map { it.getTags() }.flatten().distinct()
      Enums.ItemType.CONTACT -> RealmManager.getContacts(itemUUIDs.toTypedArray(), realm).map { it.getTags() }.flatten().distinct()
    }
  }

  // Tags that at least one of the items does not have yet
  private fun getTagsCanBeAdded(): List<Tag> {
    // For example, with item X tagged [red] and item Y untagged, red is kept because Y lacks it. A
    // tag that every item already has is dropped.
    val allTags = RealmManager.getAllTags(realm)
    return when (itemType!!) {
      Enums.ItemType.CONTACT -> {
        val contacts = RealmManager.getContacts(itemUUIDs.toTypedArray(), realm)
        allTags.filter { tag ->
          contacts.any { contact -> !contact.getTags().contains(tag) }
        }
      }
      Enums.ItemType.APPOINTMENT -> {
        val appointments = RealmManager.getAppointments(itemUUIDs.toTypedArray(), realm)
        allTags.filter { tag ->
          appointments.any { appointment -> !appointment.getTags().contains(tag) }
        }
      }
      Enums.ItemType.MESSAGE -> {
        val mails = RealmManager.getMails(itemUUIDs.toTypedArray(), realm)
        allTags.filter { tag ->
          mails.any { mail -> !mail.getTags().contains(tag) }
        }
      }
      Enums.ItemType.CONVERSATION -> {
        val conversations = RealmManager.getConversations(itemUUIDs.toTypedArray(), realm)
        allTags.filter { tag ->
          conversations.any { conversation -> !conversation.getTagList().contains(tag) }
        }
      }
    }
  }

  /**
   * Duplicates here are removed by name rather than by equality, so two items each carrying an
   * entry named x yield one entry. These tags fill the second grid in REMOVE mode.
   */
  private fun getOtherTagsUsed(): List<Tag> {
    return when (itemType!!) {
      Enums.ItemType.MESSAGE -> {
        val mails = RealmManager.getMails(itemUUIDs.toTypedArray(), realm)
        return mails.map { it.getNotInListTags() }.flatten().distinctBy { it.name }
      }
      Enums.ItemType.CONVERSATION -> {
        val conversations = RealmManager.getConversations(itemUUIDs.toTypedArray(), realm)
        return conversations.map { it.getNotInListTags() }.flatten().distinctBy { it.name }
      }
      Enums.ItemType.APPOINTMENT -> {
        val appointments = RealmManager.getAppointments(itemUUIDs.toTypedArray(), realm)
        return appointments.map { it.getNotInListTags() }.flatten().distinctBy { it.name }
      }
      Enums.ItemType.CONTACT -> {
        val contacts = RealmManager.getContacts(itemUUIDs.toTypedArray(), realm)
        return contacts.map { it.getNotInListTags() }.flatten().distinctBy { it.name }
      }
    }
  }
}
