/*
 * Holds typed references to the contact list content under a CoordinatorLayout root: a
 * placeholder, the recycler, a speed-dial button with its overlay, a progress bar and a
 * swipe-to-refresh container. inflate builds the tree detached and attaches it only if asked, and
 * both paths end in bind, which resolves every view by id. All six views are required: the first
 * one not found stops the lookup and raises an exception naming that id, so a returned binding
 * never holds a null field.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.jalretia.iris.R;

public final class FragmentContactListContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contactListPlaceholder;

  @NonNull
  public final RecyclerView contactListRecycler;

  @NonNull
  public final SpeedDialView fabCreateContact;

  @NonNull
  public final SpeedDialOverlayLayout overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContactList;

  private FragmentContactListContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contactListPlaceholder, @NonNull RecyclerView contactListRecycler,
      @NonNull SpeedDialView fabCreateContact, @NonNull SpeedDialOverlayLayout overlay,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshContactList) {
    this.rootView = rootView;
    this.contactListPlaceholder = contactListPlaceholder;
    this.contactListRecycler = contactListRecycler;
    this.fabCreateContact = fabCreateContact;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.swipeRefreshContactList = swipeRefreshContactList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The tree is inflated unattached so that bind
   * receives the inflated root, which must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentContactListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control breaks out of the labelled
    // block, the code after the block can name exactly the view that was not found. For example,
    // if the recycler is absent, id still holds R.id.contact_list_recycler when the break happens.
    int id;
    missingId: {
      id = R.id.contact_list_placeholder;
      LinearLayout contactListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contactListPlaceholder == null) {
        break missingId;
      }

      id = R.id.contact_list_recycler;
      RecyclerView contactListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactListRecycler == null) {
        break missingId;
      }

      id = R.id.fab_create_contact;
      SpeedDialView fabCreateContact = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateContact == null) {
        break missingId;
      }

      id = R.id.overlay;
      SpeedDialOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_contact_list;
      SwipeRefreshLayout swipeRefreshContactList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContactList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the bound
      // root is not a CoordinatorLayout.
      return new FragmentContactListContentBinding((CoordinatorLayout) rootView,
          contactListPlaceholder, contactListRecycler, fabCreateContact, overlay, progressBar,
          swipeRefreshContactList);
    }
    // Runs only after a break out of the block above. getResourceName turns the numeric id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
