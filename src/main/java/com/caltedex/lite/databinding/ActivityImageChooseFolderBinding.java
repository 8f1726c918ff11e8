/*
 * Binds the activity_image_choose_folder layout, whose root is a LinearLayout, to two TextViews
 * and two ImageViews. A caller inflates it through inflate, which may add the root to a parent, or
 * calls bind on an existing root. bind looks up the four IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityImageChooseFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final ImageView imageViewSelected;

    @NonNull
    public final TextView name;

    /**
     * Private. The only caller is bind, which has already checked each view for null.
     */
    private ActivityImageChooseFolderBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
            @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewSelected,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.count = count;
        this.imageViewLogo = imageViewLogo;
        this.imageViewSelected = imageViewSelected;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached during inflation. With attachToParent true it is added to parent
     * afterwards, which requires a non-null parent.
     */
    @NonNull
    public static ActivityImageChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_choose_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. The cast is applied only after all four lookups succeed.
     */
    @NonNull
    public static ActivityImageChooseFolderBinding bind(@NonNull View rootView) {
                // CHECKSTYLE:OFF
        int id;
        missingId: {
            // The lookup order count, imageViewLogo, imageViewSelected, name decides which ID is
            // reported when several are missing. For example, if both image views are absent, id
            // stays R.id.imageViewLogo and the message names that ID.
            id = R.id.count;
            TextView count = rootView.findViewById(id);
            if (count != null) {
                id = R.id.imageViewLogo;
                ImageView imageViewLogo = rootView.findViewById(id);
                if (imageViewLogo != null) {
                    id = R.id.imageViewSelected;
                    ImageView imageViewSelected = rootView.findViewById(id);
                    if (imageViewSelected != null) {
                        id = R.id.name;
                        TextView name = rootView.findViewById(id);
                        if (name != null) {
                            // All four views were found, so every field of the new instance is
                            // non-null.
                            return new ActivityImageChooseFolderBinding((LinearLayout) rootView, count, imageViewLogo,
                                    imageViewSelected, name);
                        }
                    }
                }
            }
            // Taken only after a lookup returned null, with id still set to that lookup's ID.
            break missingId;
        }
        // Converts the recorded ID to its full resource name so the exception states which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
