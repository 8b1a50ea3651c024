/*
 * Declares storage for account tokens and their balances, with a helper that turns a token list
 * into copies carrying stored positive balances. collectNonZero records an update for the account
 * first. It then copies each token with a nonzero amount using the fallback account id, looks up
 * that copy's balance and keeps a second copy holding that balance.
 */
package wallet.token;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.callback.AccountToken;
import kotlinx.coroutines.flow.Flow;
import runtime.Intrinsics;
import app.wallet2.Logger;

public interface TokenStore {
    long getBalance(AccountToken token);

    List<AccountToken> refreshTokens(long accountId, List<AccountToken> tokens);

    void recordUpdate(long accountId);

    Flow<AccountToken> observeTokens(Token.TokenId tokenId);

    public final class TokenUtils {
        public static List<AccountToken> collectNonZero(TokenStore store, long fallbackAccountId, List<AccountToken> tokens) {
            Intrinsics.checkNotNullParameter(tokens, "tokens");
            // Runs before the loop, so the update is recorded even when tokens is empty and the
            // result is an empty list.
            store.recordUpdate(fallbackAccountId);
            ArrayList<AccountToken> output = new ArrayList<>();
            for (AccountToken token : tokens) {
                AccountToken copied = null;
                int i = token.getAmount().compareTo(BigInteger.ZERO);
                // tokens with a zero amount are skipped
                if (i != 0) {
                    Logger logger = Logger.INSTANCE;
                    if (logger.isEnabled()) {
                        // Checked only while logging is enabled: each token's account id must be 0
                        // or the fallback id.
                        Logger.assertDefault(logger, token.getAccountId() == 0L || token.getAccountId() == fallbackAccountId, null, null, 6, null);
                    }
                    AccountToken perAccountToken = AccountToken.copyDefault(token, 0L, fallbackAccountId, null, null, null, 29, null);
                    long amount = store.getBalance(perAccountToken);
                    // Zero and negative balances are dropped, so tokens with amounts 0 and 5,
                    // where the store returns 0 for the second, yield an empty list.
                    if (amount > 0L) {
                        copied = AccountToken.copyDefault(perAccountToken, amount, 0L, null, null, null, 30, null);
                    }
                }
                if (copied != null) {
                    output.add(copied);
                }
            }

            return output;
        }
    }
}
