/*
 * Singleton analytics event named "SearchWidgetSearch"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class SearchWidgetSearchEvent extends AnalyticsEvent {
    public static final SearchWidgetSearchEvent INSTANCE = new SearchWidgetSearchEvent();

    private SearchWidgetSearchEvent() {
        super("SearchWidgetSearch", null, null, 6, null);
    }
}
