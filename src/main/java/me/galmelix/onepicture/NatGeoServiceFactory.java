package me.galmelix.onepicture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.galmelix.onepicture.json.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class NatGeoServiceFactory extends Lambda implements Function0 {
  public static final NatGeoServiceFactory INSTANCE = new NatGeoServiceFactory();

  NatGeoServiceFactory() {
    super(0);
  }

  public final NatGeoService create() {
    Retrofit.Builder builder = new Retrofit.Builder();
    // The base address ends with a slash so the relative paths in NatGeoService are appended to
    // it. The setting onepicture.api points the app at another server.
    builder.baseUrl(System.getProperty("onepicture.api", "http://ng.bdatu.com/"));
    // JsonConverterFactory is registered before the second converter factory, so the order of
    // these two calls matters.
    builder.addConverterFactory(JsonConverterFactory.instance);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return builder.build().create(NatGeoService.class);
  }

  @Override
  public Object invoke() {
    return this.create();
  }
}
