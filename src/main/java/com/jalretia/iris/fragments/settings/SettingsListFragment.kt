/*
 * Lists the actions of the view model's current settings category and handles a tap on each one.
 * Some actions navigate to another screen. Most open a single-choice dialog whose options come
 * from an enum or the view model's lists, with the stored preference preselected. Choosing an
 * option writes it to PreferencesManager, except for three actions, which first send the value to
 * the server through networkModifyPref and store it only once a response arrives. Changing the
 * mail list view type asks for confirmation first, because it wipes cached mails or conversations.
 * After a dialog closes or a server update returns, the action's row in the adapter is refreshed
 * so it shows the new value.
 */
package com.jalretia.iris.Fragments.Settings

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.Activities.Settings.SettingsActivity
import com.jalretia.iris.Activities.Settings.SettingsActivity.SettingsAction
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Fragments.Base.IrisBaseFragment
import com.jalretia.iris.Managers.Network.NetworkManager
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.Managers.Persistence.RealmManager
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums
import com.jalretia.iris.Utils.Utils
import java.io.IOException
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SettingsListFragment: IrisBaseFragment() {
    val TAG = "SettingsListFragment"
    /**
     * Set in onViewCreated before setupView runs, and used as the Context for the adapter and
     * every dialog, falling back to the application context when the fragment has none.
     */
    lateinit var currentContext: Context

    private lateinit var viewModel: SettingsListViewModel
    lateinit var adapter: SettingsActionListAdapter

    /**
     * Captured once when the fragment is constructed and used only for the FIRST_DAY_OF_WEEK day
     * names, so a locale change during the fragment's life doesn't alter them.
     */
    private val locale: Locale = Locale.getDefault()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_list_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.currentContext = if (context != null) context!! else IrisApplication.irisContext
        // Scoped to the activity rather than the fragment, so this view model and its category are
        // shared with other fragments of the same activity; an unattached fragment throws here.
        this.viewModel = ViewModelProviders.of(activity ?: throw Exception("Invalid Activity")).get(SettingsListViewModel::class.java)

        // Must run before category is read, both for the action bar title below and for
        // setupView's action list.
        viewModel.setupData(realm)
        (activity as? SettingsActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? SettingsActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as? SettingsActivity)?.supportActionBar?.title = viewModel.category.title
        setupView()
    }

    private fun setupView() {
        // Each tapped action is routed by type: OUT_OFFICE, ACCOUNTS_MANAGEMENT and
        // SIGNATURE_MANAGEMENT navigate away, the others listed open selectedDialog with their own
        // title and hint, and any other action only logs an error.
        adapter = SettingsActionListAdapter(viewModel.category.actions, { selectedAction ->
            when(selectedAction) {
                SettingsAction.THEME -> {
                    val title = getString(R.string.theme_settings)
                    val message = getString(R.string.theme_footer_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.SYNC_PERIOD -> {
                    val title = getString(R.string.sync_day_title)
                    val message = getString(R.string.sync_data_footer_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.OUT_OFFICE -> {
                    findNavController().navigate(R.id.action_settingsListFragment_to_settingsOutOffice)
                }
                SettingsAction.SELECTED_ACCOUNT -> {
                    val title = getString(R.string.selected_account)
                    val message = getString(R.string.selected_account_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.ACCOUNTS_MANAGEMENT -> {
                    findNavController().navigate(R.id.action_settingsListFragment_to_orderComposeEmailAccountFragment)
                }
                SettingsAction.SIGNATURE_MANAGEMENT -> {
                    findNavController().navigate(R.id.action_settingsListFragment_to_signaturesFragment)
                }
                SettingsAction.DEFAULT_EMAIL -> {
                    val title = getString(R.string.default_email)
                    val message = getString(R.string.default_email_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.SWIPE_RIGHT -> {
                    val title = getString(R.string.swipe_right_title)
                    val message = getString(R.string.swipe_right_footer_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.SWIPE_LEFT -> {
                    val title = getString(R.string.swipe_left_title)
                    val message = getString(R.string.swipe_left_footer_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.VIEW_TYPE -> {
                    val title = getString(R.string.view_type_title)
                    val message = getString(R.string.visualization_type_footer_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.EXPAND_CONV -> {
                    val title = getString(R.string.expand_conversations)
                    val message = getString(R.string.expand_conversations_header_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.APPOINTMENT_VISIBILITY-> {
                    val title = getString(R.string.appointment_visibility)
                    val message = getString(R.string.appointment_visibility_hint)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.FIRST_DAY_OF_WEEK -> {
                    val title = getString(R.string.first_day_of_week)
                    val message =  getString(R.string.first_day_of_week_mes)
                    selectedDialog(selectedAction, title, message)
                }
                SettingsAction.SNOOZE-> {
                    val title = getString(R.string.snooze_appointments)
                    val message =  getString(R.string.snooze_selction_message_hiny)
                    selectedDialog(selectedAction, title, message)
                }
                else -> {
                    Log.e(TAG, "No action selected")
                }
            }
        }, currentContext, realm)

        // Uses view!!, so this must only run while the fragment's view exists; calling it again,
        // as confirmAlert does, replaces the adapter with a new one built over the same actions.
        view!!.findViewById<RecyclerView>(R.id.option_recycler).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.option_recycler).adapter = adapter
    }

    private fun selectedDialog(selectedAction: SettingsAction, title: String, message: String) {
        val options: MutableList<String> = mutableListOf()
        // Stays 0 for actions without a dialog branch; an indexOf lookup below yields -1 when the
        // stored value isn't among the options, and that -1 is passed on unchanged as the initial
        // selection.
        var selectedIndex = 0

        when(selectedAction) {
            SettingsAction.THEME -> {
               for (theme in Enums.AppTheme.themes)
                   options.add(theme.title)

                // The themes list is matched by value, so the preselected row is the theme whose
                // value equals the stored one, and the write handler maps the chosen row back
                // through the same list.
                selectedIndex = Enums.AppTheme.themes.map { it.value }.indexOf(PreferencesManager.selectedTheme)
            }
            SettingsAction.SYNC_PERIOD -> {
                for (item in Enums.SyncDays.values())
                    options.add(item.title)

                // The stored cut-off day count is mapped to its SyncDays entry; that entry's
                // ordinal is its position in values(), which is also the order the options were
                // added.
                selectedIndex = Enums.SyncDays.getEnumsFromDay(PreferencesManager.cutOffDays).ordinal
            }
            SettingsAction.SELECTED_ACCOUNT -> {
                for (mailbox in viewModel.mailboxes)
                    options.add(mailbox.ownerEmail)

                selectedIndex = viewModel.mailboxes.map { it.ownerEmail }.indexOf(PreferencesManager.syncMailboxEmail)
            }
            SettingsAction.DEFAULT_EMAIL -> {
                for (account in viewModel.visibleAccounts)
                    // Falls back from displayName to addressName to an empty string so every
                    // account still takes a row and row positions stay aligned with
                    // visibleAccounts.
                    options.add(account.displayName ?: account.addressName ?: "")
                // With no default stored the selection stays on row 0, and the write handler
                // stores an empty id whenever row 0 is chosen, so the first row stands for having
                // no default.
                if (PreferencesManager.defaultSendTargetId.isNotEmpty())
                    selectedIndex = viewModel.visibleAccounts.map { it.id }.indexOf(PreferencesManager.defaultSendTargetId)
            }
            SettingsAction.SWIPE_RIGHT -> {
                for (item in Enums.SwipeActions.values())
                    options.add(item.title)
                // Swipe actions are stored as the row position in SwipeActions.values(), read and
                // written back as that same index.
                selectedIndex = PreferencesManager.swipeRightAction
            }
            SettingsAction.SWIPE_LEFT -> {
                for (item in Enums.SwipeActions.values())
                    options.add(item.title)
                selectedIndex = PreferencesManager.swipeLeftAction
            }
            SettingsAction.VIEW_TYPE -> {
                for (type in Enums.MailListVisualizationTypes.values())
                    options.add(type.title)
                // The type's identifier is used directly as a row index, and the VIEW_TYPE handler
                // below compares the chosen index against identifier in the same way.
                selectedIndex = PreferencesManager.mailListVisualizationType.identifier
            }
            SettingsAction.EXPAND_CONV -> {
                for (item in Enums.SortTypes.values())
                    options.add(item.title)

                selectedIndex = Enums.SortTypes.getEnumFromValue(PreferencesManager.expandConvOrder).ordinal
            }
            SettingsAction.APPOINTMENT_VISIBILITY -> {
                for (item in Enums.AppointmentVisibilityTypesList.values())
                    options.add(item.stringValue)
                // The stored value is capitalized to match stringValue, and the write side
                // decapitalizes before sending and storing, so the two forms stay consistent.
                selectedIndex = Enums.AppointmentVisibilityTypesList.getEnumFromStringValue(PreferencesManager.appointmentVisibility.capitalize()).ordinal
            }
            SettingsAction.FIRST_DAY_OF_WEEK -> {
                for (item in DayOfWeek.values())
                    options.add(item.getDisplayName(TextStyle.FULL, locale))
                // DayOfWeek.values() runs Monday to Sunday, so row 0 is Monday and the options and
                // the selected index share that order.
                selectedIndex = DayOfWeek.values().indexOf(Utils.getFirstDayOfWeekByPreference())
            }
            SettingsAction.SNOOZE -> {
                for (item in Enums.NotificationsPeriods.values())
                    options.add(item.title)
                // first{} throws NoSuchElementException if the stored snoozeMinutes matches no
                // NotificationsPeriods entry.
                selectedIndex = Enums.NotificationsPeriods.values().first{ it.minutes == PreferencesManager.snoozeMinutes }.ordinal
            }
            else -> {
                selectedIndex = 0
            }
        }
        MaterialDialog(currentContext).show {
            title(text=title)
            message(text=message)
            // The callback receives the chosen row, and each branch maps it back through the same
            // list or enum that built the options.
            listItemsSingleChoice(items = options, initialSelection = selectedIndex) { _, index, _ ->
                when(selectedAction) {
                    SettingsAction.THEME -> {
                        PreferencesManager.selectedTheme = Enums.AppTheme.themes[index].value
                        // Applies the new night mode right away instead of waiting for a restart.
                        AppCompatDelegate.setDefaultNightMode(PreferencesManager.selectedTheme)
                    }
                    SettingsAction.SYNC_PERIOD -> {
                        PreferencesManager.cutOffDays = Enums.SyncDays.values()[index].day
                    }
                    SettingsAction.SELECTED_ACCOUNT -> {
                        PreferencesManager.syncMailboxEmail = viewModel.mailboxes[index].ownerEmail
                    }
                    SettingsAction.DEFAULT_EMAIL -> {
                        // Row 0 clears the default send target; any other row stores that visible
                        // account's id.
                        if (index == 0)
                            PreferencesManager.defaultSendTargetId = ""
                        else
                            PreferencesManager.defaultSendTargetId = viewModel.visibleAccounts[index].id
                    }
                    SettingsAction.SWIPE_RIGHT -> {
                        PreferencesManager.swipeRightAction = index
                    }
                    SettingsAction.SWIPE_LEFT -> {
                        PreferencesManager.swipeLeftAction = index
                    }
                    SettingsAction.VIEW_TYPE -> {
                        // Picking the current type again does nothing; any other type must go
                        // through confirmAlert before it is stored.
                        if (index != PreferencesManager.mailListVisualizationType.identifier) {
                            confirmAlert(index)
                        }
                    }
                    SettingsAction.EXPAND_CONV -> {
                        // The key/value pair is sent to the server, and the local preference is
                        // written only in the completion, after a response comes back.
                        val dict = hashMapOf("zimbraPrefConversationOrder" to Enums.SortTypes.values()[index].value)
                        networkModifyPref(dict, selectedAction) {
                            PreferencesManager.expandConvOrder = Enums.SortTypes.values()[index].value
                        }
                    }
                    SettingsAction.APPOINTMENT_VISIBILITY -> {
                        val dict = hashMapOf("zimbraPrefCalendarApptVisibility" to Enums.AppointmentVisibilityTypesList.values()[index].stringValue.decapitalize())
                        networkModifyPref(dict, selectedAction) {
                            PreferencesManager.appointmentVisibility = Enums.AppointmentVisibilityTypesList.values()[index].stringValue.decapitalize()
                        }
                    }
                    SettingsAction.FIRST_DAY_OF_WEEK -> {
                        // Sunday (ISO value 7) is stored as 0
                        val value = if (DayOfWeek.values()[index].value == 7) 0 else DayOfWeek.values()[index].value
                        // The server receives the day number as a string, with Sunday as "0" and
                        // Monday as "1", and the local preference keeps the same integer.
                        val dict = hashMapOf("zimbraPrefCalendarFirstDayOfWeek" to value.toString())
                        networkModifyPref(dict, selectedAction) {
                            PreferencesManager.calendarFirstDayOfWeek = value
                        }
                    }
                    SettingsAction.SNOOZE -> {
                        PreferencesManager.snoozeMinutes = Enums.NotificationsPeriods.values()[index].minutes
                    }
                    else -> {
                    }
                }
            }
            // Runs whether an option was picked or the dialog was cancelled; for server-backed
            // actions the value may not be stored yet, so networkModifyPref refreshes the row
            // again when the response arrives.
            onDismiss {
                adapter.notifyItemChanged(viewModel.category.actions.indexOf(selectedAction))
            }
        }
    }

    private fun confirmAlert(index: Int) {
        MaterialDialog(currentContext).show {
            title(text = getString(R.string.change_view_title))
            message(text=getString(R.string.change_view_message))
            positiveButton(text = this@SettingsListFragment.getString(R.string.yes)) {
                // Oldest-update markers for folders and tags are cleared so that lists reload from
                // scratch under the new view type.
                PreferencesManager.clearAllFolderOldestUpdateDate()
                PreferencesManager.clearAllTagOldestUpdateDate()
                // Deletes the cached data of the type still in effect, which is why the new type
                // is stored only after this step.
                if (PreferencesManager.mailListVisualizationType == Enums.MailListVisualizationTypes.CONVERSATION)
                    RealmManager.deleteAllConversations(realm)
                else
                    RealmManager.deleteAllMails(realm)
                PreferencesManager.mailListVisualizationType = Enums.MailListVisualizationTypes.values()[index]
                // Rebuilds the list so its rows reflect the new view type.
                setupView()
            }
            negativeButton(text = this@SettingsListFragment.getString(R.string.no)) {
            }
        }
    }

    private fun networkModifyPref(dict: HashMap<String, String>, action: SettingsAction, doneCompletion: () -> Unit) {
        // OkHttp invokes these callbacks on a background thread, so any UI work is posted through
        // runOnUiThread.
        NetworkManager.modifyPrefs(dict, object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    // The snackbar is skipped if the fragment's view was destroyed before the
                    // request failed; activity being null skips it entirely as well.
                    val rootView = view ?: return@runOnUiThread
                    Snackbar.make(rootView.findViewById(R.id.settings_main_container), getString(R.string.generic_error), Snackbar.LENGTH_LONG).show()
                }
            }

            // Runs for any HTTP response, whatever its status code; only an IOException reaches
            // onFailure.
            override fun onResponse(call: Call, response: Response) {
                // Stores the preference on the background thread before the row refresh is posted,
                // so the refreshed row reads the new value.
                doneCompletion()
                // Nothing is refreshed if the fragment is no longer attached to an activity.
                activity?.runOnUiThread { adapter.notifyItemChanged(viewModel.category.actions.indexOf(action)) }
            }
        })
    }
}
