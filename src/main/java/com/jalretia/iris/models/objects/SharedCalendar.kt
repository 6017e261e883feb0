/*
 * Tracks which months have been retrieved for a folder; addRetrievedMonths appends only months not
 * already listed.
 */
package com.jalretia.iris.models.objects

import java.time.YearMonth

data class SharedCalendar(val folderID: String, val retrievedMonths: ArrayList<YearMonth>)
{
    fun addRetrievedMonths( months : ArrayList<YearMonth> )
    {
        for( month in months )
        {
            if( !retrievedMonths.contains( month ) )
                retrievedMonths.add( month )
        }
    }
}
