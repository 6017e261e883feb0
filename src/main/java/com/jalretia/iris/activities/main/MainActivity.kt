/*
 * Hosts the app's main screen: a bottom navigation bar picks one of four module pages (mail,
 * contacts, calendar, search) in a ViewPager2, and a start drawer lists the mailboxes, the folders
 * and the tags for the module on screen. The current module is never stored; it is read from the
 * pager's current page each time, so every drawer, toolbar and selection step has to run after the
 * page changes. selectedMailID and selectedContactID hold the active folder id or tag name per
 * module and are checked against Realm data whenever the drawer is rebuilt. The drawer is rebuilt
 * on resume, on mailbox change and on sync callbacks, which hop to the UI thread and reopen the
 * shared realm if it was closed.
 */
package com.jalretia.iris.activities.main

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.CalendarTrashActivity
import com.jalretia.iris.activities.main.adapters.FoldersDrawerAdapter
import com.jalretia.iris.activities.main.adapters.GroupCalendarSectionAdapter
import com.jalretia.iris.activities.main.adapters.MailboxDrawerAdapter
import com.jalretia.iris.activities.main.adapters.TagDrawerAdapter
import com.jalretia.iris.activities.main.adapters.TitleDrawerAdapter
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionsBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailOutOfOfficeUseCase
import com.jalretia.iris.fragments.calendar.CalendarViewModel
import com.jalretia.iris.fragments.contactlist.ContactListViewModel
import com.jalretia.iris.fragments.maillist.MailListViewModel
import com.jalretia.iris.fragments.navigation.ModulePagerAdapter
import com.jalretia.iris.fragments.placeholder.DetailPlaceholderViewModel
import com.jalretia.iris.fragments.search.SearchViewModel
import com.jalretia.iris.interfaces.MainActivityInterface
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.AddressBookManager
import com.jalretia.iris.managers.persistence.NativeCalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MaterialDialogUtils
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ZxAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.joda.time.DateTime

/**
 * Activity that also receives MainActivityInterface events (folder, tag, sync and mailbox
 * callbacks) and handles bottom navigation item selection itself.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    MainActivityInterface,
    BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Both configurations list the same four top-level destinations; they differ only in whether
     * the drawer is attached as the openable layout.
     */
    lateinit var appBarConfigurationWithDrawer: AppBarConfiguration
    lateinit var appBarConfigurationWithoutDrawer: AppBarConfiguration
    /**
     * Assigned only in onCreate when the user is logged in; as a lateinit it throws if read before
     * that.
     */
    private lateinit var pagerAdapter: ModulePagerAdapter

    /**
     * Activity-scoped view models, so one instance per activity survives configuration changes;
     * the drawer code drives them with folder and tag selections.
     */
    val mailListViewModel: MailListViewModel by viewModels()
    val contactListViewModel: ContactListViewModel by viewModels()
    private val calendarViewModel: CalendarViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()
    private val detailPlaceholderViewModel: DetailPlaceholderViewModel by viewModels()

    /**
     * Holds either a mail folder id or a tag name; setupFoldersAndTags resets it to the mailbox
     * inbox when it matches neither in the loaded data.
     */
    private var selectedMailID: String = Enums.FolderType.INBOX.folderId.toString()
    /**
     * Starts from the persisted last contacts folder; an empty string means the "all contacts" row
     * is selected and is never replaced by the fallback.
     */
    private var selectedContactID: String? = PreferencesManager.lastContactsFolderOpened

    /**
     * Replaced by a new adapter on every setupFoldersAndTags call; updateAdapters notifies
     * whichever instance is current.
     */
    internal var foldersAdapter: FoldersDrawerAdapter? = null
    private var additionalFolderAdapter: GroupCalendarSectionAdapter? = null
    private var tagsAdapter: TagDrawerAdapter? = null

    /**
     * Invoked with UseCase.None() and used as a Boolean gate for the out-of-office alert.
     */
    @Inject
    lateinit var capabilityMailOutOfOfficeUseCase: CapabilityMailOutOfOfficeUseCase

    /**
     * Invoked with UseCase.None() to decide whether the add-shares drawer button is shown.
     */
    @Inject
    lateinit var capabilitySharedFoldersUseCase: CapabilitySharedFoldersUseCase

    /**
     * Kept in a field so the same instance stays referenced while registered and can be
     * unregistered in onDestroy; it reacts only to the two listed keys.
     */
    private val preferencesListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "zimbraFeatureContactsEnabled", "calendar_visualization_type" -> {
                    // Triggers onPrepareOptionsMenu, which removes bottom navigation tabs for
                    // disabled features.
                    invalidateOptionsMenu()
                }
            }
        }

    /**
     * All UI setup is skipped when no user is logged in; the layout, the pager adapter and the app
     * bar configurations then stay unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ZxAuthProvider.appIsLoggedIn()) {
            setContentView(R.layout.activity_main)

            // Makes the toolbar the support action bar so setupToolbarTitle can write the title
            // through supportActionBar.
            setSupportActionBar(findViewById(R.id.toolbar))

            val navView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // Routes tab taps to onNavigationItemSelected, the only place the pager page changes.
            navView.setOnNavigationItemSelectedListener(this)

            pagerAdapter = ModulePagerAdapter(this)
            viewPager_main.adapter = pagerAdapter
            // Swiping is disabled so the page, and therefore currentModuleType, changes only
            // through the bottom navigation.
            viewPager_main.isUserInputEnabled = false

            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            appBarConfigurationWithDrawer = AppBarConfiguration.Builder(
                R.id.nav_mail_list,
                R.id.nav_contact_list,
                R.id.nav_calendar,
                R.id.fragment_search
            ).setOpenableLayout(drawer_layout).build()

            // While the drawer slides it is moved to the top of the DrawerLayout's children and a
            // relayout is requested so it draws above the other content.
            val listener = object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    drawer_layout.bringChildToFront(drawerView)
                    drawer_layout.requestLayout()
                }

                override fun onDrawerOpened(drawerView: View) {}

                override fun onDrawerClosed(drawerView: View) {}

                override fun onDrawerStateChanged(newState: Int) {}
            }
            // Registered only on the logged-in path; onDestroy unregisters it.
            PreferencesManager.sharedPreferences.registerOnSharedPreferenceChangeListener(
                preferencesListener
            )
            drawer_layout.addDrawerListener(listener)

            // Same top level destinations, without the drawer.
            appBarConfigurationWithoutDrawer = AppBarConfiguration.Builder(
                R.id.nav_mail_list,
                R.id.nav_contact_list,
                R.id.nav_calendar,
                R.id.fragment_search
            ).setOpenableLayout(null).build()

            // The create-folder bottom sheet reports here; a bundle without a String NEW_FOLDER_ID
            // is ignored, otherwise the drawer is rebuilt to show the new folder. Tied to this
            // activity's lifecycle.
            supportFragmentManager.setFragmentResultListener(
                "CREATE_FOLDER_RESULT_KEY",
                this
            ) { _, bundle ->
                bundle.getSerializable("NEW_FOLDER_ID") as? String
                    ?: return@setFragmentResultListener
                setupFoldersAndTags()
            }

            // Startup order: toolbar title, one-time battery prompt, notification permission, then
            // Realm cleanup of shared items, address book setup and native calendar permission
            // check.
            setupToolbarTitle()
            requestBatteryOptimization()
            requestNotificationPermission()

            removeSharedItems()
            AddressBookManager.setup(this)
            NativeCalendarManager.checkPermissions(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Runs the interface's default handling first, then closes the drawer except in the calendar
     * module, where it stays open so several calendars can be toggled.
     */
    override fun folderClicked(folderId: String?) {
        super.folderClicked(folderId)
        if (currentModuleType != ModulePagerAdapter.IrisModuleType.CALENDAR) {
            drawer_layout.closeDrawer(GravityCompat.START)
        }
        onFolderClicked(folderId)
    }

    override fun folderLongClicked(folder: Folder) {
        super.folderLongClicked(folder)
    }

    override fun tagClicked(tagId: String) {
        super.tagClicked(tagId)
    }

    /**
     * Shown at most once per install: the flag is saved before the check, so a declined or
     * already-exempt app is never asked again.
     */
    private fun requestBatteryOptimization() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PreferencesManager.alreadyShowBatteryOptimizationDialog.not()) {
                PreferencesManager.alreadyShowBatteryOptimizationDialog = true
                val intent = Intent()
                val packageName = packageName
                val pm = getSystemService(POWER_SERVICE) as PowerManager
                pm.isIgnoringBatteryOptimizations(packageName)
                if (pm.isIgnoringBatteryOptimizations(packageName).not()) {
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The package: URI points the system prompt at this app.
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
     * request.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request the permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }
    }

    /**
     * Asks the user to allow exact alarms when calendar appointment
     * notifications are enabled and the system does not permit them yet.
     */
    private fun requestExactAlarmNotificationPermission() {
        // Called on every onResume, so the dialog returns on each resume until the exact-alarm
        // permission is granted.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The SDK check comes before canScheduleExactAlarms, which exists only from API 31, and
        // the && short-circuit keeps older versions from calling it.
        if (PreferencesManager.calendarFeatureEnabled && PreferencesManager.isAppointmentNotificationEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
        ) {
            val context = this
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.ic_eva_alert_circle_fill)?.apply {
                    // Bounds are set in pixels (24 x 24) before the icon is handed to the dialog.
                    setBounds(0, 0, 24, 24)
                    DrawableCompat.wrap(this).setTint(ContextCompat.getColor(context, R.color.colorPrimary))
                }
            MaterialDialog(this).show {
                drawable?.let { icon(drawable = it) }
                title(text = getString(R.string.attention))
                message(text = getString(R.string.exact_notification_alert_msg))
                positiveButton(R.string.allow) {
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        // Builds a package URI so the system settings screen opens for this app.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Shows the out-of-office reminder when the capability exists, an auto-reply is enabled and
     * the user has not opted out.
     */
    private fun outOfficeAlert() {
        if (capabilityMailOutOfOfficeUseCase(UseCase.None()) && PreferencesManager.outOfficeReplyEnable && PreferencesManager.outOfficeShowAlert) {
            // Seconds since the epoch, so the stored start and end timestamps are compared as
            // seconds.
            val now = DateTime.now().millis / 1000
            // && binds tighter than ||: the alert shows when no range is set (both 0) or now is
            // strictly inside the range; with start 1000 and end 2000, now 1500 shows it and now
            // 2000 does not.
            if ((
                PreferencesManager.outOfficeStartDateTS == 0L &&
                    PreferencesManager.outOfficeEndDateTS == 0L
                ) ||
                now > PreferencesManager.outOfficeStartDateTS &&
                now < PreferencesManager.outOfficeEndDateTS
            ) {
                MaterialDialog(this).show {
                    title(text = getString(R.string.out_office_alert_title))
                    message(text = getString(R.string.out_office_alert_msg))
                    // The box starts checked, so pressing OK with no change stops future alerts.
                    checkBoxPrompt(
                        text = getString(R.string.dont_remind_again),
                        isCheckedDefault = true,
                        onToggle = { }
                    )
                    // Saves the inverse of the checkbox: checked stores false and hides later
                    // alerts; closing the dialog another way leaves the preference unchanged.
                    positiveButton(android.R.string.ok) { dialog ->
                        PreferencesManager.outOfficeShowAlert = !dialog.isCheckPromptChecked()
                    }
                }
            }
        }
    }

    /**
     * When any draft has an error status, offers to open Drafts; the button loads the Drafts
     * folder id into the mail list view model but does not change selectedMailID or the visible
     * tab.
     */
    private fun notSendEmailAlert() {
        if (RealmManager.getMailDraftsWhitErrorStatus(realm).isNotEmpty()) {
            MaterialDialog(this).show {
                title(text = getString(R.string.attention))
                message(text = getString(R.string.desynchronized_mail_alert_msg))
                positiveButton(R.string.action_open) {
                    mailListViewModel.setupWithFolder(Enums.FolderType.DRAFTS.folderId, realm)
                }
                negativeButton(android.R.string.cancel) { dialog -> dialog.dismiss() }
            }
        }
    }

    /**
     * Deletes shared contacts, conversations and mails from Realm each time the logged-in activity
     * is created.
     */
    private fun removeSharedItems() {
        RealmManager.deleteSharedContacts(realm)
        RealmManager.deleteSharedConversations(realm)
        RealmManager.deleteSharedMails(realm)
    }

    /**
     * Rebuilds the drawer on every resume while logged in so folder and mailbox changes made
     * elsewhere show up; the exact-alarm check runs either way, and super.onResume is called last.
     */
    override fun onResume() {
        if (ZxAuthProvider.appIsLoggedIn()) {
            setupDrawer()
        }
        requestExactAlarmNotificationPermission()
        super.onResume()
    }

    /**
     * Rebuilds the whole drawer: padding, lock mode, header, mailboxes, then folders and tags.
     */
    private fun setupDrawer() {
        // Both drawers get the status bar height as top padding by hand.
        val statusBarHeight = getStatusBarHeight()
        left_drawer_layout.setPadding(0, statusBarHeight, 0, 0)
        right_drawer_layout.setPadding(0, statusBarHeight, 0, 0)
        // These listeners replace the views' own inset handling and return the insets unchanged,
        // so the manual padding above is not overridden.
        ViewCompat.setOnApplyWindowInsetsListener(right_drawer_layout) { _, insets -> insets }
        ViewCompat.setOnApplyWindowInsetsListener(left_drawer_layout) { _, insets -> insets }

        // The drawer is locked closed in the search module and usable in every other module.
        if (currentModuleType != ModulePagerAdapter.IrisModuleType.SEARCH) {
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        setupDrawerHeader()
        setupMailboxes()
        setupFoldersAndTags()
    }

    /**
     * Fills the drawer header and its three buttons from the current mailbox and module.
     */
    private fun setupDrawerHeader() {
        val isCurrentMailboxEmailEqualDefault =
            PreferencesManager.currentMailboxEmail == PreferencesManager.email

        // The full name is shown only for the user's own mailbox and when it is neither empty nor
        // the literal text "null"; otherwise a fixed string resource is shown.
        if (isCurrentMailboxEmailEqualDefault &&
            PreferencesManager.fullName.isNotEmpty() &&
            PreferencesManager.fullName != "null"
        ) {
            drawer_user_name.text = PreferencesManager.fullName
        } else {
            drawer_user_name.text = getString(R.string.email)
        }
        drawer_email.text = PreferencesManager.currentMailboxEmail

        drawer_settings_button.setOnClickListener {
            startActivity(
                Intent(
                    this@MainActivity,
                    SettingsActivity::class.java
                )
            )
        }

        // New folder button: in contacts only with the new address book feature
        drawer_new_folder_button.visibility =
            if (currentModuleType != ModulePagerAdapter.IrisModuleType.CONTACTS ||
                (
                    currentModuleType == ModulePagerAdapter.IrisModuleType.CONTACTS &&
                        PreferencesManager.newAddressBookFeatureEnabled
                    )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        drawer_new_folder_button.setOnClickListener {
            // Modules with no folder view type ignore the tap; otherwise the create sheet opens in
            // CREATE mode and reports back through the CREATE_FOLDER_RESULT_KEY listener set in
            // onCreate.
            val folderViewType = currentModuleType.folderViewType ?: return@setOnClickListener
            val createEditFolder = CreateEditFolderBottomSheetFragment()
            val args = Bundle()
            args.putSerializable(
                "folderViewType",
                folderViewType
            )
            args.putSerializable(
                "createEditActionType",
                CreateEditFolderViewModel.CreateEditFolderActions.CREATE
            )
            createEditFolder.arguments = args
            createEditFolder.show(supportFragmentManager, createEditFolder.tag)
        }

        // Add shares button
        drawer_add_shares_button.visibility =
            if (capabilitySharedFoldersUseCase(UseCase.None()) &&
                PreferencesManager.currentMailboxEmail == PreferencesManager.email
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        drawer_add_shares_button.setOnClickListener {
            val folderViewType = currentModuleType.folderViewType ?: return@setOnClickListener
            MaterialDialogUtils.showDialogSharesList(this, folderViewType, realm)
        }
    }

    /**
     * Fills the mailbox list at the top of the drawer; it runs on each resume and mailbox change.
     */
    private fun setupMailboxes() {
        val mailbox = RealmManager.getZimbraMailboxes(realm)

        val manager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(
            left_drawer_mailbox_recycler.context,
            manager.orientation
        )
        // If the divider drawable cannot be loaded the method returns here and the mailbox list is
        // left as it was.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(this, R.drawable.divider_mailbox_drawer)
                ?: return
        )
        // Guards against stacking a new divider on each rebuild, since the recycler view is
        // reused.
        if (left_drawer_mailbox_recycler.itemDecorationCount == 0) {
            left_drawer_mailbox_recycler.addItemDecoration(dividerItemDecoration)
        }
        left_drawer_mailbox_recycler.layoutManager = LinearLayoutManager(this)
        // On a mailbox tap a sync is started, and the UI is switched to the new mailbox right away
        // without waiting for the sync.
        left_drawer_mailbox_recycler.adapter = MailboxDrawerAdapter(mailbox, this) {
            NetworkManager.syncRequest(object : Callback {
                // A failed sync is ignored; the drawer keeps what Realm already has.
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) {
                    // OkHttp calls back on a background thread, so the drawer rebuild is posted to
                    // the UI thread once the sync answers.
                    runOnUiThread { setupFoldersAndTags() }
                }
            })
            manageMailboxChanged()
            setupToolbarTitle()
        }
    }

    /**
     * Moves every module to the current mailbox: the inbox id goes through onFolderClicked for the
     * module on screen without closing the drawer, contacts reset, calendar and search are told
     * the new mailbox, then the drawer parts are rebuilt. Does nothing when Realm has no current
     * mailbox.
     */
    private fun manageMailboxChanged() {
        val zimbraMailbox = RealmManager.getCurrentZimbraMailbox(realm) ?: return
        onFolderClicked(zimbraMailbox.getFolderId(Enums.FolderType.INBOX), false)
        contactListViewModel.resetValues()
        calendarViewModel.currentMailboxEmail.value = zimbraMailbox.email
        searchViewModel.onCurrentMailboxChange()
        setupMailboxes()
        setupDrawerHeader()
        setupFoldersAndTags()
    }

    /**
     * Rebuilds the drawer list for the current module, and first checks that the stored selection
     * still exists. Returns early when the module has no folder view type or there is no current
     * mailbox.
     */
    internal fun setupFoldersAndTags() {
        val folderViewType = currentModuleType.folderViewType ?: return
        val zimbraMailbox = RealmManager.getCurrentZimbraMailbox(realm) ?: return

        // The fixed "My contacts" row is shown only in the contact view; tapping it passes null,
        // which means all contacts.
        all_contacts_view.visibility = if (folderViewType == Enums.FolderViewTypes.CONTACT) {
            View.VISIBLE
        } else {
            View.GONE
        }
        item_imageview.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_eva_people_outline
            )
        )
        item_text.setText(R.string.my_contacts)
        item_count_text.visibility = View.GONE
        arrow_imageview.visibility = View.GONE

        all_contacts_view.setOnClickListener { onFolderClicked(null) }
        manageAllContactsSelectionStatus()
        // The drawer list is merged from, in order: the folder tree, group calendars (calendar
        // module only), a tags title, and the tags.
        val merge = ConcatAdapter()
        val folders = RealmManager.getAllFoldersTree(
            folderViewType,
            false,
            realm,
            onlyExpanded = true
        )
        // Tags are sorted by name in Realm.
        val tags = RealmManager.getAllTags(realm).sort("name")

        when (folderViewType) {
            Enums.FolderViewTypes.MESSAGE -> {
                // A selection that matches neither a loaded folder id nor a tag name is replaced
                // by the mailbox inbox, or the generic inbox id if the mailbox has none, and the
                // mail list is reloaded.
                if (folders.filter { f -> f.id == selectedMailID }.isEmpty()) {
                    if (tags.filter { fil -> fil.name == selectedMailID }.isEmpty()) {
                        var folderId = zimbraMailbox.getFolderId(Enums.FolderType.INBOX)
                        folderId = folderId ?: Enums.FolderType.INBOX.folderId.toString()
                        selectedMailID = folderId

                        mailListViewModel.setupWithFolder(selectedMailID, realm)
                    }
                }
            }
            Enums.FolderViewTypes.CONTACT -> {
                // Same fallback for contacts, except that the empty "all contacts" selection is
                // kept; the new folder is also persisted as the last opened one.
                if (selectedContactID != "" && folders.filter { f -> f.id == selectedContactID }.isEmpty()) {
                    if (tags.filter { fil -> fil.name == selectedContactID }.isEmpty()) {
                        var folderId =
                            zimbraMailbox.getFolderId(Enums.FolderType.CONTACTS)
                        folderId = folderId ?: Enums.FolderType.CONTACTS.folderId.toString()
                        selectedContactID = folderId
                        PreferencesManager.lastContactsFolderOpened = folderId

                        contactListViewModel.setupWithFolder(selectedContactID)
                    }
                }
            }
            else -> {}
        }

        val adapter = FoldersDrawerAdapter(
            this,
            folders,
            folderViewType,
            realm,
            { folder -> onFolderClicked(folder.id) },
            { folder -> if (folder.isValid) {
                val type = Enums.FolderViewTypes.getEnumFromValue(folder.viewType)
                val actionBottomFragment = FolderActionsBottomSheetFragment()
                val args = Bundle()
                args.putSerializable("folderId", folder.id)
                args.putSerializable(
                    "folderViewType",
                    type
                )
                actionBottomFragment.arguments = args
                actionBottomFragment.show(supportFragmentManager, actionBottomFragment.tag)
            }}
        )
        foldersAdapter = adapter
        merge.addAdapter(adapter)

        // The group calendar section is added only in the calendar module and only when native
        // calendar permission is granted.
        if (currentModuleType == ModulePagerAdapter.IrisModuleType.CALENDAR &&
            NativeCalendarManager.hasPermission(this)
        ) {
            val groupCalendar = RealmManager.getVisibleGroupCalendars(realm)
            merge.addAdapter(GroupCalendarSectionAdapter(this, groupCalendar, realm))
        }

        // A tag tap stores the tag name as the module's selection and loads it; calendar and
        // search ignore it. The highlights are then refreshed and the drawer closed.
        tagsAdapter = TagDrawerAdapter(this, tags, folderViewType) { tag ->
            when (currentModuleType) {
                ModulePagerAdapter.IrisModuleType.MAIL -> {
                    selectedMailID = tag.name
                    mailListViewModel.setupWithTag(tag.name)
                }
                ModulePagerAdapter.IrisModuleType.CONTACTS -> {
                    selectedContactID = tag.name
                    contactListViewModel.setupWithTag(tag.name)
                }
                ModulePagerAdapter.IrisModuleType.CALENDAR -> {}
                ModulePagerAdapter.IrisModuleType.SEARCH -> {}
            }
            updateAdapters()
            drawer_layout.closeDrawer(GravityCompat.START)
        }

        // The tags title and the tag list are added only when at least one tag exists.
        if (tags.isNotEmpty()) {
            merge.addAdapter(TitleDrawerAdapter(this, getString(R.string.tags)))
            merge.addAdapter(tagsAdapter!!)
        }

        drawer_recycler.layoutManager = LinearLayoutManager(this)
        drawer_recycler.adapter = merge
    }

    /**
     * Applies a folder selection to the module on screen; closeDrawer is false when the caller,
     * such as a mailbox switch, keeps the drawer open.
     */
    internal fun onFolderClicked(folderId: String?, closeDrawer: Boolean = true) {
        if (closeDrawer && currentModuleType != ModulePagerAdapter.IrisModuleType.CALENDAR) {
            drawer_layout.closeDrawer(GravityCompat.START)
        }
        when (currentModuleType) {
            ModulePagerAdapter.IrisModuleType.MAIL -> {
                selectedMailID = folderId.toString()
                mailListViewModel.setupWithFolder(folderId, realm)
            }
            ModulePagerAdapter.IrisModuleType.CONTACTS -> {
                // Null means "all contacts" and is stored as an empty string, both in memory and
                // in preferences.
                selectedContactID = folderId ?: ""
                PreferencesManager.lastContactsFolderOpened = folderId ?: ""

                contactListViewModel.setupWithFolder(folderId)
            }
            ModulePagerAdapter.IrisModuleType.CALENDAR -> {
                // In the calendar module a tap toggles that calendar's checked state instead of
                // selecting it, except the mailbox trash, which opens a separate activity.
                if (!folderId.isNullOrEmpty()) {
                    val currentFolder = RealmManager.getFolder(folderId, realm)
                    val zimbraMailbox = RealmManager.getCurrentZimbraMailbox(realm) ?: return
                    if (folderId == zimbraMailbox.getFolderId(Enums.FolderType.TRASH)) {
                        val i = Intent(this, CalendarTrashActivity::class.java)
                        i.putExtra(
                            "selected_folder_id",
                            folderId
                        )
                        startActivity(i)
                        this.overridePendingTransition(R.anim.enter, R.anim.exit)
                        drawer_layout.closeDrawer(GravityCompat.START)
                        // Returns early so the checked state of the trash is never toggled.
                        return
                    }
                    // An unknown folder counts as checked, so it is stored as unchecked; a checked
                    // calendar becomes unchecked and the reverse.
                    val isChecked = currentFolder?.isChecked ?: true
                    RealmManager.updateCalendarFolderCheckedStatus(folderId, !isChecked)
                }
            }
            ModulePagerAdapter.IrisModuleType.SEARCH -> {}
        }
        // Calendar redraws are left out here; other modules refresh the drawer highlights.
        if (currentModuleType != ModulePagerAdapter.IrisModuleType.CALENDAR) {
            updateAdapters()
        }
    }

    /**
     * The "My contacts" row uses the primary color when the contact list has no folder id (null or
     * empty), which means all contacts, and normal colors otherwise.
     */
    private fun manageAllContactsSelectionStatus() {
        if (contactListViewModel.folderID.value.isNullOrEmpty()) {
            item_text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            item_imageview.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
        } else {
            item_text.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.title_list_item_color
                )
            )
            item_imageview.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.icon_list_color
                )
            )
        }
    }

    /**
     * Sets the toolbar title from the active folder or tag of the mail or contact module; other
     * modules leave it unchanged.
     */
    private fun setupToolbarTitle() {
        when (currentModuleType) {
            ModulePagerAdapter.IrisModuleType.MAIL -> {
                // The folder name wins over a tag name; when both are null the title keeps its
                // previous value.
                if (mailListViewModel.folderID.value != null) {
                    val folder = RealmManager.getFolder(
                        mailListViewModel.folderID.value!!,
                        realm
                    )

                    supportActionBar?.title = folder?.getDisplayName()
                } else if (mailListViewModel.tagName.value != null) {
                    supportActionBar?.title = mailListViewModel.tagName.value
                }
            }
            ModulePagerAdapter.IrisModuleType.CONTACTS -> {
                if (!contactListViewModel.folderID.value.isNullOrEmpty()) {
                    val folderId =
                        contactListViewModel.folderID.value ?: Enums.FolderType.CONTACTS.folderId.toString()
                    val folder = RealmManager.getFolder(folderId, realm)
                    // Falls back to the "My contacts" string when the folder is not in Realm.
                    supportActionBar?.title = folder?.getDisplayName() ?: getString(R.string.my_contacts)
                } else if (!contactListViewModel.tagName.value.isNullOrEmpty()) {
                    supportActionBar?.title = contactListViewModel.tagName.value
                } else {
                    supportActionBar?.title = getString(R.string.my_contacts)
                }
            }
            else -> { }
        }
    }

    /**
     * Tells the detail placeholder which item type the chosen tab shows: conversation or message
     * for mail, as chosen by Utils.haveToShowConversation, contact, appointment, or null for
     * search and no tab.
     */
    private fun setDetailsPlaceholder(itemId: Int? = null) {
        detailPlaceholderViewModel.itemType.value = when (itemId) {
            R.id.menu_nav_mail_tab -> if (Utils.haveToShowConversation()) {
                Enums.ItemType.CONVERSATION
            } else {
                Enums.ItemType.MESSAGE
            }
            R.id.menu_nav_contact_tab -> Enums.ItemType.CONTACT
            R.id.menu_nav_calendar_tab -> Enums.ItemType.APPOINTMENT
            else -> null
        }
    }

    /**
     * Method that calculates the size of the status bar and return it.
     *
     * @return one {@code int} that represent the size of the status bar.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the framework's dimension by name; an identifier of 0 means not found, and the
        // method then returns 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Opens the start drawer when closed and closes it when open.
     */
    fun toggleDrawer() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            drawer_layout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * The toolbar is shown only for the mail and contact tabs; calendar, search and null hide it.
     */
    private fun checkToolbarVisibility(itemId: Int?) {
        toolbar.visibility =
            if (itemId == R.id.menu_nav_mail_tab || itemId == R.id.menu_nav_contact_tab) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Uses the pager page index as the enum ordinal, so the order of the enum's values must match
     * the indices set in onNavigationItemSelected: page 2 gives values()[2].
     */
    val currentModuleType: ModulePagerAdapter.IrisModuleType
        get() = ModulePagerAdapter.IrisModuleType.values()[viewPager_main.currentItem]

    /**
     * Nav controller of the nav host that belongs to the module on screen.
     */
    val currentNavController: NavController
        get() = findNavController(currentModuleType.navHostId)

    /**
     * Refreshes selection highlights after a folder or tag choice; every adapter is fully rebound.
     */
    private fun updateAdapters() {
        manageAllContactsSelectionStatus()
        additionalFolderAdapter?.notifyDataSetChanged()
        foldersAdapter?.notifyDataSetChanged()
        tagsAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears the toolbar menu and removes bottom navigation tabs for disabled features; a removed
     * tab is not added back by this method.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        if (!PreferencesManager.mailFeatureEnabled) {
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.removeItem(
                R.id.menu_nav_mail_tab
            )
        }
        if (!PreferencesManager.contactFeatureEnabled) {
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.removeItem(
                R.id.menu_nav_contact_tab
            )
        }
        if (!PreferencesManager.calendarFeatureEnabled) {
            findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.removeItem(
                R.id.menu_nav_calendar_tab
            )
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // Back pops the current module's own stack and closes the activity when there is nothing
        // left to pop; super.onBackPressed is not called.
        if (!currentNavController.popBackStack()) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes to the current module's nav controller with the drawer as the
        // openable layout.
        return currentNavController.navigateUp(drawer_layout)
    }

    override fun onDestroy() {
        super.onDestroy()
        PreferencesManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(
            preferencesListener
        )
    }

    /**
     * Order matters: the pager page is set first because every call after it reads
     * currentModuleType from the pager.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        checkToolbarVisibility(menuItem.itemId)

        when (menuItem.itemId) {
            // Pages switch without animation; the indices are the enum ordinals read by
            // currentModuleType.
            R.id.menu_nav_mail_tab -> viewPager_main.setCurrentItem(0, false)
            R.id.menu_nav_contact_tab -> viewPager_main.setCurrentItem(1, false)
            R.id.menu_nav_calendar_tab -> viewPager_main.setCurrentItem(2, false)
            R.id.menu_nav_search_tab -> viewPager_main.setCurrentItem(3, false)
        }

        invalidateOptionsMenu()
        setupFoldersAndTags()
        setDetailsPlaceholder(menuItem.itemId)

        setupToolbarTitle()
        setupDrawerHeader()
        // Returning true marks the tapped item as selected.
        return true
    }

    /**
     * Posted to the UI thread; the realm is reopened if closed before the drawer and title are
     * rebuilt and the two alerts are checked.
     */
    override fun onFirstSyncDone() {
        super.onFirstSyncDone()
        runOnUiThread {
            if (realm.isClosed) realm = RealmManager.getRealmInstance()
            setupDrawer()
            setupToolbarTitle()
            outOfficeAlert()
            notSendEmailAlert()
        }
    }

    /**
     * Posted to the UI thread with the realm reopened if needed, then the whole mailbox switch
     * runs.
     */
    override fun onMailboxChanged() {
        super.onMailboxChanged()
        runOnUiThread {
            if (realm.isClosed) realm = RealmManager.getRealmInstance()
            manageMailboxChanged()
        }
    }

    /**
     * A new mountpoint changes the folder tree, so only the drawer list is rebuilt.
     */
    override fun onCreateMountpointReceived() {
        super.onCreateMountpointReceived()
        runOnUiThread {
            if (realm.isClosed) realm = RealmManager.getRealmInstance()
            setupFoldersAndTags()
        }
    }

    /**
     * Same as the mountpoint callback: reopen the realm if needed, then rebuild folders and tags.
     */
    override fun onGetFolderReceived() {
        super.onGetFolderReceived()
        runOnUiThread {
            if (realm.isClosed) realm = RealmManager.getRealmInstance()
            setupFoldersAndTags()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // Clears the current task so this activity becomes the only one in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
