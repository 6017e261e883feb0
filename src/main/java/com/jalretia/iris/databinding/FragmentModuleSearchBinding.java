/*
 * Wraps the search module layout so callers get its FragmentContainerView as searchTabNavHost and
 * its ConstraintLayout root from getRoot. The no-parent inflate delegates to the three-argument
 * form, which inflates, attaches on request and then binds. bind can also be called directly on a
 * root that is already inflated.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentModuleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView searchTabNavHost;

  private FragmentModuleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView searchTabNavHost) {
    this.rootView = rootView;
    this.searchTabNavHost = searchTabNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModuleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModuleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_module_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModuleSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so the failure path below can report exactly which view
      // was missing.
      id = R.id.search_tab_navHost;
      FragmentContainerView searchTabNavHost = ViewBindings.findChildViewById(rootView, id);
      if (searchTabNavHost == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type raises ClassCastException
      // instead of the missing-view error.
      return new FragmentModuleSearchBinding((ConstraintLayout) rootView, searchTabNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
