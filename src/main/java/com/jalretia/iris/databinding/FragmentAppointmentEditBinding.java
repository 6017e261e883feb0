/*
 * Binds the appointment-edit layout to typed view references, so callers reach its widgets without
 * doing their own lookups. inflate builds the view tree from R.layout.fragment_appointment_edit
 * and hands the root to bind. bind looks up each required child by id in a fixed order and calls
 * the private constructor only after all of them are found, so a binding exists only when every
 * view is present. The root must be a ScrollView, and it is exposed both by getRoot and as
 * fragmentContainer. If a child is missing, bind throws a NullPointerException naming the first id
 * that failed, and no binding is returned.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.BottomSheetListItem;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer;

public final class FragmentAppointmentEditBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same object as fragmentContainer,
   * because bind passes the one root view into both constructor parameters.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomSheetListItem appointmentVirtualRoom;

  @NonNull
  public final MultipartsViewer attachmentsMultipartViewer;

  @NonNull
  public final MenuDescriptionListItem attendeesView;

  @NonNull
  public final MenuDescriptionListItem calendarView;

  @NonNull
  public final MenuDescriptionListItem classTypeView;

  @NonNull
  public final LinearLayout endDateContainer;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final TextView endHourTextView;

  @NonNull
  public final MenuDescriptionListItem equipmentsView;

  /**
   * Not a child view: bind fills this from the root view itself, so any setting applied to it also
   * shows on the view getRoot returns.
   */
  @NonNull
  public final ScrollView fragmentContainer;

  @NonNull
  public final MenuDescriptionListItem freeBusyStatusView;

  @NonNull
  public final EditText locationCarbonioEditText;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final MenuDescriptionListItem meetingRoomView;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final CheckBox oofAllDayCheckBox;

  @NonNull
  public final MenuDescriptionListItem optionalView;

  @NonNull
  public final MenuDescriptionListItem reminderView;

  @NonNull
  public final RelativeLayout repetitionEndContainer;

  @NonNull
  public final MenuDescriptionListItem repetitionView;

  @NonNull
  public final RelativeLayout startContainer;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextView startHourTextView;

  @NonNull
  public final EditText subjectEditText;

  /**
   * Private, so bind is the only way to create a binding. It stores each view as given and checks
   * nothing, relying on bind to have rejected nulls already.
   */
  private FragmentAppointmentEditBinding(@NonNull ScrollView rootView,
      @NonNull BottomSheetListItem appointmentVirtualRoom,
      @NonNull MultipartsViewer attachmentsMultipartViewer,
      @NonNull MenuDescriptionListItem attendeesView,
      @NonNull MenuDescriptionListItem calendarView,
      @NonNull MenuDescriptionListItem classTypeView, @NonNull LinearLayout endDateContainer,
      @NonNull TextView endDateTextView, @NonNull TextView endHourTextView,
      @NonNull MenuDescriptionListItem equipmentsView, @NonNull ScrollView fragmentContainer,
      @NonNull MenuDescriptionListItem freeBusyStatusView,
      @NonNull EditText locationCarbonioEditText, @NonNull LinearLayout locationView,
      @NonNull MenuDescriptionListItem meetingRoomView, @NonNull EditText noteEditText,
      @NonNull ImageView noteIcon, @NonNull CheckBox oofAllDayCheckBox,
      @NonNull MenuDescriptionListItem optionalView,
      @NonNull MenuDescriptionListItem reminderView,
      @NonNull RelativeLayout repetitionEndContainer,
      @NonNull MenuDescriptionListItem repetitionView, @NonNull RelativeLayout startContainer,
      @NonNull LinearLayout startDateContainer, @NonNull TextView startDateTextView,
      @NonNull TextView startHourTextView, @NonNull EditText subjectEditText) {
    this.rootView = rootView;
    this.appointmentVirtualRoom = appointmentVirtualRoom;
    this.attachmentsMultipartViewer = attachmentsMultipartViewer;
    this.attendeesView = attendeesView;
    this.calendarView = calendarView;
    this.classTypeView = classTypeView;
    this.endDateContainer = endDateContainer;
    this.endDateTextView = endDateTextView;
    this.endHourTextView = endHourTextView;
    this.equipmentsView = equipmentsView;
    this.fragmentContainer = fragmentContainer;
    this.freeBusyStatusView = freeBusyStatusView;
    this.locationCarbonioEditText = locationCarbonioEditText;
    this.locationView = locationView;
    this.meetingRoomView = meetingRoomView;
    this.noteEditText = noteEditText;
    this.noteIcon = noteIcon;
    this.oofAllDayCheckBox = oofAllDayCheckBox;
    this.optionalView = optionalView;
    this.reminderView = reminderView;
    this.repetitionEndContainer = repetitionEndContainer;
    this.repetitionView = repetitionView;
    this.startContainer = startContainer;
    this.startDateContainer = startDateContainer;
    this.startDateTextView = startDateTextView;
    this.startHourTextView = startHourTextView;
    this.subjectEditText = subjectEditText;
  }

  /**
   * Returns the top view of the inflated tree, which the caller must add to a hierarchy itself
   * when attachToParent was false.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout width and height attributes are not applied until a parent assigns parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attachment is left
    // to the addView call below. The tree is therefore bound from a root that is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_appointment_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent fails here with a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id, even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed.
    int id;
    // Each break leaves this block at once, skipping the later lookups and the constructor, and
    // lands on the error path after the block.
    missingId: {
      id = R.id.appointment_virtual_room;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id. The result is cast to the declared type, so a view with the right id but another class
      // fails with ClassCastException instead.
      BottomSheetListItem appointmentVirtualRoom = ViewBindings.findChildViewById(rootView, id);
      if (appointmentVirtualRoom == null) {
        break missingId;
      }

      id = R.id.attachments_multipart_viewer;
      MultipartsViewer attachmentsMultipartViewer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsMultipartViewer == null) {
        break missingId;
      }

      id = R.id.attendees_view;
      MenuDescriptionListItem attendeesView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesView == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MenuDescriptionListItem calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.class_type_view;
      MenuDescriptionListItem classTypeView = ViewBindings.findChildViewById(rootView, id);
      if (classTypeView == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      LinearLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.end_date_text_view;
      TextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.end_hour_text_view;
      TextView endHourTextView = ViewBindings.findChildViewById(rootView, id);
      if (endHourTextView == null) {
        break missingId;
      }

      id = R.id.equipments_view;
      MenuDescriptionListItem equipmentsView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentsView == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused. The cast throws ClassCastException if the
      // layout's top view is not a ScrollView, and that only happens after the nine lookups above
      // have passed.
      ScrollView fragmentContainer = (ScrollView) rootView;

      id = R.id.free_busy_status_view;
      MenuDescriptionListItem freeBusyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (freeBusyStatusView == null) {
        break missingId;
      }

      id = R.id.location_carbonio_edit_text;
      EditText locationCarbonioEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationCarbonioEditText == null) {
        break missingId;
      }

      id = R.id.location_view;
      LinearLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.meeting_room_view;
      MenuDescriptionListItem meetingRoomView = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomView == null) {
        break missingId;
      }

      id = 2131297281;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = 2131297282;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.oof_all_day_check_box;
      CheckBox oofAllDayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (oofAllDayCheckBox == null) {
        break missingId;
      }

      id = R.id.optional_view;
      MenuDescriptionListItem optionalView = ViewBindings.findChildViewById(rootView, id);
      if (optionalView == null) {
        break missingId;
      }

      id = R.id.reminder_view;
      MenuDescriptionListItem reminderView = ViewBindings.findChildViewById(rootView, id);
      if (reminderView == null) {
        break missingId;
      }

      id = R.id.repetition_end_container;
      RelativeLayout repetitionEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndContainer == null) {
        break missingId;
      }

      id = R.id.repetition_view;
      MenuDescriptionListItem repetitionView = ViewBindings.findChildViewById(rootView, id);
      if (repetitionView == null) {
        break missingId;
      }

      id = R.id.start_container;
      RelativeLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_date_container;
      LinearLayout startDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateContainer == null) {
        break missingId;
      }

      id = R.id.start_date_text_view;
      TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.start_hour_text_view;
      TextView startHourTextView = ViewBindings.findChildViewById(rootView, id);
      if (startHourTextView == null) {
        break missingId;
      }

      id = 2131297631;
      EditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The arguments must follow the constructor's
      // parameter order; because many of them are MenuDescriptionListItem, swapping two of those
      // still compiles but binds the wrong views.
      return new FragmentAppointmentEditBinding((ScrollView) rootView, appointmentVirtualRoom,
          attachmentsMultipartViewer, attendeesView, calendarView, classTypeView, endDateContainer,
          endDateTextView, endHourTextView, equipmentsView, fragmentContainer, freeBusyStatusView,
          locationCarbonioEditText, locationView, meetingRoomView, noteEditText, noteIcon,
          oofAllDayCheckBox, optionalView, reminderView, repetitionEndContainer, repetitionView,
          startContainer, startDateContainer, startDateTextView, startHourTextView,
          subjectEditText);
    }
    // id names the first lookup that failed. For example, if calendar_view is absent, the four
    // earlier lookups pass, id is R.id.calendar_view, and getResourceName yields a name of the
    // form package:id/calendar_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so it passes straight out of both inflate overloads to
    // their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
