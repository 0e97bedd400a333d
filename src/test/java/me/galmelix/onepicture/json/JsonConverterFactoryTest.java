/*
 * Checks what JsonConverterFactory hands Retrofit for two NatGeoService methods. getPage's
 * annotations get null, which in Retrofit means the next factory is asked. getAlbumPictures's get
 * a converter that reads only the "picture" array of the body and ignores the top-level title.
 */
package me.galmelix.onepicture.json;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import me.galmelix.onepicture.NatGeoService;
import me.galmelix.onepicture.bean.Page;
import me.galmelix.onepicture.bean.Picture;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Converter;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Retrofit looks for Android when android.os.Build is on the class path, so this runs in the sandbox too. */
@RunWith(RobolectricTestRunner.class)
public class JsonConverterFactoryTest {
  /**
   * A base url is needed only to build Retrofit; no request is made.
   */
  private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();

  @Test
  public void convertsOnlyTheJsonFieldMember() throws Exception {
    Method getPage = NatGeoService.class.getMethod("getPage", int.class);
    assertNull(JsonConverterFactory.instance.responseBodyConverter(Page.class, getPage.getAnnotations(), retrofit));

    Method getAlbumPictures = NatGeoService.class.getMethod("getAlbumPictures", int.class);
    // The converter is asked for the type inside the return type's single type argument, the list
    // of Picture.
    Type list = ((ParameterizedType) getAlbumPictures.getGenericReturnType()).getActualTypeArguments()[0];
    Converter<ResponseBody, ?> converter =
        JsonConverterFactory.instance.responseBodyConverter(list, getAlbumPictures.getAnnotations(), retrofit);
    @SuppressWarnings("unchecked")
    List<Picture> pictures = (List<Picture>) converter.convert(ResponseBody.create(MediaType.parse("application/json"),
        "{\"title\":\"not this\",\"picture\":[{\"title\":\"Dunes\",\"id\":7,\"url\":\"http://h/a7.png\"}]}"));
    assertEquals(1, pictures.size());
    assertEquals("Dunes", pictures.get(0).getTitle());
    assertEquals(7, pictures.get(0).getId());
  }
}
