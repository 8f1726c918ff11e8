package com.rensabex.cmd;

/**
 * Result codes of the engine calls; the engine returns the ordinal (LoadOcfFile, JavaSaveDocument,
 * CloseDocumented, GetLastErrorCode ...). The order matches the engine's codes.
 */
public enum OCS_RESTULT {
    OCS_OK,
    OCS_FAILED,
    OCS_FILE_NOT_EXIST,
    OCS_FILE_CANNOT_READ,
    OCS_FILE_CANNOT_WRITE,
    OCS_USER_CANCEL,
    OCS_NO_DOCUMENT
}
