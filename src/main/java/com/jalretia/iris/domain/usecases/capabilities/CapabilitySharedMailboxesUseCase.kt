package com.jalretia.iris.domain.usecases.capabilities

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * True only on CARBONIO or JALRETIA_SUITE systems; any other system type gets no shared mailboxes.
 */
class CapabilitySharedMailboxesUseCase @Inject constructor(
) : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean =
        (PreferencesManager.systemType == SystemType.CARBONIO) || (PreferencesManager.systemType == SystemType.JALRETIA_SUITE)
}
