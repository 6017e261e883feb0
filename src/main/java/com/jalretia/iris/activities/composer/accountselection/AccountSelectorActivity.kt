/*
 * Lets the user pick one compose account and returns the choice to the caller as an activity
 * result. The incoming id is read from the CURRENT_ACCOUNT_UUID extra and handed to AccountAdapter
 * so that row shows as checked. Tapping a row puts the chosen id in a result Intent under the same
 * key with RESULT_OK, then leaves through onBackPressed, which also finishes the activity.
 */
package com.jalretia.iris.activities.composer.accountselection

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.utils.Utils

class AccountSelectorActivity : IrisBaseActivity() {

  private lateinit var adapterShowAccount: AccountAdapter
  /**
   * Built when the activity instance is constructed, before onCreate runs, by calling Utils with
   * both flags false.
   */
  private val accountMutableList: MutableList<ComposeEmailAccountObject> =
      Utils.getAllComposeEmailAccounts(
              false,
              false
          )
          .toMutableList()
  private lateinit var selectedAccountUUID: String

  companion object {
    /**
     * The same key is used for the incoming current id and the returned chosen id.
     */
    const val CURRENT_ACCOUNT_UUID = "current_account_uuid"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_account_selector)

    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    title = getString(R.string.selected_account)

    // Must run before setupView, because the adapter reads the lateinit selectedAccountUUID, which
    // throws if it is read before being set.
    setupData()

    setupView()
  }

  private fun setupData() {
    // Falls back to "" when there are no extras or no such key, so the lateinit is always set.
    selectedAccountUUID = intent.extras?.getString(CURRENT_ACCOUNT_UUID) ?: ""
  }

  private fun setupView() {
    val realm = realm
    adapterShowAccount =
        AccountAdapter(accountMutableList, selectedAccountUUID, this, realm) { value ->
          Intent().apply {
            putExtra(CURRENT_ACCOUNT_UUID, value)
            // The result is set before onBackPressed finishes the activity, so the caller receives
            // it.
            setResult(RESULT_OK, this)
          }
          onBackPressed()
        }

    findViewById<RecyclerView>(R.id.account_recycler).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.account_recycler).adapter = adapterShowAccount
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up navigation goes through onBackPressed, so it finishes the activity the same way the back
    // button does.
    onBackPressed()
    return super.onSupportNavigateUp()
  }

  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }
}
