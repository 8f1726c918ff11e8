/*
 * Binds the views of the activity_file_upload_mycloud layout, whose root is a LinearLayout, to
 * seven final fields: a RecyclerView, two Buttons, a ListView, a SwipeRefreshLayout and two
 * LinearLayouts. inflate inflates the layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each ID in a fixed order. It either returns a new instance or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityFileUploadMycloudBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field keeps the capitalised spelling of its layout ID, RecyclerViewFilePath.
     */
    @NonNull
    public final RecyclerView RecyclerViewFilePath;

    @NonNull
    public final Button buttonUploadCancel;

    @NonNull
    public final Button buttonUploadOK;

    @NonNull
    public final ListView listViewMyCloudFiles;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LinearLayout viewFilePathShow;

    /**
     * Its layout ID is viewToolBar_Local. The underscore is dropped in the field name.
     */
    @NonNull
    public final LinearLayout viewToolBarLocal;

    /**
     * Private. bind is the only caller, and it has checked each argument for null before calling.
     */
    private ActivityFileUploadMycloudBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonUploadCancel,
            @NonNull Button buttonUploadOK, @NonNull ListView listViewMyCloudFiles,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout viewFilePathShow,
            @NonNull LinearLayout viewToolBarLocal) {
        this.rootView = rootView;
        this.RecyclerViewFilePath = RecyclerViewFilePath;
        this.buttonUploadCancel = buttonUploadCancel;
        this.buttonUploadOK = buttonUploadOK;
        this.listViewMyCloudFiles = listViewMyCloudFiles;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewFilePathShow = viewFilePathShow;
        this.viewToolBarLocal = viewToolBarLocal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileUploadMycloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. When attachToParent is true, the root is added to parent
     * afterwards, which requires parent to be non-null.
     */
    @NonNull
    public static ActivityFileUploadMycloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_file_upload_mycloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. The cast happens only after every lookup has succeeded, so
     * a missing ID is reported before a wrong root type.
     */
    @NonNull
    public static ActivityFileUploadMycloudBinding bind(@NonNull View rootView) {
                // CHECKSTYLE:OFF
        int id;
        missingId: {
            // Each lookup first stores its ID in id, so if this or any later findViewById returns
            // null, id names the missing view. When all seven IDs are present, the chain ends in
            // the return and the throw below is never reached.
            id = R.id.RecyclerViewFilePath;
            RecyclerView RecyclerViewFilePath = rootView.findViewById(id);
            if (RecyclerViewFilePath != null) {
                id = R.id.buttonUploadCancel;
                Button buttonUploadCancel = rootView.findViewById(id);
                if (buttonUploadCancel != null) {
                    id = R.id.buttonUploadOK;
                    Button buttonUploadOK = rootView.findViewById(id);
                    if (buttonUploadOK != null) {
                        id = R.id.listViewMyCloudFiles;
                        ListView listViewMyCloudFiles = rootView.findViewById(id);
                        if (listViewMyCloudFiles != null) {
                            id = R.id.swipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                            if (swipeRefreshLayout != null) {
                                id = R.id.viewFilePathShow;
                                LinearLayout viewFilePathShow = rootView.findViewById(id);
                                if (viewFilePathShow != null) {
                                    id = R.id.viewToolBar_Local;
                                    LinearLayout viewToolBarLocal = rootView.findViewById(id);
                                    if (viewToolBarLocal != null) {
                                        return new ActivityFileUploadMycloudBinding((LinearLayout) rootView, RecyclerViewFilePath,
                                                buttonUploadCancel, buttonUploadOK, listViewMyCloudFiles, swipeRefreshLayout,
                                                viewFilePathShow, viewToolBarLocal);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the labeled block for the shared error path, carrying the ID of the first
            // missing view.
            break missingId;
        }
        // Turns the numeric ID into its resource name for the message. For example, if only the
        // list view is absent, the message ends with the full resource name of
        // listViewMyCloudFiles.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
