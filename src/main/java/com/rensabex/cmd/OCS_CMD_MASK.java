/*
 * Each constant is a single bit, so several snaps combine by OR of their toInt values into one
 * OSMODE number; for example, End with Mid gives 3.
 */
package com.rensabex.cmd;

/**
 * Object snap bits of the OSMODE system variable.
 */
public enum OCS_CMD_MASK {
    kOsMaskEnd(1),
    kOsMaskMid(2),
    kOsMaskCen(4),
    kOsMaskNode(8),
    kOsMaskQuad(16),
    kOsMaskInt(32),
    kOsMaskIns(64),
    kOsMaskPerp(128),
    kOsMaskTan(256),
    kOsMaskNear(512);

    private final int value;

    OCS_CMD_MASK(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
