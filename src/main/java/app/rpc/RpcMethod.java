/*
 * Immutable value pairing an RPC method name with its parameter count; equality and hashing use
 * both fields, so the same name with different counts gives distinct values.
 */
package app.rpc;

import kotlin.jvm.internal.Intrinsics;

public final class RpcMethod {
   private final String name;
   private final int parameterCount;

   public RpcMethod(String name, int parameterCount) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
      this.parameterCount = parameterCount;
   }

   public final String getName() {
      return this.name;
   }

   public final int getParameterCount() {
      return this.parameterCount;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RpcMethod)) {
         return false;
      } else {
         RpcMethod that = (RpcMethod)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else {
            return this.parameterCount == that.parameterCount;
         }
      }
   }

   public int hashCode() {
      // Name hash times 31 plus the count's hash, wrapping on int overflow. Example: name hash 10
      // and count 2 give 10 * 31 + 2 = 312.
      return this.name.hashCode() * 31 + Integer.hashCode(this.parameterCount);
   }

   public String toString() {
      return "RpcMethod(name=" + this.name + ", parameterCount=" + this.parameterCount + ")";
   }
}
