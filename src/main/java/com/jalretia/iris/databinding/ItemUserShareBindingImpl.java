/*
 * Implements the share-row binding by tracking changed inputs in a dirty-flag bit set, then
 * writing the grant's name and role into the views when executeBindings runs. Bit 0x1 is set by
 * setFolderGrant and bit 0x4 by invalidateAll. Both are cleared together under the object's lock
 * at the start of executeBindings, and either one makes it refresh the avatar, name and role. The
 * view model is stored but takes no part in the bit set or in executeBindings.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemUserShareBindingImpl extends ItemUserShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemUserShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the four views of the layout. With no included layouts and no extra id map, they
        // arrive in binding slots 0 to 3, in the order the super constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.jalretia.zextrasavatar.JalretiaAvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag of each located view and then tags the root, before the first bind is
        // scheduled.
        this.container.setTag(null);
        this.userAvatar.setTag(null);
        this.userName.setTag(null);
        this.userRole.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views even if no grant is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, leaving only the full-refresh bit
                // until the next setter call.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or invalidateAll call until executeBindings takes the
            // flags and resets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: folderGrant, 12: viewmodel
        if (7 == variableId) {
            setFolderGrant((com.jalretia.iris.models.realm.FolderGrant) variable);
        }
        else if (12 == variableId) {
            setViewmodel((com.jalretia.iris.fragments.settings.share.FolderSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolderGrant(@Nullable com.jalretia.iris.models.realm.FolderGrant FolderGrant) {
        this.mFolderGrant = FolderGrant;
        synchronized(this) {
            // Setting the same grant again still marks the row dirty and requests a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.fragments.settings.share.FolderSharedViewModel Viewmodel) {
        // Only stores the value: no bit is set and no rebind is requested, so this call alone
        // changes no view.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the bind
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String folderGrantRoleStringValue = null;
        com.jalretia.iris.models.realm.FolderGrant folderGrant = mFolderGrant;
        java.lang.String folderGrantName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // read folderGrant != null
                boolean folderGrantJavaLangObjectNull = false;
                // read folderGrant.name
                java.lang.String folderGrantName1 = null;
                // read folderGrant.role
                com.jalretia.iris.utils.Enums.FolderRole folderGrantRole = null;
                // read folderGrant.role != null
                boolean folderGrantRoleJavaLangObjectNull = false;
                // read folderGrant.role.stringValue
                java.lang.String folderGrantRoleStringValue1 = null;


                folderGrantJavaLangObjectNull = (folderGrant) != (null);
                // A null grant leaves both strings null. A grant whose role is null still yields
                // its name, with null role text; for example, a grant with a name and no role
                // gives userName that name and userRole null.
                if (folderGrantJavaLangObjectNull) {


                    folderGrantName1 = folderGrant.getName();
                    folderGrantRole = folderGrant.getRole();

                    folderGrantRoleJavaLangObjectNull = (folderGrantRole) != (null);
                    if (folderGrantRoleJavaLangObjectNull) {


                        folderGrantRoleStringValue1 = folderGrantRole.getStringValue();
                    }
                }
            folderGrantName = folderGrantName1;
            folderGrantRoleStringValue = folderGrantRoleStringValue1;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null name is passed unchanged to the avatar setup and to the name text view.
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setupUser(this.userAvatar, folderGrantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, folderGrantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRole, folderGrantRoleStringValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
