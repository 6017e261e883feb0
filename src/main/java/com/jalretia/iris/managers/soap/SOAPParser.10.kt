package com.jalretia.iris.managers.soap

import com.jalretia.iris.models.objects.FreeBusyUserInfo
import com.jalretia.iris.models.objects.RangeTime
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class SOAPParser {

    // Turns a free/busy response body into user entries and their time ranges.
    fun parseFreeBusyJSON(response: Response): ArrayList<FreeBusyUserInfo> {
        val result = ArrayList<FreeBusyUserInfo>()
        // string() reads and consumes the body, so this parser must be the only reader of the
        // response; a null body yields an empty list.
        val body = response.body()?.string()
        if (body != null) {
            // Each missing level (Body, GetFreeBusyResponse, usr) makes the parse end with an
            // empty list rather than fail, but malformed JSON or a wrong type at a present key
            // throws.
            val freeBusyJSON = JSONObject(body)
            if (freeBusyJSON.has("Body")) {
                val usersFreeBusyJSONArray = freeBusyJSON.getJSONObject("Body")
                if (usersFreeBusyJSONArray.has("GetFreeBusyResponse")) {
                    val baseInfo = usersFreeBusyJSONArray.getJSONObject("GetFreeBusyResponse")
                    if (baseInfo.has("usr")) {
                        val usersArray = baseInfo.getJSONArray("usr")
                        for(user in 0 until usersArray.length()) {
                            // The cast throws if an entry is not an object; entries without "id"
                            // are skipped instead.
                            val userObject = usersArray[user] as JSONObject
                            if (userObject.has("id")) {
                                val id = userObject.getString("id")
                                // Each of the five slot kinds is optional, and an absent key gives
                                // an empty list so every user always has all five lists.
                                val freeSlots = if(userObject.has("f")) {
                                    val freeJSONRanges = userObject.getJSONArray("f")
                                    parseFreeBusyRange(freeJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val busySlots = if(userObject.has("b")) {
                                    val busyJSONRanges = userObject.getJSONArray("b")
                                    parseFreeBusyRange(busyJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val tentativeSlots = if(userObject.has("t")) {
                                    val tentativeJSONRanges = userObject.getJSONArray("t")
                                    parseFreeBusyRange(tentativeJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val unavailableSlots = if(userObject.has("u")) {
                                    val unavailableJSONRanges = userObject.getJSONArray("u")
                                    parseFreeBusyRange(unavailableJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val nodataSlots = if(userObject.has("n")) {
                                    val nodataJSONRanges = userObject.getJSONArray("n")
                                    parseFreeBusyRange(nodataJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                // Users keep the order of the response array, and duplicate ids
                                // are added again.
                                result.add(FreeBusyUserInfo(id, freeSlots, busySlots, tentativeSlots, unavailableSlots, nodataSlots))
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    private fun parseFreeBusyRange(freeJSONRanges: JSONArray): ArrayList<RangeTime> {
        val returnRanges = ArrayList<RangeTime>()
        for(i in 0 until freeJSONRanges.length()) {
            // Ranges missing either "s" or "e" are dropped silently; no check is made that start
            // precedes end.
            val range = freeJSONRanges[i] as JSONObject
            if (range.has("s") && range.has("e")) {
                // getLong also converts numeric strings, e.g. "1700" becomes 1700.
                val startTime = range.getLong("s")
                val endTime = range.getLong("e")
                returnRanges.add(RangeTime(startTime, endTime))
            }
        }
        return returnRanges
    }
}
