/*
 * Reports whether shared folders are available: true only when the system type read from
 * PreferencesManager on every call is CARBONIO or JALRETIA_SUITE.
 */
package com.jalretia.iris.domain.usecases.capabilities.folders

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

class CapabilitySharedFoldersUseCase @Inject constructor() : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean =
        (PreferencesManager.systemType == SystemType.CARBONIO) || (PreferencesManager.systemType == SystemType.JALRETIA_SUITE)
}
