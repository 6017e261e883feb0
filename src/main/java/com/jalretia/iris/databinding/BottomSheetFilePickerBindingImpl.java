/*
 * Connects the five menu items of the file picker sheet to a FilePickerViewModel. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. The view model's showOpenCamera
 * LiveData is registered as observed field 0, so its changes come back through onFieldChange and
 * set a bit too. executeBindings takes the bits, reads only what they call for, and updates
 * titles, visibility and, on a full invalidation, the click listeners. Each click reaches
 * _internalCallbackOnClick with a source id and is forwarded to the current view model.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;

public class BottomSheetFilePickerBindingImpl extends BottomSheetFilePickerBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click listener for the link-image item with source id 3; the others carry 4 for document, 1
     * for take photo, 2 for gallery and 5 for files, as wired in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Bits: 0x1 means showOpenCamera emitted, 0x2 means the view model was replaced and 0x4 means
     * full invalidation. The initial -1 keeps every bit set until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetFilePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the six bound views, with index 0 being the root LinearLayout; the private
        // constructor hands indices 1 to 5 to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetFilePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed showOpenCamera LiveData.
        super(bindingComponent, root, 1
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[4]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[5]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[2]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[3]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[1]
            );
        this.documentItem.setTag(null);
        this.filesItem.setTag(null);
        this.galleryItem.setTag(null);
        this.linkImageItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takePhotoItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.jalretia.iris.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.jalretia.iris.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.jalretia.iris.generated.callback.OnClickListener(this, 2);
        mCallback25 = new com.jalretia.iris.generated.callback.OnClickListener(this, 5);
        // Requests the first full bind, so listeners, titles and visibility are applied on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 11; any other id returns false and changes nothing.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel ViewModel) {
        // Raising 0x2 makes the next pass re-read the model's LiveData and move the slot 0
        // registration to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change reported for any other slot is treated as
        // not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowOpenCamera((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowOpenCamera(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowOpenCamera, int fieldId) {
        // Only a fieldId of 0 raises bit 0x1 and returns true to ask for a rebind; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a LiveData emission or model change
        // during binding sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowOpenCamera = null;
        java.lang.Boolean viewModelShowOpenCameraGetValue = null;
        java.lang.String takePhotoItemAndroidStringTakePhotoTakePhotoAndVideo = null;
        boolean viewModelInlineAttachment = false;
        boolean viewModelIsInlineAttachment = false;
        boolean viewModelInlineAttachmentNot = false;
        com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel viewModel = mViewModel;

        // Mask 0x7 matches any bit, so showOpenCamera is fetched again whether the camera LiveData
        // emitted, the model changed or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showOpenCamera
                    viewModelShowOpenCamera = viewModel.getShowOpenCamera();
                }
                // Also called with null, which drops whatever slot 0 observed before; otherwise it
                // makes slot 0 follow the current model's LiveData.
                updateLiveDataRegistration(0, viewModelShowOpenCamera);


                // The value stays null when the model or its LiveData is missing or the LiveData
                // holds no value, and it is passed on as is.
                if (viewModelShowOpenCamera != null) {
                    // read viewModel.showOpenCamera.getValue()
                    viewModelShowOpenCameraGetValue = viewModelShowOpenCamera.getValue();
                }
            // Inline-attachment state is re-read only when the model changed or everything was
            // invalidated (0x6). Example: flags of 0x1 from a LiveData emission give 0x1 & 0x6 ==
            // 0, so this block and the 0x6 view updates are skipped, and only the take-photo
            // visibility changes.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInlineAttachment
                        viewModelInlineAttachment = viewModel.isInlineAttachment();
                        viewModelIsInlineAttachment = viewModel.isInlineAttachment();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsInlineAttachment) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read !viewModel.isInlineAttachment
                    viewModelInlineAttachmentNot = !viewModelInlineAttachment;

                    // An inline attachment picks the take_photo title, otherwise
                    // take_photo_and_video; a null model reads as false, so it gets the second.
                    if (viewModelIsInlineAttachment) {
                        takePhotoItemAndroidStringTakePhotoTakePhotoAndVideo = takePhotoItem.getResources().getString(R.string.take_photo);
                    }
                    else {
                        takePhotoItemAndroidStringTakePhotoTakePhotoAndVideo = takePhotoItem.getResources().getString(R.string.take_photo_and_video);
                    }
            }
        }
        // Listeners are set only on a full invalidation, because each click reads mViewModel at
        // the moment it happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.documentItem.setOnClickListener(mCallback24);
            this.filesItem.setOnClickListener(mCallback25);
            this.galleryItem.setOnClickListener(mCallback22);
            this.linkImageItem.setOnClickListener(mCallback23);
            this.takePhotoItem.setOnClickListener(mCallback21);
        }
        // With an inline attachment, true is passed for the link-image item and false for document
        // and files; without one, these values are reversed.
        if ((dirtyFlags & 0x6L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.documentItem, viewModelInlineAttachmentNot);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.filesItem, viewModelInlineAttachmentNot);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.linkImageItem, viewModelInlineAttachment);
            this.takePhotoItem.setTitle(takePhotoItemAndroidStringTakePhotoTakePhotoAndVideo);
        }
        // Take-photo visibility follows the camera LiveData, so it is reapplied on any bit.
        if ((dirtyFlags & 0x7L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.takePhotoItem, viewModelShowOpenCameraGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time; a click while it is null does nothing.
        com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        // Source ids: 1 is take photo, 2 is gallery, 3 is the image link, 4 is the document item
        // and 5 is the files item.
        switch(sourceId) {
            case 3: {
                // inlined viewModel != null
                if(viewModelNotNull) {

                    viewModel.openImageLink();
                }
                break;
            }
            case 4: {
                // inlined viewModel != null
                if(viewModelNotNull) {

                    viewModel.openMediaFile();
                }
                break;
            }
            case 1: {
                // inlined viewModel != null
                if(viewModelNotNull) {

                    viewModel.openCamera();
                }
                break;
            }
            case 2: {
                // inlined viewModel != null
                if(viewModelNotNull) {

                    viewModel.openGallery();
                }
                break;
            }
            case 5: {
                // inlined viewModel != null
                if(viewModelNotNull) {

                    viewModel.openCarbonioFile();
                }
                break;
            }
        }
    }
}
