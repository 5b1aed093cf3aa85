package ads;

/**
 * A remote config value with where it came from: 2 = fetched from the server, 1 = the default,
 * 0 = none.
 */
public class AdDialogPresenter {
    public final String value;
    public final int source;

    public AdDialogPresenter(String value, int source) {
        this.value = value;
        this.source = source;
    }
}
