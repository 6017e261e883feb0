/*
 * Pairs a string id with an Android integer Range.
 */
package com.jalretia.iris.models.objects

import android.util.Range

class AppointmentTimelineView (val id: String, val range: Range<Int>)
