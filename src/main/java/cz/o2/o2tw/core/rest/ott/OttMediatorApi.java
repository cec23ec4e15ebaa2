/*
 * Describes the OTT mediator endpoints for Retrofit under ottmediator-war/, two of them
 * form-encoded POSTs and three of them GETs. Each GET sends a timestamp and an authToken as query
 * parameters, while login sends credentials and loginChoice sends a remote token in the form body.
 */
package cz.o2.o2tw.core.rest.ott;

import cz.o2.o2tw.core.models.mediator.UserServicesContainer;
import cz.o2.o2tw.core.rest.mediator.responses.GetPaymentSelectionResponse;
import cz.o2.o2tw.core.rest.mediator.responses.OttChannelsResponse;
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.List;
import java.util.Map;

public interface OttMediatorApi
{

    @FormUrlEncoded
    @POST("ottmediator-war/login")
    Call<UserServicesContainer> login(@Field("username") String username, @Field("password") String password);

    
    @GET("ottmediator-war/PaymentSelection/nangu")
    Call<GetPaymentSelectionResponse> getPaymentSelection(@Query("language") String language, @Query("currency") String currency,
                                                         @Query("timestamp") long timestamp, @Query("authToken") String authToken,
                                                         @Query("contentId") String contentId, @Query("subscription") String subscription);

    
    @GET
    Call<PaymentResponse> getPayment(@Url String url, @Query("language") String language,
                                    @Query("timestamp") long timestamp, @Query("service") String service,
                                    @Query("authToken") String authToken, @Query("subscription") String subscription,
                                    @QueryMap Map<String, String> pspParameters);

    
    /**
     * The filter parameter is repeated once per list element; the language query name here is
     * lang, not language.
     */
    @GET("ottmediator-war/GetOttChannels/nangu")
    Call<OttChannelsResponse> getOttChannels(@Query("lang") String language, @Query("deviceType") String deviceType,
                                            @Query("timestamp") long timestamp, @Query("authToken") String authToken,
                                            @Query("filter") List<String> filters, @Query("subscriptionCode") String subscriptionCode);

    
    /**
     * The form fields use the names service_id and remote_access_token, not the Java parameter
     * names.
     */
    @FormUrlEncoded
    @POST("ottmediator-war/loginChoiceService")
    Call<Void> loginChoice(@Field("service_id") String serviceEntitiesId, @Field("remote_access_token") String remoteToken);
}
