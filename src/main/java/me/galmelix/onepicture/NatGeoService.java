/*
 * Retrofit interface for the picture server: getPage fetches a numbered page of the main listing
 * and getAlbumPictures fetches one album's pictures, both as RxJava Observables.
 */
package me.galmelix.onepicture;

import java.util.List;

import me.galmelix.onepicture.bean.Page;
import me.galmelix.onepicture.bean.Picture;
import me.galmelix.onepicture.json.JsonField;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NatGeoService {

  /**
   * The page number fills {page}; for example, getPage(2) requests jiekou/main/p2.html relative to
   * the base address.
   */
  @GET("jiekou/main/p{page}.html")
  Observable<Page> getPage(@Path("page") int page);

  @GET("jiekou/albums/a{albumid}.html")
  @JsonField(path = "picture")
  Observable<List<Picture>> getAlbumPictures(@Path("albumid") int albumId);
}
