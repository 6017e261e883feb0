/*
 * Wraps the mail list screen's view tree with typed references to a detail container and a master
 * content section, each of which may be null. inflate creates the tree unattached, adds it to the
 * parent on request and passes the root to bind. bind searches for each view by id and builds the
 * nested content binding only when the master section is found, so callers must null-check both
 * fields.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentMailListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final FragmentContainerView detailFragmentContainer;

  @Nullable
  public final FragmentMailListContentBinding masterContainerView;

  private FragmentMailListBinding(@NonNull View rootView,
      @Nullable FragmentContainerView detailFragmentContainer,
      @Nullable FragmentMailListContentBinding masterContainerView) {
    this.rootView = rootView;
    this.detailFragmentContainer = detailFragmentContainer;
    this.masterContainerView = masterContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. addView happens after inflation so that bind
   * gets the inflated root.
   */
  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailListBinding bind(@NonNull View rootView) {
    // Neither view is required here: no missing-view check is made.
    FragmentContainerView detailFragmentContainer = ViewBindings.findChildViewById(rootView,
        R.id.detail_fragment_container);

    // The nested FragmentMailListContentBinding.bind runs only for a section that was found, and
    // any exception it throws propagates out of this bind.
    View masterContainerView = ViewBindings.findChildViewById(rootView, R.id.master_container_view);
    FragmentMailListContentBinding masterContainerViewBinding = null;
    if (masterContainerView != null) {
      masterContainerViewBinding = FragmentMailListContentBinding.bind(masterContainerView);
    }

    return new FragmentMailListBinding(rootView, detailFragmentContainer,
        masterContainerViewBinding);
  }
}
