package com.jalretia.iris.interfaces

/**
 * Tells whether a request succeeded; a failure may carry a message for the user.
 */
interface IRISSimpleCallback {
    fun onSuccess()
    fun onError(errorMessage: String?)
}
