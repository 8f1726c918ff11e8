/*
 * Binds the views of the activity_file_upload_netdisk layout, whose root is a LinearLayout, to
 * seven final fields: a path RecyclerView, cancel and OK Buttons, a ListView, a SwipeRefreshLayout
 * and two LinearLayouts. Callers obtain an instance through inflate, which inflates the layout and
 * may add it to a parent before calling bind, or through bind on an existing root. bind resolves
 * the IDs one at a time. The first one not found ends binding with a NullPointerException that
 * carries that ID's resource name.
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

public final class ActivityFileUploadNetdiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Named exactly as its layout ID, including the leading capital.
     */
    @NonNull
    public final RecyclerView RecyclerViewFilePath;

    @NonNull
    public final Button buttonUploadCancel;

    @NonNull
    public final Button buttonUploadOK;

    @NonNull
    public final ListView listViewNetdiskFiles;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LinearLayout viewFilePathShow;

    /**
     * Bound from the layout ID viewToolBar_Local. The field name drops the underscore.
     */
    @NonNull
    public final LinearLayout viewToolBarLocal;

    private ActivityFileUploadNetdiskBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonUploadCancel,
            @NonNull Button buttonUploadOK, @NonNull ListView listViewNetdiskFiles,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout viewFilePathShow,
            @NonNull LinearLayout viewToolBarLocal) {
        this.rootView = rootView;
        this.RecyclerViewFilePath = RecyclerViewFilePath;
        this.buttonUploadCancel = buttonUploadCancel;
        this.buttonUploadOK = buttonUploadOK;
        this.listViewNetdiskFiles = listViewNetdiskFiles;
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
    public static ActivityFileUploadNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout parameters even when attachToParent is false. It is required to be
     * non-null only when attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static ActivityFileUploadNetdiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_file_upload_netdisk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind can be applied to any view tree that contains these seven IDs, but the root itself must
     * be a LinearLayout, because of the cast at the end.
     */
    @NonNull
    public static ActivityFileUploadNetdiskBinding bind(@NonNull View rootView) {
                // CHECKSTYLE:OFF
        int id;
        missingId: {
            // id always holds the ID of the lookup in progress. If, say, the first three lookups
            // succeed and listViewNetdiskFiles is absent, id keeps R.id.listViewNetdiskFiles and
            // the later lookups are not attempted.
            id = R.id.RecyclerViewFilePath;
            RecyclerView RecyclerViewFilePath = rootView.findViewById(id);
            if (RecyclerViewFilePath != null) {
                id = R.id.buttonUploadCancel;
                Button buttonUploadCancel = rootView.findViewById(id);
                if (buttonUploadCancel != null) {
                    id = R.id.buttonUploadOK;
                    Button buttonUploadOK = rootView.findViewById(id);
                    if (buttonUploadOK != null) {
                        id = R.id.listViewNetdiskFiles;
                        ListView listViewNetdiskFiles = rootView.findViewById(id);
                        if (listViewNetdiskFiles != null) {
                            id = R.id.swipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                            if (swipeRefreshLayout != null) {
                                id = R.id.viewFilePathShow;
                                LinearLayout viewFilePathShow = rootView.findViewById(id);
                                if (viewFilePathShow != null) {
                                    id = R.id.viewToolBar_Local;
                                    LinearLayout viewToolBarLocal = rootView.findViewById(id);
                                    if (viewToolBarLocal != null) {
                                        // Reached only when every lookup returned a view. The cast
                                        // to LinearLayout is the last step that can fail.
                                        return new ActivityFileUploadNetdiskBinding((LinearLayout) rootView, RecyclerViewFilePath,
                                                buttonUploadCancel, buttonUploadOK, listViewNetdiskFiles, swipeRefreshLayout,
                                                viewFilePathShow, viewToolBarLocal);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only when some lookup returned null. The success path has already returned.
            break missingId;
        }
        // Resolves the recorded ID to its name so the exception message is readable. The layout or
        // ID name in the message is what a maintainer must check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
