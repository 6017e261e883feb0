/*
 * Gives typed access to the views of the activity_hidden_informations layout: a toolbar and five
 * MenuDescriptionListItem rows. inflate creates the layout and hands its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each required child by id and
 * throws a NullPointerException naming the first id it cannot find. The root must be a
 * CoordinatorLayout, because bind casts it before building the binding, and getRoot returns that
 * same view.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;

public final class ActivityHiddenInformationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MenuDescriptionListItem firebaseToken;

  @NonNull
  public final MenuDescriptionListItem firebaseTokenStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MenuDescriptionListItem userId;

  @NonNull
  public final MenuDescriptionListItem jalretiaToken;

  @NonNull
  public final MenuDescriptionListItem zimbraToken;

  private ActivityHiddenInformationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MenuDescriptionListItem firebaseToken,
      @NonNull MenuDescriptionListItem firebaseTokenStatus, @NonNull Toolbar toolbar,
      @NonNull MenuDescriptionListItem userId, @NonNull MenuDescriptionListItem jalretiaToken,
      @NonNull MenuDescriptionListItem zimbraToken) {
    this.rootView = rootView;
    this.firebaseToken = firebaseToken;
    this.firebaseTokenStatus = firebaseTokenStatus;
    this.toolbar = toolbar;
    this.userId = userId;
    this.jalretiaToken = jalretiaToken;
    this.zimbraToken = zimbraToken;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHiddenInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiddenInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root instead of
    // parent. parent still supplies layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_hidden_informations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiddenInformationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      // Checking stops at the first miss, so only one missing id is ever reported.
      id = R.id.firebase_token;
      MenuDescriptionListItem firebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (firebaseToken == null) {
        break missingId;
      }

      id = R.id.firebase_token_status;
      MenuDescriptionListItem firebaseTokenStatus = ViewBindings.findChildViewById(rootView, id);
      if (firebaseTokenStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_id;
      MenuDescriptionListItem userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.jalretia_token;
      MenuDescriptionListItem jalretiaToken = ViewBindings.findChildViewById(rootView, id);
      if (jalretiaToken == null) {
        break missingId;
      }

      id = R.id.zimbra_token;
      MenuDescriptionListItem zimbraToken = ViewBindings.findChildViewById(rootView, id);
      if (zimbraToken == null) {
        break missingId;
      }

      // Five arguments share the MenuDescriptionListItem type, so their order must match the
      // constructor's parameters. A swap would still compile but bind the wrong rows to the
      // fields.
      return new ActivityHiddenInformationsBinding((CoordinatorLayout) rootView, firebaseToken,
          firebaseTokenStatus, toolbar, userId, jalretiaToken, zimbraToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
