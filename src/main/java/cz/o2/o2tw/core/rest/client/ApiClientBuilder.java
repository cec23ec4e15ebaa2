/*
 * Collects settings for an HTTP client and turns them into a Retrofit implementation of a given
 * API interface. Setters record interceptors, a cache and a log level and return the builder for
 * chaining. create then normalizes the base URL, builds a fresh OkHttpClient from the recorded
 * state and attaches a Gson converter. Each create call builds a new client, so settings changed
 * between calls affect only services created later.
 */
package cz.o2.o2tw.core.rest.client;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import cz.o2.o2tw.common.GsonProvider;

import okhttp3.CookieJar;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ApiClientBuilder<API> {
	/**
	 * OkHttp runs these around each network exchange, inside the application interceptors below.
	 */
	private List<Interceptor> networkInterceptors;
	private List<Interceptor> interceptors;
	private Cache cache;
	private CookieJar cookieJar;
	private HttpLoggingInterceptor.Level logLevel;
	private final String baseUrl;

	public ApiClientBuilder(String baseUrl) {
		Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
		this.baseUrl = baseUrl;
		this.interceptors = new ArrayList();
		this.networkInterceptors = new ArrayList();
		this.logLevel = HttpLoggingInterceptor.Level.BODY;
	}

	public final ApiClientBuilder<API> addInterceptor(Interceptor interceptor) {
		Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
		this.interceptors.add(interceptor);
		return this;
	}

	public static ApiClientBuilder addNetworkInterceptor$default(ApiClientBuilder builder, Interceptor networkInterceptor, boolean addOnlyInDebug, int mask, Object marker) {
		// Bit 2 of the mask marks the omitted second argument, which then defaults to false so the
		// interceptor is added.
		if ((mask & 2) != 0) {
			addOnlyInDebug = false;
		}
		return builder.addNetworkInterceptor(networkInterceptor, addOnlyInDebug);
	}

	public final ApiClientBuilder<API> addNetworkInterceptor(Interceptor networkInterceptor, boolean addOnlyInDebug) {
		Intrinsics.checkParameterIsNotNull(networkInterceptor, "networkInterceptor");
		if (!addOnlyInDebug) {
			this.networkInterceptors.add(networkInterceptor);
		}
		return this;
	}

	public final ApiClientBuilder<API> setLogLevel(HttpLoggingInterceptor.Level level) {
		Intrinsics.checkParameterIsNotNull(level, "level");
		this.logLevel = level;
		return this;
	}

	public final ApiClientBuilder<API> setCache(Cache cache) {
		Intrinsics.checkParameterIsNotNull(cache, "cache");
		this.cache = cache;
		return this;
	}

	public final API create(Class<API> clazz) {
		Intrinsics.checkParameterIsNotNull(clazz, "clazz");
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		// The base URL has to end with a slash.
		retrofitBuilder.baseUrl(StringsKt.endsWith(this.baseUrl, "/", false) ? this.baseUrl : this.baseUrl + "/");
		retrofitBuilder.client(buildHttpClient());
		retrofitBuilder.addConverterFactory(createConverterFactory());
		return (API) retrofitBuilder.build().create(clazz);
	}

	private Converter.Factory createConverterFactory() {
		// Mask 1 tells GsonProvider to use its own default for the first argument instead of the
		// null passed here.
		GsonConverterFactory factory = GsonConverterFactory.create(GsonProvider.createGson$default(GsonProvider.instance, null, 1, null));
		Intrinsics.checkExpressionValueIsNotNull(factory, "GsonConverterFactory.create(AppGson.createGson())");
		return factory;
	}

	private OkHttpClient buildHttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Connect, read and write each time out after 30 seconds.
		builder.connectTimeout(30L, TimeUnit.SECONDS);
		builder.readTimeout(30L, TimeUnit.SECONDS);
		builder.writeTimeout(30L, TimeUnit.SECONDS);
		Intrinsics.checkExpressionValueIsNotNull(builder, "OkHttpClient.Builder()\n\t\u2026out(30, TimeUnit.SECONDS)");
		if (this.cookieJar != null) {
			CookieJar cookieJar = this.cookieJar;
			if (cookieJar != null) {
				builder.cookieJar(cookieJar);
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		}
		// Interceptors are added in the order they were registered, and OkHttp runs them in that
		// order.
		for (Interceptor interceptor : this.interceptors) {
			builder.addInterceptor(interceptor);
		}
		for (Interceptor networkInterceptor : this.networkInterceptors) {
			builder.addNetworkInterceptor(networkInterceptor);
		}
		// When no cache is set, the client keeps no response cache.
		if (this.cache != null) {
			builder.cache(this.cache);
		}
		OkHttpClient client = builder.build();
		Intrinsics.checkExpressionValueIsNotNull(client, "builder.build()");
		return client;
	}
}
