/*
 * Singleton analytics event named "SearchWidgetVoiceSearch"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class SearchWidgetVoiceSearchEvent extends AnalyticsEvent {
    public static final SearchWidgetVoiceSearchEvent INSTANCE = new SearchWidgetVoiceSearchEvent();

    private SearchWidgetVoiceSearchEvent() {
        super("SearchWidgetVoiceSearch", null, null, 6, null);
    }
}
