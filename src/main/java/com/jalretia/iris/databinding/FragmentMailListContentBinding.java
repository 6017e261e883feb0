/*
 * Wraps the views of the mail list content layout in one object with a typed field per view, so
 * callers need no lookups of their own. Both inflate overloads end in bind, which checks each
 * required child in turn and builds the binding only when all are found. Otherwise it reports the
 * first absent view by its resource name. The CoordinatorLayout root is held twice: as the private
 * root that getRoot returns and as the public mailListContainer.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalretia.iris.R;

public final class FragmentMailListContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabComposeEmail;

  @NonNull
  public final FloatingActionButton fabGoOnTop;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * field never differs from getRoot().
   */
  @NonNull
  public final CoordinatorLayout mailListContainer;

  @NonNull
  public final LinearLayout mailListPlaceholder;

  @NonNull
  public final RecyclerView mailListRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshMailList;

  private FragmentMailListContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabComposeEmail, @NonNull FloatingActionButton fabGoOnTop,
      @NonNull CoordinatorLayout mailListContainer, @NonNull LinearLayout mailListPlaceholder,
      @NonNull RecyclerView mailListRecycler, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshMailList) {
    this.rootView = rootView;
    this.fabComposeEmail = fabComposeEmail;
    this.fabGoOnTop = fabGoOnTop;
    this.mailListContainer = mailListContainer;
    this.mailListPlaceholder = mailListPlaceholder;
    this.mailListRecycler = mailListRecycler;
    this.progressBar = progressBar;
    this.swipeRefreshMailList = swipeRefreshMailList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has nothing to derive the root's layout parameters from
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here and done by hand below, because inflating with attach set returns
    // the parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_mail_list_content, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailListContentBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.fabComposeEmail;
      FloatingActionButton fabComposeEmail = ViewBindings.findChildViewById(rootView, id);
      if (fabComposeEmail == null) {
        break missingId;
      }

      id = R.id.fabGoOnTop;
      FloatingActionButton fabGoOnTop = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order and the first absent view ends the block: if fabGoOnTop is
      // absent, id still equals R.id.fabGoOnTop when the error below is built.
      if (fabGoOnTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CoordinatorLayout.
      CoordinatorLayout mailListContainer = (CoordinatorLayout) rootView;

      id = R.id.mailListPlaceholder;
      LinearLayout mailListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mailListPlaceholder == null) {
        break missingId;
      }

      id = R.id.mailListRecycler;
      RecyclerView mailListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mailListRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshMailList;
      SwipeRefreshLayout swipeRefreshMailList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshMailList == null) {
        break missingId;
      }

      return new FragmentMailListContentBinding((CoordinatorLayout) rootView, fabComposeEmail,
          fabGoOnTop, mailListContainer, mailListPlaceholder, mailListRecycler, progressBar,
          swipeRefreshMailList);
    }
    // Reached only through a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
