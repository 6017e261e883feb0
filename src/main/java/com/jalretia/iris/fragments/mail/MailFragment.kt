/*
 * Shows one mail or a whole conversation as a list, using a view model shared with the hosting
 * activity. If the arguments carry a part and a mail id, the view model is switched to a
 * single-message view before any observer is registered. After that, whichever of conversationId
 * or mailId applies is observed, and each new value rebuilds the screen through setupView.
 * RecyclerViewInterface callbacks are handed to the UI thread with runOnUiThread. There they can
 * replace a provisional conversation id with the real one, fade the list in, or refresh one cell.
 * Several actions end by popping the navigation back stack.
 */
package com.jalretia.iris.fragments.mail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase
import com.jalretia.iris.extensions.findNavControllerEvaluatingChildren
import com.jalretia.iris.extensions.isDetail
import com.jalretia.iris.extensions.safeNavigate
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.fragments.mail.adapters.MailAdapter
import com.jalretia.iris.fragments.navigation.ModulePagerAdapter
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.managers.persistence.DownloadManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.MailConversationActionsUtils
import com.jalretia.iris.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MailFragment : Hilt_MailFragment(), RecyclerViewInterface {
    private lateinit var mailAdapter: MailAdapter
    private lateinit var listener: RecyclerViewInterface
    /**
     * Scoped to the activity, so ids, subject and flags such as showComposer outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    val viewModel: MailViewModel by activityViewModels()

    @Inject
    lateinit var capabilityAppointmentMeetingRoomsUseCase: CapabilityAppointmentMeetingRoomsUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mail, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must equal SHARE_ACCEPTANCE_RESULT_CODE before
        // the screen closes.
        if (requestCode == SHARE_ACCEPTANCE_RESULT_CODE && resultCode == SHARE_ACCEPTANCE_RESULT_CODE) {
            backAction()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("part")?.let { part ->
            arguments?.getString("mail_id")?.let { mailId ->
                viewModel.part = part
                // Only the text before the first underscore is kept, then the part is appended:
                // mail_id "123_1" with part "2" gives "123_2". A mail_id with no underscore, such
                // as "123", also gives "123_2".
                viewModel.mailId.value = "${mailId.substringBefore("_")}_$part"
                // These assignments run before the isConversation() check below.
                viewModel.conversationId.value = null
                viewModel.visualizationType = Enums.MailListVisualizationTypes.MESSAGE

                // The !! relies on the value set just above. The subject is taken only if the mail
                // already exists locally.
                RealmManager.getMail(viewModel.mailId.value!!, realm)?.let {
                    viewModel.subject = it.subject
                }
            }
        }
        // The adapter receives this fragment as its RecyclerViewInterface.
        listener = this
        if (!isDetail()) {
            setHasOptionsMenu(true)
        }
        // Only one of the two LiveData is observed for this view. LiveData hands its current value
        // to a new active observer, so setupView runs straight away if an id is already set.
        if (viewModel.isConversation()) {
            viewModel.conversationId.observe(viewLifecycleOwner) {
                setupView()
            }
        } else {
            viewModel.mailId.observe(viewLifecycleOwner) {
                setupView()
            }
        }
        setFragmentResultListener("MailActionsBottomSheetFragment_ACTION") { _: String, bundle: Bundle ->
            if (!bundle.isEmpty) {
                val actionId = bundle.getInt("MAIL_CONVERSATION_ACTION")
                // The int is used as an ordinal into values(). getInt yields 0 when the key is
                // absent.
                val action = MailConversationActionsUtils.Action.values()[actionId]
                // Each of these seven actions pops back; any other action leaves the screen open.
                if (action == MailConversationActionsUtils.Action.TRASH || action == MailConversationActionsUtils.Action.DELETE || action == MailConversationActionsUtils.Action.JUNK || action == MailConversationActionsUtils.Action.UNJUNK || action == MailConversationActionsUtils.Action.MOVE || action == MailConversationActionsUtils.Action.READ || action == MailConversationActionsUtils.Action.UNREAD) {
                    backAction()
                }
            }
        }
        setupObservers()
        setupSnackbar()
    }

    override fun onResume() {
        super.onResume()
        // The timer is set up on every resume but dismissed only in onDestroy.
        viewModel.setupReadActionTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.mailList?.removeAllChangeListeners()
        viewModel.dismissReadActionTimer()
    }

    private fun setupSnackbar() {
        view?.let {
            it.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
        }
    }

    private fun setupObservers() {
        viewModel.showReadReceiptDialog.observe(viewLifecycleOwner, EventObserver {
            showSendDeliveryReportDialog()
        })
        viewModel.showAppointmentInThisTime.observe(viewLifecycleOwner, EventObserver {
            // isAllDay is nullable, and == true maps null to false.
            val action = MailFragmentDirections.actionFragmentMailToAppointmentsListBottomSheetFragment(it.id, it.startTS, it.endTS, it.isAllDay == true)
            findNavController().safeNavigate(action)
        })
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            backAction()
        })
    }

    private fun setupView() {
        // Refreshing first lets the reads below see the latest committed data.
        realm.refresh()
        if (viewModel.conversationId.value.isNullOrEmpty() && viewModel.mailId.value.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.mail_fragment_placeholder_container).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = if (viewModel.isConversation()) View.VISIBLE else View.GONE
            // A conversation starts hidden behind the progress bar. It is revealed here only when
            // no network fetch is needed; otherwise onConversationsReceived reveals it when its id
            // arrives.
            if (viewModel.isConversation()) {
                requireView().findViewById<RecyclerView>(R.id.mails_recycler).alpha = 0F
                if (!viewModel.networkFetchRequired()) {
                    revealMailList()
                }
            }
            // The list must be loaded before the adapter is built, because the adapter is handed
            // viewModel.mailList.
            viewModel.getMailList()
            requireView().findViewById<LinearLayout>(R.id.mail_fragment_placeholder_container).visibility = View.GONE
            setupHeader()
            viewModel.initializeValues(realm)
            context?.let {
                // A new adapter is created on every setupView call. The three lambdas open a
                // contact for a relationship, open a contact for an appointment user, and open the
                // attachment actions sheet (objectID and part are forced non-null).
                mailAdapter = MailAdapter(it, this, requireView().findViewById(R.id.mails_recycler), viewModel.mailList, listener, viewModel, realm, capabilityAppointmentMeetingRoomsUseCase.invoke(UseCase.None()), {
                    Utils.openContact(this, relationship = it)
                }, {
                    Utils.openContact(this, appointmentUser = it)
                }, {
                    val action = MailFragmentDirections.actionFragmentMailToAttachmentActionsBottomSheetFragment(it.objectID!!, it.part!!)
                    findNavController().safeNavigate(action)
                })
                requireView().findViewById<RecyclerView>(R.id.mails_recycler).layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.mails_recycler).adapter = mailAdapter
                // With ascending date order the newest mail is last, so the list scrolls to it: 5
                // mails scroll to position 4.
                if (PreferencesManager.expandConvOrder == Enums.SortTypes.DATE_ASC && (viewModel.mailList?.size ?: 0) > 1) {
                    viewModel.mailList?.size?.let {
                        if (it > 0) {
                            requireView().findViewById<RecyclerView>(R.id.mails_recycler).scrollToPosition(it - 1)
                        }
                    }
                }
            }
        }
        if (viewModel.showComposer && activity != null) {
            // Reply to the newest mail that is not a draft, once
            viewModel.showComposer = false
            var id: String? = null
            viewModel.mailList?.let { messages ->
                id = messages.filter { it.folderID != Enums.FolderType.DRAFTS.folderId }.maxByOrNull { it.date ?: 0L }?.uuid
            }
            Utils.showMailComposerActivity(requireActivity(), Enums.ComposeEmailAction.REPLY, id)
        }
    }

    private fun revealMailList() {
        // The 400 ms delay lets the list settle before fading in; isVisible guards against the
        // fragment having been hidden or detached meanwhile, and the fade's end finds the view
        // only if it is still there.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isVisible) {
                requireView().findViewById<RecyclerView>(R.id.mails_recycler).animate().alpha(1F)
                requireView().findViewById<ProgressBar>(R.id.progress_bar).animate().alpha(0F).withEndAction {
                    view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                }
            }
        }, 400L)
    }

    private fun setupHeader() {
        // The action_more button appears only for conversations on master-detail layouts;
        // otherwise the toolbar's action_options entry opens the same sheet.
        val isMasterDetail = resources.getBoolean(R.bool.isMasterDetail)
        requireView().findViewById<ImageButton>(R.id.action_more).visibility = if (viewModel.isConversation() && isMasterDetail) View.VISIBLE else View.GONE
        requireView().findViewById<ImageButton>(R.id.action_more).setOnClickListener {
            showActions(viewModel.getIdentifier(), viewModel.isConversation())
        }
        val subject: TextView = requireView().findViewById(R.id.subject_textView)
        // A null or empty subject falls back to the no_subject string.
        subject.text = if (viewModel.subject.isNullOrEmpty()) getString(R.string.no_subject) else viewModel.subject
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is replaced only while the main activity's current module is MAIL or SEARCH;
        // otherwise it is left untouched.
        if (activity is MainActivity && ((activity as MainActivity).currentModuleType == ModulePagerAdapter.IrisModuleType.MAIL || (activity as MainActivity).currentModuleType == ModulePagerAdapter.IrisModuleType.SEARCH)) {
            menu.clear()
            activity?.menuInflater?.inflate(R.menu.menu_mail_toolbar, menu)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_options -> showActions(viewModel.getIdentifier(), viewModel.isConversation())
            else -> Timber.tag(TAG).e("item selected as... $item")
        }
        // The result of super is returned even when action_options was handled here.
        return super.onOptionsItemSelected(item)
    }

    fun showActions(uuid: String, isConversation: Boolean) {
        // The single uuid is wrapped in an array and passed along with the view model's origin
        // folder.
        val action = MailFragmentDirections.actionNavMailToMailActionsBottomSheetFragment(arrayOf(uuid), isConversation, viewModel.originFolderID)
        findNavController().safeNavigate(action)
    }

    private fun updateRecyclerViewCellFromMailId(mailID: String) {
        viewModel.mailList?.let { messages ->
            val index = messages.indexOfFirst { it.uuid == mailID }
            if (index >= 0) {
                mailAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun backAction() {
        findNavControllerEvaluatingChildren().popBackStack()
    }

    private fun showSendDeliveryReportDialog() {
        // When the fragment has no context, the dialog falls back to the application context.
        val dialog = MaterialDialog(context ?: IrisApplication.irisContext)
        dialog.title(null, getString(R.string.warning))
        dialog.message(null, getString(R.string.notify_sender_alert_msg))
        // Yes sends the delivery report and no removes the read receipt; both close the dialog.
        dialog.positiveButton(R.string.yes) {
            viewModel.sendDeliveryReport()
            dialog.dismiss()
        }
        dialog.negativeButton(R.string.no) {
            viewModel.removeReadReceipt()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onConversationsReceived(conversationsIDs: List<String>, moreAvailable: Boolean?, searchedQuery: String?, callerUUID: String?) {
        super.onConversationsReceived(conversationsIDs, moreAvailable, searchedQuery, callerUUID)
        activity?.runOnUiThread {
            realm.refresh()
            conversationsIDs.forEach { convID ->
                RealmManager.getConversation(convID, realm)?.let { conversation ->
                    if (conversation.mails?.any { mail -> viewModel.conversationId.value == "-${mail.uuid}" } == true) {
                        // This check avoids resetting the lists when the id already matches.
                        if (viewModel.conversationId.value != conversation.uuid) {
                            viewModel.resetLists()
                            viewModel.subject = conversation.subject
                            viewModel.visualizationType = Enums.MailListVisualizationTypes.CONVERSATION
                            // Setting this value makes the conversationId observer rebuild the
                            // screen through setupView.
                            viewModel.conversationId.value = conversation.uuid
                        }
                    }
                }
                if (convID == viewModel.conversationId.value) {
                    // The alpha check reveals the list only while it is still hidden, so a second
                    // matching id does not fade it again.
                    if (view?.findViewById<RecyclerView?>(R.id.mails_recycler)?.alpha == 0F) {
                        revealMailList()
                    }
                }
            }
        }
    }

    override fun onMultipartInlineDownloadFinished(mailID: String, multipartID: String) {
        super.onMultipartInlineDownloadFinished(mailID, multipartID)
        activity?.runOnUiThread {
            // The cell is redrawn only once no inline multipart downloads remain for this mail; a
            // missing entry counts as empty.
            if (DownloadManager.downloadingInlineMultiparts[mailID].orEmpty().isEmpty()) {
                updateRecyclerViewCellFromMailId(mailID)
            }
        }
    }

    override fun onMailReceived(mailId: String) {
        super.onMailReceived(mailId)
        activity?.runOnUiThread {
            // The part suffix is dropped before comparing: "123_2" matches mail "123". A mail not
            // found locally leaves the subject unchanged.
            if (mailId == viewModel.mailId.value?.substringBefore("_")) {
                RealmManager.getMail(mailId, realm)?.let {
                    viewModel.subject = it.subject
                } ?: return@runOnUiThread
            }
        }
    }

    companion object {
        /**
         * Used as both the request code and the expected result code in onActivityResult.
         */
        const val SHARE_ACCEPTANCE_RESULT_CODE = 1
        const val TAG = "MailFragment"
    }
}
