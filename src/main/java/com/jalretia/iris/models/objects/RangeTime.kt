/*
 * A span between two Long timestamps, compared by identity, not value.
 */
package com.jalretia.iris.models.objects

class RangeTime(

    val startTS: Long,
    val endTS: Long
)
