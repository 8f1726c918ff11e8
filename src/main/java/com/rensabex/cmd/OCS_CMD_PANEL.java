package com.rensabex.cmd;

/**
 * Input panel codes passed to the engine with onPanelInputDouble: which field is highlighted, and
 * the panel's two buttons.
 */
public enum OCS_CMD_PANEL {
    kPanelHilight(1),
    kPanelButton1(2),
    kPanelButton2(3);

    private final int value;

    OCS_CMD_PANEL(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
