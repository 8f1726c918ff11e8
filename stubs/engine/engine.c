/*
 * Stand-in for the native CAD engine (libgstarcadmc) behind com.rensabex.JNIMethodCall.
 *
 * It keeps plain document state and draws nothing. Opening a drawing checks that the file exists
 * and is readable, reads it through while the Java progress panel polls getProgressStatus, and
 * remembers it; the DWG version comes from the file's header (or $ACADVER of a DXF), and the layer
 * and layout lists come from a DXF's tables (a DWG reports its layer "0" and the model layout);
 * layer colours go to Java as the opaque ARGB of their colour index.
 * Save and save-as copy the opened file's bytes to the target, whatever version or type (DWG/DXF)
 * is asked for. Number and angle formatting follows the unit and precision system variables.
 * Commands and settings are remembered and answered plainly. The McP7Zip* natives are in zip.c.
 *
 * It calls back into Java only where the Java side waits for it: the progress panel while a
 * drawing loads (InitView, RunModelLoop), the layout bar and a redraw after loading, the layer
 * list for CMD_LAYER, the current-layer-off notice, the dimension style values for
 * CMD_DIM_DIMSTYLE, the view tag data for GetViewTagCmdViewData and an empty find result.
 */
#include "engine.h"

#include <math.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

#define FN(name) Java_com_rensabex_JNIMethodCall_##name
#define MAX_NAMES 256
#define NAME_LEN 256

/* ---------------------------------------------------------------- state */

static jobject g_bridge;               /* the JNIMethodCall instance, for callbacks */

static struct {
    int open;
    int is_new;
    int editable;
    int version;                       /* 0..5 = 2000, 2004, 2007, 2010, 2013, 2018; -1 unknown */
    int cur_layout;
    char path[4096];
    char name[4096];
    char cur_layer[NAME_LEN];
    int layer_count;
    char layers[MAX_NAMES][NAME_LEN];
    int layer_on[MAX_NAMES], layer_lock[MAX_NAMES], layer_frozen[MAX_NAMES], layer_color[MAX_NAMES];
    int layout_count;
    char layouts[MAX_NAMES][NAME_LEN];
} doc;

static struct {
    pthread_mutex_t lock;
    FILE *fp;
    long size, done;
    int cancel, failed;
} load = { PTHREAD_MUTEX_INITIALIZER, NULL, 0, 0, 0, 0 };

static long long next_handle = 1;
static int last_error = OCS_OK;

/* view and input state: remembered, never drawn */
static float density = 1;
static int view_w, view_h, bg_color = (int) 0xFF000000, cur_color = (int) 0xFFFFFFFF;
static int mag_pos, mag_size, ss_count, full_screen, draw_editable;
static double view_x, view_y, view_zoom = 1;
static int press_x, press_y, pinch_d;
static char cur_command[NAME_LEN];

static struct {
    char handle[NAME_LEN];
    double x, y, scale;
    int lock;
} view_tag = { "", 0, 0, 1, 0 };

/* named values: system variables, dimension variables and plain command settings */
typedef struct { char name[64]; int i; double d; char s[NAME_LEN]; } Var;
static Var vars[256];
static int var_count;

static Var *var_find(const char *name, int create)
{
    int k;
    if (name == NULL) return NULL;
    for (k = 0; k < var_count; k++)
        if (strcasecmp(vars[k].name, name) == 0) return &vars[k];
    if (!create || var_count == 256) return NULL;
    memset(&vars[var_count], 0, sizeof(Var));
    snprintf(vars[var_count].name, sizeof vars[0].name, "%s", name);
    return &vars[var_count++];
}

static void var_set(const char *name, int i, double d, const char *s)
{
    Var *v = var_find(name, 1);
    if (v == NULL) return;
    v->i = i;
    v->d = d;
    snprintf(v->s, sizeof v->s, "%s", s ? s : "");
}

static int var_int(const char *name) { Var *v = var_find(name, 0); return v ? v->i : 0; }
static double var_double(const char *name) { Var *v = var_find(name, 0); return v ? v->d : 0; }
static const char *var_str(const char *name) { Var *v = var_find(name, 0); return v ? v->s : ""; }

static void vars_init(void)
{
    static int done;
    if (done) return;
    done = 1;
    var_set("LUNITS", 2, 2, NULL);
    var_set("LUPREC", 4, 4, NULL);
    var_set("AUNITS", 0, 0, NULL);
    var_set("AUPREC", 0, 0, NULL);
    var_set("ANGDIR", 0, 0, NULL);
    var_set("ANGBASE", 0, 0, NULL);
    var_set("INSUNITS", 4, 4, NULL);
    var_set("OSMODE", 4133, 4133, NULL);
    var_set("AUTOSNAP", 63, 63, NULL);
    var_set("PANELENABLED", 1, 1, NULL);
    var_set("MEASURESCALE", 1, 1, NULL);
    var_set("DIM:txt", 2, 2.5, NULL);
    var_set("DIM:blk", 0, 0, NULL);
    var_set("DIM:lfac", 1, 1, NULL);
    var_set("DIM:post", 0, 0, "");
    var_set("NOTE:visible", 1, 1, NULL);
}

char *engine_cstr(JNIEnv *env, jstring s)
{
    const char *u;
    char *r;
    if (s == NULL) return NULL;
    u = (*env)->GetStringUTFChars(env, s, NULL);
    r = strdup(u ? u : "");
    if (u) (*env)->ReleaseStringUTFChars(env, s, u);
    return r;
}

static jstring jstr(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

/* ---------------------------------------------------------------- callbacks into Java */

/* Calls a void/int method of the bridge; a Java exception is printed and cleared. */
static void call_bridge(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID mid;
    va_list ap;
    if (g_bridge == NULL) return;
    cls = (*env)->GetObjectClass(env, g_bridge);
    mid = (*env)->GetMethodID(env, cls, name, sig);
    if (mid != NULL) {
        va_start(ap, sig);
        if (sig[strlen(sig) - 1] == 'I')
            (*env)->CallIntMethodV(env, g_bridge, mid, ap);
        else
            (*env)->CallVoidMethodV(env, g_bridge, mid, ap);
        va_end(ap);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, cls);
}

static void call_bridge_str(JNIEnv *env, const char *name, const char *sig, const char *s)
{
    jstring js = jstr(env, s);
    call_bridge(env, name, sig, js);
    (*env)->DeleteLocalRef(env, js);
}

static void send_layouts(JNIEnv *env)
{
    int k;
    call_bridge(env, "setSelectLayoutCnt", "(I)V", (jint) doc.layout_count);
    for (k = 0; k < doc.layout_count; k++) {
        jstring js = jstr(env, doc.layouts[k]);
        call_bridge(env, "setSelectLayoutValue", "(ILjava/lang/String;)I", (jint) k, js);
        (*env)->DeleteLocalRef(env, js);
    }
    call_bridge(env, "showSelectLayoutBar", "(I)V", (jint) doc.cur_layout);
}

static void send_layers(JNIEnv *env)
{
    int k;
    call_bridge(env, "setSelectLayerCnt", "(I)V", (jint) doc.layer_count);
    for (k = 0; k < doc.layer_count; k++) {
        jstring js = jstr(env, doc.layers[k]);
        call_bridge(env, "setLayerValue", "(Ljava/lang/String;ZZZII)I", js,
                    (jboolean) doc.layer_on[k], (jboolean) doc.layer_lock[k],
                    (jboolean) doc.layer_frozen[k], (jint) doc.layer_color[k], (jint) k);
        (*env)->DeleteLocalRef(env, js);
    }
    call_bridge(env, "NotifyShowLaOperUi", "()V");
}

/* kPanelDimStyle of com.rensabex.cmd.OCS_CMD_PANEL_DIM */
#define PANEL_DIM_STYLE 1

static void send_dim_style(JNIEnv *env)
{
    jstring txt = jstr(env, "txt"), blk = jstr(env, "blk"), lfac = jstr(env, "lfac");
    jstring post = jstr(env, "post"), postv = jstr(env, var_str("DIM:post"));
    call_bridge(env, "NotifyDimVarDoubleValue", "(ILjava/lang/String;D)V", (jint) PANEL_DIM_STYLE, txt, var_double("DIM:txt"));
    call_bridge(env, "NotifyDimVarIntValue", "(ILjava/lang/String;I)V", (jint) PANEL_DIM_STYLE, blk, (jint) var_int("DIM:blk"));
    call_bridge(env, "NotifyDimVarDoubleValue", "(ILjava/lang/String;D)V", (jint) PANEL_DIM_STYLE, lfac, var_double("DIM:lfac"));
    call_bridge(env, "NotifyDimVarStrValue", "(ILjava/lang/String;Ljava/lang/String;)V", (jint) PANEL_DIM_STYLE, post, postv);
    (*env)->DeleteLocalRef(env, txt);
    (*env)->DeleteLocalRef(env, blk);
    (*env)->DeleteLocalRef(env, lfac);
    (*env)->DeleteLocalRef(env, post);
    (*env)->DeleteLocalRef(env, postv);
}

/* ---------------------------------------------------------------- reading a drawing */

static const char *VERSION_TAGS[] = { "AC1015", "AC1018", "AC1021", "AC1024", "AC1027", "AC1032" };

static int version_of_tag(const char *tag)
{
    int k;
    for (k = 0; k < 6; k++)
        if (strncmp(tag, VERSION_TAGS[k], 6) == 0) return k;
    return -1;
}

static int has_ext(const char *path, const char *ext)
{
    size_t n = strlen(path), e = strlen(ext);
    return n >= e && strcasecmp(path + n - e, ext) == 0;
}

/* Reads one DXF group (code line and value line); returns 0 at the end of the file. */
static int dxf_pair(FILE *fp, int *code, char *value, size_t len)
{
    char line[512];
    size_t n;
    if (fgets(line, sizeof line, fp) == NULL) return 0;
    *code = atoi(line);
    if (fgets(value, (int) len, fp) == NULL) return 0;
    n = strlen(value);
    while (n > 0 && (value[n - 1] == '\n' || value[n - 1] == '\r' || value[n - 1] == ' ')) value[--n] = 0;
    while (*value == ' ') memmove(value, value + 1, strlen(value));
    return 1;
}

/*
 * Opaque ARGB of a colour index: 1-6 the primaries, 7 white, 8/9 greys, 250-255 greys, and 10-249
 * 24 hues 15 degrees apart (index / 10) in five shades, odd indices paler; any other index white.
 */
static int aci_argb(int aci)
{
    static const int shade[] = {255, 165, 127, 76, 38};
    static const char pick[6][3] = {{3, 1, 0}, {2, 3, 0}, {0, 3, 1}, {0, 2, 3}, {1, 0, 3}, {3, 0, 2}};
    int q, v, pale, c[4], k, rgb = 0;
    if (aci >= 1 && aci <= 6) { q = (aci - 1) * 4; v = 255; pale = 0; }
    else if (aci >= 10 && aci <= 249) { q = aci / 10 - 1; v = shade[aci % 10 / 2]; pale = aci % 2; }
    else {
        v = aci == 8 ? 128 : aci == 9 ? 192 : aci >= 250 && aci <= 255 ? 51 + (aci - 250) * 204 / 5 : 255;
        return (int) (0xFF000000u | (unsigned) v * 0x010101u);
    }
    c[0] = 0; c[1] = v * (q % 4) / 4; c[2] = v * (4 - q % 4) / 4; c[3] = v;
    for (k = 0; k < 3; k++) rgb = rgb << 8 | (pale ? (c[(int) pick[q / 4][k]] + v) / 2 : c[(int) pick[q / 4][k]]);
    return (int) (0xFF000000u | (unsigned) rgb);
}

static void add_layer(const char *name, int color, int flags)
{
    int k = doc.layer_count;
    if (k == MAX_NAMES || name[0] == 0) return;
    snprintf(doc.layers[k], NAME_LEN, "%s", name);
    doc.layer_on[k] = color >= 0;
    doc.layer_color[k] = aci_argb(color < 0 ? -color : color);
    doc.layer_frozen[k] = (flags & 1) != 0;
    doc.layer_lock[k] = (flags & 4) != 0;
    doc.layer_count++;
}

static void add_layout(const char *name)
{
    int k;
    if (doc.layout_count == MAX_NAMES || name[0] == 0) return;
    for (k = 0; k < doc.layout_count; k++)
        if (strcasecmp(doc.layouts[k], name) == 0) return;
    snprintf(doc.layouts[doc.layout_count++], NAME_LEN, "%s", name);
}

/* Reads the version, current layer, layers and layouts of an ASCII DXF file. */
static void read_dxf(const char *path)
{
    FILE *fp = fopen(path, "r");
    char value[512], name[NAME_LEN] = "", prev[512] = "";
    int code, in_layer = 0, in_layout = 0, color = 7, flags = 0;
    if (fp == NULL) return;
    while (dxf_pair(fp, &code, value, sizeof value)) {
        if (code == 9) snprintf(prev, sizeof prev, "%s", value);
        else if (code == 1 && strcmp(prev, "$ACADVER") == 0) { doc.version = version_of_tag(value); prev[0] = 0; }
        else if (code == 8 && strcmp(prev, "$CLAYER") == 0) { snprintf(doc.cur_layer, NAME_LEN, "%s", value); prev[0] = 0; }
        if (code == 0) {
            if (in_layer) add_layer(name, color, flags);
            in_layer = strcmp(value, "LAYER") == 0;
            in_layout = strcmp(value, "LAYOUT") == 0;
            name[0] = 0;
            color = 7;
            flags = 0;
        } else if (in_layer && code == 2) snprintf(name, NAME_LEN, "%s", value);
        else if (in_layer && code == 62) color = atoi(value);
        else if (in_layer && code == 70) flags = atoi(value);
        else if (in_layout && code == 1) add_layout(value);
    }
    fclose(fp);
}

/* Fills the document from the file at path; the file is known to be readable. */
static void read_document(const char *path)
{
    char head[7] = "";
    FILE *fp = fopen(path, "rb");
    if (fp != NULL) {
        if (fread(head, 1, 6, fp) != 6) head[0] = 0;
        fclose(fp);
    }
    doc.version = -1;
    doc.layer_count = 0;
    doc.layout_count = 0;
    doc.cur_layout = 0;
    snprintf(doc.cur_layer, NAME_LEN, "0");
    add_layout("Model");
    if (strncmp(head, "AC10", 4) == 0) {
        doc.version = version_of_tag(head);
        add_layer("0", 7, 0);
    } else if (has_ext(path, ".dxf")) {
        read_dxf(path);
        if (doc.layer_count == 0) add_layer("0", 7, 0);
    } else {
        add_layer("0", 7, 0);
    }
    snprintf(doc.path, sizeof doc.path, "%s", path);
    snprintf(doc.name, sizeof doc.name, "%s", path);
    doc.open = 1;
}

/* ---------------------------------------------------------------- document natives */

JNIEXPORT void JNICALL FN(InitAndoidApplication)(JNIEnv *env, jobject thiz)
{
    if (g_bridge != NULL) (*env)->DeleteGlobalRef(env, g_bridge);
    g_bridge = (*env)->NewGlobalRef(env, thiz);
    vars_init();
}

JNIEXPORT jint JNICALL FN(InitS1_1c)(JNIEnv *env, jobject thiz) { vars_init(); return OCS_OK; }

JNIEXPORT void JNICALL FN(SetScreenDensity)(JNIEnv *env, jobject thiz, jfloat d) { density = d; }

JNIEXPORT jint JNICALL FN(isAppExist)(JNIEnv *env, jobject thiz) { return 1; }

JNIEXPORT jstring JNICALL FN(getCompiledTime)(JNIEnv *env, jobject thiz) { return jstr(env, __DATE__ " " __TIME__); }

JNIEXPORT jlong JNICALL FN(WillLoadDocument)(JNIEnv *env, jobject thiz, jobject a, jobject b,
                                             jobject c, jobject d, jobject e)
{
    return (jlong) next_handle++;
}

JNIEXPORT jint JNICALL FN(LoadOcfFile)(JNIEnv *env, jobject thiz, jlong handle, jstring jpath,
                                       jint is_new, jint editable)
{
    char *path = engine_cstr(env, jpath);
    FILE *fp;
    int result;

    if (path == NULL || path[0] == 0) {
        free(path);
        return last_error = OCS_FILE_NOT_EXIST;
    }
    fp = fopen(path, "rb");
    if (fp == NULL) {
        result = access(path, F_OK) == 0 ? OCS_FILE_CANNOT_READ : OCS_FILE_NOT_EXIST;
        free(path);
        return last_error = result;
    }
    pthread_mutex_lock(&load.lock);
    fseek(fp, 0, SEEK_END);
    load.size = ftell(fp);
    fseek(fp, 0, SEEK_SET);
    load.fp = fp;
    load.done = 0;
    load.cancel = 0;
    load.failed = load.size < 0;
    pthread_mutex_unlock(&load.lock);

    /* The Java progress panel polls getProgressStatus, which reads the file through, and ends
     * the nested loop once the status is no longer "meter". */
    call_bridge(env, "InitView", "(IJ)V", (jint) 1, handle);
    call_bridge(env, "RunModelLoop", "(J)V", handle);

    pthread_mutex_lock(&load.lock);
    result = load.cancel ? OCS_USER_CANCEL : load.failed ? OCS_FILE_CANNOT_READ : OCS_OK;
    fclose(load.fp);
    load.fp = NULL;
    pthread_mutex_unlock(&load.lock);

    if (result == OCS_OK) {
        read_document(path);
        doc.is_new = is_new != 0;
        doc.editable = editable != 0;
        cur_command[0] = 0;
        view_x = view_y = 0;
        view_zoom = 1;
        send_layouts(env);
        call_bridge(env, "NotifyViewNeedRedraw", "()V");
    }
    free(path);
    return last_error = result;
}

JNIEXPORT jstring JNICALL FN(getProgressStatus)(JNIEnv *env, jobject thiz, jlong handle)
{
    char xml[512], buf[65536];
    const char *status = "meter";
    long step;
    pthread_mutex_lock(&load.lock);
    if (load.fp == NULL || load.cancel || load.failed || load.done >= load.size) {
        status = "end";
    } else {
        /* each poll reads a quarter of the file */
        step = load.size / 4 + 1;
        while (step > 0 && load.done < load.size) {
            size_t want = step < (long) sizeof buf ? (size_t) step : sizeof buf;
            size_t got = fread(buf, 1, want, load.fp);
            if (got == 0) { load.failed = 1; break; }
            load.done += (long) got;
            step -= (long) got;
        }
    }
    snprintf(xml, sizeof xml,
             "<envelope><status>%s</status><metermin>0</metermin><metermax>%ld</metermax>"
             "<metercurrent>%ld</metercurrent><prompt></prompt></envelope>",
             status, load.size > 0 ? load.size : 1, load.done);
    pthread_mutex_unlock(&load.lock);
    return jstr(env, xml);
}

JNIEXPORT void JNICALL FN(OnMeterCancel)(JNIEnv *env, jobject thiz, jlong handle)
{
    pthread_mutex_lock(&load.lock);
    load.cancel = 1;
    pthread_mutex_unlock(&load.lock);
}

JNIEXPORT void JNICALL FN(LoopCanEnd)(JNIEnv *env, jobject thiz) {}

JNIEXPORT jint JNICALL FN(CloseDocumented)(JNIEnv *env, jobject thiz, jlong handle)
{
    if (!doc.open) return OCS_NO_DOCUMENT;
    doc.open = 0;
    cur_command[0] = 0;
    return OCS_OK;
}

JNIEXPORT jboolean JNICALL FN(isNewDoc)(JNIEnv *env, jobject thiz) { return doc.open && doc.is_new; }

JNIEXPORT jboolean JNICALL FN(isUpdate)(JNIEnv *env, jobject thiz) { return JNI_FALSE; }

JNIEXPORT jboolean JNICALL FN(is3DDwg)(JNIEnv *env, jobject thiz) { return JNI_FALSE; }

JNIEXPORT jstring JNICALL FN(GetFileName)(JNIEnv *env, jobject thiz) { return jstr(env, doc.open ? doc.name : ""); }

JNIEXPORT void JNICALL FN(SetFileName)(JNIEnv *env, jobject thiz, jstring name)
{
    char *s = engine_cstr(env, name);
    snprintf(doc.name, sizeof doc.name, "%s", s ? s : "");
    free(s);
}

JNIEXPORT jint JNICALL FN(GetCurDocumentVersion)(JNIEnv *env, jclass cls) { return doc.open ? doc.version : -1; }

/* No preview is rendered, so there is no thumbnail path. */
JNIEXPORT jstring JNICALL FN(PreReadThumbnailPic)(JNIEnv *env, jobject thiz, jstring path) { return jstr(env, ""); }

/* Writes the opened file's bytes to the target; the version code is not applied. */
JNIEXPORT jint JNICALL FN(JavaSaveDocument)(JNIEnv *env, jobject thiz, jstring jtarget, jint version)
{
    char *target = engine_cstr(env, jtarget), *src_real, *dst_real, buf[65536];
    FILE *in, *out;
    size_t n;
    int result = OCS_OK;

    if (!doc.open) { free(target); return last_error = OCS_NO_DOCUMENT; }
    if (target == NULL || target[0] == 0) { free(target); return last_error = OCS_FILE_CANNOT_WRITE; }
    src_real = realpath(doc.path, NULL);
    dst_real = realpath(target, NULL);
    if (src_real && dst_real && strcmp(src_real, dst_real) == 0) {
        result = access(target, W_OK) == 0 ? OCS_OK : OCS_FILE_CANNOT_WRITE;
    } else if ((in = fopen(doc.path, "rb")) == NULL) {
        result = OCS_FILE_CANNOT_READ;
    } else {
        if ((out = fopen(target, "wb")) == NULL) {
            result = OCS_FILE_CANNOT_WRITE;
        } else {
            while ((n = fread(buf, 1, sizeof buf, in)) > 0)
                if (fwrite(buf, 1, n, out) != n) { result = OCS_FILE_CANNOT_WRITE; break; }
            if (ferror(in)) result = OCS_FILE_CANNOT_READ;
            if (fclose(out) != 0) result = OCS_FILE_CANNOT_WRITE;
        }
        fclose(in);
    }
    if (result == OCS_OK) {
        snprintf(doc.path, sizeof doc.path, "%s", target);
        snprintf(doc.name, sizeof doc.name, "%s", target);
        doc.is_new = 0;
    }
    free(src_real);
    free(dst_real);
    free(target);
    return last_error = result;
}

JNIEXPORT jint JNICALL FN(GetLastErrorCode)(JNIEnv *env, jclass cls) { return last_error; }

JNIEXPORT jint JNICALL FN(setFontPath)(JNIEnv *env, jclass cls, jstring path)
{
    char *s = engine_cstr(env, path);
    var_set("FONTPATH", 0, 0, s);
    free(s);
    return OCS_OK;
}

JNIEXPORT void JNICALL FN(setSaveLogFile)(JNIEnv *env, jclass cls, jstring path)
{
    char *s = engine_cstr(env, path);
    var_set("LOGFILE", 0, 0, s);
    free(s);
}

JNIEXPORT jint JNICALL FN(JavaTest)(JNIEnv *env, jobject thiz, jint h, jint a, jint b) { return 0; }

/* No translations are held: the text given is the text returned. */
JNIEXPORT jstring JNICALL FN(getLocalStringFromEnglish)(JNIEnv *env, jclass cls, jstring msg, jstring id) { return msg; }

JNIEXPORT jstring JNICALL FN(getLocalStringFromChineseKey)(JNIEnv *env, jclass cls, jstring key) { return key; }

/* ---------------------------------------------------------------- layers and layouts */

JNIEXPORT jstring JNICALL FN(GetCurrentLayerName)(JNIEnv *env, jclass cls) { return jstr(env, doc.open ? doc.cur_layer : ""); }

JNIEXPORT jboolean JNICALL FN(isModelSpace)(JNIEnv *env, jobject thiz) { return doc.cur_layout == 0; }

JNIEXPORT jint JNICALL FN(OnLayout)(JNIEnv *env, jobject thiz, jint id)
{
    if (id < 0 || id >= doc.layout_count) return OCS_FAILED;
    doc.cur_layout = id;
    return OCS_OK;
}

JNIEXPORT jboolean JNICALL FN(onLayer)(JNIEnv *env, jobject thiz, jstring jname, jint on, jint locked,
                                       jint frozen, jint color)
{
    char *name = engine_cstr(env, jname);
    int k, found = 0;
    for (k = 0; name && k < doc.layer_count; k++) {
        if (strcmp(doc.layers[k], name) != 0) continue;
        found = 1;
        doc.layer_on[k] = on != 0;
        doc.layer_lock[k] = locked != 0;
        doc.layer_frozen[k] = frozen != 0;
        doc.layer_color[k] = color;
        if (!on && strcmp(name, doc.cur_layer) == 0)
            call_bridge_str(env, "NotifyOffCurrentLayer", "(Ljava/lang/String;)V", name);
    }
    free(name);
    return found ? JNI_TRUE : JNI_FALSE;
}

/* ---------------------------------------------------------------- commands */

static void set_command(JNIEnv *env, jstring cmd)
{
    char *s = engine_cstr(env, cmd);
    snprintf(cur_command, sizeof cur_command, "%s", s ? s : "");
    free(s);
}

JNIEXPORT jboolean JNICALL FN(OnExecuteCommand)(JNIEnv *env, jobject thiz, jstring jcmd)
{
    int k;
    set_command(env, jcmd);
    if (strcmp(cur_command, "CMD_DIM_DIMSTYLE") == 0) {
        send_dim_style(env);
        cur_command[0] = 0;
        return JNI_TRUE;
    }
    if (!doc.open) {
        cur_command[0] = 0;
        return JNI_FALSE;
    }
    if (strcmp(cur_command, "CMD_LAYER") == 0) {
        send_layers(env);
        cur_command[0] = 0;
    } else if (strcmp(cur_command, "CMD_LAYON") == 0) {
        for (k = 0; k < doc.layer_count; k++) doc.layer_on[k] = 1;
        cur_command[0] = 0;
    }
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL FN(getCurCommandName)(JNIEnv *env, jclass cls) { return jstr(env, cur_command); }

JNIEXPORT jboolean JNICALL FN(hasCommandExecutingNow)(JNIEnv *env, jclass cls) { return cur_command[0] != 0; }

JNIEXPORT void JNICALL FN(exeLisp)(JNIEnv *env, jobject thiz, jstring s) { set_command(env, s); }

JNIEXPORT jboolean JNICALL FN(OnClickCommand)(JNIEnv *env, jobject thiz, jint id)
{
    snprintf(cur_command, sizeof cur_command, "CMD_%d", (int) id);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(OnClickCommandKeyWord)(JNIEnv *env, jobject thiz, jint id) { return cur_command[0] != 0; }

JNIEXPORT jboolean JNICALL FN(OnCancelKeyWord)(JNIEnv *env, jobject thiz) { cur_command[0] = 0; return JNI_TRUE; }

JNIEXPORT jboolean JNICALL FN(OnFinishKeyWord)(JNIEnv *env, jobject thiz) { cur_command[0] = 0; return JNI_TRUE; }

JNIEXPORT void JNICALL FN(OnCancelSelect)(JNIEnv *env, jobject thiz) { cur_command[0] = 0; }

JNIEXPORT void JNICALL FN(OnClearSelection)(JNIEnv *env, jobject thiz) {}

JNIEXPORT jboolean JNICALL FN(onText)(JNIEnv *env, jobject thiz, jstring s)
{
    char *t = engine_cstr(env, s);
    var_set("INPUT:text", 0, 0, t);
    free(t);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(onSetColor)(JNIEnv *env, jobject thiz, jint color) { cur_color = color; return JNI_TRUE; }

JNIEXPORT jlong JNICALL FN(getCurrentColor)(JNIEnv *env, jobject thiz) { return (jlong) (unsigned int) cur_color; }

JNIEXPORT jboolean JNICALL FN(onPanelInput)(JNIEnv *env, jobject thiz, jint index, jstring s)
{
    char *t = engine_cstr(env, s);
    var_set("INPUT:panel", index, 0, t);
    free(t);
    return cur_command[0] != 0;
}

JNIEXPORT jboolean JNICALL FN(onPanelInputDouble)(JNIEnv *env, jclass cls, jint index, jdoubleArray pnts, jint count)
{
    double first = 0;
    if (pnts != NULL && count > 0 && (*env)->GetArrayLength(env, pnts) > 0)
        (*env)->GetDoubleArrayRegion(env, pnts, 0, 1, &first);
    var_set("INPUT:panel", index, first, NULL);
    return cur_command[0] != 0;
}

JNIEXPORT void JNICALL FN(onPanelInputString)(JNIEnv *env, jclass cls, jstring s)
{
    char *t = engine_cstr(env, s);
    var_set("INPUT:panel", 0, 0, t);
    free(t);
}

JNIEXPORT void JNICALL FN(SetEditCmdMode)(JNIEnv *env, jclass cls, jint mode) { var_set("EDIT:mode", mode, mode, NULL); }

JNIEXPORT void JNICALL FN(SetEditCmdSelect)(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL FN(SetEditable)(JNIEnv *env, jobject thiz, jboolean e) { draw_editable = e; doc.editable = e; }

JNIEXPORT void JNICALL FN(OnTimer)(JNIEnv *env, jclass cls, jint id) {}

/* Settings live for the session; there is nothing more to write. */
JNIEXPORT void JNICALL FN(OnSaveState)(JNIEnv *env, jclass cls) {}

/* ---------------------------------------------------------------- find and replace */

/* The stand-in keeps no text entities, so a search finds nothing. */
JNIEXPORT void JNICALL FN(OnFind)(JNIEnv *env, jclass cls, jstring txt, jint set, jint ignore_case, jint loop)
{
    var_set("FIND:set", set, ignore_case, NULL);
    call_bridge(env, "setFindResultsCnt", "(I)V", (jint) 0);
    call_bridge(env, "NotifyFindResults", "()V");
}

JNIEXPORT void JNICALL FN(SetFindIndex)(JNIEnv *env, jclass cls, jint index) { var_set("FIND:index", index, index, NULL); }

JNIEXPORT void JNICALL FN(OnReplace)(JNIEnv *env, jclass cls, jstring s, jint index) { var_set("FIND:replace", index, index, NULL); }

/* ---------------------------------------------------------------- view */

JNIEXPORT void JNICALL FN(FireViewSizeChanged)(JNIEnv *env, jobject thiz, jint id, jint w, jint h) { view_w = w; view_h = h; }

JNIEXPORT void JNICALL FN(SetBgColor)(JNIEnv *env, jobject thiz, jint c) { bg_color = c; }

JNIEXPORT jlong JNICALL FN(GetBackColor)(JNIEnv *env, jobject thiz) { return (jlong) (unsigned int) bg_color; }

JNIEXPORT void JNICALL FN(SetMagPos)(JNIEnv *env, jobject thiz, jint v) { mag_pos = v; }

JNIEXPORT void JNICALL FN(SetMagSize)(JNIEnv *env, jobject thiz, jint v) { mag_size = v; }

JNIEXPORT void JNICALL FN(SetSsCount)(JNIEnv *env, jobject thiz, jint v) { ss_count = v; }

JNIEXPORT jint JNICALL FN(IsDrawImmediately)(JNIEnv *env, jobject thiz) { return 0; }

JNIEXPORT void JNICALL FN(UpdateViewStyleData)(JNIEnv *env, jobject thiz) {}

JNIEXPORT jboolean JNICALL FN(Draw2Device)(JNIEnv *env, jobject thiz, jobject device) { return JNI_TRUE; }

JNIEXPORT void JNICALL FN(FullView)(JNIEnv *env, jobject thiz) { view_x = view_y = 0; view_zoom = 1; }

JNIEXPORT void JNICALL FN(ZoomExtend)(JNIEnv *env, jobject thiz) { view_x = view_y = 0; view_zoom = 1; }

JNIEXPORT void JNICALL FN(SetFullScreen)(JNIEnv *env, jclass cls, jboolean b) { full_screen = b; }

JNIEXPORT jboolean JNICALL FN(OnTouchZoomMessage)(JNIEnv *env, jobject thiz, jint dx, jint dy, jfloat factor)
{
    if (factor > 0) view_zoom *= factor;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(OnTouchMessage)(JNIEnv *env, jobject thiz, jint x0, jint y0, jint x1, jint y1)
{
    view_x += (x1 - x0) / view_zoom;
    view_y += (y1 - y0) / view_zoom;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(OnTouch2Message)(JNIEnv *env, jobject thiz, jint x0, jint y0, jint x1, jint y1, jint msg)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL FN(OnGesturePressBegin)(JNIEnv *env, jclass cls, jint x, jint y) { press_x = x; press_y = y; }

JNIEXPORT void JNICALL FN(OnGesturePressChange)(JNIEnv *env, jclass cls, jint x, jint y) { press_x = x; press_y = y; }

JNIEXPORT void JNICALL FN(OnGesturePressEnd)(JNIEnv *env, jclass cls, jint x, jint y) { press_x = x; press_y = y; }

static int pinch_distance(int x0, int y0, int x1, int y1)
{
    return (int) hypot((double) (x1 - x0), (double) (y1 - y0));
}

JNIEXPORT void JNICALL FN(OnGesturePinchBegin)(JNIEnv *env, jclass cls, jint x0, jint y0, jint x1, jint y1)
{
    pinch_d = pinch_distance(x0, y0, x1, y1);
}

JNIEXPORT void JNICALL FN(OnGesturePinchChange)(JNIEnv *env, jclass cls, jint x0, jint y0, jint x1, jint y1)
{
    int d = pinch_distance(x0, y0, x1, y1);
    if (pinch_d > 0 && d > 0) view_zoom *= (double) d / pinch_d;
    pinch_d = d;
}

JNIEXPORT void JNICALL FN(OnGesturePinchEnd)(JNIEnv *env, jclass cls) { pinch_d = 0; }

JNIEXPORT void JNICALL FN(OnGesturePanBegin)(JNIEnv *env, jclass cls, jint x, jint y) { press_x = x; press_y = y; }

JNIEXPORT void JNICALL FN(OnGesturePanChange)(JNIEnv *env, jclass cls, jint x, jint y)
{
    view_x += (x - press_x) / view_zoom;
    view_y += (y - press_y) / view_zoom;
    press_x = x;
    press_y = y;
}

JNIEXPORT void JNICALL FN(OnGesturePanEnd)(JNIEnv *env, jclass cls, jint x, jint y) { FN(OnGesturePanChange)(env, cls, x, y); }

JNIEXPORT void JNICALL FN(OnGestureTap)(JNIEnv *env, jclass cls, jint x, jint y) { press_x = x; press_y = y; }

JNIEXPORT void JNICALL FN(OnGestureDoubleTap)(JNIEnv *env, jclass cls, jint x, jint y) { view_x = view_y = 0; view_zoom = 1; }

JNIEXPORT void JNICALL FN(SetSimulatedMousePosMode)(JNIEnv *env, jclass cls, jint mode) { var_set("MOUSE:mode", mode, mode, NULL); }

JNIEXPORT void JNICALL FN(SetViewTagCmdViewData)(JNIEnv *env, jclass cls, jstring handle, jdouble x, jdouble y, jdouble scale)
{
    char *s = engine_cstr(env, handle);
    snprintf(view_tag.handle, sizeof view_tag.handle, "%s", s ? s : "");
    view_tag.x = x;
    view_tag.y = y;
    view_tag.scale = scale;
    free(s);
}

JNIEXPORT void JNICALL FN(SetViewTagCmdLockView)(JNIEnv *env, jclass cls, jboolean lock) { view_tag.lock = lock; }

/* Reports the current view: the stored view tag, or the layout's own view. */
JNIEXPORT void JNICALL FN(GetViewTagCmdViewData)(JNIEnv *env, jclass cls)
{
    jstring h = jstr(env, view_tag.handle[0] ? view_tag.handle : doc.layouts[doc.cur_layout]);
    call_bridge(env, "NotifyViewTagCmdViewData", "(Ljava/lang/String;DDD)V", h,
                view_tag.handle[0] ? view_tag.x : view_x, view_tag.handle[0] ? view_tag.y : view_y,
                view_tag.handle[0] ? view_tag.scale : view_zoom);
    (*env)->DeleteLocalRef(env, h);
}

/* ---------------------------------------------------------------- command settings */

static void set_named(JNIEnv *env, const char *name, int i, double d) { var_set(name, i, d, NULL); }

JNIEXPORT void JNICALL FN(SetMeasureConvetMode)(JNIEnv *env, jclass cls, jint m) { set_named(env, "MEASURE:convert", m, m); }
JNIEXPORT void JNICALL FN(SetDimCoordCmdCoordinateSystem)(JNIEnv *env, jclass cls, jint t) { set_named(env, "DIMCOORD:ucs", t, t); }
JNIEXPORT void JNICALL FN(SetDimCoordCmdNorthAngle)(JNIEnv *env, jclass cls, jdouble a) { set_named(env, "DIMCOORD:north", 0, a); }
JNIEXPORT void JNICALL FN(OnDimCoordCmdNorthDirection)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL FN(SetMeasureCoordCmdCoordinateSystem)(JNIEnv *env, jclass cls, jint t) { set_named(env, "MEASURECOORD:ucs", t, t); }
JNIEXPORT void JNICALL FN(CountBlockCmdSelectBlock)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL FN(SetCountBlockCmdIgnoreSamePosition)(JNIEnv *env, jclass cls, jboolean b) { set_named(env, "COUNTBLOCK:samepos", b, b); }
JNIEXPORT void JNICALL FN(SetCountBlockCmdIgnoreScale)(JNIEnv *env, jclass cls, jboolean b, jdouble v) { set_named(env, "COUNTBLOCK:scale", b, v); }
JNIEXPORT void JNICALL FN(SetCountBlockCmdCountByLayer)(JNIEnv *env, jclass cls, jboolean b) { set_named(env, "COUNTBLOCK:layer", b, b); }
JNIEXPORT void JNICALL FN(SetCountBlockCmdCountByBoundray)(JNIEnv *env, jclass cls, jint i) { set_named(env, "COUNTBLOCK:boundary", i, i); }
JNIEXPORT void JNICALL FN(SetFilletCmdParam)(JNIEnv *env, jclass cls, jdouble v) { set_named(env, "FILLETRAD", 0, v); }
JNIEXPORT void JNICALL FN(SetFilletOptions)(JNIEnv *env, jclass cls, jint a, jint b, jint m) { set_named(env, "FILLET:options", a | b << 8 | m << 16, m); }
JNIEXPORT void JNICALL FN(SetChamferCmdParam)(JNIEnv *env, jclass cls, jint by_angle, jdouble dist, jdouble angle)
{
    set_named(env, "CHAMFER:byangle", by_angle, angle);
    set_named(env, "CHAMFERA", 0, dist);
}
JNIEXPORT void JNICALL FN(SetChamferOptions)(JNIEnv *env, jclass cls, jint a, jint b, jint m) { set_named(env, "CHAMFER:options", a | b << 8 | m << 16, m); }
JNIEXPORT void JNICALL FN(SetOffsetCmdOptions)(JNIEnv *env, jclass cls, jint multiple, jint by_hand) { set_named(env, "OFFSET:options", multiple | by_hand << 8, 0); }
JNIEXPORT void JNICALL FN(SetOffsetCmdDist)(JNIEnv *env, jclass cls, jdouble d) { set_named(env, "OFFSETDIST", 0, d); }
JNIEXPORT void JNICALL FN(DimEditCmdTextHeightMatch)(JNIEnv *env, jclass cls) {}

static void dim_name(char *out, size_t len, JNIEnv *env, jstring name)
{
    char *s = engine_cstr(env, name);
    snprintf(out, len, "DIM:%s", s ? s : "");
    free(s);
}

JNIEXPORT void JNICALL FN(SetDimVarInt)(JNIEnv *env, jclass cls, jstring name, jint v)
{
    char n[80];
    dim_name(n, sizeof n, env, name);
    var_set(n, v, v, NULL);
}

JNIEXPORT void JNICALL FN(SetDimVarDouble)(JNIEnv *env, jclass cls, jstring name, jdouble v)
{
    char n[80];
    dim_name(n, sizeof n, env, name);
    var_set(n, (int) v, v, NULL);
}

JNIEXPORT void JNICALL FN(SetDimVarStr)(JNIEnv *env, jclass cls, jstring name, jstring v)
{
    char n[80], *s = engine_cstr(env, v);
    dim_name(n, sizeof n, env, name);
    var_set(n, 0, 0, s);
    free(s);
}

JNIEXPORT jint JNICALL FN(GetSysVarInt)(JNIEnv *env, jclass cls, jstring name)
{
    char *s = engine_cstr(env, name);
    int v = var_int(s);
    free(s);
    return v;
}

JNIEXPORT jdouble JNICALL FN(GetSysVarDouble)(JNIEnv *env, jclass cls, jstring name)
{
    char *s = engine_cstr(env, name);
    double v = var_double(s);
    free(s);
    return v;
}

JNIEXPORT void JNICALL FN(SetSysVarInt)(JNIEnv *env, jclass cls, jstring name, jint v)
{
    char *s = engine_cstr(env, name);
    var_set(s, v, v, NULL);
    free(s);
}

JNIEXPORT void JNICALL FN(SetSysVarDouble)(JNIEnv *env, jclass cls, jstring name, jdouble v)
{
    char *s = engine_cstr(env, name);
    var_set(s, (int) v, v, NULL);
    free(s);
}

/* ---------------------------------------------------------------- notes */

JNIEXPORT void JNICALL FN(SetNoteVisibility)(JNIEnv *env, jclass cls, jboolean b) { set_named(env, "NOTE:visible", b, b); }
JNIEXPORT jboolean JNICALL FN(GetNoteVisibility)(JNIEnv *env, jclass cls) { return var_int("NOTE:visible") != 0; }
JNIEXPORT void JNICALL FN(SetNoteSelectMode)(JNIEnv *env, jclass cls, jboolean b) { set_named(env, "NOTE:select", b, b); }
JNIEXPORT void JNICALL FN(SetNoteValue)(JNIEnv *env, jclass cls, jint index, jint v)
{
    char n[64];
    snprintf(n, sizeof n, "NOTE:value%d", (int) index);
    var_set(n, v, v, NULL);
}
JNIEXPORT jboolean JNICALL FN(IsDwgViewNormal)(JNIEnv *env, jclass cls) { return JNI_TRUE; }
JNIEXPORT jint JNICALL FN(GetNoteGripState)(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jboolean JNICALL FN(IsNoteFileModify)(JNIEnv *env, jclass cls) { return JNI_FALSE; }
JNIEXPORT void JNICALL FN(PlayCurrentVoiceNote)(JNIEnv *env, jclass cls) {}

static void note_str(JNIEnv *env, const char *name, jstring v)
{
    char *s = engine_cstr(env, v);
    var_set(name, 0, 0, s);
    free(s);
}

JNIEXPORT void JNICALL FN(SetNoteTextContent)(JNIEnv *env, jclass cls, jstring s) { note_str(env, "NOTE:text", s); }
/* the selected note's pictures; "NOTE:pictures" holds their count and the last one added */
static char note_pictures[16][4096];
static int note_picture_count;

static int note_picture_find(const char *path)
{
    for (int i = 0; i < note_picture_count; i++) {
        if (strcmp(note_pictures[i], path) == 0) return i;
    }
    return -1;
}

JNIEXPORT void JNICALL FN(SetNotePicturePath)(JNIEnv *env, jclass cls, jstring s, jint id)
{
    char *path = engine_cstr(env, s);
    if (path && *path && note_picture_find(path) < 0 && note_picture_count < 16) {
        snprintf(note_pictures[note_picture_count++], sizeof note_pictures[0], "%s", path);
    }
    var_set("NOTE:pictures", note_picture_count, note_picture_count, path);
    free(path);
}
JNIEXPORT void JNICALL FN(SetNoteViocePath)(JNIEnv *env, jclass cls, jstring s, jdouble len) { note_str(env, "NOTE:voice", s); }
JNIEXPORT void JNICALL FN(SetNotePictureComment)(JNIEnv *env, jclass cls, jstring s, jstring c) { note_str(env, "NOTE:comment", c); }
JNIEXPORT void JNICALL FN(RomeveNotePicturePath)(JNIEnv *env, jclass cls, jstring s)
{
    char *path = engine_cstr(env, s);
    int i = path ? note_picture_find(path) : -1;
    if (i >= 0) {
        memmove(note_pictures[i], note_pictures[i + 1], (size_t) (note_picture_count - i - 1) * sizeof note_pictures[0]);
        note_picture_count--;
    }
    var_set("NOTE:pictures", note_picture_count, note_picture_count, NULL);
    free(path);
}

/* ---------------------------------------------------------------- number formatting */

static int pick(int given, const char *var) { return given >= 0 ? given : var_int(var); }

/* A decimal number with prec digits; a negative zero is shown as zero. */
static void fmt_decimal(char *out, size_t len, double x, int prec)
{
    snprintf(out, len, "%.*f", prec < 0 ? 0 : prec > 16 ? 16 : prec, x);
    if (out[0] == '-' && strspn(out, "-0.") == strlen(out)) memmove(out, out + 1, strlen(out));
}

/* value in inches -> whole inches and a fraction with denominator 2^prec, reduced */
static void split_fraction(double inches, int prec, double *whole, int *nume, int *deno)
{
    int d = 1 << (prec < 0 ? 0 : prec > 8 ? 8 : prec);
    long n = lround(inches * d);
    *whole = (double) (n / d);
    n %= d;
    while (n > 0 && n % 2 == 0 && d > 1) { n /= 2; d /= 2; }
    *nume = (int) n;
    *deno = n > 0 ? d : 0;
}

static void fmt_length(char *out, size_t len, double x, int unit, int prec)
{
    char part[64];
    const char *sign = x < 0 ? "-" : "";
    double a = fabs(x), whole, feet, inches;
    int nume, deno;
    switch (unit) {
    case 1: /* scientific */
        snprintf(out, len, "%.*E", prec < 0 ? 0 : prec > 16 ? 16 : prec, x);
        break;
    case 3: /* engineering: feet and decimal inches */
        feet = floor(a / 12);
        inches = a - feet * 12;
        fmt_decimal(part, sizeof part, inches, prec);
        if (atof(part) >= 12) { feet += 1; fmt_decimal(part, sizeof part, 0, prec); }
        snprintf(out, len, "%s%.0f'-%s\"", sign, feet, part);
        break;
    case 4: /* architectural: feet, inches and a fraction */
        split_fraction(a, prec, &whole, &nume, &deno);
        feet = floor(whole / 12);
        inches = whole - feet * 12;
        if (nume > 0) snprintf(out, len, "%s%.0f'-%.0f %d/%d\"", sign, feet, inches, nume, deno);
        else snprintf(out, len, "%s%.0f'-%.0f\"", sign, feet, inches);
        break;
    case 5: /* fractional */
        split_fraction(a, prec, &whole, &nume, &deno);
        if (nume > 0 && whole > 0) snprintf(out, len, "%s%.0f %d/%d", sign, whole, nume, deno);
        else if (nume > 0) snprintf(out, len, "%s%d/%d", sign, nume, deno);
        else snprintf(out, len, "%s%.0f", sign, whole);
        break;
    default: /* 2: decimal */
        fmt_decimal(out, len, x, prec);
        break;
    }
}

/* deg/min/sec: precision 0 degrees, 1-2 minutes, 3-4 seconds, above 4 decimal seconds */
static void fmt_dms(char *out, size_t len, double deg, int prec)
{
    int dec = prec > 4 ? prec - 4 : 0;
    double scale = pow(10, dec), total;
    long d, m;
    double s;
    if (prec <= 0) { snprintf(out, len, "%.0fd", deg); return; }
    if (prec <= 2) {
        total = floor(deg * 60 + 0.5);
        snprintf(out, len, "%ldd%ld'", (long) (total / 60), (long) fmod(total, 60));
        return;
    }
    total = floor(deg * 3600 * scale + 0.5) / scale;
    d = (long) (total / 3600);
    m = (long) ((total - d * 3600.0) / 60);
    s = total - d * 3600.0 - m * 60.0;
    snprintf(out, len, "%ldd%ld'%.*f\"", d, m, dec, s);
}

static void fmt_angle(char *out, size_t len, double rad, int unit, int prec)
{
    double deg = rad * 180 / M_PI, bearing;
    char part[64];
    const char *ns, *ew;
    switch (unit) {
    case 1:
        fmt_dms(out, len, deg, prec);
        break;
    case 2:
        fmt_decimal(part, sizeof part, rad * 200 / M_PI, prec);
        snprintf(out, len, "%sg", part);
        break;
    case 3:
        fmt_decimal(part, sizeof part, rad, prec);
        snprintf(out, len, "%sr", part);
        break;
    case 4: /* surveyor's: bearing from north or south towards east or west */
        deg = fmod(fmod(deg, 360) + 360, 360);
        if (deg == 90 || deg == 270) { snprintf(out, len, deg == 90 ? "E" : "W"); break; }
        if (deg == 0 || deg == 180) { snprintf(out, len, deg == 0 ? "N" : "S"); break; }
        ns = deg < 180 ? "N" : "S";
        ew = deg < 90 || deg > 270 ? "E" : "W";
        bearing = deg < 180 ? fabs(90 - deg) : fabs(270 - deg);
        fmt_dms(part, sizeof part, bearing, prec);
        snprintf(out, len, "%s %s %s", ns, part, ew);
        break;
    default:
        fmt_decimal(out, len, deg, prec);
        break;
    }
}

JNIEXPORT jstring JNICALL FN(McdbDoubleToString)(JNIEnv *env, jclass cls, jdouble x, jint unit, jint prec)
{
    char out[128];
    fmt_length(out, sizeof out, x, pick(unit, "LUNITS"), pick(prec, "LUPREC"));
    return jstr(env, out);
}

JNIEXPORT jstring JNICALL FN(McdbAngleToString)(JNIEnv *env, jclass cls, jdouble x, jint unit, jint prec)
{
    char out[128];
    fmt_angle(out, sizeof out, x, pick(unit, "AUNITS"), pick(prec, "AUPREC"));
    return jstr(env, out);
}

/* opt != 0: the angle is a direction, shown relative to ANGBASE and in the ANGDIR sense. */
JNIEXPORT jstring JNICALL FN(McdbAngleToStringEx)(JNIEnv *env, jclass cls, jdouble x, jint unit, jint prec, jint opt)
{
    char out[128];
    if (opt) {
        x -= var_double("ANGBASE");
        if (var_int("ANGDIR")) x = -x;
        x = fmod(fmod(x, 2 * M_PI) + 2 * M_PI, 2 * M_PI);
    }
    fmt_angle(out, sizeof out, x, pick(unit, "AUNITS"), pick(prec, "AUPREC"));
    return jstr(env, out);
}

JNIEXPORT jstring JNICALL FN(AngleToString)(JNIEnv *env, jclass cls, jdouble x)
{
    return FN(McdbAngleToString)(env, cls, x, -1, -1);
}

static jobject new_data(JNIEnv *env, const char *class_name)
{
    jclass c = (*env)->FindClass(env, class_name);
    jmethodID init;
    jobject o;
    if (c == NULL) return NULL;
    init = (*env)->GetMethodID(env, c, "<init>", "()V");
    o = init ? (*env)->NewObject(env, c, init) : NULL;
    (*env)->DeleteLocalRef(env, c);
    return o;
}

static void set_double_field(JNIEnv *env, jobject o, const char *name, double v)
{
    jclass c = (*env)->GetObjectClass(env, o);
    jfieldID f = (*env)->GetFieldID(env, c, name, "D");
    if (f) (*env)->SetDoubleField(env, o, f, v);
    (*env)->DeleteLocalRef(env, c);
}

/* inches -> feet and decimal inches, rounded to LUPREC */
JNIEXPORT jobject JNICALL FN(DoubleToEngineer)(JNIEnv *env, jclass cls, jdouble x)
{
    jobject o = new_data(env, "com/rensabex/EngineerData");
    double scale = pow(10, var_int("LUPREC")), feet, inches;
    if (o == NULL) return NULL;
    feet = floor(fabs(x) / 12);
    inches = round((fabs(x) - feet * 12) * scale) / scale;
    if (inches >= 12) { feet += 1; inches = 0; }
    set_double_field(env, o, "mrFeet", x < 0 ? -feet : feet);
    set_double_field(env, o, "mrInch", inches);
    return o;
}

/* inches -> feet, whole inches and a fraction with denominator 2^LUPREC */
JNIEXPORT jobject JNICALL FN(DoubleToArch)(JNIEnv *env, jclass cls, jdouble x)
{
    jobject o = new_data(env, "com/rensabex/ArchData");
    double whole, feet;
    int nume, deno;
    jclass c;
    jfieldID f;
    if (o == NULL) return NULL;
    split_fraction(fabs(x), var_int("LUPREC"), &whole, &nume, &deno);
    feet = floor(whole / 12);
    set_double_field(env, o, "mrFeet", x < 0 ? -feet : feet);
    set_double_field(env, o, "mrInch", whole - feet * 12);
    set_double_field(env, o, "mrNume", nume);
    c = (*env)->GetObjectClass(env, o);
    f = (*env)->GetFieldID(env, c, "mnDeno", "I");
    if (f) (*env)->SetIntField(env, o, f, deno);
    (*env)->DeleteLocalRef(env, c);
    return o;
}

JNIEXPORT jdouble JNICALL FN(EngineerToDouble)(JNIEnv *env, jclass cls, jdouble feet, jdouble inches)
{
    return feet * 12 + inches;
}

JNIEXPORT jdouble JNICALL FN(ArchToDouble)(JNIEnv *env, jclass cls, jdouble feet, jdouble inches, jdouble nume, jint deno)
{
    return feet * 12 + inches + (deno > 0 ? nume / deno : 0);
}
