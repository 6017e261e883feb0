/*
 * Shows one mail item through a navigation host. start() puts the mail id and part into the
 * launching intent, and onCreate installs the toolbar as the action bar before building the graph
 * with those extras as arguments. Up presses go to the same NavController, and the activity closes
 * once there is nowhere left to go up to.
 */
package com.jalretia.iris.activities.eml

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity

class EmlActivity : IrisBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eml)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Must run after setSupportActionBar, because setupActionBarWithNavController attaches to
        // the action bar that is current at that moment.
        setupNavigation()
    }

    private fun setupNavigation() {
        // Hooks up the navigation graph to the fragment
        val navController: NavController = findNavController(R.id.nav_mail_host_fragment)
        setupActionBarWithNavController(navController, AppBarConfiguration.Builder().build())
        // Passing intent.extras gives the graph's start destination the mail_id and part values
        // that start() wrote.
        navController.setGraph(R.navigation.mail_navigation, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        // When pressing in the back button in the action bar the NavController navigates to the
        // correct fragment.
        val navController: NavController = findNavController(R.id.nav_mail_host_fragment)
        return if (navController.navigateUp()) {
            true
        } else {
            // This is reached only when navigateUp returns false, which means there is no earlier
            // destination, so Up leaves the activity.
            finish()
            false
        }
    }

    companion object {
        /**
         * start() writes these keys, and setupNavigation forwards them unchanged as graph
         * arguments.
         */
        const val EXTRA_MAIL_ID: String = "mail_id"
        const val EXTRA_PART: String = "part"

        fun start(context: Context, mailID: String, part: String) {
            val intent = Intent(context, EmlActivity::class.java)
            intent.putExtra(EXTRA_MAIL_ID, mailID)
            intent.putExtra(EXTRA_PART, part)
            context.startActivity(intent)
        }
    }
}
