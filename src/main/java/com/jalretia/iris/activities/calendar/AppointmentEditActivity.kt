/*
 * Opens the appointment editor, either for a stored appointment or for a new one. The intent
 * extras choose between copying an appointment out of Realm and building a default one. The result
 * goes into the activity-scoped AppointmentEditViewModel, together with the selected day, a
 * snapshot of the starting state and the propose-new-time flag. The same extras are passed to the
 * edit navigation graph as start arguments. Hilt injects through the generated
 * Hilt_AppointmentEditActivity base class.
 */
package com.jalretia.iris.activities.calendar

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalretia.iris.R
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class AppointmentEditActivity : Hilt_AppointmentEditActivity() {

    companion object {
        const val SELECTED_DAY_EXTRA = "SELECTED_DAY_EXTRA"
        const val APPOINTMENT_ID_EXTRA = "APPOINTMENT_EXTRA"
        const val START_TIMESTAMP_EXTRA = "START_TIMESTAMP_EXTRA"
        const val END_TIMESTAMP_DATA = "END_TIMESTAMP_DATA"
        const val IS_PROPOSE_NEW_TIME = "IS_PROPOSE_NEW_TIME"
        const val DEFAULT_START_HOUR = 8
        const val DEFAULT_END_HOUR = 9
        const val DEFAULT_MINUTES = 0
        const val MAX_HOUR_IN_DAY = 24
        /**
         * 24 * 60 * 60 = 86,400 seconds per day, times 24 gives 2,073,600 seconds.
         */
        const val MAX_SECONDS_BETWEEN_START_AND_END = 24 * 60 * 60 * 24
    }

    val viewModel: AppointmentEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_edit)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupNavigation()
        setupData()
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.nav_appointment_edit_host_fragment)
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration.Builder().build()
        )
        navController.setGraph(R.navigation.appointment_edit_navigation, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_appointment_edit_host_fragment)
        return if (!navController.navigateUp()) {
            finish()
            false
        } else {
            true
        }
    }

    private fun setupData() {

        // With no extra the editor starts on today's date. An extra of another type fails the cast
        // with ClassCastException.
        viewModel.selectedDayDate =
            intent.extras?.get(SELECTED_DAY_EXTRA) as LocalDate? ?: LocalDate.now()

        val appointmentId = intent.extras?.get(APPOINTMENT_ID_EXTRA) as String?
        val newAppointmentStart = intent.extras?.get(START_TIMESTAMP_EXTRA) as Long?
        val newAppointmentEnd = intent.extras?.get(END_TIMESTAMP_DATA) as Long?
        val proposeNewTime = intent.extras?.get(IS_PROPOSE_NEW_TIME) as Boolean? ?: false
        // A null or empty id takes the create branch below.
        if (!appointmentId.isNullOrEmpty()) {

            //Fetch Data
            val appointmentRealmObj = RealmManager.getAppointment(appointmentId, realm)
            // An id with no stored appointment closes the activity before any view model state is
            // set.
            if (appointmentRealmObj == null) {
                finish()
                return
            }

            // An unmanaged copy can be changed outside a Realm write transaction, and its changes
            // do not reach the stored object.
            val appointmentUnmanaged =
                (realm.copyFromRealm(appointmentRealmObj))!!

            // Both timestamps are required. The copy's times are then overridden, for example
            // start 1000 and end 4600 replace the stored ones, and the view model is flagged to
            // edit a single instance.
            if (newAppointmentStart != null && newAppointmentEnd != null) {
                viewModel.editSingleInstance = true
                appointmentUnmanaged.getInvite().startTS = newAppointmentStart
                appointmentUnmanaged.getInvite().endTS = newAppointmentEnd
            }

            viewModel.appointment = appointmentUnmanaged
        } else {
            //Create From Clean Object
            val defaultAppointment = Appointment().apply {
                // A new appointment gets a 5 minute reminder, with its type stored as the enum
                // ordinal. Missing timestamps become 0.
                getInvite().reminderMinutes = 5
                getInvite().reminderType = Enums.AppointmentReminderTypes.NOTIFICATION.ordinal
                getInvite().startTS = newAppointmentStart ?: 0
                getInvite().endTS = newAppointmentEnd ?: 0
            }
            viewModel.appointment = defaultAppointment
        }

        // Set initial state
        viewModel.oldAppointment = viewModel.appointment.clone
        viewModel.isProposedNewTime = proposeNewTime
    }
}
