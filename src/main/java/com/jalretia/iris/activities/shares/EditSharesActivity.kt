/*
 * Lists the sharing grants of one Realm folder, whose id arrives in EXTRA_FOLDER_ID. Tapping a
 * grant opens a bottom sheet of actions for that grant, and the add menu item opens
 * ShareFolderActivity for the same folder. onCreate must resolve the folder before setupView runs,
 * because setupView and the menu handler read lateinit fields that are assigned only when the
 * folder is found. Otherwise the activity shows an error toast and closes.
 */
package com.jalretia.iris.activities.shares

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsBottomSheetFragment
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.utils.Enums
import io.realm.RealmList
import kotlinx.android.synthetic.main.activity_edit_shares.*

class EditSharesActivity : IrisBaseActivity() {

    // Assigned from the loaded folder's grantList and handed to the adapter, which keeps the rows
    // in step with it.
    lateinit var sharesList: RealmList<FolderGrant>
    lateinit var folder: Folder
    lateinit var folderType: Enums.FolderViewTypes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_shares)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.shares_list)

        // A missing extra becomes an empty id, which getFolder is still asked for; when no folder
        // comes back, the error branch below runs.
        val id: String = intent.extras?.getString(EXTRA_FOLDER_ID) ?: ""

        // This local shadows the folder property, so the property is assigned through this.folder.
        val folder = RealmManager.getFolder(id, realm)

        if (folder != null) {
            this.folder = folder
            // Derived from the folder's stored viewType value via getEnumFromValue.
            folderType =
                Enums.FolderViewTypes.getEnumFromValue(
                    this.folder.viewType
                )
            sharesList = this.folder.grantList
        } else {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
            finish()
            // Returning here keeps setupView from touching the lateinit fields, which stay
            // unassigned on this path.
            return
        }

        setupView()
    }

    private fun setupView() {
        shares_recyclerView.layoutManager = LinearLayoutManager(IrisApplication.context)
        // The callback passes the folder id and the tapped grant's zimbraId, which together
        // identify the grant for the bottom sheet.
        shares_recyclerView.adapter =
            FolderGrantAdapter(
                this,
                sharesList,
                onClicked = {
                    val modal = FolderGrantActionsBottomSheetFragment.newInstance(
                        folder.id,
                        it.zimbraId
                    )
                    modal.show(supportFragmentManager, modal.tag)
                }
            )
    }

    // onPrepareOptionsMenu runs each time the menu is shown, so the menu is cleared first to avoid
    // inflating the same items again.
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuInflater.inflate(R.menu.menu_edit_shares, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_add_share -> {
                // ShareFolderActivity gets the folder id under the same extra key this activity
                // reads.
                Intent(this, ShareFolderActivity::class.java).let {
                    it.putExtra(EXTRA_FOLDER_ID, folder.id)
                    startActivity(it)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        const val EXTRA_FOLDER_ID = "extra_folder_id"
    }
}
