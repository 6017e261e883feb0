/*
 * Builds outgoing mail objects (new drafts, replies, forwards, edit-as-new copies, appointment
 * cancellation notices and shared-folder accept or decline answers) and pushes pending drafts to
 * the server. Each mail carries an integer draftStatus taken from DraftStatus. start reads the
 * drafts the store reports as needing an update, saves or sends each one through NetworkManager,
 * and writes an error status back when a request comes back unsuccessful. When a request fails
 * while offline, startEmailSenderWorker schedules one unique WorkManager request for
 * EmailSenderWorker that waits for a network connection. Every builder starts from createNewDraft;
 * the share answer persists its mail and calls start, while the other builders return the Mail to
 * their caller.
 */
package com.jalretia.iris.managers.persistence

import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.FormattingVisitor
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.models.objects.Address
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.ComposeEmailAction
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.workers.EmailSenderWorker
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.jsoup.Jsoup
import org.jsoup.select.NodeTraversor
import timber.log.Timber

object EmailSenderManager {

    /**
     * Integer codes stored in Mail.draftStatus; start and its callbacks compare mail.draftStatus
     * against identifier, never against the enum constant itself.
     */
    enum class DraftStatus(val identifier: Int) {
        TO_BE_SENT(1),
        TO_BE_SAVED(2),
        ERROR_SAVE(3),
        ERROR_SEND(4)
    }

    /**
     * Requests are only handed to NetworkManager with a callback here; results come back later
     * through onFailure or onResponse, which write the outcome by uuid through RealmManager.
     */
    fun start() {
        Timber.e("Started...")
        val realm = RealmManager.getRealmInstance()
        // Drafts come from the store in whatever status it returns; the when below acts only on
        // TO_BE_SAVED and TO_BE_SENT, so drafts already in ERROR_SAVE or ERROR_SEND get no
        // request.
        val mailsToUpdate = RealmManager.getMailDraftsNeedToUpdate(realm)
        mailsToUpdate.forEach { mail ->
            val draftID = mail.uuid
            // The callback works only from these two locals, taken now, and never reads the mail
            // object when the response arrives.
            val draftStatus = mail.draftStatus
            val callback = object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    when {
                        // Offline failures are not marked as errors: the draft keeps its status
                        // and the worker is rescheduled with no delay, so its network constraint
                        // makes it run once a connection exists.
                        !NetworkUtils.isOnline() -> {
                            startEmailSenderWorker(0)
                        }
                        else -> {
                            // An online failure marks the draft ERROR_SAVE whichever request, save
                            // or send, was made.
                            RealmManager.updateMailDraftStatus(draftID, DraftStatus.ERROR_SAVE)
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // A successful response changes nothing here. An unsuccessful one maps by the
                    // status captured before the call, e.g. status 1 (TO_BE_SENT) becomes
                    // ERROR_SEND and status 2 becomes ERROR_SAVE.
                    if (!response.isSuccessful) {
                        when (draftStatus) {
                            DraftStatus.TO_BE_SENT.identifier -> RealmManager.updateMailDraftStatus(draftID, DraftStatus.ERROR_SEND)
                            DraftStatus.TO_BE_SAVED.identifier -> RealmManager.updateMailDraftStatus(draftID, DraftStatus.ERROR_SAVE)
                        }
                    }
                }
            }

            // The same callback serves both requests; which NetworkManager call is made depends
            // only on the draft's status code.
            when (mail.draftStatus) {
                DraftStatus.TO_BE_SAVED.identifier -> NetworkManager.saveDraft(
                    mail,
                    callback
                )
                DraftStatus.TO_BE_SENT.identifier -> NetworkManager.sendMail(
                    mail,
                    callback
                )
            }
        }
        RealmManager.closeRealmInstance(realm)
    }

    /**
     * Schedules a single run of EmailSenderWorker after delaySeconds that also waits for a
     * connected network; a delay of 0 means it runs as soon as a connection is available.
     */
    fun startEmailSenderWorker(delaySeconds: Long) {
        val workManager = WorkManager.getInstance(IrisApplication.irisContext)
        // Pending requests carrying the tag are cancelled first, and the unique name with REPLACE
        // below also replaces any queued request, so repeated calls leave at most one pending run.
        workManager.cancelAllWorkByTag("EmailSenderWorker")

        // CONNECTED only requires some network; the initial delay is counted from enqueueing, and
        // the run still waits for the constraint afterwards.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val emailSenderWork: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(EmailSenderWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .addTag("EmailSenderWorker")
                .build()

        val workID = "EmailSenderWorker"
        workManager
            .enqueueUniqueWork(
                workID,
                ExistingWorkPolicy.REPLACE,
                emailSenderWork
            )
    }

    /**
     * compareBy orders by the first selector and falls to the next only on ties; false sorts
     * before true, so the best account ends up last. Rank: matches the current mailbox email, then
     * the user email, then not send-on-behalf, then PRIMARY type. E.g. a PRIMARY account beats an
     * alias only when both tie on the first three keys.
     */
    fun getDraftSenderComparator(): Comparator<ComposeEmailAccountObject> {
        return compareBy(
            { it.email == PreferencesManager.currentMailboxEmail },
            { it.email == PreferencesManager.email },
            { !it.isSendOnBehalf },
            { it.type == ComposeEmailAccountObject.AccountType.PRIMARY }
        )
    }

    /**
     * Builds an unsaved draft for the given action. COMPOSE of an existing mail returns a detached
     * copy of that mail, not a new draft; FORWARD_AS_ATTACHMENT of one is a new draft with that mail
     * attached. Returns null when the action needs a source mail that is missing, or when a reply
     * has neither REPLY_TO nor FROM.
     */
    @Suppress("ComplexMethod", "LongMethod", "NestedBlockDepth")
    fun getDraft(
        mailID: String?,
        action: ComposeEmailAction,
        newDraftRelationships: HashMap<Enums.RelationshipType, Array<Address>>? = null,
        newDraftSubject: String? = null,
        newDraftBody: String? = null,
        attachedMailsIds: List<String>? = null
    ): Mail? {
        val realm = RealmManager.getRealmInstance()
        // A fresh draft with its own uuid and empty plain and HTML parts; some branches below
        // discard it or return another object.
        val newDraft = createNewDraft()
        val context = IrisApplication.irisContext

        if (newDraftRelationships != null) {
            // Addresses are merged per email, so one address listed under several types becomes
            // one relationship with all of them. E.g. {TO: [a], CC: [a, b]} yields a with TO and
            // CC, and b with CC.
            newDraftRelationships.forEach { relationshipTypeToFill ->
                relationshipTypeToFill.value.forEach { address ->
                    val existingRelationship =
                        newDraft.relationships.firstOrNull { relationship -> relationship.email == address.address && relationship.mailID == newDraft.uuid }

                    if (existingRelationship != null) {
                        existingRelationship.addRelationshipType(relationshipTypeToFill.key.value)
                    } else {
                        val realmListRelationshipFrom = UserMailConversationRelationship().apply {
                            this.mailID = newDraft.uuid
                            email = address.address
                            fullName = address.displayName
                            relationshipTypes = relationshipTypeToFill.key.value
                            isGroup = false
                        }
                        newDraft.relationships.add(realmListRelationshipFrom)
                    }
                }
            }
        }

        // Source-mail branch; a mailID that is null or not in the store falls to the else branch,
        // where only COMPOSE and FORWARD_AS_ATTACHMENT produce a draft.
        if (mailID != null && RealmManager.getMail(mailID, realm) != null) {
            val originalMail = RealmManager.getMail(mailID, realm) ?: return null
            // copyFromRealm gives a detached in-memory copy, so the content and relationship edits
            // below change only that copy, not the stored mail.
            val mail = realm.copyFromRealm(originalMail)

            // Restarts without a mailID so the FORWARD_AS_ATTACHMENT case at the end runs: the
            // draft gets the subject "Fwd: <original subject>" and the source uuid in
            // attachedMailsIds, and the draft made above is dropped.
            if (action == ComposeEmailAction.FORWARD_AS_ATTACHMENT) return getDraft(null, action, newDraftRelationships, mail.subject ?: "", newDraftBody, listOf(mail.uuid))
            when (action) {
                ComposeEmailAction.COMPOSE -> {
                    val hasHtmlMultipart =
                        mail.multiparts.any { it.getMultipartType() == Enums.ContentType.TEXT_HTML }

                    // A mail with only a plain-text body gets its first plain part converted to
                    // HTML in place, so an editor always sees an HTML part; a mail that already
                    // has HTML is returned as is.
                    if (!hasHtmlMultipart) {
                        val textPlain =
                            mail.multiparts.firstOrNull { it.getMultipartType() == Enums.ContentType.TEXT_PLAIN }
                        if (textPlain != null) {
                            textPlain.content = textPlain.formatContentForHTML()
                            textPlain.contentType = "text/html"
                        }
                    }

                    // The returned object is the source mail's copy with its own uuid and status,
                    // not newDraft.
                    return mail
                }
                else -> {
                    // A source that itself carries origId passes that value on, so every reply or
                    // forward in a chain points to the same root id; otherwise the source uuid is
                    // used.
                    newDraft.origId = mail.origId ?: mail.uuid
                    when (action) {
                        ComposeEmailAction.REPLY, ComposeEmailAction.REPLY_ALL, ComposeEmailAction.DECLINE_NEW_TIME_PROPOSED -> {
                            // For a mail sent by this user, replying addresses the original
                            // recipients again instead of the user: FROM, SENDER and REPLY_TO
                            // relationships keep their original types, and TO and, for REPLY_ALL,
                            // CC recipients are kept minus the user's aliases.
                            if (mail.isSentByMe()) {
                                val mailFromRelationships =
                                    mail.getFromRelationships()
                                val mailSenderRelationships =
                                    mail.getSenderRelationships()
                                val mailReplyToRelationships =
                                    mail.getReplyToRelationships()

                                val mailToRelationships = mail.getToRelationships().filter { !PreferencesManager.isAlias(it.email) }
                                val mailCcRelationships = mail.getCcRelationships().filter { !PreferencesManager.isAlias(it.email) }

                                // Relationships given through newDraftRelationships are dropped in
                                // this case.
                                newDraft.relationships.clear()
                                newDraft.relationships.addAll(mailFromRelationships + mailSenderRelationships + mailReplyToRelationships)
                                newDraft.relationships.addAll(mailToRelationships)
                                if (action == ComposeEmailAction.REPLY_ALL) {
                                    newDraft.relationships.addAll(mailCcRelationships)
                                }
                            } else {
                                // For a received mail, the sender is the user's account chosen by
                                // getReplyAccount; when none of the user's accounts is in TO or
                                // CC, no FROM relationship is added.
                                val replyAccount = getReplyAccount(mail)
                                replyAccount?.getFromRelationships(newDraft)?.let {
                                    newDraft.relationships.addAll(it)
                                }
                                if (action == ComposeEmailAction.REPLY_ALL) {
                                    // Everyone else in TO or CC becomes CC, except the user's
                                    // email, aliases and the original sender. E.g. FROM a, TO me
                                    // and b, CC c gives CC b and c here, and a is added as TO
                                    // below.
                                    val filteredMailRelationships = mail.relationships
                                        .filter { relationship ->
                                            relationship.email != PreferencesManager.email
                                                && !PreferencesManager.isAlias(relationship.email)
                                                && !relationship.hasRelationshipType(Enums.RelationshipType.FROM)
                                                && (relationship.hasRelationshipType(Enums.RelationshipType.TO) || relationship.hasRelationshipType(
                                                    Enums.RelationshipType.CC
                                                ))
                                        }
                                        .onEach { relationship -> relationship.relationshipTypes = Enums.RelationshipType.CC.value }

                                    newDraft.relationships.addAll(filteredMailRelationships)
                                }
                                // REPLY_TO wins over FROM; a mail with neither yields null for the
                                // whole call, discarding the relationships built so far.
                                val relationshipToUse =
                                    mail.getRelationshipByType(Enums.RelationshipType.REPLY_TO).firstOrNull()
                                        ?: mail.getRelationshipByType(Enums.RelationshipType.FROM).firstOrNull()
                                        ?: return null

                                // The copy carries only the TO type, so an original FROM or
                                // REPLY_TO role does not leak into the draft.
                                val relationshipForDraft = relationshipToUse.copy(
                                    relationshipTypes = Enums.RelationshipType.TO.value
                                )
                                newDraft.relationships.add(relationshipForDraft)
                            }
                        }
                        // Sender roles are removed and relationships left with no type are
                        // dropped, so recipients keep their TO or CC roles while the sender is
                        // chosen anew. E.g. a with FROM and CC keeps CC; b with only FROM
                        // disappears.
                        ComposeEmailAction.EDIT_AS_NEW -> {
                            val relationships =
                                mail.relationships
                                    .onEach {
                                        it.removeRelationshipTypes(
                                            Enums.RelationshipType.FROM,
                                            Enums.RelationshipType.SENDER,
                                            Enums.RelationshipType.REPLY_TO
                                        )
                                    }
                                    .filter { it.relationshipTypes.isNotEmpty() }
                            newDraft.relationships.addAll(relationships)
                        }
                        else -> {}
                    }

                    // At most one leading "Re: " and then one "Fwd: " are removed, in that order
                    // and case-sensitively. E.g. "Re: Fwd: x" gives "x", but "Fwd: Re: x" gives
                    // "Re: x", so a reply to it becomes "Re: Re: x".
                    val mailSubjectWithoutPrefixes = mail.subject?.removePrefix("Re: ")?.removePrefix("Fwd: ") ?: ""
                    when (action) {
                        ComposeEmailAction.REPLY, ComposeEmailAction.REPLY_ALL -> {
                            newDraft.subject = "Re: $mailSubjectWithoutPrefixes"
                        }
                        ComposeEmailAction.DECLINE_NEW_TIME_PROPOSED -> {
                            // The declined-proposal subject comes from a format resource with the
                            // stripped subject as its argument.
                            newDraft.subject =
                                String.format(
                                    context.getString(R.string.decline_new_time_proposed_subject),
                                    mailSubjectWithoutPrefixes
                                )
                        }
                        ComposeEmailAction.EDIT_AS_NEW -> {
                            newDraft.subject = mail.subject ?: ""
                        }
                        ComposeEmailAction.FORWARD -> {
                            newDraft.subject = "Fwd: $mailSubjectWithoutPrefixes"
                        }
                        else -> {}
                    }

                    when (action) {
                        ComposeEmailAction.REPLY, ComposeEmailAction.REPLY_ALL, ComposeEmailAction.DECLINE_NEW_TIME_PROPOSED -> {
                            newDraft.addFlag(Enums.FlagTypes.REPLIED)
                        }
                        ComposeEmailAction.FORWARD -> {
                            newDraft.addFlag(Enums.FlagTypes.FORWARDED)
                        }
                        else -> {}
                    }

                    // Edit-as-new reuses the original parts as COMPOSE gives them (a text-only body
                    // as HTML) and skips the quoted body and the attachment handling.
                    if (action == ComposeEmailAction.EDIT_AS_NEW) {
                        // The nested COMPOSE call finds the same source mail again, since mailID
                        // passed the lookup above, and returns a new detached copy whose parts are
                        // moved into this draft.
                        newDraft.multiparts.addAll(getDraft(mailID, ComposeEmailAction.COMPOSE)!!.multiparts)
                        return newDraft
                    }

                    // The quoted body comes from the first HTML part, or else the first plain-text
                    // part; a mail with neither gets no quoted body and newDraft keeps its empty
                    // HTML part.
                    val htmlMultiparts = mail.getHTMLMultiparts(realm)
                    val textHtmlMultipart = htmlMultiparts.htmlMultiparts.firstOrNull()
                        ?: mail.getTextPlainMultiparts(realm, false).first.firstOrNull()

                    if (textHtmlMultipart != null) {
                        val fromText = mail.getRelationshipsInformationText(Enums.RelationshipType.FROM)
                        val toText = mail.getRelationshipsInformationText(Enums.RelationshipType.TO)
                        val replyToText = mail.getRelationshipsInformationText(Enums.RelationshipType.REPLY_TO)
                        val ccText = mail.getRelationshipsInformationText(Enums.RelationshipType.CC)
                        // The sent line appears only when the source has a date, formatted with
                        // weekday, date, year and time.
                        val sentDateText: String =
                            if (mail.date != null) "<b>${context.getString(R.string.sent)}:</b> ${
                                DateUtils.formatDateTime(
                                    context,
                                    mail.date!!,
                                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
                                )
                            }<br>" else ""

                        // HTML bodies are parsed as a body fragment and only the body's inner
                        // markup is kept, so any html or head wrapper of the original does not end
                        // up nested inside the new document; CR and LF are then stripped.
                        val mailContent: String = if (textHtmlMultipart.getMultipartType() == Enums.ContentType.TEXT_HTML) {
                            val rawHTMLBody = Jsoup.parseBodyFragment(textHtmlMultipart.content!!).body().html()
                            rawHTMLBody.replace("\n", "").replace("\r", "")
                        } else {
                            // Plain-text bodies go through formatContentForHTML, and a null result
                            // quotes nothing.
                            textHtmlMultipart.formatContentForHTML() ?: ""
                        }

                        // Forwards wrap the original in a plain div; replies use a blockquote with
                        // a grey left border. Both carry the same data-marker attribute.
                        val contentWithBlockquoteString =
                            if (action == ComposeEmailAction.FORWARD) {
                                """
                        <div data-marker="__QUOTED_TEXT__">
                            $mailContent
                        </div>
                    """.trimIndent()
                            } else {
                                """
                        <blockquote class="carbonio_quote" data-marker="__QUOTED_TEXT__" style="margin:0px 0px 0px 0.8ex;border-left-width:2px;border-left-style:solid;padding-left:1.3ex;border-left-color:rgb(230,230,230)">
                            $mailContent
                        </blockquote>
                    """.trimIndent()
                            }

                        // Three blank lines come first for the new text, then a divider, a header
                        // block that lists From, To, Reply-To and Cc only when they are non-empty,
                        // the sent line, the escaped subject and the quoted body.
                        val newDraftMailBodyHTML = """
                    <html>
                        <body>
                            <br><br><br>
                            <hr id="zwchr" data-marker="__DIVIDER__">
                            <div data-marker="__HEADERS__">
                                ${if (fromText.isNotEmpty()) { "<b>${context.getString(R.string.from)}:</b> $fromText <br>" } else ""}${if (toText.isNotEmpty()) { "<b>${context.getString(R.string.to)}:</b> $toText <br>" } else ""}${if (replyToText.isNotEmpty()) { "<b>${context.getString(R.string.reply_to)}:</b> $replyToText<br>" } else ""}${if (ccText.isNotEmpty()) { "<b>${context.getString(R.string.cc)}:</b> $ccText <br>" } else ""}$sentDateText<b>${context.getString(R.string.subject)}:</b> ${escapeMarkup(mail.subject)} </div><br>
                            </div>
                            $contentWithBlockquoteString
                        </body>
                    </html>
                """.trimIndent()

                        // The template itself never contains this string, so only occurrences
                        // carried in from the quoted mail are renamed, all to the same fresh
                        // random id.
                        val mobileSignatureId = UUID.randomUUID().toString()
                        val newDraftMailBodyHTMLWithMobileSignatureId =
                            newDraftMailBodyHTML.replace("c_mobile_signature_container", mobileSignatureId)

                        // The quote goes into the HTML part made by createNewDraft; the plain part
                        // stays empty.
                        val htmlMultipart = newDraft.multiparts.first { it.getMultipartType() == Enums.ContentType.TEXT_HTML }
                        htmlMultipart.content = newDraftMailBodyHTMLWithMobileSignatureId
                    }

                    // Regular attachments and broken inline parts are forwarded as attachments;
                    // inline parts that are visible or not downloaded yet keep their disposition.
                    val inlineAttachments = mail.getAttachmentMultiparts() + htmlMultiparts.brokenInlineMultiparts
                    // A part not downloaded yet is in both lists; it is taken once.
                    val deeplyInlineAttachments = (htmlMultiparts.visibleInlineMultiparts + htmlMultiparts.notDownloadedInlineMultiparts).distinct()

                    // Switching disposition here turns broken inline images into ordinary
                    // attachments of the draft.
                    inlineAttachments.forEach {
                        it.contentDisposition = Enums.ContentDisposition.ATTACHMENT.value
                    }

                    (inlineAttachments + deeplyInlineAttachments).forEach {
                        it.filePath = "file://" + it.path
                        it.replyForwardMailId = it.objectID
                        it.objectID = newDraft.uuid
                        it.isSaved = false
                    }

                    // Replies keep only the parts still marked inline, forwards keep all of them,
                    // and DECLINE_NEW_TIME_PROPOSED gets none.
                    when (action) {
                        ComposeEmailAction.REPLY, ComposeEmailAction.REPLY_ALL -> {
                            newDraft.multiparts.addAll((inlineAttachments + deeplyInlineAttachments).filter { it.isInline })
                        }
                        ComposeEmailAction.FORWARD -> {
                            newDraft.multiparts.addAll(inlineAttachments + deeplyInlineAttachments)
                        }
                        else -> {}
                    }
                }
            }
            return newDraft
        } else {
            // Without a source mail, COMPOSE and FORWARD_AS_ATTACHMENT build a draft; any other
            // action returns null, including a reply whose mailID was not found.
            return when (action) {
                ComposeEmailAction.COMPOSE -> {
                    if (newDraftSubject != null) {
                        newDraft.subject = newDraftSubject
                    }
                    // The given body goes into the HTML part as is, and a null body leaves that
                    // part's content null.
                    val htmlMultipart = newDraft.multiparts.firstOrNull { it.getMultipartType() == Enums.ContentType.TEXT_HTML }
                    htmlMultipart?.content = newDraftBody
                    newDraft
                }
                ComposeEmailAction.FORWARD_AS_ATTACHMENT -> {
                    // The subject is taken as passed; the branch above passes the original subject
                    // with "" in place of null.
                    newDraft.subject = "Fwd: $newDraftSubject"
                    if (attachedMailsIds != null) {
                        newDraft.attachedMailsIds.addAll(attachedMailsIds)
                    }
                    newDraft
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Picks which of the user's accounts replies: first among accounts listed as TO on the mail,
     * and only when none is, among accounts listed as CC. Null when neither list has one.
     */
    private fun getReplyAccount(mail: Mail): ComposeEmailAccountObject? {
        val accounts = Utils.getAllComposeEmailAccounts(false, false)
        // The ascending sort puts the best-ranked account last, so lastOrNull takes it. E.g. if
        // both the user's main address and an alias are in TO and the current mailbox is the main
        // one, the main address wins.
        val account: ComposeEmailAccountObject? = accounts
            .filter { composeEmailAccountObject ->
                mail.relationships.any { mailRelationship ->
                    mailRelationship.email == composeEmailAccountObject.email && mailRelationship.hasRelationshipType(Enums.RelationshipType.TO)
                }
            }
            .sortedWith(getDraftSenderComparator()) // to make the correct choice of the one to be used
            .lastOrNull { composeEmailAccountObject ->
                mail.relationships.any { mailRelationship ->
                    mailRelationship.email == composeEmailAccountObject.email && mailRelationship.hasRelationshipType(Enums.RelationshipType.TO)
                }
            }
            ?: accounts
                .filter { composeEmailAccountObject ->
                    mail.relationships.any { mailRelationship ->
                        mailRelationship.email == composeEmailAccountObject.email && mailRelationship.hasRelationshipType(Enums.RelationshipType.CC)
                    }
                }
                .sortedWith(getDraftSenderComparator()) // to make the correct choice of the one to be used
                .lastOrNull { composeEmailAccountObject ->
                    mail.relationships.any { mailRelationship ->
                        mailRelationship.email == composeEmailAccountObject.email && mailRelationship.hasRelationshipType(Enums.RelationshipType.CC)
                    }
                }

        return account
    }

    /**
     * Escapes the five characters special in HTML text and attributes. & goes first so the
     * entities added by later steps are not escaped twice; e.g. a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
     */
    private fun escapeMarkup(value: Any?): String =
        value.toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")

    /**
     * Every built mail starts here: new random uuid, TO_BE_SAVED status, drafts folder, current
     * time and the DRAFT flag.
     */
    private fun createNewDraft(): Mail {
        val draft = Mail()
        draft.apply {
            uuid = UUID.randomUUID().toString()
            draftStatus = DraftStatus.TO_BE_SAVED.identifier
            folderID = Enums.FolderType.DRAFTS.folderId
            date = System.currentTimeMillis()
            addFlag(Enums.FlagTypes.DRAFT)
        }

        // Two empty parts, plain text then HTML, both tied to the draft's uuid; getDraft writes
        // into the HTML one, while the appointment and share builders clear both and add their
        // own.
        val textMultipart = Multipart().apply {
            contentType = Enums.ContentType.TEXT_PLAIN.value
            content = ""
            objectID = draft.uuid
        }
        val htmlMultipart = Multipart().apply {
            contentType = Enums.ContentType.TEXT_HTML.value
            content = ""
            objectID = draft.uuid
        }

        // A fresh ArrayList is built for addAll, and the order stays plain first, HTML second.
        draft.multiparts.addAll(arrayListOf(textMultipart, htmlMultipart))
        return draft
    }

    /**
     * Builds a cancellation notice ready to send: status TO_BE_SENT, a subject with the localized
     * cancelled prefix, and HTML and plain bodies. It is returned without being stored or sent
     * here.
     */
    fun createNewMailDeleteAppointment(appointment: Appointment, instanceDate: Long? = null, untilDate: Long? = null): Mail {
        // Whether meeting rooms are enabled is read once and passed to both body builders, so the
        // HTML and text versions show the same location.
        val isMeetingRoomsFunctionalityActive = CapabilityAppointmentMeetingRoomsUseCase().invoke(UseCase.None())
        val newMailAppointmentBody = createNewDraft()
        val context = IrisApplication.irisContext
        newMailAppointmentBody.draftStatus = DraftStatus.TO_BE_SENT.identifier
        newMailAppointmentBody.latestLocalUpdate = System.currentTimeMillis()
        val prefix = context.getString(R.string.cancelled)
        newMailAppointmentBody.subject = "$prefix: ${appointment.getInvite().title}"
        // The default empty parts are removed so the mail holds only the two bodies below, HTML
        // first.
        newMailAppointmentBody.multiparts.clear()

        newMailAppointmentBody.multiparts.add(
            Multipart().apply {
                contentType = Enums.ContentType.TEXT_HTML.value
                objectID = newMailAppointmentBody.uuid
                // With no participants, both bodies are near-empty: an empty HTML document and a
                // single newline.
                content = if (appointment.getInvite().getParticipantUsers().isNotEmpty())
                    createAppointmentBodyHTML(appointment, AppointmentBodyType.DELETE, isMeetingRoomsFunctionalityActive, instanceDate = instanceDate, untilDate = untilDate)
                else "<html><body id='htmlmode'></body></html>"
            }
        )

        newMailAppointmentBody.multiparts.add(
            Multipart().apply {
                contentType = Enums.ContentType.TEXT_PLAIN.value
                objectID = newMailAppointmentBody.uuid
                content = if (appointment.getInvite().getParticipantUsers().isNotEmpty())
                    createAppointmentBodyTEXT(appointment, AppointmentBodyType.DELETE, isMeetingRoomsFunctionalityActive, instanceDate = instanceDate, untilDate = untilDate)
                else
                    "\n"
            }
        )

        // Addressing happens only with organizer privileges; without them the mail has no
        // relationships at all.
        if (appointment.getInvite().hasOrganizerPrivileges) {
            val organizer = appointment.getInvite().getOrganizer()
            // When the organizer is not one of the user's own addresses, the selected mailbox is
            // added as SENDER, so the mail goes out on the organizer's behalf.
            val isOrganizerUserEmail = PreferencesManager.isUserEmail(organizer?.email)

            newMailAppointmentBody.relationships.add(
                UserMailConversationRelationship().apply {
                    mailID = newMailAppointmentBody.uuid
                    email = organizer?.email
                    relationshipTypes = Enums.RelationshipType.FROM.value
                    fullName = organizer?.name
                }
            )

            if (!isOrganizerUserEmail) {
                newMailAppointmentBody.relationships.add(
                    UserMailConversationRelationship().apply {
                        mailID = newMailAppointmentBody.uuid
                        email = PreferencesManager.selectedMailboxEmail
                        relationshipTypes = Enums.RelationshipType.SENDER.value
                    }
                )
            }

            // Every participant becomes a TO recipient; a participant without an email gets an
            // empty string.
            appointment.getInvite().getParticipantUsers()
                .forEach { user ->
                    newMailAppointmentBody.relationships.add(
                        UserMailConversationRelationship().apply {
                            mailID = newMailAppointmentBody.uuid
                            email = user.email ?: ""
                            relationshipTypes = Enums.RelationshipType.TO.value
                            fullName = user.name
                        }
                    )
                }
        }

        return newMailAppointmentBody
    }

    enum class AppointmentBodyType {
        CREATED,
        DELETE,
        RESPONSE
    }

    /**
     * Builds the invitation HTML and normalizes it with Jsoup. Optional rows (location,
     * recurrence, invitees, optional guests, status message, description) appear only when they
     * have content, and every interpolated string is read from the invite at call time.
     */
    private fun createAppointmentBodyHTML(
        appointment: Appointment,
        bodyType: AppointmentBodyType,
        isMeetingRoomActive: Boolean,
        inviteStatus: Enums.AppointmentInviteStatus? = null,
        instanceDate: Long? = null,
        untilDate: Long? = null
    ): String {
        val context = IrisApplication.irisContext
        val invite = appointment.getInvite()
        // The participant list decides only the DELETE title; the invitee rows use the attendee
        // and optional lists below.
        val peopleList = invite.getParticipantUsers()
        val attendeesList = appointment.getInvite().getAttendeesUsers()
            .mapNotNull { user -> user.email }
            .joinToString(";") { escapeMarkup(it) }
        val optionalList = appointment.getInvite().getOptionalUsers()
            .mapNotNull { user -> user.email }
            .joinToString(";") { escapeMarkup(it) }

        // For DELETE with participants, untilDate is checked before instanceDate. E.g. both given
        // gives the following-meetings-modified title; only instanceDate gives the
        // single-instance-cancelled title.
        val titleText: String =
            when (bodyType) {
                AppointmentBodyType.CREATED -> {
                    context.getString(R.string.meeting_created_title)
                }
                AppointmentBodyType.DELETE -> {
                    when {
                        peopleList.isNotEmpty() && untilDate != null -> context.getString(R.string.following_meeting_modified_title)
                        peopleList.isNotEmpty() && instanceDate != null -> context.getString(R.string.single_instance_meeting_cancelled_title)
                        peopleList.isNotEmpty() -> context.getString(R.string.meeting_cancelled_title)
                        else -> ""
                    }
                }
                AppointmentBodyType.RESPONSE -> {
                    ""
                }
            }

        // The time row shows the start date plus the all-day label for all-day events, otherwise
        // start date with short time through end date with long time. The description follows the
        // separator only for DELETE bodies.
        val resultHTML = """
            <html>
               <body id='htmlmode'>
                  ${if (titleText.isNotEmpty()) "<h3>$titleText</h3>" else ""}
                  <table border='0'>
                     <tr>
                        <th align=left>${context.getString(if (bodyType == AppointmentBodyType.DELETE) R.string.subject else R.string.`object`)}:</th>
                        <td>${escapeMarkup(appointment.getInvite().title)}</td>
                     </tr>
                     <tr>
                        <th align=left>${context.getString(R.string.organizer)}:</th>
                        <td>${escapeMarkup(appointment.getInvite().getOrganizer()?.email)}</td>
                     </tr>
                  </table>
                  <br>
                  <table border='0'>
                     ${appointment.getInvite().getLocationRoomDescription(isMeetingRoomActive)?.takeIf { it.isNotEmpty() }?.let {
                        """
                                <tr>
                                   <th align=left>${context.getString(R.string.appointment_location)}:</th>
                                   <td>$it</td>
                                </tr>
                                """.trimIndent()
                    } ?: ""}
                     <tr>
                        <th align=left>${context.getString(R.string.time)}:</th>
                        <td>
                            ${if (appointment.getInvite().isAllDay == true) {
                        "${appointment.getInvite().startTS.getDateTime(dateFormat = DateTimeFormat.ONLY_DATE_LONG)} ${context.getString(R.string.all_day)}"
                    } else {
                        "${appointment.getInvite().startTS.getDateTime(dateFormat = DateTimeFormat.DATE_LONG_TIME_SHORT)} - ${appointment.getInvite().endTS.getDateTime(dateFormat = DateTimeFormat.DATE_LONG_TIME_LONG)}"
                    }}
                        </td>
                     </tr>
                     ${appointment.getInvite().getRepetitionString()?.takeIf { it.isNotEmpty() }?.let {
                        """
                                <tr>
                                   <th align=left>${context.getString(R.string.recurrence)}:</th>
                                   <td>$it</td>
                                </tr>
                            """.trimIndent()
                    } ?: ""}
                  </table>
                  <br>
                  ${
            if (attendeesList.isEmpty() && optionalList.isEmpty()) {
                ""
            } else {
                """
                              <table border='0'>
                                 ${if (attendeesList.isNotEmpty()) {
                    """
                                             <tr>
                                                <th align=left>${context.getString(R.string.invitees)}:</th>
                                                <td>$attendeesList</td>
                                             </tr>
                                         """.trimIndent()
                } else ""}${if (optionalList.isNotEmpty()) {
                    """
                                             <tr>
                                                <th align=left>${context.getString(R.string.optional)}:</th>
                                                <td>$optionalList</td>
                                             </tr>
                                         """.trimIndent()
                } else ""}
                              </table>
                          """
            }.trimIndent()
        }
                  <br>
                  <div>*~*~*~*~*~*~*~*~*~*</div>
                  ${if (inviteStatus != null) "<p>${inviteStatus.userMessage}</p>" else ""}
                  ${if (bodyType == AppointmentBodyType.DELETE && !appointment.getInvite().appointmentDescription.isNullOrEmpty()) "<br>${appointment.getInvite().appointmentDescription}" else ""}
               </body>
            </html>
        """.trimIndent()
        // Jsoup.parse builds a full document and html() serializes it again, so the markup is
        // returned in Jsoup's normalized form.
        return Jsoup.parse(resultHTML).html()
    }

    /**
     * The text body is derived from the HTML one, so both always carry the same rows; the result
     * is whatever FormattingVisitor collects while walking the parsed DOM.
     */
    private fun createAppointmentBodyTEXT(
        appointment: Appointment,
        bodyType: AppointmentBodyType,
        isMeetingRoomActive: Boolean,
        inviteStatus: Enums.AppointmentInviteStatus? = null,
        instanceDate: Long? = null,
        untilDate: Long? = null
    ): String {
        // All arguments are passed through unchanged so both versions pick the same title and
        // rows.
        val html = createAppointmentBodyHTML(appointment, bodyType, isMeetingRoomActive, inviteStatus, instanceDate, untilDate)
        val doc = Jsoup.parse(html)
        val formatter = FormattingVisitor()
        // walk the DOM
        NodeTraversor.traverse(formatter, doc)
        return formatter.toString()
    }

    /**
     * Answers a share invitation: builds a TO_BE_SENT mail from the grantee to the owner with
     * plain, HTML and share-XML parts, stores it, then runs start so the send loop can pick it up.
     */
    fun sendSharedFolderAcceptanceResponseMail(share: Share, isAcceptAction: Boolean, customText: String = "") {
        val newMail = createNewDraft()
        val context = IrisApplication.irisContext
        newMail.multiparts.clear()
        newMail.draftStatus = DraftStatus.TO_BE_SENT.identifier
        newMail.latestLocalUpdate = System.currentTimeMillis()

        // Only email is set on both relationships, with no display name.
        val from = UserMailConversationRelationship().apply {
            mailID = newMail.uuid
            relationshipTypes = Enums.RelationshipType.FROM.value
            email = share.granteeEmail
        }
        val to = UserMailConversationRelationship().apply {
            mailID = newMail.uuid
            relationshipTypes = Enums.RelationshipType.TO.value
            email = share.ownerEmail
        }
        newMail.relationships.add(from)
        newMail.relationships.add(to)
        // The body line and subject differ only by the accept or decline resource; the detail rows
        // below are the same either way.
        var body = ""
        if (isAcceptAction) {
            newMail.subject = context.getString(R.string.share_accepted, share.folderName?.capitalize(Locale.getDefault()), share.ownerName)
            body = context.getString(R.string.accept_share_body, share.getGrantee(), share.folderName)
        } else {
            newMail.subject = context.getString(R.string.share_declined, share.folderName?.capitalize(Locale.getDefault()), share.ownerName)
            body = context.getString(R.string.decline_share_body, share.getGrantee(), share.folderName)
        }

        // The plain part lists the share details after a dashed separator; its values are inserted
        // unescaped since the part is plain text.
        val plainTextPart = Multipart().apply {
            objectID = newMail.uuid
            contentType = Enums.ContentType.TEXT_PLAIN.value
            content =
                """$body

----------------------------------------------

${context.getString(R.string.shared_item)}: ${share.folderName}
${context.getString(R.string.owner)}: ${share.getOwner()}
${context.getString(R.string.grantee)}: ${share.getGrantee()}
${context.getString(R.string.role)}: ${share.getUserShareRole().getStringValue()}
${context.getString(R.string.allowed_actions)}: ${share.getAllowedActions()}
"""
        }
        // A custom note follows a marker line, with a leading space before the note.
        if (customText.isNotEmpty()) {
            plainTextPart.content = "${plainTextPart.content}\n*~*~*~*~*~*~*~*~*~*\n $customText"
        }
        newMail.multiparts.add(plainTextPart)

        // Every share value in the HTML part goes through escapeMarkup, so a folder name such as
        // a<b shows as text and does not become a tag.
        val htmlPart = Multipart().apply {
            objectID = newMail.uuid
            contentType = Enums.ContentType.TEXT_HTML.value
            content =
                """
<div style="font-family:sans-serif;">
<h1 style="font-size:1.3em;">${escapeMarkup(body)}</h1>
<hr>
<table border="0" cellpadding="3" cellspacing="0" style="color:#333;font-size:1em;">
<tr><th align="right">${context.getString(R.string.shared_item)}:</th><td> ${escapeMarkup(share.folderName)}</td></tr>
<tr><th align="right">${context.getString(R.string.owner)}:</th><td> ${escapeMarkup(share.getOwner())}</td></tr>
<tr><th align="right">${context.getString(R.string.grantee)}:</th><td> ${escapeMarkup(share.getGrantee())}</td></tr>
<tr><th align="right">${context.getString(R.string.role)}:</th><td> ${escapeMarkup(share.getUserShareRole().getStringValue())}</td></tr>
<tr><th align="right">${context.getString(R.string.allowed_actions)}:</th><td> ${escapeMarkup(share.getAllowedActions())}</td></tr>
</tr>
</table>
</div>
            """.trimIndent()
        }
        // The note is escaped first and only then gets its newlines turned into <br>, so the added
        // tags survive; e.g. "hi\n<b>" becomes "hi<br>&lt;b&gt;".
        if (customText.isNotEmpty()) {
            htmlPart.content =
                htmlPart.content?.plus(
                    """          
<hr>
<table border="0" cellpadding="3" cellspacing="0" style="color:#333;font:1em sans-serif;">
<tr valign="top"><th align="right">${context.getString(R.string.note)}:</th><td>${
                    escapeMarkup(customText).replace(
                        "\n",
                        "<br>"
                    )
                }</td></tr>
</table>
                """.trimIndent()
                )
        }

        newMail.multiparts.add(htmlPart)

        // The share XML states accept or decline, and every attribute value is escaped so a quote
        // in a name cannot end the attribute; e.g. A "B" becomes A &quot;B&quot;.
        val shareMultipart = Multipart().apply {
            objectID = newMail.uuid
            contentType = Enums.ContentType.SHARE.value
            content =
                """<share xmlns="urn:zimbraShare" version="0.2" action="${if (isAcceptAction) "accept" else "decline"}" >
  <grantee id="${escapeMarkup(share.granteeID)}" email="${escapeMarkup(share.granteeEmail)}" name="${escapeMarkup(share.getGrantee())}" />
  <grantor id="${escapeMarkup(share.ownerId)}" email="${escapeMarkup(share.ownerEmail)}" name="${escapeMarkup(share.getOwner())}" />
  <link id="${escapeMarkup(share.folderID)}" name="${escapeMarkup(share.folderName)}" view="${escapeMarkup(share.view)}" perm="${escapeMarkup(share.rights)}" />
 <notes>${escapeMarkup(customText)}</notes>
</share>"""
        }
        newMail.multiparts.add(shareMultipart)
        // The mail must be stored before start runs, because start reads drafts from the store
        // rather than taking this object.
        RealmManager.createOrUpdateMails(listOf(newMail))
        start()
    }
}
