package com.jalretia.iris.managers.soap

import com.jalretia.iris.fragments.settings.delegatesentsettings.DelegateSentSettingsViewModel
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Signature
import com.jalretia.iris.models.realm.ZimbraIdentity
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.ICSParser
import com.jalretia.iris.utils.MailConversationActionsUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SOAPParser {

  /**
   * Stores the account attributes, preferences, identities and signatures
   * carried by a getInfo response.
   */
  @Throws(JSONException::class)
  private fun parserGetInfoResponse(getInfoResponse: JSONObject) {
    if (getInfoResponse.has("used")) {
      PreferencesManager.setMailboxUsedQuota(getInfoResponse.getLong("used"))
    }


    if (getInfoResponse.has("attrs")) {
      val attrs = getInfoResponse.getJSONObject("attrs")
      if (attrs.has("_attrs")) {
        val _attrs = attrs.getJSONObject("_attrs")

        // Sizes and quotas arrive as strings and are parsed to Long. A non-numeric value throws
        // NumberFormatException, which is not a JSONException, and stops the remaining parsing.
        if (_attrs.has("zimbraMtaMaxMessageSize")) {
          val maxMessageSizeZimbra = _attrs.getString("zimbraMtaMaxMessageSize")
          val maxMessageSize = java.lang.Long.parseLong(maxMessageSizeZimbra)
          PreferencesManager.setMaxMessageSize(maxMessageSize)
        }

        if (_attrs.has("zimbraMailQuota")) {
          val zimbraMailQuota = _attrs.getString("zimbraMailQuota")
          val longZimbraMailQuota = java.lang.Long.parseLong(zimbraMailQuota)
          PreferencesManager.setMailboxTotalQuota(longZimbraMailQuota)
        }


        if (_attrs.has("zimbraFileUploadMaxSize")) {
          val zimbraFileUploadMaxSize = _attrs.getString("zimbraFileUploadMaxSize")
          val longZimbraFileUploadMaxSize = java.lang.Long.parseLong(zimbraFileUploadMaxSize)
          PreferencesManager.setMaxUploadSize(longZimbraFileUploadMaxSize)
        }

        // An absent alias array stores an empty set, so aliases removed on the server do not
        // linger. Each element is cast to String, and a non-string element throws
        // ClassCastException.
        val zimbraMailAlias = _attrs.optJSONArray("zimbraMailAlias")
        if (zimbraMailAlias != null) {
          val zimbraMailAliasSet = mutableSetOf<String>()
          for (i in 0 until zimbraMailAlias.length()) {
            zimbraMailAliasSet.add(zimbraMailAlias.get(i) as String)
          }
          PreferencesManager.setMailAlias(zimbraMailAliasSet)
        } else {
          PreferencesManager.setMailAlias(setOf())
        }

        // Feature flags missing from the response default to enabled (true) and are written on
        // every call.
        PreferencesManager.setMailFeatureEnabled(
          _attrs.optBoolean(
            "zimbraFeatureMailEnabled",
            true
          )
        )
        PreferencesManager.setContactFeatureEnabled(
          _attrs.optBoolean(
            "zimbraFeatureContactsEnabled",
            true
          )
        )

        val newCalendarEnabled = _attrs.optBoolean("zimbraFeatureCalendarEnabled", true)
        // Only a change in the calendar flag triggers work. When it turns off, the stored
        // calendars and their files are removed before the flag is saved, so a second identical
        // response removes nothing.
        if (PreferencesManager.getCalendarFeatureEnabled() != newCalendarEnabled) {
          if (!newCalendarEnabled) {
            RealmManager.deleteAllCalendars()
            CalendarManager.clearCalendarFilesDirectory()
          }
          PreferencesManager.setCalendarFeatureEnabled(newCalendarEnabled)
        }

        PreferencesManager.setFeatureOutOfficeReplyEnabled(
          _attrs.optBoolean(
            "zimbraFeatureOutOfOfficeReplyEnabled",
            true
          )
        )
        PreferencesManager.setIdentitiesFeatureEnabled(
          _attrs.optBoolean(
            "zimbraFeatureIdentitiesEnabled",
            true
          )
        )
        PreferencesManager.setSignaturesFeatureEnabled(
          _attrs.optBoolean(
            "zimbraFeatureSignaturesEnabled",
            true
          )
        )
        PreferencesManager.setMailSendLaterEnabled(
          _attrs.optBoolean(
            "zimbraFeatureMailSendLaterEnabled",
            true
          )
        )

        PreferencesManager.setMailPriorityEnabled(
          _attrs.optBoolean(
            "zimbraFeatureMailPriorityEnabled",
            true
          )
        )

        PreferencesManager.setMailFlaggingFeatureEnabled(_attrs.optBoolean("zimbraFeatureFlaggingEnabled", true))
        // This reads back the value just stored. When flagging is disabled, a swipe bound to FLAG
        // becomes NO_ACTION on each side independently, and other swipe actions are kept.
        if (!PreferencesManager.getMailFlaggingFeatureEnabled()) {
          if (PreferencesManager.getSwipeLeftAction() == MailConversationActionsUtils.SwipeAction.FLAG) {
            PreferencesManager.setSwipeLeftAction(MailConversationActionsUtils.SwipeAction.NO_ACTION)
          }
          if (PreferencesManager.getSwipeRightAction() == MailConversationActionsUtils.SwipeAction.FLAG) {
            PreferencesManager.setSwipeRightAction(MailConversationActionsUtils.SwipeAction.NO_ACTION)
          }
        }

        // The response value is compared with the stored one, so the visualization type is changed
        // only when conversations switch state. A user's choice is kept while the server flag
        // stays the same.
        if (PreferencesManager.getMailConversationsEnabled() != _attrs.optBoolean(
            "zimbraFeatureConversationsEnabled",
            true
          )
        ) {
          PreferencesManager.setMailConversationsEnabled(
            _attrs.optBoolean("zimbraFeatureConversationsEnabled", true)
          )
          // With conversations off, a list set to CONVERSATION falls back to MESSAGE. Any other
          // visualization type is left as it is.
          if (!PreferencesManager.getMailConversationsEnabled()) {
            if (PreferencesManager.getMailListVisualizationType() == Enums.MailListVisualizationTypes.CONVERSATION) {
              PreferencesManager.setMailListVisualizationType(
                Enums.MailListVisualizationTypes.MESSAGE
              )
            }
          }
        }

        PreferencesManager.setNewAddressBookFeatureEnabled(
          _attrs.optBoolean("zimbraFeatureNewAddrBookEnabled", true)
        )
        PreferencesManager.setGalFeatureEnabled(_attrs.optBoolean("zimbraFeatureGalEnabled", true))
        PreferencesManager.setGalAutocompleteFeatureEnabled(
          _attrs.optBoolean(
            "zimbraFeatureGalAutoCompleteEnabled",
            true
          )
        )

        // This is written only when present, so an earlier value is kept when the key is absent.
        if (_attrs.has("zimbraMailTrustedSenderListMaxNumEntries")) {
          PreferencesManager.setTrustedSenderListMaxNum(
            _attrs.getInt("zimbraMailTrustedSenderListMaxNumEntries")
          )
        }
      }
    }

    if (getInfoResponse.has("prefs")) {
      val prefs = getInfoResponse.getJSONObject("prefs")
      if (prefs.has("_attrs")) {
        val _attrs = prefs.getJSONObject("_attrs")

        if (_attrs.has("zimbraPrefCalendarWorkingHours")) {
          val workingHours = _attrs.getString("zimbraPrefCalendarWorkingHours")
          PreferencesManager.setZimbraWorkingHours(workingHours)
        }

        // An explicit JSON null is skipped here, as well as an absent key.
        if (_attrs.has("zimbraPrefConversationOrder") && !_attrs.isNull("zimbraPrefConversationOrder")) {
          val zimbraPrefConversationOrder =
            _attrs.getString("zimbraPrefConversationOrder")
          PreferencesManager.setExpandConvOrder(
            Enums.SortTypes.getEnumFromValue(zimbraPrefConversationOrder)
          )
        }

        if (_attrs.has("zimbraPrefCalendarApptVisibility")) {
          val zimbraPrefCalendarApptVisibility =
            _attrs.getString("zimbraPrefCalendarApptVisibility").toString()
          // first throws NoSuchElementException when no enum entry has a matching zimbraPrefValue,
          // which aborts the rest of this parse.
          PreferencesManager.setAppointmentVisibility(
            Enums.AppointmentVisibilityTypesList.values()
              .first { it.zimbraPrefValue == zimbraPrefCalendarApptVisibility }
          )
        }

        if (_attrs.has("zimbraPrefCalendarFirstDayOfWeek")) {
          PreferencesManager.setCalendarFirstDayOfWeek(_attrs.getInt("zimbraPrefCalendarFirstDayOfWeek"))
        }

        // An absent default signature id is stored as an empty string, replacing any earlier id.
        // The forward/reply id below is left untouched when absent.
        if (_attrs.has("zimbraPrefDefaultSignatureId")) {
          PreferencesManager.setDefaultSignatureId(_attrs.getString("zimbraPrefDefaultSignatureId"))
        } else {
          PreferencesManager.setDefaultSignatureId("")
        }

        if (_attrs.has("zimbraPrefForwardReplySignatureId")) {
          PreferencesManager.setForwardReplySignatureId(_attrs.getString("zimbraPrefForwardReplySignatureId"))
        }

        if (_attrs.has("zimbraPrefMailSignatureStyle")) {
          PreferencesManager.setZimbraSignatureStyle(_attrs.getString("zimbraPrefMailSignatureStyle"))
        }

        if (_attrs.has("zimbraPrefMarkMsgRead")) {
          PreferencesManager.setZimbraMarkMsgRead(_attrs.getInt("zimbraPrefMarkMsgRead"))
        }

        // setup auto reply
        val zimbraPrefOutOfOfficeReplyEnabled: Boolean =
          if (_attrs.has("zimbraPrefOutOfOfficeReplyEnabled")) _attrs.getBoolean("zimbraPrefOutOfOfficeReplyEnabled") else false
        val zimbraPrefOutOfOfficeReply: String =
          if (_attrs.has("zimbraPrefOutOfOfficeReply")) _attrs.getString("zimbraPrefOutOfOfficeReply") else ""
        val zimbraPrefOutOfOfficeExternalReplyEnabled: Boolean =
          if (_attrs.has("zimbraPrefOutOfOfficeExternalReplyEnabled")) _attrs.getBoolean("zimbraPrefOutOfOfficeExternalReplyEnabled") else false
        val zimbraPrefOutOfOfficeExternalReply: String =
          if (_attrs.has("zimbraPrefOutOfOfficeExternalReply")) _attrs.getString("zimbraPrefOutOfOfficeExternalReply") else ""
        val zimbraPrefOutOfOfficeSuppressExternalReply: Boolean =
          if (_attrs.has("zimbraPrefOutOfOfficeSuppressExternalReply")) _attrs.getBoolean("zimbraPrefOutOfOfficeSuppressExternalReply") else false
        // A missing date is stored as 0L. A missing date on both sides compares equal and raises
        // no alert.
        val zimbraPrefOutOfOfficeFromDateTs: Long =
          if (_attrs.has("zimbraPrefOutOfOfficeFromDate")) ICSParser().parseDateTimeValue(
            _attrs.getString("zimbraPrefOutOfOfficeFromDate")
          ) else 0L
        val zimbraPrefOutOfOfficeUntilDateTs: Long =
          if (_attrs.has("zimbraPrefOutOfOfficeUntilDate")) ICSParser().parseDateTimeValue(
            _attrs.getString("zimbraPrefOutOfOfficeUntilDate")
          ) else 0L

        // Any change in the out-of-office settings, compared with the stored values before they
        // are overwritten below, raises the alert flag. This check must therefore run before the
        // setters that follow. The flag is only ever set to true here, never cleared.
        if ((zimbraPrefOutOfOfficeReplyEnabled != PreferencesManager.getOutOfficeReplyEnable()) || (zimbraPrefOutOfOfficeReply != PreferencesManager.getOutOfficeReplyText()) || (zimbraPrefOutOfOfficeExternalReplyEnabled != PreferencesManager.getOutOfficeReplyExternalEnable()) || (zimbraPrefOutOfOfficeExternalReply != PreferencesManager.getOutOfficeReplyExternalText()) || (zimbraPrefOutOfOfficeSuppressExternalReply != PreferencesManager.getOutOfficeReplySuppressExternal()) || (zimbraPrefOutOfOfficeFromDateTs != PreferencesManager.getOutOfficeStartDateTS()) || (zimbraPrefOutOfOfficeUntilDateTs != PreferencesManager.getOutOfficeEndDateTS())) {
          PreferencesManager.setOutOfficeShowAlert(true)
        }

        PreferencesManager.setOutOfficeReplyEnable(zimbraPrefOutOfOfficeReplyEnabled)
        PreferencesManager.setOutOfficeReplyText(zimbraPrefOutOfOfficeReply)

        PreferencesManager.setOutOfficeReplyExternalEnable(zimbraPrefOutOfOfficeExternalReplyEnabled)
        PreferencesManager.setOutOfficeReplyExternalText(zimbraPrefOutOfOfficeExternalReply)

        PreferencesManager.setOutOfficeReplySuppressExternal(zimbraPrefOutOfOfficeSuppressExternalReply)

        PreferencesManager.setOutOfficeStartDateTS(zimbraPrefOutOfOfficeFromDateTs)
        PreferencesManager.setOutOfficeEndDateTS(zimbraPrefOutOfOfficeUntilDateTs)


        // This stores null when the key is absent, so the previous sender type does not survive.
        PreferencesManager.setSendersType(
          if (_attrs.has("zimbraPrefExternalSendersType")) _attrs.optString(
            "zimbraPrefExternalSendersType"
          ) else null
        )

        if (_attrs.has("zimbraPrefAutoAddAddressEnabled")) {
          PreferencesManager.setAddNewContactsToEmailedContacts(
            _attrs.getBoolean("zimbraPrefAutoAddAddressEnabled")
          )
        }

        if (_attrs.has("zimbraPrefGalSearchEnabled")) {
          PreferencesManager.setInitiallySearchGalForContactPicker(
            _attrs.getBoolean("zimbraPrefGalSearchEnabled")
          )
        }

        if (_attrs.has("zimbraPrefGalAutoCompleteEnabled")) {
          PreferencesManager.setIncludeAddressesInGal(
            _attrs.getBoolean("zimbraPrefGalAutoCompleteEnabled")
          )
        }

        if (_attrs.has("zimbraPrefSharedAddrBookAutoCompleteEnabled")) {
          PreferencesManager.setIncludeAddressesInSharedContacts(
            _attrs.getBoolean("zimbraPrefSharedAddrBookAutoCompleteEnabled")
          )
        }

        if (_attrs.has("zimbraPrefAutoCompleteQuickCompletionOnComma")) {
          PreferencesManager.setSelectAutocompleteMatchAfterComma(
            _attrs.getBoolean("zimbraPrefAutoCompleteQuickCompletionOnComma")
          )
        }


        if (_attrs.has("zimbraPrefDisplayExternalImages")) {
          PreferencesManager.setDisplayExternalImages(
            _attrs.getBoolean("zimbraPrefDisplayExternalImages")
          )
        }


        // The list may arrive as a JSON array or as a single string. Any other type yields an
        // empty list. Empty entries are dropped, and the Set removes duplicates. For example,
        // ["a", "", "a"] is stored as {"a"}.
        if (_attrs.has("zimbraPrefMailTrustedSenderList")) {
          val trustedSenderList = mutableListOf<String>()
          if (_attrs.optJSONArray("zimbraPrefMailTrustedSenderList") != null) {
            val trustedSenderListJsonArray =
              _attrs.getJSONArray("zimbraPrefMailTrustedSenderList")
            for (i in 0 until trustedSenderListJsonArray.length()) {
              val trustedSenderListJsonArrayString =
                trustedSenderListJsonArray.getString(i)
              trustedSenderList.add(trustedSenderListJsonArrayString)
            }
          } else {
            val trustedSenderListJsonArrayObject =
              _attrs.get("zimbraPrefMailTrustedSenderList")
            if (trustedSenderListJsonArrayObject is String) {
              trustedSenderList.add(_attrs.getString("zimbraPrefMailTrustedSenderList"))
            }
          }
          PreferencesManager.setTrustedSenderList(trustedSenderList.filter { it.isNotEmpty() }
            .toSet())
        } else {
          PreferencesManager.setTrustedSenderList(setOf())
        }


        if (_attrs.has("zimbraPrefIncludeSpamInSearch")) {
          PreferencesManager.setDelegatedSendSaveTarget(
            DelegateSentSettingsViewModel.DelegateSendSaveTarget.getEnumFromValue(_attrs.getString("zimbraPrefIncludeSpamInSearch"))
          )
        }

        if (_attrs.has("zimbraPrefIncludeSpamInSearch")) {
          PreferencesManager.setIncludeSpamFoldersInSearch(
            _attrs.getBoolean("zimbraPrefIncludeSpamInSearch")
          )
        }

        if (_attrs.has("zimbraPrefIncludeTrashInSearch")) {
          PreferencesManager.setIncludeTrashedFoldersInSearch(
            _attrs.getBoolean("zimbraPrefIncludeTrashInSearch")
          )
        }

        if (_attrs.has("zimbraPrefIncludeSharedItemsInSearch")) {
          PreferencesManager.setIncludeSharedFoldersInSearch(
            _attrs.getBoolean("zimbraPrefIncludeSharedItemsInSearch")
          )
        }
      }
    }

    if (getInfoResponse.has("identities")) {
      val identities = getInfoResponse.getJSONObject("identities")
      if (identities.has("identity")) {
        val identitiesJSONArray = identities.getJSONArray("identity")
        // Identities are created or updated first. Then every stored identity not in this list is
        // deleted, so the stored set ends up matching the response. An empty array deletes all of
        // them.
        val identitiesList: List<ZimbraIdentity> = parseZimbraIdentities(identitiesJSONArray)
        RealmManager.createOrUpdateZimbraIdentities(identitiesList)
        RealmManager.deleteNotPassedZimbraIdentities(identitiesList)
      }
    }

    if (getInfoResponse.has("signatures")) {
      val signatures = getInfoResponse.getJSONObject("signatures")
      if (signatures.has("signature")) {
        val signaturesJSONArray: JSONArray = signatures.getJSONArray("signature")
        // The same upsert-then-prune order as identities applies here. The prune is skipped
        // entirely when the "signature" key is missing.
        val signaturesList: ArrayList<Signature> = parseSignatures(signaturesJSONArray)
        RealmManager.createOrUpdateSignatures(signaturesList)
        RealmManager.deleteNotPassedSignatures(signaturesList)
      }
    }
  }

}
