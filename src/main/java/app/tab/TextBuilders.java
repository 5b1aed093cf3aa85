/*
 * Static helpers for string joining and building, for fetching two fixed spacing arrays, and for
 * comparing an ad object's title string with a target string.
 */
package app.tab;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.mff.Vdc;

public final class TextBuilders {
  private static final int SMALL_SPACING = 2;
  private static final int LARGE_SPACING = 15;

  public static int[] getSmallSpacing() {
    // Both spacing getters delegate to SizeArrayProvider and differ only in the key passed, 2 or
    // 15.
    return arrays.SizeArrayProvider.get(SMALL_SPACING);
  }

  public static int[] getLargeSpacing() {
    return arrays.SizeArrayProvider.get(LARGE_SPACING);
  }

  public static String concatStrings(String a, String b, String c, String d) {
    return a + b + c + d;
  }

  /**
   * Appends onto the caller's builder, so the builder keeps both strings afterwards, and the
   * method returns the builder's whole content, not only the two pieces.
   */
  public static String appendAll(StringBuilder sb, String first, String second) {
    sb.append(first);
    sb.append(second);
    return sb.toString();
  }

  // Returns the builder itself so callers can keep appending
  public static StringBuilder buildSuffixed(String prefix, int value, String suffix) {
    return new StringBuilder()
        .append(prefix)
        .append(value)
        .append(suffix);
  }

  public static boolean isVdcTitleEqual(
      Vdc ad, String targetTitle) {
    // TextUtils.equals treats two nulls as equal, so a missing title matches a null target.
    return TextUtils.equals(ad.pH().Xx(), targetTitle);
  }
}
