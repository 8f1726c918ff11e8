/*
 * Gives typed access to the views of the cadmain_input_panel_edit_vip layout, whose root is a
 * LinearLayout holding check boxes, text fields, radio groups, buttons and nested LinearLayouts.
 * Both inflate overloads build the view tree from that layout and pass its root to bind. bind
 * looks up each child by resource id in a fixed order and stops at the first one that is absent.
 * When every lookup succeeds, bind passes all the views to the private constructor, which stores
 * them in public final fields that never change afterwards. A missing id ends in a
 * NullPointerException that names that id's resource entry.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * Holds one reference per bound view. An instance exists only after bind has found every required
 * view, so callers can use any field without a null check. The class keeps no other state and
 * attaches no listeners, so any behaviour for these views belongs to the code that holds the
 * binding.
 */
public final class CadmainInputPanelEditVipBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so a root of any other type throws ClassCastException instead of yielding a
     * binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.checkBoxDimCoordCoordSet. Like every field below, it is assigned once in the
     * constructor, and bind has already checked that it is not null.
     */
    public final CheckBox checkBoxDimCoordCoordSet;

    /**
     * Comes from R.id.checkBoxInputPanel_EditVIP_Setting. Field names drop the underscores of
     * their ids, so search the layout for the underscored form when renaming.
     */
    public final CheckBox checkBoxInputPanelEditVIPSetting;

    /**
     * Despite its checkBox prefix this field is a LinearLayout, matching the cast in bind, so code
     * that treats it as a CheckBox will not compile.
     */
    public final LinearLayout checkBoxInputPanelEditVIPSettingSwitch;

    /**
     * Each of the three fillet check boxes keeps its own checked state, and the binding ties none
     * of them to the others.
     */
    public final CheckBox checkBoxSettingFillet1;

    public final CheckBox checkBoxSettingFillet2;

    public final CheckBox checkBoxSettingFillet3;

    public final CheckBox checkBoxSettingOffsetSource1;

    /**
     * Declared as a plain EditText, while several sibling fields use AutoResizeEditText. The
     * declared type must match the cast in bind and be the class of the layout's view for this id,
     * or a superclass of it.
     */
    public final EditText editTextDimCoordAngle;

    public final AutoResizeEditText editTextEditVipChamferAngle;

    /**
     * Bound from R.id.editTextEditVipChamferAngle1_1. The suffixes 11, 12, 21 and 22 in these
     * field names stand for 1_1, 1_2, 2_1 and 2_2 in the ids.
     */
    public final AutoResizeEditText editTextEditVipChamferAngle11;

    public final AutoResizeEditText editTextEditVipChamferDistance1;

    public final AutoResizeEditText editTextEditVipChamferDistance11;

    public final AutoResizeEditText editTextEditVipChamferDistance12;

    public final AutoResizeEditText editTextEditVipChamferDistance2;

    public final AutoResizeEditText editTextEditVipChamferDistance21;

    public final AutoResizeEditText editTextEditVipChamferDistance22;

    public final AutoResizeEditText editTextEditVipChamferLength;

    public final AutoResizeEditText editTextEditVipChamferLength11;

    public final AutoResizeEditText editTextEditVipChamferLength12;

    /**
     * A plain EditText, like editTextDimCoordAngle and editTextEditVipOffsetDistance, whereas its
     * numbered siblings Radius1 and Radius2 are AutoResizeEditText.
     */
    public final EditText editTextEditVipFilletRadius;

    public final AutoResizeEditText editTextEditVipFilletRadius1;

    public final AutoResizeEditText editTextEditVipFilletRadius2;

    /**
     * A plain EditText for the offset distance, while Distance1 and Distance2 below are
     * AutoResizeEditText. The three are separate views and share no text.
     */
    public final EditText editTextEditVipOffsetDistance;

    public final AutoResizeEditText editTextEditVipOffsetDistance1;

    public final AutoResizeEditText editTextEditVipOffsetDistance2;

    /**
     * Each ImageButton field holds only the view. Click handling is attached by whatever code uses
     * the binding.
     */
    public final ImageButton imageButtonChamferPanelChange;

    public final ImageButton imageButtonDimCoordAngleSet;

    public final ImageButton imageButtonEditVipOffsetDistance;

    /**
     * Declared as ImageView, as is imageViewEditVipTrimOK. An ImageView is not clickable by
     * default unless the layout sets it or a click listener is attached.
     */
    public final ImageView imageViewEditVipTrimCancel;

    public final ImageView imageViewEditVipTrimOK;

    /**
     * Only the ListView is captured. This class sets no adapter, so the list shows nothing until a
     * caller supplies one.
     */
    public final ListView listViewClassListDimCoord;

    /**
     * RadioButtons are bound one by one even though their RadioGroups are bound too. findViewById
     * searches the whole subtree, so a button nested inside its group is still found from the
     * root.
     */
    public final RadioButton radioButtonModeOffset0;

    public final RadioButton radioButtonModeOffset1;

    public final RadioButton radioButtonModeTrim0;

    public final RadioButton radioButtonModeTrim1;

    /**
     * The Options buttons for offset and trim are bound apart from the Mode buttons. Together they
     * form four two-button sets that match the four RadioGroup fields by name.
     */
    public final RadioButton radioButtonOptionsOffset0;

    public final RadioButton radioButtonOptionsOffset1;

    public final RadioButton radioButtonOptionsTrim0;

    public final RadioButton radioButtonOptionsTrim1;

    /**
     * Each RadioGroup keeps a single selection among its RadioButton children.
     * getCheckedRadioButtonId on it returns -1 when none is checked.
     */
    public final RadioGroup radioGroupModeOffset;

    public final RadioGroup radioGroupModeTrim;

    public final RadioGroup radioGroupOptionsOffset;

    public final RadioGroup radioGroupOptionsTrim;

    /**
     * An ordinary TextView, unlike textViewInputDimCoordX and Y, so any TextView subclass in the
     * layout passes the cast.
     */
    public final TextView textViewDimCoordCoord;

    public final TextView textViewEditVipModeTrim;

    public final TextView textViewEditVipOffsetMode;

    public final TextView textViewEditVipTrimMode;

    public final TextView textViewEditVipTrimValue;

    /**
     * Paired with textViewInputDimCoordY. Both are cast to AutoResizeTextView, so the layout must
     * declare that class, or a subclass, for these ids.
     */
    public final AutoResizeTextView textViewInputDimCoordX;

    public final AutoResizeTextView textViewInputDimCoordY;

    public final LinearLayout viewDimCoord;

    public final LinearLayout viewDimCoordCoordShow;

    public final LinearLayout viewDimCoordPointShow;

    public final LinearLayout viewDimCoordSetting;

    /**
     * Not found by id. bind assigns the root itself here, so this field and getRoot() return the
     * same LinearLayout object.
     */
    public final LinearLayout viewEditVIPPannel;

    public final LinearLayout viewEditVIPSettingFillet;

    public final LinearLayout viewEditVIPSettingOffset;

    public final LinearLayout viewEditVIPSettingTrim;

    public final LinearLayout viewEditVIPSettingView;

    public final LinearLayout viewEditVipChamferPanel;

    public final LinearLayout viewEditVipFilletPanel;

    /**
     * Bound from R.id.viewEditVipFillet_YZ. The _YZ suffix becomes YZ here and in
     * viewEditVipOffsetYZ, viewPanelANGLEYZ and viewPanelDISTANCEYZ.
     */
    public final LinearLayout viewEditVipFilletYZ;

    public final LinearLayout viewEditVipOffsetInput;

    public final LinearLayout viewEditVipOffsetPanel;

    public final LinearLayout viewEditVipOffsetYZ;

    public final LinearLayout viewEditVipTrimPanel;

    /**
     * Separate from viewEditVipTrimPanel, with its own id and lookup, so hiding one does not hide
     * the other unless the layout nests one inside the other.
     */
    public final LinearLayout viewEditVipTrimPanel02;

    /**
     * Bound from R.id.viewPanel_ANGLE. The uppercase part of the id is kept as it is in the field
     * name.
     */
    public final LinearLayout viewPanelANGLE;

    public final LinearLayout viewPanelANGLEYZ;

    public final LinearLayout viewPanelDISTANCE;

    /**
     * Last field. The constructor's parameters and bind's argument list follow this same order,
     * and all three must be kept in step when a view is added or removed.
     */
    public final LinearLayout viewPanelDISTANCEYZ;

    /**
     * Private, so bind is the only way to build an instance. It takes the root followed by each
     * view in field order. Many parameters share a type, so a reordering in bind's call would
     * still compile and silently swap views.
     */
    private CadmainInputPanelEditVipBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkBoxDimCoordCoordSet,
            @NonNull CheckBox checkBoxInputPanelEditVIPSetting,
            @NonNull LinearLayout checkBoxInputPanelEditVIPSettingSwitch,
            @NonNull CheckBox checkBoxSettingFillet1, @NonNull CheckBox checkBoxSettingFillet2,
            @NonNull CheckBox checkBoxSettingFillet3,
            @NonNull CheckBox checkBoxSettingOffsetSource1,
            @NonNull EditText editTextDimCoordAngle,
            @NonNull AutoResizeEditText editTextEditVipChamferAngle,
            @NonNull AutoResizeEditText editTextEditVipChamferAngle11,
            @NonNull AutoResizeEditText editTextEditVipChamferDistance1,
            @NonNull AutoResizeEditText editTextEditVipChamferDistance11,
            @NonNull AutoResizeEditText editTextEditVipChamferDistance12,
            @NonNull AutoResizeEditText editTextEditVipChamferDistance2,
            @NonNull AutoResizeEditText editTextEditVipChamferDistance21,
            @NonNull AutoResizeEditText editTextEditVipChamferDistance22,
            @NonNull AutoResizeEditText editTextEditVipChamferLength,
            @NonNull AutoResizeEditText editTextEditVipChamferLength11,
            @NonNull AutoResizeEditText editTextEditVipChamferLength12,
            @NonNull EditText editTextEditVipFilletRadius,
            @NonNull AutoResizeEditText editTextEditVipFilletRadius1,
            @NonNull AutoResizeEditText editTextEditVipFilletRadius2,
            @NonNull EditText editTextEditVipOffsetDistance,
            @NonNull AutoResizeEditText editTextEditVipOffsetDistance1,
            @NonNull AutoResizeEditText editTextEditVipOffsetDistance2,
            @NonNull ImageButton imageButtonChamferPanelChange,
            @NonNull ImageButton imageButtonDimCoordAngleSet,
            @NonNull ImageButton imageButtonEditVipOffsetDistance,
            @NonNull ImageView imageViewEditVipTrimCancel, @NonNull ImageView imageViewEditVipTrimOK,
            @NonNull ListView listViewClassListDimCoord,
            @NonNull RadioButton radioButtonModeOffset0,
            @NonNull RadioButton radioButtonModeOffset1, @NonNull RadioButton radioButtonModeTrim0,
            @NonNull RadioButton radioButtonModeTrim1,
            @NonNull RadioButton radioButtonOptionsOffset0,
            @NonNull RadioButton radioButtonOptionsOffset1,
            @NonNull RadioButton radioButtonOptionsTrim0,
            @NonNull RadioButton radioButtonOptionsTrim1, @NonNull RadioGroup radioGroupModeOffset,
            @NonNull RadioGroup radioGroupModeTrim, @NonNull RadioGroup radioGroupOptionsOffset,
            @NonNull RadioGroup radioGroupOptionsTrim, @NonNull TextView textViewDimCoordCoord,
            @NonNull TextView textViewEditVipModeTrim,
            @NonNull TextView textViewEditVipOffsetMode, @NonNull TextView textViewEditVipTrimMode,
            @NonNull TextView textViewEditVipTrimValue,
            @NonNull AutoResizeTextView textViewInputDimCoordX,
            @NonNull AutoResizeTextView textViewInputDimCoordY,
            @NonNull LinearLayout viewDimCoord, @NonNull LinearLayout viewDimCoordCoordShow,
            @NonNull LinearLayout viewDimCoordPointShow, @NonNull LinearLayout viewDimCoordSetting,
            @NonNull LinearLayout viewEditVIPPannel,
            @NonNull LinearLayout viewEditVIPSettingFillet,
            @NonNull LinearLayout viewEditVIPSettingOffset,
            @NonNull LinearLayout viewEditVIPSettingTrim,
            @NonNull LinearLayout viewEditVIPSettingView,
            @NonNull LinearLayout viewEditVipChamferPanel,
            @NonNull LinearLayout viewEditVipFilletPanel, @NonNull LinearLayout viewEditVipFilletYZ,
            @NonNull LinearLayout viewEditVipOffsetInput,
            @NonNull LinearLayout viewEditVipOffsetPanel,
            @NonNull LinearLayout viewEditVipOffsetYZ, @NonNull LinearLayout viewEditVipTrimPanel,
            @NonNull LinearLayout viewEditVipTrimPanel02,
            @NonNull LinearLayout viewPanelANGLE, @NonNull LinearLayout viewPanelANGLEYZ,
            @NonNull LinearLayout viewPanelDISTANCE,
            @NonNull LinearLayout viewPanelDISTANCEYZ) {
        // Only stores references and changes no view, so building a binding has no visible effect
        // on the screen.
        this.rootView = rootView;
        this.checkBoxDimCoordCoordSet = checkBoxDimCoordCoordSet;
        this.checkBoxInputPanelEditVIPSetting = checkBoxInputPanelEditVIPSetting;
        this.checkBoxInputPanelEditVIPSettingSwitch = checkBoxInputPanelEditVIPSettingSwitch;
        this.checkBoxSettingFillet1 = checkBoxSettingFillet1;
        this.checkBoxSettingFillet2 = checkBoxSettingFillet2;
        this.checkBoxSettingFillet3 = checkBoxSettingFillet3;
        this.checkBoxSettingOffsetSource1 = checkBoxSettingOffsetSource1;
        this.editTextDimCoordAngle = editTextDimCoordAngle;
        this.editTextEditVipChamferAngle = editTextEditVipChamferAngle;
        this.editTextEditVipChamferAngle11 = editTextEditVipChamferAngle11;
        this.editTextEditVipChamferDistance1 = editTextEditVipChamferDistance1;
        this.editTextEditVipChamferDistance11 = editTextEditVipChamferDistance11;
        this.editTextEditVipChamferDistance12 = editTextEditVipChamferDistance12;
        this.editTextEditVipChamferDistance2 = editTextEditVipChamferDistance2;
        this.editTextEditVipChamferDistance21 = editTextEditVipChamferDistance21;
        this.editTextEditVipChamferDistance22 = editTextEditVipChamferDistance22;
        this.editTextEditVipChamferLength = editTextEditVipChamferLength;
        this.editTextEditVipChamferLength11 = editTextEditVipChamferLength11;
        this.editTextEditVipChamferLength12 = editTextEditVipChamferLength12;
        this.editTextEditVipFilletRadius = editTextEditVipFilletRadius;
        this.editTextEditVipFilletRadius1 = editTextEditVipFilletRadius1;
        this.editTextEditVipFilletRadius2 = editTextEditVipFilletRadius2;
        this.editTextEditVipOffsetDistance = editTextEditVipOffsetDistance;
        this.editTextEditVipOffsetDistance1 = editTextEditVipOffsetDistance1;
        this.editTextEditVipOffsetDistance2 = editTextEditVipOffsetDistance2;
        this.imageButtonChamferPanelChange = imageButtonChamferPanelChange;
        this.imageButtonDimCoordAngleSet = imageButtonDimCoordAngleSet;
        this.imageButtonEditVipOffsetDistance = imageButtonEditVipOffsetDistance;
        this.imageViewEditVipTrimCancel = imageViewEditVipTrimCancel;
        this.imageViewEditVipTrimOK = imageViewEditVipTrimOK;
        this.listViewClassListDimCoord = listViewClassListDimCoord;
        this.radioButtonModeOffset0 = radioButtonModeOffset0;
        this.radioButtonModeOffset1 = radioButtonModeOffset1;
        this.radioButtonModeTrim0 = radioButtonModeTrim0;
        this.radioButtonModeTrim1 = radioButtonModeTrim1;
        this.radioButtonOptionsOffset0 = radioButtonOptionsOffset0;
        this.radioButtonOptionsOffset1 = radioButtonOptionsOffset1;
        this.radioButtonOptionsTrim0 = radioButtonOptionsTrim0;
        this.radioButtonOptionsTrim1 = radioButtonOptionsTrim1;
        this.radioGroupModeOffset = radioGroupModeOffset;
        this.radioGroupModeTrim = radioGroupModeTrim;
        this.radioGroupOptionsOffset = radioGroupOptionsOffset;
        this.radioGroupOptionsTrim = radioGroupOptionsTrim;
        this.textViewDimCoordCoord = textViewDimCoordCoord;
        this.textViewEditVipModeTrim = textViewEditVipModeTrim;
        this.textViewEditVipOffsetMode = textViewEditVipOffsetMode;
        this.textViewEditVipTrimMode = textViewEditVipTrimMode;
        this.textViewEditVipTrimValue = textViewEditVipTrimValue;
        this.textViewInputDimCoordX = textViewInputDimCoordX;
        this.textViewInputDimCoordY = textViewInputDimCoordY;
        this.viewDimCoord = viewDimCoord;
        this.viewDimCoordCoordShow = viewDimCoordCoordShow;
        this.viewDimCoordPointShow = viewDimCoordPointShow;
        this.viewDimCoordSetting = viewDimCoordSetting;
        this.viewEditVIPPannel = viewEditVIPPannel;
        this.viewEditVIPSettingFillet = viewEditVIPSettingFillet;
        this.viewEditVIPSettingOffset = viewEditVIPSettingOffset;
        this.viewEditVIPSettingTrim = viewEditVIPSettingTrim;
        this.viewEditVIPSettingView = viewEditVIPSettingView;
        this.viewEditVipChamferPanel = viewEditVipChamferPanel;
        this.viewEditVipFilletPanel = viewEditVipFilletPanel;
        this.viewEditVipFilletYZ = viewEditVipFilletYZ;
        this.viewEditVipOffsetInput = viewEditVipOffsetInput;
        this.viewEditVipOffsetPanel = viewEditVipOffsetPanel;
        this.viewEditVipOffsetYZ = viewEditVipOffsetYZ;
        this.viewEditVipTrimPanel = viewEditVipTrimPanel;
        this.viewEditVipTrimPanel02 = viewEditVipTrimPanel02;
        this.viewPanelANGLE = viewPanelANGLE;
        this.viewPanelANGLEYZ = viewPanelANGLEYZ;
        this.viewPanelDISTANCE = viewPanelDISTANCE;
        this.viewPanelDISTANCEYZ = viewPanelDISTANCEYZ;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams, and the
     * caller must supply LayoutParams when adding the view somewhere.
     */
    @NonNull
    public static CadmainInputPanelEditVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates in two steps: the layout is always inflated detached and only then added, so bind
     * sees the same root whether or not it was attached.
     */
    @NonNull
    public static CadmainInputPanelEditVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
        // the parent's type. It still returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.cadmain_input_panel_edit_vip, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view still throws even though the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one made by inflate. Each call runs one findViewById per
     * looked-up field, so callers keep the returned binding rather than calling bind again.
     */
    @NonNull
    public static CadmainInputPanelEditVipBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Labeled block: any failed lookup breaks out to the throw after the block, with id still
        // holding the id that failed. The return at the end of the block is reached only when
        // every lookup succeeds.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent the exception
            // names the first one in this order. For example, if editTextEditVipFilletRadius2 and
            // viewPanel_ANGLE were both missing, the message would name only
            // editTextEditVipFilletRadius2.
            id = R.id.checkBoxDimCoordCoordSet;
            // findViewById checks rootView and its descendants. With duplicate ids it returns the
            // first match of its depth-first search.
            CheckBox checkBoxDimCoordCoordSet = (CheckBox) rootView.findViewById(id);
            if (checkBoxDimCoordCoordSet == null) {
                break missingId;
            }

            id = R.id.checkBoxInputPanel_EditVIP_Setting;
            CheckBox checkBoxInputPanelEditVIPSetting = (CheckBox) rootView.findViewById(id);
            if (checkBoxInputPanelEditVIPSetting == null) {
                break missingId;
            }

            id = R.id.checkBoxInputPanel_EditVIP_Setting_Switch;
            // If the layout declares a different widget class for this id, the cast throws
            // ClassCastException, which bypasses the missing-view message below.
            LinearLayout checkBoxInputPanelEditVIPSettingSwitch = (LinearLayout) rootView.findViewById(id);
            if (checkBoxInputPanelEditVIPSettingSwitch == null) {
                break missingId;
            }

            id = R.id.checkBoxSettingFillet1;
            CheckBox checkBoxSettingFillet1 = (CheckBox) rootView.findViewById(id);
            if (checkBoxSettingFillet1 == null) {
                break missingId;
            }

            id = R.id.checkBoxSettingFillet2;
            CheckBox checkBoxSettingFillet2 = (CheckBox) rootView.findViewById(id);
            if (checkBoxSettingFillet2 == null) {
                break missingId;
            }

            id = R.id.checkBoxSettingFillet3;
            CheckBox checkBoxSettingFillet3 = (CheckBox) rootView.findViewById(id);
            if (checkBoxSettingFillet3 == null) {
                break missingId;
            }

            id = R.id.checkBoxSettingOffsetSource1;
            CheckBox checkBoxSettingOffsetSource1 = (CheckBox) rootView.findViewById(id);
            if (checkBoxSettingOffsetSource1 == null) {
                break missingId;
            }

            id = R.id.editTextDimCoordAngle;
            EditText editTextDimCoordAngle = (EditText) rootView.findViewById(id);
            if (editTextDimCoordAngle == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferAngle;
            // If the layout turned this id into a plain EditText, this cast would fail even though
            // the lookup itself succeeds.
            AutoResizeEditText editTextEditVipChamferAngle = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferAngle == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferAngle1_1;
            AutoResizeEditText editTextEditVipChamferAngle11 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferAngle11 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferDistance1;
            AutoResizeEditText editTextEditVipChamferDistance1 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferDistance1 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferDistance1_1;
            AutoResizeEditText editTextEditVipChamferDistance11 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferDistance11 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferDistance1_2;
            AutoResizeEditText editTextEditVipChamferDistance12 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferDistance12 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferDistance2;
            AutoResizeEditText editTextEditVipChamferDistance2 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferDistance2 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferDistance2_1;
            AutoResizeEditText editTextEditVipChamferDistance21 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferDistance21 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferDistance2_2;
            AutoResizeEditText editTextEditVipChamferDistance22 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferDistance22 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferLength;
            AutoResizeEditText editTextEditVipChamferLength = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferLength == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferLength1_1;
            AutoResizeEditText editTextEditVipChamferLength11 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferLength11 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipChamferLength1_2;
            AutoResizeEditText editTextEditVipChamferLength12 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipChamferLength12 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipFilletRadius;
            // Fetched as EditText, so any EditText subclass that the layout declares for this id
            // passes the cast.
            EditText editTextEditVipFilletRadius = (EditText) rootView.findViewById(id);
            if (editTextEditVipFilletRadius == null) {
                break missingId;
            }

            id = R.id.editTextEditVipFilletRadius1;
            AutoResizeEditText editTextEditVipFilletRadius1 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipFilletRadius1 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipFilletRadius2;
            AutoResizeEditText editTextEditVipFilletRadius2 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipFilletRadius2 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipOffsetDistance;
            EditText editTextEditVipOffsetDistance = (EditText) rootView.findViewById(id);
            if (editTextEditVipOffsetDistance == null) {
                break missingId;
            }

            id = R.id.editTextEditVipOffsetDistance1;
            AutoResizeEditText editTextEditVipOffsetDistance1 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipOffsetDistance1 == null) {
                break missingId;
            }

            id = R.id.editTextEditVipOffsetDistance2;
            AutoResizeEditText editTextEditVipOffsetDistance2 = (AutoResizeEditText) rootView.findViewById(id);
            if (editTextEditVipOffsetDistance2 == null) {
                break missingId;
            }

            id = R.id.imageButtonChamferPanelChange;
            ImageButton imageButtonChamferPanelChange = (ImageButton) rootView.findViewById(id);
            if (imageButtonChamferPanelChange == null) {
                break missingId;
            }

            id = R.id.imageButtonDimCoordAngleSet;
            ImageButton imageButtonDimCoordAngleSet = (ImageButton) rootView.findViewById(id);
            if (imageButtonDimCoordAngleSet == null) {
                break missingId;
            }

            id = R.id.imageButtonEditVipOffsetDistance;
            ImageButton imageButtonEditVipOffsetDistance = (ImageButton) rootView.findViewById(id);
            if (imageButtonEditVipOffsetDistance == null) {
                break missingId;
            }

            id = R.id.imageViewEditVipTrimCancel;
            ImageView imageViewEditVipTrimCancel = (ImageView) rootView.findViewById(id);
            if (imageViewEditVipTrimCancel == null) {
                break missingId;
            }

            id = R.id.imageViewEditVipTrimOK;
            ImageView imageViewEditVipTrimOK = (ImageView) rootView.findViewById(id);
            if (imageViewEditVipTrimOK == null) {
                break missingId;
            }

            id = R.id.listViewClassListDimCoord;
            ListView listViewClassListDimCoord = (ListView) rootView.findViewById(id);
            if (listViewClassListDimCoord == null) {
                break missingId;
            }

            // Buttons are fetched before their groups. No lookup depends on an earlier one, so the
            // order only decides which id an error reports.
            id = R.id.radioButtonModeOffset0;
            RadioButton radioButtonModeOffset0 = (RadioButton) rootView.findViewById(id);
            if (radioButtonModeOffset0 == null) {
                break missingId;
            }

            id = R.id.radioButtonModeOffset1;
            RadioButton radioButtonModeOffset1 = (RadioButton) rootView.findViewById(id);
            if (radioButtonModeOffset1 == null) {
                break missingId;
            }

            id = R.id.radioButtonModeTrim0;
            RadioButton radioButtonModeTrim0 = (RadioButton) rootView.findViewById(id);
            if (radioButtonModeTrim0 == null) {
                break missingId;
            }

            id = R.id.radioButtonModeTrim1;
            RadioButton radioButtonModeTrim1 = (RadioButton) rootView.findViewById(id);
            if (radioButtonModeTrim1 == null) {
                break missingId;
            }

            id = R.id.radioButtonOptionsOffset0;
            RadioButton radioButtonOptionsOffset0 = (RadioButton) rootView.findViewById(id);
            if (radioButtonOptionsOffset0 == null) {
                break missingId;
            }

            id = R.id.radioButtonOptionsOffset1;
            RadioButton radioButtonOptionsOffset1 = (RadioButton) rootView.findViewById(id);
            if (radioButtonOptionsOffset1 == null) {
                break missingId;
            }

            id = R.id.radioButtonOptionsTrim0;
            RadioButton radioButtonOptionsTrim0 = (RadioButton) rootView.findViewById(id);
            if (radioButtonOptionsTrim0 == null) {
                break missingId;
            }

            id = R.id.radioButtonOptionsTrim1;
            RadioButton radioButtonOptionsTrim1 = (RadioButton) rootView.findViewById(id);
            if (radioButtonOptionsTrim1 == null) {
                break missingId;
            }

            // The group lookups come after their buttons, but findViewById ignores nesting order,
            // so either order finds the same views.
            id = R.id.radioGroupModeOffset;
            RadioGroup radioGroupModeOffset = (RadioGroup) rootView.findViewById(id);
            if (radioGroupModeOffset == null) {
                break missingId;
            }

            id = R.id.radioGroupModeTrim;
            RadioGroup radioGroupModeTrim = (RadioGroup) rootView.findViewById(id);
            if (radioGroupModeTrim == null) {
                break missingId;
            }

            id = R.id.radioGroupOptionsOffset;
            RadioGroup radioGroupOptionsOffset = (RadioGroup) rootView.findViewById(id);
            if (radioGroupOptionsOffset == null) {
                break missingId;
            }

            id = R.id.radioGroupOptionsTrim;
            RadioGroup radioGroupOptionsTrim = (RadioGroup) rootView.findViewById(id);
            if (radioGroupOptionsTrim == null) {
                break missingId;
            }

            id = R.id.textViewDimCoordCoord;
            TextView textViewDimCoordCoord = (TextView) rootView.findViewById(id);
            if (textViewDimCoordCoord == null) {
                break missingId;
            }

            id = R.id.textViewEditVipModeTrim;
            TextView textViewEditVipModeTrim = (TextView) rootView.findViewById(id);
            if (textViewEditVipModeTrim == null) {
                break missingId;
            }

            id = R.id.textViewEditVipOffsetMode;
            TextView textViewEditVipOffsetMode = (TextView) rootView.findViewById(id);
            if (textViewEditVipOffsetMode == null) {
                break missingId;
            }

            id = R.id.textViewEditVipTrimMode;
            TextView textViewEditVipTrimMode = (TextView) rootView.findViewById(id);
            if (textViewEditVipTrimMode == null) {
                break missingId;
            }

            id = R.id.textViewEditVipTrimValue;
            TextView textViewEditVipTrimValue = (TextView) rootView.findViewById(id);
            if (textViewEditVipTrimValue == null) {
                break missingId;
            }

            id = R.id.textViewInputDimCoordX;
            AutoResizeTextView textViewInputDimCoordX = (AutoResizeTextView) rootView.findViewById(id);
            if (textViewInputDimCoordX == null) {
                break missingId;
            }

            id = R.id.textViewInputDimCoordY;
            AutoResizeTextView textViewInputDimCoordY = (AutoResizeTextView) rootView.findViewById(id);
            if (textViewInputDimCoordY == null) {
                break missingId;
            }

            // Each DimCoord container needs its own id in the layout even if it only groups other
            // views, or bind fails here.
            id = R.id.viewDimCoord;
            LinearLayout viewDimCoord = (LinearLayout) rootView.findViewById(id);
            if (viewDimCoord == null) {
                break missingId;
            }

            id = R.id.viewDimCoordCoordShow;
            LinearLayout viewDimCoordCoordShow = (LinearLayout) rootView.findViewById(id);
            if (viewDimCoordCoordShow == null) {
                break missingId;
            }

            id = R.id.viewDimCoordPointShow;
            LinearLayout viewDimCoordPointShow = (LinearLayout) rootView.findViewById(id);
            if (viewDimCoordPointShow == null) {
                break missingId;
            }

            id = R.id.viewDimCoordSetting;
            LinearLayout viewDimCoordSetting = (LinearLayout) rootView.findViewById(id);
            if (viewDimCoordSetting == null) {
                break missingId;
            }

            // Reached only after the earlier lookups pass. No id is recorded because the root
            // needs no search, and both this cast and the one in the return need the root to be a
            // LinearLayout.
            LinearLayout viewEditVIPPannel = (LinearLayout) rootView;

            id = R.id.viewEditVIPSettingFillet;
            LinearLayout viewEditVIPSettingFillet = (LinearLayout) rootView.findViewById(id);
            if (viewEditVIPSettingFillet == null) {
                break missingId;
            }

            id = R.id.viewEditVIPSettingOffset;
            LinearLayout viewEditVIPSettingOffset = (LinearLayout) rootView.findViewById(id);
            if (viewEditVIPSettingOffset == null) {
                break missingId;
            }

            id = R.id.viewEditVIPSettingTrim;
            LinearLayout viewEditVIPSettingTrim = (LinearLayout) rootView.findViewById(id);
            if (viewEditVIPSettingTrim == null) {
                break missingId;
            }

            id = R.id.viewEditVIPSettingView;
            LinearLayout viewEditVIPSettingView = (LinearLayout) rootView.findViewById(id);
            if (viewEditVIPSettingView == null) {
                break missingId;
            }

            id = R.id.viewEditVipChamferPanel;
            LinearLayout viewEditVipChamferPanel = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipChamferPanel == null) {
                break missingId;
            }

            id = R.id.viewEditVipFilletPanel;
            LinearLayout viewEditVipFilletPanel = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipFilletPanel == null) {
                break missingId;
            }

            id = R.id.viewEditVipFillet_YZ;
            LinearLayout viewEditVipFilletYZ = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipFilletYZ == null) {
                break missingId;
            }

            id = R.id.viewEditVipOffsetInput;
            LinearLayout viewEditVipOffsetInput = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipOffsetInput == null) {
                break missingId;
            }

            id = R.id.viewEditVipOffsetPanel;
            LinearLayout viewEditVipOffsetPanel = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipOffsetPanel == null) {
                break missingId;
            }

            id = R.id.viewEditVipOffset_YZ;
            LinearLayout viewEditVipOffsetYZ = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipOffsetYZ == null) {
                break missingId;
            }

            id = R.id.viewEditVipTrimPanel;
            LinearLayout viewEditVipTrimPanel = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipTrimPanel == null) {
                break missingId;
            }

            id = R.id.viewEditVipTrimPanel02;
            LinearLayout viewEditVipTrimPanel02 = (LinearLayout) rootView.findViewById(id);
            if (viewEditVipTrimPanel02 == null) {
                break missingId;
            }

            // The last four lookups cover the ANGLE and DISTANCE panels and their YZ variants.
            // When all four are found, control falls through to the return.
            id = R.id.viewPanel_ANGLE;
            LinearLayout viewPanelANGLE = (LinearLayout) rootView.findViewById(id);
            if (viewPanelANGLE == null) {
                break missingId;
            }

            id = R.id.viewPanel_ANGLE_YZ;
            LinearLayout viewPanelANGLEYZ = (LinearLayout) rootView.findViewById(id);
            if (viewPanelANGLEYZ == null) {
                break missingId;
            }

            id = R.id.viewPanel_DISTANCE;
            LinearLayout viewPanelDISTANCE = (LinearLayout) rootView.findViewById(id);
            if (viewPanelDISTANCE == null) {
                break missingId;
            }

            id = R.id.viewPanel_DISTANCE_YZ;
            LinearLayout viewPanelDISTANCEYZ = (LinearLayout) rootView.findViewById(id);
            if (viewPanelDISTANCEYZ == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameters one for one, and this is the only
            // place an instance is created.
            return new CadmainInputPanelEditVipBinding((LinearLayout) rootView, checkBoxDimCoordCoordSet, checkBoxInputPanelEditVIPSetting, checkBoxInputPanelEditVIPSettingSwitch, checkBoxSettingFillet1, checkBoxSettingFillet2, checkBoxSettingFillet3, checkBoxSettingOffsetSource1, editTextDimCoordAngle, editTextEditVipChamferAngle, editTextEditVipChamferAngle11, editTextEditVipChamferDistance1, editTextEditVipChamferDistance11, editTextEditVipChamferDistance12, editTextEditVipChamferDistance2, editTextEditVipChamferDistance21, editTextEditVipChamferDistance22, editTextEditVipChamferLength, editTextEditVipChamferLength11, editTextEditVipChamferLength12, editTextEditVipFilletRadius, editTextEditVipFilletRadius1, editTextEditVipFilletRadius2, editTextEditVipOffsetDistance, editTextEditVipOffsetDistance1, editTextEditVipOffsetDistance2, imageButtonChamferPanelChange, imageButtonDimCoordAngleSet, imageButtonEditVipOffsetDistance, imageViewEditVipTrimCancel, imageViewEditVipTrimOK, listViewClassListDimCoord, radioButtonModeOffset0, radioButtonModeOffset1, radioButtonModeTrim0, radioButtonModeTrim1, radioButtonOptionsOffset0, radioButtonOptionsOffset1, radioButtonOptionsTrim0, radioButtonOptionsTrim1, radioGroupModeOffset, radioGroupModeTrim, radioGroupOptionsOffset, radioGroupOptionsTrim, textViewDimCoordCoord, textViewEditVipModeTrim, textViewEditVipOffsetMode, textViewEditVipTrimMode, textViewEditVipTrimValue, textViewInputDimCoordX, textViewInputDimCoordY, viewDimCoord, viewDimCoordCoordShow, viewDimCoordPointShow, viewDimCoordSetting, viewEditVIPPannel, viewEditVIPSettingFillet, viewEditVIPSettingOffset, viewEditVIPSettingTrim, viewEditVIPSettingView, viewEditVipChamferPanel, viewEditVipFilletPanel, viewEditVipFilletYZ, viewEditVipOffsetInput, viewEditVipOffsetPanel, viewEditVipOffsetYZ, viewEditVipTrimPanel, viewEditVipTrimPanel02, viewPanelANGLE, viewPanelANGLEYZ, viewPanelDISTANCE, viewPanelDISTANCEYZ);
        }
        // getResourceName returns the full package:type/entry form. For a missing
        // checkBoxSettingFillet2, for example, the message ends with id/checkBoxSettingFillet2
        // after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never get a binding with an
        // absent view. The failure shows up when bind runs, not when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
