/*
 * Lets the user share a folder or change an existing share grant, and sends the result to the
 * server. The folder and an optional grant are loaded from Realm using the intent extras.
 * Listeners copy each form choice into the activity's fields, and every change re-runs
 * setupVisibilities and setupFabVisibility so the sections and the action button match the current
 * state. Tapping the button sends a share action through NetworkManager, which may be followed by
 * a notification request. setupData must run before setupView because it sets the lateinit folder
 * and folderType that setupView reads.
 */
package com.jalretia.iris.activities.shares

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.AutoCompleteInputChips
import com.jalretia.iris.components.MenuInlineDescriptionListItem
import com.jalretia.iris.components.SelectableListItem
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.utils.Enums
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ShareFolderActivity : IrisBaseActivity() {

  /**
   * Set only by setupData when the folder is found; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var folder: Folder
  /**
   * Grant being edited; stays null when no grant id extra is given.
   */
  var folderGrant: FolderGrant? = null
  lateinit var folderType: Enums.FolderViewTypes
  /**
   * For appointment folders, adds "p" to the sent permission (see getPermission).
   */
  var showPrivateAppointments = false
  var shareWithType = ShareType.INTERNAL
  var roleType = Enums.FolderRole.VIEWER
  var messageType = MessageType.STANDARD
  /**
   * Trimmed text of the custom message field; it is sent as the note only with ADD_NOTE on a
   * non-public share.
   */
  var customMessage = ""
  /**
   * Defaults to SHARE and is replaced only by an extra that really is a ShareAction.
   */
  var actionType = Enums.ShareAction.SHARE

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_share_folder)

    setSupportActionBar(findViewById(R.id.toolbar))
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.setDisplayShowHomeEnabled(true)
    }
    title = getString(R.string.share_properties)

    setupData()
    // If the folder was not found, setupData has already called finish, and skipping setupView
    // avoids reading the uninitialized folder.
    if (isFinishing) return
    setupView()
  }

  private fun setupData() {
    val value =
      RealmManager.getFolder(intent.extras?.getString(EXTRA_FOLDER_ID) ?: "", realm)
    // A null folder from Realm takes the else branch, which shows a generic error and closes the
    // screen.
    if (value != null) {
      folder = value
      folderType = Enums.FolderViewTypes.getEnumFromValue(folder.viewType)
      val grantId = intent.getStringExtra(EXTRA_FOLDER_GRANT_ID)
      if (grantId != null) {
        // Prefills the form from the matching grant: share type from its grantee type, role from
        // its permission, and the private switch from a "p" in perm.
        folderGrant = folder.grantList.firstOrNull { it.zimbraId == grantId }
        shareWithType = ShareType.getEnumFromGrantee(folderGrant!!.granteeType!!)
        roleType = folderGrant!!.getRole()
        showPrivateAppointments = folderGrant!!.perm?.contains("p") == true
      } else {
        folderGrant = null
      }
      // The extra is read untyped, so the is-check ignores values of any other type.
      val requestedActionType = intent.extras?.get(EXTRA_ACTION_TYPE)
      if (requestedActionType is Enums.ShareAction) {
        actionType = requestedActionType
      }
    } else {
      Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
      finish()
    }
  }

  private fun setupView() {
    setupVisibilities()
    setupFabVisibility()

    findViewById<MenuInlineDescriptionListItem>(R.id.folder_name).setDetails(folder.getDisplayName())
    findViewById<MenuInlineDescriptionListItem>(R.id.folder_type).setDetails(getString(folderType.typeTitleId))
    findViewById<MenuInlineDescriptionListItem>(R.id.share_with_type).setDetails(shareWithType.title)
    findViewById<MenuInlineDescriptionListItem>(R.id.selected_email).setDetails(folderGrant?.getName())

    // The initial check is made before the listener is attached, so it does not fire the listener.
    findViewById<RadioGroup>(R.id.radioGroup_share_with).check(shareWithType.id)
    findViewById<RadioGroup>(R.id.radioGroup_share_with).setOnCheckedChangeListener { _, checkedId ->
      shareWithType = ShareType.getEnumFromId(checkedId)
      setupVisibilities()
      setupFabVisibility()
    }
    // The callback shows the results list below the chips: topMargin = chip y + emails section y +
    // chip height. For example, 40 + 300 + 56 gives 396. The FAB is refreshed because the selected
    // chips may have changed.
    findViewById<AutoCompleteInputChips>(R.id.emails_input_chip)
      .setup(findViewById(R.id.results_recyclerView), false, { inputChips, hasResults ->
        findViewById<RecyclerView>(R.id.results_recyclerView).visibility = if (hasResults) VISIBLE else GONE
        if (hasResults) {
          val params = findViewById<RecyclerView>(R.id.results_recyclerView).layoutParams as ConstraintLayout.LayoutParams
          params.topMargin =
            inputChips.y.toInt() +
              findViewById<LinearLayout>(R.id.emails_section).y.toInt() +
              inputChips.height
        }
        setupFabVisibility()
      })
    // When editing, the recipient is fixed by the grant, so chips accept input only when sharing.
    findViewById<AutoCompleteInputChips>(R.id.emails_input_chip).isEnabled = actionType == Enums.ShareAction.SHARE

    // Draws the initial check mark. Each option below sets roleType and redraws all four marks.
    manageRoleTypeCheckIcon()
    findViewById<SelectableListItem>(R.id.none_option).setOnClickListener {
      roleType = Enums.FolderRole.NONE
      manageRoleTypeCheckIcon()
    }
    findViewById<SelectableListItem>(R.id.viewer_option).setOnClickListener {
      roleType = Enums.FolderRole.VIEWER
      manageRoleTypeCheckIcon()
    }
    findViewById<SelectableListItem>(R.id.manager_option).setOnClickListener {
      roleType = Enums.FolderRole.MANAGER
      manageRoleTypeCheckIcon()
    }
    findViewById<SelectableListItem>(R.id.admin_option).setOnClickListener {
      roleType = Enums.FolderRole.ADMIN
      manageRoleTypeCheckIcon()
    }
    // The stored value is applied before the listener is attached, so restoring it does not write
    // back.
    findViewById<SwitchMaterial>(R.id.allow_see_private_appointments_switch).isChecked = showPrivateAppointments
    findViewById<SwitchMaterial>(R.id.allow_see_private_appointments_switch).setOnCheckedChangeListener { _, isChecked ->
      showPrivateAppointments = isChecked
    }

    findViewById<AutoCompleteTextView>(R.id.share_message_type).setText(messageType.title)
    val messageTypesAdapter = ArrayAdapter(
      IrisApplication.context,
      R.layout.item_spinner_dropdown_item,
      R.id.spinner_dropdown_text,
      MessageType.values().map(MessageType::title)
    )
    findViewById<AutoCompleteTextView>(R.id.share_message_type).setAdapter(messageTypesAdapter)
    findViewById<AutoCompleteTextView>(R.id.share_message_type).setOnItemClickListener { _, _, position, _ ->
      messageType = MessageType.values()[position]
      setupVisibilities()
    }

    findViewById<TextInputEditText>(R.id.custom_share_message).setText(customMessage)
    findViewById<TextInputEditText>(R.id.custom_share_message).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        // Because the text is trimmed, input made only of whitespace becomes an empty note.
        customMessage = s.toString().trim()
      }
    })

    findViewById<FloatingActionButton>(R.id.share_action_fab).setOnClickListener {
      manageShareAction()
    }
  }

  /**
   * Recomputes which sections are visible from actionType, folderType, shareWithType and
   * messageType. It runs at startup and after each share type or message type change.
   */
  private fun setupVisibilities() {

    // When editing, the recipient pickers are swapped for the static type and email rows.
    if (actionType == Enums.ShareAction.EDIT) {
      findViewById<LinearLayout>(R.id.share_with_section).visibility = GONE
      findViewById<LinearLayout>(R.id.emails_section).visibility = GONE
      findViewById<MenuInlineDescriptionListItem>(R.id.share_with_type).visibility = VISIBLE
      findViewById<MenuInlineDescriptionListItem>(R.id.selected_email).visibility = VISIBLE
    } else {
      // Message folders hide the share-with radio group and show the type as a static row instead.
      if (folderType == Enums.FolderViewTypes.MESSAGE) {
        findViewById<LinearLayout>(R.id.share_with_section).visibility = GONE
        findViewById<MenuInlineDescriptionListItem>(R.id.share_with_type).visibility = VISIBLE
      }
      findViewById<LinearLayout>(R.id.emails_section).visibility = if (shareWithType != ShareType.PUBLIC) VISIBLE else GONE
      // The results list stays visible only for a non-public share while it has focus.
      findViewById<RecyclerView>(R.id.results_recyclerView).visibility = if ((
          shareWithType != ShareType.PUBLIC &&
            findViewById<RecyclerView>(R.id.results_recyclerView).isFocused
          )
      ) {
        VISIBLE
      } else {
        GONE
      }
    }
    findViewById<LinearLayout>(R.id.role_section).visibility = if (shareWithType != ShareType.PUBLIC) VISIBLE else GONE
    // The private-appointment switch appears only for appointment folders shared with internal
    // users.
    findViewById<LinearLayout>(R.id.appointment_switch_section).visibility = if ((folderType == Enums.FolderViewTypes.APPOINTMENT && shareWithType == ShareType.INTERNAL)) VISIBLE else GONE
    findViewById<LinearLayout>(R.id.message_section).visibility = if (shareWithType != ShareType.PUBLIC) VISIBLE else GONE
    findViewById<TextInputLayout>(R.id.send_share_message_layout).visibility = if (messageType == MessageType.ADD_NOTE && shareWithType != ShareType.PUBLIC) VISIBLE else GONE
    // The footer is hidden when no message will be sent, which is the case for NO_MESSAGE or any
    // public share.
    findViewById<TextView>(R.id.message_section_footer).visibility = if ((messageType == MessageType.NO_MESSAGE || shareWithType == ShareType.PUBLIC)) GONE else VISIBLE
  }

  /**
   * Puts the check mark on the one option matching roleType and clears the other three. It ends by
   * refreshing the FAB because, when editing, the role changes the permission compared against the
   * grant.
   */
  private fun manageRoleTypeCheckIcon() {
    val checkMarkDrawable = ContextCompat.getDrawable(IrisApplication.context, R.drawable.ic_eva_checkmark)

    findViewById<SelectableListItem>(R.id.none_option).setImageRight(
      if (roleType == Enums.FolderRole.NONE) {
        checkMarkDrawable
      } else {
        null
      }
    )

    findViewById<SelectableListItem>(R.id.viewer_option).setImageRight(
      if (roleType == Enums.FolderRole.VIEWER) {
        checkMarkDrawable
      } else {
        null
      }
    )
    findViewById<SelectableListItem>(R.id.manager_option).setImageRight(
      if (roleType == Enums.FolderRole.MANAGER) {
        checkMarkDrawable
      } else {
        null
      }
    )
    findViewById<SelectableListItem>(R.id.admin_option).setImageRight(
      if (roleType == Enums.FolderRole.ADMIN) {
        checkMarkDrawable
      } else {
        null
      }
    )

    setupFabVisibility()
  }

  /**
   * When editing, the FAB shows only if the computed permission differs from the grant's stored
   * perm; an unchanged role and switch hide it. When sharing, a public share always shows it, and
   * otherwise at least one selected chip is needed.
   */
  private fun setupFabVisibility() {
    if (actionType == Enums.ShareAction.EDIT) {
      if (folderGrant?.perm != getPermission()) {
        findViewById<FloatingActionButton>(R.id.share_action_fab).show()
      } else {
        findViewById<FloatingActionButton>(R.id.share_action_fab).hide()
      }
    } else {
      if (shareWithType == ShareType.PUBLIC) {
        findViewById<FloatingActionButton>(R.id.share_action_fab).show()
      } else if (findViewById<AutoCompleteInputChips>(R.id.emails_input_chip).getSelectedItems().isEmpty()) {
        findViewById<FloatingActionButton>(R.id.share_action_fab).hide()
      } else {
        findViewById<FloatingActionButton>(R.id.share_action_fab).show()
      }
    }
  }

  /**
   * A public share always sends the viewer permission, whatever roleType is. An appointment folder
   * with the private switch on appends "p", so MANAGER becomes MANAGER.zimbraPerm + "p". Because
   * PUBLIC is matched first, the second branch is reached only for internal shares.
   */
  private fun getPermission(): String =
    when {
      shareWithType == ShareType.PUBLIC -> Enums.FolderRole.VIEWER.zimbraPerm
      (folderType == Enums.FolderViewTypes.APPOINTMENT && showPrivateAppointments) -> roleType.zimbraPerm + "p"
      else -> roleType.zimbraPerm
    }

  private fun manageShareAction() {
    val grantType = shareWithType.grantType.zimbraValue
    // When editing, the grant's own email is used; a non-public share takes the chip emails; a
    // public share sends null.
    val emails =
      if (actionType == Enums.ShareAction.EDIT && folderGrant != null) {
        listOf(folderGrant!!.userEmail!!)
      } else if (shareWithType != ShareType.PUBLIC) {
        findViewById<AutoCompleteInputChips>(R.id.emails_input_chip).getSelectedItems().map { it.email }
      } else {
        null
      }

    val perm = getPermission()
    // The note is sent only for ADD_NOTE on a non-public share; otherwise it is null.
    val note =
      if (shareWithType != ShareType.PUBLIC && messageType == MessageType.ADD_NOTE) customMessage else null

    // UI updates are posted with runOnUiThread because network callbacks may arrive off the main
    // thread.
    val callback = object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        runOnUiThread {
          findViewById<ProgressBar>(R.id.linearProgressBar).visibility = GONE
          Toast.makeText(
            IrisApplication.context,
            R.string.error_share_folder,
            Toast.LENGTH_LONG
          ).show()
        }
      }

      override fun onResponse(call: Call, response: Response) {
        runOnUiThread {
          findViewById<ProgressBar>(R.id.linearProgressBar).visibility = GONE
          if (response.isSuccessful) {
            // A public or NO_MESSAGE share finishes at once. Otherwise a second request notifies
            // the same emails, with the note, and the screen closes only when that request
            // succeeds.
            if (shareWithType == ShareType.PUBLIC || messageType == MessageType.NO_MESSAGE) {
              finish()
            } else {
              NetworkManager.sendShareNotification(
                folder.id, emails ?: return@runOnUiThread, note, actionType,
                object : Callback {
                  override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                      Toast.makeText(
                        IrisApplication.context,
                        R.string.error_share_folder,
                        Toast.LENGTH_LONG
                      ).show()
                    }
                  }

                  override fun onResponse(call: Call, response: Response) {
                    // A failed status is routed to onFailure, so it shows the same error toast as
                    // a network error.
                    if (!response.isSuccessful) return onFailure(call, IOException())
                    runOnUiThread {
                      finish()
                    }
                  }
                }
              )
            }
          } else {
            runOnUiThread {
              Toast.makeText(
                IrisApplication.context,
                R.string.error_share_folder,
                Toast.LENGTH_LONG
              ).show()
            }
          }
        }
      }
    }

    // Shown before the request starts; both branches of the first callback hide it again.
    findViewById<ProgressBar>(R.id.linearProgressBar).visibility = VISIBLE
    // Only the action, folder id, grant type, emails, permission and callback are passed; every
    // other position is null.
    NetworkManager.actionFolder(
      Enums.FolderActions.SHARE,
      folder.id,
      null,
      null,
      null,
      null,
      null,
      null,
      grantType,
      emails,
      perm,
      null,
      callback
    )
  }

  /**
   * Up navigation closes the screen without saving any changes.
   */
  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  /**
   * Each value ties a radio button id and a grant type to a title. The titles are read from
   * resources once, when the enum is first initialized.
   */
  enum class ShareType(val id: Int, val grantType: Enums.GrantType, val title: String) {
    INTERNAL(R.id.radio_internal_users, Enums.GrantType.USER, IrisApplication.context.getString(R.string.internal_users)),
    PUBLIC(R.id.radio_public_share, Enums.GrantType.PUB, IrisApplication.context.getString(R.string.public_share));

    companion object {
      /**
       * An unknown radio id falls back to INTERNAL.
       */
      fun getEnumFromId(id: Int): ShareType =
        values().find { it.id == id } ?: INTERNAL

      /**
       * The grantee type is matched against each grantType's zimbraValue, and an unmatched value
       * gives INTERNAL.
       */
      fun getEnumFromGrantee(grantee: String): ShareType =
        values().find { it.grantType.zimbraValue == grantee } ?: INTERNAL
    }
  }

  /**
   * Declaration order sets the dropdown order, which the position lookup in setupView depends on.
   */
  enum class MessageType(val title: String, val addNote: Boolean) {
    STANDARD(IrisApplication.irisContext.getString(R.string.share_standard_message), false),
    ADD_NOTE(IrisApplication.irisContext.getString(R.string.share_add_note_message), true),
    NO_MESSAGE(IrisApplication.irisContext.getString(R.string.share_no_message), false);
  }

  /**
   * Intent extra keys read by setupData: the folder id, an optional grant id and the requested
   * ShareAction.
   */
  companion object {
    const val EXTRA_FOLDER_ID = "extra_folder_id"
    const val EXTRA_FOLDER_GRANT_ID = "extra_folder_grant_id"
    const val EXTRA_ACTION_TYPE = "extra_action_type"
  }
}
