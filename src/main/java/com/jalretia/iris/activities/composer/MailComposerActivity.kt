/*
 * Composes an email draft. setupData builds or loads the draft from the intent: a draft id, a
 * mailto link, share intents or string extras. setupView then binds the recipient chips, subject,
 * rich-text editor and attachment list to that draft. Saving works in an asynchronous chain. The
 * editor's HTML is read first, then the chips are folded into relationships, and the result is
 * written to Realm before EmailSenderManager starts. Change detection compares against
 * savedDraftLatestHtml and savedDraftFlags. onDraftSaved swaps the shared mutable `draft` for the
 * stored copy, so setupData must assign it before any view or editor callback touches it.
 */
package com.jalretia.iris.activities.composer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.MailTo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.ComposerOptionsBottomSheetFragment
import com.jalretia.iris.bottomsheet.filepicker.FilePickedOptions
import com.jalretia.iris.bottomsheet.filepicker.FilePickerBottomSheetFragment
import com.jalretia.iris.components.AutoCompleteInputChips
import com.jalretia.iris.components.composertexteditor.ComposerEditorCursorPosition
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.components.composertexteditor.ComposerTextEditorInterface
import com.jalretia.iris.components.composertexteditor.Toolbar.ComposerTextEditorToolbar
import com.jalretia.iris.components.DropdownCountHeader
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.network.NetworkUtilsInterface
import com.jalretia.iris.managers.persistence.DownloadManager
import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.managers.persistence.UndoManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Const
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MailToParser
import com.jalretia.iris.utils.RealPathUtils
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ZxAuthProvider
import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import org.jsoup.Jsoup

/**
 * Implements the network and editor listener interfaces. The same instance is registered with
 * NetworkUtils in onCreate and with the editor in setupEditor.
 */
@AndroidEntryPoint
class MailComposerActivity : Hilt_MailComposerActivity(), NetworkUtilsInterface, ComposerTextEditorInterface {

    /**
     * region INIT
     */

    companion object {
        const val TAG = "MailComposerActivity"
        /**
         * Key for a serialized ComposeEmailAction. A missing value or one of another type falls
         * back to COMPOSE.
         */
        const val ACTION = "ACTION"
        /**
         * Key for the id of an existing draft. When it is absent, setupData treats the draft as
         * new.
         */
        const val ACTION_MAIL_ID = "ACTION_MAIL_ID"
        /**
         * Key for a string array of addresses. It is used only when no mailto data is present, and
         * every address goes into To.
         */
        const val NEW_DRAFT_EMAILS = "NEW_DRAFT_EMAILS"
        /**
         * Key for the body text. It wins over a mailto body and over shared EXTRA_TEXT.
         */
        const val NEW_DRAFT_BODY = "NEW_DRAFT_BODY"
        /**
         * Key for the subject. It wins over a mailto subject.
         */
        const val SUBJECT = "SUBJECT"
    }

    // Vars
    private var isNewDraft: Boolean = true
    /**
     * Set by editorCursorPositionDidChange and read by checkCursorPosition. The keyboard listener
     * also calls checkCursorPosition, which then works with the last reported position.
     */
    private var currentCursorPosition: ComposerEditorCursorPosition = ComposerEditorCursorPosition()
    /**
     * Set to true by every saveDraft call. onDestroy shows the "draft saved" toast only when it is
     * true.
     */
    var savedDraftOnce: Boolean = false
    /**
     * Filled once when the activity is constructed. Account lookups by selectedFromUUID search
     * this fixed list for the whole life of the activity.
     */
    private val allAccounts: List<ComposeEmailAccountObject> = Utils.getAllComposeEmailAccounts(false, false)
    /**
     * Id of the sending account. It is null until setupFromView picks a default, and the From
     * popup changes it.
     */
    var selectedFromUUID: String? = null
    /**
     * Assigned in setupData. onCreate returns before setupView whenever setupData finishes the
     * activity without a draft.
     */
    lateinit var draft: Mail
    /**
     * Editor HTML captured by the last updateHtmlMultipart. It starts as null, so the first
     * draftIsChanged call always counts as a change.
     */
    var savedDraftLatestHtml: String? = null
    /**
     * Snapshot of draft.flags taken together with the HTML. Flag edits made by other code
     * therefore count as a change.
     */
    private var savedDraftFlags: String? = null
    /**
     * HTML of the signature container as it was inserted. When no signature was set up, it holds
     * the literal text "null". The From popup compares against it to tell whether the user edited
     * the signature.
     */
    var currentSignatureHTML: String? = null
    /**
     * Runs the autosave loop on the main thread. stopSaveDraftHandler clears everything posted to
     * it.
     */
    val saveDraftHandler = Handler(Looper.getMainLooper())
    /**
     * Placeholder. startSaveDraftHandler replaces it with the self-rescheduling autosave task.
     */
    var saveDraftRunnable = Runnable {}
    /**
     * Seeded from the loaded draft. When true, saveContactMailRelationships adds NOTIFICATION to
     * the first relationship.
     */
    var readReceipt: Boolean = false
    /**
     * Derived entirely from selectedFromUUID. Setting null clears the selection, and the getter
     * yields null for an id missing from allAccounts.
     */
    var senderAccount: ComposeEmailAccountObject?
        get() = allAccounts.firstOrNull { it.id == selectedFromUUID }
        set(value) { selectedFromUUID = value?.id }

    @Inject
    lateinit var undoManager: UndoManager

    /**
     * Turns mailto data and plain address arrays into recipient maps, subjects and bodies for
     * setupData.
     */
    @Inject
    lateinit var mailToParser: MailToParser

    /**
     * endregion
     */


    /**
     * region LIFECYCLE
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Everything below depends on the content view being set first, because each step looks up
        // views by id.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_composer)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(getString(R.string.compose))
        // Without a logged-in app, the composer shows an error and closes before any setup.
        if (ZxAuthProvider.appIsLoggedIn()) {
            // Balanced by removeListener in onDestroy.
            NetworkUtils.addListener(this)
            // Registered before the data is read so that file-picker results are delivered to this
            // activity.
            setupFilePickerResult()
            setupData()
            // setupData calls finish when no draft can be opened. Returning here keeps setupView
            // from reading the unassigned draft.
            if (isFinishing) return
            setupView()
            // Clears any scheduled send time on the in-memory draft as soon as the composer opens
            // it.
            if (draft.hasScheduledSendTime()) draft.autoSendTime = null
            // When the keyboard opens while the subject and the three chip fields are all
            // unfocused, the editor has the input, so the cursor is scrolled into view.
            KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
                if (isOpen && !findViewById<EditText>(R.id.subject_editText).isFocused &&
                    !findViewById<AutoCompleteInputChips>(R.id.to_relationships_input_chip).isFocused &&
                    !findViewById<AutoCompleteInputChips>(R.id.cc_relationships_input_chip).isFocused &&
                    !findViewById<AutoCompleteInputChips>(R.id.bcc_relationships_input_chip).isFocused) checkCursorPosition()
            }
        } else {
            Toast.makeText(this, R.string.error_no_logged_accounts, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Paired with onPause. The content-height observer and autosave run only while the activity is
     * in the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Starts the editor's content-height observer.
        findViewById<ComposerTextEditor>(R.id.editor).observerContentHeight()
        // Restarts the autosave loop each time the activity resumes.
        startSaveDraftHandler()
    }

    /**
     * Stops both the observer and the autosave loop.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ComposerTextEditor>(R.id.editor).stopObserverContentHeight()
        stopSaveDraftHandler()
    }

    private fun startSaveDraftHandler() {
        // Clears any earlier chain so that resuming twice never runs two autosave loops.
        stopSaveDraftHandler()
        // The interval is 10,000 ms. Each tick is counted from when the previous HTML read
        // finished, not from when it started.
        val saveDraftDelay = 10000L
        saveDraftRunnable = Runnable {
            // getHTML answers asynchronously. Both the save and the next post happen inside the
            // callback, so the loop stops if the callback never runs.
            findViewById<ComposerTextEditor>(R.id.editor).getHTML { html ->
                // Periodically persist the draft when its content changed, then reschedule
                if (draftIsChanged(html ?: "")) updateDataAndSaveDraft()
                saveDraftHandler.postDelayed(saveDraftRunnable, saveDraftDelay)
            }
        }
        // The first tick runs 10 s after resume. Nothing is saved at once.
        saveDraftHandler.postDelayed(saveDraftRunnable, saveDraftDelay)
    }

    private fun stopSaveDraftHandler() {
        // A null token removes every runnable and message on this handler, including a tick that
        // is waiting.
        saveDraftHandler.removeCallbacksAndMessages(null)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the Up button through the same pending-upload check and save-on-exit path as Back.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // Any pending upload blocks leaving. Confirming removes the pending multiparts and runs
        // this method again, so the checks happen afresh.
        if (thereArePendingMultiparts()) {
            MaterialDialog(this).show {
                title(R.string.warning)
                message(R.string.pending_upload_on_save_draft_alert)
                negativeButton(android.R.string.cancel)
                positiveButton(android.R.string.ok) {
                    removeAllPendingUploadMultiparts()
                    onBackPressed()
                }
            }
        } else {
            // The HTML is read asynchronously. An unchanged draft closes without saving. A changed
            // one closes only after updateDataAndSaveDraft finishes, and never closes if that
            // completion does not run.
            findViewById<ComposerTextEditor>(R.id.editor).getHTML { html ->
                if (draftIsChanged(html ?: ""))
                    updateDataAndSaveDraft {
                        finish()
                    }
                else finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.removeListener(this)
        // The toast covers saves made at any point in this activity's life, including autosaves.
        if (savedDraftOnce) Toast.makeText(this, R.string.draft_saved, Toast.LENGTH_LONG).show()
    }

    // endregion


    /**
     * region MENU
     */

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_compose_email, menu)
        return true
    }

    /**
     * Every handled item returns true. Unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_send -> {
            sendMessage()
            true
        }
        R.id.menu_add_attachment -> {
            showFilePickerBottomSheet()
            true
        }
        R.id.menu_more_options -> {
            showOptionsBottomSheet()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // endregion


    /**
     * region SETUP
     */

    private fun setupData() {
        // Getting data
        val draftID = intent?.extras?.getString(ACTION_MAIL_ID)
        // A missing ACTION extra, or a value that is not a ComposeEmailAction, becomes COMPOSE.
        val action = intent?.extras?.getSerializable(ACTION) as? Enums.ComposeEmailAction
            ?: Enums.ComposeEmailAction.COMPOSE
        // A mailto: link (SENDTO) gives recipients, subject and body; otherwise the extras do.
        val mailTo = intent?.data?.takeIf { MailTo.isMailTo(it) }?.let { MailTo.parse(it) }
        // Recipients come from mailto data when present. Otherwise the NEW_DRAFT_EMAILS array is
        // used, and all of it goes into TO. With neither, the value is null.
        val newDraftEmails = mailTo?.let { mailToParser.parseMailToAddress(it) }
            ?: intent?.extras?.getStringArray(NEW_DRAFT_EMAILS)?.let { hashMapOf(Enums.RelationshipType.TO to mailToParser.parseAddressArray(it)) }
        // Subject and body use the opposite priority: extras first, then mailto.
        val newDraftSubject = intent?.extras?.getString(SUBJECT) ?: mailTo?.let { mailToParser.parseSubject(it) }
        val newDraftBody = intent?.extras?.getString(NEW_DRAFT_BODY) ?: mailTo?.let { mailToParser.parseBody(it) }
        // Shared files are collected here. They reach the draft only after getDraft succeeds,
        // through onUploadStarted.
        val initialAttachmentsList = mutableListOf<Multipart>()
        // A URI becomes an uploading multipart only when its real path and MIME type both resolve
        // and the path is outside this app's data directory. A null result from
        // createMultipartAndUpload is dropped.
        val manageUri = { uri: Uri ->
            val path = RealPathUtils.getRealPath(this, uri)
            val type = contentResolver.getType(uri)
            if (path != null && type != null && !isInsideAppDataDir(path)) {
                FileManager.createMultipartAndUpload(this, path, type, false, false)
                    ?.let { initialAttachmentsList.add(it) }
            }
        }
        when {
            // For plain-text shares, the shared text becomes the candidate body. Any other type is
            // treated as one attached stream and yields no text.
            intent?.action == Intent.ACTION_SEND -> {
                if (intent?.type == "text/plain") {
                    intent.getStringExtra(Intent.EXTRA_TEXT)
                } else {
                    (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
                        manageUri(uri)
                    }
                    null
                }
            }
            // For multiple shares, only the first MAX_DOCUMENT_SELECTABLE URIs are used. When more
            // are sent, a toast names the limit, and the rest are dropped silently.
            intent?.action == Intent.ACTION_SEND_MULTIPLE -> {
                intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                    ?.let { listOfUri ->
                        val uriList = listOfUri.map { it as Uri }

                        if (uriList.size > Const.MAX_DOCUMENT_SELECTABLE) {
                            Toast.makeText(
                                this,
                                String.format(
                                    getString(R.string.cannot_upload_more_than_x_files),
                                    Const.MAX_DOCUMENT_SELECTABLE
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        uriList.take(Const.MAX_DOCUMENT_SELECTABLE).forEach { uri ->
                            manageUri(uri)
                        }
                    }
                null
            }
            else -> null
        }.let { text ->
            EmailSenderManager.getDraft(
                draftID,
                action,
                newDraftEmails,
                newDraftSubject,
                newDraftBody ?: text
            )?.let { draftWrapper ->
                draft = draftWrapper
                // The read-receipt toggle starts from whatever the loaded draft already records.
                readReceipt = draftWrapper.hasReadReceiptRelationships()
                // The draft counts as new when there is no draft id, or when the action is not
                // COMPOSE. Reopening a saved draft with COMPOSE is not new, and setSignature then
                // adds no signature.
                isNewDraft = draftID == null || action != Enums.ComposeEmailAction.COMPOSE
            }
        } ?: run {
            // This branch runs only when getDraft returns null. return skips the attachment
            // hand-off.
            Toast.makeText(this, getString(R.string.error_opening_composer), Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Attaches the shared files to the draft. This is the step that sets their objectID to
        // draft.uuid.
        if (initialAttachmentsList.isNotEmpty()) onUploadStarted(false, initialAttachmentsList)
    }

    // Files shared in from other apps must not point into this app's own data directory
    private fun isInsideAppDataDir(path: String): Boolean {
        // Canonical paths resolve ".." and symbolic links before comparing. Any error while
        // resolving treats the path as inside the directory, so the file is rejected.
        return try {
            val dataDir = File(applicationInfo.dataDir).canonicalPath
            val filePath = File(path).canonicalPath
            // The separator keeps siblings apart. With a data directory of /d/app, the path
            // /d/app2/f does not start with "/d/app/", so it is accepted.
            filePath == dataDir || filePath.startsWith(dataDir + File.separator)
        } catch (e: Exception) {
            true
        }
    }

    private fun setupView() {
        setupEditor()
        setupFromView()
        // One results list is shared by the three chip fields. When shown, it is placed under the
        // active field; a field at y 120 px with height 48 px gives a top margin of 168 px.
        val showResults: (view: AutoCompleteInputChips, show: Boolean) -> Unit = { view, show ->
            findViewById<RecyclerView>(R.id.results_recyclerView).visibility = if (show) View.VISIBLE else View.GONE
            if (show) (findViewById<RecyclerView>(R.id.results_recyclerView).layoutParams as ConstraintLayout.LayoutParams).topMargin = view.y.toInt() + view.height
        }
        // Each chip field is filled from the draft's relationships of its own type.
        findViewById<AutoCompleteInputChips>(R.id.to_relationships_input_chip).setup(
            draft, Enums.RelationshipType.TO, findViewById(R.id.results_recyclerView), showResults
        )
        findViewById<AutoCompleteInputChips>(R.id.cc_relationships_input_chip).setup(
            draft, Enums.RelationshipType.CC, findViewById(R.id.results_recyclerView), showResults
        )
        findViewById<AutoCompleteInputChips>(R.id.bcc_relationships_input_chip).setup(
            draft, Enums.RelationshipType.BCC, findViewById(R.id.results_recyclerView), showResults
        )
        findViewById<EditText>(R.id.subject_editText).setText(draft.subject)
        // Builds the full attachment viewer, not just the count.
        setupMultipartsView(true)
        // Tapping the empty area below the editor moves focus into it.
        findViewById<ConstraintLayout>(R.id.filler_view).setOnClickListener { findViewById<ComposerTextEditor>(R.id.editor).focus() }
    }

    // Fills the chips input with the mail relationships of the given type
    fun AutoCompleteInputChips.setup(
        mail: Mail,
        type: Enums.RelationshipType,
        resultsRecyclerView: RecyclerView,
        onResultsChanged: (AutoCompleteInputChips, Boolean) -> Unit
    ) {
        // Resolves to the member setup with three arguments, not to this extension, which takes
        // four.
        setup(resultsRecyclerView, false, onResultsChanged)
        for (relationship in mail.getRelationshipByType(type)) {
            // Relationships without an email are skipped. The display name falls back from
            // fullName to name.
            val email = relationship.email ?: continue
            insertChip(AutoCompleteItem(email = email, fullName = relationship.fullName ?: relationship.name))
        }
    }


    private fun setupEditor() {
        // Registers this activity so it receives cursor-position and other editor callbacks.
        findViewById<ComposerTextEditor>(R.id.editor).addListener(this)
        findViewById<ComposerTextEditor>(R.id.editor).setup(findViewById(R.id.composer_toolbar)) {
            // The draft's first HTML multipart is used as the editor's starting content. It is
            // null when there is none.
            val signature = draft.getHTMLMultiparts(realm, true).htmlMultiparts.firstOrNull()?.content
            // The signature is inserted only after the editor has loaded; without one the editor gets the draft's HTML.
            setSignature(signature, EditorHtmlLoadCallback(this, signature))
        }
    }


    fun setupFromView() {
        // Only an empty selection gets a default, so a user's choice survives later calls. The
        // order is: first, a send-right target matching the current mailbox when that mailbox is
        // not the user's own email; then the preferred default send target; then the primary
        // account. Otherwise the selection stays null.
        if (selectedFromUUID == null) {
            val currentMailboxEmail = PreferencesManager.currentMailboxEmail
            if (currentMailboxEmail != PreferencesManager.email && allAccounts.firstOrNull { currentMailboxEmail == it.email && it.type == ComposeEmailAccountObject.AccountType.SEND_RIGHT_TARGET } != null) selectedFromUUID = allAccounts.first { currentMailboxEmail == it.email && it.type == ComposeEmailAccountObject.AccountType.SEND_RIGHT_TARGET }.id
            else if (allAccounts.firstOrNull { it.id == PreferencesManager.defaultSendTargetId } != null) selectedFromUUID = allAccounts.first { it.id == PreferencesManager.defaultSendTargetId }.id
            else if (allAccounts.firstOrNull { it.type == ComposeEmailAccountObject.AccountType.PRIMARY } != null) selectedFromUUID = allAccounts.first { it.type == ComposeEmailAccountObject.AccountType.PRIMARY }.id
        }
        val selectedAccount = allAccounts.firstOrNull { it.id == selectedFromUUID }
        // The From row is hidden when there is at most one account or when no account is selected.
        findViewById<LinearLayout>(R.id.from_selector_container).visibility = if (allAccounts.size <= 1 || selectedAccount == null) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.from_selected_textView).text = (selectedAccount?.getDisplayName() ?: "")
        findViewById<LinearLayout>(R.id.from_selector_container).setOnClickListener { showFromSelectionPopup() }
    }


    private fun setupMultipartsView(updateEntireView: Boolean = true) {
        // Attachments are always listed. Inline images are listed only while uploading, because
        // once complete they live in the editor instead.
        val attachmentsList = draft.multiparts.filter { it.isAttachment }
        val inlineList = draft.multiparts.filter { (it.uploadStatusEnum == Enums.UploadStatus.STARTED || it.uploadStatusEnum == Enums.UploadStatus.IN_PROGRESS) && it.isInline }
        val visible = attachmentsList + inlineList
        findViewById<LinearLayout>(R.id.attachments_container).visibility = if (visible.isEmpty()) View.GONE else View.VISIBLE
        findViewById<DropdownCountHeader>(R.id.attachments_component).binding.countTextView.text = visible.size.toString()
        // When false, only the container visibility and the count are refreshed, and the viewer
        // itself is not rebuilt.
        if (updateEntireView) {
            findViewById<MultipartsViewer>(R.id.attachments_multipartViewer).setup(
                visible,
                true,
                { item ->
                    when (item.uploadStatusEnum) {
                        // Tapping a failed item retries its upload with the same upload id. Any
                        // other status opens the file.
                        Enums.UploadStatus.FAILED -> FileManager.uploadMultipartBinary(this, item, item.uploadId)
                        else -> FileManager.openFile(item)
                    }
                },
                { item ->
                    removeAttachment(item)
                    // After a removal, only the count and container are refreshed.
                    setupMultipartsView(false)
                }
            )
        }
    }

    // endregion


    /**
     * region DATA UTILS
     */

    fun updateDraftData(completionBlock: () -> Unit) {
        // The HTML step runs first and calls back asynchronously. Relationships, subject and
        // timestamp are written only inside that callback, and completion runs only when the draft
        // has a text/html multipart.
        updateHtmlMultipart {
            saveContactMailRelationships()
            draft.subject = findViewById<EditText>(R.id.subject_editText).text.toString()
            draft.latestLocalUpdate = System.currentTimeMillis()
            completionBlock()
        }
    }


    private fun saveContactMailRelationships() {
        // With no matching sending account, the draft's relationships are left as they are.
        val selectedAccount = allAccounts.firstOrNull { it.id == selectedFromUUID } ?: return
        val relationshipsList = mutableListOf<UserMailConversationRelationship>()

        val isSentOnBehalf = selectedAccount.isSendOnBehalf

        // On-behalf sending adds two entries: FROM for the selected account, and SENDER for the
        // user's own email and name. Otherwise a single FROM entry holds the account's email and
        // sending name.
        if (isSentOnBehalf) {
            UserMailConversationRelationship().also {
                it.mailID = draft.uuid
                it.email = selectedAccount.email
                it.relationshipTypes = Enums.RelationshipType.FROM.value
                it.isGroup = selectedAccount.isGroup
                it.fullName = selectedAccount.sendingName ?: selectedAccount.getDisplayName()
            }.let { relationshipsList.add(it) }
        }

        UserMailConversationRelationship().also {
            it.mailID = draft.uuid
            it.email = if (isSentOnBehalf) PreferencesManager.email else (selectedAccount.email ?: "")
            it.relationshipTypes = if (isSentOnBehalf) Enums.RelationshipType.SENDER.value else Enums.RelationshipType.FROM.value
            it.fullName = if (isSentOnBehalf) PreferencesManager.fullName else selectedAccount.sendingName
        }.let { relationshipsList.add(it) }

        // A read receipt is asked for the From address.
        if (readReceipt) relationshipsList.first().addRelationshipType(Enums.RelationshipType.NOTIFICATION.value)

        // Entries are matched by comparing getIdentify with "uuid_email". If the reply-to address
        // is already present, for example the FROM address itself, that entry gains REPLY_TO;
        // otherwise a new entry is added.
        if (!selectedAccount.replyToEmail.isNullOrEmpty()) {
            val replyToEmail = selectedAccount.replyToEmail ?: (selectedAccount.email ?: "")

            relationshipsList.find { "${draft.uuid}_$replyToEmail" == it.getIdentify() }?.let {
                it.addRelationshipType(Enums.RelationshipType.REPLY_TO.value)
            } ?: run {
                UserMailConversationRelationship().also {
                    it.mailID = draft.uuid
                    it.email = selectedAccount.replyToEmail ?: selectedAccount.email ?: ""
                    it.addRelationshipType(Enums.RelationshipType.REPLY_TO.value)
                    it.fullName = selectedAccount.replyToDisplay
                }.let { relationshipsList.add(it) }
            }
        }

        // Chip selections are turned into one relationship per address for each type.
        val allRelationships = mutableListOf<UserMailConversationRelationship>()
        allRelationships.addAll(getRelationshipsFromGalContacts(
            findViewById<AutoCompleteInputChips>(R.id.to_relationships_input_chip).getSelectedItems(),
            Enums.RelationshipType.TO
        ).distinct())
        allRelationships.addAll(getRelationshipsFromGalContacts(
            findViewById<AutoCompleteInputChips>(R.id.cc_relationships_input_chip).getSelectedItems(),
            Enums.RelationshipType.CC
        ).distinct())
        allRelationships.addAll(getRelationshipsFromGalContacts(
            findViewById<AutoCompleteInputChips>(R.id.bcc_relationships_input_chip).getSelectedItems(),
            Enums.RelationshipType.BCC
        ))

        // Merges by getIdentify. An address in both To and Cc becomes one entry carrying both
        // types, and a recipient that is also the From address adds its types to that entry.
        allRelationships.distinct().forEach { relationship ->
            relationshipsList.find { relationship.getIdentify() == it.getIdentify() }?.addAllRelationshipTypes(relationship.getRelationshipTypeList())
                ?: relationshipsList.add(relationship)
        }

        // The draft's relationship list is replaced completely, never patched.
        draft.relationships.clear()
        draft.relationships.addAll(relationshipsList)
    }


    private fun getRelationshipsFromGalContacts(
        galContacts: ArrayList<AutoCompleteItem>, relType: Enums.RelationshipType
    ): ArrayList<UserMailConversationRelationship> {
        val relationshipsList = ArrayList<UserMailConversationRelationship>()
        // Only the mail id, email and one type are set. Names shown in the chips are not copied.
        for (item in galContacts) {
            val relationship = UserMailConversationRelationship()
            relationship.mailID = draft.uuid
            relationship.email = item.email
            relationship.addRelationshipType(relType.value)
            relationshipsList.add(relationship)
        }
        return relationshipsList
    }


    fun updateHtmlMultipart(completionBlock: () -> Unit = {}) {
        findViewById<ComposerTextEditor>(R.id.editor).getHTML { html ->
            val plainText = Jsoup.parse(html ?: "").text()
            draft.summary = plainText
            // The comparison baseline moves here, before the HTML multipart lookup, so it updates
            // even when no such part exists.
            savedDraftLatestHtml = html
            savedDraftFlags = draft.flags
            draft.multiparts.firstOrNull { it.contentType == Enums.ContentType.TEXT_HTML.value }?.let { htmlMultipart ->
                val inlineContent = (html ?: "").let { content ->
                    val inlineMultiparts = draft.multiparts.filter { it.isInline }
                    var mutContent = content
                    inlineMultiparts.forEach { multipart ->
                        val filePathWrap = "src=\"${multipart.filePath ?: ("file://" + multipart.path)}\""
                        if (mutContent.contains(filePathWrap)) {
                            val contentIdWrap = "src=\"cid:${multipart.contentId}\""
                            mutContent = mutContent.replace(filePathWrap, contentIdWrap)
                        } else if (multipart.uploadStatusEnum != Enums.UploadStatus.STARTED && multipart.uploadStatusEnum != Enums.UploadStatus.IN_PROGRESS) {
                            draft.multiparts.remove(multipart)
                        }
                    }
                    mutContent
                }

                // The stored HTML wraps the editor content in html and body tags. The editor is
                // given only the content.
                htmlMultipart.content = "<html><body>$inlineContent</body></html>"
                draft.multiparts.firstOrNull { it.contentType == Enums.ContentType.TEXT_PLAIN.value }?.let { it.content = plainText }
                completionBlock()
            }
        }
    }

    private fun draftIsChanged(html: String): Boolean {
        // Each recipient type counts as changed when the sizes differ or when a current chip email
        // is missing from the draft. For example, To holding a and b becomes a and c: same size, c
        // is missing, so the result is true.
        val originalToContacts = draft.getRelationshipByType(Enums.RelationshipType.TO)
        val currentToContacts = findViewById<AutoCompleteInputChips>(R.id.to_relationships_input_chip).getSelectedItems()
        if (originalToContacts.size != currentToContacts.size) return true
        for (curr in currentToContacts) {
            if (originalToContacts.none { it.email == curr.email }) return true
        }
        val originalCcContacts = draft.getRelationshipByType(Enums.RelationshipType.CC)
        val currentCcContacts = findViewById<AutoCompleteInputChips>(R.id.cc_relationships_input_chip).getSelectedItems()
        if (originalCcContacts.size != currentCcContacts.size) return true
        for (curr in currentCcContacts) {
            if (originalCcContacts.none { it.email == curr.email }) return true
        }
        val originalBccContacts = draft.getRelationshipByType(Enums.RelationshipType.BCC)
        val currentBccContacts = findViewById<AutoCompleteInputChips>(R.id.bcc_relationships_input_chip).getSelectedItems()
        if (originalBccContacts.size != currentBccContacts.size) return true
        for (curr in currentBccContacts) {
            if (originalBccContacts.none { it.email == curr.email }) return true
        }
        // A null subject on the draft compares as empty text.
        if (findViewById<EditText>(R.id.subject_editText).text.toString() != (draft.subject ?: "")) return true
        // Compared with the HTML from the last save. It is still null before any save, so this is
        // true at first.
        if (html != savedDraftLatestHtml) return true
        return draft.flags != savedDraftFlags
    }

    private fun doIfMessageCanBeSend(completionBlock: () -> Unit) {
        // Sums the multipart sizes, with null counting as 0, plus 10000, and blocks sending when
        // the total exceeds the maximum. For example, 4,995,000 + 10,000 against a 5,000,000
        // maximum is blocked.
        if (draft.multiparts.fold(0L) { total, next -> total + (next.size ?: 0L) } + 10000L >
            PreferencesManager.maxMessageSize
        ) {
            Snackbar.make(
                findViewById<ConstraintLayout>(R.id.content_view), getString(R.string.max_message_size_warning) + " (" + Utils.fromBytesToSizeString(
                    PreferencesManager.maxMessageSize
                ) + ")", Snackbar.LENGTH_LONG
            ).show()
        } else if (thereArePendingMultiparts()) {
            Snackbar.make(
                findViewById<ConstraintLayout>(R.id.content_view), getString(R.string.not_uploaded_attachment_error), Snackbar.LENGTH_LONG
            ).show()
        } else if (!draft.relationships.any { it.hasRelationshipType(Enums.RelationshipType.TO) || it.hasRelationshipType(Enums.RelationshipType.CC) || it.hasRelationshipType(Enums.RelationshipType.BCC) }) {
            Snackbar.make(
                findViewById<ConstraintLayout>(R.id.content_view), getString(R.string.to_cc_bcc_empty_alert), Snackbar.LENGTH_LONG
            ).show()
        } else if (draft.subject.isNullOrEmpty()) {
            // An empty subject does not block sending; the user confirms before completion runs.
            MaterialDialog(this).show {
                title(R.string.warning)
                message(R.string.no_subject_send_alert)
                negativeButton(android.R.string.cancel)
                positiveButton(android.R.string.ok) { completionBlock() }
            }
        } else {
            completionBlock()
        }
    }


    fun updateDataAndSaveDraft(completionBlock: () -> Unit = {}) {
        // saveDraft runs only after the draft has been refreshed from the views, and completion
        // runs after the save has been queued.
        updateDraftData {
            saveDraft()
            completionBlock()
        }
    }


    fun saveDraft() {
        savedDraftOnce = true
        // Marks the draft for EmailSenderManager to store. onDraftSaved is called back with its
        // ids.
        draft.draftStatus = EmailSenderManager.DraftStatus.TO_BE_SAVED.identifier
        // The draft's date is set to the save time.
        draft.date = System.currentTimeMillis()
        RealmManager.createOrUpdateMails(listOf(draft))
        EmailSenderManager.start()
    }


    /**
     * Counts only parts with a content disposition that are not COMPLETED. Body parts without a
     * disposition never block.
     */
    private fun thereArePendingMultiparts() = draft.multiparts.any { it.uploadStatusEnum != Enums.UploadStatus.COMPLETED && !it.contentDisposition.isNullOrEmpty() }

    private fun removeAllPendingUploadMultiparts() {
        // Iterates over an array copy, because removeAttachment changes draft.multiparts.
        draft.multiparts.toTypedArray().forEach {
            if (it.uploadStatusEnum != Enums.UploadStatus.COMPLETED && (it.isInline || it.isAttachment)) removeAttachment(it)
        }
        setupMultipartsView()
    }

    private fun removeAttachment(multipart: Multipart) {
        // Removes every entry equal to this multipart and stops its upload if it has an id. Inline
        // images are also removed from the editor by identifier.
        draft.multiparts.removeAll { it == multipart }
        multipart.uploadId?.let { UploadService.stopUpload(it) }
        if (multipart.isInline) findViewById<ComposerTextEditor>(R.id.editor).removeElement(multipart.identifier)
    }

    // endregion


    /**
     * region SIGNATURES
     */

    fun setSignature(forceHtml: String? = null, completionBlock: (setup: Boolean) -> Unit = { }) {
        // Forwards share the reply signature choice.
        val isReply = draft.isReply() || draft.isForward()
        // After a successful insert, the container's HTML is read back into currentSignatureHTML.
        // That read is asynchronous, while completion runs at once.
        val setupSignature = { res: Boolean ->
            if (res) findViewById<ComposerTextEditor>(R.id.editor).getElementHTML("c_mobile_signature_container") { currentSignatureHTML = it }
            else currentSignatureHTML = "null"
            completionBlock(res)
        }

        // Drafts that are not new never get a signature inserted.
        if (!isNewDraft) {
            setupSignature(false)
        } else {
            val selectedAccount = allAccounts.firstOrNull { it.id == selectedFromUUID }
            val signatureId = selectedAccount?.getSignatureId(isReply)

            // Uses the selected account's reply or new-mail signature id, or an empty id when
            // there is none. A missing signature or body reports false.
            RealmManager.getSignature(signatureId ?: "", realm)?.getHTMLBody()?.let { code ->
                val setSignatureCode = { html: String ->
                    // Replies and forwards get the signature above the quoted content
                    val signatureHtml = "<div id=\"c_mobile_signature_container\">$code</div>"
                    findViewById<ComposerTextEditor>(R.id.editor).setHTML(if (isReply) "<br>$signatureHtml$html" else "$html<br>$signatureHtml")
                    setupSignature(true)
                }
                // forceHtml comes from editor setup and replaces a read of the editor's current
                // HTML.
                if (forceHtml != null) setSignatureCode(forceHtml)
                else findViewById<ComposerTextEditor>(R.id.editor).getHTML { setSignatureCode(it ?: "") }
            } ?: setupSignature(false)
        }
    }

    private fun showFromSelectionPopup() {
        // The popup lists every account, including the one already selected.
        val popup = PopupMenu(this, findViewById<ImageView>(R.id.from_dropdown_menu_imageView))
        allAccounts.forEach { acc ->
            popup.menu.add(acc.getDisplayName()).setOnMenuItemClickListener {
                val isReply = draft.isReply() || draft.isForward()
                val currentSignatureId = allAccounts.firstOrNull { it.id == selectedFromUUID }?.getSignatureId(isReply) ?: ""
                val selectedSignatureId = acc.getSignatureId(isReply)

                if (isNewDraft) {
                    // The current signature HTML is read before the account changes, so the
                    // comparison uses what the editor showed for the old account.
                    findViewById<ComposerTextEditor>(R.id.editor).getElementHTML("c_mobile_signature_container") { signatureHtml ->
                        selectedFromUUID = acc.id
                        setupFromView()
                        // Swap the signature only if the user did not edit the current one
                        if (currentSignatureId != selectedSignatureId && signatureHtml == currentSignatureHTML) {
                            findViewById<ComposerTextEditor>(R.id.editor).removeElement("c_mobile_signature_container")
                            // Called with no forceHtml, so it reads the editor HTML after the
                            // removal and adds the new account's signature to it.
                            setSignature()
                        }
                    }
                } else {
                    selectedFromUUID = acc.id
                    setupFromView()
                }
                true
            }
        }
        popup.show()
    }

    // endregion


    /**
     * region SEND MESSAGE
     */

    private fun sendMessage() {
        // The draft is refreshed from the views first, because doIfMessageCanBeSend checks
        // draft.relationships and draft.subject.
        updateDraftData { doIfMessageCanBeSend(SendMessageAction(this)) }
    }


    fun sendLater(
        timestamp: Long
    ) {
        // Goes through the same refresh and checks as sending now, carrying the chosen timestamp.
        updateDraftData { doIfMessageCanBeSend(SendLaterAction(this, timestamp)) }
    }

    // endregion


    /**
     * region BOTTOM SHEETS
     */

    fun showFilePickerBottomSheet(isInline: Boolean = false) {
        // The picker receives the inline flag through its arguments and returns it in
        // FilePickedOptions.
        val bottomSheet = FilePickerBottomSheetFragment().apply { arguments = bundleOf("isInlineAttachment" to isInline) }
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    // The picker hands back the uploading multiparts, or asks for an image link.
    private fun setupFilePickerResult() {
        // Bound to this activity's lifecycle. A result can carry new multiparts, an image-link
        // request, or both.
        supportFragmentManager.setFragmentResultListener(FilePickerBottomSheetFragment.RESULT_KEY, this) { _, bundle ->
            (bundle.getSerializable(FilePickerBottomSheetFragment.RESULT_MULTIPARTS) as? FilePickedOptions)?.let { onUploadStarted(it.isInlineAttachment, it.multiparts) }
            if (bundle.getBoolean(FilePickerBottomSheetFragment.RESULT_IMAGE_LINK)) findViewById<ComposerTextEditorToolbar>(R.id.composer_toolbar).showInsertImageLinkDialog()
        }
    }

    private fun showOptionsBottomSheet() {
        // The options sheet is given this activity directly.
        val bottomSheet = ComposerOptionsBottomSheetFragment(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    // endregion


    /**
     * region COMPOSER HTML EDITOR
     */

    override fun editorCursorPositionDidChange(editor: ComposerTextEditor, position: ComposerEditorCursorPosition) {
        currentCursorPosition = position
        checkCursorPosition()
    }

    private fun checkCursorPosition() {
        // The cursor must stay at least 30 dp above the visible bottom, counting the filler below
        // the editor.
        val bottomOffset = 30.dpAsPixels()
        val cursorPosY = findViewById<ComposerTextEditor>(R.id.editor).y + currentCursorPosition.top.toInt().dpAsPixels()
        // Example at 3 px per dp: scrollY 0, height 1000, filler 100 and cursor 1050 give 50,
        // which is under 90, so the view scrolls down by 40 px.
        val fillerHeight = findViewById<ScrollView>(R.id.content_scrollView).scrollY + findViewById<ScrollView>(R.id.content_scrollView).height + findViewById<ConstraintLayout>(R.id.filler_view).height - cursorPosY
        if (fillerHeight < bottomOffset) findViewById<ScrollView>(R.id.content_scrollView).scrollTo(0, findViewById<ScrollView>(R.id.content_scrollView).scrollY + (bottomOffset - fillerHeight).toInt())
    }

    // endregion


    /**
     * region MAIL EVENTS
     */

    override fun onDraftSaved(temporaryMailID: String, mailID: String) {
        // Ignores save events for other mails. A match is by either the temporary id or the final
        // id.
        if (temporaryMailID != draft.uuid && mailID != draft.uuid) return
        else {
            runOnUiThread {
                // Refreshes the realm so that the just-stored mail is visible. If it is not found,
                // nothing changes.
                realm.refresh()
                val originalMail = realm.copyFromRealm(RealmManager.getMail(mailID, realm) ?: return@runOnUiThread)

                // Local file paths, upload ids and server identifiers move to stored parts whose
                // contentId contains the local one. The filter makes the non-null assertion hold.
                draft.multiparts.filter { !it.contentId.isNullOrEmpty() }.forEach { localMultipart ->
                    originalMail.multiparts.firstOrNull { it.contentId?.contains(localMultipart.contentId!!) == true }?.let {
                        it.filePath = localMultipart.filePath
                        it.uploadId = localMultipart.uploadId
                        it.serverIdentifier = localMultipart.serverIdentifier
                    }
                }

                // Attachments match by file name and a size within 20 bytes. A local size of 1000
                // matches 980 through 1020. Only the file path is copied.
                draft.multiparts.filter { it.isAttachment }.forEach { localMultipart ->
                    originalMail.multiparts.firstOrNull { it.isAttachment && it.fileName == localMultipart.fileName && (it.size
                            ?: 0L) in ((localMultipart.size ?: 0L) - 20L)..((localMultipart.size ?: 0L) + 20L) }?.let { it.filePath = localMultipart.filePath }
                }
                // Unfinished uploads that have a status are appended to the stored copy, so they
                // stay in the draft and in the list.
                originalMail.multiparts.addAll(draft.multiparts.filter { it.uploadStatus != null && it.uploadStatusEnum != Enums.UploadStatus.COMPLETED })
                // From here on, the draft is the unmanaged stored copy.
                draft = originalMail
                setupMultipartsView()
            }
        }
    }

    // endregion


    /**
     * region UPLOAD EVENTS
     */

    override fun onUploadComplete(uploadID: String, serverToken: String) {
        // Only uploads belonging to this draft are handled.
        draft.multiparts.firstOrNull { it.uploadId == uploadID }?.let { multipart ->
            if (multipart.isInline) {
                // An inline image is refreshed in the list and inserted into the editor after 300
                // ms. The image is inserted only when it has a file path.
                Handler(Looper.getMainLooper()).postDelayed({
                    runOnUiThread {
                        setupMultipartsView()
                        multipart.filePath?.let { findViewById<ComposerTextEditor>(R.id.editor).insertImage(multipart.identifier, it) }
                    }
                }, 300)
            }

            // Saves once nothing is pending, 300 ms later. This handler is separate from
            // saveDraftHandler, so onPause does not cancel it.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!thereArePendingMultiparts()) updateDataAndSaveDraft()
            }, 300)
        }
    }


    override fun onUploadInfo(uploadInfo: UploadInfo, status: Enums.UploadStatus) {
        when (status) {
            // Only a failed or cancelled inline image refreshes the list. Other statuses, and
            // attachments, are ignored here.
            Enums.UploadStatus.FAILED, Enums.UploadStatus.CANCELLED -> {
                draft.multiparts.firstOrNull { it.uploadId == uploadInfo.uploadId }?.let { multipart ->
                    if (multipart.isInline) runOnUiThread {
                        setupMultipartsView()
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * The inline flag is ignored. Every new part is tagged with the draft's uuid, added to the
     * draft, and the whole list is rebuilt.
     */
    val onUploadStarted: (inline: Boolean, newMultiparts: List<Multipart>) -> Unit = { _, newMultiparts ->
        newMultiparts.forEach { it.objectID = draft.uuid }
        draft.multiparts.addAll(newMultiparts)
        setupMultipartsView()
    }

    // endregion


    /**
     * region DOWNLOAD EVENTS
     */

    override fun onMultipartInlineDownloadFinished(mailID: String, multipartID: String) {
        // Reloads the editor only for this draft, and only when it has no inline downloads left,
        // whether its map entry is missing or empty.
        if (mailID == draft.uuid && DownloadManager.downloadingInlineMultiparts[mailID]?.isEmpty() != false) {
            runOnUiThread { findViewById<ComposerTextEditor>(R.id.editor).reload() }
        }
    }

    // endregion

}
