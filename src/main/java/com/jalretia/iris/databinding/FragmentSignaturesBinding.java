/*
 * Exposes the views of the fragment_signatures layout as final fields and holds the
 * SignaturesViewModel that the layout's expressions read. The static inflate methods inflate that
 * layout through ViewDataBinding.inflateInternal, and the bind methods attach to a view that is
 * already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Storing a view model and refreshing the views afterwards
 * is left to the concrete subclass through setViewModel.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.components.RecyclerViewEmptySupport;
import com.jalretia.iris.fragments.settings.signatures.SignaturesViewModel;

public abstract class FragmentSignaturesBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final RadioButton radioAboveIncludedMsg;

  @NonNull
  public final RadioButton radioBelowIncludedMsg;

  @NonNull
  public final LinearLayout signatureListPlaceholder;

  @NonNull
  public final LinearLayout signatureUseContent;

  @NonNull
  public final RecyclerViewEmptySupport signaturesList;

  @NonNull
  public final LinearLayout signaturesListContent;

  @NonNull
  public final RecyclerView signaturesSettingsList;

  /**
   * Stays null until setViewModel stores a model, and getViewModel returns it as is, so callers
   * must handle null.
   */
  @Bindable
  protected SignaturesViewModel mViewModel;

  /**
   * Each view argument is expected to come from the inflated fragment_signatures tree;
   * _localFieldCount is how many observable fields the subclass tracks, and it is handed on to
   * ViewDataBinding.
   */
  protected FragmentSignaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator endlessProgress, RadioButton radioAboveIncludedMsg,
      RadioButton radioBelowIncludedMsg, LinearLayout signatureListPlaceholder,
      LinearLayout signatureUseContent, RecyclerViewEmptySupport signaturesList,
      LinearLayout signaturesListContent, RecyclerView signaturesSettingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endlessProgress = endlessProgress;
    this.radioAboveIncludedMsg = radioAboveIncludedMsg;
    this.radioBelowIncludedMsg = radioBelowIncludedMsg;
    this.signatureListPlaceholder = signatureListPlaceholder;
    this.signatureUseContent = signatureUseContent;
    this.signaturesList = signaturesList;
    this.signaturesListContent = signaturesListContent;
    this.signaturesSettingsList = signaturesSettingsList;
  }

  /**
   * Abstract, so storing the model and scheduling a view refresh happen in the subclass; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable SignaturesViewModel viewModel);

  @Nullable
  public SignaturesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which XML is inflated; with attachToParent false, parent only supplies
    // layout parameters and the root is not added to it.
    return ViewDataBinding.<FragmentSignaturesBinding>inflateInternal(inflater, R.layout.fragment_signatures, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSignaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the root gets no layout parameters from a
    // container and is returned unattached.
    return ViewDataBinding.<FragmentSignaturesBinding>inflateInternal(inflater, R.layout.fragment_signatures, null, false, component);
  }

  public static FragmentSignaturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignaturesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for view, and the result is
    // cast to this type.
    return (FragmentSignaturesBinding)bind(component, view, R.layout.fragment_signatures);
  }
}
