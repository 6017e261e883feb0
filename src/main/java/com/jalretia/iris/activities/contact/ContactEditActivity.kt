/*
 * Hosts the contact-edit navigation graph and seeds the activity-scoped ContactEditViewModel from
 * the launching intent's extras. setupNavigation links the action bar to the nav controller and
 * sets the graph, passing the intent extras as the start destination's arguments. setupData then
 * copies the contact id, folder, group and new-contact flags and any member array into the view
 * model, applying defaults, and calls initializeValues with the name and first email.
 */
package com.jalretia.iris.activities.contact

import android.os.Bundle

import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.fragments.contact.EditContact.ContactEditViewModel
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.utils.Enums

class ContactEditActivity : IrisBaseActivity() {

  /**
   * viewModels() scopes the instance to this activity, so it survives configuration changes.
   */
  val viewModel: ContactEditViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_contact_edit)
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    setupNavigation()
    setupData()
  }

  private fun setupNavigation() {
    val navController = findNavController(R.id.nav_contact_edit_host_fragment)
    setupActionBarWithNavController(
        navController,
        AppBarConfiguration.Builder().build()
    )
    // The graph is set with intent.extras, so the start destination receives the same extras that
    // setupData reads.
    navController.setGraph(R.navigation.contact_edit_navigation, intent.extras)
  }

  override fun onSupportNavigateUp(): Boolean {
    // When the nav controller cannot go up any further, the activity finishes instead.
    return if (findNavController(R.id.nav_contact_edit_host_fragment).navigateUp()) {
      true
    } else {
      finish()
      false
    }
  }

  private fun setupData() {
    val extras = intent.extras
    val contactID = extras?.getString("contact_id")
    val currentContactName = extras?.getString("contact_name")
    val currentContactEmail = extras?.getString("contact_first_email")
    val isGroup = extras?.getBoolean("contact_is_group")
    val currentFolderID = extras?.getString("folder_id")
    val isNewContact = extras?.getBoolean("new_contact")
    // as? yields null when the extra is missing or is not an array.
    val newContactMember = extras?.get("contact_members") as? Array<ContactGroupMember>

    viewModel.apply {
      this.contactID = contactID
      // getBoolean returns false for a missing key when extras exist, so the true default for
      // isNewContact only applies when there are no extras at all. For example, extras without
      // "new_contact" give isNewContact false.
      this.currentFolderID = currentFolderID ?: Enums.FolderType.CONTACTS.folderId
      this.isNewContact = isNewContact ?: true
      this.isGroup = isGroup ?: false
      this.newContactMember = newContactMember?.toMutableList()

      // Called last, after the fields above are assigned, so it runs with the final id, folder and
      // flags.
      initializeValues(
          currentContactName,
          currentContactEmail
      )
    }
  }
}
