/*
 * Reports whether appointments can use virtual rooms by comparing the stored system type from
 * PreferencesManager against one value on every call, through the shared UseCase interface.
 */
package com.jalretia.iris.domain.usecases.capabilities.appointments

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * Only JALRETIA_SUITE offers virtual rooms; CARBONIO returns false here.
 */
class CapabilityAppointmentVirtualRoomsUseCase @Inject constructor() : UseCase<Boolean, UseCase.None>() {
    /**
     * Every other system type, including CARBONIO_CE, yields false.
     */
    override fun run(params: None): Boolean = (PreferencesManager.systemType == SystemType.JALRETIA_SUITE)
}
