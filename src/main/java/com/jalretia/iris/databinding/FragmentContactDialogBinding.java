/*
 * Binds the contact dialog layout, a ConstraintLayout root holding a close ImageView and a
 * FragmentContainerView, to typed fields. inflate builds the tree from
 * R.layout.fragment_contact_dialog and hands the root to bind. bind finds both views by id in
 * order and either returns a binding or throws, naming the first id it could not find.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentContactDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Only the container view is held here; nothing in this class adds a fragment to it or looks one
   * up.
   */
  @NonNull
  public final FragmentContainerView contactsTabNavHost;

  private FragmentContactDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull FragmentContainerView contactsTabNavHost) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.contactsTabNavHost = contactsTabNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true it is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the current lookup, so a break leaves the id of the missing view for the
    // error message.
    missingId: {
      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.contacts_tab_navHost;
      FragmentContainerView contactsTabNavHost = ViewBindings.findChildViewById(rootView, id);
      if (contactsTabNavHost == null) {
        break missingId;
      }

      // Runs only when both views exist. It throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentContactDialogBinding((ConstraintLayout) rootView, closeImageView,
          contactsTabNavHost);
    }
    // For example, a missing close view gives a resource name ending in id/close_image_view, which
    // the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
