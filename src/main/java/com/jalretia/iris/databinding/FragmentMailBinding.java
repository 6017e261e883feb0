/*
 * Binds the mail view layout under a CoordinatorLayout root: a header with a subject text and a
 * more-actions button, a placeholder container, a recycler of mails and a progress bar. Both
 * inflate overloads produce a detached tree, add it to the parent only when asked, and pass it to
 * bind. bind resolves the six views in a fixed order and stops at the first missing one, reporting
 * its resource name in an exception, so every field of a returned binding is non-null.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentMailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton actionMore;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final LinearLayout mailFragmentPlaceholderContainer;

  @NonNull
  public final RecyclerView mailsRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subjectTextView;

  private FragmentMailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton actionMore, @NonNull ConstraintLayout headerView,
      @NonNull LinearLayout mailFragmentPlaceholderContainer,
      @NonNull RecyclerView mailsRecycler, @NonNull ProgressBar progressBar,
      @NonNull TextView subjectTextView) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.headerView = headerView;
    this.mailFragmentPlaceholderContainer = mailFragmentPlaceholderContainer;
    this.mailsRecycler = mailsRecycler;
    this.progressBar = progressBar;
    this.subjectTextView = subjectTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the inflated root, rather than the parent, as the view
   * handed to bind. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so it always names the view being searched when a break
    // leaves the block. The message after the block reports that id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: only the
      // first missing one, in the order listed here, appears in the exception.
      id = R.id.action_more;
      ImageButton actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mail_fragment_placeholder_container;
      LinearLayout mailFragmentPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailFragmentPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.mails_recycler;
      RecyclerView mailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mailsRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      TextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the bound root to be a
      // CoordinatorLayout.
      return new FragmentMailBinding((CoordinatorLayout) rootView, actionMore, headerView,
          mailFragmentPlaceholderContainer, mailsRecycler, progressBar, subjectTextView);
    }
    // getResourceName converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
