/*
 * A reminder with minutes and an integer type, compared by value.
 */
package com.jalretia.iris.models.objects

data class Reminder(val minutes: Int, val type: Int)
