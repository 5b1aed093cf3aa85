/*
 * Decodes a GifDataSource into a GifDrawableResource by passing its raw bytes and the shared
 * bitmap pool to GifDrawableResource.obtain; canDecode accepts every source once the cast
 * succeeds.
 */
package gif;

import java.io.IOException;

import load.NetworkUtil;
import load.DownloadListener2;

import decoder.GifDataSource;
import engine.Resource;
import pool.BitmapPool;
import resource.GifDrawableResource;

public final class GifResourceDecoder implements  DownloadListener2{

  public final BitmapPool pool;

  public GifResourceDecoder(BitmapPool pool) {
    this.pool = pool;
  }

  @Override
  public boolean canDecode(Object source, NetworkUtil options) throws IOException {
    // The cast throws ClassCastException for any source that is not a GifDataSource; otherwise the
    // answer is always true.
    GifDataSource dataSource = (GifDataSource) source;
    return true;
  }

  @Override
  public Resource decode(Object source, int width, int height, NetworkUtil options)
      throws IOException {
    GifDataSource dataSource = (GifDataSource) source;
    // Width, height and options have no effect; the result depends only on the source bytes and
    // the pool.
    return GifDrawableResource.obtain(dataSource.getBytes(), pool);
  }
}
