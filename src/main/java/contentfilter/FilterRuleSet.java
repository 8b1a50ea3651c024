/*
 * Holds two kinds of rules for one FilterCategory: FilterRuleRef entries indexed under their main
 * pattern in a FilterIndex, and CosmeticRule entries keyed by getKey in a map where duplicates
 * merge. Loading calls addRule and addFilterRule. finalizeRules then compacts the index, moves
 * every cosmetic rule into hostRules or globalRules and clears the map. A rule added after that
 * stays in the map, outside both lists, until finalizeRules runs again.
 */
package contentfilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/** Owns rules for a single block type and produces the
 *  matching rule for a request.
 *
 *  Rules are indexed by pattern so requests are only tested
 *  against relevant filters. */
public final class FilterRuleSet {
   private final ContentFilterModel.FilterCategory blockType;
   private final FilterIndex<FilterRuleRef> rulesByPattern;
   private final HashMap<String, CosmeticRule> rulesByHost;
   private final ArrayList<CosmeticRule> globalRules;
   private final ArrayList<CosmeticRule> hostRules;

   public FilterRuleSet(ContentFilterModel.FilterCategory blockType) {
      Intrinsics.checkNotNullParameter(blockType, "blockType");
      this.blockType = blockType;
      this.rulesByPattern = new FilterIndex<FilterRuleRef>();
      this.rulesByHost = new HashMap<>();
      this.globalRules = new ArrayList<>();
      this.hostRules = new ArrayList<>();
   }

   public final void addRule(final CosmeticRule rule) {
      Intrinsics.checkNotNullParameter(rule, "rule");
      // A key already present merges the new rule into the stored one, even if the new rule is
      // ignored; a new rule with an unseen key is dropped when isIgnored is true.
      CosmeticRule existingRule = this.rulesByHost.get(rule.getKey());
      if (existingRule == null) {
         if (!rule.isIgnored()) {
            this.rulesByHost.put(rule.getKey(), rule);
         }
      } else {
         existingRule.mergeWith(rule);
      }

   }

   /** Returns the first matching exception rule (one that is not blocking), else the last matching blocking rule. */
   public final FilterRule findMatchingRule(String pageUrl, String requestUrl) {
      Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
      Intrinsics.checkNotNullParameter(requestUrl, "resourceUrl");
      FilterRule bestBlockingRule = null;

      // Only refs returned by lookup(requestUrl) are tried, and refs that resolve to null are
      // skipped. Example: in lookup order blocking A, exception B, C is never checked and B is
      // returned; with A then C both blocking and matching, C is returned.
      for (FilterRuleRef ref : this.rulesByPattern.lookup(requestUrl)) {
         FilterRule rule = ref.resolve();
         if (rule != null && rule.matches(pageUrl, requestUrl)) {
            if (rule.isBlocking()) {
               bestBlockingRule = rule;
               continue;
            }

            return rule;
         }
      }

      return bestBlockingRule;
   }

   public final void finalizeRules() {
      this.rulesByPattern.compact();
      Collection<CosmeticRule> rules = this.rulesByHost.values();
      Iterator<CosmeticRule> iterator = rules.iterator();

      // The outer loop runs once: once the iterator is drained the map is cleared and the method
      // returns. The lists are appended to and never reset, so a second call with no new addRule
      // adds nothing.
      while(true) {
         while(iterator.hasNext()) {
            CosmeticRule rule = iterator.next();
            if (rule.isHostSpecific()) {
               this.hostRules.add(rule);
            } else {
               this.globalRules.add(rule);
            }
         }

         this.rulesByHost.clear();
         return;
      }
   }

   public final void addFilterRule(FilterRuleRef rule, String mainPattern) {
      Intrinsics.checkNotNullParameter(rule, "rule");
      Intrinsics.checkNotNullParameter(mainPattern, "mainPattern");
      this.rulesByPattern.add(mainPattern, rule);
   }

   public final ContentFilterModel.FilterCategory getBlockType() {
      return this.blockType;
   }

   /**
    * Returns the field itself, so callers see and can change the live list.
    */
   public final ArrayList<CosmeticRule> getGlobalRules() {
      return this.globalRules;
   }

   public final ArrayList<CosmeticRule> getHostRules() {
      return this.hostRules;
   }
}
