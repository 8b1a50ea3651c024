/*
 * Labels clipboard text as a wallet address when the whole string matches one of two address
 * shapes, and as unclassified otherwise.
 */
package app.history;

import app.history.ClipboardMonitor.ClipStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class WalletAddressClassifierKt {
   private static final ClipStatus detectAddressType(String $this$detectAddressType) {
      return Intrinsics.areEqual(true, (new Regex("^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,39}$")).matches($this$detectAddressType)) ? ClipStatus.WALLET_ADDRESS : (Intrinsics.areEqual(true, (new Regex("^0x[a-fA-F0-9]{40}$")).matches($this$detectAddressType)) ? ClipStatus.WALLET_ADDRESS : ClipStatus.UNCLASSIFIED);
   }

   public static final ClipStatus classifyAddress(String $this$classifyAddress) {
      return detectAddressType($this$classifyAddress);
   }
}
