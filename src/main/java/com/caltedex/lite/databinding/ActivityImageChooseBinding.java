/*
 * Binds the activity_image_choose layout, whose root is a LinearLayout, to two Buttons, a GridView
 * and a ListView. inflate inflates the layout and may add it to a parent before handing the root
 * to bind. bind looks up the four IDs in order. It returns a new immutable instance, or throws a
 * NullPointerException naming the first ID not found.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityImageChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonFolderChoose;

    @NonNull
    public final Button buttonImageChooseCount;

    @NonNull
    public final GridView gridViewPhotoFile;

    @NonNull
    public final ListView listViewPhotoFolder;

    /**
     * Private, and reached only from bind after all four views were found.
     */
    private ActivityImageChooseBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonFolderChoose, @NonNull Button buttonImageChooseCount,
            @NonNull GridView gridViewPhotoFile, @NonNull ListView listViewPhotoFolder) {
        this.rootView = rootView;
        this.buttonFolderChoose = buttonFolderChoose;
        this.buttonImageChooseCount = buttonImageChooseCount;
        this.gridViewPhotoFile = gridViewPhotoFile;
        this.listViewPhotoFolder = listViewPhotoFolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent itself. This is why parent must
     * be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ActivityImageChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing all four IDs. The cast to LinearLayout happens
     * only at the final step.
     */
    @NonNull
    public static ActivityImageChooseBinding bind(@NonNull View rootView) {
                // CHECKSTYLE:OFF
        int id;
        missingId: {
            // id is updated before each lookup, so a null result leaves it naming the missing
            // view. For example, if the grid view is absent, id stays R.id.gridViewPhotoFile and
            // listViewPhotoFolder is never looked up.
            id = R.id.buttonFolderChoose;
            Button buttonFolderChoose = rootView.findViewById(id);
            if (buttonFolderChoose != null) {
                id = R.id.buttonImageChooseCount;
                Button buttonImageChooseCount = rootView.findViewById(id);
                if (buttonImageChooseCount != null) {
                    id = R.id.gridViewPhotoFile;
                    GridView gridViewPhotoFile = rootView.findViewById(id);
                    if (gridViewPhotoFile != null) {
                        id = R.id.listViewPhotoFolder;
                        ListView listViewPhotoFolder = rootView.findViewById(id);
                        if (listViewPhotoFolder != null) {
                            // Reached only when all four lookups returned a view.
                            return new ActivityImageChooseBinding((LinearLayout) rootView, buttonFolderChoose,
                                    buttonImageChooseCount, gridViewPhotoFile, listViewPhotoFolder);
                        }
                    }
                }
            }
            // Sends any failed lookup to the shared throw below.
            break missingId;
        }
        // The resource name, not the integer ID, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
