package com.rensabex.cmd;

/**
 * The kinds of text a find searches and reports (FindResultModel.nType); the values are bits that
 * can be combined in the search set.
 */
public enum OCS_CMD_FIND_TYPE {
    kFindTypeAttribute(1),
    kFindTypeDim(2),
    kFindTypeText(4),
    kFindTypeTable(8),
    kFindTypeLinkExplain(16),
    kFindTypeLink(32),
    KFindTypeMLeader(64),
    kFindTypeMtext(128),
    kFindTypeBlock(256),
    kFindTypeExtent(512);

    private final int value;

    OCS_CMD_FIND_TYPE(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Returns the type with the given value, or null when none has it.
     */
    public static OCS_CMD_FIND_TYPE covertEnum(int value) {
        for (OCS_CMD_FIND_TYPE type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
