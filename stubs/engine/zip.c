/*
 * Stand-in for the native CAD engine (libgstarcadmc): the McP7Zip* natives of
 * com.rensabex.JNIMethodCall, which list and extract archives.
 *
 * Zip archives are handled for real: the central directory is parsed here, stored entries are
 * copied and deflated ones are inflated with zlib's raw inflate, and the CRC is checked.
 * Entries with the traditional PKWARE encryption are decrypted with the given password; AES
 * encrypted entries and other archive kinds (rar, 7z ...) return an error code (engine.h).
 * Zip64 archives are not read. Entry names that are not UTF-8 are read as GBK.
 */
#include "engine.h"

#include <errno.h>
#include <iconv.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <zlib.h>

#define FN(name) Java_com_rensabex_JNIMethodCall_##name

typedef struct {
    char *name;            /* UTF-8, '/' separated, no trailing '/' */
    int is_dir;
    int flags, method;
    uint32_t crc, csize, usize, offset;
    uint16_t dos_time, dos_date;
} Entry;

typedef struct {
    FILE *fp;
    Entry *entries;
    int count;
} Zip;

static uint16_t rd16(const unsigned char *p) { return (uint16_t) (p[0] | p[1] << 8); }
static uint32_t rd32(const unsigned char *p) { return (uint32_t) p[0] | (uint32_t) p[1] << 8 | (uint32_t) p[2] << 16 | (uint32_t) p[3] << 24; }

static int is_utf8(const unsigned char *s, size_t n)
{
    size_t i = 0, k, more;
    while (i < n) {
        if (s[i] < 0x80) { i++; continue; }
        more = (s[i] & 0xE0) == 0xC0 ? 1 : (s[i] & 0xF0) == 0xE0 ? 2 : (s[i] & 0xF8) == 0xF0 ? 3 : 9;
        if (more == 9 || i + more >= n) return 0;
        for (k = 1; k <= more; k++)
            if ((s[i + k] & 0xC0) != 0x80) return 0;
        i += more + 1;
    }
    return 1;
}

/* Returns a malloc'd UTF-8 name; GBK names are converted. */
static char *entry_name(const unsigned char *raw, size_t n, int utf8_flag)
{
    char *out;
    iconv_t cd;
    if (!utf8_flag && !is_utf8(raw, n) && (cd = iconv_open("UTF-8", "GBK")) != (iconv_t) -1) {
        size_t in_left = n, out_left = n * 3 + 1;
        char *in = (char *) raw, *o;
        out = calloc(1, n * 3 + 2);
        o = out;
        if (iconv(cd, &in, &in_left, &o, &out_left) != (size_t) -1) {
            iconv_close(cd);
            return out;
        }
        iconv_close(cd);
        free(out);
    }
    out = malloc(n + 1);
    memcpy(out, raw, n);
    out[n] = 0;
    return out;
}

static void zip_close(Zip *z)
{
    int k;
    for (k = 0; k < z->count; k++) free(z->entries[k].name);
    free(z->entries);
    if (z->fp) fclose(z->fp);
    memset(z, 0, sizeof *z);
}

/* Opens the archive and reads its central directory; returns ZIP_OK or an error code. */
static int zip_open(Zip *z, const char *path)
{
    unsigned char tail[65557], hdr[46], *name;
    long size, start, k;
    uint32_t cd_offset, cd_entries;
    size_t got;
    int i;

    memset(z, 0, sizeof *z);
    if (path == NULL || (z->fp = fopen(path, "rb")) == NULL) return ZIP_ERR_OPEN;
    fseek(z->fp, 0, SEEK_END);
    size = ftell(z->fp);
    start = size > (long) sizeof tail ? size - (long) sizeof tail : 0;
    fseek(z->fp, start, SEEK_SET);
    got = fread(tail, 1, (size_t) (size - start), z->fp);
    for (k = (long) got - 22; k >= 0; k--)
        if (rd32(tail + k) == 0x06054b50) break;
    if (k < 0) { zip_close(z); return ZIP_ERR_FORMAT; }
    cd_entries = rd16(tail + k + 10);
    cd_offset = rd32(tail + k + 16);
    if (cd_entries == 0xFFFF || cd_offset == 0xFFFFFFFF) { zip_close(z); return ZIP_ERR_UNSUPPORTED; }

    z->entries = calloc(cd_entries ? cd_entries : 1, sizeof(Entry));
    fseek(z->fp, (long) cd_offset, SEEK_SET);
    for (i = 0; i < (int) cd_entries; i++) {
        Entry *e = &z->entries[i];
        uint16_t nlen, xlen, clen;
        if (fread(hdr, 1, 46, z->fp) != 46 || rd32(hdr) != 0x02014b50) { zip_close(z); return ZIP_ERR_FORMAT; }
        e->flags = rd16(hdr + 8);
        e->method = rd16(hdr + 10);
        e->dos_time = rd16(hdr + 12);
        e->dos_date = rd16(hdr + 14);
        e->crc = rd32(hdr + 16);
        e->csize = rd32(hdr + 20);
        e->usize = rd32(hdr + 24);
        nlen = rd16(hdr + 28);
        xlen = rd16(hdr + 30);
        clen = rd16(hdr + 32);
        e->offset = rd32(hdr + 42);
        name = malloc(nlen + 1u);
        if (fread(name, 1, nlen, z->fp) != nlen) { free(name); zip_close(z); return ZIP_ERR_FORMAT; }
        for (k = 0; k < nlen; k++) if (name[k] == '\\') name[k] = '/';
        e->is_dir = nlen > 0 && name[nlen - 1] == '/';
        while (nlen > 0 && name[nlen - 1] == '/') nlen--;
        e->name = entry_name(name, nlen, (e->flags & 0x800) != 0);
        free(name);
        z->count++;
        fseek(z->fp, (long) xlen + clen, SEEK_CUR);
    }
    return ZIP_OK;
}

/* ---------------------------------------------------------------- traditional PKWARE decryption */

typedef struct { uint32_t k0, k1, k2; } Keys;

static uint32_t crc_byte(uint32_t crc, unsigned char b) { return get_crc_table()[(crc ^ b) & 0xff] ^ (crc >> 8); }

static void keys_update(Keys *k, unsigned char p)
{
    k->k0 = crc_byte(k->k0, p);
    k->k1 = (k->k1 + (k->k0 & 0xff)) * 134775813u + 1;
    k->k2 = crc_byte(k->k2, (unsigned char) (k->k1 >> 24));
}

static unsigned char keys_decrypt(Keys *k, unsigned char c)
{
    uint16_t t = (uint16_t) (k->k2 | 2);
    unsigned char p = c ^ (unsigned char) ((t * (t ^ 1)) >> 8);
    keys_update(k, p);
    return p;
}

/* ---------------------------------------------------------------- extraction */

static int make_dirs(const char *path)
{
    char *p = strdup(path), *s;
    int ok = 1;
    for (s = p + 1; *s; s++) {
        if (*s != '/') continue;
        *s = 0;
        if (mkdir(p, 0777) != 0 && errno != EEXIST) ok = 0;
        *s = '/';
    }
    if (mkdir(p, 0777) != 0 && errno != EEXIST) ok = 0;
    free(p);
    return ok;
}

/* A name that would leave the output folder is refused. */
static int name_is_safe(const char *name)
{
    const char *s = name;
    if (name[0] == '/' || name[0] == 0) return 0;
    while (s) {
        if (strncmp(s, "..", 2) == 0 && (s[2] == '/' || s[2] == 0)) return 0;
        s = strchr(s, '/');
        if (s) s++;
    }
    return 1;
}

static int extract_entry(Zip *z, Entry *e, const char *outdir, const char *password)
{
    unsigned char lh[30], in[65536], out[65536];
    char *target, *slash;
    size_t olen = strlen(outdir);
    uint32_t left = e->csize, crc = crc32(0, Z_NULL, 0);
    FILE *fp;
    Keys keys = { 0x12345678, 0x23456789, 0x34567890 };
    z_stream zs;
    int result = ZIP_OK, zr = Z_OK, k;

    if (!name_is_safe(e->name)) return ZIP_ERR_DATA;
    target = malloc(olen + strlen(e->name) + 2);
    sprintf(target, "%s%s%s", outdir, olen && outdir[olen - 1] == '/' ? "" : "/", e->name);
    if (e->is_dir) {
        result = make_dirs(target) ? ZIP_OK : ZIP_ERR_WRITE;
        free(target);
        return result;
    }
    if (e->method == 99) { free(target); return ZIP_ERR_UNSUPPORTED; }
    if (e->method != 0 && e->method != 8) { free(target); return ZIP_ERR_UNSUPPORTED; }
    if ((e->flags & 1) && (password == NULL || password[0] == 0)) { free(target); return ZIP_ERR_PASSWORD; }

    fseek(z->fp, (long) e->offset, SEEK_SET);
    if (fread(lh, 1, 30, z->fp) != 30 || rd32(lh) != 0x04034b50) { free(target); return ZIP_ERR_FORMAT; }
    fseek(z->fp, (long) rd16(lh + 26) + rd16(lh + 28), SEEK_CUR);

    if (e->flags & 1) {
        unsigned char head[12], check;
        const char *p;
        if (left < 12 || fread(head, 1, 12, z->fp) != 12) { free(target); return ZIP_ERR_DATA; }
        left -= 12;
        for (p = password; *p; p++) keys_update(&keys, (unsigned char) *p);
        for (k = 0; k < 12; k++) check = keys_decrypt(&keys, head[k]);
        if (check != (unsigned char) ((e->flags & 8) ? e->dos_time >> 8 : e->crc >> 24)) { free(target); return ZIP_ERR_PASSWORD; }
    }

    slash = strrchr(target, '/');
    if (slash) { *slash = 0; make_dirs(target); *slash = '/'; }
    if ((fp = fopen(target, "wb")) == NULL) { free(target); return ZIP_ERR_WRITE; }

    memset(&zs, 0, sizeof zs);
    if (e->method == 8 && inflateInit2(&zs, -MAX_WBITS) != Z_OK) { fclose(fp); free(target); return ZIP_ERR_DATA; }
    while (left > 0 && result == ZIP_OK && zr != Z_STREAM_END) {
        size_t want = left < sizeof in ? left : sizeof in, got = fread(in, 1, want, z->fp);
        if (got == 0) { result = ZIP_ERR_DATA; break; }
        left -= (uint32_t) got;
        if (e->flags & 1)
            for (k = 0; k < (int) got; k++) in[k] = keys_decrypt(&keys, in[k]);
        if (e->method == 0) {
            crc = crc32(crc, in, (uInt) got);
            if (fwrite(in, 1, got, fp) != got) result = ZIP_ERR_WRITE;
            continue;
        }
        zs.next_in = in;
        zs.avail_in = (uInt) got;
        do {
            size_t have;
            zs.next_out = out;
            zs.avail_out = sizeof out;
            zr = inflate(&zs, Z_NO_FLUSH);
            if (zr != Z_OK && zr != Z_STREAM_END) { result = ZIP_ERR_DATA; break; }
            have = sizeof out - zs.avail_out;
            crc = crc32(crc, out, (uInt) have);
            if (fwrite(out, 1, have, fp) != have) { result = ZIP_ERR_WRITE; break; }
        } while (zs.avail_out == 0 && zr != Z_STREAM_END);
    }
    if (e->method == 8) {
        if (result == ZIP_OK && zr != Z_STREAM_END) result = ZIP_ERR_DATA;
        inflateEnd(&zs);
    }
    if (fclose(fp) != 0 && result == ZIP_OK) result = ZIP_ERR_WRITE;
    if (result == ZIP_OK && crc != e->crc) result = (e->flags & 1) ? ZIP_ERR_PASSWORD : ZIP_ERR_DATA;
    if (result != ZIP_OK) remove(target);
    free(target);
    return result;
}

/* Extracts the entries that equal one of the items or lie below it; items NULL = all. */
static int extract(const char *zipfile, const char *outdir, char **items, int item_count, const char *password)
{
    Zip z;
    int k, i, found = 0, result;
    if (outdir == NULL || !make_dirs(outdir)) return ZIP_ERR_WRITE;
    if ((result = zip_open(&z, zipfile)) != ZIP_OK) return result;
    for (k = 0; k < z.count && result == ZIP_OK; k++) {
        Entry *e = &z.entries[k];
        int wanted = items == NULL;
        for (i = 0; !wanted && i < item_count; i++) {
            size_t n = strlen(items[i]);
            while (n > 0 && items[i][n - 1] == '/') n--;
            wanted = strncmp(e->name, items[i], n) == 0 && (e->name[n] == 0 || e->name[n] == '/');
        }
        if (!wanted) continue;
        found = 1;
        result = extract_entry(&z, e, outdir, password);
    }
    zip_close(&z);
    if (result == ZIP_OK && items != NULL && !found) result = ZIP_ERR_NOT_FOUND;
    return result;
}

JNIEXPORT jint JNICALL FN(McP7ZipExtract)(JNIEnv *env, jclass cls, jstring jzip, jstring jout, jstring jpassword)
{
    char *zip = engine_cstr(env, jzip), *out = engine_cstr(env, jout), *pw = engine_cstr(env, jpassword);
    int result = extract(zip, out, NULL, 0, pw);
    free(zip);
    free(out);
    free(pw);
    return result;
}

JNIEXPORT jint JNICALL FN(McP7ZipExtractItem)(JNIEnv *env, jclass cls, jstring jzip, jstring jout,
                                              jobjectArray jitems, jstring jpassword)
{
    char *zip = engine_cstr(env, jzip), *out = engine_cstr(env, jout), *pw = engine_cstr(env, jpassword);
    int n = jitems ? (*env)->GetArrayLength(env, jitems) : 0, k, result;
    char **items = calloc(n ? (size_t) n : 1, sizeof(char *));
    for (k = 0; k < n; k++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, jitems, k);
        char *p;
        items[k] = engine_cstr(env, s);
        if (items[k] == NULL) items[k] = strdup("");
        for (p = items[k]; *p; p++) if (*p == '\\') *p = '/';
        (*env)->DeleteLocalRef(env, s);
    }
    result = n > 0 ? extract(zip, out, items, n, pw) : ZIP_ERR_NOT_FOUND;
    for (k = 0; k < n; k++) free(items[k]);
    free(items);
    free(zip);
    free(out);
    free(pw);
    return result;
}

JNIEXPORT jboolean JNICALL FN(McP7ZipHasPassword)(JNIEnv *env, jclass cls, jstring jzip)
{
    char *zip = engine_cstr(env, jzip);
    Zip z;
    int k, encrypted = 0;
    if (zip_open(&z, zip) == ZIP_OK) {
        for (k = 0; k < z.count; k++) encrypted |= z.entries[k].flags & 1;
        zip_close(&z);
    }
    free(zip);
    return encrypted ? JNI_TRUE : JNI_FALSE;
}

/* ---------------------------------------------------------------- listing as a FileListItem tree */

typedef struct { int entry; char *path; int is_dir; } Node;

static jstring utf8_string(JNIEnv *env, const char *s)
{
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jsize n = (jsize) strlen(s);
    jbyteArray bytes = (*env)->NewByteArray(env, n);
    jstring charset = (*env)->NewStringUTF(env, "UTF-8"), r;
    (*env)->SetByteArrayRegion(env, bytes, 0, n, (const jbyte *) s);
    r = (jstring) (*env)->NewObject(env, cls, init, bytes, charset);
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, cls);
    return r;
}

static int is_child(const char *parent, const char *path)
{
    size_t n = strlen(parent);
    const char *rest;
    if (n == 0) rest = path;
    else if (strncmp(path, parent, n) == 0 && path[n] == '/') rest = path + n + 1;
    else return 0;
    return rest[0] != 0 && strchr(rest, '/') == NULL;
}

static jobject build_item(JNIEnv *env, jclass cls, Zip *z, Node *nodes, int count, const char *path, int self)
{
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    jobject item = (*env)->NewObject(env, cls, init);
    jobjectArray files, folds;
    jstring js;
    int k, nf = 0, nd = 0, fi = 0, di = 0;
    char date[32] = "";

    js = utf8_string(env, path);
    (*env)->SetObjectField(env, item, (*env)->GetFieldID(env, cls, "mFilePath", "Ljava/lang/String;"), js);
    (*env)->DeleteLocalRef(env, js);
    if (self >= 0 && nodes[self].entry >= 0) {
        Entry *e = &z->entries[nodes[self].entry];
        snprintf(date, sizeof date, "%04d-%02d-%02d %02d:%02d:%02d", 1980 + (e->dos_date >> 9),
                 (e->dos_date >> 5) & 15, e->dos_date & 31, e->dos_time >> 11, (e->dos_time >> 5) & 63,
                 (e->dos_time & 31) * 2);
        (*env)->SetLongField(env, item, (*env)->GetFieldID(env, cls, "mSize", "J"), (jlong) e->usize);
    }
    js = (*env)->NewStringUTF(env, date);
    (*env)->SetObjectField(env, item, (*env)->GetFieldID(env, cls, "mDate", "Ljava/lang/String;"), js);
    (*env)->DeleteLocalRef(env, js);
    (*env)->SetBooleanField(env, item, (*env)->GetFieldID(env, cls, "mIsDir", "Z"),
                            (jboolean) (self < 0 || nodes[self].is_dir));
    if (self >= 0 && !nodes[self].is_dir) return item;

    for (k = 0; k < count; k++)
        if (is_child(path, nodes[k].path)) { if (nodes[k].is_dir) nd++; else nf++; }
    files = (*env)->NewObjectArray(env, nf, cls, NULL);
    folds = (*env)->NewObjectArray(env, nd, cls, NULL);
    for (k = 0; k < count; k++) {
        jobject child;
        if (!is_child(path, nodes[k].path)) continue;
        child = build_item(env, cls, z, nodes, count, nodes[k].path, k);
        (*env)->SetObjectArrayElement(env, nodes[k].is_dir ? folds : files, nodes[k].is_dir ? di++ : fi++, child);
        (*env)->DeleteLocalRef(env, child);
    }
    (*env)->SetObjectField(env, item, (*env)->GetFieldID(env, cls, "mChildFile", "[Lcom/rensabex/FileListItem;"), files);
    (*env)->SetObjectField(env, item, (*env)->GetFieldID(env, cls, "mChildFold", "[Lcom/rensabex/FileListItem;"), folds);
    (*env)->DeleteLocalRef(env, files);
    (*env)->DeleteLocalRef(env, folds);
    return item;
}

static int node_index(Node *nodes, int count, const char *path)
{
    int k;
    for (k = 0; k < count; k++)
        if (strcmp(nodes[k].path, path) == 0) return k;
    return -1;
}

/* The root item holds the top level; folders that only appear in entry paths are added. */
JNIEXPORT jobject JNICALL FN(McP7ZipList)(JNIEnv *env, jclass cls_unused, jstring jzip)
{
    char *zip = engine_cstr(env, jzip), *p;
    Zip z;
    Node *nodes;
    int count = 0, k, capacity;
    jclass cls;
    jobject root = NULL;

    if (zip_open(&z, zip) != ZIP_OK) { free(zip); return NULL; }
    capacity = z.count * 2 + 1;
    nodes = calloc((size_t) capacity, sizeof(Node));
    for (k = 0; k < z.count; k++) {
        int at;
        if (z.entries[k].name[0] == 0) continue;
        for (p = strchr(z.entries[k].name, '/'); p; p = strchr(p + 1, '/')) {
            char *dir = strndup(z.entries[k].name, (size_t) (p - z.entries[k].name));
            if (node_index(nodes, count, dir) < 0 && count < capacity) {
                nodes[count].entry = -1;
                nodes[count].path = dir;
                nodes[count++].is_dir = 1;
            } else {
                free(dir);
            }
        }
        at = node_index(nodes, count, z.entries[k].name);
        if (at < 0 && count < capacity) {
            at = count++;
            nodes[at].path = strdup(z.entries[k].name);
        }
        if (at >= 0) {
            nodes[at].entry = k;
            nodes[at].is_dir = z.entries[k].is_dir;
        }
    }
    cls = (*env)->FindClass(env, "com/rensabex/FileListItem");
    if (cls != NULL) {
        root = build_item(env, cls, &z, nodes, count, "", -1);
        (*env)->DeleteLocalRef(env, cls);
    }
    for (k = 0; k < count; k++) free(nodes[k].path);
    free(nodes);
    zip_close(&z);
    free(zip);
    return root;
}
