/*
 * Hosts the calendar screen: a calendar view that switches between one-row week mode and six-row
 * month mode, plus either an appointment list or a timeline for the selected day. Data comes from
 * activity-scoped view models, so selection and loaded months are shared with the timeline and
 * inbox screens. The month scroll listener tracks the current month, sets the toolbar titles,
 * grows the loaded month range near its edges and schedules shared-calendar fetches. Realm
 * listeners and base-fragment callbacks feed changes back through the view model, and UI work is
 * posted to the main thread.
 */
package com.jalretia.iris.fragments.calendar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.yearMonth
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.calendar.CalendarAppointmentInbox.CalendarAppointmentInboxViewModel
import com.jalretia.iris.fragments.calendar.CalendarTimeline.CalendarTimelineViewModel
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.NativeCalendar
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.Utils

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import timber.log.Timber

class CalendarFragment : IrisBaseFragment() {

    /**
     * Each type's identifier is used as an index into values() as the dialog's initial selection,
     * so it must equal the constant's ordinal.
     */
    enum class VisualizationTypes(val identifier: Int, val preferencesValue: String, val listVisualization: Boolean, val weekVisualization: Boolean) {
        WEEK_LIST(0, "week_list", true, true),
        WEEK_TIMELINE(1, "week_timeline", false, true),
        MONTH_LIST(2, "month_list", true, false),
        ;

        val localizedString: String
            get() {
                val irisContext = IrisApplication.irisContext
                // Builds the label from two parts, e.g. WEEK_TIMELINE combines the week and
                // timeline strings.
                return String.format(irisContext.getString(R.string.calendar_visualization_type_x_plus_y), irisContext.getString(if (weekVisualization) R.string.visualization_week else R.string.visualization_month), irisContext.getString(if (listVisualization) R.string.visualization_list else R.string.visualization_timeline))
            }

    }

    /**
     * All four view models are scoped to the activity, so selection and loaded data outlive this
     * fragment's view and are shared with the other calendar screens.
     */
    internal val viewModel by activityViewModels<CalendarViewModel>()
    private val timelineViewModel by activityViewModels<CalendarTimelineViewModel>()
    private val appointmentInboxViewModel by activityViewModels<CalendarAppointmentInboxViewModel>()
    private val sharedViewModel by activityViewModels<ShareCalendarInfo>()
    /**
     * Main-looper handler used only to debounce shared-calendar fetches; clearing it drops any
     * pending fetch.
     */
    private val shareCalendarHandler = Handler(Looper.getMainLooper())

    /**
     * Refreshed in onResume, so that the day binder still highlights the correct day after the
     * date changes while the app is in the background.
     */
    private var today = LocalDate.now()

    companion object {
        private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservable()
    }

    private fun setupObservable() {
        // The appointment is placed in the shared view model before navigating, so the destination
        // can read it from there.
        viewModel.openAppointment.observe(viewLifecycleOwner, EventObserver { appointment: Appointment ->
            sharedViewModel.setAppointment(appointment)
            findNavController().navigate(CalendarFragmentDirections.actionNavCalendarToAppointmentNavigation())
        })
        viewModel.openNativeAppointment.observe(viewLifecycleOwner, EventObserver { id: Long ->
            Intent(Intent.ACTION_VIEW).let {
                // Builds the standard calendar-provider event URI for the id, so the system
                // calendar app shows that event.
                it.data = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
                activity?.startActivity(it)
            }
        })
    }

    private fun setupView() {
        // Reloads the calendar data for the mailbox each time this value is delivered to the
        // observer.
        viewModel.currentMailboxEmail.observe(viewLifecycleOwner) { reloadCalendarView() }

        // Only the new date is redrawn here; the click handler redraws the previously selected
        // date.
        viewModel.selectedDayDate.observe(viewLifecycleOwner) { newDate: LocalDate ->
            setupSelectedDayAppointments()
            requireView().findViewById<CalendarView>(R.id.calendarView).notifyDateChanged(newDate)
        }

        // The callback can arrive off the main thread, so all UI work is posted to it; view? skips
        // the calendar refresh when the view is already gone.
        viewModel.onAppointmentsChanged = {
            activity?.runOnUiThread {
                appointmentInboxViewModel.setupAppointmentList(viewModel.appointments)
                setupSelectedDayAppointments()
                setupRequestBadge()
                view?.findViewById<CalendarView>(R.id.calendarView)?.notifyCalendarChanged()
            }
        }

        // The visualization switch is hidden when the tablet and master-detail flags are both set.
        requireView().findViewById<ImageView>(R.id.change_visualization_type_button).isVisible =
            !(resources.getBoolean(R.bool.isTablet) && resources.getBoolean(R.bool.isMasterDetail))
        requireView().findViewById<ImageView>(R.id.change_visualization_type_button).setOnClickListener {
            with(MaterialDialog(context ?: IrisApplication.irisContext)) {
                title(R.string.calendar_visualization_type)
                listItemsSingleChoice(
                    items = VisualizationTypes.values().map { it.localizedString },
                    initialSelection = PreferencesManager.calendarVisualizationType.identifier
                ) { _, index, _ -> manageVisualizationType(VisualizationTypes.values()[index]) }
                show()
            }
        }
        requireView().findViewById<ImageView>(R.id.list_appointment_request_image).setOnClickListener {
            openAppointmentInbox()
        }
        requireView().findViewById<ImageView>(R.id.toggle_drawer_button).setOnClickListener {
            (activity as? MainActivity)?.toggleDrawer()
        }
        // The selected day is passed under "SELECTED_DAY_EXTRA", so a new appointment starts on
        // that day.
        requireView().findViewById<FloatingActionButton>(R.id.fab_create_appointment).setOnClickListener {
            findNavController().navigate(
                R.id.action_nav_calendar_to_appointmentEditActivity,
                bundleOf("SELECTED_DAY_EXTRA" to viewModel.selectedDayDate.value)
            )
        }

        // Header first, then the calendar, then the badge; the calendar setup also installs the
        // scroll listener that keeps the toolbar title in sync.
        addWeekDays()
        setupCalendarView()
        setupRequestBadge()
    }

    private fun addWeekDays() {
        // Clearing first matters because onResume calls this again when the first day of the week
        // changes.
        requireView().findViewById<LinearLayout>(R.id.week_days_container).removeAllViews()
        val daysOfWeek = DayOfWeek.values()
        val firstDayOfWeekIndex = daysOfWeek.indexOf(viewModel.firstDayOfWeek)
        // Rotates the enum values so the header starts at the chosen day, e.g. SUNDAY (index 6)
        // gives SUNDAY, MONDAY … SATURDAY.
        val orderedDaysOfWeek = daysOfWeek.slice(firstDayOfWeekIndex until daysOfWeek.size) + daysOfWeek.slice(0 until firstDayOfWeekIndex)
        orderedDaysOfWeek.forEach {
            (layoutInflater.inflate(R.layout.calendar_day_textview, null, false) as TextView).apply {
                text = it.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault())
                // The view is inflated without a parent, so addView assigns default LinearLayout
                // params; they are only adjusted after that, and the cast relies on it.
                requireView().findViewById<LinearLayout>(R.id.week_days_container).addView(this)
                (this.layoutParams as LinearLayout.LayoutParams).apply {
                    // Zero width with weight 1 makes every label an equal column, in line with the
                    // day cells below.
                    width = 0
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                    weight = 1F
                }
            }
        }
    }

    private fun setupRequestBadge() {
        view?.findViewById<RelativeLayout>(R.id.appointment_request_badge)?.also {
            // The badge is shown only when the inbox holds at least one appointment, and its text
            // is that count.
            it.isVisible = appointmentInboxViewModel.appointmentsUUIDs.isNotEmpty()
        }
        view?.findViewById<TextView>(R.id.appointment_request_badge_text)?.also {
            it.text = appointmentInboxViewModel.appointmentsUUIDs.size.toString()
        }
    }

    private fun reloadCalendarView() {
        // The two Realm listeners are handed over here, so changes to checked folders or native
        // calendars trigger updateData later.
        viewModel.setupData(realm, checkedCalendarStateListener, checkedNativeCalendarStateListener)
        setupDownloadImportPlaceholder()
    }

    private fun setupCalendarView() {
        // The month range comes from the view model, which the scroll listener widens as the user
        // reaches either edge.
        requireView().findViewById<CalendarView>(R.id.calendarView).setup(viewModel.getFirstCalendarMonth(), viewModel.getLastCalendarMonth(), viewModel.firstDayOfWeek)
        // Called with the default argument, the stored type equals itself, so this only applies
        // the matching row configuration and sets the container visibility.
        manageVisualizationType()

        if (PreferencesManager.calendarVisualizationType.weekVisualization) {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToDate(
                viewModel.currentCalendarMonth?.weekDays?.first()?.first()?.date ?: LocalDate.now()
            )
        } else {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToMonth(viewModel.currentMonth)
        }

        requireView().findViewById<CalendarView>(R.id.calendarView).dayBinder =
            object : DayBinder<DayViewContainer> {
                override fun create(view: View) = DayViewContainer(view)
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    container.textView.text = day.date.dayOfMonth.toString()
                    // Days of the neighbouring months shown in the grid are drawn at half opacity.
                    container.textView.alpha = if (day.owner == DayOwner.THIS_MONTH) 1f else 0.5f
                    container.appointmentsAvailableIcon.isVisible = viewModel.hasAppointmentsAtDay(day.date)

                    if (day.date == viewModel.selectedDayDate.value) {
                        // Only a selected day owned by this month gets a background; today uses
                        // the current-day drawable with white text.
                        if (day.owner == DayOwner.THIS_MONTH) {
                            if (day.date == today) {
                                container.view.setBackgroundResource(R.drawable.background_calendar_current_day)
                                container.textView.setTextColor(ContextCompat.getColor(context ?: IrisApplication.irisContext, android.R.color.white))
                            } else {
                                container.view.setBackgroundResource(R.drawable.background_calendar_selected_day)
                                container.textView.setTextColor(ContextCompat.getColor(context ?: IrisApplication.irisContext, R.color.title_list_item_color))
                            }
                        } else {
                            // A selected date shown as a neighbouring-month cell gets no
                            // background, so only one cell looks selected.
                            container.view.background = null
                            if (day.date == today) {
                                container.textView.setTextColor(ContextCompat.getColor(context ?: IrisApplication.irisContext, R.color.colorPrimary))
                            } else {
                                container.textView.setTextColor(ContextCompat.getColor(context ?: IrisApplication.irisContext, R.color.title_list_item_color))
                            }
                        }
                    } else {
                        container.view.background = null
                        if (day.date == today) {
                            container.textView.setTextColor(ContextCompat.getColor(context ?: IrisApplication.irisContext, R.color.colorPrimary))
                        } else {
                            container.textView.setTextColor(ContextCompat.getColor(context ?: IrisApplication.irisContext, R.color.title_list_item_color))
                        }
                    }

                    container.view.setOnClickListener {
                        val oldSelectedDay = viewModel.selectedDayDate.value
                        val selectedDate = day.date
                        // Both view models are updated only on a real change, so clicking the
                        // selected day again does not re-trigger the observers.
                        if (oldSelectedDay != day.date) {
                            timelineViewModel.selectedDayDate.value = selectedDate
                            viewModel.selectedDayDate.value = selectedDate
                        }

                        // Clicking a cell of the previous or next month scrolls to that date's
                        // month.
                        when (day.owner) {
                            DayOwner.NEXT_MONTH -> {
                                selectedDate.month.plus(1)
                                requireView().findViewById<CalendarView>(R.id.calendarView).scrollToMonth(selectedDate.yearMonth)
                            }
                            DayOwner.PREVIOUS_MONTH -> {
                                selectedDate.month.minus(1)
                                requireView().findViewById<CalendarView>(R.id.calendarView).scrollToMonth(selectedDate.yearMonth)
                            }
                            else -> {}
                        }
                        if (oldSelectedDay != day.date) {
                            // The old cell is redrawn to remove its highlight; the observer above
                            // redraws the new one.
                            requireView().findViewById<CalendarView>(R.id.calendarView).notifyDateChanged(oldSelectedDay)
                        }
                    }
                }
            }
        setupCalendarScrollListener()
    }

    /**
     * Called with no argument it only reapplies the stored type; with a new type it switches the
     * panels, animates the calendar height and stores the choice.
     */
    fun manageVisualizationType(visualizationType: VisualizationTypes = PreferencesManager.calendarVisualizationType) {
        requireView().findViewById<LinearLayout>(R.id.appointments_list_container).isVisible =
            visualizationType.listVisualization
        requireView().findViewById<LinearLayout>(R.id.timeline_container).isVisible =
            !visualizationType.listVisualization

        // The stored type is still the old one at this point, and every comparison below reads it
        // as the state being left.
        if (PreferencesManager.calendarVisualizationType == visualizationType) {
            setupCalendarMonthConfiguration(visualizationType.weekVisualization)
            return
        }

        if (PreferencesManager.calendarVisualizationType.listVisualization && !visualizationType.listVisualization) {
            // When leaving a list type for the timeline, the selected day's appointments are set
            // up again 100 ms later.
            Handler(Looper.getMainLooper()).postDelayed({
                setupSelectedDayAppointments()
            }, 100L)
        }

        if (visualizationType.weekVisualization != PreferencesManager.calendarVisualizationType.weekVisualization) {
            // True when going from month to week, false when going from week to month.
            val isConversionOnWeek = !PreferencesManager.calendarVisualizationType.weekVisualization && visualizationType.weekVisualization
            // If either visible edge is missing, the method returns before the new type is saved.
            val firstVisibleDate = requireView().findViewById<CalendarView>(R.id.calendarView).findFirstVisibleDay()?.date ?: return // If the firstDay is null, return
            val lastVisibleDate = requireView().findViewById<CalendarView>(R.id.calendarView).findLastVisibleDay()?.date ?: return // If the lastDay is null, return
            val weekCalendarHeight = requireView().findViewById<CalendarView>(R.id.calendarView).daySize.height
            // Month mode shows six rows of day cells, e.g. a 48 px cell animates between 48 and
            // 288 px.
            val monthCalendarHeight = (weekCalendarHeight * 6)
            ValueAnimator.ofInt(
                if (isConversionOnWeek) monthCalendarHeight else weekCalendarHeight,
                if (!isConversionOnWeek) monthCalendarHeight else weekCalendarHeight
            ).apply {
                addUpdateListener {
                    requireView().findViewById<CalendarView>(R.id.calendarView).updateLayoutParams { this.height = it.animatedValue as Int }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        if (!isConversionOnWeek) { // When converging on month the configuration can be changed immediately, when is converging on week the configuration change when the animation finish, see the next onAnimationEnd
                            setupCalendarMonthConfiguration(isConversionOnWeek)
                        }
                    }

                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })

                addListener(object : Animator.AnimatorListener {
                    // Week mode is applied only after the height shrinks. The view then scrolls to
                    // the selected day if it was on screen, else to the first visible date.
                    override fun onAnimationEnd(animator: Animator) {
                        if (isConversionOnWeek) {
                            setupCalendarMonthConfiguration(isConversionOnWeek)
                            // Relies on a selected date being set whenever the switch happens.
                            val currentSelectedDay: LocalDate = viewModel.selectedDayDate.value!!
                            val calendarView = requireView().findViewById<CalendarView>(R.id.calendarView)
                            if (currentSelectedDay in firstVisibleDate..lastVisibleDate) {
                                calendarView.scrollToDate(viewModel.selectedDayDate.value!!)
                            } else {
                                calendarView.scrollToDate(firstVisibleDate)
                            }
                        } else {
                            // If the visible week sits in one month, that month is shown. If it
                            // spans two, e.g. 28 March to 3 April, the next month (April) is
                            // shown, capped at the last loaded month.
                            if (firstVisibleDate.yearMonth == lastVisibleDate.yearMonth) {
                                requireView().findViewById<CalendarView>(R.id.calendarView).scrollToMonth(firstVisibleDate.yearMonth)
                            } else {
                                requireView().findViewById<CalendarView>(R.id.calendarView).scrollToMonth(
                                    minOf(firstVisibleDate.yearMonth.next, viewModel.getLastCalendarMonth())
                                )
                            }
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })

                // 250 ms; the preference below is saved as soon as the animation starts, while the
                // listeners use the captured isConversionOnWeek instead.
                duration = 250L
                start()
            }
        }
        // Saved after start(), so the scroll listener already sees the new type during the
        // animation.
        PreferencesManager.calendarVisualizationType = visualizationType
    }

    fun setupCalendarMonthConfiguration(weekVisualization: Boolean) {
        requireView().findViewById<CalendarView>(R.id.calendarView).apply {
            if (weekVisualization) {
                // Week mode has one row per page and no month boundaries, so paging moves by whole
                // weeks across month ends.
                updateMonthConfiguration(
                    inDateStyle = InDateStyle.FIRST_MONTH,
                    maxRowCount = 1,
                    hasBoundaries = false
                )
            } else {
                // Month mode has six rows with in-dates for every month and month boundaries,
                // matching the six-row height used in the animation.
                updateMonthConfiguration(
                    inDateStyle = InDateStyle.ALL_MONTHS,
                    maxRowCount = 6,
                    hasBoundaries = true
                )
            }
        }
    }

    private fun setupCalendarScrollListener() {
        // Runs on each page change: it updates the current month, the toolbar, the loaded range
        // and the pending shared-calendar fetch.
        requireView().findViewById<CalendarView>(R.id.calendarView).monthScrollListener = { calendarMonth ->
            var needsCalendarUpdate = false
            var needsAppointmentsUpdate = false

            viewModel.currentCalendarMonth = calendarMonth
            val firstDate: LocalDate = calendarMonth.weekDays.first().first().date
            val lastDate: LocalDate = calendarMonth.weekDays.last().last().date

            val firstMonth: YearMonth = firstDate.yearMonth
            val lastMonth: YearMonth = lastDate.yearMonth

            if (PreferencesManager.calendarVisualizationType.weekVisualization) {
                // Picks which month a week page counts as, e.g. a week from 29 January to 4
                // February: 29 > 7 and 4 < 7, so the current month becomes February.
                if (firstMonth != lastMonth && (firstDate.dayOfMonth <= 7 || lastDate.dayOfMonth >= 7)) {
                    viewModel.currentMonth = firstMonth
                } else {
                    viewModel.currentMonth = lastMonth
                }
            } else {
                // In month mode the page's own month is used directly.
                viewModel.currentMonth = calendarMonth.yearMonth
            }
            Timber.e("Year month: ${viewModel.currentMonth}")
            Timber.e("Calendar month: ${viewModel.currentCalendarMonth}")

            if (requireView().findViewById<CalendarView>(R.id.calendarView).maxRowCount == 6) {
                // Six rows means month mode, so the title is that page's month and year.
                requireView().findViewById<TextView>(R.id.calendar_toolbar_year_text).text = calendarMonth.yearMonth.year.toString()
                requireView().findViewById<TextView>(R.id.calendar_toolbar_month_text).text = monthTitleFormatter.format(calendarMonth.yearMonth).capitalize()
            } else {
                if (firstMonth == lastMonth) {
                    requireView().findViewById<TextView>(R.id.calendar_toolbar_year_text).text = firstDate.yearMonth.year.toString()
                    requireView().findViewById<TextView>(R.id.calendar_toolbar_month_text).text = monthTitleFormatter.format(firstDate).capitalize()
                } else {
                    // A week crossing a year end, e.g. 29 December to 4 January, shows both years
                    // separated by " - ", as well as both month names.
                    requireView().findViewById<TextView>(R.id.calendar_toolbar_year_text).text = if (firstDate.year == lastDate.year) {
                        firstDate.yearMonth.year.toString()
                    } else {
                        firstDate.yearMonth.year.toString() + " - " + lastDate.yearMonth.year
                    }
                    requireView().findViewById<TextView>(R.id.calendar_toolbar_month_text).text =
                        monthTitleFormatter.format(firstDate).capitalize() + " - " + monthTitleFormatter.format(lastDate).capitalize()
                }
            }

            if (viewModel.getFirstCalendarMonth() == firstMonth || (viewModel.getFirstCalendarMonth().isAfter(firstMonth))) {
                // Reaching the first loaded month extends the range backwards; the last-month
                // check below extends it forwards.
                viewModel.increaseOlderMonths()
                needsCalendarUpdate = true
            }
            if (viewModel.getLastCalendarMonth() == lastMonth || (viewModel.getLastCalendarMonth().isBefore(lastMonth))) {
                viewModel.increaseNewerMonths()
                needsCalendarUpdate = true
            }
            CalendarManager.downloadingSharedCalendars.any {
                // A fetch is needed when any downloading shared calendar has not yet retrieved the
                // month of this page.
                !it.retrievedMonths.contains(calendarMonth.yearMonth)
            }.let { retrieveSharedAppointments ->
                if (retrieveSharedAppointments) {
                    needsAppointmentsUpdate = true
                }
            }

            if (needsAppointmentsUpdate) {
                // Add a delay of 1 second
                // When the user is scrolling the calendar, this callback is executed. In this way only when the calendar is idle, the query is made.
                shareCalendarHandler.removeCallbacksAndMessages(null)
                // Only the latest page's month is fetched, because the earlier pending request was
                // just removed.
                shareCalendarHandler.postDelayed({ CalendarManager.retrieveSharedAppointments(calendarMonth.yearMonth) }, 1000L)
            }

            if (needsCalendarUpdate) {
                // After the range grows, week mode scrolls back to the page's first date so the
                // view keeps its place.
                requireView().findViewById<CalendarView>(R.id.calendarView).updateMonthRange(viewModel.getFirstCalendarMonth(), viewModel.getLastCalendarMonth())
                if (PreferencesManager.calendarVisualizationType.weekVisualization) {
                    requireView().findViewById<CalendarView>(R.id.calendarView).scrollToDate(firstDate)
                }
                viewModel.updateAppointments()
            }
        }
    }

    private fun setupSelectedDayAppointments() {
        val appointments = viewModel.getSelectedDayAppointments()

        // The same list feeds both the timeline and the recycler list, so both panels stay in sync
        // whichever one is visible.
        timelineViewModel.setupTimelineViews(appointments)

        view?.findViewById<RecyclerView>(R.id.appointments_recycler)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.appointments_recycler)?.adapter = CalendarAppointmentAdapter(
            context ?: return,
            appointments,
            viewModel.selectedDayDate.value,
            realm,
            { appointment -> viewModel.openAppointment(appointment) },
            { appointment -> Utils.openItemActionBottomSheet(this, appointment) }
        )
    }

    private fun setupDownloadImportPlaceholder() {
        // The progress bar stays visible while at least one checked calendar is not yet imported.
        if (viewModel.checkedCalendars.any { !it.isImported }) {
            requireView().findViewById<ProgressBar>(R.id.progressBar_calendar_placeholder)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar_calendar_placeholder)?.visibility = View.GONE
        }
    }

    /**
     * Any change in these Realm results reloads the view model on the UI thread; the change
     * details are ignored.
     */
    private val checkedCalendarStateListener = OrderedRealmCollectionChangeListener { _: RealmResults<Folder>, _ -> activity?.runOnUiThread { viewModel.updateData() } }
    private val checkedNativeCalendarStateListener = OrderedRealmCollectionChangeListener { _: RealmResults<NativeCalendar>, _ -> activity?.runOnUiThread { viewModel.updateData() } }

    private fun openAppointmentInbox() {
        findNavController().navigate(R.id.action_nav_calendar_to_calendarAppointmentInbox)
    }

    override fun onResume() {
        super.onResume()
        today = LocalDate.now()
        // The header and calendar are rebuilt only when the first-day-of-week preference differs
        // from the one in use.
        if (viewModel.firstDayOfWeek != Utils.getFirstDayOfWeekByPreference()) {
            viewModel.firstDayOfWeek = Utils.getFirstDayOfWeekByPreference()
            addWeekDays()
            setupCalendarView()
        }
    }

    override fun onAppointmentsReceived(appointments: ArrayList<Appointment>) {
        super.onAppointmentsReceived(appointments)

        // Data is reloaded only if at least one received appointment lies entirely within the
        // loaded calendar range (timestamps in seconds).
        if (appointments.any { it.getInvite().startTS >= viewModel.getFirstCalendarDayTimestampSeconds() && it.getInvite().endTS <= viewModel.getLastCalendarDayTimestampSeconds() }) {
            activity?.runOnUiThread {
                viewModel.updateData()
            }
        }

        activity?.runOnUiThread {
            // Appointments in the folder of a checked shared calendar's owner refresh only the
            // appointments, not all the data.
            val ownersIDsToListen = viewModel.sharedCheckedCalendars.map { it.getOwnerFolderID() }
            if (appointments.any { ownersIDsToListen.contains(it.folderID) }) {
                viewModel.updateAppointments()
            }
        }
    }

    override fun onCalendarImportFinished(folderID: String, isSuccess: Boolean) {
        super.onCalendarImportFinished(folderID, isSuccess)
        activity?.runOnUiThread {
            // Realm is refreshed before updateData, so the imported calendar's data is read;
            // imports of unchecked folders are ignored.
            if (viewModel.checkedCalendars.any { it.id == folderID }) {
                realm.refresh()
                viewModel.updateData()
            }
        }
    }
}
