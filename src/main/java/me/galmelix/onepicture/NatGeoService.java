package me.galmelix.onepicture;

import f.c.s;

import java.util.List;

import me.galmelix.onepicture.bean.Page;
import me.galmelix.onepicture.bean.Picture;
import me.galmelix.onepicture.json.JsonField;

public interface NatGeoService {

  /**
   * {page} is filled from the argument; for example, page 3 requests p3.html.
   */
  @f.c.f_2(a = "jiekou/main/p{page}.html")
  b.a.e_2<Page> getPage(@s(a = "page") int page);

  /**
   * The picture list is taken from the "picture" field named in JsonField.
   */
  @f.c.f_2(a = "jiekou/albums/a{albumid}.html")
  @JsonField(path = "picture")
  b.a.e_2<List<Picture>> getAlbumPictures(@s(a = "albumid") int albumId);
}
