/*
 * Gives typed access to the activity_main layout, whose root is a DrawerLayout holding left and
 * right drawer containers, two RecyclerViews and three ImageView buttons. inflate builds the
 * layout and passes the root to bind. bind resolves each child by id, wraps the view under
 * all_contacts_view in an ItemFolderBinding, and throws a NullPointerException naming the first id
 * it cannot find. The root view is exposed twice, through getRoot and through the drawerLayout
 * field.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds a binding rather than a view. bind finds the view under all_contacts_view and passes it
   * to ItemFolderBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ItemFolderBinding allContactsView;

  @NonNull
  public final ImageView drawerAddSharesButton;

  /**
   * Same object as rootView, assigned by a cast in bind rather than found by lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawerNewFolderButton;

  @NonNull
  public final RecyclerView drawerRecycler;

  @NonNull
  public final ImageView drawerSettingsButton;

  @NonNull
  public final LinearLayout leftDrawerActionContainer;

  @NonNull
  public final RelativeLayout leftDrawerLayout;

  @NonNull
  public final RecyclerView leftDrawerMailboxRecycler;

  @NonNull
  public final LinearLayout rightDrawerLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ItemFolderBinding allContactsView, @NonNull ImageView drawerAddSharesButton,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawerNewFolderButton,
      @NonNull RecyclerView drawerRecycler, @NonNull ImageView drawerSettingsButton,
      @NonNull LinearLayout leftDrawerActionContainer,
      @NonNull RelativeLayout leftDrawerLayout,
      @NonNull RecyclerView leftDrawerMailboxRecycler, @NonNull LinearLayout rightDrawerLayout) {
    this.rootView = rootView;
    this.allContactsView = allContactsView;
    this.drawerAddSharesButton = drawerAddSharesButton;
    this.drawerLayout = drawerLayout;
    this.drawerNewFolderButton = drawerNewFolderButton;
    this.drawerRecycler = drawerRecycler;
    this.drawerSettingsButton = drawerSettingsButton;
    this.leftDrawerActionContainer = leftDrawerActionContainer;
    this.leftDrawerLayout = leftDrawerLayout;
    this.leftDrawerMailboxRecycler = leftDrawerMailboxRecycler;
    this.rightDrawerLayout = rightDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the DrawerLayout root itself, which bind casts.
    // A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.all_contacts_view;
      View allContactsView = ViewBindings.findChildViewById(rootView, id);
      if (allContactsView == null) {
        break missingId;
      }
      // Runs right after the null check, so ItemFolderBinding.bind never receives null.
      ItemFolderBinding binding_allContactsView = ItemFolderBinding.bind(allContactsView);

      id = R.id.drawer_add_shares_button;
      ImageView drawerAddSharesButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerAddSharesButton == null) {
        break missingId;
      }

      // drawerLayout is not looked up: it takes rootView itself, cast, and id is left unchanged,
      // so it can never be reported as missing. A root that is not a DrawerLayout throws
      // ClassCastException here, before the remaining views are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_new_folder_button;
      ImageView drawerNewFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerNewFolderButton == null) {
        break missingId;
      }

      id = R.id.drawer_recycler;
      RecyclerView drawerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecycler == null) {
        break missingId;
      }

      id = R.id.drawer_settings_button;
      ImageView drawerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettingsButton == null) {
        break missingId;
      }

      id = R.id.left_drawer_action_container;
      LinearLayout leftDrawerActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerActionContainer == null) {
        break missingId;
      }

      id = R.id.left_drawer_layout;
      RelativeLayout leftDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerLayout == null) {
        break missingId;
      }

      id = R.id.left_drawer_mailbox_recycler;
      RecyclerView leftDrawerMailboxRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerMailboxRecycler == null) {
        break missingId;
      }

      id = R.id.right_drawer_layout;
      LinearLayout rightDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerLayout == null) {
        break missingId;
      }

      // The cast repeats the one above on the same object, so rootView and drawerLayout are
      // identical. binding_allContactsView, not the raw view, fills the allContactsView field.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_allContactsView,
          drawerAddSharesButton, drawerLayout, drawerNewFolderButton, drawerRecycler,
          drawerSettingsButton, leftDrawerActionContainer, leftDrawerLayout,
          leftDrawerMailboxRecycler, rightDrawerLayout);
    }
    // id holds the last id assigned before the break, for instance R.id.drawer_recycler if that
    // list were absent. getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
