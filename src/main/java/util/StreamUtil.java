/*
 * Drains an input stream into a byte array in 8 KB chunks and closes the stream whether reading
 * succeeds or fails.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream reading helper.
 */
public class StreamUtil {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Closing in finally lets callers such as AppState.readBytes pass a freshly opened
            // stream without closing it themselves.
            in.close();
        }
    }
}
