/*
 * Binds the dialog_custom_pay_back_tips layout, whose root is an RCView_LinearLayout rather than a
 * plain LinearLayout, and exposes two buttons, an image view and two text views as final fields.
 * inflate creates the tree from the layout, may add it to a parent, and passes it to bind. bind
 * finds each child by ID and builds the binding, or throws NullPointerException naming the first
 * ID it could not find.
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
 * Dialog custom pay back tips 约束模型，对应于 XML 布局：dialog_custom_pay_back_tips
 */
public final class DialogCustomPayBackTipsBinding implements ViewBinding {
    /**
     * Typed as RCView_LinearLayout, so getRoot returns that class directly and callers need no
     * cast.
     */
    @NonNull
    private final RCView_LinearLayout rootView;

    @NonNull
    public final Button buttonPayBackTipsClose;

    @NonNull
    public final Button buttonPayBackTipsOK;

    @NonNull
    public final ImageView imageViewFileIcon;

    @NonNull
    public final TextView textViewPayBackTipsTitle;

    @NonNull
    public final TextView textViewPayBackTipsValue;

    private DialogCustomPayBackTipsBinding(@NonNull RCView_LinearLayout rootView,
            @NonNull Button buttonPayBackTipsClose, @NonNull Button buttonPayBackTipsOK,
            @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewPayBackTipsTitle,
            @NonNull TextView textViewPayBackTipsValue) {
        this.rootView = rootView;
        this.buttonPayBackTipsClose = buttonPayBackTipsClose;
        this.buttonPayBackTipsOK = buttonPayBackTipsOK;
        this.imageViewFileIcon = imageViewFileIcon;
        this.textViewPayBackTipsTitle = textViewPayBackTipsTitle;
        this.textViewPayBackTipsValue = textViewPayBackTipsValue;
    }

    /**
     * Narrows ViewBinding's View return type to RCView_LinearLayout, which Java allows as a
     * covariant override.
     */
    @Override
    @NonNull
    public RCView_LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomPayBackTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomPayBackTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root, which bind needs
        // in order to cast it.
        View view = inflater.inflate(R.layout.dialog_custom_pay_back_tips, parent, false);
        // When this flag is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCustomPayBackTipsBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by its resource name.
        int id;
        // Each break leaves id set to the ID that returned null and jumps to the error path after
        // the block.
        missingId: {
            id = R.id.buttonPayBackTipsClose;
            Button buttonPayBackTipsClose = rootView.findViewById(id);
            if (buttonPayBackTipsClose == null) {
                break missingId;
            }

            id = R.id.buttonPayBackTipsOK;
            Button buttonPayBackTipsOK = rootView.findViewById(id);
            if (buttonPayBackTipsOK == null) {
                break missingId;
            }

            id = R.id.imageViewFileIcon;
            ImageView imageViewFileIcon = rootView.findViewById(id);
            if (imageViewFileIcon == null) {
                break missingId;
            }

            id = R.id.textViewPayBackTipsTitle;
            TextView textViewPayBackTipsTitle = rootView.findViewById(id);
            if (textViewPayBackTipsTitle == null) {
                break missingId;
            }

            id = R.id.textViewPayBackTipsValue;
            TextView textViewPayBackTipsValue = rootView.findViewById(id);
            if (textViewPayBackTipsValue == null) {
                break missingId;
            }

            // The root must be an RCView_LinearLayout; a plain LinearLayout or any other view
            // makes this cast throw ClassCastException.
            return new DialogCustomPayBackTipsBinding((RCView_LinearLayout) rootView, buttonPayBackTipsClose,
                    buttonPayBackTipsOK, imageViewFileIcon, textViewPayBackTipsTitle, textViewPayBackTipsValue);
        }
        // Example: if textViewPayBackTipsValue is missing, the first four lookups succeed and the
        // exception message carries that ID's resource name, ending in
        // id/textViewPayBackTipsValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
