/*
 * Wraps the dialog_custom_cloud_share_activity layout in an object whose final fields hold its
 * root LinearLayout and eight child views found by ID. Either inflate overload inflates the
 * layout, may add it to a parent, and passes the new root to bind. bind can also be called
 * directly on a root that is already inflated. bind looks up every child and then calls the
 * private constructor, or it throws NullPointerException naming the first ID it could not find.
 * Fields are assigned once, so a binding always refers to the same views.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.ProgressButton;

/**
 * Dialog custom cloud share activity 约束模型，对应于 XML 布局：dialog_custom_cloud_share_activity
 */
public final class DialogCustomCloudShareActivityBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, cast to LinearLayout; getRoot returns it, and every
     * public field below is a view found by ID within it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonReceiveShareOpen;

    @NonNull
    public final ImageView imageViewReceiveShareClose;

    @NonNull
    public final ImageView imageViewReceiveShareShow;

    /**
     * Declared as ProgressButton, so the view with this ID in the layout must be that class or a
     * subclass; otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ProgressButton progressButtonShareSave;

    @NonNull
    public final TextView textViewReceiveShareName;

    @NonNull
    public final TextView textViewReceiveShareSize;

    @NonNull
    public final TextView textViewReceiveShareTime;

    @NonNull
    public final TextView textViewReceiveShareTitle;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup succeeded, which keeps each field non-null.
     */
    private DialogCustomCloudShareActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonReceiveShareOpen, @NonNull ImageView imageViewReceiveShareClose,
            @NonNull ImageView imageViewReceiveShareShow, @NonNull ProgressButton progressButtonShareSave,
            @NonNull TextView textViewReceiveShareName, @NonNull TextView textViewReceiveShareSize,
            @NonNull TextView textViewReceiveShareTime, @NonNull TextView textViewReceiveShareTitle) {
        this.rootView = rootView;
        this.buttonReceiveShareOpen = buttonReceiveShareOpen;
        this.imageViewReceiveShareClose = imageViewReceiveShareClose;
        this.imageViewReceiveShareShow = imageViewReceiveShareShow;
        this.progressButtonShareSave = progressButtonShareSave;
        this.textViewReceiveShareName = textViewReceiveShareName;
        this.textViewReceiveShareSize = textViewReceiveShareSize;
        this.textViewReceiveShareTime = textViewReceiveShareTime;
        this.textViewReceiveShareTitle = textViewReceiveShareTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCloudShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build the root's layout params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCloudShareActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater: with true it would return the parent rather than
        // the new root, and bind would then search and cast the wrong view.
        View view = inflater.inflate(R.layout.dialog_custom_cloud_share_activity, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomCloudShareActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw with id still
        // set to the ID that just failed.
        missingId: {
            id = R.id.buttonReceiveShareOpen;
            Button buttonReceiveShareOpen = rootView.findViewById(id);
            if (buttonReceiveShareOpen == null) {
                break missingId;
            }

            id = R.id.imageViewReceiveShareClose;
            ImageView imageViewReceiveShareClose = rootView.findViewById(id);
            if (imageViewReceiveShareClose == null) {
                break missingId;
            }

            id = R.id.imageViewReceiveShareShow;
            ImageView imageViewReceiveShareShow = rootView.findViewById(id);
            if (imageViewReceiveShareShow == null) {
                break missingId;
            }

            id = R.id.progressButtonShareSave;
            ProgressButton progressButtonShareSave = rootView.findViewById(id);
            if (progressButtonShareSave == null) {
                break missingId;
            }

            id = R.id.textViewReceiveShareName;
            TextView textViewReceiveShareName = rootView.findViewById(id);
            if (textViewReceiveShareName == null) {
                break missingId;
            }

            id = R.id.textViewReceiveShareSize;
            TextView textViewReceiveShareSize = rootView.findViewById(id);
            if (textViewReceiveShareSize == null) {
                break missingId;
            }

            id = R.id.textViewReceiveShareTime;
            TextView textViewReceiveShareTime = rootView.findViewById(id);
            if (textViewReceiveShareTime == null) {
                break missingId;
            }

            id = R.id.textViewReceiveShareTitle;
            TextView textViewReceiveShareTitle = rootView.findViewById(id);
            if (textViewReceiveShareTitle == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException; the
            // root is never looked up by ID.
            return new DialogCustomCloudShareActivityBinding((LinearLayout) rootView, buttonReceiveShareOpen,
                    imageViewReceiveShareClose, imageViewReceiveShareShow, progressButtonShareSave,
                    textViewReceiveShareName, textViewReceiveShareSize, textViewReceiveShareTime,
                    textViewReceiveShareTitle);
        }
        // Example: if textViewReceiveShareTime is absent, the first six lookups succeed, id holds
        // R.id.textViewReceiveShareTime, and the message ends in id/textViewReceiveShareTime,
        // since getResourceName returns package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
