/*
 * Declares the binding class for a share-list row that shows a user's avatar, name and role, with
 * two bindable variables: a FolderGrant and a FolderSharedViewModel. The abstract setters are
 * filled in by a subclass that turns them into view updates, while the getters only return the
 * stored fields. Every inflate and bind overload funnels into ViewDataBinding's internal inflate
 * or bind for the same layout. Each uses DataBindingUtil's default component unless a component is
 * passed in.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.share.FolderSharedViewModel;
import com.jalretia.iris.models.realm.FolderGrant;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public abstract class ItemUserShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JalretiaAvatarView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRole;

  /**
   * Holds the grant last passed to setFolderGrant, which the subclass reads when it binds the
   * row's views.
   */
  @Bindable
  protected FolderGrant mFolderGrant;

  /**
   * Holds the view model last passed to setViewmodel, and getViewmodel returns it as is.
   */
  @Bindable
  protected FolderSharedViewModel mViewmodel;

  protected ItemUserShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, JalretiaAvatarView userAvatar, TextView userName,
      TextView userRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userRole = userRole;
  }

  public abstract void setFolderGrant(@Nullable FolderGrant folderGrant);

  @Nullable
  public FolderGrant getFolderGrant() {
    return mFolderGrant;
  }

  public abstract void setViewmodel(@Nullable FolderSharedViewModel viewmodel);

  @Nullable
  public FolderSharedViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ItemUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserShareBinding>inflateInternal(inflater, R.layout.item_user_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemUserShareBinding>inflateInternal(inflater, R.layout.item_user_share, null, false, component);
  }

  @NonNull
  public static ItemUserShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through the data-binding library and casts it to
    // this type. The view must therefore come from item_user_share.
    return (ItemUserShareBinding)bind(component, view, R.layout.item_user_share);
  }
}
