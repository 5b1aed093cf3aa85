package parser;

import android.text.Html;

import com.galdavik.browser.bean.BookmarkItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Netscape bookmark file (the HTML that browsers export) into its links grouped by the
 * title of the folder holding them, in file order; links outside any folder are under "".
 * Entities in text arrive escaped twice (the importer escapes '&' before parsing) and are decoded
 * twice.
 */
public class HtmlBookmarkParser {
    private static final Pattern TAG = Pattern.compile(
            "<(/?)(DL|H3|A)\\b([^>]*)>(?:([^<]*)</(?:H3|A)>)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern HREF = Pattern.compile("HREF\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    public static LinkedHashMap<String, List<BookmarkItem>> parse(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        LinkedHashMap<String, List<BookmarkItem>> result = new LinkedHashMap<>();
        // Each <DL> opens the list of the folder named by the <H3> before it; the outermost is "".
        LinkedList<String> folders = new LinkedList<>();
        String folderTitle = "";
        Matcher m = TAG.matcher(bytes.toString("UTF-8"));
        while (m.find()) {
            String tag = m.group(2).toUpperCase();
            if (tag.equals("DL")) {
                if (m.group(1).isEmpty()) {
                    folders.push(folders.isEmpty() ? "" : folderTitle);
                    if (!result.containsKey(folders.peek())) {
                        result.put(folders.peek(), new ArrayList<BookmarkItem>());
                    }
                } else if (!folders.isEmpty()) {
                    folders.pop();
                }
            } else if (tag.equals("H3")) {
                folderTitle = decode(m.group(4));
            } else if (m.group(1).isEmpty()) {
                Matcher href = HREF.matcher(m.group(3));
                if (href.find()) {
                    String folder = folders.isEmpty() ? "" : folders.peek();
                    BookmarkItem item = new BookmarkItem();
                    item.setUrl(decode(href.group(1)));
                    item.setTitle(decode(m.group(4)));
                    if (!result.containsKey(folder)) {
                        result.put(folder, new ArrayList<BookmarkItem>());
                    }
                    result.get(folder).add(item);
                }
            }
        }
        return result;
    }

    private static String decode(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(Html.fromHtml(text).toString()).toString().trim();
    }
}
