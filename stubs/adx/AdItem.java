// Stand-in for the house-ad library's entry (house ads are not rebuilt).
package adx;

/**
 * One promoted app of the house banner: its package, title, description and icon (inline Base64
 * in icon64, else an asset path in icon).
 */
public class AdItem {
    public String packageName;
    public String title;
    public String dec;
    public String icon64;
    public String icon;
}
