package app.history;

import app.browser.IncrementingCounter;
import java.util.Date;
import java.util.List;

/**
 * Keeps local tabs of each privacy mode in a position sequence starting at 0. Positions stay
 * contiguous because inserts and removals shift the neighbouring tabs. TabStoreImpl runs each of
 * these multi-step methods in one transaction.
 */
public abstract class TabStore {

    private final IncrementingCounter tabCodec = new IncrementingCounter();

    /**
     * Removes a tab by its unique key.
     * Implements the "Shift Down" strategy:
     * 1. Read the position of the tab being removed.
     * 2. Decrement positions for all tabs behind it.
     * 3. Delete the tab from the database.
     */
    public void removeTab(long tabId, boolean isPrivate) {
        // Read the position before deleting, because once the row is gone the lookup no longer
        // finds it. For example, removing position 2 from tabs at 0..4 moves the tabs at 3 and 4
        // to 2 and 3.
        int removedIndex = getPosition(tabId);

        // Shifting logic
        decrementPositions(removedIndex, isPrivate);

        // Delete tab
        deleteTab(tabId);
    }

    public TabEntry createTab(String url, long afterTabId, boolean isPrivate, long originatorId, boolean originatorIsPrivate) {
        // For example, inserting after the tab at position 2 moves the tabs at 3 and above up by
        // one, and the new tab takes position 3.
        int afterPosition = getPosition(afterTabId);

        // Shifting logic
        incrementPositions(afterPosition, isPrivate);

        int newPosition = afterPosition + 1;

        TabEntry newTab = new TabEntry(url, newPosition, "", null, null, false, null, null, isPrivate, originatorId, originatorIsPrivate);
        long generatedKey = insertTab(newTab);
        // The generated key is copied onto the entry so that it refers to the stored row.
        newTab.setSortKey(generatedKey);

        return newTab;
    }

    public TabEntry addTab(String url, boolean isPrivate, long originatorId, boolean originatorIsPrivate, boolean markVisited) {
        // 1. Get the currently highest position
        Integer maxPos = getMaxPosition(isPrivate);
        // No tabs yields null, so the first tab gets position 0. Otherwise the new tab goes after
        // the last one.
        int newPosition = (maxPos == null) ? 0 : maxPos + 1;

        // 2. Prepare the interaction date if needed
        Date lastInteraction = markVisited ? new Date() : null;

        // 3. Create the entity
        TabEntry newTab = new TabEntry(url, newPosition, "", null, lastInteraction, false, null, null, isPrivate, originatorId, originatorIsPrivate);

        // 4. Insert and update key
        long generatedKey = insertTab(newTab);
        newTab.setSortKey(generatedKey);

        return newTab;
    }

    /**
     * Position is not written here. Only createTab and removeTab change the order.
     */
    public final void saveTab(Tab tab) {
        updateTab(tab.getKey(), tab.getUrl().getValue(), tab.getTitle().getValue(), tab.getFaviconUrl().getValue(), tab.getLastInteraction(),
                tab.isDesktopMode(), tab.getOriginatorId(), tab.isOriginatorPrivate());
    }

    // --- Abstract DB methods, implemented by TabStoreImpl ---

    public abstract void clearPrivate();

    public abstract void clearRegular();

    public abstract int countTabs(boolean isPrivate);

    // 1. Get current position of the target tab
    protected abstract int getPosition(long tabId);

    // 2. Shift positions down for tabs behind the removed one
    protected abstract void decrementPositions(int removedPosition, boolean isPrivate);

    protected abstract void deleteTab(long tabId);

    public abstract Integer getMaxPosition(boolean isPrivate);

    public abstract List<TabEntry> getTabs(boolean isPrivate);

    // Shift positions UP for all tabs AFTER the parent
    protected abstract void incrementPositions(int afterPosition, boolean isPrivate);

    // Insert the new tab
    protected abstract long insertTab(TabEntry tab);

    protected abstract void updateTab(long id, String url, String title, String faviconUrl, Date timestamp, boolean isDesktopMode, long originatorId, boolean isOriginatorPrivate);
}
