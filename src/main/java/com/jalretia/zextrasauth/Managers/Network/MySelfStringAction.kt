/*
 * A handler that takes one String, ignores it and does nothing.
 */
package com.jalretia.zextrasauth.Managers.Network

val MySelfStringAction = {_: String -> }
