/*
 * Declares the data-binding type for R.layout.fragment_calendar_sync, which exposes one view, a
 * SwitchMaterial. Unlike the view-binding classes, this class is abstract and extends
 * ViewDataBinding, so its instances come from the data-binding library. The inflate overloads go
 * through inflateInternal, and bind goes through ViewDataBinding.bind. Each uses DataBindingUtil's
 * default component unless the caller passes a component.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalretia.iris.R;

public abstract class FragmentCalendarSyncBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial syncNativeCalendarSwitch;

  /**
   * The local field count is handed to ViewDataBinding and sets how many observable fields the
   * base class tracks for this binding.
   */
  protected FragmentCalendarSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial syncNativeCalendarSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.syncNativeCalendarSwitch = syncNativeCalendarSwitch;
  }

  @NonNull
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a component set later through DataBindingUtil
    // applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarSyncBinding>inflateInternal(inflater, R.layout.fragment_calendar_sync, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves attaching the root to the caller.
    return ViewDataBinding.<FragmentCalendarSyncBinding>inflateInternal(inflater, R.layout.fragment_calendar_sync, null, false, component);
  }

  public static FragmentCalendarSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCalendarSyncBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class. The object returned
    // is a concrete subclass, since this class is abstract.
    return (FragmentCalendarSyncBinding)bind(component, view, R.layout.fragment_calendar_sync);
  }
}
