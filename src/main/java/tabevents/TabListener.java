package tabevents;

/**
 * What the tab adapters report to the switcher that shows them: a tab chosen, closed or swiped
 * away. The card switcher removes a swiped tab in onTabRemoved and the list switcher a closed one
 * in removeTab, so a close or swipe the switcher does not answer itself goes there.
 */
public interface TabListener {

    default void selectTab(int index) {
    }

    default void onTabClosed(int index) {
        removeTab(index);
    }

    default void onItemSwiped(int index) {
        onTabRemoved(index);
    }

    default void onTabRemoved(int index) {
    }

    default void removeTab(int index) {
    }
}
