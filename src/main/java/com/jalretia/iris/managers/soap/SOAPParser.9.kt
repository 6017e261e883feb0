package com.jalretia.iris.managers.soap

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendDelegationUseCase
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.MetaData
import com.jalretia.iris.models.realm.SendRightTarget
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.models.realm.Signature
import com.jalretia.iris.models.realm.ZimbraIdentity

import io.realm.RealmList

import java.io.ByteArrayInputStream
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import timber.log.Timber

object SOAPParser {
	val capabilitySharedFoldersUseCase: CapabilitySharedFoldersUseCase = CapabilitySharedFoldersUseCase()
	private val capabilitySendDelegationUseCase = CapabilityMailSendDelegationUseCase()
	private fun parseZimbraIdentities(identityJSONArray: JSONArray): List<ZimbraIdentity> {
		// If the send-delegation capability is off, no identities are parsed at all.
		if (!capabilitySendDelegationUseCase.run(UseCase.None())) {
			return emptyList()
		}
		val list = arrayListOf<ZimbraIdentity>()
		for (j in 0 until identityJSONArray.length()) {
			val idJSON = identityJSONArray.get(j) as JSONObject
			// The loop stops at the first identity without an id, so later entries in the array
			// are dropped, not skipped.
			if (!idJSON.has("id")) break
			val id = idJSON.getString("id")
			val zimbraIdentity = ZimbraIdentity()
			zimbraIdentity.uuid = id
			if (idJSON.has("name")) {
				zimbraIdentity.name = idJSON.getString("name")
			}
			if (idJSON.has("_attrs")) {
				val attrs = idJSON.getJSONObject("_attrs")
				attrs.keys().forEach {
					// A key that is not a String makes the whole call return an empty list,
					// discarding identities already collected.
					val keyString = it as? String ?: return arrayListOf()
					if (attrs.has(keyString)) {
						when (keyString) {
							"zimbraPrefReplyToEnabled" -> zimbraIdentity.replyToEnabled = attrs.getBoolean(keyString)
							"zimbraPrefReplyToDisplay" -> zimbraIdentity.replyToDisplay = attrs.getString(keyString)
							"zimbraPrefReplyToAddress" -> zimbraIdentity.replyToAddress = attrs.getString(keyString)
							"zimbraPrefFromDisplay" -> zimbraIdentity.fromDisplay = attrs.getString(keyString)
							"zimbraPrefFromAddress" -> zimbraIdentity.fromAddress = attrs.getString(keyString)
							"zimbraPrefFromAddressType" -> zimbraIdentity.fromAddressType = attrs.getString(keyString)
							"zimbraCreateTimestamp" -> zimbraIdentity.creationDataTS =
								ZonedDateTime.from(DateTimeFormatter.ofPattern("yyyyMMddHHmmss[.SSS]X").parse(attrs.getString(keyString))).toInstant()
									.toEpochMilli()
							"zimbraPrefIdentityName" -> zimbraIdentity.identityName = attrs.getString(keyString)
							"zimbraPrefIdentityId" -> zimbraIdentity.identityId = attrs.getString(keyString)
							"zimbraPrefDefaultSignatureId" -> zimbraIdentity.defaultSignatureId = attrs.getString(keyString)
							"zimbraPrefForwardReplySignatureId" -> zimbraIdentity.forwardReplySignatureId = attrs.getString(keyString)
							"zimbraPrefWhenSentToEnabled" -> zimbraIdentity.whenSentToEnabled = attrs.getBoolean(keyString)
							"zimbraPrefWhenInFoldersEnabled" -> zimbraIdentity.whenInFoldersEnabled = attrs.getBoolean(keyString)
							"zimbraPrefWhenInFolderIds" -> zimbraIdentity.whenInFolderIds = attrs.getString(keyString)
							"zimbraPrefWhenSentToAddresses" -> zimbraIdentity.whenSentToAddresses = attrs.getString(keyString)
						}

					}
				}
			}
			// Identities without a from address are not usable as senders, so they are left out of
			// the result.
			if (zimbraIdentity.fromAddress.isNotEmpty()) {
				list.add(zimbraIdentity)
			}
		}
		return list
	}

	private fun parseSignatures(signaturesJSONArray: JSONArray): ArrayList<Signature> {
		val list = arrayListOf<Signature>()
		for (j in 0 until signaturesJSONArray.length()) {
			val sig: Signature = Signature()
			val signatureJSON = signaturesJSONArray.get(j) as JSONObject
			// As with identities, the first signature without an id ends parsing of the rest of
			// the array.
			if (!signatureJSON.has("id")) break
			val signatureId = signatureJSON.getString("id")
			sig.uuid = signatureId

			if (signatureJSON.has("name")) {
				sig.name = signatureJSON.getString("name")
			}

			if (signatureJSON.has("content")) {
				signatureJSON.getJSONArray("content").apply {
					// If content has several entries, the last entry that has a type and the last
					// that has _content win.
					for (i in 0 until length()) {
						val paramJSON = get(i) as JSONObject
						if (paramJSON.has("type")) {
							sig.contentType = paramJSON.getString("type")
						}
						if (paramJSON.has("_content")) {
							// The server returns "@" encoded as an HTML entity, and only that one
							// entity is decoded here.
							sig.content = paramJSON.getString("_content").replace("&#64;", "@")
						}
					}
				}
			}

			list.add(sig)
		}
		return list
	}

	private fun parserGetAccountInfoResponse(getAccountInfoResponse: JSONObject) {
		if (!getAccountInfoResponse.has("name")) return
		val name = getAccountInfoResponse.getString("name")
		// The display name is only taken from the account that matches the signed-in email, so
		// info for other accounts leaves fullName unchanged.
		if (name == PreferencesManager.email) {
			if (getAccountInfoResponse.has("_attrs")) {
				getAccountInfoResponse.getJSONObject("_attrs").apply {
					// A JSON null displayName is skipped so that the literal string "null" is
					// never stored.
					if (has("displayName") && !isNull("displayName")) {
						PreferencesManager.fullName = this.getString("displayName")
					}
				}
			}
		}
	}

	private fun parserGetFolderResponse(getFolderResponse: JSONObject) {
		// This collects linked and own folders alike. The list is only used to tell which stored
		// shared folders are still present.
		val sharedFolderIds = arrayListOf<Folder>()
		// With the shared-folders capability off, links are not collected. Every stored shared
		// folder then counts as deleted below.
		if (capabilitySharedFoldersUseCase.invoke(UseCase.None()) && getFolderResponse.has("link")) {
			val folderSharedJSONArray = getFolderResponse.getJSONArray("link")
			sharedFolderIds.addAll(createOrUpdateFolders(folderSharedJSONArray))
		}

		if (getFolderResponse.has("folder")) {
			val folderJSONArray = getFolderResponse.getJSONArray("folder")
			sharedFolderIds.addAll(createOrUpdateFolders(folderJSONArray))
		}

		val realm = RealmManager.realmInstance
		val sharedFoldersStored = RealmManager.getAllSharedFolders(realm)
		// Stored shared folders not returned by the server have been removed
		val deletedSharedFolders = sharedFoldersStored.filter { folderStored ->
			sharedFolderIds.none { it.id == folderStored.id }
		}
		val deletedSharedFolderIds = deletedSharedFolders.map { it.id }
		if (deletedSharedFolderIds.isNotEmpty()) {
			RealmManager.deleteFolders(deletedSharedFolderIds.toTypedArray(), realm)
		}
		// The instance is closed before notifying, so listeners will not see it.
		RealmManager.closeRealmInstance(realm)

		NetworkUtils.notifyGetFolderReceived()
	}

	private fun parserCreateMoutpointResponse(createMountpointResponse: JSONObject): ArrayList<Folder>? {
		if (!createMountpointResponse.has("link")) return null
		val folderJSONArray = createMountpointResponse.getJSONArray("link")
		return createOrUpdateFolders(folderJSONArray, true)
	}

	private fun parserDiscoverRightsResponse(discoverRightsResponse: JSONObject): List<SendRightTarget>? {
		if (discoverRightsResponse.has("targets")) {
			val sendRightTargetArray = discoverRightsResponse.getJSONArray("targets")
			val list = createOrUpdateSendRightTargets(sendRightTargetArray)

			val realm = RealmManager.realmInstance
			// Targets missing from this response are removed from storage, so an empty targets
			// array clears all of them.
			RealmManager.deleteNotPassedSendRightTargets(list, realm)
			RealmManager.closeRealmInstance(realm)

			return list
		}
		// A null result means the response had no targets, which is different from an empty list.
		return null
	}

	fun manageSearchCalendarResourcesResponse(response: Response) {
		response.body?.string()?.let { bodyString ->
			val calRes = arrayListOf<CalendarResource>()
			val bodyJSON = JSONObject(bodyString)
			// The first argument is a format string and bodyString is passed as its argument.
			Timber.e("SearchCalRes", bodyString)
			if (bodyJSON.has("Body")) {
				val body = bodyJSON.getJSONObject("Body")
				if (body.has("SearchCalendarResourcesResponse")) {
					val searchResponse = body.getJSONObject("SearchCalendarResourcesResponse")
					if (searchResponse.has("calresource")) {
						val calResArray = searchResponse.getJSONArray("calresource")
						for (j in 0 until calResArray.length()) {
							val calResJSON = calResArray.get(j) as JSONObject
							if (calResJSON.has("id") && calResJSON.has("_attrs")) {
								val id = calResJSON.getString("id")
								val attrs = calResJSON.getJSONObject("_attrs")
								// A resource without an email still gets added, with an empty
								// string as its email.
								val email = attrs.optString("email", "")
								val fullName: String? = if (attrs.has("fullName")) attrs.getString("fullName") else null
								calRes.add(CalendarResource(id, email, fullName))
							}
						}
						// This is only sent when calresource is present, and it may be sent with
						// an empty list. Responses without calresource notify nobody.
						NetworkUtils.notifyCalendarResourcesReceived(calRes)
					}
				}
			}
		}
	}

	private fun parseShare(xml: String): Share {
		val share = Share()
		try {
			val factory = XmlPullParserFactory.newInstance()
			val xmlPullParser = factory.newPullParser()
			xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
			xmlPullParser.setInput(ByteArrayInputStream(xml.toByteArray()), null)

			var eventType = xmlPullParser.eventType
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Event and tag are checked together because the parser also reports the end tag
				// of share, where attribute 0 is not available.
				if (xmlPullParser.name == "share" && eventType == XmlPullParser.START_TAG) {
					share.actionType = xmlPullParser.getAttributeValue(0)
				}
				// The grantee, grantor and link checks do not test the event type, so they also
				// run on end tags. Fields are read by position (name, id, email; view, rights,
				// folder name, folder id), so this depends on the server's attribute order.
				if (xmlPullParser.name == "grantee") {
					share.granteeName = xmlPullParser.getAttributeValue(0)
					share.granteeID = xmlPullParser.getAttributeValue(1)
					share.granteeEmail = xmlPullParser.getAttributeValue(2)
				}
				if (xmlPullParser.name == "grantor") {
					share.ownerName = xmlPullParser.getAttributeValue(0)
					share.ownerId = xmlPullParser.getAttributeValue(1)
					share.ownerEmail = xmlPullParser.getAttributeValue(2)
				}
				if (xmlPullParser.name == "link") {
					share.view = xmlPullParser.getAttributeValue(0)
					share.rights = xmlPullParser.getAttributeValue(1)
					share.folderName = xmlPullParser.getAttributeValue(2)
					share.folderID = xmlPullParser.getAttributeValue(3)
				}
				eventType = xmlPullParser.next()
			}
		} catch (e: XmlPullParserException) {
			Firebase.crashlytics.recordException(e)
		} catch (e: IOException) {
			Firebase.crashlytics.recordException(e)
		}
		return share
	}

	private fun parseCarbonioMetaData(propertiesJSONArray: JSONArray): RealmList<MetaData> {
		val metaDataList = RealmList<MetaData>()
		for (i in 0 until propertiesJSONArray.length()) {
			val propertyJson = propertiesJSONArray.get(i) as JSONObject
			// Only properties whose name starts with "X-CRB-" become metadata. Unnamed properties
			// are skipped.
			val name = (if (propertyJson.has("name")) propertyJson.getString("name") else null)
				?.takeIf { it.startsWith("X-CRB-") }
				?: continue
			// getJSONArray throws if a matching property has no xparam array.
			val xArray = propertyJson.getJSONArray("xparam")
			val metaData = MetaData()
			metaData.name = name
			for (j in 0 until xArray.length()) {
				val paramJSON = xArray.get(j) as JSONObject
				val paramName = paramJSON.get("name") as? String
				val paramValue = paramJSON.get("value") as? String
				// Params whose name or value is missing or not a string are skipped. A repeated
				// name overwrites the earlier value.
				if (paramName == null || paramValue == null) continue
				metaData.attributes[paramName] = paramValue
			}
			metaDataList.add(metaData)
		}
		return metaDataList
	}
}
