// Stand-in for the app's backend (README in stubs/): the read-only catalogue from seed.json, with an
// EPG computed from the clock (days around today, fixed slots) and the JSON shapes of the app's models.
package o2tw.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static o2tw.backend.Http.map;

final class Catalog {
    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    final Seed seed;
    final String translations;
    final ZoneId zone = ZoneId.systemDefault();
    /** Time the catalogue was built; the EPG validity and channel-day update times. */
    final long builtAt = System.currentTimeMillis();
    final Map<String, Seed.Template> templates = new LinkedHashMap<>();
    final Map<Integer, Seed.Movie> movies = new LinkedHashMap<>();
    final int slotsPerDay;

    /** One broadcast: a template on a channel, a day and a slot. */
    final class Prog {
        final long epgId;
        final int ch;
        final LocalDate day;
        final int slot;
        final long start;
        final long end;
        final Seed.Template t;
        final int season;
        final int episode;

        Prog(int ch, LocalDate day, int slot) {
            this.ch = ch;
            this.day = day;
            this.slot = slot;
            this.epgId = (day.toEpochDay() * 100 + ch) * 100 + slot;
            this.start = slotStart(day, slot);
            this.end = slot + 1 < slotsPerDay ? slotStart(day, slot + 1) : dayStart(day.plusDays(1));
            List<String> pool = channel().pool;
            this.t = templates.get(pool.get((int) Math.floorMod(day.toEpochDay() * 3 + slot + ch, (long) pool.size())));
            if (isSerial()) {
                int eps = Math.max(1, t.episodesInSeason);
                int n = (int) Math.floorMod(day.toEpochDay() * slotsPerDay + slot, (long) Math.max(1, t.seasons) * eps);
                this.season = n / eps + 1;
                this.episode = n % eps + 1;
            } else {
                this.season = 0;
                this.episode = 0;
            }
        }

        Seed.Channel channel() {
            return seed.channels.get(ch);
        }

        boolean isSerial() {
            return "serial".equals(t.contentType);
        }

        String episodeName() {
            return isSerial() ? "Epizoda " + episode : "";
        }
    }

    private Catalog(Seed seed, String translations) {
        this.seed = seed;
        this.translations = translations;
        for (Seed.Template t : seed.programs) {
            templates.put(t.id, t);
        }
        for (Seed.Movie m : seed.movies) {
            movies.put(m.entityId, m);
        }
        this.slotsPerDay = 1440 / seed.epg.slotMinutes;
    }

    static Catalog load() throws IOException {
        return new Catalog(Http.GSON.fromJson(resource("/seed.json"), Seed.class), resource("/translations.json"));
    }

    private static String resource(String name) throws IOException {
        InputStream in = Catalog.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Missing resource " + name);
        }
        try (InputStream i = in) {
            return new String(Http.readAll(i), StandardCharsets.UTF_8);
        }
    }

    // ---- EPG ----

    LocalDate today() {
        return LocalDate.now(zone);
    }

    long dayStart(LocalDate d) {
        return d.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    long slotStart(LocalDate d, int slot) {
        return d.atTime(LocalTime.MIDNIGHT.plusMinutes((long) slot * seed.epg.slotMinutes)).atZone(zone).toInstant().toEpochMilli();
    }

    List<LocalDate> epgDays() {
        List<LocalDate> days = new ArrayList<>();
        for (int i = -seed.epg.daysBack; i <= seed.epg.daysAhead; i++) {
            days.add(today().plusDays(i));
        }
        return days;
    }

    int channelIndex(String key) {
        for (int i = 0; i < seed.channels.size(); i++) {
            if (seed.channels.get(i).channelKey.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** The broadcast with this id, or null when the id names no channel, slot or nearby day. */
    Prog program(long epgId) {
        if (epgId <= 0) {
            return null;
        }
        int slot = (int) (epgId % 100);
        int ch = (int) ((epgId / 100) % 100);
        LocalDate day = LocalDate.ofEpochDay(epgId / 10000);
        if (ch >= seed.channels.size() || slot >= slotsPerDay || Math.abs(day.toEpochDay() - today().toEpochDay()) > 60) {
            return null;
        }
        return new Prog(ch, day, slot);
    }

    Prog program(String channelKey, int dayOffset, int slot) {
        int ch = channelIndex(channelKey);
        return ch < 0 ? null : new Prog(ch, today().plusDays(dayOffset), Math.min(slot, slotsPerDay - 1));
    }

    /** The first broadcast of a template on a day, trying the given channel and slot first; null if none. */
    Prog find(String template, String channelKey, int dayOffset, int slot) {
        if (template == null) {
            return program(channelKey, dayOffset, slot);
        }
        List<Integer> order = new ArrayList<>();
        int preferred = channelKey == null ? -1 : channelIndex(channelKey);
        if (preferred >= 0) {
            order.add(preferred);
        }
        for (int i = 0; i < seed.channels.size(); i++) {
            if (i != preferred) {
                order.add(i);
            }
        }
        for (int ch : order) {
            for (int k = 0; k < slotsPerDay; k++) {
                Prog p = new Prog(ch, today().plusDays(dayOffset), (Math.max(0, slot) + k) % slotsPerDay);
                if (p.t.id.equals(template)) {
                    return p;
                }
            }
        }
        return null;
    }

    Prog current(int ch, long now) {
        LocalDate d = today();
        for (int dd = -1; dd <= 1; dd++) {
            for (int s = 0; s < slotsPerDay; s++) {
                Prog p = new Prog(ch, d.plusDays(dd), s);
                if (p.start <= now && now < p.end) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Broadcasts that start in [from, to) on the given channels (all when empty), by channel then start. */
    List<Prog> between(long from, long to, Collection<String> channelKeys) {
        List<Prog> out = new ArrayList<>();
        LocalDate first = LocalDate.ofEpochDay(Math.floorDiv(from, DAY)).minusDays(1);
        LocalDate last = LocalDate.ofEpochDay(Math.floorDiv(to, DAY)).plusDays(1);
        for (int ch = 0; ch < seed.channels.size(); ch++) {
            if (!channelKeys.isEmpty() && !channelKeys.contains(seed.channels.get(ch).channelKey)) {
                continue;
            }
            for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                for (int s = 0; s < slotsPerDay; s++) {
                    Prog p = new Prog(ch, d, s);
                    if (p.start >= from && p.start < to) {
                        out.add(p);
                    }
                }
            }
        }
        return out;
    }

    /** Every broadcast of the EPG range, ordered by start. */
    List<Prog> all() {
        List<LocalDate> days = epgDays();
        List<Prog> out = between(dayStart(days.get(0)), dayStart(days.get(days.size() - 1).plusDays(1)),
                new ArrayList<String>());
        out.sort(Comparator.comparingLong((Prog p) -> p.start).thenComparingInt(p -> p.ch));
        return out;
    }

    static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    static boolean matches(String text, String query) {
        return query != null && !query.trim().isEmpty() && fold(text).contains(fold(query.trim()));
    }

    // ---- JSON shapes of the app's models; image paths are relative to the image base URI ----

    static String channelImage(String key, String kind) {
        return "/channels/" + key + "/" + kind + ".png";
    }

    static String programImage(Prog p, String kind) {
        return "/epg/" + p.t.id + "/" + kind + ".jpg";
    }

    static String movieImage(int entityId) {
        return "/vod/" + entityId + "/cover.jpg";
    }

    Map<String, Object> channelJson(Seed.Channel c) {
        return map("channelKey", c.channelKey, "name", c.name,
                "images", map("color", map("url", channelImage(c.channelKey, "color")),
                        "color_115", map("url", channelImage(c.channelKey, "color_115")),
                        "blackWhite", map("url", channelImage(c.channelKey, "blackWhite"))),
                "weight", c.weight, "npvr", c.npvr, "o2tv", c.o2tv, "defaultGroup", c.defaultGroup, "live", true,
                "npvrForStartedProgram", c.npvr, "npvrForEndedProgram", c.npvr,
                "storedMediaDuration", (long) seed.epg.daysBack * 86400, "epgStartOverlap", 0, "epgEndOverlap", 0,
                "keyForCache", c.channelKey, "logoUrl", channelImage(c.channelKey, "color"), "userWeight", 0);
    }

    Map<String, Object> liveJson(Prog p) {
        return map("epgId", p.epgId, "start", p.start, "end", p.end, "npvr", p.channel().npvr,
                "timeShift", p.channel().timeShift, "name", p.t.name, "availableTo", availableTo(p));
    }

    long availableTo(Prog p) {
        return p.end + seed.epg.daysBack * DAY;
    }

    List<Map<String, Object>> names(List<String> names) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (names != null) {
            for (String n : names) {
                out.add(map("name", n));
            }
        }
        return out;
    }

    Map<String, Object> programJson(Prog p) {
        Seed.Template t = p.t;
        Map<String, Object> m = map("epgId", p.epgId, "channelKey", p.channel().channelKey, "start", p.start, "end", p.end,
                "npvr", p.channel().npvr, "timeShift", p.channel().timeShift, "name", t.name,
                "availableTo", availableTo(p), "multi", false,
                "longDescription", t.longDescription == null ? t.shortDescription : t.longDescription,
                "ext", map("imdbId", ""),
                "images", Collections.singletonList(map("cover", programImage(p, "cover"), "coverMini", programImage(p, "coverMini"),
                        "landMini", programImage(p, "landMini"), "name", "main", "land", programImage(p, "land"))),
                "origin", map("country", map("name", t.country == null ? "" : t.country), "yearStr", String.valueOf(t.year), "year", t.year),
                "shortDescription", t.shortDescription, "picture", programImage(p, "picture"),
                "castAndCrew", map("cast", names(t.cast), "directors", names(t.directors)),
                "genreInfo", map("genres", names(t.genres)),
                "ratings", map("tvProfiScore", t.rating, "o2rating", t.rating / 10.0, "serialZoneScore", 0.0, "imdbRating", t.rating),
                "origName", t.origName == null ? t.name : t.origName,
                "contentType", t.contentType == null ? "none" : t.contentType);
        if (p.isSerial()) {
            m.put("seriesInfo", map("episodesInSeason", t.episodesInSeason, "seriesName", t.name, "episodeName", p.episodeName(),
                    "seasonName", p.season + ". řada", "seasonNumber", p.season, "episodeNumber", p.episode));
        }
        return m;
    }

    int genreCount(int genreId) {
        int n = 0;
        for (Seed.Movie m : movies.values()) {
            if (m.genres != null && m.genres.contains(genreId)) {
                n++;
            }
        }
        return n;
    }

    static String genreName(int id) {
        switch (id) {
            case 1: return "Drama";
            case 2: return "Komedie";
            case 3: return "Akční";
            case 4: return "Animovaný";
            case 5: return "Erotický";
            default: return "Ostatní";
        }
    }

    static List<Map<String, Object>> idNames(List<String> names) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                out.add(map("id", Math.abs(names.get(i).hashCode() % 100000), "name", names.get(i)));
            }
        }
        return out;
    }

    static boolean adult(Seed.Movie m) {
        return "INDECENT".equals(m.audience);
    }

    Map<String, Object> movieJson(Seed.Movie m) {
        List<Map<String, Object>> genres = new ArrayList<>();
        if (m.genres != null) {
            for (Integer g : m.genres) {
                genres.add(map("id", g, "name", genreName(g), "entityCount", genreCount(g)));
            }
        }
        return map("entityId", m.entityId, "slug", m.slug, "imgKey", "vod-" + m.entityId, "price", m.price,
                "priceLevel", m.priceLevel, "year", m.year, "countries", idNames(m.countries),
                "audio", m.audio, "subtitles", m.subtitles, "devices", java.util.Arrays.asList("MOBILE", "TABLET", "STB"),
                "title", m.title, "origTitle", m.origTitle == null ? m.title : m.origTitle, "description", m.description,
                "audience", m.audience, "ageRestricted", "OVER_18".equals(m.audience) || adult(m),
                "genres", genres, "directors", idNames(m.directors), "cast", idNames(m.cast), "trailer", m.trailer,
                "rating", m.rating, "genre", genres.isEmpty() ? null : genres.get(0),
                "licensedUntil", builtAt + 365 * DAY, "coverUrl", movieImage(m.entityId), "episode", false,
                "expirationTime", 0, "playTime", m.playTime, "watchPosition", 0, "purchased", false);
    }

    Map<String, Object> carouselJson(Seed.Carousel c, String base) {
        Map<String, Object> images = map("icon", c.icon == null ? null : map("url", c.icon),
                "iconPng", c.icon == null ? null : map("url", c.icon),
                "background", c.background == null ? null : map("url", c.background));
        return map("id", c.id, "slug", c.slug, "name", c.name, "listType", c.listType, "type", c.type,
                "dataSource", c.source == null ? null : base + "unity/api/v1/data/" + c.source + "/",
                "offset", 0, "limit", 20, "images", images.isEmpty() ? null : images,
                "filter", c.filter, "alternateFilter", c.alternateFilter, "options", c.options);
    }

    /** The carousels of a list by name or alias; unknown names get the default list. */
    List<Seed.Carousel> list(String name) {
        String n = name == null || name.isEmpty() ? "homepage" : name;
        if (seed.listAliases != null && seed.listAliases.containsKey(n)) {
            n = seed.listAliases.get(n);
        }
        List<Seed.Carousel> l = seed.lists.get(n);
        return l != null ? l : seed.lists.get(seed.defaultList);
    }

    Seed.Carousel carouselBySlug(String slug) {
        // A link's path (the app sends "/filmy/videoteka/<slug>/") names the carousel by its last part.
        slug = slug != null ? slug.replaceAll("^.*/([^/]+)/?$", "$1") : null;
        for (List<Seed.Carousel> l : seed.lists.values()) {
            for (Seed.Carousel c : l) {
                if (slug != null && slug.equals(c.slug)) {
                    return c;
                }
            }
        }
        return null;
    }
}
