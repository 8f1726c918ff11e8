package com.rensabex.cmd;

/**
 * The flags of the engine's dimension variable notifications (NotifyDimVar*Value); the engine
 * sends kPanelDimStyle for the values of the dimension style dialog.
 */
public enum OCS_CMD_PANEL_DIM {
    kPanelDimStyle(1);

    private final int value;

    OCS_CMD_PANEL_DIM(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
