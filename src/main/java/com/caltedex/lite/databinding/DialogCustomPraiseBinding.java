/*
 * Binds the dialog_custom_praise layout, exposing its RCView_LinearLayout root, three buttons, an
 * image view and a text view as final fields. inflate builds the view tree, optionally adds it to
 * a parent, and passes the root to bind. bind looks up the five children by ID and returns a new
 * binding, or throws NullPointerException naming the first ID it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

/**
 * Dialog custom praise 约束模型，对应于 XML 布局：dialog_custom_praise
 */
public final class DialogCustomPraiseBinding implements ViewBinding {
    /**
     * Kept as RCView_LinearLayout, so bind can only succeed when the layout's root is of that
     * class or a subclass.
     */
    @NonNull
    private final RCView_LinearLayout rootView;

    @NonNull
    public final Button buttonDialogPraiseCancel;

    @NonNull
    public final Button buttonDialogPraiseComment;

    @NonNull
    public final Button buttonDialogPraiseDone;

    @NonNull
    public final ImageView imageViewFileIcon;

    @NonNull
    public final TextView textViewAppIntro;

    private DialogCustomPraiseBinding(@NonNull RCView_LinearLayout rootView,
            @NonNull Button buttonDialogPraiseCancel, @NonNull Button buttonDialogPraiseComment,
            @NonNull Button buttonDialogPraiseDone, @NonNull ImageView imageViewFileIcon,
            @NonNull TextView textViewAppIntro) {
        this.rootView = rootView;
        this.buttonDialogPraiseCancel = buttonDialogPraiseCancel;
        this.buttonDialogPraiseComment = buttonDialogPraiseComment;
        this.buttonDialogPraiseDone = buttonDialogPraiseDone;
        this.imageViewFileIcon = imageViewFileIcon;
        this.textViewAppIntro = textViewAppIntro;
    }

    /**
     * The covariant return type lets callers use RCView_LinearLayout members on the root without
     * casting.
     */
    @Override
    @NonNull
    public RCView_LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes the inflater return the layout's root itself, which bind then searches and
        // casts.
        View view = inflater.inflate(R.layout.dialog_custom_praise, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomPraiseBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // Breaking out after a null lookup bypasses the return, leaving id at the ID that was not
        // found.
        missingId: {
            id = R.id.buttonDialogPraiseCancel;
            Button buttonDialogPraiseCancel = rootView.findViewById(id);
            if (buttonDialogPraiseCancel == null) {
                break missingId;
            }

            id = R.id.buttonDialogPraiseComment;
            Button buttonDialogPraiseComment = rootView.findViewById(id);
            if (buttonDialogPraiseComment == null) {
                break missingId;
            }

            id = R.id.buttonDialogPraiseDone;
            Button buttonDialogPraiseDone = rootView.findViewById(id);
            if (buttonDialogPraiseDone == null) {
                break missingId;
            }

            id = R.id.imageViewFileIcon;
            ImageView imageViewFileIcon = rootView.findViewById(id);
            if (imageViewFileIcon == null) {
                break missingId;
            }

            id = R.id.textViewAppIntro;
            TextView textViewAppIntro = rootView.findViewById(id);
            if (textViewAppIntro == null) {
                break missingId;
            }

            // The root must be an RCView_LinearLayout, or this cast throws ClassCastException even
            // though all five children were found.
            return new DialogCustomPraiseBinding((RCView_LinearLayout) rootView, buttonDialogPraiseCancel,
                    buttonDialogPraiseComment, buttonDialogPraiseDone, imageViewFileIcon, textViewAppIntro);
        }
        // Example: if buttonDialogPraiseDone is missing, the Cancel and Comment lookups succeed,
        // id is R.id.buttonDialogPraiseDone, and the message ends in id/buttonDialogPraiseDone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
