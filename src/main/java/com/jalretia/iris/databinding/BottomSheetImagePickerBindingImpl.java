/*
 * Implements the image picker binding. It picks up the layout's views by index, attaches four
 * click callbacks that forward to ImagePickerViewModel actions, and keeps the open-camera and
 * reset actions' visibility in step with the view model. Pending work is tracked as bits in
 * mDirtyFlags. Setting the view model, a change in its showOpenCamera LiveData, or invalidateAll
 * each set a bit and request a rebind. executeBindings later takes the bits and updates only the
 * affected views. Each click stub carries a source id, and _internalCallbackOnClick switches on
 * that id, so one method handles all four clicks.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.generated.callback.OnClickListener;

public class BottomSheetImagePickerBindingImpl extends BottomSheetImagePickerBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the title's view id in slot 5 of the bindings array. The constructor reads the
        // other views from slots 0 to 4.
        sViewsWithIds.put(R.id.title_bottomSheet, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;

    /**
     * 0x1 means the showOpenCamera value changed, 0x2 that the view model was replaced, and 0x4 a
     * full rebind. The field starts with every bit set until the constructor's invalidateAll
     * overwrites it.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetImagePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views, slots 0 to 5, out of the root before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomSheetImagePickerBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Local field count 1 covers the single observable, the showOpenCamera LiveData at local
        // id 0. Slots 1 to 4 go to open camera, open gallery, choose picture and reset picture.
        super(bindingComponent, root, 1
                , (com.jalretia.iris.components.BottomSheetListItem) bindings[3]
                , (com.jalretia.iris.components.BottomSheetListItem) bindings[1]
                , (com.jalretia.iris.components.BottomSheetListItem) bindings[2]
                , (com.jalretia.iris.components.BottomSheetListItem) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.actionChoosePicture.setTag(null);
        this.actionOpenCamera.setTag(null);
        this.actionOpenGallery.setTag(null);
        this.actionResetPicture.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        // Schedules the first pass, so listeners get attached and visibility is set even before
        // any view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone passes every mask tested in
                // executeBindings: 0x4 & 0x7, 0x4 & 0x4 and 0x4 & 0x6 are all nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left unconsumed means executeBindings still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the viewModel variable id, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id is ignored and reported as false.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read showResetImage and showOpenCamera and re-register
            // the LiveData from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings, which is why this
                // cast holds.
                return onChangeViewModelShowOpenCamera((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowOpenCamera(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowOpenCamera, int fieldId) {
        // fieldId 0 means the observed value itself changed. Bit 0x1 fails the 0x6 mask, so only
        // the open-camera visibility is refreshed. Returning true asks the base class to rebind.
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
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during the update
            // then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowOpenCamera = null;
        com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowOpenCameraGetValue = null;
        java.lang.Boolean viewModelShowResetImage = null;

        // Any of the three bits gets here. For flags 0x1, 0x1 & 0x6 is 0, so showResetImage is
        // skipped but showOpenCamera is still re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((dirtyFlags & 0x6L) != 0 && viewModelJavaLangObjectNull) {

                        // read viewModel.getShowResetImage()
                        viewModelShowResetImage = viewModel.getShowResetImage();
                }
                // read viewModel != null ? viewModel.showOpenCamera : null
                viewModelShowOpenCamera = viewModelJavaLangObjectNull ? viewModel.getShowOpenCamera() : null;

                // Observes the current model's LiveData at local id 0 in place of any earlier one.
                // When the view model is null there is nothing to observe.
                updateLiveDataRegistration(0, viewModelShowOpenCamera);


                // If the view model or its LiveData is null, the value stays null and is still
                // handed to setVisibility below.
                if (viewModelShowOpenCamera != null) {
                    // read viewModel.showOpenCamera.getValue()
                    viewModelShowOpenCameraGetValue = viewModelShowOpenCamera.getValue();
                }
        }
        // Listeners are attached only on a full invalidation. The callbacks never change, and each
        // one reads mViewModel when it is clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionChoosePicture.setOnClickListener(mCallback12);
            this.actionOpenCamera.setOnClickListener(mCallback10);
            this.actionOpenGallery.setOnClickListener(mCallback11);
            this.actionResetPicture.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The Boolean may be null here; setVisibility decides how null is shown.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.actionOpenCamera, viewModelShowOpenCameraGetValue);
        }
        // showResetImage is a plain getter that is not observed. It is refreshed only when the
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.actionResetPicture, viewModelShowResetImage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time and does nothing if it is null, so clicks
        // before setViewModel are ignored.
        switch(sourceId) {
            // Id 3 comes from actionChoosePicture.
            case 3: {
                // viewModel
                com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.choosePicture();
                }
                break;
            }
            // Id 4 comes from actionResetPicture.
            case 4: {
                // viewModel
                com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.removeProfilePicture();
                }
                break;
            }
            // Id 1 comes from actionOpenCamera.
            case 1: {
                // viewModel
                com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openCamera();
                }
                break;
            }
            // Id 2 comes from actionOpenGallery.
            case 2: {
                // viewModel
                com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openGallery();
                }
                break;
            }
        }
    }
}
