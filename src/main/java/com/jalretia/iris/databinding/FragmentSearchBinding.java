/*
 * Holds the views of the search layout, in which a detail fragment container and a nested
 * search-content section may both be absent, so both fields can be null. inflate builds the layout
 * and routes through bind, which looks up each child and binds the content section, when present,
 * through FragmentSearchContentBinding.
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

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final FragmentContainerView detailFragmentContainer;

  @Nullable
  public final FragmentSearchContentBinding masterContainerView;

  private FragmentSearchBinding(@NonNull View rootView,
      @Nullable FragmentContainerView detailFragmentContainer,
      @Nullable FragmentSearchContentBinding masterContainerView) {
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent still supplies layout parameters; the root
    // is then added by hand, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Both views are optional in this layout, so neither lookup throws when missing.
    FragmentContainerView detailFragmentContainer = ViewBindings.findChildViewById(rootView,
        R.id.detail_fragment_container);

    View masterContainerView = ViewBindings.findChildViewById(rootView, R.id.master_container_view);
    FragmentSearchContentBinding masterContainerView1;
    if (masterContainerView == null) {
      masterContainerView1 = null;
    } else {
      // The nested bind still requires all of its own children, so a present content section
      // missing one of them throws from there.
      masterContainerView1 = FragmentSearchContentBinding.bind(masterContainerView);
    }

    return new FragmentSearchBinding(rootView, detailFragmentContainer, masterContainerView1);
  }
}
