/*
 * Holds typed references to the accept, decline and tentative buttons and their toggle group in
 * the invite response layout. inflate attaches the layout to a required parent and then binds
 * against that parent, so rootView is the parent itself. bind looks up each child by id and throws
 * with the resource name of the first one it cannot find.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jalretia.iris.R;

public final class ComponentInviteResponseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton acceptBtn;

  @NonNull
  public final MaterialButton declineBtn;

  @NonNull
  public final MaterialButtonToggleGroup inviteToggleButton;

  @NonNull
  public final MaterialButton tentativeBtn;

  private ComponentInviteResponseBinding(@NonNull View rootView, @NonNull MaterialButton acceptBtn,
      @NonNull MaterialButton declineBtn, @NonNull MaterialButtonToggleGroup inviteToggleButton,
      @NonNull MaterialButton tentativeBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
    this.inviteToggleButton = inviteToggleButton;
    this.tentativeBtn = tentativeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentInviteResponseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs at runtime because the @NonNull annotation does not enforce anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached straight into parent, and binding starts from parent rather than from
    // an inflated root.
    inflater.inflate(R.layout.component_invite_response, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentInviteResponseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. A break out of this block therefore leaves id
    // holding the view that was missing, and only complete success returns from inside the block.
    missingId: {
      id = R.id.accept_btn;
      MaterialButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      MaterialButton declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.invite_toggle_button;
      MaterialButtonToggleGroup inviteToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteToggleButton == null) {
        break missingId;
      }

      id = R.id.tentative_btn;
      MaterialButton tentativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tentativeBtn == null) {
        break missingId;
      }

      return new ComponentInviteResponseBinding(rootView, acceptBtn, declineBtn,
          inviteToggleButton, tentativeBtn);
    }
    // getResourceName turns the numeric id into its readable resource name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
