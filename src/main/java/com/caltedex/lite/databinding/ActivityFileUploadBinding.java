/*
 * Holds typed references to the views of the activity_file_upload layout, whose root is a
 * ScrollView. A caller either uses an inflate overload, which inflates the layout and passes the
 * root to bind, or calls bind directly on a root that is already inflated. bind looks up fourteen
 * views by ID in a fixed order: seven status TextViews first, then seven LinearLayouts. It stops
 * at the first one not found and throws a NullPointerException that names that ID. Every field is
 * final and set once in the private constructor, so an instance never changes after bind returns
 * it.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Instances come only from bind, so each public field refers to a view that was present under the
 * root when bind ran. The class does no later lookups and keeps no other state.
 */
public final class ActivityFileUploadBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * bind only requires that each ID resolve somewhere under the root. It does not check which
     * parent holds which status view or row layout.
     */
    @NonNull
    public final TextView textViewBaiduStatus;

    @NonNull
    public final TextView textViewBoxDriveStatus;

    @NonNull
    public final TextView textViewDropboxStatus;

    @NonNull
    public final TextView textViewGoogleDriveStatus;

    @NonNull
    public final TextView textViewOneDriveBusinessStatus;

    @NonNull
    public final TextView textViewOneDriveStatus;

    @NonNull
    public final TextView textViewWebDAVStatus;

    @NonNull
    public final LinearLayout viewBaidu;

    @NonNull
    public final LinearLayout viewBoxDrive;

    @NonNull
    public final LinearLayout viewDropbox;

    @NonNull
    public final LinearLayout viewGoogleDrive;

    @NonNull
    public final LinearLayout viewOneDrive;

    @NonNull
    public final LinearLayout viewOneDriveBusiness;

    @NonNull
    public final LinearLayout viewWebDAV;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which has
     * already checked every argument for null.
     */
    private ActivityFileUploadBinding(@NonNull ScrollView rootView, @NonNull TextView textViewBaiduStatus,
            @NonNull TextView textViewBoxDriveStatus, @NonNull TextView textViewDropboxStatus,
            @NonNull TextView textViewGoogleDriveStatus, @NonNull TextView textViewOneDriveBusinessStatus,
            @NonNull TextView textViewOneDriveStatus, @NonNull TextView textViewWebDAVStatus,
            @NonNull LinearLayout viewBaidu, @NonNull LinearLayout viewBoxDrive,
            @NonNull LinearLayout viewDropbox, @NonNull LinearLayout viewGoogleDrive,
            @NonNull LinearLayout viewOneDrive, @NonNull LinearLayout viewOneDriveBusiness,
            @NonNull LinearLayout viewWebDAV) {
        this.rootView = rootView;
        this.textViewBaiduStatus = textViewBaiduStatus;
        this.textViewBoxDriveStatus = textViewBoxDriveStatus;
        this.textViewDropboxStatus = textViewDropboxStatus;
        this.textViewGoogleDriveStatus = textViewGoogleDriveStatus;
        this.textViewOneDriveBusinessStatus = textViewOneDriveBusinessStatus;
        this.textViewOneDriveStatus = textViewOneDriveStatus;
        this.textViewWebDAVStatus = textViewWebDAVStatus;
        this.viewBaidu = viewBaidu;
        this.viewBoxDrive = viewBoxDrive;
        this.viewDropbox = viewDropbox;
        this.viewGoogleDrive = viewGoogleDrive;
        this.viewOneDrive = viewOneDrive;
        this.viewOneDriveBusiness = viewOneDriveBusiness;
        this.viewWebDAV = viewWebDAV;
    }

    /**
     * Returns the view passed to bind, not a child that was looked up. After inflate, this is the
     * view a caller adds to a window or container.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the layout parameters declared on
     * the root element are not resolved against any container.
     */
    @NonNull
    public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so root is always the layout's own
        // top view rather than the parent. Passing parent still lets the inflater generate the
        // root's layout parameters from it.
        View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. The root is appended after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root may already have been added to parent by the step above.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere. rootView must be a ScrollView, or the final
     * cast throws ClassCastException, and that happens only after all fourteen lookups succeed.
     */
    @NonNull
    public static ActivityFileUploadBinding bind(@NonNull View rootView) {
                // CHECKSTYLE:OFF
        int id;
        // The labeled block sends every failure path to the single throw below. Only the full
        // success path returns from inside it.
        missingId: {
            // id is reassigned before each lookup, so when a lookup returns null it still holds
            // that view's ID for the error message. For example, if the first four lookups succeed
            // and the fifth returns null, id equals R.id.textViewOneDriveBusinessStatus when
            // control leaves the block.
            id = R.id.textViewBaiduStatus;
            // findViewById checks rootView and its descendants and returns the first match. If an
            // ID appears twice in the layout, whichever view is found first is the one bound.
            TextView textViewBaiduStatus = rootView.findViewById(id);
            if (textViewBaiduStatus != null) {
                id = R.id.textViewBoxDriveStatus;
                TextView textViewBoxDriveStatus = rootView.findViewById(id);
                if (textViewBoxDriveStatus != null) {
                    id = R.id.textViewDropboxStatus;
                    TextView textViewDropboxStatus = rootView.findViewById(id);
                    if (textViewDropboxStatus != null) {
                        id = R.id.textViewGoogleDriveStatus;
                        TextView textViewGoogleDriveStatus = rootView.findViewById(id);
                        if (textViewGoogleDriveStatus != null) {
                            id = R.id.textViewOneDriveBusinessStatus;
                            TextView textViewOneDriveBusinessStatus = rootView.findViewById(id);
                            if (textViewOneDriveBusinessStatus != null) {
                                id = R.id.textViewOneDriveStatus;
                                TextView textViewOneDriveStatus = rootView.findViewById(id);
                                if (textViewOneDriveStatus != null) {
                                    id = R.id.textViewWebDAVStatus;
                                    TextView textViewWebDAVStatus = rootView.findViewById(id);
                                    if (textViewWebDAVStatus != null) {
                                        // The LinearLayouts are looked up only after all seven
                                        // TextViews were found. This order decides which ID is
                                        // reported when several are absent.
                                        id = R.id.viewBaidu;
                                        LinearLayout viewBaidu = rootView.findViewById(id);
                                        if (viewBaidu != null) {
                                            id = R.id.viewBoxDrive;
                                            LinearLayout viewBoxDrive = rootView.findViewById(id);
                                            if (viewBoxDrive != null) {
                                                id = R.id.viewDropbox;
                                                LinearLayout viewDropbox = rootView.findViewById(id);
                                                if (viewDropbox != null) {
                                                    id = R.id.viewGoogleDrive;
                                                    LinearLayout viewGoogleDrive = rootView.findViewById(id);
                                                    if (viewGoogleDrive != null) {
                                                        id = R.id.viewOneDrive;
                                                        LinearLayout viewOneDrive = rootView.findViewById(id);
                                                        if (viewOneDrive != null) {
                                                            id = R.id.viewOneDriveBusiness;
                                                            LinearLayout viewOneDriveBusiness = rootView.findViewById(id);
                                                            if (viewOneDriveBusiness != null) {
                                                                id = R.id.viewWebDAV;
                                                                LinearLayout viewWebDAV = rootView.findViewById(id);
                                                                if (viewWebDAV != null) {
                                                                    // The cast is the only check that the root has the
                                                                    // expected type.
                                                                    return new ActivityFileUploadBinding((ScrollView) rootView,
                                                                            textViewBaiduStatus, textViewBoxDriveStatus,
                                                                            textViewDropboxStatus, textViewGoogleDriveStatus,
                                                                            textViewOneDriveBusinessStatus, textViewOneDriveStatus,
                                                                            textViewWebDAVStatus, viewBaidu, viewBoxDrive,
                                                                            viewDropbox, viewGoogleDrive, viewOneDrive,
                                                                            viewOneDriveBusiness, viewWebDAV);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returned null. Control leaves the block with id set to the
            // view that was missing.
            break missingId;
        }
        // getResourceName gives the full package:type/entry name of the ID, which is more readable
        // in the message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here makes a missing view surface at bind time, not later at the first use of a
        // field that would otherwise be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
