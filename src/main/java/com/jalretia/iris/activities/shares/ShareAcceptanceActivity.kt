package com.jalretia.iris.activities.shares

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.Toast
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.shares.ShareFolderActivity.MessageType
import com.jalretia.iris.databinding.ActivityShareAcceptanceBinding
import com.jalretia.iris.fragments.mail.MailFragment
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MaterialDialogUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Answers a share invitation mail (ACCEPT mounts the shared folder, DECLINE only answers) or
 * revokes a grant on one of the user's folders (REVOKE). Each can tell the other side.
 */
class ShareAcceptanceActivity : IrisBaseActivity() {

    enum class Action { ACCEPT, DECLINE, REVOKE }

    private lateinit var binding: ActivityShareAcceptanceBinding
    private lateinit var action: Action
    private var share: Share? = null
    private var mailId = ""
    private var folderId = ""
    private var grantId = ""
    private var grantEmail: String? = null
    private var colorRGB: String? = null
    private var messageType = MessageType.STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareAcceptanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        action = intent.extras?.get(EXTRA_ACTION_TYPE) as? Action ?: return fail()
        if (action == Action.REVOKE) {
            folderId = intent.getStringExtra(EXTRA_FOLDER_ID) ?: ""
            val folder = RealmManager.getFolder(folderId, realm)
            val grant = folder?.grantList?.firstOrNull { it.zimbraId == intent.getStringExtra(EXTRA_FOLDER_GRANT_ID) }
                ?: return fail()
            grantId = grant.zimbraId
            grantEmail = grant.userEmail
            binding.shareInfo.text = "${folder.getDisplayName()}\n${grant.getName()} - ${grant.getRole().getStringValue()}"
        } else {
            mailId = intent.getStringExtra(EXTRA_MAIL_ID) ?: ""
            val shareId = intent.getStringExtra(EXTRA_SHARE_ID)
            val share = RealmManager.getMail(mailId, realm)?.shares?.firstOrNull { it.folderID == shareId } ?: return fail()
            // A detached copy, so the network callbacks may read it after a sync changed the mail.
            this.share = realm.copyFromRealm(share)
            binding.shareInfo.text = "${share.getSharedFolderName()}\n" +
                "${getString(R.string.role)}: ${share.getUserShareRole().getStringValue()}\n" +
                "${getString(R.string.allowed_actions)}: ${share.getAllowedActions()}"
        }
        setupView()
    }

    private fun setupView() {
        title = getString(
            when (action) {
                Action.ACCEPT -> R.string.accept_share
                Action.DECLINE -> R.string.decline_share
                Action.REVOKE -> R.string.revoke_share
            }
        )
        // Only an accepted share becomes a folder of the user's, which can be named and coloured.
        val mountVisibility = if (action == Action.ACCEPT) VISIBLE else GONE
        binding.shareNameLayout.visibility = mountVisibility
        binding.shareColorLayout.visibility = mountVisibility
        binding.shareName.setText(share?.getSharedFolderName())
        binding.shareColor.setOnClickListener {
            MaterialDialogUtils.showDialogColor(this, Enums.FolderViewTypes.getEnumFromValue(share?.view), colorRGB) { _, rgb ->
                colorRGB = rgb
                binding.shareColor.setText(rgb)
            }
        }

        binding.responseOptionInfo.setText(if (action == Action.REVOKE) R.string.share_notify_grantee else R.string.share_notify_owner)
        binding.sendMessageOptionTextView.setText(messageType.title)
        binding.sendMessageOptionTextView.setAdapter(
            ArrayAdapter(this, R.layout.item_spinner_dropdown_item, R.id.spinner_dropdown_text, MessageType.values().map(MessageType::title))
        )
        binding.sendMessageOptionTextView.setOnItemClickListener { _, _, position, _ ->
            messageType = MessageType.values()[position]
            binding.customMessageLayout.visibility = if (messageType.addNote) VISIBLE else GONE
        }
        binding.customMessageLayout.hint = getString(R.string.note)
        binding.customMessageLayout.visibility = GONE

        binding.shareActionFab.setOnClickListener { manageAction() }
    }

    private fun manageAction() {
        binding.shareActionFab.isEnabled = false
        val notify = messageType != MessageType.NO_MESSAGE
        val note = if (messageType.addNote) binding.customMessage.text.toString().trim() else ""
        when (action) {
            Action.ACCEPT -> {
                // A blank name leaves the server request to its default name.
                val name = binding.shareName.text.toString().trim().ifEmpty { null }?.replace("\"", "\\\"")
                NetworkManager.createMountpoint(
                    arrayListOf(share!!), name, rgbColor = colorRGB,
                    callback = callback { answer(true, notify, note) }
                )
            }
            Action.DECLINE -> answer(false, notify, note)
            Action.REVOKE -> NetworkManager.actionFolder(
                Enums.FolderActions.REVOKE, folderId, shareUserID = grantId,
                callback = callback {
                    val email = grantEmail
                    if (notify && email != null) {
                        // The grant is already gone, so a failed notice only ends the screen.
                        NetworkManager.sendShareNotification(
                            folderId, listOf(email), note.ifEmpty { null }, Enums.ShareAction.REVOKE,
                            callback(true) { finish() }
                        )
                    } else {
                        finish()
                    }
                }
            )
        }
    }

    /**
     * The owner is told if asked, the invitation mail goes to the trash, and the result closes the
     * mail screen that opened this one.
     */
    private fun answer(accepted: Boolean, notify: Boolean, note: String) {
        if (notify) EmailSenderManager.sendSharedFolderAcceptanceResponseMail(share!!, accepted, note)
        NetworkManager.mailsAction(listOf(mailId), Enums.ItemActions.TRASH)
        setResult(MailFragment.SHARE_ACCEPTANCE_RESULT_CODE)
        finish()
    }

    /** OkHttp calls back on its own thread; onDone runs on the main thread after a success. */
    private fun callback(finishOnError: Boolean = false, onDone: () -> Unit) = object : Callback {
        override fun onFailure(call: Call, e: IOException) = runOnUiThread { showError(finishOnError) }

        override fun onResponse(call: Call, response: Response) = runOnUiThread {
            if (response.isSuccessful) onDone() else showError(finishOnError)
        }
    }

    private fun showError(finish: Boolean) {
        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
        binding.shareActionFab.isEnabled = true
        if (finish) finish()
    }

    private fun fail() {
        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_ACTION_TYPE = "extra_action_type"
        const val EXTRA_SHARE_ID = "extra_share_id"
        const val EXTRA_MAIL_ID = "extra_mail_id"
        const val EXTRA_FOLDER_ID = "extra_folder_id"
        const val EXTRA_FOLDER_GRANT_ID = "extra_folder_grant_id"
    }
}
