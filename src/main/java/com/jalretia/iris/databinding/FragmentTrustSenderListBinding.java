/*
 * Exposes the views of the fragment_trust_sender_list layout as final fields and holds two
 * bindable inputs: a TrustSenderListViewModel and an int maximum count of trusted senders. The
 * static inflate and bind methods create or attach the binding for that layout through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * concrete subclass stores both inputs and refreshes the views.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.components.LineSeparator;
import com.jalretia.iris.components.RecyclerViewEmptySupport;
import com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel;

public abstract class FragmentTrustSenderListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addSender;

  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final LineSeparator separator;

  @NonNull
  public final TextView trustedAddressesCounterText;

  @NonNull
  public final LinearLayout trustedAddressesListPlaceholder;

  @NonNull
  public final RecyclerViewEmptySupport trustedAddressesRecycler;

  /**
   * A primitive, so it reads 0 until the subclass's setter stores a value.
   */
  @Bindable
  protected int mTrustedSenderListMaxNum;

  /**
   * Null until setViewModel is called; getViewModel returns it unchecked.
   */
  @Bindable
  protected TrustSenderListViewModel mViewModel;

  /**
   * The views must come from the inflated fragment_trust_sender_list tree; _localFieldCount sets
   * how many observable fields the subclass registers.
   */
  protected FragmentTrustSenderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addSender,
      LinearProgressIndicator endlessProgress, LineSeparator separator,
      TextView trustedAddressesCounterText, LinearLayout trustedAddressesListPlaceholder,
      RecyclerViewEmptySupport trustedAddressesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSender = addSender;
    this.endlessProgress = endlessProgress;
    this.separator = separator;
    this.trustedAddressesCounterText = trustedAddressesCounterText;
    this.trustedAddressesListPlaceholder = trustedAddressesListPlaceholder;
    this.trustedAddressesRecycler = trustedAddressesRecycler;
  }

  /**
   * Abstract, so the stored value and any view refresh come from the subclass; the getter below
   * only reads the field.
   */
  public abstract void setTrustedSenderListMaxNum(int trustedSenderListMaxNum);

  public int getTrustedSenderListMaxNum() {
    return mTrustedSenderListMaxNum;
  }

  public abstract void setViewModel(@Nullable TrustSenderListViewModel viewModel);

  @Nullable
  public TrustSenderListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTrustSenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component; parent supplies layout
    // parameters, and the root is added to it only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrustSenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrustSenderListBinding>inflateInternal(inflater, R.layout.fragment_trust_sender_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTrustSenderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrustSenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is returned unattached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentTrustSenderListBinding>inflateInternal(inflater, R.layout.fragment_trust_sender_list, null, false, component);
  }

  public static FragmentTrustSenderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrustSenderListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding for view, and the result is cast
    // to this type.
    return (FragmentTrustSenderListBinding)bind(component, view, R.layout.fragment_trust_sender_list);
  }
}
