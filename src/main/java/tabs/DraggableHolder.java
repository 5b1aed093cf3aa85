package tabs;

/**
 * A list row that changes its look while it is dragged or swiped, and takes it back when let go.
 */
public interface DraggableHolder {

    void startDrag();

    void resetDrag();
}
