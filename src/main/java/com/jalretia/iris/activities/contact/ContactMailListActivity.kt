/*
 * Shows a contact's mail results under a toolbar whose up arrow acts as back. On creation it sets
 * the layout and toolbar and builds a title from the optional contact name. It then forwards the
 * incoming search query and search flag into a new MailResultFragment placed in the layout's
 * container.
 */
package com.jalretia.iris.Activities.Contact

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.jalretia.iris.Activities.Base.IrisBaseActivity
import com.jalretia.iris.Fragments.Search.MailResultFragment
import com.jalretia.iris.Fragments.Search.MailResultViewModel
import com.jalretia.iris.R

/**
 * Contact MailResult Activity
 * Contains a MailResultFragment
 */
class ContactMailListActivity : IrisBaseActivity() {
    private val TAG = "ContactMailListActivity"
    lateinit var mailResultViewModel: MailResultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contact_mail_list)
        // Scoped to this activity, so the same view model instance survives configuration changes.
        mailResultViewModel = ViewModelProviders.of(this).get(MailResultViewModel::class.java)

        val toolbar: Toolbar = this.findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        /**
         * get the contact name from intent
         */
        val contactName = intent?.extras?.getString("contact_name") ?: ""

        // A contact name of "Ann" gives the mail string, a space, the "with" string, a space and
        // "Ann"; an empty name leaves only the mail string.
        title = "${getString(R.string.mail)}${if (contactName.length > 0) " " + getString(R.string.with) + " " + contactName else ""}"
        setFragment()
    }

    /**
     * Sets the MailResultFragment
     */
    private fun setFragment() {
        // Missing extras default to an empty query and a false search flag.
        val searchQuery = intent.extras?.getString("search_query") ?: ""
        val isSearch = intent.extras?.getBoolean("is_search") ?: false
        val mailResultFragment = MailResultFragment()
        val bundle = Bundle()

        bundle.putString("search_query", searchQuery)
        bundle.putBoolean("is_search", isSearch)

        mailResultFragment.arguments = bundle

        // Replace swaps out any fragment already in the container, including one restored after
        // recreation, so only one result list is shown.
        supportFragmentManager.beginTransaction()
                .replace(R.id.activity_contact_mail_list_container, mailResultFragment).commit()
    }

    /**
     * Back button
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
