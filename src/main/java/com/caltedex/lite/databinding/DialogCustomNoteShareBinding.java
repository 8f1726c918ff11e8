/*
 * Binds the dialog_custom_note_share layout, exposing its LinearLayout root, two buttons and two
 * text views as final fields. inflate turns the layout resource into a view tree, adds it to a
 * parent on request, and hands the root to bind. bind finds the four children by ID and returns a
 * new binding, or stops at the first missing one with a NullPointerException naming it.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Dialog custom note share 约束模型，对应于 XML 布局：dialog_custom_note_share
 */
public final class DialogCustomNoteShareBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonDialogNoteShareCancel;

    @NonNull
    public final Button buttonDialogNoteShareDone;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewNoteShareHelp;

    /**
     * Reachable only from bind, which passes four children that have already been checked for
     * null.
     */
    private DialogCustomNoteShareBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonDialogNoteShareCancel, @NonNull Button buttonDialogNoteShareDone,
            @NonNull TextView textViewMessage, @NonNull TextView textViewNoteShareHelp) {
        this.rootView = rootView;
        this.buttonDialogNoteShareCancel = buttonDialogNoteShareCancel;
        this.buttonDialogNoteShareDone = buttonDialogNoteShareDone;
        this.textViewMessage = textViewMessage;
        this.textViewNoteShareHelp = textViewNoteShareHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomNoteShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are created for the root and it is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomNoteShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the inflater returns the inflated root; attachment, if
        // asked for, happens in the next step.
        View view = inflater.inflate(R.layout.dialog_custom_note_share, parent, false);
        // parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomNoteShareBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // break skips the return below, and id keeps the ID whose lookup returned null.
        missingId: {
            id = R.id.buttonDialogNoteShareCancel;
            Button buttonDialogNoteShareCancel = rootView.findViewById(id);
            if (buttonDialogNoteShareCancel == null) {
                break missingId;
            }

            id = R.id.buttonDialogNoteShareDone;
            Button buttonDialogNoteShareDone = rootView.findViewById(id);
            if (buttonDialogNoteShareDone == null) {
                break missingId;
            }

            id = R.id.textViewMessage;
            TextView textViewMessage = rootView.findViewById(id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textViewNoteShareHelp;
            TextView textViewNoteShareHelp = rootView.findViewById(id);
            if (textViewNoteShareHelp == null) {
                break missingId;
            }

            // Casting the root requires it to be a LinearLayout; anything else throws
            // ClassCastException.
            return new DialogCustomNoteShareBinding((LinearLayout) rootView, buttonDialogNoteShareCancel,
                    buttonDialogNoteShareDone, textViewMessage, textViewNoteShareHelp);
        }
        // Example: if textViewMessage is absent, both button lookups pass, id is
        // R.id.textViewMessage, and the message ends in id/textViewMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
