// Stand-in for the app's backend (README in stubs/): the unity service (setup, version check,
// channels, EPG, carousel lists and their data sources, program and movie detail, search, trailers).
// Unity calls carry no user token.
package o2tw.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static o2tw.backend.Http.json;
import static o2tw.backend.Http.map;
import static o2tw.backend.Http.notFound;

final class UnityHandler {
    private final BackendServer server;
    private final Catalog cat;

    UnityHandler(BackendServer server) {
        this.server = server;
        this.cat = server.catalog;
    }

    /** rest is the path after the service prefix, e.g. "api/v1/channels". Null when no route matches. */
    Http.Response handle(Http.Request r, String rest) {
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) {
            return null;
        }
        if (!rest.startsWith("api/v1/")) {
            return null;
        }
        String[] p = rest.substring("api/v1/".length()).split("/");
        String a = p[0];
        String b = p.length > 1 ? p[1] : "";
        String c = p.length > 2 ? p[2] : "";
        String d = p.length > 3 ? p[3] : "";
        switch (a) {
            case "mobapp-setup":
                return json(config(r));
            case "versions":
                return json(map("currentVersion", server.isForceUpdate() ? "99.0.0" : cat.seed.config.currentVersion,
                        "updateStatus", server.isForceUpdate() ? "FORCE_UPDATE" : "NONE"));
            case "channels":
                return json(map("result", channelsWithLive()));
            case "epg":
                if (b.isEmpty()) {
                    return epgByIds(r);
                }
                if ("depr".equals(b)) {
                    return epg(r);
                }
                if ("validity".equals(b)) {
                    return "channeldays".equals(c) ? json(map("channelDays", channelDays()))
                            : json(map("validFrom", cat.builtAt, "hwAccelerationValidFrom", 0L));
                }
                return null;
            case "lists":
                if (b.isEmpty()) {
                    return json(map("result", carousels(cat.list(r.q("name")), r.base)));
                }
                if ("slug".equals(b)) {
                    Seed.Carousel found = cat.carouselBySlug(r.q("slug"));
                    return found == null ? notFound("Carousel") : json(cat.carouselJson(found, r.base));
                }
                if ("programs".equals(b)) {
                    return seasons(r, c);
                }
                return null;
            case "programs":
                Catalog.Prog prog = cat.program(parseLong(b));
                if (prog == null) {
                    return notFound("Program");
                }
                if (c.isEmpty()) {
                    return json(cat.programJson(prog));
                }
                if ("related".equals(c)) {
                    return json(map("result", programs(related(prog, r.qb("isFuture")))));
                }
                if ("grouped".equals(c)) {
                    return json(map("result", grouped(prog)));
                }
                return null;
            case "movies":
                return movies(r, b, c, d);
            case "search":
                if ("channels".equals(b)) {
                    List<Object> out = new ArrayList<>();
                    for (Seed.Channel ch : cat.seed.channels) {
                        if (Catalog.matches(ch.name, r.q("q")) || Catalog.matches(ch.channelKey, r.q("q"))) {
                            out.add(cat.channelJson(ch));
                        }
                    }
                    return json(map("result", out));
                }
                if ("tv".equals(b)) {
                    return searchTv(r);
                }
                if ("movies".equals(b)) {
                    return searchMovies(r);
                }
                return null;
            case "data":
                return data(r, b, c);
            default:
                return null;
        }
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Map<String, Object> config(Http.Request r) {
        Seed.Config c = cat.seed.config;
        int version = server.isForceUpdate() ? 999999 : 1;
        List<String> whitelist = new ArrayList<>();
        whitelist.add("127.0.0.1");
        whitelist.add("localhost");
        String hostName = r.host().contains(":") ? r.host().substring(0, r.host().lastIndexOf(':')) : r.host();
        if (!whitelist.contains(hostName)) {
            whitelist.add(hostName);
        }
        return map("apiConfig", map("unityBaseUri", r.base + "unity/", "nanguBaseUri", r.base + "nangu/",
                        "ottMediatorBaseUri", r.base + "mediator/", "oauthBaseUri", r.base + "oauth/",
                        "imageBaseUri", r.base + "images", "translationsUri", r.base + "translations.json"),
                "updateConfig", map("android", map("minSupportedVersion", version, "lastVersion", version,
                        "softUpdateMessage", c.softUpdateMessage, "forceUpdateMessage", c.forceUpdateMessage)),
                "featureConfig", map("remoteControllerEnabled", c.remoteControllerEnabled,
                        "chromeCastEnabled", c.chromeCastEnabled, "socAuthEnabled", c.socAuthEnabled),
                "upsellConfig", map("upsellUrl", r.base + "web/upsell"),
                "webDomainWhitelist", whitelist,
                "playerSdRestrictedDevices", c.playerSdRestrictedDevices);
    }

    private List<Object> channelsWithLive() {
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < cat.seed.channels.size(); i++) {
            Catalog.Prog live = cat.current(i, now);
            out.add(map("channel", cat.channelJson(cat.seed.channels.get(i)), "live", live == null ? null : cat.liveJson(live)));
        }
        return out;
    }

    private List<Object> channelDays() {
        List<Object> out = new ArrayList<>();
        for (java.time.LocalDate day : cat.epgDays()) {
            List<Object> updates = new ArrayList<>();
            for (Seed.Channel c : cat.seed.channels) {
                updates.add(map("channelKey", c.channelKey, "updated", cat.builtAt));
            }
            out.add(map("date", cat.dayStart(day), "channelUpdates", updates));
        }
        return out;
    }

    /** epg/depr: programs starting in [from, to), grouped by channel. Without to, one day from from. */
    private Http.Response epg(Http.Request r) {
        Long from = r.ql("from");
        Long to = r.ql("to");
        long f = from != null ? from : cat.dayStart(cat.today());
        long t = to != null ? to : f + Catalog.DAY;
        int limit = r.qi("limit", 500);
        boolean forceLimit = !"false".equals(r.q("forceLimit"));
        List<Catalog.Prog> progs = cat.between(f, t, new LinkedHashSet<>(r.qs("channelKey")));
        int total = progs.size();
        if (forceLimit && limit > 0 && progs.size() > limit) {
            progs = progs.subList(0, limit);
        }
        Map<String, List<Object>> byChannel = new LinkedHashMap<>();
        for (Catalog.Prog p : progs) {
            String key = p.channel().channelKey;
            if (!byChannel.containsKey(key)) {
                byChannel.put(key, new ArrayList<>());
            }
            byChannel.get(key).add(cat.programJson(p));
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byChannel.entrySet()) {
            items.add(map("channel", cat.channelJson(cat.seed.channels.get(cat.channelIndex(e.getKey()))), "programs", e.getValue()));
        }
        return json(map("epg", map("totalCount", total, "offset", 0, "items", items)));
    }

    /** epg/?epgIds=..: the listed programs (unknown ids left out), narrowed by contentType, one per title if grouped. */
    private Http.Response epgByIds(Http.Request r) {
        List<Object> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        String contentType = r.q("contentType");
        boolean grouped = Boolean.TRUE.equals(r.qb("grouped"));
        for (String id : r.qs("epgIds")) {
            Catalog.Prog p = cat.program(parseLong(id));
            if (p == null || (contentType != null && !contentType.equals(p.t.contentType))) {
                continue;
            }
            if (seen.add(grouped ? p.t.id : id)) {
                out.add(cat.programJson(p));
            }
        }
        return json(map("result", out));
    }

    private List<Object> carousels(List<Seed.Carousel> list, String base) {
        List<Object> out = new ArrayList<>();
        for (Seed.Carousel c : list) {
            out.add(cat.carouselJson(c, base));
        }
        return out;
    }

    private List<Object> programs(List<Catalog.Prog> progs) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Prog p : progs) {
            out.add(cat.programJson(p));
        }
        return out;
    }

    /** lists/programs/{epgId}: one carousel per season of the program's series. */
    private Http.Response seasons(Http.Request r, String id) {
        Catalog.Prog p = cat.program(parseLong(id));
        if (p == null) {
            return notFound("Program");
        }
        List<Object> out = new ArrayList<>();
        int seasons = p.isSerial() ? Math.max(1, p.t.seasons) : 1;
        for (int s = 1; s <= seasons; s++) {
            Map<String, Object> filter = map("name", p.t.name, "seasonNumber", p.isSerial() ? s : null);
            out.add(map("id", "season-" + p.t.id + "-" + s, "slug", "season-" + p.t.id + "-" + s,
                    "name", p.isSerial() ? s + ". řada" : p.t.name, "listType", "programTile", "type", "programs",
                    "dataSource", r.base + "unity/api/v1/data/programs/", "offset", 0, "limit", 20,
                    "filter", filter, "alternateFilter", map("isFuture", java.util.Arrays.asList(false, true))));
        }
        return json(map("result", out));
    }

    private List<Catalog.Prog> related(Catalog.Prog prog, Boolean isFuture) {
        long now = System.currentTimeMillis();
        List<Catalog.Prog> out = new ArrayList<>();
        for (Catalog.Prog p : cat.all()) {
            if (p.epgId != prog.epgId && p.t.id.equals(prog.t.id)
                    && (isFuture == null || (isFuture ? p.start > now : p.start <= now))) {
                out.add(p);
            }
        }
        return Http.page(out, 0, 20);
    }

    /** programs/{id}/grouped: the other broadcasts of the same title from now on, with their channels. */
    private List<Object> grouped(Catalog.Prog prog) {
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (Catalog.Prog p : cat.all()) {
            if (p.epgId != prog.epgId && p.t.id.equals(prog.t.id) && p.end > now && out.size() < 20) {
                out.add(map("channel", cat.channelJson(p.channel()), "program", cat.programJson(p)));
            }
        }
        return out;
    }

    private Http.Response movies(Http.Request r, String b, String c, String d) {
        if ("detail".equals(b)) {
            Seed.Movie m = cat.movies.get((int) parseLong(r.q("entityId")));
            return m == null ? notFound("Movie") : json(map("detail", cat.movieJson(m)));
        }
        Seed.Movie m = cat.movies.get((int) parseLong(b));
        if (m == null) {
            return notFound("Movie");
        }
        if ("related".equals(c)) {
            List<Object> out = new ArrayList<>();
            for (Seed.Movie o : cat.movies.values()) {
                if (o.entityId != m.entityId && Catalog.adult(o) == Catalog.adult(m)
                        && !Collections.disjoint(o.genres, m.genres)) {
                    out.add(cat.movieJson(o));
                }
            }
            return json(map("result", out));
        }
        if ("trailer".equals(c) && "playlist".equals(d)) {
            if (!m.trailer) {
                return notFound("Trailer");
            }
            return json(map("setup", map("title", m.title, "description", m.description),
                    "playlist", Collections.singletonList(map("type", "VOD", "id", "trailer-" + m.entityId,
                            "assetId", String.valueOf(m.entityId),
                            "streamUrls", map("main", r.base + "streams/trailer/" + m.entityId + "/master.m3u8"),
                            "subtitles", new ArrayList<>(), "playStartover", false))));
        }
        return null;
    }

    /** search/tv/depr: programs whose title or description match, one group per title. */
    private Http.Response searchTv(Http.Request r) {
        String q = r.q("q");
        int groupLimit = r.qi("groupLimit", 1);
        Map<String, List<Catalog.Prog>> groups = new LinkedHashMap<>();
        List<Catalog.Prog> all = cat.all();
        long now = System.currentTimeMillis();
        // Newest broadcasts that have begun first, then the upcoming ones.
        all.sort(Comparator.comparing((Catalog.Prog p) -> p.start > now).thenComparingLong(p -> p.start > now ? p.start : -p.start));
        for (Catalog.Prog p : all) {
            if (Catalog.matches(p.t.name, q) || Catalog.matches(p.t.shortDescription, q)) {
                if (!groups.containsKey(p.t.id)) {
                    groups.put(p.t.id, new ArrayList<>());
                }
                groups.get(p.t.id).add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Catalog.Prog>> e : groups.entrySet()) {
            out.add(map("totalCount", e.getValue().size(), "groupId", e.getKey(),
                    "programs", programs(Http.page(e.getValue(), 0, Math.max(1, groupLimit)))));
        }
        List<Object> paged = Http.page(out, r.qi("offset", 0), r.qi("limit", 0));
        return json(map("groupedSearch", map("totalCount", out.size(), "offset", r.qi("offset", 0), "groups", paged)));
    }

    private static int audienceRank(String a) {
        if (a == null) {
            return 4;
        }
        switch (a.toUpperCase()) {
            case "NOT_RATED": return 0;
            case "OVER_12": return 1;
            case "OVER_15": return 2;
            case "OVER_18": return 3;
            default: return 4;
        }
    }

    /** search/movies/depr: movies up to the audience, plus people (cast, directors) whose name matches. */
    private Http.Response searchMovies(Http.Request r) {
        String q = r.q("q");
        int max = audienceRank(r.q("audience"));
        List<Object> items = new ArrayList<>();
        Map<String, List<Object>> people = new LinkedHashMap<>();
        Map<String, String> roles = new LinkedHashMap<>();
        for (Seed.Movie m : cat.movies.values()) {
            if (audienceRank(m.audience) > max) {
                continue;
            }
            if (Catalog.matches(m.title, q) || Catalog.matches(m.origTitle, q)) {
                items.add(cat.movieJson(m));
            }
            for (String role : new String[]{"actor", "director"}) {
                List<String> names = "actor".equals(role) ? m.cast : m.directors;
                for (String n : names == null ? new ArrayList<String>() : names) {
                    if (Catalog.matches(n, q)) {
                        if (!people.containsKey(n)) {
                            people.put(n, new ArrayList<>());
                            roles.put(n, role);
                        }
                        people.get(n).add(cat.movieJson(m));
                    }
                }
            }
        }
        List<Object> persons = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : people.entrySet()) {
            persons.add(map("id", Math.abs(e.getKey().hashCode() % 100000), "name", e.getKey(), "role", roles.get(e.getKey()),
                    "items", e.getValue()));
        }
        return json(map("search", map("items", items, "searchPeople", persons)));
    }

    /** Carousel data sources: data/programs[/live], data/movies[/best-rated|/adult]. */
    private Http.Response data(Http.Request r, String kind, String variant) {
        int offset = r.qi("offset", 0);
        int limit = r.qi("limit", 20);
        if ("programs".equals(kind)) {
            List<Catalog.Prog> progs = "live".equals(variant) ? livePrograms() : filterPrograms(r);
            return json(map("result", programs(Http.page(progs, offset, limit))));
        }
        if ("movies".equals(kind)) {
            List<Seed.Movie> list = new ArrayList<>();
            boolean adult = "adult".equals(variant);
            Set<String> genres = new LinkedHashSet<>(r.qs("vodGenres"));
            genres.addAll(r.qs("genres"));
            for (Seed.Movie m : cat.movies.values()) {
                if (Catalog.adult(m) != adult) {
                    continue;
                }
                if (!genres.isEmpty()) {
                    boolean hit = false;
                    for (Integer g : m.genres) {
                        hit |= genres.contains(String.valueOf(g)) || genres.contains(Catalog.genreName(g));
                    }
                    if (!hit) {
                        continue;
                    }
                }
                list.add(m);
            }
            if ("best-rated".equals(variant)) {
                list.sort((x, y) -> Integer.compare(y.rating, x.rating));
            }
            List<Object> items = new ArrayList<>();
            for (Seed.Movie m : Http.page(list, offset, limit)) {
                items.add(cat.movieJson(m));
            }
            if ("best-rated".equals(variant)) {
                return json(map("bestRated", items));
            }
            Map<String, Object> catalogue = map("totalCount", list.size(), "offset", offset, "items", items);
            return json(adult ? map("adultCatalogue", catalogue) : map("catalogue", catalogue));
        }
        return null;
    }

    private List<Catalog.Prog> livePrograms() {
        long now = System.currentTimeMillis();
        List<Catalog.Prog> out = new ArrayList<>();
        for (int i = 0; i < cat.seed.channels.size(); i++) {
            Catalog.Prog p = cat.current(i, now);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * Programs by the carousel filter parameters: contentType, genres, notGenres, name, seasonNumber,
     * isFuture (future ascending, otherwise begun ones newest first), grouped (one per title).
     */
    private List<Catalog.Prog> filterPrograms(Http.Request r) {
        long now = System.currentTimeMillis();
        Boolean future = r.qb("isFuture");
        String contentType = r.q("contentType");
        String name = r.q("name");
        int season = r.qi("seasonNumber", 0);
        boolean grouped = Boolean.TRUE.equals(r.qb("grouped"));
        List<String> genres = r.qs("genres");
        List<String> notGenres = r.qs("notGenres");
        List<Catalog.Prog> out = new ArrayList<>();
        Set<String> titles = new LinkedHashSet<>();
        List<Catalog.Prog> all = cat.all();
        if (!Boolean.TRUE.equals(future)) {
            Collections.reverse(all);
        }
        for (Catalog.Prog p : all) {
            boolean started = p.start <= now;
            if (Boolean.TRUE.equals(future) ? started : !started) {
                continue;
            }
            if (contentType != null && !contentType.equals(p.t.contentType)) {
                continue;
            }
            if (name != null && !Catalog.fold(name).equals(Catalog.fold(p.t.name))) {
                continue;
            }
            if (season > 0 && p.season != season) {
                continue;
            }
            List<String> pg = p.t.genres == null ? new ArrayList<String>() : p.t.genres;
            if (!genres.isEmpty() && Collections.disjoint(genres, pg)) {
                continue;
            }
            if (!Collections.disjoint(notGenres, pg)) {
                continue;
            }
            if (grouped && !titles.add(p.t.id)) {
                continue;
            }
            out.add(p);
        }
        return out;
    }
}
