/*
 * Binds the dialog_custom_note_upload layout, exposing its LinearLayout root, two buttons, a check
 * box and two text views as final fields. inflate produces the view tree from the layout, may add
 * it to a parent, and then runs bind. bind finds the five children by ID in a fixed order. It
 * builds the binding only when all five are present; otherwise it throws NullPointerException with
 * the resource name of the first one it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Dialog custom note upload 约束模型，对应于 XML 布局：dialog_custom_note_upload
 */
public final class DialogCustomNoteUploadBinding implements ViewBinding {
    /**
     * Holds the root view given to bind, cast to LinearLayout; getRoot returns it, and the public
     * fields are its descendants found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonDialogNoteUploadCancel;

    @NonNull
    public final Button buttonDialogNoteUploadDone;

    /**
     * Typed as CheckBox, so the view with this ID must be a CheckBox or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CheckBox checkBoxNoteUploadShowMode;

    @NonNull
    public final TextView textViewNoteUploadHelp;

    @NonNull
    public final TextView textViewNoteUploadTips;

    /**
     * Private; bind calls it only after all five lookups succeed, so no field is ever null.
     */
    private DialogCustomNoteUploadBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonDialogNoteUploadCancel, @NonNull Button buttonDialogNoteUploadDone,
            @NonNull CheckBox checkBoxNoteUploadShowMode, @NonNull TextView textViewNoteUploadHelp,
            @NonNull TextView textViewNoteUploadTips) {
        this.rootView = rootView;
        this.buttonDialogNoteUploadCancel = buttonDialogNoteUploadCancel;
        this.buttonDialogNoteUploadDone = buttonDialogNoteUploadDone;
        this.checkBoxNoteUploadShowMode = checkBoxNoteUploadShowMode;
        this.textViewNoteUploadHelp = textViewNoteUploadHelp;
        this.textViewNoteUploadTips = textViewNoteUploadTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomNoteUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomNoteUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because true would make the inflater return the
        // parent instead of the new root.
        View view = inflater.inflate(R.layout.dialog_custom_note_upload, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomNoteUploadBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // Any null lookup breaks out here, leaving id at the ID that failed so the throw can name
        // it.
        missingId: {
            id = R.id.buttonDialogNoteUploadCancel;
            Button buttonDialogNoteUploadCancel = rootView.findViewById(id);
            if (buttonDialogNoteUploadCancel == null) {
                break missingId;
            }

            id = R.id.buttonDialogNoteUploadDone;
            Button buttonDialogNoteUploadDone = rootView.findViewById(id);
            if (buttonDialogNoteUploadDone == null) {
                break missingId;
            }

            id = R.id.checkBoxNoteUploadShowMode;
            CheckBox checkBoxNoteUploadShowMode = rootView.findViewById(id);
            if (checkBoxNoteUploadShowMode == null) {
                break missingId;
            }

            id = R.id.textViewNoteUploadHelp;
            TextView textViewNoteUploadHelp = rootView.findViewById(id);
            if (textViewNoteUploadHelp == null) {
                break missingId;
            }

            id = R.id.textViewNoteUploadTips;
            TextView textViewNoteUploadTips = rootView.findViewById(id);
            if (textViewNoteUploadTips == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after the
            // children were already found.
            return new DialogCustomNoteUploadBinding((LinearLayout) rootView, buttonDialogNoteUploadCancel,
                    buttonDialogNoteUploadDone, checkBoxNoteUploadShowMode, textViewNoteUploadHelp,
                    textViewNoteUploadTips);
        }
        // Example: if checkBoxNoteUploadShowMode is missing, both buttons are found, id is
        // R.id.checkBoxNoteUploadShowMode, and getResourceName turns it into a package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
