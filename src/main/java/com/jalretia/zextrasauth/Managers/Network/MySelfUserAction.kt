/*
 * A handler that takes one JalretiaUser, ignores it and does nothing.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.Models.JalretiaUser

val MySelfUserAction = { _: JalretiaUser -> }
