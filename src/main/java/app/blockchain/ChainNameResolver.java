/*
 * Resolves a name for a blockchain through a Kotlin suspend call.
 */
package app.blockchain;

import kotlin.coroutines.Continuation;

public interface ChainNameResolver {

    Object getChainName(Blockchain blockchain,
                        Continuation<? super String> continuation);
}
