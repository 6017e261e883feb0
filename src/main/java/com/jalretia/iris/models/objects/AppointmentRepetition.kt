/*
 * Data class bundling a repeat interval, rule and limit, with value equality.
 */
package com.jalretia.iris.models.objects

data class AppointmentRepetition (val repeatInterval: Int, val repeatRule: Int, val repeatLimit: Long)
