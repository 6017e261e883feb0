/*
 * Keeps an in-memory cache of attendee free/busy data for the app's lifetime and answers
 * availability questions from it. The search method requests a whole day of free/busy data for a
 * list of emails and merges each user's result into the cache by userId. The isAvailable method
 * then reads that cache without any network access.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.extensions.getDayTimestamps
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.models.objects.FreeBusyRequest
import com.jalretia.iris.models.objects.FreeBusyUserInfo
import com.jalretia.iris.models.realm.Invite
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttendeesInfoManager @Inject constructor() {

  private var attendeesInfos = ArrayList<FreeBusyUserInfo>()

  fun getInfos(): ArrayList<FreeBusyUserInfo> {
    return attendeesInfos
  }

  /**
   * Merges by userId: an existing entry absorbs the new one through add, otherwise the entry is
   * appended, so each userId appears at most once.
   */
  private fun addInfos(theList: ArrayList<FreeBusyUserInfo>) {
    for (ele in theList) {
      val existingInfo = attendeesInfos.find { it.userId == ele.userId }
      if (existingInfo != null) {
        existingInfo.add(ele)
      } else {
        attendeesInfos.add(ele)
      }
    }
  }

  /**
   * An empty list sends nothing; on failure the error is only logged and onCompletion is not
   * called.
   */
  fun search(emails: List<String>, apptStartTS: Long, apptID: String, onCompletion: () -> Unit) {
    if (emails.isEmpty()) return
    val dayTimestamps: Pair<Long, Long> = apptStartTS.getDayTimestamps()
    val freeBusyRequest = FreeBusyRequest(
      startTS = dayTimestamps.first * 1000,
      endTS = dayTimestamps.second * 1000,
      userEmails = emails.joinToString(","),
      apptId =apptID
    )
    NetworkManager.getFreeBusyRequest(freeBusyRequest, {
      addInfos(it)
      onCompletion()
    }, {
      Timber.e(it)
    })
  }

  fun isAvailable(email: String, invite: Invite): Boolean {
    val dayTimestamps: Pair<Long, Long> = invite.startTS.getDayTimestamps()
    val isAllDay = invite.isAllDay ?: false
    val startTS = if (isAllDay) dayTimestamps.first else invite.startTS
    val endTS = if (isAllDay) dayTimestamps.second else invite.endTS
    // All-day invites are checked against the full day's bounds. A user with no cached data counts
    // as available.
    return getInfos().find { it.userId == email }?.isAvailable(startTS * 1000, endTS * 1000) ?: true
  }
}
