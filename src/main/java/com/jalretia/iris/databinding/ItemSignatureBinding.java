/*
 * Abstract binding for a signature row. It exposes the row's title TextView and a bindable
 * Signature, which a concrete subclass renders into the title. Every factory passes the
 * item_signature layout id to ViewDataBinding, either inflating the layout or binding an existing
 * view, and casts the result to this type. The deprecated overloads take an explicit component,
 * and the others use DataBindingUtil's default.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.models.realm.Signature;

public abstract class ItemSignatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  /**
   * Last value given to setSignature; getSignature returns it and the subclass reads it when
   * bindings run.
   */
  @Bindable
  protected Signature mSignature;

  protected ItemSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
  }

  public abstract void setSignature(@Nullable Signature signature);

  @Nullable
  public Signature getSignature() {
    return mSignature;
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is the usual way to create this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because item_signature maps to a subclass of this type.
    return ViewDataBinding.<ItemSignatureBinding>inflateInternal(inflater, R.layout.item_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the row to a
    // container.
    return ViewDataBinding.<ItemSignatureBinding>inflateInternal(inflater, R.layout.item_signature, null, false, component);
  }

  @NonNull
  public static ItemSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_signature for the lookup to yield this type.
    return (ItemSignatureBinding)bind(component, view, R.layout.item_signature);
  }
}
