/*
 * Abstract data-binding class for the appointment list bottom sheet; it exposes a subtitle
 * TextView and a RecyclerView. Every inflate and bind overload goes through ViewDataBinding, which
 * produces the concrete subclass for this layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretia.iris.R;

public abstract class BottomSheetAppointmentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointmentInSameTimeSubtitle;

  @NonNull
  public final RecyclerView appointmentsList;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * references are supplied by the subclass after it maps the inflated tree.
   */
  protected BottomSheetAppointmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appointmentInSameTimeSubtitle, RecyclerView appointmentsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentInSameTimeSubtitle = appointmentInSameTimeSubtitle;
    this.appointmentsList = appointmentsList;
  }

  @NonNull
  public static BottomSheetAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight into the inflation, not handled by a separate addView as in
    // plain view bindings.
    return ViewDataBinding.<BottomSheetAppointmentListBinding>inflateInternal(inflater, R.layout.bottom_sheet_appointment_list, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return ViewDataBinding.<BottomSheetAppointmentListBinding>inflateInternal(inflater, R.layout.bottom_sheet_appointment_list, null, false, component);
  }

  public static BottomSheetAppointmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetAppointmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind produces the binding for this layout on view, and the cast narrows it to this
    // class.
    return (BottomSheetAppointmentListBinding)bind(component, view, R.layout.bottom_sheet_appointment_list);
  }
}
