/*
 * Decides on every call whether mail send delegation is offered by reading PreferencesManager;
 * unlike send-later and out-of-office, no feature flag is ANDed in.
 */
package com.jalretia.iris.domain.usecases.capabilities.mails

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * Send delegation depends on the system type alone: CARBONIO or JALRETIA_SUITE.
 */
class CapabilityMailSendDelegationUseCase @Inject constructor() : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean = (PreferencesManager.systemType == SystemType.CARBONIO || PreferencesManager.systemType == SystemType.JALRETIA_SUITE)
}
