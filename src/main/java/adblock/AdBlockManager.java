package adblock;

/**
 * The ad blocker. Its rule list would come from a server that this build does not have, so a
 * request leaves the rules as they are.
 */
public class AdBlockManager {

    private static final AdBlockManager instance = new AdBlockManager();

    public static AdBlockManager getInstance() {
        return instance;
    }

    public void requestAdConfig(Object callback) {
    }
}
