/*
 * Shows a circle's radius and area in two auto-resizing text views inside a panel inflated from a
 * layout. A caller passes a value array to getInputPanelData, and each value is formatted by the
 * native method bridge and written into its view. Clicks are forwarded to an optional listener.
 */
package com.rensabex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;

public class CADInputPanelMeasureCircle extends LinearLayout implements
        View.OnClickListener {

    public CADInputPanelClickListener onPanelClickListener;

    /**
     * 绑定面板监听对象
     */
    public void setOnPanelClickListener(
            CADInputPanelClickListener l) {
        onPanelClickListener = l;
    }

    public CADInputPanelMeasureCircle(Context context) {
        super(context);
        init(context, null);
    }

    public CADInputPanelMeasureCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private AutoResizeTextView textViewInputMeasureRadius;
    private AutoResizeTextView textViewInputMeasureArea;

    private CADFilesActivity m_CADFilesActivity = null;
    private int m_intPanelInch = 3;

    /**
     * Inflation happens only through the attribute-set constructor outside the layout editor, and
     * the context must be a CADFilesActivity or the cast below throws.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.cadmain_input_panel_measure_circle, this, true);
        m_CADFilesActivity = (CADFilesActivity) context;

        textViewInputMeasureRadius = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureRadius);
        textViewInputMeasureArea = (AutoResizeTextView) view
                .findViewById(R.id.textViewInputMeasureArea);

        // Cancel is the only button this panel registers as a click source.
        view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(
                this);
    }

    @Override
    public void onClick(View v) {
        // Each case calls the listener only if one is set, so clicks are ignored until
        // setOnPanelClickListener runs.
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
     * Replaced by the caller's array on each update, and only the first two entries are read.
     */
    private double[] pointData = new double[4];

    /**
     * 得到底部信息
     */
    public void getInputPanelData(int intPanelInch, double[] pointData,
                                  int intPointDataCount) {

        try {
            m_intPanelInch = intPanelInch;
            // The caller's array is kept by reference; a null array leaves both views unchanged.
            this.pointData = pointData;
            if (this.pointData != null) {

                // 0=半径 1=面积
                textViewInputMeasureRadius.setText(ApplicationStone.getInstance()
                        .getJNIMethodCall().McdbDoubleToString(this.pointData[0], -1, -1));
                // An array shorter than two entries throws after the radius is already updated;
                // the catch below only prints it.
                textViewInputMeasureArea.setText(ApplicationStone.getInstance()
                        .getJNIMethodCall().McdbDoubleToString(this.pointData[1], -1, -1));
            }

        } catch (Exception ex) {
            // Errors are printed and not rethrown, so the panel keeps its earlier text.
            ex.printStackTrace();
        }
    }
}
