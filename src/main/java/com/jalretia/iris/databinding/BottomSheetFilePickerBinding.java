/*
 * Declares the views and the view-model slot of the file picker bottom sheet; a concrete subclass
 * passes the five menu items to the constructor and implements setViewModel. The static inflate
 * and bind helpers create a binding for the bottom_sheet_file_picker layout or attach one to an
 * existing view. Each short form forwards to its component-taking form, supplying
 * DataBindingUtil's default component.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;

public abstract class BottomSheetFilePickerBinding extends ViewDataBinding {
    @NonNull
    public final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem documentItem;
    @NonNull
    public final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem filesItem;
    @NonNull
    public final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem galleryItem;
    @NonNull
    public final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem linkImageItem;
    @NonNull
    public final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem takePhotoItem;
    /**
     * Holds the view model last passed to setViewModel; getViewModel returns it as is, so it is
     * null until one is set.
     */
    @Bindable
    protected com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel mViewModel;
    /**
     * Stores the five item views supplied by the subclass, while the base ViewDataBinding keeps
     * the component, the root and the count of observed fields.
     */
    protected BottomSheetFilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem documentItem,
        com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem filesItem,
        com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem galleryItem,
        com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem linkImageItem,
        com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem takePhotoItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentItem = documentItem;
        this.filesItem = filesItem;
        this.galleryItem = galleryItem;
        this.linkImageItem = linkImageItem;
        this.takePhotoItem = takePhotoItem;
    }
    public abstract void setViewModel(@Nullable com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel ViewModel);

    @Nullable
    public com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel getViewModel() {
        return mViewModel;
    }
    
    @NonNull
    public static BottomSheetFilePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomSheetFilePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomSheetFilePickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_file_picker, root, attachToRoot, component);
    }
    
    @NonNull
    public static BottomSheetFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomSheetFilePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomSheetFilePickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_file_picker, null, false, component);
    }
    
    @NonNull
    public static BottomSheetFilePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomSheetFilePickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomSheetFilePickerBinding)bind(component, view, R.layout.bottom_sheet_file_picker);
    }
}
