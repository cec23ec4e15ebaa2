// Stand-in for the app's backend (README in stubs/): program tips, translations, images, simple web
// pages, and the stream URLs handed out by nangu and unity (HLS master and media playlists with three
// qualities, a DASH manifest, dummy segments).
package o2tw.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static o2tw.backend.Http.json;
import static o2tw.backend.Http.map;

final class MediaHandler {
    private static final String[][] QUALITIES = {
            {"480p", "854", "480", "800000"}, {"720p", "1280", "720", "2500000"}, {"1080p", "1920", "1080", "5000000"}};
    private static final int SEGMENT_SECONDS = 6;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Catalog cat;
    private final UserState st;

    MediaHandler(BackendServer server) {
        this.cat = server.catalog;
        this.st = server.state;
    }

    /** programtips: rest is "mobile/tv/tile.json". */
    Http.Response programTips(Http.Request r, String rest) {
        if (!"mobile/tv/tile.json".equals(rest)) {
            return null;
        }
        return json(map("tile", map("today", tipsDay(0), "tomorrow", tipsDay(1))));
    }

    private Map<String, Object> tipsDay(int dayOffset) {
        List<Object> adult = new ArrayList<>();
        List<Object> child = new ArrayList<>();
        for (Seed.Channel c : cat.seed.channels) {
            List<Object> morning = new ArrayList<>();
            List<Object> afternoon = new ArrayList<>();
            List<Object> evening = new ArrayList<>();
            for (int s = 0; s < cat.slotsPerDay; s++) {
                Catalog.Prog p = cat.program(c.channelKey, dayOffset, s);
                int hour = s * cat.seed.epg.slotMinutes / 60;
                List<Object> target = hour < 6 ? null : hour < 12 ? morning : hour < 18 ? afternoon : evening;
                if (target != null) {
                    target.add(map("epgId", p.epgId, "channelKey", c.channelKey, "start", p.start, "end", p.end,
                            "npvr", c.npvr, "timeShift", c.timeShift, "name", p.t.name,
                            "shortDescription", p.t.shortDescription, "picture", Catalog.programImage(p, "picture")));
                }
            }
            Map<String, Object> list = map("channelKey", c.channelKey, "morning", morning, "afternoon", afternoon, "evening", evening);
            (c.kids ? child : adult).add(list);
        }
        return map("adult", adult, "child", child);
    }

    Http.Response translations() {
        return Http.text("application/json; charset=utf-8", cat.translations);
    }

    /**
     * Every image request gets the same fixed PNG bytes, whatever picture, id or size it names,
     * where a real image service returns the picture that was asked for.
     */
    Http.Response image() {
        return new Http.Response(200, "image/png", PNG);
    }

    Http.Response web(Http.Request r, String path) {
        String rest = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return Http.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + rest
                + "</title></head><body><h1>" + rest + "</h1><p>Stránka zástupného serveru.</p></body></html>");
    }

    /** streams/{kind}/{id}/master.m3u8 | manifest.mpd | video.mp4 | {quality}/index.m3u8 | {quality}/seg{n}.ts|.m4s */
    Http.Response stream(Http.Request r, String rest) {
        String[] p = rest.split("/");
        if (p.length < 3) {
            return null;
        }
        String kind = p[0];
        String id = p[1];
        synchronized (st) {
            if (!exists(kind, id)) {
                return Http.notFound("Stream");
            }
        }
        String streamBase = r.base + "streams/" + kind + "/" + id + "/";
        boolean live = "live".equals(kind) || "startover".equals(kind);
        if (p.length == 3) {
            switch (p[2]) {
                case "master.m3u8":
                    return Http.text("application/vnd.apple.mpegurl", master(streamBase));
                case "manifest.mpd":
                    return Http.text("application/dash+xml", mpd());
                case "video.mp4":
                    return new Http.Response(200, "video/mp4", segment());
                default:
                    return null;
            }
        }
        if (quality(p[2]) == null) {
            return null;
        }
        String file = p[3];
        if ("index.m3u8".equals(file)) {
            return Http.text("application/vnd.apple.mpegurl", media(streamBase + p[2] + "/", live));
        }
        if (file.startsWith("seg") || file.startsWith("init")) {
            return new Http.Response(200, file.endsWith(".ts") ? "video/mp2t" : "video/mp4", segment());
        }
        return null;
    }

    private boolean exists(String kind, String id) {
        switch (kind) {
            case "live":
            case "timeshift":
            case "startover":
                return cat.channelIndex(id) >= 0;
            case "vod":
            case "trailer":
                return cat.movies.containsKey((int) UnityHandler.parseLong(id));
            case "npvr":
                return st.recordings.containsKey((int) UnityHandler.parseLong(id));
            default:
                return false;
        }
    }

    private static String[] quality(String name) {
        for (String[] q : QUALITIES) {
            if (q[0].equals(name)) {
                return q;
            }
        }
        return null;
    }

    /** Master playlist: three variants with absolute URLs (the cast code loads them as given). */
    static String master(String streamBase) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        for (String[] q : QUALITIES) {
            b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(q[3]).append(",RESOLUTION=").append(q[1]).append('x').append(q[2])
                    .append(",CODECS=\"avc1.4d401f,mp4a.40.2\"\n").append(streamBase).append(q[0]).append("/index.m3u8\n");
        }
        return b.toString();
    }

    /** Media playlist: a sliding live window of three segments, or ten segments and ENDLIST. */
    static String media(String qualityBase, boolean live) {
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS : 0;
        int count = live ? 3 : 10;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
        if (!live) {
            b.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        for (long i = first; i < first + count; i++) {
            b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(qualityBase).append("seg").append(i).append(".ts\n");
        }
        if (!live) {
            b.append("#EXT-X-ENDLIST\n");
        }
        return b.toString();
    }

    static String mpd() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT60S\""
                + " minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n"
                + " <Period id=\"1\" start=\"PT0S\">\n  <AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">\n"
                + "   <SegmentTemplate timescale=\"1000\" duration=\"" + SEGMENT_SECONDS * 1000 + "\""
                + " initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/seg$Number$.m4s\" startNumber=\"1\"/>\n");
        for (String[] q : QUALITIES) {
            b.append("   <Representation id=\"").append(q[0]).append("\" bandwidth=\"").append(q[3]).append("\" width=\"")
                    .append(q[1]).append("\" height=\"").append(q[2]).append("\" codecs=\"avc1.4d401f\"/>\n");
        }
        return b.append("  </AdaptationSet>\n </Period>\n</MPD>\n").toString();
    }

    /** A few MPEG-TS null packets: a well-formed but empty segment. */
    static byte[] segment() {
        // Every segment, init file and video.mp4 gets these same four packets, whatever kind,
        // quality or segment number the path names, so a player finds no picture or sound in them,
        // unlike a real stream, which carries the encoded programme.
        byte[] b = new byte[188 * 4];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) 0xFF;
        }
        for (int i = 0; i < b.length; i += 188) {
            b[i] = 0x47;
            b[i + 1] = 0x1F;
            b[i + 2] = (byte) 0xFF;
            b[i + 3] = 0x10;
        }
        return b;
    }
}
