package cz.o2.o2tw.core.rest.ott;

import cz.o2.o2tw.core.models.mediator.UserServicesContainer;
import cz.o2.o2tw.core.rest.mediator.responses.GetPaymentSelectionResponse;
import cz.o2.o2tw.core.rest.mediator.responses.OttChannelsResponse;
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse;

import i.b.c_2;
import i.b.e_2;
import i.b.f_2;
import i.b.m;
import i.b.r;
import i.b.s;
import i.b.v;
import i.b_2;

import java.util.List;
import java.util.Map;

public interface OttMediatorApi
{

    @e_2
    @m("ottmediator-war/login")
    b_2<UserServicesContainer> login(@c_2("username") String username, @c_2("password") String password);

    
    @f_2("ottmediator-war/PaymentSelection/nangu")
    b_2<GetPaymentSelectionResponse> getPaymentSelection(@r("language") String language, @r("currency") String currency,
                                                         @r("timestamp") long timestamp, @r("authToken") String authToken,
                                                         @r("contentId") String contentId, @r("subscription") String subscription);

    
    /**
     * Unlike the other calls, this annotation gives no path string; the url argument takes its
     * place.
     */
    @f_2
    b_2<PaymentResponse> getPayment(@v String url, @r("language") String language,
                                    @r("timestamp") long timestamp, @r("service") String service,
                                    @r("authToken") String authToken, @r("subscription") String subscription,
                                    @s Map<String, String> pspParameters);

    
    /**
     * The language goes out under the name "lang", not "language" as in getPaymentSelection.
     * Renaming the Java parameter must not change it.
     */
    @f_2("ottmediator-war/GetOttChannels/nangu")
    b_2<OttChannelsResponse> getOttChannels(@r("lang") String language, @r("deviceType") String deviceType,
                                            @r("timestamp") long timestamp, @r("authToken") String authToken,
                                            @r("filter") List<String> filters, @r("subscriptionCode") String subscriptionCode);

    
    /**
     * The result type is Void, so callers only learn whether the call succeeded.
     */
    @e_2
    @m("ottmediator-war/loginChoiceService")
    b_2<Void> loginChoice(@c_2("service_id") String serviceEntitiesId, @c_2("remote_access_token") String remoteToken);
}
