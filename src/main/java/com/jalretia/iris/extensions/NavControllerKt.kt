package com.jalretia.iris.extensions

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * This extension function can be used to avoid NavController::navigated throwing an exception
 * when calling navigate with the wrong direction.
 * It is recommended to always check the current destination to avoid this issue but it could happen
 * for many reasons, especially whit LiveData<Event<SomeType>>
 *
 * Moreover, the attempt to navigate multiple time when clicking on an Item can easily trigger this
 * problems if not handled properly
 */
fun NavController.safeNavigate(direction: NavDirections) {
  // Navigates only when the current destination owns this action, so a stale or repeated event
  // does nothing instead of throwing.
  currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

/**
 * This extension function can be used to avoid NavController::navigated throwing an exception
 * when calling navigate with the wrong direction.
 * It is recommended to always check the current destination to avoid this issue but it could happen
 * for many reasons, especially whit LiveData<Event<SomeType>>
 *
 * Moreover, the attempt to navigate multiple time when clicking on an Item can easily trigger this
 * problems if not handled properly
 */
fun NavController.safeNavigate(currentDestinationId: Int, id: Int, args: Bundle? = null) {
  // Navigates only when the caller's expected destination is still current, ignoring duplicate
  // clicks.
  currentDestination?.takeIf { currentDestinationId == it.id }?.run { navigate(id, args) }
}
