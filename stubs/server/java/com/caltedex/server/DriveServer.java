/*
 * Stands in for the cloud drives' OAuth and REST endpoints that the app calls (part of
 * LocalServer): Dropbox, Google Drive, Box, OneDrive, OneDrive for Business and Huawei Drive Kit.
 * Each drive keeps its files in its own local folder (DriveStore), so list, upload, download,
 * update, move, rename, delete and create-folder do real work.
 *
 * Sign-in is a plain stand-in: authorize redirects back at once with a code (or, for Baidu's
 * implicit grant, with a token), the token endpoint trades a code or a refresh token it issued for
 * a new access token, revoke forgets a token. The REST endpoints answer 401 to a token they did not
 * issue.
 */
package com.caltedex.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * register binds each provider's sign-in paths through oauth, and its REST host and path prefix to
 * a handler. authorize and token record each code and token they issue in CODES, TOKENS or
 * REFRESH, keyed by the issued value and mapped to the drive name. Every REST handler first checks
 * signedIn against TOKENS. It then takes the drive's DriveStore from store, which is made on first
 * use with root id "0" for Box and "root" otherwise. Google and Huawei share filesApi, which
 * differs between them only in the field names that dialect picks.
 */
final class DriveServer {
    private static final String JSON = "application/json;charset=utf-8";
    private static final String DROPBOX = "dropbox", GOOGLE = "google", BOX = "box", ONEDRIVE = "onedrive",
            BUSINESS = "onedrive-business", HUAWEI = "huawei", BAIDU = "baidu";

    /** Codes, access tokens and refresh tokens issued, each with its drive. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> REFRESH = new ConcurrentHashMap<>();
    private static final Map<String, DriveStore> STORES = new ConcurrentHashMap<>();

    private DriveServer() {
    }

    static void register() {
        oauth(DROPBOX, "www.dropbox.com", "/oauth2/authorize", "api.dropboxapi.com", "/oauth2/token", "/2/auth/token/revoke");
        oauth(GOOGLE, "accounts.google.com", "/o/oauth2/auth", "accounts.google.com", "/o/oauth2/token", "/o/oauth2/revoke");
        oauth(BOX, "account.box.com", "/api/oauth2/authorize", "api.box.com", "/oauth2/token", "/oauth2/revoke");
        oauth(ONEDRIVE, "login.live.com", "/oauth20_authorize.srf", "login.live.com", "/oauth20_token.srf", "/oauth20_logout.srf");
        oauth(BUSINESS, "login.microsoftonline.com", "/common/oauth2/authorize", "login.microsoftonline.com", "/common/oauth2/token", null);
        oauth(HUAWEI, "oauth-login.cloud.huawei.com", "/oauth2/v3/authorize", "oauth-login.cloud.huawei.com", "/oauth2/v3/token", "/oauth2/v3/revoke");
        LocalServer.route("openapi.baidu.com", "/oauth/2.0/authorize", r -> authorize(r, BAIDU));
        LocalServer.route("openapi.baidu.com", "/oauth/2.0/login_success", r -> r.reply(200, "text/html", "<html><body>OK</body></html>"));

        LocalServer.route("api.dropboxapi.com", "/2/", DriveServer::dropbox);
        LocalServer.route("content.dropboxapi.com", "/2/", DriveServer::dropbox);
        LocalServer.route("www.googleapis.com", "/", r -> filesApi(r, GOOGLE));
        LocalServer.route("driveapis.cloud.huawei.com.cn", "/", r -> filesApi(r, HUAWEI));
        LocalServer.route("api.box.com", "/2.0/", DriveServer::box);
        LocalServer.route("upload.box.com", "/api/2.0/", DriveServer::box);
        LocalServer.route("api.onedrive.com", "/v1.0/drive/", r -> graph(r, ONEDRIVE));
        LocalServer.route("graph.microsoft.com", "/v1.0/me/drive/", r -> graph(r, BUSINESS));
    }

    static DriveStore store(String drive) {
        return STORES.computeIfAbsent(drive, d -> new DriveStore(d, BOX.equals(d) ? "0" : "root"));
    }

    /* ---------------------------------------------------------------- sign-in */

    private static void oauth(String drive, String authHost, String authPath, String tokenHost, String tokenPath, String revokePath) {
        LocalServer.route(authHost, authPath, r -> authorize(r, drive));
        LocalServer.route(tokenHost, tokenPath, r -> token(r, drive));
        if (revokePath != null) {
            // Revoke needs no sign-in and answers 200 with {} even for a token it never issued;
            // Google's revoke endpoint answers 400 for a token it does not know.
            LocalServer.route(tokenHost, revokePath, r -> {
                TOKENS.remove(bearer(r));
                TOKENS.remove(r.param("token"));
                REFRESH.remove(r.param("token"));
                r.reply(200, JSON, "{}");
            });
        }
    }

    /** The user consents at once: back to redirect_uri with a code, or with a token for response_type=token. */
    private static void authorize(LocalServer.Request r, String drive) throws IOException {
        // redirect_uri is only checked for being present, whereas the real providers reject a
        // redirect_uri that is not registered for the client_id.
        String redirect = r.param("redirect_uri");
        if (redirect.isEmpty() || r.param("client_id").isEmpty()) {
            r.reply(400, "text/plain", "redirect_uri and client_id are required");
            return;
        }
        String state = r.param("state").isEmpty() ? "" : "&state=" + r.param("state");
        if ("token".equals(r.param("response_type"))) {
            String token = issue(TOKENS, drive);
            r.redirect(redirect + "#access_token=" + token + "&expires_in=2592000&session_secret=" + UUID.randomUUID()
                    + "&session_key=" + UUID.randomUUID() + "&scope=" + r.param("scope").replace(' ', '+') + state);
        } else {
            r.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + issue(CODES, drive) + state);
        }
    }

    private static void token(LocalServer.Request r, String drive) throws IOException {
        // The client's id and secret are not checked here, unlike the real token endpoints. A code
        // is used up by remove, but a refresh token stays valid and is handed back unchanged.
        String grant = r.param("grant_type");
        boolean valid = "authorization_code".equals(grant) ? drive.equals(CODES.remove(r.param("code")))
                : "refresh_token".equals(grant) && drive.equals(REFRESH.get(r.param("refresh_token")));
        if (!valid) {
            r.reply(400, JSON, Json.write(map("error", "invalid_grant", "error_description", "unknown code or refresh token")));
            return;
        }
        String refresh = "refresh_token".equals(grant) ? r.param("refresh_token") : issue(REFRESH, drive);
        r.json(map("access_token", issue(TOKENS, drive), "token_type", "bearer", "expires_in", 3600, "refresh_token", refresh,
                "scope", r.param("scope"), "user_id", drive + "-user", "account_id", drive + "-user", "uid", drive + "-user"));
    }

    private static String issue(Map<String, String> issued, String drive) {
        String value = drive + "." + UUID.randomUUID().toString().replace("-", "");
        issued.put(value, drive);
        return value;
    }

    /** The token of a request: Authorization header, access_token or authorization parameter. */
    private static String bearer(LocalServer.Request r) {
        String auth = r.header("Authorization");
        if (auth.isEmpty()) {
            auth = r.param("access_token").isEmpty() ? r.param("authorization") : r.param("access_token");
        }
        return auth.replaceFirst("(?i)^bearer\\s+", "").trim();
    }

    /** Replies 401 and answers false when the request carries no token this drive issued. */
    private static boolean signedIn(LocalServer.Request r, String drive) throws IOException {
        // Access tokens never expire here despite expires_in 3600; the real services reject an
        // access token once it has expired.
        if (drive.equals(TOKENS.get(bearer(r)))) {
            return true;
        }
        r.reply(401, JSON, Json.write(map("error", "invalid_token", "message", "The access token is missing, expired or revoked")));
        return false;
    }

    /* ---------------------------------------------------------------- helpers */

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String date(Path p) throws IOException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(Files.getLastModifiedTime(p).toMillis()));
    }

    private static long size(Path p) throws IOException {
        return Files.isDirectory(p) ? 0 : Files.size(p);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(LocalServer.Request r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? (Map<String, Object>) Json.parse(text) : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static String nested(Map<String, Object> m, String key, String field) {
        Object o = m.get(key);
        return o instanceof Map ? String.valueOf(((Map<String, Object>) o).get(field)) : null;
    }

    private static void notFound(LocalServer.Request r) throws IOException {
        r.reply(404, JSON, Json.write(map("error", "not_found", "message", "no such item: " + r.path)));
    }

    private static void conflict(LocalServer.Request r, String name) throws IOException {
        r.reply(409, JSON, Json.write(map("error", "conflict", "code", "item_name_in_use", "message", "an item named " + name + " is already there")));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** One part of a multipart body: its name (may be empty) and its bytes. */
    private static final class Part {
        String name = "";
        byte[] data;
    }

    /** The parts of a multipart body (form-data or related), in order; empty for any other body. */
    private static List<Part> parts(LocalServer.Request r) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
        if (!r.header("Content-Type").toLowerCase().startsWith("multipart/") || !b.find()) {
            return parts;
        }
        byte[] body = r.body;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            if (next < 0 || headStart > body.length) {
                break;
            }
            String text = new String(body, headStart, Math.max(0, next - headStart), StandardCharsets.ISO_8859_1);
            int split = text.indexOf("\r\n\r\n");
            if (split >= 0) {
                Part part = new Part();
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(text.substring(0, split));
                part.name = name.find() ? name.group(1) : "";
                int dataStart = headStart + split + 4;
                part.data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
                parts.add(part);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A file's content: the part named "file", else the last part, else the whole body. */
    private static byte[] content(LocalServer.Request r) {
        List<Part> parts = parts(r);
        for (Part p : parts) {
            if ("file".equals(p.name)) {
                return p.data;
            }
        }
        return parts.isEmpty() ? r.body : parts.get(parts.size() - 1).data;
    }

    /** The JSON metadata part of a multipart upload (its first part), or the JSON body. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> metadata(LocalServer.Request r) {
        List<Part> parts = parts(r);
        for (Part p : parts) {
            String text = new String(p.data, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                return (Map<String, Object>) Json.parse(text);
            }
        }
        return parts.isEmpty() ? body(r) : new LinkedHashMap<>();
    }

    /* ---------------------------------------------------------------- Dropbox (paths) */

    private static Map<String, Object> dropboxItem(DriveStore s, Path p) throws IOException {
        Map<String, Object> m = map(".tag", Files.isDirectory(p) ? "folder" : "file", "id", "id:" + s.id(p),
                "name", p.getFileName().toString(), "path_lower", s.path(p).toLowerCase(), "path_display", s.path(p));
        if (!Files.isDirectory(p)) {
            m.put("server_modified", date(p));
            m.put("client_modified", date(p));
            m.put("size", size(p));
        }
        return m;
    }

    /** A Dropbox path, or "id:N", to an item; null when it leaves the root. */
    private static Path dropboxPath(DriveStore s, String path) {
        return path.startsWith("id:") ? s.byId(path.substring(3)) : s.byPath(path);
    }

    @SuppressWarnings("unchecked")
    private static void dropbox(LocalServer.Request r) throws IOException {
        if (!signedIn(r, DROPBOX)) {
            return;
        }
        DriveStore s = store(DROPBOX);
        String argText = r.param("arg");
        Map<String, Object> arg = argText.isEmpty() ? body(r) : (Map<String, Object>) Json.parse(argText);
        String path = arg.get("path") == null ? "" : arg.get("path").toString();
        Path p = dropboxPath(s, path);
        switch (r.path) {
            // The whole folder comes back at once with has_more false and an empty cursor, and
            // recursive is ignored; real Dropbox may page the entries, and
            // /2/files/list_folder/continue answers 404 here.
            case "/2/files/list_folder":
                if (p == null || !Files.isDirectory(p)) {
                    r.reply(409, JSON, Json.write(map("error_summary", "path/not_found/")));
                    return;
                }
                List<Object> entries = new ArrayList<>();
                for (Path c : s.list(p)) {
                    entries.add(dropboxItem(s, c));
                }
                r.json(map("entries", entries, "cursor", "", "has_more", false));
                return;
            case "/2/files/upload":
                if (p == null || path.isEmpty()) {
                    r.reply(400, JSON, Json.write(map("error_summary", "path/malformed_path/")));
                    return;
                }
                // Only mode overwrite replaces a file; update is treated like add, whereas real
                // Dropbox replaces the file when the given rev matches.
                boolean overwrite = "overwrite".equals(nested(arg, "mode", ".tag"));
                if (Files.exists(p) && !overwrite) {
                    if (!Boolean.TRUE.equals(arg.get("autorename"))) {
                        r.reply(409, JSON, Json.write(map("error_summary", "path/conflict/file/")));
                        return;
                    }
                    p = DriveStore.freeName(p.getParent(), p.getFileName().toString());
                }
                r.json(dropboxItem(s, s.write(p, content(r))));
                return;
            case "/2/files/download":
                if (p == null || !Files.isRegularFile(p)) {
                    r.reply(409, JSON, Json.write(map("error_summary", "path/not_found/")));
                    return;
                }
                // No Dropbox-API-Result header is sent, where real Dropbox puts the file's
                // metadata on a download.
                r.reply(200, "application/octet-stream", Files.readAllBytes(p));
                return;
            case "/2/files/create_folder_v2":
                if (p == null || Files.exists(p)) {
                    r.reply(409, JSON, Json.write(map("error_summary", "path/conflict/folder/")));
                    return;
                }
                r.json(map("metadata", dropboxItem(s, s.mkdir(p))));
                return;
            case "/2/files/delete_v2":
                if (p == null || !Files.exists(p) || p.equals(s.root)) {
                    r.reply(409, JSON, Json.write(map("error_summary", "path_lookup/not_found/")));
                    return;
                }
                Map<String, Object> item = dropboxItem(s, p);
                s.delete(p);
                r.json(map("metadata", item));
                return;
            case "/2/files/move_v2":
                Path from = dropboxPath(s, String.valueOf(arg.get("from_path")));
                Path to = s.byPath(String.valueOf(arg.get("to_path")));
                if (from == null || !Files.exists(from) || to == null || Files.exists(to)) {
                    // Every failure here, a taken to_path included, is reported as
                    // from_lookup/not_found; real Dropbox reports a taken destination as a
                    // to/conflict error.
                    r.reply(409, JSON, Json.write(map("error_summary", "from_lookup/not_found/")));
                    return;
                }
                r.json(map("metadata", dropboxItem(s, s.move(from, to))));
                return;
            default:
                notFound(r);
        }
    }

    /* ---------------------------------------------------------------- Google Drive and Huawei Drive Kit (ids, files API) */

    private static final class FilesDialect {
        final String name, parents, modified, folderMime, query;

        FilesDialect(String name, String parents, String modified, String folderMime, String query) {
            this.name = name;
            this.parents = parents;
            this.modified = modified;
            this.folderMime = folderMime;
            this.query = query;
        }
    }

    private static FilesDialect dialect(String drive) {
        return GOOGLE.equals(drive) ? new FilesDialect("name", "parents", "modifiedTime", "application/vnd.google-apps.folder", "q")
                : new FilesDialect("fileName", "parentFolder", "editedTime", "application/vnd.huawei-apps.folder", "queryParam");
    }

    private static Map<String, Object> filesItem(DriveStore s, FilesDialect d, Path p) throws IOException {
        String mime = Files.isDirectory(p) ? d.folderMime : "application/octet-stream";
        return map("id", s.id(p), d.name, p.getFileName().toString(), "mimeType", mime,
                d.parents, Arrays.asList(s.id(p.getParent())), d.modified, date(p), "createdTime", date(p), "size", size(p));
    }

    @SuppressWarnings("unchecked")
    private static void filesApi(LocalServer.Request r, String drive) throws IOException {
        if (!signedIn(r, drive)) {
            return;
        }
        DriveStore s = store(drive);
        FilesDialect d = dialect(drive);
        boolean upload = r.path.startsWith("/upload/");
        String rest = r.path.replaceFirst("^(/upload)?/drive/v[0-9]+/files", "");
        if (rest.equals(r.path)) {
            notFound(r);
            return;
        }
        String id = rest.replaceFirst("^/", "");
        if (id.isEmpty()) {
            if ("GET".equals(r.method)) {
                // Only the "'ID' in parents" term of the query is read, and all children come in
                // one answer with no nextPageToken; Google Drive applies the whole q and pages its
                // results.
                Matcher m = Pattern.compile("'([^']+)' in " + d.parents).matcher(r.param(d.query));
                Path dir = s.byId(m.find() ? m.group(1) : s.rootId);
                if (dir == null || !Files.isDirectory(dir)) {
                    notFound(r);
                    return;
                }
                List<Object> files = new ArrayList<>();
                for (Path c : s.list(dir)) {
                    files.add(filesItem(s, d, c));
                }
                r.json(map("files", files));
                return;
            }
            // POST: a new file (upload) or a new folder (metadata only)
            Map<String, Object> meta = metadata(r);
            Object parents = meta.get(d.parents);
            String parentId = parents instanceof List && !((List<Object>) parents).isEmpty() ? String.valueOf(((List<Object>) parents).get(0)) : s.rootId;
            Path dir = s.byId(parentId);
            String name = String.valueOf(meta.get(d.name));
            if (dir == null || meta.get(d.name) == null || name.contains("/")) {
                r.reply(400, JSON, Json.write(map("error", "bad_request")));
                return;
            }
            // The name goes through DriveStore.freeName, while Google Drive lets two files in one
            // folder share a name.
            Path target = DriveStore.freeName(dir, name);
            r.json(filesItem(s, d, upload ? s.write(target, content(r)) : s.mkdir(target)));
            return;
        }
        Path p = s.byId(id);
        if (p == null) {
            notFound(r);
            return;
        }
        switch (r.method) {
            case "GET":
                // Google Drive answers a files.get without alt=media with the file's metadata;
                // here that request gets 404.
                if ("media".equals(r.param("alt")) || "content".equals(r.param("form"))) {
                    r.reply(200, "application/octet-stream", Files.readAllBytes(p));
                } else {
                    notFound(r);
                }
                return;
            case "DELETE":
                s.delete(p);
                r.reply(204, JSON, new byte[0]);
                return;
            case "PATCH":
                String add = GOOGLE.equals(drive) ? r.param("addParents") : r.param("addParentFolder");
                Map<String, Object> meta = metadata(r);
                String name = meta.get(d.name) == null ? p.getFileName().toString() : String.valueOf(meta.get(d.name));
                Path dir = add.isEmpty() ? p.getParent() : s.byId(add);
                if (dir == null || name.contains("/")) {
                    notFound(r);
                    return;
                }
                Path target = dir.resolve(name);
                if (!target.equals(p)) {
                    // Google Drive allows a name that is already taken; here it gets 409, and
                    // removeParents is never read.
                    if (Files.exists(target)) {
                        conflict(r, name);
                        return;
                    }
                    p = s.move(p, target);
                }
                if (upload) {
                    s.write(p, content(r));
                }
                r.json(filesItem(s, d, p));
                return;
            default:
                notFound(r);
        }
    }

    /* ---------------------------------------------------------------- Box */

    private static Map<String, Object> boxItem(DriveStore s, Path p) throws IOException {
        Map<String, Object> m = map("type", Files.isDirectory(p) ? "folder" : "file", "id", s.id(p),
                "name", p.equals(s.root) ? "All Files" : p.getFileName().toString(), "size", size(p), "modified_at", date(p));
        if (!p.equals(s.root)) {
            m.put("parent", map("type", "folder", "id", s.id(p.getParent()),
                    "name", p.getParent().equals(s.root) ? "All Files" : p.getParent().getFileName().toString()));
        }
        return m;
    }

    private static void box(LocalServer.Request r) throws IOException {
        if (!signedIn(r, BOX)) {
            return;
        }
        DriveStore s = store(BOX);
        String path = r.path.replaceFirst("^/api", "");
        Matcher m = Pattern.compile("^/2\\.0/(files|folders)(?:/([^/]+))?(/items|/content)?$").matcher(path);
        if (!m.matches()) {
            notFound(r);
            return;
        }
        String kind = m.group(1), id = m.group(2), sub = m.group(3);
        Map<String, Object> meta = metadata(r);
        if (id == null || (kind.equals("files") && "content".equals(id))) {
            // POST /folders: new folder; POST /files/content: upload
            Path dir = s.byId(nested(meta, "parent", "id"));
            String name = String.valueOf(meta.get("name"));
            if (dir == null || !Files.isDirectory(dir) || meta.get("name") == null || name.contains("/")) {
                r.reply(400, JSON, Json.write(map("type", "error", "code", "bad_request")));
                return;
            }
            if (Files.exists(dir.resolve(name))) {
                conflict(r, name);
                return;
            }
            if (kind.equals("folders")) {
                r.reply(201, JSON, Json.write(boxItem(s, s.mkdir(dir.resolve(name)))));
            } else {
                r.reply(201, JSON, Json.write(map("total_count", 1, "entries", Arrays.asList(boxItem(s, s.write(dir.resolve(name), content(r)))))));
            }
            return;
        }
        Path p = s.byId(id);
        if (p == null || Files.isDirectory(p) != kind.equals("folders")) {
            notFound(r);
            return;
        }
        if ("/items".equals(sub)) {
            List<Object> entries = new ArrayList<>();
            for (Path c : s.list(p)) {
                entries.add(boxItem(s, c));
            }
            // Every child is listed, and offset and limit are fixed whatever the request asks;
            // real Box pages with a default limit of 100.
            r.json(map("total_count", entries.size(), "entries", entries, "offset", 0, "limit", 1000));
        } else if ("/content".equals(sub) && "GET".equals(r.method)) {
            r.reply(200, "application/octet-stream", Files.readAllBytes(p));
        } else if ("/content".equals(sub)) {
            r.json(map("total_count", 1, "entries", Arrays.asList(boxItem(s, s.write(p, content(r))))));
        } else if ("DELETE".equals(r.method)) {
            s.delete(p);
            r.reply(204, JSON, new byte[0]);
        } else if ("PUT".equals(r.method)) {
            Path dir = meta.get("parent") == null ? p.getParent() : s.byId(nested(meta, "parent", "id"));
            String name = meta.get("name") == null ? p.getFileName().toString() : String.valueOf(meta.get("name"));
            if (dir == null || name.contains("/")) {
                notFound(r);
                return;
            }
            Path target = dir.resolve(name);
            if (!target.equals(p) && Files.exists(target)) {
                conflict(r, name);
                return;
            }
            r.json(boxItem(s, target.equals(p) ? p : s.move(p, target)));
        } else {
            notFound(r);
        }
    }

    /* ---------------------------------------------------------------- OneDrive and OneDrive for Business (Graph-style items) */

    private static Map<String, Object> graphItem(DriveStore s, Path p) throws IOException {
        Map<String, Object> m = map("id", s.id(p), "name", p.equals(s.root) ? "root" : p.getFileName().toString(),
                "size", size(p), "lastModifiedDateTime", date(p));
        if (!p.equals(s.root)) {
            m.put("parentReference", map("id", s.id(p.getParent()), "path", "/drive/root:" + s.path(p.getParent())));
        }
        if (Files.isDirectory(p)) {
            m.put("folder", map("childCount", s.list(p).size()));
        } else {
            m.put("file", map("mimeType", "application/octet-stream"));
        }
        return m;
    }

    private static void graph(LocalServer.Request r, String drive) throws IOException {
        if (!signedIn(r, drive)) {
            return;
        }
        DriveStore s = store(drive);
        String rest = r.path.replaceFirst("^/v1\\.0(/me)?/drive/", "");
        // root/children, items/ID/children, root:/NAME:/content, items/ID:/NAME:/content, items/ID/content, items/ID
        Matcher m = Pattern.compile("^(?:root|items/([^/:]+))(?::/(.+):)?(/children|/content)?$").matcher(rest);
        if (!m.matches()) {
            notFound(r);
            return;
        }
        Path p = s.byId(m.group(1) == null ? s.rootId : m.group(1));
        String name = m.group(2) == null ? null : decode(m.group(2));
        String sub = m.group(3);
        if (p == null || (name != null && name.contains("/"))) {
            notFound(r);
            return;
        }
        if (name != null && "/content".equals(sub)) {
            // PUT .../PARENT:/NAME:/content writes the file, replacing one of that name
            r.reply(201, JSON, Json.write(graphItem(s, s.write(p.resolve(name), content(r)))));
        } else if ("/children".equals(sub) && "GET".equals(r.method)) {
            // All children come in one answer without @odata.nextLink, while real Graph pages long
            // listings.
            List<Object> value = new ArrayList<>();
            for (Path c : s.list(p)) {
                value.add(graphItem(s, c));
            }
            r.json(map("value", value));
        } else if ("/children".equals(sub)) {
            Map<String, Object> meta = body(r);
            String folder = String.valueOf(meta.get("name"));
            if (meta.get("name") == null || folder.contains("/")) {
                r.reply(400, JSON, Json.write(map("error", map("code", "invalidRequest"))));
                return;
            }
            // the app asks for conflictBehavior rename: a taken name gets a free one
            r.reply(201, JSON, Json.write(graphItem(s, s.mkdir(DriveStore.freeName(p, folder)))));
        } else if ("/content".equals(sub)) {
            // Real Graph answers a content GET with a 302 redirect to a download URL; here the
            // bytes come back directly with 200.
            r.reply(200, "application/octet-stream", Files.readAllBytes(p));
        } else if ("DELETE".equals(r.method)) {
            s.delete(p);
            r.reply(204, JSON, new byte[0]);
        } else if ("PATCH".equals(r.method)) {
            Map<String, Object> meta = body(r);
            String parentId = nested(meta, "parentReference", "id");
            Path dir = parentId == null ? p.getParent() : s.byId(parentId);
            String newName = meta.get("name") == null ? p.getFileName().toString() : String.valueOf(meta.get("name"));
            if (dir == null || newName.contains("/")) {
                notFound(r);
                return;
            }
            Path target = dir.resolve(newName);
            if (!target.equals(p) && Files.exists(target)) {
                conflict(r, newName);
                return;
            }
            r.json(graphItem(s, target.equals(p) ? p : s.move(p, target)));
        } else {
            notFound(r);
        }
    }
}
