package com.jalretia.iris.fragments.settings.calendarsync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalretia.iris.databinding.FragmentCalendarSyncBinding
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.fragments.settings.setupSettingsScreen
import com.jalretia.iris.managers.persistence.NativeCalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.ensureBackgroundThread

/**
 * Shows the device calendars next to the server ones. Turning it on asks for the calendar
 * permission if needed and reads the device calendars; turning it off removes them.
 */
class CalendarSyncFragment : Fragment() {
    private lateinit var binding: FragmentCalendarSyncBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalendarSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettingsScreen(SettingsAction.SYNC_LOCAL_CALENDARS.titleId)
        binding.syncNativeCalendarSwitch.isChecked = PreferencesManager.calendarSyncEnabled
        binding.syncNativeCalendarSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferencesManager.calendarSyncEnabled = isChecked
            if (isChecked) {
                NativeCalendarManager.checkPermissions(requireActivity())
                ensureBackgroundThread { NativeCalendarManager.fetchNativeCalendars() }
            } else {
                NativeCalendarManager.removeAllNativeCalendars()
            }
        }
    }
}
