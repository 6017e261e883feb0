/*
 * Declares a singleton object that has no members.
 */
package com.jalretia.iris.managers.rest

object RESTUtils {

}
