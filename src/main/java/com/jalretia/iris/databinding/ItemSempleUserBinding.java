/*
 * Declares the binding for the R.layout.item_semple_user row. It has three view fields (a title,
 * an avatar and a trailing image) plus a bindable view model and sender string that the
 * implementing class pushes into them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default binding component
 * unless one is given. The setters are abstract, and the getters only return the last stored
 * value, which is null until set.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public abstract class ItemSempleUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTitleTextView;

  @NonNull
  public final JalretiaAvatarView avatarImageView;

  @NonNull
  public final ImageView endImage;

  @Bindable
  protected TrustSenderListViewModel mViewmodel;

  @Bindable
  protected String mSender;

  /**
   * The views arrive already located in the inflated layout and are stored as is; _localFieldCount
   * is forwarded to ViewDataBinding.
   */
  protected ItemSempleUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTitleTextView, JalretiaAvatarView avatarImageView, ImageView endImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTitleTextView = accountTitleTextView;
    this.avatarImageView = avatarImageView;
    this.endImage = endImage;
  }

  public abstract void setViewmodel(@Nullable TrustSenderListViewModel viewmodel);

  @Nullable
  public TrustSenderListViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The implementing class shows this string in the row and hands the same string to the view
   * model on click.
   */
  public abstract void setSender(@Nullable String sender);

  @Nullable
  public String getSender() {
    return mSender;
  }

  @NonNull
  public static ItemSempleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSempleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemSempleUserBinding>inflateInternal(inflater, R.layout.item_semple_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSempleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSempleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without being attached to any
    // container.
    return ViewDataBinding.<ItemSempleUserBinding>inflateInternal(inflater, R.layout.item_semple_user, null, false, component);
  }

  public static ItemSempleUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSempleUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ItemSempleUserBinding)bind(component, view, R.layout.item_semple_user);
  }
}
