/*
 * Shows the details of one appointment. The companion builds the launch intent, carrying the
 * appointment's uuid and its invite's start and end timestamps. onCreate installs the toolbar and
 * passes the same extras to the navigation graph as start arguments. It then loads the appointment
 * into the activity-scoped ShareCalendarInfo view model, which fragments can share. Up navigation
 * pops the nav back stack first and finishes the activity only when nothing is left to pop.
 */
package com.jalretia.iris.activities.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.fragments.calendar.ShareCalendarInfo
import com.jalretia.iris.models.realm.Appointment

class AppointmentDetailsActivity : IrisBaseActivity() {

    private val sharedViewModel: ShareCalendarInfo by viewModels()

    companion object {
        private const val APPOINTMENT_ID = "extra_appointment_id"
        private const val START_TS = "extra_start_ts"
        private const val END_TS = "extra_end_ts"
        fun start(context: Context, appointment: Appointment) {
            context.startActivity(getActivityIntent(context, appointment))
        }

        // Exposed apart from start() so callers can launch the activity another way; the
        // timestamps come from the invite, not the appointment itself.
        fun getActivityIntent(context: Context, appointment: Appointment): Intent {
            val intent = Intent(context, AppointmentDetailsActivity::class.java)
            intent.putExtra(APPOINTMENT_ID, appointment.uuid)
            intent.putExtra(START_TS, appointment.getInvite().startTS)
            intent.putExtra(END_TS, appointment.getInvite().endTS)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_details)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupNavigation()
        setupData()
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.appointment_details_navHost)
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration.Builder().build()
        )
        // Passing intent.extras here lets the graph's start destination read the uuid and
        // timestamps as its arguments.
        navController.setGraph(R.navigation.appointment_navigation, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.appointment_details_navHost)
        // navigateUp returns false at the graph's start destination, so the activity closes and
        // the call reports that it did not handle the up action.
        return if (!navController.navigateUp()) {
            finish()
            false
        } else {
            true
        }
    }

    private fun setupData() {
        intent.extras?.let {
            // Nothing is loaded without a uuid extra. Bundle.getLong returns 0 for a missing key,
            // so an absent timestamp reaches the view model as 0.
            it.getString(APPOINTMENT_ID)?.let { appointmentID ->
                val startTS = intent.extras?.getLong(START_TS) ?: 0L
                val endTS = intent.extras?.getLong(END_TS) ?: 0L
                sharedViewModel.setAppointmentFromInvite(appointmentID, startTS, endTS)
            }
        }
    }
}
