/*
 * Shows the details of one contact, group, mail user or appointment user from an activity-scoped
 * ContactViewModel. Once the view exists, the view model loads the contact, then a Realm change
 * listener is attached, then the screen is filled. The screen gets a header, tags and folder, and
 * then either the detail lists or the group member list. The listener and the stored contact are
 * kept in fields so onDestroyView can detach exactly what was attached. Deleting the contact, or
 * picking delete or trash in the actions sheet, goes through backAction, which pops the navigation
 * back stack when the host is MainActivity or CalendarTrashActivity.
 */
package com.jalretia.iris.fragments.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.ChipGroup
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.calendar.CalendarTrashActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.MenuInlineDescriptionListItem
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.extensions.isDetail
import com.jalretia.iris.extensions.setTagChip
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.fragments.base.DetailFragment
import com.jalretia.iris.fragments.search.Adapters.AutoCompleteItemAdapter
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasavatar.JalretiaAvatarView

import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmObjectChangeListener
import timber.log.Timber

class ContactFragment : DetailFragment() {
	
	/**
	 * Obtained from the hosting activity, so it survives this fragment's view and is shared with
	 * anything else using the same activity's provider.
	 */
	private lateinit var viewModel: ContactViewModel
	/**
	 * Holds the activity, or the application context when the fragment has no activity at the
	 * moment of view creation.
	 */
	private lateinit var currentContext: Context
	/**
	 * Keeps the object the listener was added to, so removal still targets it even if
	 * viewModel.contact is later replaced.
	 */
	private var observedContact: RealmObject? = null
	private var contactListener: RealmObjectChangeListener<RealmModel>? = null
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_contact, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		currentContext = activity ?: IrisApplication.irisContext
		// A fragment without an activity cannot get the shared view model, so this throws instead
		// of continuing with nothing.
		viewModel = this@ContactFragment.activity?.run {
			ViewModelProviders.of(this).get(ContactViewModel::class.java)
		} ?: throw Exception("Invalid Activity")
		// Must run first, because the observers and every setup method below read contact,
		// contactType, isGroup and the detail lists from the view model.
		viewModel.setupContact()
		setupSnackbar()
		setupObservers()
		setupView()
	}
	
	private fun setupSnackbar() {
		// Shows the view model's snackbarText on this fragment's view; it is skipped when the view
		// is already gone.
		view?.setupSnackbar(this, viewModel.snackbarText, -1)
	}
	
	private fun setupObservers() {
		// Only a Realm-managed contact can carry a change listener, so an unmanaged or missing
		// contact is shown once and not kept in sync.
		if (viewModel.contact?.isManaged == true) {
			// Close the detail when the contact is deleted, reload the members when they change
			val listener = RealmObjectChangeListener<RealmModel> { contact, changeSet ->
				if (changeSet?.isDeleted == true) {
					// A deleted contact can no longer be shown, so the detail is closed.
					backAction()
				} else if (changeSet?.isFieldChanged("members") == true) {
					// The listener may fire outside the UI thread. The view model's member data is
					// rebuilt first, because setMemberList reads membersList from it.
					activity?.runOnUiThread {
						viewModel.setGroupViewModel()
						setMemberList()
					}
				}
			}
			observedContact = viewModel.contact
			contactListener = listener
			viewModel.contact?.addChangeListener(listener)
		}
	}
	
	override fun onDestroyView() {
		// Removes the same listener from the same object it was added to, then clears both fields
		// so a repeated call does nothing.
		contactListener?.let { l -> observedContact?.let { RealmObject.removeChangeListener(it, l) } }
		contactListener = null
		observedContact = null
		super.onDestroyView()
	}
	
	/**
	 * A CONTACT that is a group shows the member list. Every other case, including mail and
	 * appointment users, goes to setContactDetail, which fills lists only for the types it knows.
	 */
	private fun setupView() {
		setContactTitle()
		setTagAndFolder()
		if (viewModel.contactType == ContactViewModel.ContactType.CONTACT) {
			if (viewModel.isGroup) {
				setGroupDetail()
			} else {
				setContactDetail()
			}
		} else {
			setContactDetail()
		}
	}
	
	/**
	 * The contacts menu is inflated only while the contact feature is enabled; otherwise the
	 * superclass is not called and the menu gets nothing from here.
	 */
	override fun onPrepareOptionsMenu(menu: Menu) {
		if (PreferencesManager.contactFeatureEnabled) {
			activity?.menuInflater?.inflate(R.menu.menu_contacts, menu)
			super.onPrepareOptionsMenu(menu)
		}
	}
	
	
	/**
	 * Returns true when the toolbar view for the action cannot be found. Because
	 * openContactActions returns false, a found view still falls through to the superclass result.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.contact_action_show_bottom_sheet) {
			val view = activity?.findViewById<View>(R.id.contact_action_show_bottom_sheet)
							   ?: return true
			if (openContactActions(view)) {
				return false
			}
		} else {
			Timber.e("item selected as... $item")
		}
		return super.onOptionsItemSelected(item)
	}
	
	private fun openContactActions(view: View): Boolean {
		// Brings the fragment's Realm up to date before the actions read the contact and its
		// folderID.
		realm.refresh()
		// The contact is passed as a one-element list, or as null when there is none, together
		// with name, email and folder for the actions sheet.
		Utils.manageContactOptions(
			if (viewModel.contact != null) listOf(viewModel.contact!!) else null,
			viewModel.fullName,
			viewModel.email,
			viewModel.contact?.folderID,
			view,
			currentContext,
			this
		) { action: Enums.ItemActions ->
			run {
				// After the contact is deleted or moved to trash, the detail would show a gone
				// item, so it is closed.
				if (action == Enums.ItemActions.DELETE || action == Enums.ItemActions.TRASH) {
					backAction()
				}
			}
		}
		return false
	}
	
	private fun setContactTitle() {
		val detail = isDetail()
		if (!detail) {
			val title: String? = (if (viewModel.fullName.isNullOrEmpty()) {
				viewModel.email
			} else {
				viewModel.fullName
			}) ?: currentContext.getString(R.string.contact)
			(activity as IrisBaseActivity).supportActionBar?.title = title
			setHasOptionsMenu(true)
		}
		when (viewModel.contactType) {
			// Mail and appointment users have no job line, so the subtitle is hidden and the title
			// uses the same fullName-or-email choice.
			ContactViewModel.ContactType.MAIL_USER, ContactViewModel.ContactType.APPOINTMENT_USER -> {
				val title: String? = if (viewModel.fullName.isNullOrEmpty()) {
					viewModel.email
				} else {
					viewModel.fullName
				}
				requireView().findViewById<TextView>(R.id.contact_details_item_title).text =
					title
				requireView()
					.findViewById<TextView>(R.id.contact_details_item_subtitle)
					.visibility = View.GONE
				// A null email returns from the whole method here, so the avatar and the
				// action_more button below are left untouched.
				requireView()
					.findViewById<JalretiaAvatarView>(R.id.contact_details_item_avatar)
					.setup(viewModel.email ?: return, title)
			}
			ContactViewModel.ContactType.CONTACT  -> {
				// A missing contact also returns early and skips the action_more setup.
				val contact = viewModel.contact ?: return
				requireView().findViewById<TextView>(R.id.contact_details_item_title).text =
					contact.getFullNameString()
				requireView()
					.findViewById<TextView>(R.id.contact_details_item_subtitle)
					.visibility = if (contact.getJobString().isNotEmpty()) View.VISIBLE else View.GONE
				requireView()
					.findViewById<TextView>(R.id.contact_details_item_subtitle).text =
					contact.getJobString()
				requireView()
					.findViewById<JalretiaAvatarView>(R.id.contact_details_item_avatar)
					.setup(contact)
			}
			else                                                                  -> {
			}
		}
		// The inline more button appears only in detail mode; otherwise the same actions come from
		// the options menu set up above.
		requireView().findViewById<ImageButton>(R.id.action_more).visibility =
			if (detail) View.VISIBLE else View.GONE
		requireView().findViewById<ImageButton>(R.id.action_more).setOnClickListener {
			openContactActions(requireView().findViewById<ImageButton>(R.id.action_more))
		}
	}
	
	private fun setTagAndFolder() {
		val contact = viewModel.contact
		// The whole tag and folder block is hidden when there is no contact.
		requireView().findViewById<LinearLayout>(R.id.contact_tag_folder_container).visibility =
			if (contact != null) View.VISIBLE else View.GONE
		contact?.let { mContact ->
			if (PreferencesManager.contactFeatureEnabled) {
				// Tags in the list and tags not in the list are merged into one collection before
				// the chips are built.
				val tags = mContact.getTags()
				tags.addAll(mContact.getNotInListTags())
				requireView().findViewById<LinearLayout>(R.id.tags_container).visibility =
					if (tags.isEmpty()) View.GONE else View.VISIBLE
				if (tags.isNotEmpty()) {
					val chipGroup =
						requireView().findViewById<ChipGroup>(R.id.contact_tag_chips)
					chipGroup.setTagChip(tags)
				}
			} else {
				requireView().findViewById<LinearLayout>(R.id.tags_container).visibility =
					View.GONE
			}
			// The folder row is shown only when the feature is on, folderID is non-empty and
			// RealmManager finds that folder; in every other case it is hidden.
			if (PreferencesManager.contactFeatureEnabled && mContact.folderID.isNotEmpty()) {
				val folder =
					RealmManager.getFolder(mContact.folderID, realm)
				folder?.apply {
					requireView().findViewById<MenuInlineDescriptionListItem>(R.id.contact_folder)
						.visibility = View.VISIBLE
					requireView().findViewById<MenuInlineDescriptionListItem>(R.id.contact_folder)
						.setDetails(getDisplayName())
				} ?: run {
					requireView().findViewById<MenuInlineDescriptionListItem>(R.id.contact_folder)
						.visibility = View.GONE
				}
			} else {
				requireView().findViewById<MenuInlineDescriptionListItem>(R.id.contact_folder).visibility =
					View.GONE
			}
		}
	}
	
	private fun setContactDetail() {
		val contact = viewModel.contact
		// Ordinary details are shown, while the group section and the last-mail row are always
		// hidden here.
		requireView().findViewById<LinearLayout>(R.id.contact_details).visibility = View.VISIBLE
		requireView().findViewById<LinearLayout>(R.id.contact_group_details).visibility =
			View.GONE
		requireView().findViewById<MenuInlineDescriptionListItem>(R.id.contact_last_mail_container).visibility =
			View.GONE
		when (viewModel.contactType) {
			ContactViewModel.ContactType.MAIL_USER, ContactViewModel.ContactType.APPOINTMENT_USER -> {
				// The email list is shown only when it exists and has at least one entry;
				// otherwise its RecyclerView is hidden.
				if (viewModel.emailList != null && viewModel.emailList!!.isNotEmpty()) {
					requireView().findViewById<RecyclerView>(R.id.contact_list_email).visibility =
						View.VISIBLE
					requireView().findViewById<RecyclerView>(R.id.contact_list_email).layoutManager =
						LinearLayoutManager(currentContext)
					requireView().findViewById<RecyclerView>(R.id.contact_list_email).adapter =
						ContactDetailsAdapter(
							currentContext,
							viewModel.emailList!!,
							realm
						)
				} else {
					requireView().findViewById<RecyclerView>(R.id.contact_list_email).visibility =
						View.GONE
				}
			}
			ContactViewModel.ContactType.CONTACT                                  -> {
				if (contact != null) {
					if (viewModel.emailList != null && viewModel.emailList!!.isNotEmpty()) {
						requireView().findViewById<RecyclerView>(R.id.contact_list_email).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_email).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_email).adapter =
							ContactDetailsAdapter(
								currentContext,
								viewModel.emailList!!,
								realm
							)
					} else {
						requireView().findViewById<RecyclerView>(R.id.contact_list_email).visibility =
							View.GONE
					}
					
					// The phone, IM, URL, date and other lists below are shown whenever the view
					// model list is non-null, even when it is empty.
					viewModel.phoneList?.let { phone ->
						requireView().findViewById<RecyclerView>(R.id.contact_list_phone).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_phone).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_phone).adapter =
							ContactDetailsAdapter(currentContext, phone, realm)
						
					} ?: run {
						requireView().findViewById<RecyclerView>(R.id.contact_list_phone).visibility =
							View.GONE
					}
					viewModel.imList?.let {
						requireView().findViewById<RecyclerView>(R.id.contact_list_im).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_im).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_im).adapter =
							ContactDetailsAdapter(currentContext, it, realm)
					} ?: run {
						requireView().findViewById<RecyclerView>(R.id.contact_list_im).visibility =
							View.GONE
					}
					
					viewModel.urlList?.let {
						requireView().findViewById<RecyclerView>(R.id.contact_list_url).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_url).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_url).adapter =
							ContactDetailsAdapter(currentContext, it, realm)
					} ?: run {
						requireView().findViewById<RecyclerView>(R.id.contact_list_url).visibility =
							View.GONE
					}
					
					viewModel.dateList?.let {
						requireView().findViewById<RecyclerView>(R.id.contact_list_date).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_date).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_date).adapter =
							ContactDetailsAdapter(currentContext, it, realm)
					} ?: run {
						requireView().findViewById<RecyclerView>(R.id.contact_list_date).visibility =
							View.GONE
					}
					
					viewModel.otherList?.let {
						requireView().findViewById<RecyclerView>(R.id.contact_list_other).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_other).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_other).adapter =
							ContactDetailsAdapter(currentContext, it, realm)
					} ?: run {
						requireView().findViewById<RecyclerView>(R.id.contact_list_other).visibility =
							View.GONE
					}
					
					// Addresses use AddressAdapter, while all the other detail lists use
					// ContactDetailsAdapter.
					viewModel.addressList?.let {
						requireView().findViewById<RecyclerView>(R.id.contact_list_address).visibility =
							View.VISIBLE
						requireView().findViewById<RecyclerView>(R.id.contact_list_address).layoutManager =
							LinearLayoutManager(currentContext)
						requireView().findViewById<RecyclerView>(R.id.contact_list_address).adapter =
							AddressAdapter(currentContext, it, realm)
					} ?: run {
						requireView().findViewById<RecyclerView>(R.id.contact_list_address).visibility =
							View.GONE
					}
					
					// A null or empty note hides the row, but its details are still set to
					// whatever note holds.
					requireView().findViewById<MenuDescriptionListItem>(R.id.contact_note).visibility =
						if (contact.note?.isNotEmpty() == true) View.VISIBLE else View.GONE
					requireView().findViewById<MenuDescriptionListItem>(R.id.contact_note)
						.setDetails(contact.note)
					requireView().findViewById<MenuInlineDescriptionListItem>(R.id.contact_group_title)
						.setTitle(currentContext.getString(R.string.group))
					
				} else {
					// A CONTACT type without a contact object shows no detail section at all.
					requireView().findViewById<LinearLayout>(R.id.contact_details).visibility =
						View.GONE
				}
			}
			else                                                                  -> {
			}
		}
	}
	
	private fun setGroupDetail() {
		val contact = viewModel.contact
		requireView().findViewById<LinearLayout>(R.id.contact_details).visibility = View.GONE
		// The group section is visible only when a contact object exists, but the member list is
		// always rebuilt.
		requireView().findViewById<LinearLayout>(R.id.contact_group_details).visibility =
			if (contact != null) View.VISIBLE else View.GONE
		setMemberList()
	}
	
	/**
	 * Members whose getAutoCompleteItem returns null are dropped. With three members where one
	 * gives null, two rows are shown; with none left, the list is hidden.
	 */
	private fun setMemberList() {
		val contactList: ArrayList<AutoCompleteItem> = ArrayList()
		viewModel.membersList?.forEach { member ->
			member.getAutoCompleteItem()?.let { contactList.add(it) }
		}
		requireView().findViewById<RecyclerView>(R.id.contact_group_list_member).visibility =
			if (contactList.isNotEmpty()) View.VISIBLE else View.GONE
		requireView().findViewById<RecyclerView>(R.id.contact_group_list_member).layoutManager =
			LinearLayoutManager(currentContext)
		// Tapping a row opens that member through Utils.openContact, passing only the selected
		// item.
		requireView().findViewById<RecyclerView>(R.id.contact_group_list_member).adapter =
			AutoCompleteItemAdapter(currentContext, contactList) { member: AutoCompleteItem ->
				Utils.openContact(
					this,
					null,
					null,
					null,
					member
				)
			}
	}
	
	/**
	 * Navigation happens only inside MainActivity or CalendarTrashActivity; with any other host
	 * this does nothing. The pop is posted to the UI thread whichever thread calls it.
	 */
	private fun backAction() {
		if ((activity is MainActivity) || (activity is CalendarTrashActivity)) {
			activity?.runOnUiThread {
				findNavController().popBackStack()
			}
		}
	}
}
