package com.jalretia.iris.domain.usecases.capabilities.appointments

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * Meeting rooms are on for CARBONIO and CARBONIO_CE, unlike most checks here, which pair CARBONIO
 * with JALRETIA_SUITE.
 */
class CapabilityAppointmentMeetingRoomsUseCase @Inject constructor() : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean = (PreferencesManager.systemType == SystemType.CARBONIO) || (PreferencesManager.systemType == SystemType.CARBONIO_CE)
}
