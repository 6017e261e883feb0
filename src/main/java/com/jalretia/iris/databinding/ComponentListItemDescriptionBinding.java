package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;

/**
 * Abstract data-binding base for the list item description layout. It exposes the container, icon,
 * title and details views.
 */
public abstract class ComponentListItemDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is passed straight
   * to ViewDataBinding.
   */
  protected ComponentListItemDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView detailsTextView,
      ImageView iconImageView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detailsTextView = detailsTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ComponentListItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ComponentListItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the layout id, so the returned instance is whichever concrete binding
    // is registered for component_list_item_description.
    return ViewDataBinding.<ComponentListItemDescriptionBinding>inflateInternal(inflater, R.layout.component_list_item_description, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentListItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   * DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ComponentListItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentListItemDescriptionBinding>inflateInternal(inflater, R.layout.component_list_item_description, null, false, component);
  }

  @NonNull
  public static ComponentListItemDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ComponentListItemDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from component_list_item_description.
    return (ComponentListItemDescriptionBinding)bind(component, view, R.layout.component_list_item_description);
  }
}
