package adblock;

import java.util.ArrayList;

/**
 * The ad blocker. Its rule list would come from a server that this build does not have, so a
 * request leaves the rules as they are.
 */
public class AdBlockManager {

    private static final AdBlockManager instance = new AdBlockManager();

    /**
     * Host rules: a host name, or a host in the "||host^" form of ad-block lists. A rule matches
     * its host and every subdomain of it.
     */
    public ArrayList<String> filters = new ArrayList<>();
    public Matcher matcher = new Matcher();

    public static AdBlockManager getInstance() {
        return instance;
    }

    public void requestAdConfig(Object callback) {
    }

    /**
     * Tells whether a request is blocked: the answer's first entry is "3" with the rule that
     * matched second, or "0" when no rule matches.
     */
    public static class Matcher {

        public String[] match(String host, String url, boolean thirdParty, ArrayList<String> filters) {
            for (String filter : filters) {
                String rule = filter.replace("||", "").replace("^", "");
                if (host.equals(rule) || host.endsWith("." + rule)) {
                    return new String[]{"3", filter};
                }
            }
            return new String[]{"0", null};
        }
    }
}
