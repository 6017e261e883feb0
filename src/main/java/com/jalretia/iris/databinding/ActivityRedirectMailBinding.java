/*
 * Exposes the views of the activity_redirect_mail layout through the data binding library rather
 * than plain view binding, together with a bindable RedirectViewModel. The class is abstract:
 * inflate and bind delegate to ViewDataBinding, which returns an instance of a concrete subclass
 * implementing setViewModel. Callers set the model through that method and read it back with
 * getViewModel. Overloads without a component argument use DataBindingUtil.getDefaultComponent.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.activities.redirect.RedirectViewModel;
import com.jalretia.iris.components.AutoCompleteInputChips;
import com.jalretia.iris.components.LineSeparator;

public abstract class ActivityRedirectMailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final NestedScrollView resultScrollview;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final LineSeparator separator;

  @NonNull
  public final AutoCompleteInputChips toEmailInputChip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getViewModel, and writable only from this class, its subclasses or its package.
   * Nothing shown here writes it, so getViewModel returns whatever a subclass has stored, or null.
   */
  @Bindable
  protected RedirectViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount are handed to ViewDataBinding unchanged. The
   * view references arrive already resolved, so this constructor does no lookups.
   */
  protected ActivityRedirectMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentView, LinearProgressIndicator endlessProgress,
      NestedScrollView resultScrollview, LinearLayout resultsContainer,
      RecyclerView resultsRecyclerView, LineSeparator separator,
      AutoCompleteInputChips toEmailInputChip, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.endlessProgress = endlessProgress;
    this.resultScrollview = resultScrollview;
    this.resultsContainer = resultsContainer;
    this.resultsRecyclerView = resultsRecyclerView;
    this.separator = separator;
    this.toEmailInputChip = toEmailInputChip;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RedirectViewModel viewModel);

  @Nullable
  public RedirectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRedirectMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through the default component, which may be null when none has been set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedirectMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup for the activity_redirect_mail layout happen inside
    // ViewDataBinding.inflateInternal. Unlike the view binding classes, attaching is left to the
    // inflater through attachToRoot.
    return ViewDataBinding.<ActivityRedirectMailBinding>inflateInternal(inflater, R.layout.activity_redirect_mail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedirectMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedirectMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but with no parent and attachToRoot false, so the root is created detached.
    return ViewDataBinding.<ActivityRedirectMailBinding>inflateInternal(inflater, R.layout.activity_redirect_mail, null, false, component);
  }

  public static ActivityRedirectMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedirectMailBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind inherited from ViewDataBinding returns the base type, hence the cast. The
    // layout id tells it which binding to build for view.
    return (ActivityRedirectMailBinding)bind(component, view, R.layout.activity_redirect_mail);
  }
}
