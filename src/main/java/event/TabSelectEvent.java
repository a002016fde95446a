/*
 * Immutable EventBus payload carrying the tab index the home screen should switch to.
 */
package event;

/**
 * 让首页切到第 index 个 Tab
 */
public class TabSelectEvent {
    private final int index;

    public TabSelectEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
