/*
 * Stand-in for the native CAD engine (libgstarcadmc): shared declarations of engine.c and zip.c.
 */
#ifndef ENGINE_STANDIN_H
#define ENGINE_STANDIN_H

#include <jni.h>

/* Result codes, the ordinals of com.rensabex.cmd.OCS_RESTULT. */
enum {
    OCS_OK = 0,
    OCS_FAILED = 1,
    OCS_FILE_NOT_EXIST = 2,
    OCS_FILE_CANNOT_READ = 3,
    OCS_FILE_CANNOT_WRITE = 4,
    OCS_USER_CANCEL = 5,
    OCS_NO_DOCUMENT = 6
};

/* Result codes of McP7ZipExtract and McP7ZipExtractItem; the Java side only tells 0 from the rest. */
enum {
    ZIP_OK = 0,
    ZIP_ERR_OPEN = 1,          /* the archive cannot be opened or read */
    ZIP_ERR_FORMAT = 2,        /* not a zip archive (rar, 7z ...) or a damaged one */
    ZIP_ERR_PASSWORD = 3,      /* an encrypted entry and no password, or a wrong one */
    ZIP_ERR_UNSUPPORTED = 4,   /* compression or encryption method this stand-in cannot read */
    ZIP_ERR_DATA = 5,          /* damaged entry data (inflate or CRC failure) */
    ZIP_ERR_WRITE = 6,         /* the output file or folder cannot be written */
    ZIP_ERR_NOT_FOUND = 7      /* none of the requested items is in the archive */
};

/* Copies a Java string into a malloc'd UTF-8 C string; NULL for a null string. */
char *engine_cstr(JNIEnv *env, jstring s);

#endif
