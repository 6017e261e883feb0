package com.jalretia.iris.domain.usecases.capabilities.mails

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.zextrasauth.data.models.SystemType

import javax.inject.Inject

/**
 * Needs a CARBONIO or JALRETIA_SUITE system and featureOutOfficeReplyEnabled; either one false
 * turns the feature off.
 */
class CapabilityMailOutOfOfficeUseCase @Inject constructor(
) : UseCase<Boolean, UseCase.None>() {
    override fun run(params: None): Boolean =
        (PreferencesManager.systemType == SystemType.CARBONIO || PreferencesManager.systemType == SystemType.JALRETIA_SUITE) && PreferencesManager.featureOutOfficeReplyEnabled
}
