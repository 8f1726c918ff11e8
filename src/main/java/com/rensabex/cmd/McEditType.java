package com.rensabex.cmd;

/**
 * The kind of edit bar the engine asks for in NotifyShowEditBar(isShow, editType).
 */
public enum McEditType {
    editNone(0),
    editText(1),
    editMText(2),
    editOnlyErase(3);

    private final int value;

    McEditType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
