// Stand-in for the app's backend (README in stubs/): the oauth token service and the ott mediator
// (login, loginChoiceService, GetOttChannels, payment selection and the payment URL). Sign-in checks
// the seed accounts' name and password; payment answers unpaid unless a test set it paid.
package o2tw.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static o2tw.backend.Http.json;
import static o2tw.backend.Http.map;

final class MediatorHandler {
    private final BackendServer server;
    private final Catalog cat;
    private final UserState st;

    MediatorHandler(BackendServer server) {
        this.server = server;
        this.cat = server.catalog;
        this.st = server.state;
    }

    /** oauth: rest is "token". */
    Http.Response oauth(Http.Request r, String rest) {
        if (!"token".equals(rest) || !"POST".equals(r.method)) {
            return null;
        }
        String grant = r.f("grant_type");
        synchronized (st) {
            if ("password".equals(grant)) {
                if (st.account(r.f("username"), r.f("password")) == null) {
                    return Http.unauthorized("invalid_grant", "invalid_credentials", "Nesprávné jméno nebo heslo.");
                }
            } else if ("remote_access_token".equals(grant)) {
                if (!st.remoteTokens.containsKey(r.f("remote_access_token"))) {
                    return Http.unauthorized("invalid_grant", "invalid_remote_access_token", "Neplatný přístupový token.");
                }
            } else if ("refresh_token".equals(grant)) {
                if (!st.refreshTokens.remove(r.f("refresh_token"))) {
                    return Http.unauthorized("invalid_grant", "invalid_refresh_token", "Neplatný obnovovací token.");
                }
            } else {
                return json(400, map("statusCode", "400", "error", "unsupported_grant_type"));
            }
            return json(st.issueTokens());
        }
    }

    /** mediator: rest is "ottmediator-war/...". */
    Http.Response mediator(Http.Request r, String rest) {
        if (!rest.startsWith("ottmediator-war/")) {
            return null;
        }
        String route = rest.substring("ottmediator-war/".length());
        boolean post = "POST".equals(r.method);
        synchronized (st) {
            if (post && "login".equals(route)) {
                Seed.Account a = st.account(r.f("username"), r.f("password"));
                if (a == null) {
                    return json(401, map("status", "error", "error", "invalid_credentials"));
                }
                List<Object> services = new ArrayList<>();
                if (a.services != null) {
                    for (Seed.Service s : a.services) {
                        services.add(map("service_id", s.service_id, "description", s.description));
                    }
                }
                return json(map("contact_person_first_name", a.firstName, "contact_person_last_name", a.lastName,
                        "remote_access_token", st.issueRemoteToken(a), "services", services));
            }
            if (post && "loginChoiceService".equals(route)) {
                Seed.Account a = st.remoteTokens.get(r.f("remote_access_token"));
                if (a == null) {
                    return json(401, map("status", "error", "error", "invalid_remote_access_token"));
                }
                if (a.services != null) {
                    for (Seed.Service s : a.services) {
                        if (s.service_id.equals(r.f("service_id"))) {
                            return Http.ok();
                        }
                    }
                }
                return json(404, map("status", "error", "error", "unknown_service"));
            }
            if (post) {
                return null;
            }
            if ("GetOttChannels/nangu".equals(route)) {
                List<String> live = new ArrayList<>();
                List<String> pvr = new ArrayList<>();
                for (Seed.Channel c : cat.seed.channels) {
                    live.add(c.channelKey);
                    if (c.npvr) {
                        pvr.add(c.channelKey);
                    }
                }
                return json(map("pvrPlaying", pvr, "pvrRecording", pvr, "live", live, "status", "OK"));
            }
            if ("PaymentSelection/nangu".equals(route)) {
                return paymentSelection(r);
            }
            if (route.startsWith("Payment/")) {
                return payment(r, route.substring("Payment/".length()));
            }
            return null;
        }
    }

    private boolean subscriber(Http.Request r) {
        return cat.seed.subscription.code.equals(r.q("subscription"));
    }

    /**
     * Payment methods for a movie. The URLs are scheme-relative ("//host/...") because the app turns
     * "http:" into "https:" before calling them; resolved against the mediator base they stay http.
     */
    private Http.Response paymentSelection(Http.Request r) {
        if (!subscriber(r)) {
            return json(401, map("status", "error", "error", "unknown_subscription"));
        }
        Seed.Movie m = r.q("contentId") == null ? null : cat.movies.get((int) UnityHandler.parseLong(r.q("contentId")));
        if (r.q("contentId") != null && m == null) {
            return json(404, map("status", "error", "error", "unknown_content"));
        }
        List<Object> methods = new ArrayList<>();
        for (Seed.PaymentMethod p : cat.seed.paymentMethods) {
            String url = "//" + r.host() + "/mediator/ottmediator-war/Payment/" + p.serviceCode;
            methods.add(map("fee", p.fee, "url", url, "recoveryUrl", url + "?recovery=true",
                    "requiredInputParams", p.requiredInputParams, "requiredRecoveryInputParams", new ArrayList<>(),
                    "description", p.description, "purchasePinVerificationRequired", p.purchasePinVerificationRequired,
                    "name", p.name, "serviceCode", p.serviceCode, "providerCode", p.providerCode));
        }
        return json(map("paymentMethods", methods));
    }

    /** The payment URL: unpaid (status error) unless setPaymentPaid(true); paid buys the movie. */
    private Http.Response payment(Http.Request r, String serviceCode) {
        if (!subscriber(r)) {
            return json(401, map("status", "error", "error", "unknown_subscription"));
        }
        // Nothing is charged here: whether the payment counts as paid depends only on the server's
        // test switch, not on any payment taking place as it would in a real purchase.
        if (!server.isPaymentPaid()) {
            return json(map("status", "error", "errorCode", "PAYMENT_NOT_PAID",
                    "errorDescription", "Platba nebyla provedena."));
        }
        String contentId = r.q("contentId");
        if (contentId != null) {
            Seed.Movie m = cat.movies.get((int) UnityHandler.parseLong(contentId));
            if (m == null) {
                return json(404, map("status", "error", "errorCode", "UNKNOWN_CONTENT", "errorDescription", "Neznámý titul."));
            }
            long now = System.currentTimeMillis();
            st.purchases.put(m.entityId, new UserState.Purchase(m.entityId, now, now + 48 * Catalog.HOUR));
        }
        Map<String, Object> body = map("transactionId", "T" + st.nextTransactionId++,
                "status", "sms".equals(serviceCode) ? "async" : "OK");
        return json(body);
    }
}
