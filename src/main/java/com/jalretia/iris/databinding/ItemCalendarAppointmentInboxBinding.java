/*
 * Binds the six views of the item_calendar_appointment_inbox row, among them an
 * InviteResponseComponent and a JalretiaAvatarView, into one object with final fields. Both
 * inflate overloads create the row without attaching it during inflation and then pass its root to
 * bind. bind searches for the views in a fixed order and throws a NullPointerException naming the
 * first missing id, so a returned binding always has all six references set.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.InviteResponseComponent;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public final class ItemCalendarAppointmentInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appointmentDataContainer;

  @NonNull
  public final TextView appointmentInfoTextView;

  @NonNull
  public final InviteResponseComponent appointmentInviteResponseComponent;

  @NonNull
  public final JalretiaAvatarView appointmentOrganizerAvatarView;

  @NonNull
  public final TextView appointmentOrganizerTextView;

  @NonNull
  public final TextView appointmentTitleTextView;

  /**
   * Private constructor; callers go through bind, which guarantees that none of the arguments is
   * null.
   */
  private ItemCalendarAppointmentInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appointmentDataContainer, @NonNull TextView appointmentInfoTextView,
      @NonNull InviteResponseComponent appointmentInviteResponseComponent,
      @NonNull JalretiaAvatarView appointmentOrganizerAvatarView,
      @NonNull TextView appointmentOrganizerTextView, @NonNull TextView appointmentTitleTextView) {
    this.rootView = rootView;
    this.appointmentDataContainer = appointmentDataContainer;
    this.appointmentInfoTextView = appointmentInfoTextView;
    this.appointmentInviteResponseComponent = appointmentInviteResponseComponent;
    this.appointmentOrganizerAvatarView = appointmentOrganizerAvatarView;
    this.appointmentOrganizerTextView = appointmentOrganizerTextView;
    this.appointmentTitleTextView = appointmentTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root handed to bind.
    return rootView;
  }

  @NonNull
  public static ItemCalendarAppointmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarAppointmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the row root rather than the parent; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_calendar_appointment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarAppointmentInboxBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    // The six required views are checked in order; the first null result skips straight to the
    // exception.
    missingId: {
      id = R.id.appointment_data_container;
      LinearLayout appointmentDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDataContainer == null) {
        break missingId;
      }

      id = R.id.appointment_info_text_view;
      TextView appointmentInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentInfoTextView == null) {
        break missingId;
      }

      id = R.id.appointment_invite_response_component;
      // The custom invite component is looked up like any built-in view and only needs to carry
      // the expected id.
      InviteResponseComponent appointmentInviteResponseComponent = ViewBindings.findChildViewById(rootView, id);
      if (appointmentInviteResponseComponent == null) {
        break missingId;
      }

      id = R.id.appointment_organizer_avatar_view;
      JalretiaAvatarView appointmentOrganizerAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentOrganizerAvatarView == null) {
        break missingId;
      }

      id = R.id.appointment_organizer_text_view;
      TextView appointmentOrganizerTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentOrganizerTextView == null) {
        break missingId;
      }

      id = R.id.appointment_title_text_view;
      TextView appointmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the row's root is of another
      // type.
      return new ItemCalendarAppointmentInboxBinding((ConstraintLayout) rootView,
          appointmentDataContainer, appointmentInfoTextView, appointmentInviteResponseComponent,
          appointmentOrganizerAvatarView, appointmentOrganizerTextView,
          appointmentTitleTextView);
    }
    // The package-qualified name of the missing id goes into the message, with id/ before the
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
