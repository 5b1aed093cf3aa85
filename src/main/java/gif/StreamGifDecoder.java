/*
 * Decodes GIF data from an InputStream by reading the whole stream into memory and handing it to a
 * ByteBuffer decoder. canDecode first checks the DISABLE_ANIMATION option, then detects the image
 * type from the stream header using the configured parsers and the array pool. decode copies the
 * stream to its end, wraps the bytes in a ByteBuffer, and passes width, height and options
 * unchanged to byteBufferDecoder.
 */
package gif;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import load.NetworkUtil;
import load.DownloadListener2;

import load.ImageHeaderParser;
import load.ImageHeaderParserUtils;
import engine.Resource;
import pool.ArrayPool;

/**
 * Decodes {@link GifDrawable} resources from input
 * {@link InputStream}s.
 */
public class StreamGifDecoder implements  DownloadListener2{
  private static final String TAG = "StreamGifDecoder";

  public final List<ImageHeaderParser> parsers;
  public final DownloadListener2<ByteBuffer, GifDrawable> byteBufferDecoder;
  public final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers,
      DownloadListener2<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean canDecode(Object source, NetworkUtil options) throws IOException {
    InputStream stream = (InputStream) source;
    // Because of the short-circuit, the stream header is not read at all when animation is
    // disabled.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, stream, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }


  @Override
  public Resource decode(Object source, int width, int height, NetworkUtil options) throws IOException {
    InputStream stream = (InputStream) source;
    return inputStream2DrawableResource(stream, width, height, options);
  }

  /**
   * 把InputStream转成GifDrawable的Resource
   */
  private Resource inputStream2DrawableResource(InputStream stream, int width, int height,
      NetworkUtil options) throws IOException {
    ByteBuffer byteBuffer = null;

    // Both the output stream and the read buffer start at 1024*16 = 16384 bytes; the output grows
    // as needed, so each read copies at most 16384 bytes and any stream length is collected.
    ByteArrayOutputStream outSteam = new ByteArrayOutputStream(1024*16);
    try {
      byte[] buffer = new byte[1024*16];
      int len = 0;
      while ((len=stream.read(buffer)) != -1) {
        outSteam.write(buffer, 0, len);
      }
      outSteam.flush();
      byte[] bytes = outSteam.toByteArray();
      byteBuffer = ByteBuffer.wrap(bytes);
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Error reading data from stream", e);
      }
      byteBuffer = null;
    }

    Resource gifResource = null;
    // byteBuffer is null only after a read error, so that case returns null to the caller; errors
    // from byteBufferDecoder itself still propagate as IOException.
    if (byteBuffer != null) {
      gifResource = byteBufferDecoder.decode(byteBuffer, width, height, options);
    }
  return gifResource;
  }
}
