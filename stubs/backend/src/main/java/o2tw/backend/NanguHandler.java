// Stand-in for the app's backend (README in stubs/): the nangu "sws" service (subscription settings,
// PINs, paired devices, user prefs, recordings, purchased movies, visited history, stream URIs).
// Every call needs an access token from oauth in X-NanguTv-Access-Token.
package o2tw.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static o2tw.backend.Http.error;
import static o2tw.backend.Http.json;
import static o2tw.backend.Http.map;
import static o2tw.backend.Http.notFound;
import static o2tw.backend.Http.ok;

final class NanguHandler {
    private final Catalog cat;
    private final UserState st;

    NanguHandler(BackendServer server) {
        this.cat = server.catalog;
        this.st = server.state;
    }

    /** rest is e.g. "sws/subscription/vod/pvr-programs.json". Null when no route matches. */
    Http.Response handle(Http.Request r, String rest) {
        if (!rest.startsWith("sws/")) {
            return null;
        }
        String route = rest.substring("sws/".length());
        boolean post = "POST".equals(r.method);
        if (!post && !"GET".equals(r.method) && !"HEAD".equals(r.method)) {
            return null;
        }
        if (post != "subscription/settings/set-user-pref.json".equals(route)) {
            return null;
        }
        String token = r.header("X-NanguTv-Access-Token");
        synchronized (st) {
            if (!known(route)) {
                return null;
            }
            if (token == null || !st.accessTokens.contains(token)) {
                return Http.unauthorized("unauthorized", "auth-token.invalid", "Missing or invalid access token");
            }
            return route(r, route);
        }
    }

    private static final List<String> ROUTES = Arrays.asList(
            "subscription/settings/subscription-configuration.json", "subscription/settings/paired-devices.json",
            "subscription/settings/remove-device.json", "subscription/settings/set-device-name.json",
            "subscription/settings/parental-pin-hash.json", "subscription/settings/verify-purchase-pin.json",
            "subscription/settings/parental-pin-change.json", "subscription/settings/purchase-pin-change.json",
            "subscription/settings/set-parental-pin-control.json", "subscription/settings/get-user-pref.json",
            "subscription/settings/set-user-pref.json", "subscription/vod/pvr-programs.json",
            "subscription/vod/pvr-add-program.json", "subscription/vod/pvr-remove-program.json",
            "subscription/vod/pvr-program-detail.json", "subscription/vod/purchased-entities.json",
            "subscription/content/get-visited.json", "subscription/content/add-visited.json",
            "server/streaming/uris.json");

    private static boolean known(String route) {
        return ROUTES.contains(route);
    }

    // Digits only, at least 4: the seed PINs have 4, the app asks for 5 or more when changing one.
    private static boolean validPin(String pin) {
        return pin != null && pin.matches("\\d{4,}");
    }

    private Http.Response route(Http.Request r, String route) {
        switch (route.substring(route.lastIndexOf('/') + 1)) {
            case "subscription-configuration.json":
                return json(st.subscriptionJson(r));
            case "paired-devices.json":
                return json(st.pairedDevicesJson());
            case "remove-device.json": {
                UserState.Device d = st.devices.remove(r.q("deviceId") == null ? "" : r.q("deviceId"));
                return d == null ? notFound("Device") : ok();
            }
            case "set-device-name.json": {
                UserState.Device d = st.devices.get(r.q("deviceId") == null ? "" : r.q("deviceId"));
                if (d == null) {
                    return notFound("Device");
                }
                String name = r.q("deviceName");
                if (name == null || name.trim().isEmpty()) {
                    return error(400, "device-name.invalid", "Device name must not be empty");
                }
                d.deviceName = name;
                return ok();
            }
            case "parental-pin-hash.json":
                return json(map("parentalPinHash", st.parentalPin == null ? "" : UserState.md5(st.parentalPin)));
            case "verify-purchase-pin.json":
                return st.purchasePin != null && st.purchasePin.equals(r.q("pin")) ? ok()
                        : error(474, "purchase-pin.invalid", "Wrong purchase PIN");
            case "parental-pin-change.json":
                if (st.parentalPin != null && !st.parentalPin.equals(r.q("oldPin"))) {
                    return error(400, "parental-pin.invalid", "Wrong parental PIN");
                }
                if (!validPin(r.q("pin"))) {
                    return error(400, "pin.format-invalid", "PIN must be at least 4 digits");
                }
                st.parentalPin = r.q("pin");
                return ok();
            case "purchase-pin-change.json":
                if (st.purchasePin != null && !st.purchasePin.equals(r.q("oldPin"))) {
                    return error(474, "purchase-pin.invalid", "Wrong purchase PIN");
                }
                if (!validPin(r.q("pin"))) {
                    return error(400, "pin.format-invalid", "PIN must be at least 4 digits");
                }
                st.purchasePin = r.q("pin");
                return ok();
            case "set-parental-pin-control.json":
                if (r.q("parentalListingAudience") != null) {
                    st.listingAudience = r.q("parentalListingAudience").toUpperCase();
                }
                if (r.q("parentalPlaybackAudience") != null) {
                    st.playbackAudience = r.q("parentalPlaybackAudience").toUpperCase();
                }
                return ok();
            case "get-user-pref.json": {
                String name = r.q("name") == null ? UserState.CHANNEL_PREF : r.q("name");
                JsonElement v = st.prefs.get(name);
                return v == null ? notFound("Preference " + name) : json(v);
            }
            case "set-user-pref.json":
                return setUserPref(r);
            case "pvr-programs.json":
                return recordings(r);
            case "pvr-add-program.json":
                return addRecording(r);
            case "pvr-remove-program.json": {
                UserState.Recording rec = st.recordings.remove((int) UnityHandler.parseLong(r.q("pvrProgramId")));
                return rec == null ? notFound("Recording") : ok();
            }
            case "pvr-program-detail.json": {
                UserState.Recording rec = st.recordings.get((int) UnityHandler.parseLong(r.q("pvrProgramId")));
                return rec == null ? notFound("Recording") : json(st.recordingJson(rec, r.base));
            }
            case "purchased-entities.json": {
                long now = System.currentTimeMillis();
                List<Object> all = new ArrayList<>();
                for (UserState.Purchase p : st.purchases.values()) {
                    if (p.expirationTime > now && cat.movies.containsKey(p.entityId)) {
                        all.add(st.movieEntityJson(p, r.base));
                    }
                }
                int offset = r.qi("firstEntityOffset", 0);
                return json(map("totalCount", all.size(), "offset", offset,
                        "entities", Http.page(all, offset, r.qi("entityCount", 0))));
            }
            case "get-visited.json": {
                List<Object> all = new ArrayList<>();
                for (UserState.Visit v : st.visits(r.q("contentDataType"), r.q("contentId"))) {
                    all.add(st.historyJson(v, r.base));
                }
                int offset = r.qi("firstEntityOffset", 0);
                return json(map("totalCount", all.size(), "offset", offset,
                        "contentHistories", Http.page(all, offset, r.qi("entityCount", 0))));
            }
            case "add-visited.json":
                return addVisited(r);
            case "uris.json":
                return streamUris(r);
            default:
                return null;
        }
    }

    /** Body is form-encoded "value=<JSON>"; the JSON is stored as the preference named in the query. */
    private Http.Response setUserPref(Http.Request r) {
        String name = r.q("name");
        String value = r.f("value");
        if (name == null || value == null) {
            return error(400, "parameter.missing", "name and value are required");
        }
        try {
            st.prefs.put(name, new JsonParser().parse(value));
        } catch (JsonSyntaxException e) {
            return error(400, "value.invalid", "value is not JSON");
        }
        return ok();
    }

    private Http.Response recordings(Http.Request r) {
        List<Object> all = new ArrayList<>();
        List<UserState.Recording> recs = new ArrayList<>(st.recordings.values());
        recs.sort((a, b) -> Long.compare(b.prog.start, a.prog.start));
        for (UserState.Recording rec : recs) {
            all.add(st.recordingJson(rec, r.base));
        }
        int offset = r.qi("firstEntityOffset", 0);
        return json(map("totalCount", all.size(), "offset", offset, "recordingTimeUsed", st.recordingTimeUsed(),
                "recordingTimeRemaining", st.recordingTimeRemaining(), "permanentRecordingTimeUsed", 0,
                "entities", Http.page(all, offset, r.qi("entityCount", 0))));
    }

    private Http.Response addRecording(Http.Request r) {
        Catalog.Prog p = cat.program(UnityHandler.parseLong(r.q("epgId")));
        if (p == null) {
            return notFound("Program");
        }
        if (!p.channel().npvr) {
            return error(400, "npvr.not-allowed", "Channel cannot be recorded");
        }
        UserState.Recording existing = st.recordingOf(p.epgId);
        if (existing != null) {
            return json(map("pvrProgramId", existing.id));
        }
        if ((p.end - p.start) / 1000 > st.recordingTimeRemaining()) {
            return error(463, "pvr.duration-over-limit", "Recording space is full");
        }
        int id = st.nextRecordingId++;
        st.recordings.put(id, new UserState.Recording(id, p, p.start + 30 * Catalog.DAY));
        return json(map("pvrProgramId", id));
    }

    private Http.Response addVisited(Http.Request r) {
        String type = r.q("contentDataType") == null ? "" : r.q("contentDataType").toUpperCase();
        long id = UnityHandler.parseLong(r.q("contentId"));
        boolean exists;
        switch (type) {
            case "EPG":
                exists = cat.program(id) != null;
                break;
            case "VOD":
                exists = cat.movies.containsKey((int) id);
                break;
            case "NPVR":
                exists = st.recordings.containsKey((int) id);
                break;
            default:
                return error(400, "content-data-type.invalid", "Unknown contentDataType " + type);
        }
        if (!exists) {
            return notFound("Content");
        }
        Double position = null;
        if (r.q("watchPosition") != null) {
            try {
                position = Double.valueOf(r.q("watchPosition"));
            } catch (NumberFormatException e) {
                return error(400, "watch-position.invalid", "watchPosition is not a number");
            }
        }
        st.visit(type, id, position, System.currentTimeMillis());
        return ok();
    }

    /**
     * A stream names a channel (live, timeshift, start-over) or a content id (movie, trailer, recording:
     * told apart by serviceType). Two URIs come back, the second a fallback copy.
     */
    private Http.Response streamUris(Http.Request r) {
        String serviceType = r.q("serviceType") == null ? "" : r.q("serviceType").toUpperCase();
        String protocol = r.q("streamingProtocol") == null ? "HLS" : r.q("streamingProtocol").toUpperCase();
        String channelKey = r.q("channelKey");
        String contentId = r.q("contentId");
        String path;
        if (channelKey != null) {
            if (cat.channelIndex(channelKey) < 0) {
                return notFound("Channel");
            }
            String kind = serviceType.contains("TIMESHIFT") || r.q("toTimestamp") != null ? "timeshift"
                    : serviceType.contains("STARTOVER") || r.q("fromTimestamp") != null ? "startover" : "live";
            path = kind + "/" + channelKey;
        } else if (contentId != null) {
            long id = UnityHandler.parseLong(contentId);
            if (serviceType.contains("NPVR")) {
                if (!st.recordings.containsKey((int) id)) {
                    return notFound("Recording");
                }
                path = "npvr/" + id;
            } else {
                Seed.Movie m = cat.movies.get((int) id);
                if (m == null) {
                    return notFound("Movie");
                }
                path = (serviceType.contains("TRAILER") ? "trailer/" : "vod/") + id;
            }
        } else {
            return error(400, "parameter.missing", "channelKey or contentId is required");
        }
        String file = "DASH".equals(protocol) ? "manifest.mpd" : "MP4".equals(protocol) ? "video.mp4" : "master.m3u8";
        List<Object> uris = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String uri = r.base + "streams/" + path + "/" + file + (i == 2 ? "?cdn=2" : "");
            uris.add(map("uri", uri, "priority", i, "verimatrixEncrypted", false, "verimatrix3Encrypted", false,
                    "securemediaEncrypted", false, "irdetoEncrypted", false, "irdetoEncryptedOTT", false,
                    "externallyEncrypted", false, "widevineEncrypted", false, "streamingProtocol", protocol,
                    "encryptionType", "NONE", "videoCodec", "H264", "startOverlap", 0, "endOverlap", 0));
        }
        return json(map("uris", uris));
    }
}
