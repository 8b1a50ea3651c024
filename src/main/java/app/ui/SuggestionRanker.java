package app.ui;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.browser.DataUriParser;

import app.history.Suggestions;

public final class SuggestionRanker {

    private static final List computeRanking(Map suggestionsByType, String query) {
        Regex wwwRegex = new Regex("(^(?:(www|m)\\.)?)|(/$)");
        Regex schemeRegex = new Regex("(^(?:https?://)?)|(/$)");
        // An empty query returns nothing at all, not even Web suggestions.
        if(query.length() == 0) {
            return CollectionsKt.emptyList();
        }
        ArrayList weightedItems = new ArrayList();
        // Every type is scored here, Web included, but the interleave below never pulls Web items;
        // Web results come straight from the input map.
        for(Object entryObject: suggestionsByType.entrySet()) {
            Map.Entry entry = (Map.Entry)entryObject;
            for(Object suggestionObject: ((Iterable)entry.getValue())) {
                Suggestions.SuggestionItem suggestion = (Suggestions.SuggestionItem)suggestionObject;
                String url = schemeRegex.replace(suggestion.getUrl(), "");
                weightedItems.add(new WeightedItem(0, ((Suggestions.SuggestionType)entry.getKey()), suggestion.copy(suggestion.getTitle(), url, suggestion.getType(), suggestion.getIconUrl(), suggestion.getClickUrl()), wwwRegex.replace(url, "")));
            }
        }
        HashSet seenValues = new HashSet();
        ArrayList uniqueItems = new ArrayList();
        for(Object itemObject: weightedItems) {
            WeightedItem weightedItem = (WeightedItem)itemObject;
            // The first item with a given key wins, in the map's iteration order, whatever its
            // type.
            if(seenValues.add(weightedItem.getTrimmedValue())) {
                uniqueItems.add(itemObject);
            }
        }
        for(Object itemObject: uniqueItems) {
            WeightedItem weightedItem = (WeightedItem)itemObject;
            // Dapps get a flat 200 and none of the other bonuses.
            if(weightedItem.getType() == Suggestions.SuggestionType.Dapp) {
                weightedItem.setWeight(weightedItem.getWeight() + 200);
            }
            else {
                // Worked sum for a SpeedDial keyed "example.com" with query "exa": +50 here and
                // +30 for the prefix below gives 80 before the path bonus.
                if(weightedItem.getType() == Suggestions.SuggestionType.SpeedDial || weightedItem.getType() == Suggestions.SuggestionType.SearchEngine) {
                    weightedItem.setWeight(weightedItem.getWeight() + 50);
                }
                String path = Uri.parse(weightedItem.getItem().getUrl()).getPath();
                if(path == null || StringsKt.isBlank(path)) {
                    weightedItem.setWeight(weightedItem.getWeight() + 40);
                }
                // Matches are case-sensitive because ignoreCase is false.
                if(StringsKt.startsWith(weightedItem.getTrimmedValue(), query, false)) {
                    weightedItem.setWeight(weightedItem.getWeight() + 30);
                }
                String dotCandidate = weightedItem.getTrimmedValue();
                StringBuilder dotQuery = new StringBuilder();
                dotQuery.append('.');
                dotQuery.append(query);
                // Rewards the query at a label boundary, e.g. query "example" in
                // "shop.example.com" gives +20.
                if(StringsKt.contains(dotCandidate, dotQuery.toString(), false)) {
                    weightedItem.setWeight(weightedItem.getWeight() + 20);
                }
                String slashCandidate = weightedItem.getTrimmedValue();
                StringBuilder slashQuery = new StringBuilder();
                slashQuery.append('/');
                slashQuery.append(query);
                // Gives +10 when the query starts a path segment, e.g. "site.org/news" with query
                // "news".
                if(StringsKt.contains(slashCandidate, slashQuery.toString(), false)) {
                    weightedItem.setWeight(weightedItem.getWeight() + 10);
                }
                if(StringsKt.startsWith(weightedItem.getItem().getTitle(), query, false)) {
                    weightedItem.getWeight();
                }
                if(StringsKt.contains(weightedItem.getItem().getTitle(), query, false)) {
                    weightedItem.getWeight();
                }
            }
        }
        // Highest weight first
        Function2 weightComparator = WeightComparator.INSTANCE;
        // WeightComparator returns right - left, so the TreeMap iterates from the highest weight
        // down.
        TreeMap itemsByWeight = new TreeMap((left, right) -> SuggestionRanker.compareWith(weightComparator, left, right));
        // LinkedHashMap keeps weights, and below that types within a weight, in first-seen order.
        LinkedHashMap weightGroups = new LinkedHashMap();
        for(Object itemObject: uniqueItems) {
            Integer weight = ((WeightedItem)itemObject).getWeight();
            Object group = weightGroups.get(weight);
            if(group == null) {
                group = new ArrayList();
                weightGroups.put(weight, group);
            }
            ((List)group).add(itemObject);
        }
        for(Object groupObject: weightGroups.entrySet()) {
            Map.Entry weightGroup = (Map.Entry)groupObject;
            Iterable groupItems = (Iterable)weightGroup.getValue();
            LinkedHashMap itemsByType = new LinkedHashMap();
            for(Object itemObject: groupItems) {
                Suggestions.SuggestionType type = ((WeightedItem)itemObject).getType();
                Object typeGroup = itemsByType.get(type);
                if(typeGroup == null) {
                    typeGroup = new ArrayList();
                    itemsByType.put(type, typeGroup);
                }
                ((List)typeGroup).add(itemObject);
            }
            // Each weight maps to its items split by type.
            itemsByWeight.put(weightGroup.getKey(), itemsByType);
        }
        ArrayList ranked = new ArrayList();
        // For each weight, a pass takes at most one item per type in the fixed order Dapp,
        // SearchEngine, SpeedDial, Bookmark, Shared, History, Link, and passes repeat while any of
        // them added something. ranked is shared across weights and takeFirst refuses once it
        // holds four, so at most four items are picked. Example: three Bookmarks and two History
        // items at one weight give B1, H1, B2, H2, and then picking stops.
        for(Object weightEntry: itemsByWeight.entrySet()) {
            boolean added;
            do {
                // This assignment resets added on each pass, so the loop ends after a pass that
                // took nothing.
                List dapps = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.Dapp);
                if(dapps == null) {
                    added = false;
                }
                else {
                    added = SuggestionRanker.takeFirst(4, dapps, ranked);
                }
                List searchEngines = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.SearchEngine);
                if(searchEngines != null) {
                    added |= SuggestionRanker.takeFirst(4, searchEngines, ranked);
                }
                List speedDials = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.SpeedDial);
                if(speedDials != null) {
                    added |= SuggestionRanker.takeFirst(4, speedDials, ranked);
                }
                List bookmarks = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.Bookmark);
                if(bookmarks != null) {
                    added |= SuggestionRanker.takeFirst(4, bookmarks, ranked);
                }
                List shared = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.Shared);
                if(shared != null) {
                    added |= SuggestionRanker.takeFirst(4, shared, ranked);
                }
                List history = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.History);
                if(history != null) {
                    added |= SuggestionRanker.takeFirst(4, history, ranked);
                }
                List links = (List)((Map)((Map.Entry)weightEntry).getValue()).get(Suggestions.SuggestionType.Link);
                if(links != null) {
                    added |= SuggestionRanker.takeFirst(4, links, ranked);
                }
            }
            while(added);
        }
        ArrayList webSuggestions = new ArrayList();
        List web = (List)suggestionsByType.get(Suggestions.SuggestionType.Web);
        if(web != null) {
            // At least one Web suggestion is kept even when four items were picked; with one pick,
            // up to three are taken. These are the raw input items, neither scheme-stripped nor
            // deduplicated.
            webSuggestions.addAll(CollectionsKt.take(web, Math.max(4 - ranked.size(), 1)));
        }
        ArrayList result = new ArrayList();
        // Host entries come before the picked items, so a host entry is kept over an identical
        // later item in the dedup below.
        Iterable candidates = CollectionsKt.plus(SuggestionRanker.collectHosts(wwwRegex, query, ranked), ranked);
        HashSet seenKeys = new HashSet();
        ArrayList distinct = new ArrayList();
        for(Object candidate: candidates) {
            Suggestions.SuggestionItem suggestion = (Suggestions.SuggestionItem)candidate;
            Uri uri = Uri.parse(suggestion.getUrl());
            // The key is URL, title, host, path, and the query only when the path is empty;
            // otherwise that slot stays null.
            String[] keyParts = new String[5];
            keyParts[0] = suggestion.getUrl();
            keyParts[1] = suggestion.getTitle();
            keyParts[2] = uri.getHost();
            keyParts[3] = uri.getPath();
            CharSequence uriPath = uri.getPath();
            if(uriPath == null || uriPath.length() == 0) {
                keyParts[4] = uri.getQuery();
            }
            // listOf gives a list with element-wise equals, so the set catches keys whose parts
            // are all equal.
            if(seenKeys.add(CollectionsKt.listOf(keyParts))) {
                distinct.add(candidate);
            }
        }
        for(Object candidate: distinct) {
            Suggestions.SuggestionItem suggestion = (Suggestions.SuggestionItem)candidate;
            String title = suggestion.getTitle();
            // An empty title is replaced by the URL so that each row shows text.
            if(title.length() == 0) {
                title = suggestion.getUrl();
            }
            result.add(suggestion.copy(title, suggestion.getUrl(), suggestion.getType(), suggestion.getIconUrl(), suggestion.getClickUrl()));
        }
        // Web suggestions always follow the ranked and host entries.
        return CollectionsKt.plus(result, webSuggestions);
    }

    /**
     * Adapts the Kotlin Function2 to the int result a Comparator needs for the TreeMap.
     */
    private static final int compareWith(Function2 function2, Object left, Object right) {
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number)function2.invoke(left, right)).intValue();
    }

    /**
     * Moves the head of items into target only while target holds fewer than limit entries; items
     * is mutated, so a taken item is never picked again. Returns whether something moved.
     */
    private static final boolean takeFirst(int limit, List<WeightedItem> items, List<Suggestions.SuggestionItem> target) {
        boolean canTake = !items.isEmpty() && target.size() < limit;
        if(canTake) {
            target.add(items.remove(0).getItem());
        }
        return canTake;
    }

    private static final List collectHosts(Regex hostRegex, String query, List suggestions) {
        ArrayList result = new ArrayList();
        ArrayList seenHosts = new ArrayList();
        for(Object suggestionObject: suggestions) {
            Suggestions.SuggestionItem suggestion = (Suggestions.SuggestionItem)suggestionObject;
            String normalizedUrl = DataUriParser.INSTANCE.parseUrl(suggestion.getUrl()).toString();
            if(normalizedUrl != null) {
                Uri uri = Uri.parse(normalizedUrl);
                String host = uri.getHost();
                if(host != null) {
                    // A Dapp is always repeated here, whether or not its host matches the query.
                    if(suggestion.getType() == Suggestions.SuggestionType.Dapp) {
                        result.add(suggestion);
                    }
                    else if(StringsKt.startsWith(hostRegex.replace(host, ""), query, false)) {
                        // SpeedDial and SearchEngine items are added as they are and their host is
                        // recorded, so later items on that host add no host entry.
                        if(suggestion.getType() == Suggestions.SuggestionType.SpeedDial || suggestion.getType() == Suggestions.SuggestionType.SearchEngine) {
                            result.add(suggestion);
                            seenHosts.add(host);
                        }
                        else {
                            String path = uri.getPath();
                            // Items with a blank or missing path add nothing here; the item itself
                            // stays in the picked list.
                            if(path == null || StringsKt.isBlank(path)) {
                            }
                            else if(!seenHosts.contains(host)) {
                                // Builds a host-only entry with the host as both title and URL;
                                // seenHosts is not updated here, so two such items on one host
                                // both add one, and the later identical copy is dropped by the key
                                // dedup in computeRanking.
                                result.add(new Suggestions.SuggestionItem(host, host, suggestion.getType(), null, null));
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Public entry point; suggestionsByType must map each SuggestionType to an iterable of
     * SuggestionItem, as the casts in computeRanking require.
     */
    public static List<Suggestions.SuggestionItem> rank(Map suggestionsByType, String query) {
        return SuggestionRanker.computeRanking(suggestionsByType, query);
    }
}
