package me.galmelix.onepicture;

import f.n;

import me.galmelix.onepicture.json.JsonConverterFactory;

final class NatGeoServiceFactory extends c.d.b.h implements c.d.a.a_2 {
  public static final NatGeoServiceFactory INSTANCE = new NatGeoServiceFactory();

  NatGeoServiceFactory() {
    super(0);
  }

  public final NatGeoService create() {
    n.a_2 builder = new n.a_2();
    // The base address ends with a slash so the relative paths in NatGeoService are appended to
    // it.
    builder.a("http://ng.bdatu.com/");
    // JsonConverterFactory is registered before the second converter factory, so the order of
    // these two calls matters.
    builder.a((f.e_2.a_2) JsonConverterFactory.instance);
    f.e_2.a_2 converterFactory = (f.e_2.a_2) f.b.a.a_2.a();
    builder.a(converterFactory);
    f.c_2.a_2 callAdapterFactory = (f.c_2.a_2) f.a.a.h.a();
    builder.a(callAdapterFactory);
    n retrofit = builder.a();
    return (NatGeoService) retrofit.a(NatGeoService.class);
  }

  @Override
  public Object a() {
    return this.create();
  }
}
