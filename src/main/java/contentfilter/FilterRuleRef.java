package contentfilter;

import kotlin.jvm.internal.Intrinsics;

/** Reference to a rule inside an AdblockFilterList instance by index.
 *  Resolving returns null when the entry at that index is not a FilterRule. */
public final class FilterRuleRef {
   private final AdblockFilterList parser;
   private final int index;

   public FilterRuleRef(AdblockFilterList parser, int index) {
      Intrinsics.checkNotNullParameter(parser, "parser");
      this.parser = parser;
      // The index is not range-checked here.
      this.index = index;
   }

   /**
    * Looks the entry up again on every call, so the result follows whatever getRule returns at
    * that moment.
    */
   public final FilterRule resolve() {
      Object entry = this.parser.getRule(this.index);
      if (entry instanceof FilterRule) {
         FilterRule rule = (FilterRule)entry;
         return rule;
      } else {
         return null;
      }
   }
}
