/*
 * Base binding for fragment_share that stores the placeholder container, the shared-folder
 * RecyclerView and the FolderSharedViewModel variable. A subclass implements setViewmodel, storing
 * the view model and scheduling the rebind. getViewmodel returns the last value set, or null
 * before any call. The static inflate and bind overloads resolve fragment_share through the data
 * binding library and fill in DataBindingUtil's default component when none is given.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.share.FolderSharedViewModel;

public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout placeholderShare;

  @NonNull
  public final RecyclerView shareByMeFolderList;

  @Bindable
  protected FolderSharedViewModel mViewmodel;

  protected FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout placeholderShare, RecyclerView shareByMeFolderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderShare = placeholderShare;
    this.shareByMeFolderList = shareByMeFolderList;
  }

  /**
   * Implementations must store the value in mViewmodel, so that getViewmodel reflects it.
   */
  public abstract void setViewmodel(@Nullable FolderSharedViewModel viewmodel);

  @Nullable
  public FolderSharedViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_share and returns the binding created for that
    // layout id.
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, R.layout.fragment_share, null, false, component);
  }

  public static FragmentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated fragment_share view. The cast relies on the library returning this
    // type for that layout id.
    return (FragmentShareBinding)bind(component, view, R.layout.fragment_share);
  }
}
