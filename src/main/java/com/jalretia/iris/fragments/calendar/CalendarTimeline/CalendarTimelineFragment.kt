/*
 * Draws one day as a vertical 24-hour timeline: hour labels, a grid sized in rows, and appointment
 * markers placed by their minute ranges from CalendarTimelineViewModel. setupView sizes the grid,
 * attaches pinch handling and, after the first layout, subscribes to the selected day (scrolling
 * to the working start hour) and to timelineViews (redrawing markers). addAppointments clears the
 * container via initGrid, rebuilds the all-day list, places each in-day marker in a column beside
 * overlapping ones, then adds the current-time line. A pinch writes a new multiplier to
 * PreferencesManager, rereads the row height through Utils, resizes the grid and hour labels, and
 * scrolls so the pinch focus stays under the fingers. Tapping empty grid highlights an hour, and
 * tapping that highlight opens the editor for a one-hour appointment.
 */
package com.jalretia.iris.fragments.calendar.CalendarTimeline

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.provider.CalendarContract
import android.util.Range
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.TimelineScrollView
import com.jalretia.iris.components.TimelineViewGrid
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.calendar.CalendarFragmentDirections
import com.jalretia.iris.fragments.calendar.ShareCalendarInfo
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.Utils

import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import org.joda.time.DateTime

class CalendarTimelineFragment: IrisBaseFragment() {
    private lateinit var viewModel: CalendarTimelineViewModel
    private val sharedViewModel: ShareCalendarInfo by activityViewModels()
    private lateinit var inflater: LayoutInflater

    /**
     * Pixel height of one hour row, reread on each applied scale step; every vertical position
     * derives from it.
     */
    private var rowHeight: Float = 0f
    /**
     * Unscaled row height from resources, used to keep the scaled grid at least as tall as the
     * scroll view.
     */
    private var defaultRowHeight: Float = 0f
    /**
     * Last multiplier applied; onScale ignores changes smaller than MIN_SCALE_DIFFERENCE relative
     * to it.
     */
    private var prevScaleFactor: Float = 0f
    /**
     * Vertical finger span at the previous scale event, so each onScale applies only the change
     * since then.
     */
    private var prevScaleSpanY: Float = 0f
    /**
     * Focus position as a fraction of the scroll view height, captured when the pinch begins.
     */
    private var scaleCenterPercent: Float = 0f
    /**
     * Number of rows, fractional, from the grid top to the pinch focus at gesture start, used to
     * keep that point fixed while rows resize.
     */
    private var rowHeightsAtScale: Float = 0f
    /**
     * Real display height in pixels, refreshed at each pinch start; span changes are divided by
     * it.
     */
    private var screenHeight: Int = 0
    /**
     * Set just before an appointment opens so the next selectedDayDate emission keeps the scroll
     * position; that observer clears it again.
     */
    internal var appointmentOpen: Boolean = false

    /**
     * The now-marker currently in the container, kept so it can be removed before a new one is
     * added.
     */
    private var currentTimeView: View? = null
    /**
     * The hour highlight from the last tap, hidden when another tap lands.
     */
    private var selectedGrid: View? = null
    private var fadeOutHandler = Handler()

    /**
     * True between onScaleBegin and the following finger-up, when scrolling is restored.
     */
    private var wasScaled = false

    companion object {
        internal const val DAY_HOURS = 24
        /**
         * MAX_SCALE_FACTOR minus MIN_SCALE_FACTOR is 1.7, so a change in finger span equal to the
         * screen height moves the multiplier across roughly the whole allowed range.
         */
        internal const val SCALE_RANGE = 1.6999999f
        internal const val MAX_SCALE_FACTOR = 2.6f
        internal const val MIN_SCALE_FACTOR = .9f
        internal const val MIN_SCALE_DIFFERENCE = .02f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for inflating markers and highlights later.
        this.inflater = inflater

        return inflater.inflate(R.layout.fragment_calendar_timeline,container,false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view,savedInstanceState)

        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity; throws if the fragment is detached.
        this.viewModel = ViewModelProviders.of(this.activity ?: throw Exception("Invalid Activity")).get(CalendarTimelineViewModel::class.java)
        // Must be set before setupView, whose layout callback scrolls by rowHeight.
        this.rowHeight = Utils.getTimelineViewItemHeight()
        this.defaultRowHeight = this.resources.getDimension(R.dimen.timeline_row_height)

        this.setupView()
        this.setupObservable()
    }

    private fun setupObservable(){
        // Hands the appointment to the shared activity view model before navigating, so the
        // destination can read it.
        this.viewModel.openAppointment.observe(this.viewLifecycleOwner, EventObserver { appointment ->
            sharedViewModel.setAppointment(appointment)
            val action = CalendarFragmentDirections.actionNavCalendarToAppointmentNavigation()
            val navController = findNavController()

            navController.navigate(action)
        })

        this.viewModel.openNativeAppointment.observe(this.viewLifecycleOwner,EventObserver { appointmentId ->
            //Open the event in the native calendar app
            val intent = Intent(Intent.ACTION_VIEW)
            // Builds the event's content URI from its id so ACTION_VIEW can be handled by the
            // device calendar app.
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,appointmentId)
            intent.data = uri
            this.activity?.startActivity(intent)
        })
    }

    private fun setupView(){
        // Integer row height times 24; for example a 60 px row gives a 1440 px grid and container.
        val timelineHeight = Utils.getTimelineViewItemHeight().toInt() * DAY_HOURS

        val scaleDetector = this.getViewScaleDetector()

        //Grid
        this.requireView().findViewById<TimelineViewGrid>(R.id.timeline_view_grid).layoutParams.height = timelineHeight

        //Appointment container
        this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).layoutParams.height = timelineHeight

        //On Scale detector setup
        this.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)

            // The scale detector sees every event; only the finger-up that ends a pinch is
            // consumed, restoring scrolling disabled in onScaleBegin. Returning false otherwise
            // lets the scroll view scroll normally.
            if(event.action == MotionEvent.ACTION_UP && wasScaled)
            {
                //Reopen the ScrollView
                this.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).isScrollable = true
                wasScaled = false
                true
            }
            else false
        }

        // Runs once after the first layout and removes itself at once, so the scroll view's
        // measured height is known and the observers below are registered only once.
        this.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).viewTreeObserver.removeOnGlobalLayoutListener(this)

                //Keep the scroll view 1dp shorter than the grid when the grid is shorter than it
                if(timelineHeight < this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).height){
                    // When 24 rows are shorter than the viewport, the scroll view is made 1 dp
                    // shorter than the grid.
                    this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).layoutParams.height = timelineHeight - 1.dpAsPixels()
                }

                // On each day change, scrolls so the working start hour is at the top, defaulting
                // to 7; with 60 px rows and start hour 7, scrollY becomes 420. Skipped when
                // returning from an opened appointment.
                viewModel.selectedDayDate.observe(viewLifecycleOwner){
                    if(!appointmentOpen){
                        val dayRanges = PreferencesManager.getDayWorkingHoursForDate(it)

                        val workingStartHour = dayRanges?.startHour ?: 7
                        this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).scrollY = (this@CalendarTimelineFragment.rowHeight * workingStartHour).toInt()
                    }
                    appointmentOpen = false
                }

                viewModel.timelineViews.observe(this@CalendarTimelineFragment.viewLifecycleOwner){
                    this@CalendarTimelineFragment.addAppointments()
                }
            }
        })

        // Hour labels do not depend on layout, so they are added right away.
        this.addHours()
    }

    private fun addHours(){
        // Cleared first so repeated calls do not duplicate labels.
        this.requireView().findViewById<LinearLayout>(R.id.timeline_view_hours_holder).removeAllViews()
        val hourItemHeight = Utils.getTimelineViewItemHeight().toInt()

        // Fixed date; only its hour is used for formatting each label.
        val nowDate = DateTime()
            .withDate(2000,1,1)
            .withTime(0,0,0,0)

        // Adds 23 labels for hours 1 to 23; hour 0 gets none.
        for (i in 1 until DAY_HOURS){
            // Falls back to the application context when the fragment has none.
            val context = this.context ?: IrisApplication.irisContext
            val hourString = Formatter.getHours(context,nowDate.withHourOfDay(i))

            val textView = layoutInflater.inflate(R.layout.timeline_view_hour_textview,null,false) as TextView
            textView.text = hourString
            textView.height = hourItemHeight

            this.requireView().findViewById<LinearLayout>(R.id.timeline_view_hours_holder).addView(textView)
        }
    }

    private fun updateViewScale(){
        // Update the view height
        this.rowHeight = Utils.getTimelineViewItemHeight()

        // Max between
        // - grid with default height
        // - scrollview height
        val boxHeight = max(rowHeight.toInt() * DAY_HOURS, this.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).height + 1.dpAsPixels())

        this.requireView().findViewById<TimelineViewGrid>(R.id.timeline_view_grid).layoutParams.height = boxHeight

        val appointmentsContainer = this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container)

        appointmentsContainer.layoutParams.height = boxHeight

        // Markers are redrawn because their positions and sizes depend on rowHeight.
        this.addAppointments()
    }

    /**
     * Rebuilds every marker from scratch; called on each timelineViews change and each applied
     * scale step.
     */
    internal fun addAppointments(){
        this.initGrid()

        // Pixels per minute despite its name: rowHeight is per hour, so range bounds and the
        // now-marker's minutes are both multiplied by rowHeight / 60.
        val hourHeight = this.rowHeight / 60
        val minAppointmentHeight = resources.getDimension(R.dimen.timeline_view_minimal_appointment_height).toInt()
        // One dp rounded to whole pixels, used as the gap between side-by-side markers.
        val collisionItemMargin = resources.displayMetrics.density.roundToInt()

        this.addAllDayAppointments(this.viewModel.allDayAppointments)

        for(appointment in this.viewModel.inDayAppointments){
            // Appointments with no matching timeline entry or no range are not drawn.
            val timelineView = this.viewModel.timelineViews.value?.firstOrNull { it.id == appointment.uuid } ?: continue
            val range = timelineView.range ?: continue

            // concurrentAppointments counts every timeline entry overlapping this range, itself
            // included; collision counts the overlapping ones listed before it, giving its column.
            // For A 60–120, B 90–150, C 100–130 in that order, C gets 3 and 2, so the third
            // column.
            var found = false
            var collision = 0
            var concurrentAppointments = 0
            this.viewModel.timelineViews.value?.forEach {
                if(this.touch(it.range,range)){
                    ++concurrentAppointments
                    if(it.id == appointment.uuid) found = true
                    if(!found) ++collision
                }
            }

            //Setup the view
            val appointmentView = inflater.inflate(R.layout.timeline_appointment_marker,null,false) as ConstraintLayout

            //Setup text, icons and hours
            CalendarManager.setupViewsWithAppointment(
                appointment,
                this.viewModel.selectedDayDate.value,
                this.realm,
                appointmentView.context,
                appointmentView.findViewById(R.id.appointment_calendar_color_line_view),
                appointmentView.findViewById(R.id.appointment_timeline_title_textView),
                appointmentView.findViewById(R.id.draft_appointment_icon),
                appointmentView.findViewById(R.id.private_appointment_icon),
                appointmentView.findViewById(R.id.tag_icon),
                appointmentView.findViewById(R.id.attachment_icon),
                appointmentView.findViewById(R.id.repetition_appointment_icon),
                scheduleTextView = appointmentView.findViewById(R.id.appointment_timeline_hour_textView)
            )

            appointmentView.contentDescription = appointment.getInvite().title
            // Added to the container before its layout params are read, since a view inflated with
            // no root has none until it gets a parent.
            this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).addView(appointmentView)

            // Start minute times pixels per minute; with 60 px rows a 540-minute start lands at y
            // = 540.
            appointmentView.y = range.lower.toFloat() * hourHeight

            val layoutParam = appointmentView.layoutParams as RelativeLayout.LayoutParams
            // Container width minus 1 split evenly among overlapping appointments; 1001 px with
            // two overlaps gives 500 px each.
            layoutParam.width = this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).width - 1
            layoutParam.width /= max(concurrentAppointments,1)

            //In collision case
            if(concurrentAppointments > 1){
                // With 3 columns of 333 px and a 3 px margin: column 0 at x 0 width 330, column 1
                // at x 336 width 327, column 2 at x 669 width 330, leaving a margin between
                // neighbours.
                appointmentView.x = layoutParam.width.toFloat() * collision

                if(collision != 0){
                    appointmentView.x = appointmentView.x + collisionItemMargin
                }

                layoutParam.width -= collisionItemMargin
                if(collision + 1 != concurrentAppointments && collision != 0){
                    layoutParam.width -= collisionItemMargin
                }
            }


            // Duration in pixels minus 1, but never below the minimum appointment height from
            // resources.
            appointmentView.minHeight = max(minAppointmentHeight,((range.upper-range.lower)*hourHeight).toInt()-1)

            appointmentView.setOnClickListener {
                // Set before opening so the day observer does not reset the scroll when this
                // screen returns.
                this.appointmentOpen = true
                this.viewModel.openAppointment(appointment)
            }

            appointmentView.setOnLongClickListener {
                Utils.openItemActionBottomSheet(this,appointment)
                true
            }
        }

        // Added last, after initGrid has already removed the previous marker from the container.
        this.addCurrentTimeIndicator()
    }

    private fun addAllDayAppointments(appointments: List<Appointment>){
        val container = this.requireView().findViewById<CardView>(R.id.appointments_list_container)
        // The all-day card is hidden when there are no all-day appointments.
        container.visibility = if(appointments.isNotEmpty()) View.VISIBLE else View.GONE

        val recyclerView = this.requireView().findViewById<RecyclerView>(R.id.timeline_all_day_events_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this.context)

        // Without a context the layout manager is set but no adapter is created.
        val context = this.context ?: return
        recyclerView.adapter = CalendarTimelineAllDayAdapter(
            context,
            appointments,
            LocalDate.now(),
            this.realm,
            {
                this.appointmentOpen = true
                this.viewModel.openAppointment(it)
            },{
                Utils.openItemActionBottomSheet(this,it)
            }
        )
    }

    /**
     * Removes every child, markers, now-line and tap highlight included, and attaches a fresh tap
     * detector.
     */
    private fun initGrid() {
        this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).removeAllViews()
        val container = this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container)

        val gestureDetector = getViewGestureDetector(container)

        this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Consumes every container touch so the detector receives whole tap sequences; marker
            // clicks are handled by the child views.
            true
        }
    }

    private fun addCurrentTimeIndicator(){
        // Drops the reference to the previous marker, removing it too when it is still attached.
        if(this.currentTimeView != null){
            this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).removeView(this.currentTimeView)
            this.currentTimeView = null
        }

        // Drawn only when the selected day is today's system date.
        if(this.viewModel.selectedDayDate.value == LocalDate.now()){
            val calendar = Calendar.getInstance()
            // Minutes since midnight; 14:30 gives 870.
            val minutes: Int = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            val markerView = this.inflater.inflate(R.layout.timeline_now_marker,null,false)
            // Inserted at index 0 so it is drawn beneath markers added earlier.
            this.requireView().findViewById<RelativeLayout>(R.id.timeline_appointments_container).addView(markerView,0)

            //Layout Params
            val height = 2.dpAsPixels()
            val hourHeight = this.rowHeight/60
            val layoutParam = markerView.layoutParams as RelativeLayout.LayoutParams
            layoutParam.width = this.view?.width ?: 0
            layoutParam.height = height

            markerView.x = 0f
            // Centres the 2 dp line on the minute: 870 minutes at 1 px per minute gives y = 870
            // minus 1 dp.
            markerView.y = minutes*hourHeight - height/2

            this.currentTimeView = markerView
        }
    }

    private fun getViewScaleDetector(): ScaleGestureDetector{
        return ScaleGestureDetector(this.requireContext(),object: ScaleGestureDetector.SimpleOnScaleGestureListener(){
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Span change as a fraction of screen height: spreading fingers 200 px on a 2000
                // px screen gives -0.1, so scale becomes +0.17.
                val displacement = (prevScaleSpanY - detector.currentSpanY)/screenHeight
                val scale = -displacement * SCALE_RANGE
                prevScaleSpanY = detector.currentSpanY

                // The new multiplier is clamped to the range 0.9 to 2.6.
                var scaleFactor = max(min(PreferencesManager.timelineViewItemHeightMultiplier + scale,
                    MAX_SCALE_FACTOR), MIN_SCALE_FACTOR)

                // If 24 scaled rows would not fill the viewport, the factor is raised to exactly
                // fill it: a 1440 px viewport with 48 px default rows gives 1440 / 24 / 48 = 1.25.
                if(this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).height > defaultRowHeight*scaleFactor*DAY_HOURS){
                    //Min limit of the timeline grid
                    scaleFactor = this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).height / DAY_HOURS / defaultRowHeight
                }

                // Steps below 0.02 are ignored to avoid a full redraw on every tiny finger
                // movement.
                if(abs(scaleFactor-prevScaleFactor) > MIN_SCALE_DIFFERENCE){
                    prevScaleFactor = scaleFactor

                    PreferencesManager.timelineViewItemHeightMultiplier = scaleFactor

                    // Grid and markers are resized first, then the hour labels, both using the
                    // reread rowHeight.
                    updateViewScale()
                    updateDayRowHeight()

                    // The same row count times the new row height, minus the focus offset: 10.5
                    // rows at 80 px with focus 0.5 of a 1200 px viewport scrolls to 840 - 600 =
                    // 240.
                    val posY = rowHeightsAtScale*rowHeight - scaleCenterPercent*getVisibleHeight()
                    this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).scrollTo(0,posY.toInt())
                }

                return super.onScale(detector)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                scaleCenterPercent = detector.focusY / (this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).height)
                // Focus offset plus current scroll gives the focus point in content pixels;
                // dividing by rowHeight turns it into rows.
                val overflow = this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).scrollY + scaleCenterPercent * getVisibleHeight()
                rowHeightsAtScale = overflow / (rowHeight)

                // Scrolling is disabled during the pinch so the scroll view does not move the
                // content.
                this@CalendarTimelineFragment.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).isScrollable = false
                prevScaleSpanY = detector.currentSpanY

                // Baseline for the minimum-step check in onScale.
                prevScaleFactor = PreferencesManager.timelineViewItemHeightMultiplier

                wasScaled = true

                //update the screen dimension
                this@CalendarTimelineFragment.screenHeight = getRealScreenSize().y

                return super.onScaleBegin(detector)
            }
        })
    }

    /**
     * Resizes each hour label to the current row height.
     */
    private fun updateDayRowHeight(){
        //Add the right row height for timeline
        val childrenCount = this.requireView().findViewById<LinearLayout>(R.id.timeline_view_hours_holder).childCount
        // The range includes childrenCount itself; getChildAt returns null for that index, and the
        // safe cast with ?. skips it.
        for (i in 0..childrenCount){
            val textView = this.requireView().findViewById<LinearLayout>(R.id.timeline_view_hours_holder).getChildAt(i) as? TextView
            textView?.layoutParams?.height = rowHeight.toInt()
        }
        // 23 label rows plus one row of bottom padding makes the column 24 rows tall, matching the
        // grid.
        this.requireView().findViewById<LinearLayout>(R.id.timeline_view_hours_holder).setPadding(0,0,0,rowHeight.toInt())
    }

    private fun getRealScreenSize(): Point {
        //Get the screen size
        val screenSize = Point()

        //Get the WindowManager correlated with this fragment
        val windowManager = this.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealSize reports the full display, including system bar areas.
        windowManager.defaultDisplay.getRealSize(screenSize)

        return screenSize
    }

    private fun getVisibleHeight(): Float {
        val fullHeight = rowHeight * DAY_HOURS
        // fullHeight cancels out, so this yields the scroll view's height as a Float.
        return fullHeight * (this.requireView().findViewById<TimelineScrollView>(R.id.timeline_appointments_scrollview).height / fullHeight)
    }

    private fun getViewGestureDetector(viewGroup: ViewGroup): GestureDetector {
        return GestureDetector(
            this.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Hides the previous highlight, then picks the tapped row: y 1000 with 60 px rows
                // gives hour 16; taps below the last row clamp to 23.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    this@CalendarTimelineFragment.selectedGrid?.animation?.cancel()
                    this@CalendarTimelineFragment.selectedGrid?.visibility = View.GONE

                    val y = event.y
                    val hour = min((y / this@CalendarTimelineFragment.rowHeight).toInt(), DAY_HOURS - 1)

                    val gridItem =
                        this@CalendarTimelineFragment.inflater.inflate(R.layout.timeline_grid_item, null, false) as ImageView

                    viewGroup.addView(gridItem)

                    gridItem.layoutParams.width = viewGroup.width
                    gridItem.layoutParams.height = this@CalendarTimelineFragment.rowHeight.toInt()
                    // Snaps the highlight to the top of the tapped row.
                    gridItem.y = hour * this@CalendarTimelineFragment.rowHeight

                    gridItem.setOnClickListener {
                        val selectedDate = this@CalendarTimelineFragment.viewModel.selectedDayDate.value ?: return@setOnClickListener
                        // Epoch seconds for the start of that hour on the selected day in the
                        // device's time zone.
                        val selectedTime = selectedDate.atStartOfDay().withHour(hour).atZone(ZoneId.systemDefault()).toEpochSecond()

                        val bundle = bundleOf(
                            "SELECTED_DAY_EXTRA" to selectedDate,
                            "START_TIMESTAMP_EXTRA" to selectedTime,
                            "END_TIMESTAMP_DATA" to (selectedTime + 60 * 60) //1 hour after selected timestamp
                        )

                        // Navigates through the parent fragment's nav controller, where the action
                        // to the appointment editor is used.
                        this@CalendarTimelineFragment.parentFragment?.findNavController()
                            ?.navigate(
                                R.id.action_nav_calendar_to_appointmentEditActivity,
                                bundle
                            )
                    }

                    // Pending fades from earlier taps are cancelled, so only the newest highlight
                    // fades out after 2000 ms.
                    this@CalendarTimelineFragment.fadeOutHandler.removeCallbacksAndMessages(null)
                    this@CalendarTimelineFragment.fadeOutHandler.postDelayed({
                            gridItem.animate()
                                .alpha(0f)
                                .withEndAction {
                                    gridItem.visibility = View.GONE
                                }
                        },2000
                    )

                    this@CalendarTimelineFragment.selectedGrid = gridItem

                    return super.onSingleTapUp(event)
                }
            }
        )
    }

    /**
     * Check if two timeline range touches
     */
    private fun touch(first: Range<Int>,other: Range<Int>): Boolean {
        // Strict comparisons mean ranges that only share an endpoint, like 60–120 and 120–180, do
        // not touch; the second clause is the same test with the operands swapped.
        return (first.upper > other.lower && first.lower < other.upper) || (other.upper > first.lower && other.lower < first.upper)
    }
}
