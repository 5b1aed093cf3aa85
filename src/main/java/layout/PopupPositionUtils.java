package layout;

/**
 * Placement arithmetic for drop-down menus.
 */
public class PopupPositionUtils {

    /**
     * The screen y of a menu's bottom edge when it is shown below its anchor, overlapping the
     * anchor's last (denominator - numerator) / denominator: the anchor height times
     * numerator / denominator, plus the menu bottom measured from the anchor's top.
     */
    public static int calculatePosition(int anchorHeight, int numerator, int denominator, int menuBottom) {
        return anchorHeight * numerator / denominator + menuBottom;
    }
}
