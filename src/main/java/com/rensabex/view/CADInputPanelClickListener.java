package com.rensabex.view;

/**
 * Callbacks of the CAD input panels to the drawing screen: done, switch of the input mode,
 * cancel, and the panel's own extra buttons (which button, and the panel's current mode).
 */
public interface CADInputPanelClickListener {
    void onDone();

    void onChange();

    void onCancel();

    void onOtherClick(int index, int mode);
}
