package com.jalretia.iris.domain.usecases.capabilities.contacts

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * Contacts sync depends only on the system type, CARBONIO or JALRETIA_SUITE, with no separate
 * preference flag.
 */
class CapabilityContactsSyncUseCase @Inject constructor() : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean =
        (PreferencesManager.systemType == SystemType.CARBONIO) || (PreferencesManager.systemType == SystemType.JALRETIA_SUITE)
}
