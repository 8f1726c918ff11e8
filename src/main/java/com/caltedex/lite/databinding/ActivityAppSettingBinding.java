/*
 * Holds references to the views of the activity_app_setting layout, so callers can reach them
 * without repeated lookups. The inflate overloads inflate that layout and hand its root to bind.
 * bind looks up each required view by id in a fixed order, wraps the included line views in
 * ViewLineHorizontalBinding, and passes everything to the private constructor. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource id,
 * so an instance is built only when every lookup succeeded. The root must be a ScrollView, and it
 * is stored both as the value getRoot returns and as scrollViewMain.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.kyleduo.switchbutton.SwitchButton;

// viewBinding 包裝類
public final class ActivityAppSettingBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ScrollView before anything is stored, so a root of any other type fails with a
     * ClassCastException and never reaches this field.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Switch widgets from the kyleduo SwitchButton library, each found by the id whose name
     * matches the field. A missing one stops binding. The fields are final, so the references are
     * fixed for the life of this object; only the widgets themselves can change.
     */
    @NonNull
    public final SwitchButton customSwitchButtonAutoRecord;
    @NonNull
    public final SwitchButton customSwitchButtonCmdPanel;
    @NonNull
    public final SwitchButton customSwitchButtonFontsLost;
    @NonNull
    public final SwitchButton customSwitchButtonHatchOptimize;
    @NonNull
    public final SwitchButton customSwitchButtonKeepScreenOn;
    @NonNull
    public final SwitchButton customSwitchButtonMeasureIgnoreZ;
    @NonNull
    public final SwitchButton customSwitchButtonObjectSnap;
    @NonNull
    public final SwitchButton customSwitchButtonObjectSnapTracking;
    @NonNull
    public final SwitchButton customSwitchButtonPolarAxisTracking;
    @NonNull
    public final SwitchButton customSwitchButtonQuickCommand;
    @NonNull
    public final SwitchButton customSwitchButtonShowCommandName;
    @NonNull
    public final SwitchButton customSwitchButtonSimulationMouse;
    @NonNull
    public final SwitchButton customSwitchButtonStrongLightMode;
    /**
     * These fields hold ViewLineHorizontalBinding wrappers, not the raw views. bind finds the
     * included view by id and then passes it to ViewLineHorizontalBinding.bind, so the wrapper is
     * what callers get here, not the View itself.
     */
    @NonNull
    public final ViewLineHorizontalBinding lineClearCache;
    @NonNull
    public final ViewLineHorizontalBinding lineDimensionStyle1;
    @NonNull
    public final ViewLineHorizontalBinding lineDimensionStyle2;
    @NonNull
    public final ViewLineHorizontalBinding lineDrawingAccuracy;
    @NonNull
    public final ViewLineHorizontalBinding lineDrawingAutoRecord;
    @NonNull
    public final ViewLineHorizontalBinding lineDrawingQuickCommand;
    @NonNull
    public final ViewLineHorizontalBinding lineMeasureIgnoreZ;
    @NonNull
    public final ViewLineHorizontalBinding lineRestoreNetworkDefault;
    /**
     * Plain LinearLayout. findViewById is generic, so bind's assignment casts the found view to
     * this type, and a view of another class with this id fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout linearLayoutHatchOptimize;
    /**
     * The background colour radio buttons are held individually, apart from the RadioGroup fields
     * further down. This class records no link between a button and a group.
     */
    @NonNull
    public final RadioButton radioButtonBgColor0;
    @NonNull
    public final RadioButton radioButtonBgColor1;
    @NonNull
    public final RadioButton radioButtonBgColor2;
    /**
     * The server radio buttons, numbered 0 through 3, are found and null-checked in that order by
     * bind.
     */
    @NonNull
    public final RadioButton radioButtonServer0;
    @NonNull
    public final RadioButton radioButtonServer1;
    @NonNull
    public final RadioButton radioButtonServer2;
    @NonNull
    public final RadioButton radioButtonServer3;
    /**
     * RadioGroup containers. bind only confirms that they exist, and this class attaches no
     * listeners, so any check-change handling must be set up by the caller after binding.
     */
    @NonNull
    public final RadioGroup radioGroupBackgroundColor;
    @NonNull
    public final RadioGroup radioGroupServer;
    /**
     * Refers to the same ScrollView object as rootView. bind takes it from the root by a cast
     * rather than by findViewById, so scrollViewMain and getRoot() always return one instance.
     */
    @NonNull
    public final ScrollView scrollViewMain;
    @NonNull
    public final TextView textViewDrawingVersionNow;
    @NonNull
    public final TextView textViewHatchOptimizeTips;
    @NonNull
    public final TextView textViewOpenModeNow;
    @NonNull
    public final TextView textViewZoomPositionNow;
    @NonNull
    public final TextView textViewZoomSizeNow;
    /**
     * LinearLayout rows. This class sets no click listeners or text on any view, so all behaviour
     * is wired up by whoever holds the binding.
     */
    @NonNull
    public final LinearLayout viewClearCache;
    @NonNull
    public final LinearLayout viewDebug;
    @NonNull
    public final LinearLayout viewDimensionStyle;
    /**
     * A TextView whose id in the layout is viewDimensionStyleVIP_Logo, with an underscore that the
     * field name drops. Search the layout for the underscored id when changing it.
     */
    @NonNull
    public final TextView viewDimensionStyleVIPLogo;
    @NonNull
    public final LinearLayout viewDrawingAccuracy;
    @NonNull
    public final TextView viewDrawingAccuracyVIPLogo;
    @NonNull
    public final LinearLayout viewDrawingAutoRecord;
    @NonNull
    public final TextView viewDrawingAutoRecordVIPLogo;
    @NonNull
    public final LinearLayout viewDrawingCmdPanel;
    /**
     * Line wrapper for the id viewDrawingCmdPanel_line. As with viewDrawingVersion_line, the
     * underscore is dropped from the field name.
     */
    @NonNull
    public final ViewLineHorizontalBinding viewDrawingCmdPanelLine;
    @NonNull
    public final LinearLayout viewDrawingQuickCommand;
    @NonNull
    public final LinearLayout viewDrawingVersion;
    @NonNull
    public final ViewLineHorizontalBinding viewDrawingVersionLine;
    @NonNull
    public final LinearLayout viewFontsManage;
    @NonNull
    public final ViewLineHorizontalBinding viewLineHatchOptimize;
    @NonNull
    public final LinearLayout viewMeasureIgnoreZ;
    @NonNull
    public final LinearLayout viewObjectSnapMode;
    @NonNull
    public final LinearLayout viewObjectSnapModeTracking;
    @NonNull
    public final LinearLayout viewOpenMode;
    @NonNull
    public final LinearLayout viewRestoreNetworkDefault;
    @NonNull
    public final LinearLayout viewSettingShow;
    /**
     * Typed as plain View, so bind accepts any view class for this id; only its absence causes a
     * failure.
     */
    @NonNull
    public final View viewSpace;
    @NonNull
    public final LinearLayout viewZoomPosition;
    @NonNull
    public final LinearLayout viewZoomSize;

    /**
     * Private, and bind is its only caller, so every instance comes from a successful bind in
     * which all these views were found non-null. The argument order must match bind's call
     * exactly. Many parameters share a type, so a swapped pair still compiles but stores the wrong
     * view under a field.
     */
    private ActivityAppSettingBinding(
            @NonNull ScrollView rootView,
            @NonNull SwitchButton customSwitchButtonAutoRecord,
            @NonNull SwitchButton customSwitchButtonCmdPanel, SwitchButton customSwitchButtonFontsLost,
            SwitchButton customSwitchButtonHatchOptimize, SwitchButton customSwitchButtonKeepScreenOn,
            SwitchButton customSwitchButtonMeasureIgnoreZ, SwitchButton customSwitchButtonObjectSnap,
            SwitchButton customSwitchButtonObjectSnapTracking, SwitchButton customSwitchButtonPolarAxisTracking,
            SwitchButton customSwitchButtonQuickCommand, SwitchButton customSwitchButtonShowCommandName,
            SwitchButton customSwitchButtonSimulationMouse, SwitchButton customSwitchButtonStrongLightMode,
            ViewLineHorizontalBinding lineClearCache, ViewLineHorizontalBinding lineDimensionStyle1,
            ViewLineHorizontalBinding lineDimensionStyle2, ViewLineHorizontalBinding lineDrawingAccuracy,
            ViewLineHorizontalBinding lineDrawingAutoRecord, ViewLineHorizontalBinding lineDrawingQuickCommand,
            ViewLineHorizontalBinding lineMeasureIgnoreZ, ViewLineHorizontalBinding lineRestoreNetworkDefault,
            LinearLayout linearLayoutHatchOptimize, RadioButton radioButtonBgColor0, RadioButton radioButtonBgColor1,
            RadioButton radioButtonBgColor2, RadioButton radioButtonServer0, RadioButton radioButtonServer1,
            RadioButton radioButtonServer2, RadioButton radioButtonServer3, RadioGroup radioGroupBackgroundColor,
            RadioGroup radioGroupServer, ScrollView scrollViewMain, TextView textViewDrawingVersionNow,
            TextView textViewHatchOptimizeTips, TextView textViewOpenModeNow, TextView textViewZoomPositionNow,
            TextView textViewZoomSizeNow, LinearLayout viewClearCache, LinearLayout viewDebug,
            LinearLayout viewDimensionStyle, TextView viewDimensionStyleVIPLogo, LinearLayout viewDrawingAccuracy,
            TextView viewDrawingAccuracyVIPLogo, LinearLayout viewDrawingAutoRecord,
            TextView viewDrawingAutoRecordVIPLogo, LinearLayout viewDrawingCmdPanel,
            ViewLineHorizontalBinding viewDrawingCmdPanelLine, LinearLayout viewDrawingQuickCommand,
            LinearLayout viewDrawingVersion, ViewLineHorizontalBinding viewDrawingVersionLine,
            LinearLayout viewFontsManage, ViewLineHorizontalBinding viewLineHatchOptimize,
            LinearLayout viewMeasureIgnoreZ, LinearLayout viewObjectSnapMode,
            LinearLayout viewObjectSnapModeTracking, LinearLayout viewOpenMode,
            LinearLayout viewRestoreNetworkDefault, LinearLayout viewSettingShow, View viewSpace,
            LinearLayout viewZoomPosition, LinearLayout viewZoomSize
    ) {
        // Stores each argument as-is, with no checking here, because bind has already rejected
        // nulls before calling.
        this.rootView = rootView;
        this.customSwitchButtonAutoRecord = customSwitchButtonAutoRecord;
        this.customSwitchButtonCmdPanel = customSwitchButtonCmdPanel;
        this.customSwitchButtonFontsLost = customSwitchButtonFontsLost;
        this.customSwitchButtonHatchOptimize = customSwitchButtonHatchOptimize;
        this.customSwitchButtonKeepScreenOn = customSwitchButtonKeepScreenOn;
        this.customSwitchButtonMeasureIgnoreZ = customSwitchButtonMeasureIgnoreZ;
        this.customSwitchButtonObjectSnap = customSwitchButtonObjectSnap;
        this.customSwitchButtonObjectSnapTracking = customSwitchButtonObjectSnapTracking;
        this.customSwitchButtonPolarAxisTracking = customSwitchButtonPolarAxisTracking;
        this.customSwitchButtonQuickCommand = customSwitchButtonQuickCommand;
        this.customSwitchButtonShowCommandName = customSwitchButtonShowCommandName;
        this.customSwitchButtonSimulationMouse = customSwitchButtonSimulationMouse;
        this.customSwitchButtonStrongLightMode = customSwitchButtonStrongLightMode;
        this.lineClearCache = lineClearCache;
        this.lineDimensionStyle1 = lineDimensionStyle1;
        this.lineDimensionStyle2 = lineDimensionStyle2;
        this.lineDrawingAccuracy = lineDrawingAccuracy;
        this.lineDrawingAutoRecord = lineDrawingAutoRecord;
        this.lineDrawingQuickCommand = lineDrawingQuickCommand;
        this.lineMeasureIgnoreZ = lineMeasureIgnoreZ;
        this.lineRestoreNetworkDefault = lineRestoreNetworkDefault;
        this.linearLayoutHatchOptimize = linearLayoutHatchOptimize;
        this.radioButtonBgColor0 = radioButtonBgColor0;
        this.radioButtonBgColor1 = radioButtonBgColor1;
        this.radioButtonBgColor2 = radioButtonBgColor2;
        this.radioButtonServer0 = radioButtonServer0;
        this.radioButtonServer1 = radioButtonServer1;
        this.radioButtonServer2 = radioButtonServer2;
        this.radioButtonServer3 = radioButtonServer3;
        this.radioGroupBackgroundColor = radioGroupBackgroundColor;
        this.radioGroupServer = radioGroupServer;
        this.scrollViewMain = scrollViewMain;
        this.textViewDrawingVersionNow = textViewDrawingVersionNow;
        this.textViewHatchOptimizeTips = textViewHatchOptimizeTips;
        this.textViewOpenModeNow = textViewOpenModeNow;
        this.textViewZoomPositionNow = textViewZoomPositionNow;
        this.textViewZoomSizeNow = textViewZoomSizeNow;
        this.viewClearCache = viewClearCache;
        this.viewDebug = viewDebug;
        this.viewDimensionStyle = viewDimensionStyle;
        this.viewDimensionStyleVIPLogo = viewDimensionStyleVIPLogo;
        this.viewDrawingAccuracy = viewDrawingAccuracy;
        this.viewDrawingAccuracyVIPLogo = viewDrawingAccuracyVIPLogo;
        this.viewDrawingAutoRecord = viewDrawingAutoRecord;
        this.viewDrawingAutoRecordVIPLogo = viewDrawingAutoRecordVIPLogo;
        this.viewDrawingCmdPanel = viewDrawingCmdPanel;
        this.viewDrawingCmdPanelLine = viewDrawingCmdPanelLine;
        this.viewDrawingQuickCommand = viewDrawingQuickCommand;
        this.viewDrawingVersion = viewDrawingVersion;
        this.viewDrawingVersionLine = viewDrawingVersionLine;
        this.viewFontsManage = viewFontsManage;
        this.viewLineHatchOptimize = viewLineHatchOptimize;
        this.viewMeasureIgnoreZ = viewMeasureIgnoreZ;
        this.viewObjectSnapMode = viewObjectSnapMode;
        this.viewObjectSnapModeTracking = viewObjectSnapModeTracking;
        this.viewOpenMode = viewOpenMode;
        this.viewRestoreNetworkDefault = viewRestoreNetworkDefault;
        this.viewSettingShow = viewSettingShow;
        this.viewSpace = viewSpace;
        this.viewZoomPosition = viewZoomPosition;
        this.viewZoomSize = viewZoomSize;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower ScrollView return type, so callers get the
     * scroll container without a cast, for example to pass to setContentView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the layout's root gets no
     * parent-derived layout params and is attached nowhere; the caller must add it, for instance
     * through setContentView(getRoot()).
     */
    @NonNull
    public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, parent.addView is called on
     * it, and a null parent throws a NullPointerException there.
     */
    @NonNull
    public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so inflate returns the
        // layout's own root instead of parent. Passing parent still lets the inflater build layout
        // params suited to it. The attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
        // Adding after inflation places the root at the end of parent's children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, the root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts an already inflated root, for example a reused view, and finds each required view
     * below it. The view passed in must be the layout's ScrollView root. findViewById searches
     * only that view and its descendants, so ids outside this tree are not found.
     */
    @NonNull
    public static ActivityAppSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block replaces one nested if per view. Each failed lookup breaks out, and
        // only the return at the end of the block leaves bind successfully. Falling past the block
        // therefore always means that a lookup failed.
        missingId:
        {
            // id is set before each lookup rather than after, because the break that follows must
            // leave it holding the view that was just missed. For example, if
            // customSwitchButtonCmdPanel is absent, id equals R.id.customSwitchButtonCmdPanel at
            // the break, and the remaining lookups never run.
            id = R.id.customSwitchButtonAutoRecord;
            // Assigning the generic findViewById result to a SwitchButton casts implicitly. A view
            // with this id but a different class throws a ClassCastException here rather than
            // taking the missing-view path.
            SwitchButton customSwitchButtonAutoRecord = rootView.findViewById(id);
            // The null check is the only validation. A found view is accepted whatever its
            // visibility or depth in the tree.
            if (customSwitchButtonAutoRecord == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonCmdPanel;
            SwitchButton customSwitchButtonCmdPanel = rootView.findViewById(id);
            if (customSwitchButtonCmdPanel == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonFontsLost;
            SwitchButton customSwitchButtonFontsLost = rootView.findViewById(id);
            if (customSwitchButtonFontsLost == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonHatchOptimize;
            SwitchButton customSwitchButtonHatchOptimize = rootView.findViewById(id);
            if (customSwitchButtonHatchOptimize == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonKeepScreenOn;
            SwitchButton customSwitchButtonKeepScreenOn = rootView.findViewById(id);
            if (customSwitchButtonKeepScreenOn == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonMeasureIgnoreZ;
            SwitchButton customSwitchButtonMeasureIgnoreZ = rootView.findViewById(id);
            if (customSwitchButtonMeasureIgnoreZ == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonObjectSnap;
            SwitchButton customSwitchButtonObjectSnap = rootView.findViewById(id);
            if (customSwitchButtonObjectSnap == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonObjectSnapTracking;
            SwitchButton customSwitchButtonObjectSnapTracking = rootView.findViewById(id);
            if (customSwitchButtonObjectSnapTracking == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonPolarAxisTracking;
            SwitchButton customSwitchButtonPolarAxisTracking = rootView.findViewById(id);
            if (customSwitchButtonPolarAxisTracking == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonQuickCommand;
            SwitchButton customSwitchButtonQuickCommand = rootView.findViewById(id);
            if (customSwitchButtonQuickCommand == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonShowCommandName;
            SwitchButton customSwitchButtonShowCommandName = rootView.findViewById(id);
            if (customSwitchButtonShowCommandName == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonSimulationMouse;
            SwitchButton customSwitchButtonSimulationMouse = rootView.findViewById(id);
            if (customSwitchButtonSimulationMouse == null) {
                break missingId;
            }

            id = R.id.customSwitchButtonStrongLightMode;
            SwitchButton customSwitchButtonStrongLightMode = rootView.findViewById(id);
            if (customSwitchButtonStrongLightMode == null) {
                break missingId;
            }

            // Included line views are first found as plain View so that the missing check covers
            // them too, and then wrapped. A wrapper is built only after its view has passed the
            // null check.
            id = R.id.lineClearCache;
            View lineClearCache = rootView.findViewById(id);
            if (lineClearCache == null) {
                break missingId;
            }
            // The wrapper is built from the included view alone, not from rootView. Should it
            // throw, the exception passes straight out of bind and bypasses the missing-id message
            // below.
            ViewLineHorizontalBinding binding_lineClearCache = ViewLineHorizontalBinding.bind(lineClearCache);

            id = R.id.lineDimensionStyle1;
            View lineDimensionStyle1 = rootView.findViewById(id);
            if (lineDimensionStyle1 == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineDimensionStyle1 = ViewLineHorizontalBinding.bind(lineDimensionStyle1);

            id = R.id.lineDimensionStyle2;
            View lineDimensionStyle2 = rootView.findViewById(id);
            if (lineDimensionStyle2 == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineDimensionStyle2 = ViewLineHorizontalBinding.bind(lineDimensionStyle2);

            id = R.id.lineDrawingAccuracy;
            View lineDrawingAccuracy = rootView.findViewById(id);
            if (lineDrawingAccuracy == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineDrawingAccuracy = ViewLineHorizontalBinding.bind(lineDrawingAccuracy);

            id = R.id.lineDrawingAutoRecord;
            View lineDrawingAutoRecord = rootView.findViewById(id);
            if (lineDrawingAutoRecord == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineDrawingAutoRecord = ViewLineHorizontalBinding.bind(lineDrawingAutoRecord);

            id = R.id.lineDrawingQuickCommand;
            View lineDrawingQuickCommand = rootView.findViewById(id);
            if (lineDrawingQuickCommand == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineDrawingQuickCommand = ViewLineHorizontalBinding.bind(lineDrawingQuickCommand);

            id = R.id.lineMeasureIgnoreZ;
            View lineMeasureIgnoreZ = rootView.findViewById(id);
            if (lineMeasureIgnoreZ == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineMeasureIgnoreZ = ViewLineHorizontalBinding.bind(lineMeasureIgnoreZ);

            id = R.id.lineRestoreNetworkDefault;
            View lineRestoreNetworkDefault = rootView.findViewById(id);
            if (lineRestoreNetworkDefault == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_lineRestoreNetworkDefault = ViewLineHorizontalBinding.bind(lineRestoreNetworkDefault);

            id = R.id.linearLayoutHatchOptimize;
            LinearLayout linearLayoutHatchOptimize = rootView.findViewById(id);
            if (linearLayoutHatchOptimize == null) {
                break missingId;
            }

            // The background buttons are checked in the order 0, 1, 2. If two are missing, only
            // the first in that order is reported, because bind stops at the first failure.
            id = R.id.radioButtonBgColor0;
            RadioButton radioButtonBgColor0 = rootView.findViewById(id);
            if (radioButtonBgColor0 == null) {
                break missingId;
            }

            id = R.id.radioButtonBgColor1;
            RadioButton radioButtonBgColor1 = rootView.findViewById(id);
            if (radioButtonBgColor1 == null) {
                break missingId;
            }

            id = R.id.radioButtonBgColor2;
            RadioButton radioButtonBgColor2 = rootView.findViewById(id);
            if (radioButtonBgColor2 == null) {
                break missingId;
            }

            // The server buttons follow the same rule, 0 through 3. With radioButtonServer1 and
            // radioButtonServer3 both absent, the exception names radioButtonServer1.
            id = R.id.radioButtonServer0;
            RadioButton radioButtonServer0 = rootView.findViewById(id);
            if (radioButtonServer0 == null) {
                break missingId;
            }

            id = R.id.radioButtonServer1;
            RadioButton radioButtonServer1 = rootView.findViewById(id);
            if (radioButtonServer1 == null) {
                break missingId;
            }

            id = R.id.radioButtonServer2;
            RadioButton radioButtonServer2 = rootView.findViewById(id);
            if (radioButtonServer2 == null) {
                break missingId;
            }

            id = R.id.radioButtonServer3;
            RadioButton radioButtonServer3 = rootView.findViewById(id);
            if (radioButtonServer3 == null) {
                break missingId;
            }

            // The groups are looked up after their buttons. The order only decides which missing
            // view is reported first, not which views are required.
            id = R.id.radioGroupBackgroundColor;
            RadioGroup radioGroupBackgroundColor = rootView.findViewById(id);
            if (radioGroupBackgroundColor == null) {
                break missingId;
            }

            id = R.id.radioGroupServer;
            RadioGroup radioGroupServer = rootView.findViewById(id);
            if (radioGroupServer == null) {
                break missingId;
            }

            // The root itself is used here instead of a lookup, so this step has no id and no null
            // check. The cast throws a ClassCastException if the root is not a ScrollView, and the
            // constructor call below casts it again for the rootView field.
            ScrollView scrollViewMain = (ScrollView) rootView;

            id = R.id.textViewDrawingVersionNow;
            TextView textViewDrawingVersionNow = rootView.findViewById(id);
            if (textViewDrawingVersionNow == null) {
                break missingId;
            }

            id = R.id.textViewHatchOptimizeTips;
            TextView textViewHatchOptimizeTips = rootView.findViewById(id);
            if (textViewHatchOptimizeTips == null) {
                break missingId;
            }

            id = R.id.textViewOpenModeNow;
            TextView textViewOpenModeNow = rootView.findViewById(id);
            if (textViewOpenModeNow == null) {
                break missingId;
            }

            id = R.id.textViewZoomPositionNow;
            TextView textViewZoomPositionNow = rootView.findViewById(id);
            if (textViewZoomPositionNow == null) {
                break missingId;
            }

            id = R.id.textViewZoomSizeNow;
            TextView textViewZoomSizeNow = rootView.findViewById(id);
            if (textViewZoomSizeNow == null) {
                break missingId;
            }

            id = R.id.viewClearCache;
            LinearLayout viewClearCache = rootView.findViewById(id);
            if (viewClearCache == null) {
                break missingId;
            }

            id = R.id.viewDebug;
            LinearLayout viewDebug = rootView.findViewById(id);
            if (viewDebug == null) {
                break missingId;
            }

            id = R.id.viewDimensionStyle;
            LinearLayout viewDimensionStyle = rootView.findViewById(id);
            if (viewDimensionStyle == null) {
                break missingId;
            }

            // The id carries an underscore (VIP_Logo) that the local and field names drop. The
            // same holds for the two other VIP_Logo ids below.
            id = R.id.viewDimensionStyleVIP_Logo;
            TextView viewDimensionStyleVIPLogo = rootView.findViewById(id);
            if (viewDimensionStyleVIPLogo == null) {
                break missingId;
            }

            id = R.id.viewDrawingAccuracy;
            LinearLayout viewDrawingAccuracy = rootView.findViewById(id);
            if (viewDrawingAccuracy == null) {
                break missingId;
            }

            id = R.id.viewDrawingAccuracyVIP_Logo;
            TextView viewDrawingAccuracyVIPLogo = rootView.findViewById(id);
            if (viewDrawingAccuracyVIPLogo == null) {
                break missingId;
            }

            id = R.id.viewDrawingAutoRecord;
            LinearLayout viewDrawingAutoRecord = rootView.findViewById(id);
            if (viewDrawingAutoRecord == null) {
                break missingId;
            }

            id = R.id.viewDrawingAutoRecordVIP_Logo;
            TextView viewDrawingAutoRecordVIPLogo = rootView.findViewById(id);
            if (viewDrawingAutoRecordVIPLogo == null) {
                break missingId;
            }

            id = R.id.viewDrawingCmdPanel;
            LinearLayout viewDrawingCmdPanel = rootView.findViewById(id);
            if (viewDrawingCmdPanel == null) {
                break missingId;
            }

            // The same pattern applies to the _line ids: the view is found by the underscored id,
            // stored under a name without the underscore, and then wrapped.
            id = R.id.viewDrawingCmdPanel_line;
            View viewDrawingCmdPanelLine = rootView.findViewById(id);
            if (viewDrawingCmdPanelLine == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_viewDrawingCmdPanelLine = ViewLineHorizontalBinding.bind(viewDrawingCmdPanelLine);

            id = R.id.viewDrawingQuickCommand;
            LinearLayout viewDrawingQuickCommand = rootView.findViewById(id);
            if (viewDrawingQuickCommand == null) {
                break missingId;
            }

            id = R.id.viewDrawingVersion;
            LinearLayout viewDrawingVersion = rootView.findViewById(id);
            if (viewDrawingVersion == null) {
                break missingId;
            }

            id = R.id.viewDrawingVersion_line;
            View viewDrawingVersionLine = rootView.findViewById(id);
            if (viewDrawingVersionLine == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_viewDrawingVersionLine = ViewLineHorizontalBinding.bind(viewDrawingVersionLine);

            id = R.id.viewFontsManage;
            LinearLayout viewFontsManage = rootView.findViewById(id);
            if (viewFontsManage == null) {
                break missingId;
            }

            // viewLineHatchOptimize is another line include, wrapped like the line fields above.
            id = R.id.viewLineHatchOptimize;
            View viewLineHatchOptimize = rootView.findViewById(id);
            if (viewLineHatchOptimize == null) {
                break missingId;
            }
            ViewLineHorizontalBinding binding_viewLineHatchOptimize = ViewLineHorizontalBinding.bind(viewLineHatchOptimize);

            id = R.id.viewMeasureIgnoreZ;
            LinearLayout viewMeasureIgnoreZ = rootView.findViewById(id);
            if (viewMeasureIgnoreZ == null) {
                break missingId;
            }

            id = R.id.viewObjectSnapMode;
            LinearLayout viewObjectSnapMode = rootView.findViewById(id);
            if (viewObjectSnapMode == null) {
                break missingId;
            }

            id = R.id.viewObjectSnapModeTracking;
            LinearLayout viewObjectSnapModeTracking = rootView.findViewById(id);
            if (viewObjectSnapModeTracking == null) {
                break missingId;
            }

            id = R.id.viewOpenMode;
            LinearLayout viewOpenMode = rootView.findViewById(id);
            if (viewOpenMode == null) {
                break missingId;
            }

            id = R.id.viewRestoreNetworkDefault;
            LinearLayout viewRestoreNetworkDefault = rootView.findViewById(id);
            if (viewRestoreNetworkDefault == null) {
                break missingId;
            }

            id = R.id.viewSettingShow;
            LinearLayout viewSettingShow = rootView.findViewById(id);
            if (viewSettingShow == null) {
                break missingId;
            }

            // Looked up as plain View, so no cast can fail for this id.
            id = R.id.viewSpace;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            id = R.id.viewZoomPosition;
            LinearLayout viewZoomPosition = rootView.findViewById(id);
            if (viewZoomPosition == null) {
                break missingId;
            }

            // The last required lookup. A view added to the layout but not checked here is simply
            // not exposed, while removing from the layout any view checked here makes every bind
            // fail.
            id = R.id.viewZoomSize;
            LinearLayout viewZoomSize = rootView.findViewById(id);
            if (viewZoomSize == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. For the ViewLineHorizontalBinding
            // parameters this passes the binding_ wrappers, not the raw included views. Adding a
            // view means adding it in the same position in the field list, the constructor and
            // this call.
            return new ActivityAppSettingBinding((ScrollView) rootView, customSwitchButtonAutoRecord,
                    customSwitchButtonCmdPanel, customSwitchButtonFontsLost, customSwitchButtonHatchOptimize,
                    customSwitchButtonKeepScreenOn, customSwitchButtonMeasureIgnoreZ, customSwitchButtonObjectSnap,
                    customSwitchButtonObjectSnapTracking, customSwitchButtonPolarAxisTracking,
                    customSwitchButtonQuickCommand, customSwitchButtonShowCommandName, customSwitchButtonSimulationMouse,
                    customSwitchButtonStrongLightMode, binding_lineClearCache, binding_lineDimensionStyle1,
                    binding_lineDimensionStyle2, binding_lineDrawingAccuracy, binding_lineDrawingAutoRecord,
                    binding_lineDrawingQuickCommand, binding_lineMeasureIgnoreZ, binding_lineRestoreNetworkDefault,
                    linearLayoutHatchOptimize, radioButtonBgColor0, radioButtonBgColor1, radioButtonBgColor2,
                    radioButtonServer0, radioButtonServer1, radioButtonServer2, radioButtonServer3,
                    radioGroupBackgroundColor, radioGroupServer, scrollViewMain, textViewDrawingVersionNow,
                    textViewHatchOptimizeTips, textViewOpenModeNow, textViewZoomPositionNow, textViewZoomSizeNow,
                    viewClearCache, viewDebug, viewDimensionStyle, viewDimensionStyleVIPLogo, viewDrawingAccuracy,
                    viewDrawingAccuracyVIPLogo, viewDrawingAutoRecord, viewDrawingAutoRecordVIPLogo, viewDrawingCmdPanel,
                    binding_viewDrawingCmdPanelLine, viewDrawingQuickCommand, viewDrawingVersion,
                    binding_viewDrawingVersionLine, viewFontsManage, binding_viewLineHatchOptimize, viewMeasureIgnoreZ,
                    viewObjectSnapMode, viewObjectSnapModeTracking, viewOpenMode, viewRestoreNetworkDefault,
                    viewSettingShow, viewSpace, viewZoomPosition, viewZoomSize
            );
        }
        // This turns the numeric id into its full resource name for the message. For example, a
        // missing viewSpace gives "Missing required view with ID: com.caltedex.lite:id/viewSpace",
        // in the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing id. Fixing that view and binding again may
        // reveal another, because the later lookups never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
