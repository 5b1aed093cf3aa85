/*
 * Drives the search screen the way a user would and checks where each input ends up: typing into
 * et_search and pressing Go, tapping suggestion, recent and clipboard rows, or picking an engine.
 * A ScreenEvents recorder, made fresh for every test, captures the loads each action causes, and
 * the tests read its last entry and its count. Suggestions come from a small local HTTP server
 * that is set as the remote-config suggestion URL, with one history row added to the database.
 * Each action is followed by BrowserTestSupport idle and settle calls so that delayed work has run
 * before anything is asserted.
 */
package com.galdavik.browser.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.widget.dialog.ASearchEnginePopupWindow;
import util.ResUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.HistoryDao;
import app.data.InputRecentDao;
import app.prefs.BrowserSettings;
import app.prefs.RemoteConfig;
import app.tab.TabManager;
import hot.fiery.browser.R;

/**
 * The search screen, opened over a running browser: going to an address or searching words,
 * suggestions from a local server, recent inputs, the engine picker and the clipboard offers.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Created after the browser starts and closed after each test, so a test reads only the loads
     * it caused.
     */
    private ScreenEvents events;

    @After
    public void tearDown() {
        events.close();
    }

    @Before
    public void setUp() {
        // The browser is started first so the search screen opens over a running browser with a
        // current tab, which the address test reads back.
        BrowserTestSupport.startFromLauncher();
        events = new ScreenEvents();
    }

    private SearchActivity open() {
        // setup() runs the activity through create, start and resume, and the idle afterwards lets
        // delayed work on the screen run before the test types.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        BrowserTestSupport.idle(300);
        return activity;
    }

    private void go(SearchActivity activity, String text) {
        activity.et_search.setText(text);
        // Fires the editor action with IME_ACTION_GO, as the keyboard's Go key would; the idle and
        // settle that follow let the load reach the tab.
        activity.et_search.onEditorAction(EditorInfo.IME_ACTION_GO);
        BrowserTestSupport.idle(200);
        BrowserTestSupport.settle();
    }

    private List<String> recents() throws Exception {
        List<String> contents = new ArrayList<>();
        // Reads every stored recent-input row, so the tests see what was written to the database
        // rather than what the list shows.
        for (Object item : InputRecentDao.getInstance().dao.queryForAll()) {
            contents.add(((InputRecentItem) item).getContent());
        }
        return contents;
    }

    private Fragment shown(SearchActivity activity) {
        // Returns whichever fragment currently fills input_content_view: the recent-input list
        // while the box is empty, and the suggestion list once text is typed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.input_content_view);
    }

    @Test
    public void addressesLoadInTheTabAndWordsAreSearched() throws Exception {
        SearchActivity activity = open();
        go(activity, "http://127.0.0.1:8/page");
        // An address is loaded as typed, with no search URL around it.
        assertEquals("http://127.0.0.1:8/page", events.last());
        assertEquals("http://127.0.0.1:8/page", TabManager.getInstance(activity).getCurrentTab().webView.getUrl());
        assertTrue(activity.isFinishing());

        go(open(), "cats & dogs");
        // Words become an engine query with the space encoded as %20 and the & as %26, so they
        // cannot split the query string.
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", events.last());
        assertTrue(recents().containsAll(List.of("http://127.0.0.1:8/page", "cats & dogs")));

        BrowserSettings.setIncognito(true);
        go(open(), "private words");
        // While incognito is on, the input is searched but not stored as a recent.
        assertFalse(recents().contains("private words"));

        SearchActivity empty = open();
        go(empty, "  ");
        // The three loads are from the three earlier inputs; whitespace alone adds no load and
        // leaves the screen open.
        assertEquals(3, events.loads.size());
        assertFalse(empty.isFinishing());
    }

    /** A suggestion server on 127.0.0.1 that the engine's suggestion URL points at, and one history row. */
    private HttpServer suggestionServer(List<String> queries) throws Exception {
        // Port 0 makes the system pick a free port, which is read back when the suggestion URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/s", exchange -> {
            // Records each raw, still-encoded query so the test can check how the typed text was
            // sent.
            queries.add(exchange.getRequestURI().getRawQuery());
            // The reply has the suggestion-list shape: the query first, then an array of
            // suggestion titles.
            byte[] body = "[\"ab\",[\"abc news\",\"abcd\"]]".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Installed as a remote-config default, so the screen requests this server; %s stands for
        // the encoded query, giving q=a for the input "a".
        RemoteConfig.getInstance().config.setDefaults(Collections.singletonMap("search_suggest_url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/s?q=%s"));
        // The title contains "a b", so this history entry matches the second query and appears
        // above the server's suggestions.
        HistoryItem history = new HistoryItem();
        history.setTitle("my a b notes");
        history.setUrl("http://127.0.0.1:8/abacus");
        HistoryDao.getInstance().insert(history);
        return server;
    }

    @Test
    public void theGoButtonWordFollowsItsImage() {
        SearchActivity activity = open();
        TextView word = activity.findViewById(R.id.tv_input_search_word);
        List<String> words = new ArrayList<>();
        for (String text : new String[]{"cats", "http://127.0.0.1:8/x", ""}) {
            activity.et_search.setText(text);
            words.add(word.getText().toString());
        }
        // The label follows the input: words give Search, an address gives Go, and an empty box
        // gives Close.
        assertEquals(List.of("Search", "Go", "Close"), words);
    }

    @Test
    public void suggestionsComeFromTheServerAndHistory() throws Exception {
        List<String> queries = new ArrayList<>();
        HttpServer server = suggestionServer(queries);
        try {
            SearchActivity activity = open();
            // Typing replaces the recent list with the suggestion fragment, which the cast on the
            // next lines relies on.
            activity.et_search.setText("a");
            BrowserTestSupport.idle(100);
            InputSuggestionFragment fragment = (InputSuggestionFragment) shown(activity);
            waitForRows(fragment.adapter, 3);
            assertEquals(List.of("q=a"), queries);
            assertEquals("abcd", fragment.adapter.items.get(2).title);
            activity.et_search.setText("a b");
            // Settles up to 25 times until the server has received the second request, so the
            // assertions after it do not read the first reply.
            for (int i = 0; i < 25 && queries.size() < 2; i++) {
                BrowserTestSupport.settle();
            }
            waitForRows(fragment.adapter, 3);
            assertEquals("q=a%20b", queries.get(queries.size() - 1));
            assertEquals("http://127.0.0.1:8/abacus", fragment.adapter.items.get(0).url);
            assertEquals("abc news", fragment.adapter.items.get(1).title);

            // The row's choose arrow copies the suggestion into the box without loading it; the
            // new text then starts another round of suggestions.
            holder(fragment, 2).iv_suggestion_choose.performClick();
            assertEquals("abcd", activity.et_search.getText().toString());
            waitForRows(fragment.adapter, 2);
            // Tapping the body of a row searches its title rather than filling the box.
            holder(fragment, fragment.adapter.items.size() - 2).itemView.performClick();
            BrowserTestSupport.idle(200);
            assertEquals("https://www.google.com/search?q=abc%20news", events.last());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private void waitForRows(SuggestionsAdapter adapter, int rows) {
        // Gives the suggestion request at most 25 settle rounds; the check allows more rows than
        // asked for.
        for (int i = 0; i < 25 && adapter.items.size() < rows; i++) {
            BrowserTestSupport.settle();
        }
        assertTrue(adapter.items.size() >= rows);
    }

    private SuggestionsAdapter.SuggestionViewHolder holder(InputSuggestionFragment fragment, int position) {
        RecyclerView list = fragment.rv_input_suggestion;
        // Under Robolectric the list gets no layout pass by itself, so it is measured and laid out
        // here at 1080×1920 to bind view holders; without this findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (SuggestionsAdapter.SuggestionViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void saveRecent(String content) {
        InputRecentItem item = new InputRecentItem();
        item.setContent(content);
        // Stored before the screen opens, so the entry is the first child of the recent list.
        InputRecentDao.getInstance().saveRecent(item);
    }

    @Test
    public void aRecentInputFillsTheBoxAndIsSearched() throws Exception {
        saveRecent("kittens");
        SearchActivity activity = open();
        InputRecentFragment fragment = (InputRecentFragment) shown(activity);
        fragment.rv_input_recent.getChildAt(0).performClick();
        BrowserTestSupport.idle(200);
        assertEquals("kittens", activity.et_search.getText().toString());
        // One tap both fills the box and searches the entry with the current engine.
        assertEquals("https://www.google.com/search?q=kittens", events.last());
    }

    @Test
    public void aLongPressOnARecentInputOnlyOpensItsMenu() throws Exception {
        saveRecent("kittens");
        SearchActivity activity = open();
        InputRecentFragment fragment = (InputRecentFragment) shown(activity);
        ScreenEvents.longPress(activity, fragment.rv_input_recent.getChildAt(0));
        // A long press only opens the menu: nothing loads and the screen stays open.
        assertTrue(events.loads.isEmpty());
        assertFalse(activity.isFinishing());
        ScreenEvents.clickMenu(ResUtil.getString(R.string.b_base_delete));
        // Delete removes the entry from the database and from the adapter.
        assertTrue(recents().isEmpty());
        assertEquals(0, fragment.recentAdapter.getItemCount());
    }

    @Test
    public void theChosenEngineStaysAndItsIconShows() {
        SearchActivity activity = open();
        activity.findViewById(R.id.rl_search_engine).performClick();
        ((ASearchEnginePopupWindow) ScreenEvents.popup()).ll_search_engine.getChildAt(1).performClick();
        BrowserTestSupport.idle(100);
        assertEquals(1, BrowserSettings.getSearchEngines());
        // Reads one pixel of the shown bitmap, so the check proves the chosen engine's icon is
        // drawn and not just that some icon is set.
        assertEquals(0xFF008080, ((android.graphics.drawable.BitmapDrawable) activity.iv_search_engine.getDrawable())
                .getBitmap().getPixel(2, 2));
        // A newly opened screen still uses the stored engine, so the words go to Bing.
        go(open(), "weather");
        assertEquals("https://www.bing.com/search?q=weather", events.last());
    }

    @Test
    public void aCopiedAddressIsOfferedAndPasted() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1:8/clip"));
        SearchActivity activity = open();
        // A copied address is offered as soon as the screen opens, and its enter button loads it.
        assertEquals("http://127.0.0.1:8/clip", ((android.widget.TextView) activity.findViewById(R.id.tv_input_clip_text))
                .getText().toString());
        activity.findViewById(R.id.iv_input_clip_enter).performClick();
        BrowserTestSupport.idle(200);
        assertEquals("http://127.0.0.1:8/clip", events.last());

        activity = open();
        activity.et_search.performLongClick();
        // The long press on the box opens its menu, and "paste and go" loads the clipboard text
        // and closes the screen, which makes the second load.
        ScreenEvents.clickMenu(ResUtil.getString(R.string.input_dialog_paste_and_go));
        BrowserTestSupport.idle(200);
        assertEquals(2, events.loads.size());
        assertTrue(activity.isFinishing());
    }
}
