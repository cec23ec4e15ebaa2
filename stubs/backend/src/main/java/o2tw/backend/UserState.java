// Stand-in for the app's backend (README in stubs/): what the server keeps in memory while it runs
// (tokens, PINs, devices, recordings, channel groups, watch positions, visited history, purchases).
// Callers lock the instance around each request.
package o2tw.backend;

import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static o2tw.backend.Http.map;

final class UserState {
    static final String CHANNEL_PREF = "nangu.channelListUserChannelNumbers";

    static final class Device {
        final String deviceId;
        String deviceName;
        final String lastLoginIpAddress;
        final long lastLoginTimestamp;

        Device(String deviceId, String deviceName, String ip, long ts) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.lastLoginIpAddress = ip;
            this.lastLoginTimestamp = ts;
        }
    }

    static final class Recording {
        final int id;
        final Catalog.Prog prog;
        final long expirationTime;

        Recording(int id, Catalog.Prog prog, long expirationTime) {
            this.id = id;
            this.prog = prog;
            this.expirationTime = expirationTime;
        }
    }

    static final class Visit {
        final int id;
        final String type;
        final long contentId;
        double watchPosition;
        long timestamp;

        Visit(int id, String type, long contentId, double watchPosition, long timestamp) {
            this.id = id;
            this.type = type;
            this.contentId = contentId;
            this.watchPosition = watchPosition;
            this.timestamp = timestamp;
        }
    }

    static final class Purchase {
        final int entityId;
        final long purchaseTime;
        final long expirationTime;

        Purchase(int entityId, long purchaseTime, long expirationTime) {
            this.entityId = entityId;
            this.purchaseTime = purchaseTime;
            this.expirationTime = expirationTime;
        }
    }

    final Catalog cat;
    final Set<String> accessTokens = new HashSet<>();
    final Set<String> refreshTokens = new HashSet<>();
    /** Remote access tokens the mediator login handed out, to the account they belong to. */
    final Map<String, Seed.Account> remoteTokens = new HashMap<>();
    String parentalPin;
    String purchasePin;
    String listingAudience;
    String playbackAudience;
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<Integer, Recording> recordings = new LinkedHashMap<>();
    int nextRecordingId = 5001;
    final Map<String, JsonElement> prefs = new HashMap<>();
    final Map<String, Visit> visits = new LinkedHashMap<>();
    int nextVisitId = 1;
    final Map<Integer, Purchase> purchases = new LinkedHashMap<>();
    int nextTransactionId = 90001;

    UserState(Catalog cat) {
        this.cat = cat;
        Seed s = cat.seed;
        long now = System.currentTimeMillis();
        parentalPin = s.subscription.parentalPin;
        purchasePin = s.subscription.purchasePin;
        listingAudience = s.subscription.parentalListingAudience;
        playbackAudience = s.subscription.parentalPlaybackAudience;
        for (Seed.Device d : s.subscription.pairedDevices) {
            devices.put(d.deviceId, new Device(d.deviceId, d.deviceName, d.lastLoginIpAddress, now - d.lastLoginHoursAgo * Catalog.HOUR));
        }
        for (Seed.RecordingSeed r : s.recordings) {
            Catalog.Prog p = cat.find(r.template, r.channelKey, r.dayOffset, r.slot);
            if (p != null) {
                long exp = r.expiresInHours != null ? now + r.expiresInHours * Catalog.HOUR : p.start + 30 * Catalog.DAY;
                recordings.put(nextRecordingId, new Recording(nextRecordingId, p, exp));
                nextRecordingId++;
            }
        }
        for (Seed.PurchaseSeed p : s.purchased) {
            long t = now - p.purchasedHoursAgo * Catalog.HOUR;
            purchases.put(p.entityId, new Purchase(p.entityId, t, t + p.validHours * Catalog.HOUR));
        }
        for (Seed.VisitSeed v : s.visited) {
            long id;
            if ("EPG".equals(v.contentDataType)) {
                Catalog.Prog p = cat.find(v.template, v.channelKey, v.dayOffset, v.slot);
                if (p == null) {
                    continue;
                }
                id = p.epgId;
            } else {
                id = v.contentId;
            }
            visit(v.contentDataType, id, v.watchPosition, now - v.hoursAgo * Catalog.HOUR);
        }
        Map<String, Object> groups = map("listUserChannelNumbers", s.channelGroups);
        prefs.put(CHANNEL_PREF, Http.GSON.toJsonTree(groups));
    }

    // ---- tokens ----

    Map<String, Object> issueTokens() {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.add(access);
        refreshTokens.add(refresh);
        return map("access_token", access, "refresh_token", refresh, "expires_in", 3600L);
    }

    Seed.Account account(String username, String password) {
        for (Seed.Account a : Arrays.asList(cat.seed.account, cat.seed.serviceAccount)) {
            if (a != null && a.username.equals(username) && a.password.equals(password)) {
                return a;
            }
        }
        return null;
    }

    String issueRemoteToken(Seed.Account a) {
        String t = "rat-" + UUID.randomUUID();
        remoteTokens.put(t, a);
        return t;
    }

    // ---- visited history ----

    void visit(String type, long contentId, Double position, long timestamp) {
        String key = type + ":" + contentId;
        Visit v = visits.remove(key);
        if (v == null) {
            v = new Visit(nextVisitId++, type, contentId, 0, timestamp);
        }
        if (position != null) {
            v.watchPosition = position;
        }
        v.timestamp = timestamp;
        visits.put(key, v);
    }

    Double watchPosition(String type, long contentId) {
        Visit v = visits.get(type + ":" + contentId);
        return v == null ? null : v.watchPosition;
    }

    /** Visits newest first, optionally narrowed by type and content id. */
    List<Visit> visits(String type, String contentId) {
        List<Visit> out = new ArrayList<>();
        for (Visit v : visits.values()) {
            if ((type == null || type.isEmpty() || type.equalsIgnoreCase(v.type))
                    && (contentId == null || contentId.isEmpty() || contentId.equals(String.valueOf(v.contentId)))) {
                out.add(v);
            }
        }
        out.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        return out;
    }

    // ---- recordings ----

    int recordingTimeUsed() {
        int used = 0;
        for (Recording r : recordings.values()) {
            used += (int) ((r.prog.end - r.prog.start) / 1000);
        }
        return used;
    }

    int recordingTimeRemaining() {
        return Math.max(0, cat.seed.subscription.recordingQuotaSeconds - recordingTimeUsed());
    }

    Recording recordingOf(long epgId) {
        for (Recording r : recordings.values()) {
            if (r.prog.epgId == epgId) {
                return r;
            }
        }
        return null;
    }

    // ---- JSON shapes (nangu images are absolute URLs) ----

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String image(String base, String relative) {
        return base + "images" + relative;
    }

    Map<String, Object> recordingJson(Recording r, String base) {
        Catalog.Prog p = r.prog;
        long now = System.currentTimeMillis();
        String state = p.end <= now ? "RECORDED" : p.start > now ? "PLANNED" : "RECORDING";
        Visit v = visits.get("NPVR:" + r.id);
        List<String> genres = p.t.genres == null ? new ArrayList<String>() : p.t.genres;
        int seconds = (int) ((p.end - p.start) / 1000);
        return map("pvrProgramId", r.id, "title", p.t.name,
                "coverImage", image(base, Catalog.programImage(p, "cover")),
                "coverImageDetail", image(base, Catalog.programImage(p, "land")),
                "landscape", image(base, Catalog.programImage(p, "land")),
                "playTime", seconds, "realPlayTime", (double) seconds, "startOverlap", 0, "endOverlap", 0,
                "lastWatchedTimestamp", v == null ? null : v.timestamp, "watchPosition", v == null ? null : v.watchPosition,
                "epgId", p.epgId, "channelKey", p.channel().channelKey, "channelName", p.channel().name,
                "recordingState", state, "parentalControl", false, "remainingRecordingTime", recordingTimeRemaining(),
                "tags", new ArrayList<>(), "shortDescription", p.t.shortDescription,
                "longDescription", p.t.longDescription == null ? p.t.shortDescription : p.t.longDescription,
                "expirationTime", r.expirationTime, "startTime", p.start, "contentChunkSpanId", 0, "contentChunkSpanSize", 0.0,
                "pvrPatterns", new ArrayList<>(), "playable", p.start < now,
                "supportedDeviceTypes", Arrays.asList("MOBILE", "TABLET", "STB"), "interval", false,
                "rating", p.t.rating / 10.0, "genres", genres);
    }

    Map<String, Object> historyJson(Visit v, String base) {
        Map<String, Object> m = map("contentHistoryId", v.id, "contentId", v.contentId, "contentDataType", v.type,
                "timestamp", v.timestamp, "watchPosition", v.watchPosition, "selectedAudio", "ces", "selectedSubtitles", "");
        if ("EPG".equals(v.type)) {
            Catalog.Prog p = cat.program(v.contentId);
            if (p != null) {
                m.putAll(map("fullName", p.t.name + (p.isSerial() ? " - " + p.episodeName() : ""), "name", p.t.name,
                        "description", p.t.shortDescription, "episodeName", p.episodeName(),
                        "originalSerialName", p.isSerial() ? p.t.name : "",
                        "season", p.isSerial() ? String.valueOf(p.season) : "", "episodeNumber", p.isSerial() ? String.valueOf(p.episode) : "",
                        "totalEpisodeNumber", p.isSerial() ? String.valueOf(p.t.episodesInSeason) : "",
                        "picture", image(base, Catalog.programImage(p, "land")), "genres", p.t.genres, "year", p.t.year,
                        "playTime", (double) ((p.end - p.start) / 1000), "realPlayTime", (int) ((p.end - p.start) / 1000),
                        "startTimestamp", p.start, "endTimestamp", p.end, "channelKey", p.channel().channelKey));
            }
        } else if ("VOD".equals(v.type)) {
            Seed.Movie mv = cat.movies.get((int) v.contentId);
            if (mv != null) {
                Purchase pu = purchases.get(mv.entityId);
                m.putAll(map("fullName", mv.title, "name", mv.title, "description", mv.description,
                        "picture", image(base, Catalog.movieImage(mv.entityId)), "year", mv.year,
                        "playTime", (double) mv.playTime, "realPlayTime", mv.playTime, "purchased", pu != null,
                        "purchaseExpirationTimestamp", pu == null ? 0L : pu.expirationTime));
            }
        } else if ("NPVR".equals(v.type)) {
            Recording r = recordings.get((int) v.contentId);
            if (r != null) {
                Catalog.Prog p = r.prog;
                m.putAll(map("fullName", p.t.name, "name", p.t.name, "description", p.t.shortDescription,
                        "picture", image(base, Catalog.programImage(p, "land")), "playTime", (double) ((p.end - p.start) / 1000),
                        "recordingState", "RECORDED", "startTimestamp", p.start, "endTimestamp", p.end,
                        "channelKey", p.channel().channelKey));
            }
        }
        return m;
    }

    Map<String, Object> movieEntityJson(Purchase pu, String base) {
        Seed.Movie mv = cat.movies.get(pu.entityId);
        Double pos = watchPosition("VOD", pu.entityId);
        return map("entityId", mv.entityId, "title", mv.title, "coverImage", image(base, Catalog.movieImage(mv.entityId)),
                "year", mv.year, "rating", (float) mv.rating, "originalTitle", mv.origTitle == null ? mv.title : mv.origTitle,
                "audience", mv.audience, "purchaseTime", pu.purchaseTime, "audioLanguages", mv.audio,
                "expirationTime", pu.expirationTime, "watchPosition", pos == null ? 0f : pos.floatValue(), "playTime", (float) mv.playTime);
    }

    List<Map<String, Object>> pairedDevicesJson() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Device d : devices.values()) {
            out.add(map("lastLoginTimestamp", d.lastLoginTimestamp, "lastLoginIpAddress", d.lastLoginIpAddress,
                    "deviceId", d.deviceId, "deviceName", d.deviceName));
        }
        return out;
    }

    Map<String, Object> subscriptionJson(Http.Request r) {
        Seed.Subscription s = cat.seed.subscription;
        Seed.Account a = cat.seed.account;
        String deviceId = r.header("X-NanguTv-Device-Id");
        String deviceName = r.header("X-NanguTv-Device-Name");
        Map<String, Object> stb = map("subscriptionCode", s.code, "code", s.stbAccount, "messagingId", "msg-" + s.stbAccount,
                "stbAssigned", true, "deviceName", "Set-top box", "remoteControlAvailable", false);
        Map<String, Object> channels = new LinkedHashMap<>();
        int number = 1;
        for (Seed.Channel c : cat.seed.channels) {
            channels.put(c.channelKey, map("dvb", false, "channelKey", c.channelKey, "channelNumber", number++,
                    "parentalControl", false, "iptv", true, "iptvPreferred", true, "channelType", "TV"));
        }
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("firstName", a.firstName);
        address.put("lastName", a.lastName);
        if (s.address != null) {
            address.putAll(s.address);
        }
        String ip = r.exchange.getRemoteAddress() == null ? "" : r.exchange.getRemoteAddress().getAddress().getHostAddress();
        return map("country", s.country, "messagingId", "msg-" + s.code, "isp", s.isp,
                "subscriptionCreateTimestamp", cat.builtAt - 400 * Catalog.DAY, "subscription", s.code,
                "deviceName", deviceName == null ? "" : deviceName, "deviceId", deviceId == null ? "" : deviceId,
                "purchasePinLength", purchasePin == null ? 0 : purchasePin.length(),
                "parentalPinHash", parentalPin == null ? "" : md5(parentalPin),
                "identities", Collections.singletonList(map("subscriptionStbAccounts", Collections.singletonList(stb),
                        "identityId", 1, "name", a.firstName + " " + a.lastName, "username", a.username, "master", true)),
                "subscriptionStbAccountId", 1, "isPurchasePinSet", purchasePin != null,
                "allPreferredSubtitleLanguages", Arrays.asList("ces", "eng"), "email", s.email,
                "parentalPinLength", parentalPin == null ? 0 : parentalPin.length(),
                "billingParams", map("offers", s.offers, "tvodOrdered", true, "currency", s.currency, "tariff", s.tariff),
                "subscriptionChannels", channels, "allPreferredAudioLanguages", Arrays.asList("ces", "eng"),
                "parentalPlaybackAudience", playbackAudience, "address", address,
                "allSubscriptionStbAccounts", Collections.singletonList(stb), "publicIpAddress", ip, "bandwidth", 20000,
                "preferredSubtitlesLanguage", "", "locality", s.locality, "pairedDevices", pairedDevicesJson(),
                "preferredGuiLanguage", "ces", "pairedDevicesLimit", s.pairedDevicesLimit, "identityId", 1,
                "preferredAudioLanguage", "ces", "parentalListingAudience", listingAudience,
                "subscriptionStbAccount", s.stbAccount, "username", a.username);
    }
}
