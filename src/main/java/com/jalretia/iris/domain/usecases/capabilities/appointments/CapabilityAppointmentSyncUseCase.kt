package com.jalretia.iris.domain.usecases.capabilities.appointments

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * Both conditions must hold: a CARBONIO or JALRETIA_SUITE system and calendarSyncEnabled; the
 * stored flag alone is not enough.
 */
class CapabilityAppointmentSyncUseCase @Inject constructor() : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean =
        (PreferencesManager.systemType == SystemType.CARBONIO || PreferencesManager.systemType == SystemType.JALRETIA_SUITE) && PreferencesManager.calendarSyncEnabled
}
