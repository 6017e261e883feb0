/*
 * Binds the accept and decline buttons of a layout that is inflated straight into a
 * caller-supplied parent. inflate adds the layout's views to parent and then runs bind on that
 * same parent, so the parent becomes the binding's root. bind looks up each button by id and
 * builds the binding only when both are found; otherwise it throws, naming the missing id.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ComponentAcceptDeclineButtonsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button declineBtn;

  private ComponentAcceptDeclineButtonsViewBinding(@NonNull View rootView,
      @NonNull Button acceptBtn, @NonNull Button declineBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAcceptDeclineButtonsViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because the two-argument inflate attaches the views to it, and it is
    // also the view that bind searches afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_accept_decline_buttons_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAcceptDeclineButtonsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.acceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.declineBtn;
      Button declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      return new ComponentAcceptDeclineButtonsViewBinding(rootView, acceptBtn, declineBtn);
    }
    // getResourceName turns the int id into its resource name, such as package:id/declineBtn when
    // acceptBtn was found but declineBtn was not, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
