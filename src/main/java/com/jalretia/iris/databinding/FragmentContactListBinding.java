/*
 * Wraps a contact list screen's view tree with typed references to a detail container and a master
 * content section. inflate creates the tree detached, attaches it only if asked, then hands the
 * root to bind. bind looks up both views by id and, when the master section exists, wraps it in
 * its own content binding. Both references can be null, so callers must check them before use.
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

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final FragmentContainerView detailFragmentContainer;

  @Nullable
  public final FragmentContactListContentBinding masterContainerView;

  private FragmentContactListBinding(@NonNull View rootView,
      @Nullable FragmentContainerView detailFragmentContainer,
      @Nullable FragmentContactListContentBinding masterContainerView) {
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
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. Inflating
   * unattached and adding the view afterwards means bind always receives the inflated root rather
   * than the parent.
   */
  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Neither view is required here: no missing-view check is made.
    FragmentContainerView detailFragmentContainer = ViewBindings.findChildViewById(rootView,
        R.id.detail_fragment_container);

    // When the master section is found, its content binding is built right away. That bind throws
    // if any of its six views is missing, so a partial master section fails here rather than
    // later.
    View masterContainerView = ViewBindings.findChildViewById(rootView, R.id.master_container_view);
    FragmentContactListContentBinding masterContainerViewBinding = null;
    if (masterContainerView != null) {
      masterContainerViewBinding = FragmentContactListContentBinding.bind(masterContainerView);
    }

    return new FragmentContactListBinding(rootView, detailFragmentContainer, masterContainerViewBinding);
  }
}
