/*
 * Stand-in for libcookie_dialog_blocker.so, the native cookie-dialog rules engine that
 * com.opera.cryptobrowser.models.CookieDialogBlocker loads with System.loadLibrary and calls through JNI. That library
 * ships only inside the original APK (no registry serves it, and an Android build of it would not load on this host).
 * This stand-in has just the seven functions that the class declares `external`: init() reads the rules asset that the
 * app ships (src/main/assets/rules-final.bin) through the AssetManager it is handed, and the lookups answer from those
 * rules. Maven builds it into target/native (pom.xml, execution "native-stand-ins"); the tests' java.library.path
 * names that folder.
 *
 * Rules: text, one rule a line, '#' starts a comment line.
 *   global <css>            CSS for every page whose host is not blacklisted
 *   blacklist <host>        a host (with its subdomains) that does not get the global CSS
 *   css <host> <css>        CSS for the pages of the host and its subdomains
 *   js <host> <script>      a script for them (run when accepting the dialogs is on)
 *   cookie <host> <cookie>  a consent cookie (Set-Cookie form) to set for them before they load
 * Several rules of one kind for a host are joined with line breaks (cookies: one array entry each).
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

enum kind { GLOBAL, BLACKLIST, CSS, JS, COOKIE };

struct rule {
    enum kind kind;
    char *host; /* NULL for global rules */
    char *text; /* NULL for blacklist rules */
};

static struct rule *rules;
static size_t count;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void clear_rules(void) {
    for (size_t i = 0; i < count; i++) {
        free(rules[i].host);
        free(rules[i].text);
    }
    free(rules);
    rules = NULL;
    count = 0;
}

static char *copy(const char *start, size_t len) {
    char *s = malloc(len + 1);
    memcpy(s, start, len);
    s[len] = 0;
    return s;
}

/* The next space-separated word of [*p, end), moving *p past it and the spaces after it. */
static size_t word(const char **p, const char *end, const char **start) {
    const char *s = *p;
    while (s < end && *s == ' ') s++;
    const char *e = s;
    while (e < end && *e != ' ') e++;
    *start = s;
    *p = e;
    while (*p < end && **p == ' ') (*p)++;
    return (size_t) (e - s);
}

static void parse_line(const char *p, const char *end) {
    static const char *names[] = {"global", "blacklist", "css", "js", "cookie"};
    const char *w;
    size_t n = word(&p, end, &w);
    if (n == 0 || *w == '#') return;
    for (int k = GLOBAL; k <= COOKIE; k++) {
        if (strlen(names[k]) != n || strncmp(names[k], w, n) != 0) continue;
        struct rule r = {k, NULL, NULL};
        if (k != GLOBAL) {
            const char *h;
            size_t hn = word(&p, end, &h);
            if (hn == 0) return;
            r.host = copy(h, hn);
        }
        if (k != BLACKLIST) {
            if (p == end) { free(r.host); return; }
            r.text = copy(p, (size_t) (end - p));
        }
        rules = realloc(rules, (count + 1) * sizeof(struct rule));
        rules[count++] = r;
        return;
    }
}

static void parse(const char *data, size_t len) {
    const char *end = data + len;
    while (data < end) {
        const char *eol = memchr(data, '\n', (size_t) (end - data));
        if (eol == NULL) eol = end;
        const char *e = eol;
        while (e > data && (e[-1] == '\r' || e[-1] == ' ')) e--;
        parse_line(data, e);
        data = eol + 1;
    }
}

/* Whether [host] is [rule_host] or one of its subdomains. */
static int matches(const char *host, const char *rule_host) {
    size_t h = strlen(host), r = strlen(rule_host);
    if (h == r) return strcasecmp(host, rule_host) == 0;
    return h > r && host[h - r - 1] == '.' && strcasecmp(host + h - r, rule_host) == 0;
}

/* The texts of the rules of [kind] for [host] (every global rule when host is NULL), joined with line breaks. */
static jstring joined(JNIEnv *env, enum kind kind, const char *host) {
    pthread_mutex_lock(&lock);
    size_t len = 0;
    for (size_t i = 0; i < count; i++)
        if (rules[i].kind == kind && (host == NULL || matches(host, rules[i].host))) len += strlen(rules[i].text) + 1;
    char *out = NULL;
    if (len > 0) {
        out = malloc(len);
        size_t at = 0;
        for (size_t i = 0; i < count; i++) {
            if (rules[i].kind != kind || (host != NULL && !matches(host, rules[i].host))) continue;
            if (at > 0) out[at++] = '\n';
            size_t n = strlen(rules[i].text);
            memcpy(out + at, rules[i].text, n);
            at += n;
        }
        out[at] = 0;
    }
    pthread_mutex_unlock(&lock);
    jstring result = out ? (*env)->NewStringUTF(env, out) : NULL;
    free(out);
    return result;
}

static jstring joined_for(JNIEnv *env, enum kind kind, jstring host) {
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    jstring result = joined(env, kind, h);
    (*env)->ReleaseStringUTFChars(env, host, h);
    return result;
}

JNIEXPORT jboolean JNICALL
Java_com_opera_cryptobrowser_models_CookieDialogBlocker_init(JNIEnv *env, jobject self, jobject assets, jstring name) {
    jclass manager = (*env)->GetObjectClass(env, assets);
    jmethodID open = (*env)->GetMethodID(env, manager, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = (*env)->CallObjectMethod(env, assets, open, name);
    if ((*env)->ExceptionCheck(env)) { /* no such asset */
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    jclass stream = (*env)->FindClass(env, "java/io/InputStream");
    jbyteArray bytes = (*env)->CallObjectMethod(env, in, (*env)->GetMethodID(env, stream, "readAllBytes", "()[B"));
    jboolean failed = (*env)->ExceptionCheck(env);
    if (failed) (*env)->ExceptionClear(env);
    (*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, stream, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (failed) return JNI_FALSE;
    jsize len = (*env)->GetArrayLength(env, bytes);
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    pthread_mutex_lock(&lock);
    clear_rules();
    parse((const char *) data, (size_t) len);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_opera_cryptobrowser_models_CookieDialogBlocker_destroy(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    clear_rules();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL
Java_com_opera_cryptobrowser_models_CookieDialogBlocker_isBlacklisted(JNIEnv *env, jobject self, jstring host) {
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    jboolean found = JNI_FALSE;
    pthread_mutex_lock(&lock);
    for (size_t i = 0; i < count && !found; i++)
        if (rules[i].kind == BLACKLIST && matches(h, rules[i].host)) found = JNI_TRUE;
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, host, h);
    return found;
}

JNIEXPORT jstring JNICALL
Java_com_opera_cryptobrowser_models_CookieDialogBlocker_lookupCssFull(JNIEnv *env, jobject self, jstring host) {
    return joined_for(env, CSS, host);
}

JNIEXPORT jstring JNICALL Java_com_opera_cryptobrowser_models_CookieDialogBlocker_globalCss(JNIEnv *env, jobject self) {
    return joined(env, GLOBAL, NULL);
}

JNIEXPORT jstring JNICALL
Java_com_opera_cryptobrowser_models_CookieDialogBlocker_lookupJavascript(JNIEnv *env, jobject self, jstring host) {
    return joined_for(env, JS, host);
}

JNIEXPORT jobjectArray JNICALL
Java_com_opera_cryptobrowser_models_CookieDialogBlocker_lookupCookies(JNIEnv *env, jobject self, jstring host) {
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray result = NULL;
    pthread_mutex_lock(&lock);
    jsize n = 0;
    for (size_t i = 0; i < count; i++)
        if (rules[i].kind == COOKIE && matches(h, rules[i].host)) n++;
    if (n > 0) {
        result = (*env)->NewObjectArray(env, n, string, NULL);
        jsize j = 0;
        for (size_t i = 0; i < count; i++) {
            if (rules[i].kind != COOKIE || !matches(h, rules[i].host)) continue;
            jstring cookie = (*env)->NewStringUTF(env, rules[i].text);
            (*env)->SetObjectArrayElement(env, result, j++, cookie);
            (*env)->DeleteLocalRef(env, cookie);
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, host, h);
    return result;
}
