/*
 * Declares the data-binding class for the appointment fragment layout. Its public final fields
 * give typed access to each child view, and a bindable field holds the AppointmentViewModel that
 * the layout's expressions read. A concrete subclass implements setViewModel, and each static
 * inflate and bind method returns that subclass for the fragment_appointment layout. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. As a result, every inflate path ends in ViewDataBinding.inflateInternal, and every
 * bind path ends in ViewDataBinding.bind.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.components.DropdownCountHeader;
import com.jalretia.iris.components.InviteResponseComponent;
import com.jalretia.iris.components.MenuInlineDescriptionListItem;
import com.jalretia.iris.components.inviteParticipants.InviteParticipants;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

/**
 * The class is abstract only because setViewModel has no body here. Callers get instances from the
 * static factories rather than through a constructor.
 */
public abstract class FragmentAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appointmentNoteContainer;

  @NonNull
  public final WebView appointmentNoteWebview;

  @NonNull
  public final MenuInlineDescriptionListItem appointmentVisibility;

  @NonNull
  public final MultipartsViewer attachmentsMultipartViewer;

  @NonNull
  public final ChipGroup chipGroupTags;

  @NonNull
  public final LinearLayout draftAlertContainer;

  @NonNull
  public final TextView draftAlertTextView;

  @NonNull
  public final ImageView draftAppointmentIcon;

  @NonNull
  public final DropdownCountHeader dropdownCountAttachments;

  @NonNull
  public final InviteParticipants inviteParticipants;

  @NonNull
  public final InviteResponseComponent inviteResponse;

  @NonNull
  public final LinearProgressIndicator loadingProgress;

  @NonNull
  public final MenuDescriptionListItem locationView;

  @NonNull
  public final MenuDescriptionListItem meetingRoom;

  @NonNull
  public final JalretiaAvatarView organizerAvatar;

  @NonNull
  public final TextView organizerTextView;

  @NonNull
  public final MenuDescriptionListItem reminder;

  @NonNull
  public final MenuDescriptionListItem repetition;

  @NonNull
  public final MenuDescriptionListItem schedule;

  @NonNull
  public final NestedScrollView scrollViewContainer;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MenuDescriptionListItem virtualRoomItem;

  @Bindable
  protected AppointmentViewModel mViewModel;

  /**
   * The views arrive already looked up, so the constructor only stores them. _localFieldCount is
   * passed on to ViewDataBinding, which uses it as the number of observable fields the binding
   * tracks.
   */
  protected FragmentAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appointmentNoteContainer, WebView appointmentNoteWebview,
      MenuInlineDescriptionListItem appointmentVisibility,
      MultipartsViewer attachmentsMultipartViewer, ChipGroup chipGroupTags,
      LinearLayout draftAlertContainer, TextView draftAlertTextView,
      ImageView draftAppointmentIcon, DropdownCountHeader dropdownCountAttachments,
      InviteParticipants inviteParticipants, InviteResponseComponent inviteResponse,
      LinearProgressIndicator loadingProgress, MenuDescriptionListItem locationView,
      MenuDescriptionListItem meetingRoom, JalretiaAvatarView organizerAvatar,
      TextView organizerTextView, MenuDescriptionListItem reminder,
      MenuDescriptionListItem repetition, MenuDescriptionListItem schedule,
      NestedScrollView scrollViewContainer, LinearLayout tagsContainer, TextView titleTextView,
      MenuDescriptionListItem virtualRoomItem) {
    // This call must come first. Java requires it, and the base class keeps the component and root
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentNoteContainer = appointmentNoteContainer;
    this.appointmentNoteWebview = appointmentNoteWebview;
    this.appointmentVisibility = appointmentVisibility;
    this.attachmentsMultipartViewer = attachmentsMultipartViewer;
    this.chipGroupTags = chipGroupTags;
    this.draftAlertContainer = draftAlertContainer;
    this.draftAlertTextView = draftAlertTextView;
    this.draftAppointmentIcon = draftAppointmentIcon;
    this.dropdownCountAttachments = dropdownCountAttachments;
    this.inviteParticipants = inviteParticipants;
    this.inviteResponse = inviteResponse;
    this.loadingProgress = loadingProgress;
    this.locationView = locationView;
    this.meetingRoom = meetingRoom;
    this.organizerAvatar = organizerAvatar;
    this.organizerTextView = organizerTextView;
    this.reminder = reminder;
    this.repetition = repetition;
    this.schedule = schedule;
    this.scrollViewContainer = scrollViewContainer;
    this.tagsContainer = tagsContainer;
    this.titleTextView = titleTextView;
    this.virtualRoomItem = virtualRoomItem;
  }

  /**
   * The body lives in the subclass. getViewModel only reads mViewModel, so what it returns depends
   * on that implementation storing the argument there.
   */
  public abstract void setViewModel(@Nullable AppointmentViewModel viewModel);

  @Nullable
  public AppointmentViewModel getViewModel() {
    // Returns the stored field as is; no lookup or default is applied.
    return mViewModel;
  }

  @NonNull
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so ordinary callers never handle the deprecated
    // component parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_appointment layout and returns its binding. The type
    // argument types the result without an explicit cast. The attachToRoot flag is forwarded, so
    // attaching is left to the inflater.
    return ViewDataBinding.<FragmentAppointmentBinding>inflateInternal(inflater, R.layout.fragment_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the deprecated overload with the default component, so both no-parent
    // paths produce the same kind of binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached root, which the caller, typically a fragment's
    // view creation, must return or add itself.
    return ViewDataBinding.<FragmentAppointmentBinding>inflateInternal(inflater, R.layout.fragment_appointment, null, false, component);
  }

  public static FragmentAppointmentBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a base ViewDataBinding, which is cast here. The layout id tells
    // it which binding class to create for the view.
    return (FragmentAppointmentBinding)bind(component, view, R.layout.fragment_appointment);
  }
}
