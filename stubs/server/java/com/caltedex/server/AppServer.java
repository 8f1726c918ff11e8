/*
 * Stands in for the app's own server (part of LocalServer): server list and server link, app
 * params, app and user function points, upgrade check, customer info, consent (userGrant),
 * feedback, messages, ad setting, and the ad host with one plain ad, its image, its landing page
 * and its show/click reports. Answers come from the request and from the data files under
 * stubs/server/data. It never grants VIP or a paid function point: every app function point goes
 * out with limitFree 0, and the user privilege list is always empty.
 */
package com.caltedex.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * register binds each path to a handler on LocalServer; the ad paths are bound only on ADS_HOST.
 * Most handlers read query parameters through Request.param, build their answer with ok or fail,
 * and send it as JSON. Handlers that need data parse their file again through data on every
 * request. The shared state is CUSTOMER_TOKENS and adImage. CUSTOMER_TOKENS keeps one random token
 * per customer name for as long as the process runs. adImage is built the first time it is needed,
 * under the class lock, and reused afterwards.
 */
final class AppServer {
    static final String ADS_HOST = "ads.example";
    private static final String JSON = "application/json;charset=utf-8";
    private static final Map<String, String> CUSTOMER_TOKENS = new ConcurrentHashMap<>();
    private static byte[] adImage;

    private AppServer() {
    }

    static void register() {
        LocalServer.route(null, "/v1/serverList", AppServer::serverList);
        LocalServer.route(null, "/v1/serverLink/", AppServer::serverLink);
        LocalServer.route(null, "/api/v2/getAppParams", r -> r.json(ok(data("params.json"))));
        LocalServer.route(null, "/api/v2/adSetting", r -> r.json(ok(data("adsetting.json"))));
        LocalServer.route(null, "/api/v2/functionSupport", AppServer::functionSupport);
        LocalServer.route(null, "/api/v2/getUserPrivilegeList", AppServer::userPrivileges);
        LocalServer.route(null, "/api/v2/appUpgradeCheck", AppServer::upgradeCheck);
        LocalServer.route(null, "/api/v2/userGrant", AppServer::userGrant);
        LocalServer.route(null, "/customer/getinfo.do", AppServer::customerInfo);
        LocalServer.route(null, "/advice/saveFeedBack", AppServer::feedback);
        LocalServer.route(null, "/SupportData.php", r -> r.reply(200, JSON, LocalServer.readData("messages.json")));
        LocalServer.route(null, "/agreement/", AppServer::page);
        LocalServer.route(ADS_HOST, "/ad/recyclable", AppServer::adList);
        LocalServer.route(ADS_HOST, "/ad/image.png", r -> r.reply(200, "image/png", adImage()));
        LocalServer.route(ADS_HOST, "/ad/landing", AppServer::page);
        LocalServer.route(ADS_HOST, "/ad/report", r -> r.reply(200, "text/plain", "ok"));
    }

    /** The servers for the request: the one named by code, else the one for the country, else the one for "all". */
    private static void serverList(LocalServer.Request r) throws IOException {
        if (r.param("authtoken").isEmpty() || r.param("clientType").isEmpty()) {
            r.json(fail("111", "illegal access"));
            return;
        }
        List<Map<String, Object>> servers = servers();
        Map<String, Object> chosen = null;
        for (Map<String, Object> s : servers) {
            if (!r.param("code").isEmpty() && r.param("code").equalsIgnoreCase((String) s.get("code"))) {
                chosen = s;
            }
        }
        for (String country : new String[] {r.param("country"), "all"}) {
            for (Map<String, Object> s : servers) {
                if (chosen == null && containsIgnoreCase((List<?>) s.get("countries"), country)) {
                    chosen = s;
                }
            }
        }
        for (Map<String, Object> s : servers) {
            s.remove("countries");
            s.put("serverDefault", s == chosen);
        }
        r.json(ok(servers));
    }

    /** GET of a server's cloudSever address: /v1/serverLink/CODE answers that server's links. */
    private static void serverLink(LocalServer.Request r) throws IOException {
        String code = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (Map<String, Object> s : servers()) {
            if (code.equalsIgnoreCase((String) s.get("code"))) {
                r.json(ok(s.get("serverLink")));
                return;
            }
        }
        r.json(fail("404", "no server " + code));
    }

    private static void functionSupport(LocalServer.Request r) throws IOException {
        if (r.param("code").isEmpty()) {
            r.json(fail("1", "code is missing"));
            return;
        }
        List<Object> points = new ArrayList<>();
        for (Object o : (List<?>) data("functionpoints.json")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> point = (Map<String, Object>) o;
            point.put("limitFree", 0L);
            points.add(point);
        }
        r.json(ok(points));
    }

    /** A logged-in user owns nothing here; without a token the app is asked to log in again. */
    private static void userPrivileges(LocalServer.Request r) throws IOException {
        if (r.param("utoken").isEmpty()) {
            r.json(fail("104", "token is empty"));
            return;
        }
        r.json(ok(new ArrayList<>()));
    }

    /** The upgrade entries when the client's version_code is older than the data's, else none. */
    @SuppressWarnings("unchecked")
    private static void upgradeCheck(LocalServer.Request r) throws IOException {
        Map<String, Object> upgrade = (Map<String, Object>) data("upgrade.json");
        long latest = ((Number) upgrade.get("version_code")).longValue();
        long client;
        try {
            client = Long.parseLong(r.param("version_code"));
        } catch (NumberFormatException e) {
            r.json(fail("1", "version_code is missing"));
            return;
        }
        r.json(ok(client < latest ? upgrade.get("entries") : new ArrayList<>()));
    }

    private static void userGrant(LocalServer.Request r) throws IOException {
        try {
            Map<String, Object> grant = new LinkedHashMap<>();
            grant.put("agreementVersion", Double.parseDouble(r.param("agreementVersion")));
            grant.put("requestDate", Long.parseLong(r.param("requestDate")));
            grant.put("deviceId", r.param("deviceId"));
            r.json(ok(grant));
        } catch (NumberFormatException e) {
            r.json(fail("1", "agreementVersion and requestDate are required"));
        }
    }

    private static void customerInfo(LocalServer.Request r) throws IOException {
        String name = r.param("name");
        if (name.isEmpty()) {
            r.json(fail("1", "name is missing"));
            return;
        }
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("id", Integer.toHexString(name.hashCode()));
        customer.put("name", name);
        customer.put("token", CUSTOMER_TOKENS.computeIfAbsent(name, n -> UUID.randomUUID().toString()));
        r.json(ok(customer));
    }

    private static void feedback(LocalServer.Request r) throws IOException {
        int score;
        try {
            score = Integer.parseInt(r.param("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (r.param("favId").isEmpty() || score < 1 || score > 5) {
            r.json(fail("1", "favId and a score of 1 to 5 are required"));
            return;
        }
        r.json(ok(null));
    }

    /** One plain ad for the requested position, or no fill (res 0) when position or ad_size is missing. */
    private static void adList(LocalServer.Request r) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        String position = r.param("position");
        int size;
        try {
            size = Integer.parseInt(r.param("ad_size"));
        } catch (NumberFormatException e) {
            size = 0;
        }
        if (position.isEmpty() || size < 1) {
            answer.put("res", 0L);
        } else {
            List<Object> ads = new ArrayList<>();
            ads.add(Json.parse(LocalServer.readData("ad.json").replace("{POSITION}", position.replaceAll("[^0-9A-Za-z_-]", ""))));
            answer.put("res", 1L);
            answer.put("expiry", false);
            answer.put("ad", ads);
        }
        r.json(answer);
    }

    private static void page(LocalServer.Request r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("[^0-9A-Za-z_-]", " ");
        r.reply(200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>Served by the local server.</p></body></html>");
    }

    /** A 640x320 PNG of one solid colour, made once. */
    private static synchronized byte[] adImage() throws IOException {
        if (adImage == null) {
            int w = 640, h = 320;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) 0x2E;
                    row[2 + x * 3] = (byte) 0x7D;
                    row[3 + x * 3] = (byte) 0xC9;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[] {8, 2, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            adImage = png.toByteArray();
        }
        return adImage;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> servers() throws IOException {
        return (List<Map<String, Object>>) data("servers.json");
    }

    private static Object data(String name) throws IOException {
        return Json.parse(LocalServer.readData(name));
    }

    private static boolean containsIgnoreCase(List<?> list, String value) {
        if (list != null) {
            for (Object o : list) {
                if (String.valueOf(o).equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The PublicResponse shape the app parses: code "0" on success, the payload under rs. */
    private static Map<String, Object> ok(Object rs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("msg", "success");
        m.put("rs", rs);
        return m;
    }

    private static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }
}
