/*
 * Binds the dialog_custom_personal_information layout, exposing its LinearLayout root, two buttons
 * and four text views as final fields. inflate turns the layout resource into views, adds them to
 * a parent if asked, and delegates to bind. bind resolves the six children by ID in declaration
 * order. It constructs the binding only if every one of them is found; otherwise it throws
 * NullPointerException with the resource name of the first ID that is missing. The fields never
 * change after construction.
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
 * Dialog custom personal information 约束模型，对应于 XML 布局：dialog_custom_personal_information
 */
public final class DialogCustomPersonalInformationBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns it, and the six public fields
     * are views found inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonDialogPersonalInfomationButton1;

    @NonNull
    public final Button buttonDialogPersonalInfomationButton2;

    @NonNull
    public final TextView textViewPersonalInfomation1;

    @NonNull
    public final TextView textViewPersonalInfomation2;

    @NonNull
    public final TextView textViewPersonalInfomation3;

    @NonNull
    public final TextView textViewPersonalInfomationLink;

    /**
     * Private, so instances come only from bind, which calls this only after all six lookups
     * returned non-null views.
     */
    private DialogCustomPersonalInformationBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonDialogPersonalInfomationButton1,
            @NonNull Button buttonDialogPersonalInfomationButton2,
            @NonNull TextView textViewPersonalInfomation1, @NonNull TextView textViewPersonalInfomation2,
            @NonNull TextView textViewPersonalInfomation3, @NonNull TextView textViewPersonalInfomationLink) {
        this.rootView = rootView;
        this.buttonDialogPersonalInfomationButton1 = buttonDialogPersonalInfomationButton1;
        this.buttonDialogPersonalInfomationButton2 = buttonDialogPersonalInfomationButton2;
        this.textViewPersonalInfomation1 = textViewPersonalInfomation1;
        this.textViewPersonalInfomation2 = textViewPersonalInfomation2;
        this.textViewPersonalInfomation3 = textViewPersonalInfomation3;
        this.textViewPersonalInfomationLink = textViewPersonalInfomationLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params are generated for the root, and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the inflated root;
        // with true it would return the parent, and bind would then search and cast the wrong
        // view.
        View view = inflater.inflate(R.layout.dialog_custom_personal_information, parent, false);
        // parent is required whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomPersonalInformationBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // On any null result the code breaks out of this block, so the statement after it sees the
        // failing ID in id.
        missingId: {
            id = R.id.buttonDialogPersonalInfomationButton1;
            Button buttonDialogPersonalInfomationButton1 = rootView.findViewById(id);
            if (buttonDialogPersonalInfomationButton1 == null) {
                break missingId;
            }

            id = R.id.buttonDialogPersonalInfomationButton2;
            Button buttonDialogPersonalInfomationButton2 = rootView.findViewById(id);
            if (buttonDialogPersonalInfomationButton2 == null) {
                break missingId;
            }

            id = R.id.textViewPersonalInfomation1;
            TextView textViewPersonalInfomation1 = rootView.findViewById(id);
            if (textViewPersonalInfomation1 == null) {
                break missingId;
            }

            id = R.id.textViewPersonalInfomation2;
            TextView textViewPersonalInfomation2 = rootView.findViewById(id);
            if (textViewPersonalInfomation2 == null) {
                break missingId;
            }

            id = R.id.textViewPersonalInfomation3;
            TextView textViewPersonalInfomation3 = rootView.findViewById(id);
            if (textViewPersonalInfomation3 == null) {
                break missingId;
            }

            id = R.id.textViewPersonalInfomationLink;
            TextView textViewPersonalInfomationLink = rootView.findViewById(id);
            if (textViewPersonalInfomationLink == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new DialogCustomPersonalInformationBinding((LinearLayout) rootView,
                    buttonDialogPersonalInfomationButton1, buttonDialogPersonalInfomationButton2,
                    textViewPersonalInfomation1, textViewPersonalInfomation2, textViewPersonalInfomation3,
                    textViewPersonalInfomationLink);
        }
        // Example: if textViewPersonalInfomation3 is absent, four lookups succeed first, id is
        // R.id.textViewPersonalInfomation3, and the message ends in
        // id/textViewPersonalInfomation3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
