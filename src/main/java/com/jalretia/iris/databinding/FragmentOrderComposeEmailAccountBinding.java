/*
 * Declares the typed view of the compose-account ordering layout on top of the data binding
 * runtime: two RecyclerViews, the binding of an included account layout and a bindable view model
 * slot. Every inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind with
 * this layout's id, which yields the concrete subclass. Overloads without a component pass
 * DataBindingUtil's default one. Subclasses implement setViewModel, and getViewModel returns
 * whatever that stored in mViewModel.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel;

public abstract class FragmentOrderComposeEmailAccountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountRecycler;

  @NonNull
  public final RecyclerView hiddenAccountRecycler;

  /**
   * Binding of an included layout, not a plain view; the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final ItemOrderComposeEmailAccountListBinding primaryAccount;

  /**
   * Written by setViewModel in the subclass and returned unchanged by getViewModel; it may be
   * null.
   */
  @Bindable
  protected OrderComposeEmailAccountViewModel mViewModel;

  /**
   * _localFieldCount tells the runtime how many observable fields the subclass tracks; the three
   * views come from its mapped binding array.
   */
  protected FragmentOrderComposeEmailAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView accountRecycler, RecyclerView hiddenAccountRecycler,
      ItemOrderComposeEmailAccountListBinding primaryAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountRecycler = accountRecycler;
    this.hiddenAccountRecycler = hiddenAccountRecycler;
    this.primaryAccount = primaryAccount;
  }

  public abstract void setViewModel(@Nullable OrderComposeEmailAccountViewModel viewModel);

  @Nullable
  public OrderComposeEmailAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderComposeEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderComposeEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderComposeEmailAccountBinding>inflateInternal(inflater, R.layout.fragment_order_compose_email_account, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentOrderComposeEmailAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderComposeEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderComposeEmailAccountBinding>inflateInternal(inflater, R.layout.fragment_order_compose_email_account, null, false, component);
  }

  @NonNull
  public static FragmentOrderComposeEmailAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderComposeEmailAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, whose id the runtime uses to pick
    // the binding class.
    return (FragmentOrderComposeEmailAccountBinding)bind(component, view, R.layout.fragment_order_compose_email_account);
  }
}
