/*
 * Shows an arc measurement (radius, angle, arc length and chord length) in four auto-resizing text
 * views inside a panel inflated from a layout. A caller pushes a four-value array through
 * getInputPanelData, and each value is formatted through the application's native method bridge
 * before it is shown. Button clicks are forwarded to an optional CADInputPanelClickListener.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureArc extends LinearLayout implements View.OnClickListener {

    public CADInputPanelClickListener onPanelClickListener;

    /**
     * 绑定面板监听对象
     */
    public void setOnPanelClickListener(
            CADInputPanelClickListener l) {
        onPanelClickListener = l;
    }

    public CADInputPanelMeasureArc(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelMeasureArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private AutoResizeTextView textViewInputMeasureRadius;
    private AutoResizeTextView textViewInputMeasureAngle;
    private AutoResizeTextView textViewInputMeasureArc;
    private AutoResizeTextView textViewInputMeasureChord;

    private CADFilesActivity m_CADFilesActivity = null;
    private int m_intPanelInch = 3;

    /**
     * Only the attribute-set constructor reaches inflation; with null attributes or in the layout
     * editor no layout is inflated and the text-view fields stay null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.cadmain_input_panel_measure_arc, this, true);
        // The context must be a CADFilesActivity, or this cast throws ClassCastException.
        m_CADFilesActivity = (CADFilesActivity) context;

        textViewInputMeasureRadius = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureRadius);
        textViewInputMeasureAngle = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureAngle);
        textViewInputMeasureArc = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureArc);
        textViewInputMeasureChord = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureChord);

        // Only the cancel button is wired here, so of the cases in onClick, only the cancel case
        // is reached by a button inside this panel.
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(
                this);
    }

    @Override
    public void onClick(View v) {
        // Each case forwards to the listener only when one is set; with no listener the click is
        // ignored.
        int id = v.getId();
        switch (id) {

            case R.id.imageButtonInputPanelChange:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                break;
            case R.id.imageButtonInputPanel_Done:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;
            case R.id.imageButtonInputPanel_Cancel:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaced by the caller's array on each getInputPanelData call.
     */
    private double[] pointData = new double[4];

    /**
     * 得到底部信息
     */
    public void getInputPanelData(int intPanelInch, double[] pointData,
                                  int intPointDataCount, int flags_panel_angle) {

        try {
            m_intPanelInch = intPanelInch;
            // Stores the caller's array reference, not a copy, so later changes by the caller show
            // up here but are not redrawn.
            this.pointData = pointData;
            if (this.pointData != null) {
                // 0=半径 1=角度 2=弧长 3=弦长
                {
                    // Reads indices 0 to 3, so the array needs at least four entries; a shorter
                    // one throws inside the try, leaving the fields that were already set showing
                    // new values and the rest showing old ones.
                    textViewInputMeasureRadius.setText(ApplicationStone.getInstance()
                                    .getJNIMethodCall().McdbDoubleToString(this.pointData[0], -1, -1));

                    // A positive flag picks the Ex formatter with an extra argument of 1; zero or
                    // negative picks the plain formatter. Both take index 1 as radians.
                    if (flags_panel_angle > 0) {
                        textViewInputMeasureAngle.setText(InputPanelUtils
                                .showRadianToAngleStringEx(this.pointData[1], -1, -1, 1));
                    } else {
                        textViewInputMeasureAngle.setText(InputPanelUtils
                                .showRadianToAngleString(this.pointData[1], -1, -1));
                    }

                    textViewInputMeasureArc.setText(ApplicationStone.getInstance().getJNIMethodCall()
                                    .McdbDoubleToString(this.pointData[2], -1, -1));

                    textViewInputMeasureChord.setText(ApplicationStone.getInstance()
                                    .getJNIMethodCall().McdbDoubleToString(this.pointData[3], -1, -1));
                }
            }
        } catch (Exception ex) {
            // Any failure while formatting or setting text is only printed, so the panel keeps
            // whatever it showed before.
            ex.printStackTrace();
        }
    }
}
