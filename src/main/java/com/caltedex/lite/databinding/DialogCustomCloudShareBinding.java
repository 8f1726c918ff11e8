/*
 * Binds the dialog_custom_cloud_share layout, exposing its LinearLayout root and seven children
 * found by ID as final fields: two buttons, two radio buttons, two radio groups and a text view.
 * inflate builds the tree from the layout resource, can add it to a parent, and then delegates to
 * bind. bind resolves each ID in turn and either constructs the binding or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Dialog custom cloud share 约束模型，对应于 XML 布局：dialog_custom_cloud_share
 */
public final class DialogCustomCloudShareBinding implements ViewBinding {
    /**
     * Set from the view handed to bind and returned unchanged by getRoot; the seven public fields
     * are views found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonShareCancel;

    @NonNull
    public final Button buttonShareOk;

    @NonNull
    public final RadioButton radioButtonGone;

    @NonNull
    public final RadioButton radioButtonVisible;

    @NonNull
    public final RadioGroup radioGroupNoteInfoState;

    @NonNull
    public final RadioGroup validityTimeRadioGroup;

    @NonNull
    public final TextView viewNoteSetting;

    /**
     * Only bind calls this, and only once all seven lookups returned non-null views.
     */
    private DialogCustomCloudShareBinding(@NonNull LinearLayout rootView, @NonNull Button buttonShareCancel,
            @NonNull Button buttonShareOk, @NonNull RadioButton radioButtonGone,
            @NonNull RadioButton radioButtonVisible, @NonNull RadioGroup radioGroupNoteInfoState,
            @NonNull RadioGroup validityTimeRadioGroup, @NonNull TextView viewNoteSetting) {
        this.rootView = rootView;
        this.buttonShareCancel = buttonShareCancel;
        this.buttonShareOk = buttonShareOk;
        this.radioButtonGone = radioButtonGone;
        this.radioButtonVisible = radioButtonVisible;
        this.radioGroupNoteInfoState = radioGroupNoteInfoState;
        this.validityTimeRadioGroup = validityTimeRadioGroup;
        this.viewNoteSetting = viewNoteSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCloudShareBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes have no container to resolve against,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCloudShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to produce layout params; false keeps the inflater from
        // attaching, so the returned view is the new root that bind expects.
        View view = inflater.inflate(R.layout.dialog_custom_cloud_share, parent, false);
        // A true flag with a null parent fails in addView, so callers must supply a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomCloudShareBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block, leaving id at that ID for the error message
        // below.
        missingId: {
            id = R.id.buttonShareCancel;
            Button buttonShareCancel = rootView.findViewById(id);
            if (buttonShareCancel == null) {
                break missingId;
            }

            id = R.id.buttonShareOk;
            Button buttonShareOk = rootView.findViewById(id);
            if (buttonShareOk == null) {
                break missingId;
            }

            id = R.id.radioButtonGone;
            RadioButton radioButtonGone = rootView.findViewById(id);
            if (radioButtonGone == null) {
                break missingId;
            }

            id = R.id.radioButtonVisible;
            RadioButton radioButtonVisible = rootView.findViewById(id);
            if (radioButtonVisible == null) {
                break missingId;
            }

            id = R.id.radioGroupNoteInfoState;
            RadioGroup radioGroupNoteInfoState = rootView.findViewById(id);
            if (radioGroupNoteInfoState == null) {
                break missingId;
            }

            id = R.id.validityTimeRadioGroup;
            RadioGroup validityTimeRadioGroup = rootView.findViewById(id);
            if (validityTimeRadioGroup == null) {
                break missingId;
            }

            id = R.id.viewNoteSetting;
            TextView viewNoteSetting = rootView.findViewById(id);
            if (viewNoteSetting == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException even
            // after every child was found.
            return new DialogCustomCloudShareBinding((LinearLayout) rootView, buttonShareCancel, buttonShareOk,
                    radioButtonGone, radioButtonVisible, radioGroupNoteInfoState, validityTimeRadioGroup,
                    viewNoteSetting);
        }
        // Example: if radioButtonVisible is missing, the cancel, OK and Gone lookups succeed, id
        // is R.id.radioButtonVisible, and the message reports its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
