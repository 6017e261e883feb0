/*
 * Declares the data-binding contract for the folder recycler item: typed references to its header
 * views and nested RecyclerView, plus two bindable variables, a FolderSharedViewModel and a
 * Folder. Concrete subclasses supply setViewmodel and setFolder. The getters only read the
 * protected fields, so they return whatever those hold, which is null until something assigns
 * them. Every inflate and bind path ends in the data-binding library, and the overloads that take
 * no component pass DataBindingUtil's default component.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.share.FolderSharedViewModel;
import com.jalretia.iris.models.realm.Folder;

public abstract class ItemFolderRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final ImageView folderImageview;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RecyclerView subRecycler;

  /**
   * Read by getViewmodel; assigning it is left to the setViewmodel implementation in a subclass.
   */
  @Bindable
  protected FolderSharedViewModel mViewmodel;

  @Bindable
  protected Folder mFolder;

  /**
   * The three leading arguments go straight to the ViewDataBinding constructor; the view arguments
   * are stored as given.
   */
  protected ItemFolderRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImageview, ImageView folderImageview, ConstraintLayout headerContainer,
      TextView itemText, RecyclerView subRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageview = arrowImageview;
    this.folderImageview = folderImageview;
    this.headerContainer = headerContainer;
    this.itemText = itemText;
    this.subRecycler = subRecycler;
  }

  public abstract void setViewmodel(@Nullable FolderSharedViewModel viewmodel);

  @Nullable
  public FolderSharedViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setFolder(@Nullable Folder folder);

  @Nullable
  public Folder getFolder() {
    return mFolder;
  }

  @NonNull
  public static ItemFolderRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload with the default component, so a component set through
    // DataBindingUtil applies here too.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFolderRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_folder_recycler against parent, honouring attachToParent, and
    // returns the binding typed as this class.
    return ViewDataBinding.<ItemFolderRecyclerBinding>inflateInternal(inflater, R.layout.item_folder_recycler, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFolderRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFolderRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFolderRecyclerBinding>inflateInternal(inflater, R.layout.item_folder_recycler, null, false, component);
  }

  @NonNull
  public static ItemFolderRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFolderRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind binds the view as item_folder_recycler and returns a general ViewDataBinding,
    // hence the cast.
    return (ItemFolderRecyclerBinding)bind(component, view, R.layout.item_folder_recycler);
  }
}
