package app.history;

import app.history.AddressClassifier.AddressClassification;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class WalletAddressClassifierKt {
   private static final AddressClassification detectAddressType(String $this$detectAddressType) {
      return Intrinsics.areEqual(true, (new Regex("^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,39}$")).f($this$detectAddressType)) ? AddressClassification.WALLET_ADDRESS : (Intrinsics.areEqual(true, (new Regex("^0x[a-fA-F0-9]{40}$")).f($this$detectAddressType)) ? AddressClassification.WALLET_ADDRESS : AddressClassification.UNCLASSIFIED);
   }

   public static final AddressClassification classifyAddress(String $this$classifyAddress) {
      return detectAddressType($this$classifyAddress);
   }
}
