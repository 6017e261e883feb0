/*
 * Declares the binding for the R.layout.item_order_compose_email_account_list row. It holds the
 * seven views of one account row as final fields, plus three bindable values (view model, account
 * and drag-icon flag) that the implementing class applies to those views. Instances come only from
 * the static inflate and bind overloads, and each reaches ViewDataBinding.inflateInternal or bind
 * with this layout id, using the default binding component when none is passed. The setters are
 * abstract, so storing a value and scheduling the view update happen in the subclass, while the
 * getters here only return the stored field.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel;
import com.jalretia.iris.models.objects.ComposeEmailAccountObject;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public abstract class ItemOrderComposeEmailAccountListBinding extends ViewDataBinding {
  @NonNull
  public final JalretiaAvatarView accountAvatarInitialsImageView;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final ImageView accountDragImage;

  @NonNull
  public final ImageView accountHideImage;

  @NonNull
  public final LinearLayout accountIconContainer;

  @NonNull
  public final TextView accountSubtitleTextView;

  @NonNull
  public final TextView accountTitleTextView;

  @Bindable
  protected OrderComposeEmailAccountViewModel mViewModel;

  @Bindable
  protected ComposeEmailAccountObject mAccount;

  @Bindable
  protected boolean mDragIconIsVisible;

  /**
   * The views arrive already located in the inflated layout and are stored unchanged, and
   * _localFieldCount is forwarded to ViewDataBinding as is.
   */
  protected ItemOrderComposeEmailAccountListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JalretiaAvatarView accountAvatarInitialsImageView,
      LinearLayout accountContainer, ImageView accountDragImage, ImageView accountHideImage,
      LinearLayout accountIconContainer, TextView accountSubtitleTextView,
      TextView accountTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAvatarInitialsImageView = accountAvatarInitialsImageView;
    this.accountContainer = accountContainer;
    this.accountDragImage = accountDragImage;
    this.accountHideImage = accountHideImage;
    this.accountIconContainer = accountIconContainer;
    this.accountSubtitleTextView = accountSubtitleTextView;
    this.accountTitleTextView = accountTitleTextView;
  }

  /**
   * Abstract so the implementing class can both store the value and mark it for the next rebind;
   * getViewModel only reads mViewModel, which stays null until this is called with a value.
   */
  public abstract void setViewModel(@Nullable OrderComposeEmailAccountViewModel viewModel);

  @Nullable
  public OrderComposeEmailAccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementing class shows the account's picker name and email in the row and passes the
   * same object to the view model when the hide image is clicked.
   */
  public abstract void setAccount(@Nullable ComposeEmailAccountObject account);

  @Nullable
  public ComposeEmailAccountObject getAccount() {
    return mAccount;
  }

  /**
   * The field is a primitive, so getDragIconIsVisible returns false until a value has been set.
   */
  public abstract void setDragIconIsVisible(boolean dragIconIsVisible);

  public boolean getDragIconIsVisible() {
    return mDragIconIsVisible;
  }

  @NonNull
  public static ItemOrderComposeEmailAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths end in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderComposeEmailAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemOrderComposeEmailAccountListBinding>inflateInternal(inflater, R.layout.item_order_compose_email_account_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderComposeEmailAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderComposeEmailAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemOrderComposeEmailAccountListBinding>inflateInternal(inflater, R.layout.item_order_compose_email_account_list, null, false, component);
  }

  public static ItemOrderComposeEmailAccountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderComposeEmailAccountListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view inflated elsewhere; the cast relies on that view having come from this layout.
    return (ItemOrderComposeEmailAccountListBinding)bind(component, view, R.layout.item_order_compose_email_account_list);
  }
}
