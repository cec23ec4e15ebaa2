// Stand-in for the app's backend (README in stubs/): the shape of seed.json, filled by Gson.
package o2tw.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Seed {
    Account account;
    Account serviceAccount;
    Subscription subscription;
    Epg epg;
    List<Channel> channels;
    List<Template> programs;
    List<Movie> movies;
    Map<String, List<Carousel>> lists;
    Map<String, String> listAliases;
    String defaultList;
    List<PaymentMethod> paymentMethods;
    List<RecordingSeed> recordings;
    List<PurchaseSeed> purchased;
    List<VisitSeed> visited;
    Map<String, Map<String, Integer>> channelGroups;
    Config config;

    /** A sign-in account; services non-empty makes the mediator login offer a list to pick from. */
    static final class Account {
        String username;
        String password;
        String firstName;
        String lastName;
        List<Service> services;
    }

    static final class Service {
        String service_id;
        String description;
    }

    static final class Subscription {
        String code;
        String stbAccount;
        String email;
        String parentalPin;
        String purchasePin;
        String parentalListingAudience;
        String parentalPlaybackAudience;
        String tariff;
        String currency;
        List<String> offers;
        String country;
        String locality;
        String isp;
        Map<String, String> address;
        int pairedDevicesLimit;
        int recordingQuotaSeconds;
        List<Device> pairedDevices;
    }

    static final class Device {
        String deviceId;
        String deviceName;
        String lastLoginIpAddress;
        int lastLoginHoursAgo;
    }

    static final class Epg {
        int daysBack;
        int daysAhead;
        int slotMinutes;
    }

    static final class Channel {
        String channelKey;
        String name;
        int weight;
        boolean npvr;
        boolean timeShift;
        boolean o2tv;
        boolean defaultGroup;
        /** A children's channel: its program tips go to the "child" list. */
        boolean kids;
        List<String> pool;
    }

    /** A program template; the EPG repeats templates over the days and slots. */
    static final class Template {
        String id;
        String name;
        String origName;
        String contentType;
        String shortDescription;
        String longDescription;
        List<String> genres;
        String country;
        int year;
        List<String> cast;
        List<String> directors;
        int rating;
        int seasons;
        int episodesInSeason;
    }

    static final class Movie {
        int entityId;
        String slug;
        String title;
        String origTitle;
        String description;
        int year;
        List<String> countries;
        List<Integer> genres;
        String audience;
        Integer price;
        String priceLevel;
        int rating;
        List<String> directors;
        List<String> cast;
        boolean trailer;
        int playTime;
        List<String> audio;
        List<String> subtitles;
    }

    /** A carousel; source names the data endpoint (programs, programs/live, movies, movies/best-rated, movies/adult). */
    static final class Carousel {
        String id;
        String slug;
        String name;
        String listType;
        String type;
        String source;
        JsonObject filter;
        JsonObject alternateFilter;
        Map<String, String> options;
        String icon;
        String background;
    }

    static final class PaymentMethod {
        String serviceCode;
        String name;
        String description;
        String providerCode;
        double fee;
        boolean purchasePinVerificationRequired;
        List<Map<String, Object>> requiredInputParams;
    }

    /** A broadcast picked by template on a day (channelKey and slot first), else by channel, day and slot. */
    static final class RecordingSeed {
        String template;
        String channelKey;
        int dayOffset;
        int slot;
        Integer expiresInHours;
    }

    static final class PurchaseSeed {
        int entityId;
        int purchasedHoursAgo;
        int validHours;
    }

    static final class VisitSeed {
        String contentDataType;
        String template;
        String channelKey;
        int dayOffset;
        int slot;
        Integer contentId;
        double watchPosition;
        int hoursAgo;
    }

    static final class Config {
        boolean remoteControllerEnabled;
        boolean chromeCastEnabled;
        boolean socAuthEnabled;
        String currentVersion;
        List<String> playerSdRestrictedDevices;
        Map<String, String> softUpdateMessage;
        Map<String, String> forceUpdateMessage;
    }
}
