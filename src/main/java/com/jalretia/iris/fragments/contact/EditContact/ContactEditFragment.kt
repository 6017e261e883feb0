/*
 * Drives a screen that creates or edits one contact or contact group, bound to a
 * ContactEditViewModel shared across the host activity. setupView fills the form from
 * viewModel.contact. A person gets name fields plus lists of emails, phones, IMs, URLs, dates,
 * other data and addresses; a group gets a name and a member list; both get tags and folder. Every
 * edit writes straight into the contact object or the view-model lists and sets contactIsModify,
 * which onBack reads to decide whether to ask before closing the activity. The done button checks
 * name and members, then sends the contact through NetworkManager as a create or an update, and
 * finishes the activity on a successful response. A new profile picture arrives either as a
 * fragment result or through onUploadComplete, and both routes end in updateContactProfilePicURL.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.bottomsheet.tag.TagsBottomSheetFragment
import com.jalretia.iris.components.ContactEditTitle
import com.jalretia.iris.extensions.setTagChip
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.general.UsersEquipmentsEditViewModel
import com.jalretia.iris.fragments.search.Adapters.AutoCompleteItemAdapter
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MaterialDialogUtils
import com.jalretia.zextrasavatar.JalretiaAvatarView
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Every widget is looked up through requireView(), so each method that touches the form must run
 * while the fragment's view exists. The network and upload callbacks reach the view through the
 * activity's UI thread.
 */
class ContactEditFragment : IrisBaseFragment(), RecyclerViewInterface {

    /**
     * Fetched from the activity's ViewModelProvider in onActivityCreated, so the contact, its
     * detail lists and the modified flag outlive navigation to the picker and member screens in
     * the same activity. It is lateinit, so reading it before that point throws.
     */
    internal lateinit var viewModel: ContactEditViewModel
    private var listener: RecyclerViewInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact_edit, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All setup waits for an activity; without one nothing is wired and viewModel stays unset.
        activity?.let { activity ->
            viewModel = ViewModelProviders.of(activity).get(ContactEditViewModel::class.java)
            listener = this
            // Handles the attachment result: the bundle's "URIS" entry is cast to String? and
            // handed to updateContactProfilePicURL, which hides the progress bar again after
            // redrawing the avatar. The spinner is shown first so it is visible while that redraw
            // is queued on the UI thread.
            setFragmentResultListener("ATTACHMENT_RESULT_KEY") { _, bundle ->
                val progressBar = requireView().findViewById<ProgressBar>(R.id.contact_details_edit_item_avatar_progress)
                progressBar.visibility = View.VISIBLE
                val uriString = bundle.get("URIS")
                updateContactProfilePicURL(uriString as String?)
            }
            // Must come after the view-model is fetched, because setupView and every helper it
            // calls read viewModel.
            setupView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with this fragment as lifecycle owner, so the system back button takes the
        // same onBack path as the toolbar up button and stops applying once the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first means the menu holds only the done item each time it is prepared, not
        // items added by the activity or by earlier calls.
        menu.clear()
        activity?.menuInflater?.run {
            inflate(R.menu.menu_done, menu)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through the same unsaved-changes check as the back button; done checks and
            // saves the contact.
            android.R.id.home -> {
                onBack()
                return true
            }
            R.id.menu_done_button -> {
                editContactAction()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onBack() {
        // Only a changed contact gets the confirm dialog. Yes finishes the whole activity, No
        // keeps editing, and taps outside are ignored, though the dialog can still be dismissed
        // with back. An unchanged contact closes at once.
        if (viewModel.contactIsModify) {
            // Falls back to the application context when the fragment is detached.
            val context = context ?: IrisApplication.irisContext
            val dialog = MaterialDialog(context)
            dialog.title(text = getString(R.string.onBack_contact_title))
            dialog.message(text = getString(R.string.onBack_contact_msg))
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(false)
            dialog.positiveButton(R.string.yes) {
                it.dismiss()
                activity?.finish()
            }
            dialog.negativeButton(R.string.no) {
                it.dismiss()
            }
            dialog.show()
        } else activity?.finish()
    }

    private fun setupView() {
        // Returns without drawing anything if there is no activity or no contact in the
        // view-model.
        val context: Context = activity ?: activity?.baseContext ?: return
        val contact = viewModel.contact ?: return
        val baseAct = activity as IrisBaseActivity
        baseAct.supportActionBar?.title = when {
            viewModel.isNewContact && viewModel.isGroup -> context.getString(R.string.create_group)
            viewModel.isNewContact && !viewModel.isGroup -> context.getString(R.string.create_contact)
            viewModel.isNewContact -> contact.getListTitle()
            else -> context.getString(R.string.edit)
        }
        // Order matters in each branch: the name fields are filled with setText before the
        // following call attaches TextWatchers. Because of that, the loaded values do not fire
        // afterTextChanged and mark the contact as modified.
        if (viewModel.isGroup) {
            setGroupNameAndAvatar(context, contact)
            setGroupEdit()
        } else {
            setContactNameAndAvatar(context, contact)
            setContactEdit(context, contact)
        }
        // Tags and folder are drawn for both groups and persons.
        setTagFolder(context, contact)
    }

    private fun editContactAction() {
        val contact = viewModel.contact
        contact ?: return
        // The checks run in order and stop at the first match. An empty full name, for a person or
        // a group, shows the empty-name error; then a group with no members shows the add-member
        // error. Only a contact that passes both is sent.
        when {
            contact.getFullNameString().isEmpty() -> {
                val context = context ?: IrisApplication.irisContext
                MaterialDialogUtils.genericErrorDialog(context, getString(R.string.error_empty_group_name), null)
            }
            contact.isGroup && contact.members.isEmpty() -> {
                val context = context ?: IrisApplication.irisContext
                MaterialDialogUtils.genericErrorDialog(context, getString(R.string.error_add_member_to_group), null)
            }
            else -> {
                // One callback serves both create and update. A successful response finishes the
                // activity. Any other status goes to onFailure with a message-less IOException, so
                // the snackbar falls back to generic_error; for example, an HTTP 500 shows that
                // generic text.
                val callback = object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // The screen closes once the server has saved the contact.
                        if (!response.isSuccessful) return onFailure(call, IOException())
                        activity?.finish()
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        // OkHttp delivers callbacks off the main thread, so the snackbar is posted
                        // to the UI thread; with no activity, nothing is shown.
                        activity?.runOnUiThread {
                            val view = requireView().findViewById<RelativeLayout>(R.id.contact_item_details_edit_container)
                            Snackbar.make(view, e.message ?: getString(R.string.generic_error), Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
                // A new item is created in the folder held by the view-model, or in the contacts
                // folder when none is set. Both branches send the same attribute and member maps;
                // only the person branch refreshes the view-model lists first.
                if (viewModel.isNewContact) {
                    if (viewModel.isGroup) {
                        NetworkManager.createContact(
                            viewModel.currentFolderID ?: Enums.FolderType.CONTACTS.folderId!!,
                            contact.getAttributeMap(),
                            contact.getMemberMap(),
                            callback
                        )
                    } else {
                        viewModel.updateList()
                        NetworkManager.createContact(
                            viewModel.currentFolderID ?: Enums.FolderType.CONTACTS.folderId!!,
                            contact.getAttributeMap(),
                            contact.getMemberMap(),
                            callback
                        )
                    }
                } else {
                    // An existing contact has its lists refreshed, is marked with the update
                    // status, and is sent as a one-item UPDATE action keyed by its uuid.
                    viewModel.updateList()
                    contact.status = Enums.ContactStatus.CONTACT_UPDATE.identifier
                    NetworkManager.contactsAction(
                        arrayListOf(contact.uuid),
                        Enums.ItemActions.UPDATE,
                        updatedContact = arrayListOf(contact),
                        callback = callback
                    )
                }
            }
        }
    }

    private fun setContactNameAndAvatar(context: Context, contact: Contact) {
        // Null name parts show as empty fields.
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_prefixName).setText(contact.prefixName ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_firstName).setText(contact.firstName ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_secondName).setText(contact.secondName ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_maidenName).setText(contact.maidenName ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_lastName).setText(contact.lastName ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_suffixName).setText(contact.suffixName ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_nickname).setText(contact.nickname ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_job).setText(contact.job ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_department).setText(contact.department ?: "")
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_company).setText(contact.company ?: "")
        // saveAs holds a number as text; when it is missing, key 1 is used and its title is shown.
        requireView().findViewById<AutoCompleteTextView>(R.id.contact_details_edit_fileSaveAs).setText(Enums.ContactSaveAs.getEnumsFromKey(contact.saveAs?.toInt() ?: 1).getTitle())

        // Dropdown entries follow the order of ContactSaveAs.values(), one title each.
        val items = arrayListOf<CharSequence?>()
        for (type in Enums.ContactSaveAs.values())
            items.add(type.getTitle())

        val adapter = ArrayAdapter(
            context,
            R.layout.item_spinner_dropdown_item,
            R.id.spinner_dropdown_text,
            items
        )

        requireView().findViewById<AutoCompleteTextView>(R.id.contact_details_edit_fileSaveAs).setAdapter(adapter)
        // Position i is stored as key i + 1, so the first entry maps to "1", the same key used
        // above when saveAs is null.
        requireView().findViewById<AutoCompleteTextView>(R.id.contact_details_edit_fileSaveAs)
            .setOnItemClickListener { _: AdapterView<*>?, _: View?, i: Int, _: Long ->
                contact.saveAs = (i + 1).toString()
            }

        var view = requireView().findViewById<JalretiaAvatarView>(R.id.contact_details_edit_item_avatar)
        view.setup(contact)

        // Tapping the avatar opens the image picker sheet, telling it whether the contact already
        // has a picture.
        if (!contact.isGroup)
            requireView().findViewById<JalretiaAvatarView>(R.id.contact_details_edit_item_avatar).setOnClickListener {
                val action = ContactEditFragmentDirections.actionContactEditFragmentToImagePickerBottomSheetFragment(!contact.profilePicURL.isNullOrEmpty())
                findNavController().navigate(action)
            }
    }

    private fun setGroupNameAndAvatar(context: Context, contact: Contact) {
        // A group reuses the prefix-name field as its single name field: the label becomes the
        // generic name text, and the field holds the full name.
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_prefixName_layout).hint = context.getString(R.string.name)
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_prefixName).setText(contact.getFullNameString())
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_prefixName).hint = contact.getFullNameString()

        val view = requireView().findViewById<JalretiaAvatarView>(R.id.contact_details_edit_item_avatar)
        view.setup(contact)

        // The person-only fields are hidden. Their watchers are never attached on this path,
        // because setupView calls setContactEdit only for persons.
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_firstName_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_secondName_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_maidenName_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_lastName_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_suffixName_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_nickname_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_job_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_department_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_company_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.contact_details_edit_fileSaveAs_layout).visibility = View.GONE
    }

    /**
     * Redraws tags and folder. Both pickers' completion handlers call it again so the screen shows
     * each change. setOnClickListener replaces the previous handler, so repeated calls do not
     * stack listeners.
     */
    fun setTagFolder(context: Context, contact: Contact) {

        var tags = contact.getTags()
        // A new list each time: the tags not in the tag list are added to it for display only.
        tags.addAll(contact.getNotInListTags())

        // The tag area is hidden when there are no tags to show.
        requireView().findViewById<LinearLayout>(R.id.tags_container).visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE

        if (tags.isNotEmpty()) {
            requireView().findViewById<ChipGroup>(R.id.contact_edit_tag).setTagChip(tags)
        }
        requireView().findViewById<LinearLayout>(R.id.tags_container).setOnClickListener {
            (activity as? IrisBaseActivity)?.supportFragmentManager?.let { fragmentManager ->
                val bottomSheetFragment = TagsBottomSheetFragment.newPickerInstance(contact.getTags(), onCompletion = {
                    ContactTagsSelectionHandler(contact)(it)
                    viewModel.contactIsModify = true
                    contact.clearNotInListTags()
                    setTagFolder(context, contact)
                })

                bottomSheetFragment.show(fragmentManager, bottomSheetFragment.tag)
            }
        }

        // The folder row is filled only when the contact's folder is found in the local realm and
        // has a name; otherwise its visibility stays as the layout set it.
        val folder = RealmManager.getFolder(contact.folderID, realm)
        if (folder != null && !folder.name.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.folder_container).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.folder_container).findViewById<TextView>(R.id.folder_item_details_value).text = folder.getDisplayName()

            requireView().findViewById<RelativeLayout>(R.id.folder_container).setOnClickListener {
                // The folder sheet cannot be dismissed without a choice. The chosen folder's owner
                // folder ID becomes the contact's folder, the view-model lists are refreshed and
                // the section is redrawn.
                val bottomSheetFragment = FolderSelectionBottomSheetFragment.newInstance(
                    selectionType = FolderSelectionBottomSheetFragment.SelectionType.CREATE_EDIT,
                    folderViewType = Enums.FolderViewTypes.CONTACT
                ) { newFolder ->
                    contact.folderID = newFolder.getOwnerFolderID()
                    viewModel.updateList()
                    setTagFolder(context, contact)
                }
                bottomSheetFragment.isCancelable = false
                activity?.supportFragmentManager?.let { bottomSheetFragment.show(it, bottomSheetFragment.tag) }
            }
        }
    }

    private fun setContactEdit(context: Context, contact: Contact) {

        // Shows the person detail section and hides the group section; setGroupEdit does the
        // reverse.
        requireView().findViewById<RelativeLayout>(R.id.contact_edit_details).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.contact_edit_group_details).visibility = View.GONE

        // Each add button below follows the same steps. It builds an empty entry of its type,
        // takes the next index from getNewIndex, and builds a fieldName from the type, specific
        // type and index. It then appends the entry, refreshes the view-model, redraws that list's
        // adapter and marks the contact modified. The index is computed before the append because
        // getNewIndex counts the list.
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_email_container).setOnClickListener {
            val newEmail = ContactAdditionalData()
            newEmail.type = Enums.ContactAdditionalDataType.EMAIL.value
            newEmail.index = getNewIndex(viewModel.emailList)
            // For example, the first email gets a null index, so its fieldName is just the
            // lowercased type; a second email then gets index 2, and its name ends in 2.
            newEmail.fieldName = "${newEmail.type.toLowerCase(Locale.ROOT)}${newEmail.index ?: ""}"
            viewModel.emailList?.add(newEmail)
            viewModel.updateList()
            // The cast relies on the adapter set further down in this method. These handlers fire
            // only after setContactEdit has returned, by which time that adapter is in place.
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_email).adapter as ContactEditAdditionalDataAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
        }
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_phone_container).setOnClickListener {
            val newPhone = ContactAdditionalData()
            newPhone.type = Enums.ContactAdditionalDataType.PHONE.value
            newPhone.specificType = Enums.ContactPhoneType.MOBILE.value
            newPhone.index = getNewIndex(viewModel.phoneList)
            // Phone names are specificType, then type, then index, with neither part lowercased.
            newPhone.fieldName = "${newPhone.specificType}${newPhone.type}${newPhone.index ?: ""}"
            viewModel.phoneList?.add(newPhone)
            viewModel.updateList()
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_phone).adapter as ContactEditAdditionalDataAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
        }
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_im_container).setOnClickListener {
            val newIM = ContactAdditionalData()
            newIM.type = Enums.ContactAdditionalDataType.IM.value
            newIM.specificType = Enums.ContactIMType.XMPP.value
            newIM.index = getNewIndex(viewModel.imList)
            // IM names put the literal Address between the lowercased type and the index.
            newIM.fieldName = "${newIM.type.toLowerCase(Locale.ROOT)}Address${newIM.index ?: ""}"
            viewModel.imList?.add(newIM)
            viewModel.updateList()
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_im).adapter as ContactEditAdditionalDataAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
        }
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_url_container).setOnClickListener {
            val newUrl = ContactAdditionalData()
            newUrl.type = Enums.ContactAdditionalDataType.URL.value
            newUrl.specificType = Enums.ContactAddressType.WORK.value
            newUrl.index = getNewIndex(viewModel.urlList)
            // URL names are the work specific type, then the uppercased type, then the index.
            newUrl.fieldName = "${newUrl.specificType}${newUrl.type.toUpperCase(Locale.ROOT)}${newUrl.index ?: ""}"
            viewModel.urlList?.add(newUrl)
            viewModel.updateList()
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_url).adapter as ContactEditAdditionalDataAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
        }
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_date_container).setOnClickListener {
            val newDate = ContactAdditionalData()
            newDate.type = Enums.ContactAdditionalDataType.DATE.value
            newDate.specificType = Enums.ContactOtherType.BIRTHDAY.value
            newDate.index = getNewIndex(viewModel.dateList)
            // Dates, and other entries below, are named by specific type and index only, so the
            // type value does not appear in the name.
            newDate.fieldName = "${newDate.specificType}${newDate.index ?: ""}"
            viewModel.dateList?.add(newDate)
            viewModel.updateList()
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_date).adapter as ContactEditAdditionalDataAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
        }
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_other_container).setOnClickListener {
            val newOther = ContactAdditionalData()
            newOther.type = Enums.ContactAdditionalDataType.OTHER.value
            newOther.specificType = Enums.ContactOtherType.CUSTOM.value
            newOther.index = getNewIndex(viewModel.otherList)
            newOther.fieldName = "${newOther.specificType}${newOther.index ?: ""}"
            viewModel.otherList?.add(newOther)
            viewModel.updateList()
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_other).adapter as ContactEditAdditionalDataAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
        }
        requireView().findViewById<ContactEditTitle>(R.id.contact_item_details_new_address_container).setOnClickListener {
            // Addresses are ContactAddress objects, which getNewIndex does not accept, so its
            // index rule is repeated inline below.
            val newAddress = ContactAddress()
            newAddress.type = Enums.ContactAdditionalDataType.ADDRESS.value
            newAddress.specificType = Enums.ContactAddressType.WORK.value

            // Any existing address yields a numbered follow-up address
            newAddress.index = if (!viewModel.addressList.isNullOrEmpty()) {
                // Sorting reorders the view-model list in place before the new address is
                // appended, so the new one always ends up last.
                if (viewModel.addressList!!.size > 1)
                    viewModel.addressList!!.sortBy { it.index }
                // Example: if the highest index is 3, the new address gets 4. The new index is one
                // past the larger of the highest index and the list size, as in getNewIndex.
                viewModel.addressList?.last()?.index.let { maxOf(it ?: 0, viewModel.addressList!!.size) + 1 }
            } else null

            viewModel.addressList?.add(newAddress)
            viewModel.updateList()
            val adapter = requireView().findViewById<RecyclerView>(R.id.contact_list_address).adapter as ContactEditAddressAdapter
            adapter.notifyDataSetChanged()
            viewModel.contactIsModify = true
            // The edit dialog opens at once for the new address at position size - 1, the slot it
            // was just appended to; the third address, for instance, is at position 2. When the
            // dialog finishes, the address list is redrawn.
            MaterialDialogUtils.showDialogContactEditAddress(
                context,
                newAddress,
                viewModel.addressList?.size?.minus(1) ?: 0,
                viewModel
            ) {
                requireView().findViewById<RecyclerView>(R.id.contact_list_address).adapter?.notifyDataSetChanged()
            }
        }

        // Each list gets its own adapter over the matching view-model list, plus the view-model
        // and this fragment's realm. The add handlers above cast these adapters back to their
        // classes, so they must stay of these types.
        requireView().findViewById<RecyclerView>(R.id.contact_list_email).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_email).adapter = ContactEditAdditionalDataAdapter(context, viewModel.emailList, viewModel, realm)

        requireView().findViewById<RecyclerView>(R.id.contact_list_phone).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_phone).adapter = ContactEditAdditionalDataAdapter(context, viewModel.phoneList, viewModel, realm)

        requireView().findViewById<RecyclerView>(R.id.contact_list_im).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_im).adapter = ContactEditAdditionalDataAdapter(context, viewModel.imList, viewModel, realm)

        requireView().findViewById<RecyclerView>(R.id.contact_list_url).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_url).adapter = ContactEditAdditionalDataAdapter(context, viewModel.urlList, viewModel, realm)

        requireView().findViewById<RecyclerView>(R.id.contact_list_date).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_date).adapter = ContactEditAdditionalDataAdapter(context, viewModel.dateList, viewModel, realm)

        requireView().findViewById<RecyclerView>(R.id.contact_list_other).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_other).adapter = ContactEditAdditionalDataAdapter(context, viewModel.otherList, viewModel, realm)

        requireView().findViewById<RecyclerView>(R.id.contact_list_address).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contact_list_address).adapter = ContactEditAddressAdapter(context, viewModel.addressList, viewModel, realm)

        // Each name field writes its text into the contact on every change and marks it modified;
        // a cleared field stores an empty string rather than null.
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_prefixName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.prefixName = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_firstName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.firstName = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_secondName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.secondName = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_maidenName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.maidenName = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_lastName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.lastName = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_suffixName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.suffixName = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_nickname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.nickname = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_job).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.job = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_department).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.department = s?.toString()
                viewModel.contactIsModify = true
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_company).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.company = s?.toString()
                viewModel.contactIsModify = true
            }
        })

        // The note is filled, and given the same text as its hint, before its watcher is attached,
        // so loading it does not count as a change.
        requireView().findViewById<LinearLayout>(R.id.contact_note).findViewById<TextInputEditText>(R.id.contact_details_edit_note).setText(contact.note ?: "")
        requireView().findViewById<LinearLayout>(R.id.contact_note).findViewById<TextInputEditText>(R.id.contact_details_edit_note).hint = contact.note ?: ""
        requireView().findViewById<LinearLayout>(R.id.contact_note).findViewById<TextInputEditText>(R.id.contact_details_edit_note).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.note = s?.toString()
                viewModel.contactIsModify = true
            }
        })
    }

    // Next index: one past the larger of the highest existing index and the list size
    private fun getNewIndex(list: MutableList<ContactAdditionalData>?): Int? {
        list.let {
            // A null or empty list yields null, so the first entry of a kind has no index.
            if (it.isNullOrEmpty())
                return null

            // Sorting reorders the caller's list in place. Entries with a null index sort first,
            // so the last entry carries the highest index.
            if (it.size > 1)
                it.sortBy { data -> data.index }

            // For example, indexes null and 2 in a two-item list give max(2, 2) + 1 = 3, and a
            // single entry with no index gives max(0, 1) + 1 = 2.
            val hi = it.last().index ?: 0
            val hs = it.size
            val mh = maxOf(hi, hs)

            return mh + 1
        }
    }

    /**
     * Group counterpart of setContactEdit: the reused name field writes the typed name to both
     * nickname and fullName, then the member list is drawn.
     */
    private fun setGroupEdit() {
        val contact = viewModel.contact ?: return
        requireView().findViewById<RelativeLayout>(R.id.contact_edit_details).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.contact_edit_group_details).visibility = View.VISIBLE

        requireView().findViewById<TextInputEditText>(R.id.contact_details_edit_prefixName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact.nickname = s?.toString()
                contact.fullName = s?.toString()
                viewModel.contactIsModify = true
            }
        })

        setupGroupMember()
    }

    /**
     * Rebuilt after every member change. Each member in newContactMember that yields an
     * AutoCompleteItem becomes a row; members without one are skipped.
     */
    private fun setupGroupMember() {
        val autoCompleteItemList = arrayListOf<AutoCompleteItem>()
        viewModel.newContactMember?.forEach { contactMember ->
            contactMember.getAutoCompleteItem()?.let { autoCompleteItem ->
                autoCompleteItemList.add(autoCompleteItem)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.group_members_recycler).layoutManager = LinearLayoutManager(context)
        // The adapter gets a read-only copy, while the click handler below passes the mutable list
        // itself to the member editor. Without a context the method stops here, after the layout
        // manager is set and before the adapter or click handler.
        requireView().findViewById<RecyclerView>(R.id.group_members_recycler).adapter = AutoCompleteItemAdapter(context ?: return, autoCompleteItemList.toList())

        requireView().findViewById<LinearLayout>(R.id.contact_edit_group_details).setOnClickListener {

            openUsersEquipmentsEditFragment(
                autoCompleteItems = autoCompleteItemList
            )
        }
    }

    private fun openUsersEquipmentsEditFragment(autoCompleteItems: ArrayList<AutoCompleteItem>) {
        activity?.let {
            // The member editor is set up through an activity-scoped view-model instead of
            // navigation arguments, so every value must be in place before navigating. resetValues
            // runs before the assignments, so it cannot undo them.
            val usersEquipmentsEditViewModel = ViewModelProviders.of(it).get(UsersEquipmentsEditViewModel::class.java)
            usersEquipmentsEditViewModel.resetValues()
            usersEquipmentsEditViewModel.listType = UsersEquipmentsEditViewModel.ListType.GROUP_MEMBERS
            usersEquipmentsEditViewModel.autoCompleteItems = autoCompleteItems
            // The selected items go to updateMemberList, and the member rows here are rebuilt from
            // the result.
            usersEquipmentsEditViewModel.onCompletion = { selectedItems, _ ->
                viewModel.updateMemberList(selectedItems)
                setupGroupMember()
            }

            findNavController().navigate(R.id.action_contactEditFragment_to_contactEditListValuesFragment)
        }
    }

    override fun onUploadComplete(uploadID: String, serverToken: String) {
        super.onUploadComplete(uploadID, serverToken)
        // Keeps only the part of the server token before the first ")"; for example, "a1)b" gives
        // "a1", and a token with no ")" is used whole.
        updateContactProfilePicURL(serverToken.split(")")[0])
    }

    private fun updateContactProfilePicURL(profileURL: String?) {
        // Once true, the flag stays true. Otherwise it becomes true when the new value differs
        // from the stored profilePicURL.
        viewModel.contactIsModify = viewModel.contactIsModify || viewModel.contact?.profilePicURL != profileURL
        // A null or empty value clears the picture; any other id is stored wrapped as "aid" :
        // "<id>".
        viewModel.contact?.profilePicURL = if (profileURL.isNullOrEmpty()) null else "\"aid\" : \"${profileURL ?: ""}\""
        // The avatar redraw and the hiding of the spinner are posted to the UI thread, so the
        // widget work runs on the main thread whichever thread calls this method.
        activity?.runOnUiThread {
            val view = requireView().findViewById<JalretiaAvatarView>(R.id.contact_details_edit_item_avatar)
            val contact = viewModel.contact ?: return@runOnUiThread
            view.setup(contact, profileURL)
            requireView().findViewById<ProgressBar>(R.id.contact_details_edit_item_avatar_progress).visibility = View.GONE
        }
    }
}
