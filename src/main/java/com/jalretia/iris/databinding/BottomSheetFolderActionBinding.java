/*
 * Holds direct references to the views of the folder action bottom sheet: a root LinearLayout,
 * nine menu items, and the title and subtitle text views. inflate builds the layout and hands it
 * to bind. bind looks up each required view by id and fails with a NullPointerException naming the
 * first one it cannot find. The class binds no data and attaches no listeners; it only exposes the
 * views.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;

public final class BottomSheetFolderActionBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MenuDescriptionListItem crateSubfolder;

    @NonNull
    public final MenuDescriptionListItem deletePermanently;

    @NonNull
    public final MenuDescriptionListItem editFolder;

    @NonNull
    public final MenuDescriptionListItem editShares;

    @NonNull
    public final MenuDescriptionListItem emptyFolder;

    @NonNull
    public final MenuDescriptionListItem markAllAsRead;

    @NonNull
    public final MenuDescriptionListItem moveFolderToTrash;

    @NonNull
    public final MenuDescriptionListItem restoreCalendar;

    @NonNull
    public final MenuDescriptionListItem shareFolder;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances are created only by bind, after every view has been found.
     */
    private BottomSheetFolderActionBinding(@NonNull LinearLayout rootView,
            @NonNull MenuDescriptionListItem crateSubfolder,
            @NonNull MenuDescriptionListItem deletePermanently,
            @NonNull MenuDescriptionListItem editFolder,
            @NonNull MenuDescriptionListItem editShares,
            @NonNull MenuDescriptionListItem emptyFolder,
            @NonNull MenuDescriptionListItem markAllAsRead,
            @NonNull MenuDescriptionListItem moveFolderToTrash,
            @NonNull MenuDescriptionListItem restoreCalendar,
            @NonNull MenuDescriptionListItem shareFolder, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.crateSubfolder = crateSubfolder;
        this.deletePermanently = deletePermanently;
        this.editFolder = editFolder;
        this.editShares = editShares;
        this.emptyFolder = emptyFolder;
        this.markAllAsRead = markAllAsRead;
        this.moveFolderToTrash = moveFolderToTrash;
        this.restoreCalendar = restoreCalendar;
        this.shareFolder = shareFolder;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFolderActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFolderActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters, then adds
        // the view when asked; passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.bottom_sheet_folder_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFolderActionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a view is missing the break leaves
        // id naming that view. Lookups run in declaration order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.crate_subfolder;
            MenuDescriptionListItem crateSubfolder = ViewBindings.findChildViewById(rootView, id);
            if (crateSubfolder == null) {
                break missingId;
            }

            id = R.id.delete_permanently;
            MenuDescriptionListItem deletePermanently = ViewBindings.findChildViewById(rootView, id);
            if (deletePermanently == null) {
                break missingId;
            }

            id = R.id.edit_folder;
            MenuDescriptionListItem editFolder = ViewBindings.findChildViewById(rootView, id);
            if (editFolder == null) {
                break missingId;
            }

            id = R.id.edit_shares;
            MenuDescriptionListItem editShares = ViewBindings.findChildViewById(rootView, id);
            if (editShares == null) {
                break missingId;
            }

            id = R.id.empty_folder;
            MenuDescriptionListItem emptyFolder = ViewBindings.findChildViewById(rootView, id);
            if (emptyFolder == null) {
                break missingId;
            }

            id = R.id.mark_all_as_read;
            MenuDescriptionListItem markAllAsRead = ViewBindings.findChildViewById(rootView, id);
            if (markAllAsRead == null) {
                break missingId;
            }

            id = R.id.move_folder_to_trash;
            MenuDescriptionListItem moveFolderToTrash = ViewBindings.findChildViewById(rootView, id);
            if (moveFolderToTrash == null) {
                break missingId;
            }

            id = R.id.restore_calendar;
            MenuDescriptionListItem restoreCalendar = ViewBindings.findChildViewById(rootView, id);
            if (restoreCalendar == null) {
                break missingId;
            }

            id = R.id.share_folder;
            MenuDescriptionListItem shareFolder = ViewBindings.findChildViewById(rootView, id);
            if (shareFolder == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eleven views were found; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new BottomSheetFolderActionBinding((LinearLayout) rootView, crateSubfolder,
                deletePermanently, editFolder, editShares, emptyFolder, markAllAsRead,
                moveFolderToTrash, restoreCalendar, shareFolder, subtitle, title);
        }
        // Turns the numeric id into its resource name, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
