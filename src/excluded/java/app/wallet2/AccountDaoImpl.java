/*
 * Stores and loads wallet, account, token, collectible, transaction, favorite, token-info and
 * subscription data in a Room SQLite database, and reads wallets, tokens and subscriptions back.
 * The constructor builds one object per SQL statement. The insert, update and delete adapters pair
 * SQL text from d() with a g() that binds one entity's fields by placeholder position, and the n_2
 * objects carry DELETE statements that the calling method binds itself. Write methods place the
 * SQL call between database.e() and database.E(), and call database.i() in a finally block. Query
 * methods rebuild objects from cursor rows, either once inside a suspend call or as a Flow built
 * from the tables they read. Types SQLite lacks go through PageView and the codec objects:
 * BigInteger and addresses become strings, dates become longs, coin and token types become ints,
 * and secrets become bytes.
 */
package app.wallet2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.callback.Account;
import app.callback.AccountToken;
import app.collectible.Collectible;
import app.wallet2.Wallet.Secret;
import app.wallet2.Wallet.Secret.SecretFactory;
import d5.f_2;
import d5.g_2;
import d5.h_2;
import d5.n_2;
import favorite.Favorite;
import g5.b_2;
import g5.c_2;
import j5.m_2;
import notification.Notification.Subscription;
import transaction.Transaction;
import transaction.Transaction.Status.TransactionStatusOrdinals;
import transaction.TransactionId;
import wallet.token.Token;
import wallet.token.Token.TokenId;
import wallet.token.Token.TokenId.TokenIdCodec;
import wallet.token.Token.TokenType;
import wallet.token.Token.TokenType.TokenTypeOrdinals;
import wallet.token.Token.TransferMethod;
import wallet.token.Token.TransferMethod.TransferMethodCompanion;
import wallet.token.TokenInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and set once in the constructor against the same database, so each adapter
 * and statement object is reused by every call made on this instance.
 */
public final class AccountDaoImpl implements AccountDao {
  /**
   * Used for two things: it is passed to every adapter, and it supplies the e(), E(), i() and d()
   * calls that bracket each write and the query runs.
   */
  private final RoomDatabase database;

  /**
   * INSERT OR IGNORE: if an account row conflicts with an existing row, it is skipped without
   * error instead of failing or replacing.
   */
  private final h_2<Account> accountInsertionAdapter;

  /**
   * INSERT OR ABORT: a conflicting token row makes the statement fail with an error; the existing
   * row is kept.
   */
  private final h_2<AccountToken> tokenInsertionAdapter;

  /**
   * INSERT OR REPLACE: a conflicting favorite row is deleted and the new one written in its place.
   */
  private final h_2<Favorite> favoriteInsertionAdapter;

  /**
   * INSERT OR ABORT, so a conflicting collectible row makes the insert fail.
   */
  private final h_2<Collectible> collectibleInsertionAdapter;

  /**
   * INSERT OR ABORT, so inserting a conflicting transaction fails; insertTransaction has no catch
   * around it.
   */
  private final h_2<Transaction> transactionInsertionAdapter;

  /**
   * INSERT OR ABORT on wallets; a wallet row whose key is already present makes the insert fail.
   */
  private final h_2<Wallet> walletInsertionAdapter;

  /**
   * INSERT OR REPLACE on tokens_info, so writing the same key again overwrites the earlier row.
   */
  private final h_2<TokenInfo> tokenInfoInsertionAdapter;

  /**
   * Deletes favorites matched only by address; the SQL is in the constructor.
   */
  private final g_2<Favorite> favoriteDeletionAdapter;

  /**
   * Deletes a single wallet row matched by its id.
   */
  private final g_2<Wallet> walletDeletionAdapter_1;

  /**
   * Deletes subscriptions matched by account, coin type and chain id together.
   */
  private final g_2<Subscription> subscriptionDeletionAdapter;

  /**
   * Rewrites every column of an account row located by its id.
   */
  private final g_2<Account> accountUpdateAdapter;

  /**
   * Rewrites every column of a wallet row located by its id.
   */
  private final g_2<Wallet> walletUpdateAdapter_1;

  /**
   * Rewrites a subscription row located by its account, coin type and chain id key.
   */
  private final g_2<Subscription> subscriptionUpdateAdapter;

  /**
   * The n_2 statements below have no g(). Each is bound by its calling method, then passed back
   * through f() once that method finishes.
   */
  private final n_2 deleteTokensByAccountStatement;

  private final n_2 deleteCollectiblesByAccountAndContractStatement;

  private final n_2 deleteCollectiblesByAccountStatement;

  private final n_2 deleteTransactionsNotAtBlockStatement;

  private final n_2 deleteTransactionsByBlockAndHashStatement;

  private final n_2 deleteTransactionsByHashAndLogIndexStatement;

  /**
   * Used only by code that clears every wallet; its SQL has no WHERE clause.
   */
  private final n_2 deleteAllWalletsStatement;

  /**
   * Returns an empty list. Every conversion in this class calls PageView or a codec object
   * directly, so no converter class is listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Creates each adapter as an anonymous subclass whose d() returns its SQL text. The insert,
   * update and delete adapters also override g() to bind one entity's values to the numbered
   * placeholders.
   */
  public AccountDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.accountInsertionAdapter = new h_2<Account>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) writes NULL in place of an id of 0 and writes any other id unchanged. For
        // example, an id of 0 is stored as NULL and an id of 7 is stored as 7.
        return "INSERT OR IGNORE INTO `accounts` (`id`,`wallet_id`,`coin_type`,`data`,`amount`,`updated`,`used`,`unconfirmed`,`active`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final Account entity) {
        // Placeholders count from 1 in the column order of the INSERT. g() has to bind in that
        // same order, or values land in the wrong columns.
        statement.a0(1, entity.getAccountId());
        statement.a0(2, entity.getWalletIdValue());
        final PageView _converter = PageView.INSTANCE;
        // The coin type is stored as the int from PageView.coinTypeToInt, and
        // loadAccountsForWallets turns it back with intToCoinType.
        statement.a0(3, _converter.coinTypeToInt(entity.getCoinType()));
        // A nullable text field goes through L0 when null and through F otherwise. Every nullable
        // text column in this class uses the same pattern.
        if (entity.getDataValue() == null) {
          statement.L0(4);
        } else {
          statement.F(4, entity.getDataValue());
        }
        // The `amount` column holds the confirmed balance as a string, which keeps BigInteger
        // values wider than a long intact. loadAccountsForWallets reads this column back into the
        // confirmed field.
        final String _tmp = _converter.bigIntegerToString(entity.getConfirmed());
        if (_tmp == null) {
          statement.L0(5);
        } else {
          statement.F(5, _tmp);
        }
        // The update time is stored as the long from dateToLong and read back with longToDate.
        statement.a0(6, _converter.dateToLong(entity.getUpdated()));
        // Booleans are written as 1 or 0, and read back as true for any non-zero int.
        statement.a0(7, entity.isUsed() ? 1L : 0L);
        final String _tmp_1 = _converter.bigIntegerToString(entity.getUnconfirmed());
        if (_tmp_1 == null) {
          statement.L0(8);
        } else {
          statement.F(8, _tmp_1);
        }
        // active follows the same 1/0 encoding as used.
        statement.a0(9, entity.isActive() ? 1L : 0L);
        statement.a0(10, entity.getPosition());
      }
    };
    this.tokenInsertionAdapter = new h_2<AccountToken>(__db) {
      @Override
      public String d() {
        // Same nullif(?, 0) handling of the id as in the accounts insert.
        return "INSERT OR ABORT INTO `tokens` (`id`,`account_id`,`updated`,`amount`,`identifier`,`name`,`symbol`,`decimals`,`type`,`transfer_method`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final AccountToken entity) {
        statement.a0(1, entity.getId());
        statement.a0(2, entity.getAccountId());
        final PageView _converter = PageView.INSTANCE;
        statement.a0(3, _converter.dateToLong(entity.getUpdated()));
        final String _tmp = _converter.bigIntegerToString(entity.getAmount());
        if (_tmp == null) {
          statement.L0(4);
        } else {
          statement.F(4, _tmp);
        }
        // meta is optional. When it is null, columns 5 to 10 all go through L0, and observeToken
        // treats a row with those six columns all null as having no Token, so a token written
        // without meta reads back without meta.
        final Token _tmpMeta = entity.getMeta();
        if (_tmpMeta != null) {
          // The identifier column holds TokenIdCodec.encode of the token id. observeToken binds
          // its search value with the same encode, so the lookup matches stored rows.
          final String _tmp_1 = TokenIdCodec.INSTANCE.encode(_tmpMeta.getId2());
          if (_tmp_1 == null) {
            statement.L0(5);
          } else {
            statement.F(5, _tmp_1);
          }
          if (_tmpMeta.getName() == null) {
            statement.L0(6);
          } else {
            statement.F(6, _tmpMeta.getName());
          }
          if (_tmpMeta.getSymbol() == null) {
            statement.L0(7);
          } else {
            statement.F(7, _tmpMeta.getSymbol());
          }
          // Decimals and type are bound as numbers whenever meta exists. The type goes through
          // TokenTypeOrdinals.ordinalOf and is read back with fromOrdinal.
          statement.a0(8, _tmpMeta.getDecimals());
          statement.a0(9, TokenTypeOrdinals.INSTANCE.ordinalOf(_tmpMeta.getType()));
          // The transfer method is stored as the string from TransferMethodCompanion.idOf, and
          // observeToken rebuilds it with fromId.
          final String _tmp_2 = TransferMethodCompanion.INSTANCE.idOf(_tmpMeta.getTransferMethod());
          if (_tmp_2 == null) {
            statement.L0(10);
          } else {
            statement.F(10, _tmp_2);
          }
        } else {
          statement.L0(5);
          statement.L0(6);
          statement.L0(7);
          statement.L0(8);
          statement.L0(9);
          statement.L0(10);
        }
      }
    };
    this.favoriteInsertionAdapter = new h_2<Favorite>(__db) {
      @Override
      public String d() {
        // Favorites have no id column: each row carries only name, address string and coin type
        // int.
        return "INSERT OR REPLACE INTO `favorites` (`name`,`address`,`coin_type`) VALUES (?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final Favorite entity) {
        if (entity.getName() == null) {
          statement.L0(1);
        } else {
          statement.F(1, entity.getName());
        }
        final PageView _converter = PageView.INSTANCE;
        // Addresses are stored as the string returned by PageView.addressToString.
        // favoriteDeletionAdapter binds with the same conversion, so deletes compare like with
        // like.
        final String _tmp = _converter.addressToString(entity.getAddress());
        if (_tmp == null) {
          statement.L0(2);
        } else {
          statement.F(2, _tmp);
        }
        statement.a0(3, _converter.coinTypeToInt(entity.getCoinType()));
      }
    };
    this.collectibleInsertionAdapter = new h_2<Collectible>(__db) {
      @Override
      public String d() {
        // The id goes through nullif(?, 0) here as well, and the other nine columns are bound in
        // the order listed.
        return "INSERT OR ABORT INTO `collectibles` (`id`,`account_id`,`contract`,`name`,`updated`,`token_id`,`icon`,`description`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final Collectible entity) {
        statement.a0(1, entity.getId());
        statement.a0(2, entity.getAccountId());
        final PageView _converter = PageView.INSTANCE;
        // The contract address is a string, and the token id of the collectible is a BigInteger
        // string at position 6.
        final String _tmp = _converter.addressToString(entity.getContract());
        if (_tmp == null) {
          statement.L0(3);
        } else {
          statement.F(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.L0(4);
        } else {
          statement.F(4, entity.getName());
        }
        statement.a0(5, _converter.dateToLong(entity.getUpdated()));
        final String _tmp_1 = _converter.bigIntegerToString(entity.getTokenId());
        if (_tmp_1 == null) {
          statement.L0(6);
        } else {
          statement.F(6, _tmp_1);
        }
        if (entity.getIcon() == null) {
          statement.L0(7);
        } else {
          statement.F(7, entity.getIcon());
        }
        if (entity.getDescription() == null) {
          statement.L0(8);
        } else {
          statement.F(8, entity.getDescription());
        }
        if (entity.getUrl() == null) {
          statement.L0(9);
        } else {
          statement.F(9, entity.getUrl());
        }
      }
    };
    this.transactionInsertionAdapter = new h_2<Transaction>(__db) {
      @Override
      public String d() {
        // Twelve placeholders. The id uses nullif, and the status at position 12 is an ordinal
        // from TransactionStatusOrdinals.
        return "INSERT OR ABORT INTO `transactions` (`id`,`hash`,`log_index`,`account_id`,`from`,`to`,`type`,`token_id`,`value`,`time`,`block`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final Transaction entity) {
        statement.a0(1, entity.getId());
        final PageView _converter = PageView.INSTANCE;
        // The hash is stored as transactionIdToString output. deleteTransaction and
        // deleteTransactionAtBlock convert their hash argument the same way, so their WHERE
        // clauses can match these rows.
        final String _tmp = _converter.transactionIdToString(entity.getHash());
        if (_tmp == null) {
          statement.L0(2);
        } else {
          statement.F(2, _tmp);
        }
        // The log index and account id are numbers. Together with the hash they identify the row
        // that deleteTransaction removes.
        statement.a0(3, entity.getLogIndex());
        statement.a0(4, entity.getAccountId());
        final String _tmp_1 = _converter.addressToString(entity.getFrom());
        if (_tmp_1 == null) {
          statement.L0(5);
        } else {
          statement.F(5, _tmp_1);
        }
        final String _tmp_2 = _converter.addressToString(entity.getTo());
        if (_tmp_2 == null) {
          statement.L0(6);
        } else {
          statement.F(6, _tmp_2);
        }
        // The token type reuses the TokenTypeOrdinals encoding used for tokens and tokens_info.
        statement.a0(7, TokenTypeOrdinals.INSTANCE.ordinalOf(entity.getType()));
        final String _tmp_3 = TokenIdCodec.INSTANCE.encode(entity.getTokenId());
        if (_tmp_3 == null) {
          statement.L0(8);
        } else {
          statement.F(8, _tmp_3);
        }
        // The transferred value is a BigInteger string, and time and block follow as plain
        // numbers.
        final String _tmp_4 = _converter.bigIntegerToString(entity.getValue());
        if (_tmp_4 == null) {
          statement.L0(9);
        } else {
          statement.F(9, _tmp_4);
        }
        statement.a0(10, entity.getTime());
        statement.a0(11, entity.getBlock());
        statement.a0(12, TransactionStatusOrdinals.INSTANCE.ordinalOf(entity.getStatus()));
      }
    };
    this.walletInsertionAdapter = new h_2<Wallet>(__db) {
      @Override
      public String d() {
        // Wallet rows have six columns, and the id goes through nullif like the other tables.
        return "INSERT OR ABORT INTO `wallets` (`id`,`secret`,`imported`,`passphrase_ack`,`ext_id`,`version`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final Wallet entity) {
        statement.a0(1, entity.getId());
        // The secret goes in as bytes through i0, a blob rather than text. The observe methods
        // read it with getBlob and pass it to SecretFactory.create.
        final byte[] _tmp = SecretFactory.INSTANCE.bytesOf(entity.getSecret());
        if (_tmp == null) {
          statement.L0(2);
        } else {
          statement.i0(2, _tmp);
        }
        // The imported and passphrase-acknowledged flags use the same 1/0 encoding, and the
        // observers read them back with != 0.
        statement.a0(3, entity.isImportedFlag() ? 1L : 0L);
        statement.a0(4, entity.isPassphraseAcknowledgedFlag() ? 1L : 0L);
        if (entity.getExternalId() == null) {
          statement.L0(5);
        } else {
          statement.F(5, entity.getExternalId());
        }
        // The version is bound as a number and read back with getLong.
        statement.a0(6, entity.getVersion());
      }
    };
    this.tokenInfoInsertionAdapter = new h_2<TokenInfo>(__db) {
      @Override
      public String d() {
        // No id column. Combined with OR REPLACE, this means a repeat write for the same key
        // overwrites the stored token info.
        return "INSERT OR REPLACE INTO `tokens_info` (`net`,`updated`,`coin_type`,`identifier`,`name`,`symbol`,`decimals`,`type`,`transfer_method`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final m_2 statement, final TokenInfo entity) {
        statement.a0(1, entity.getNet());
        final PageView _converter = PageView.INSTANCE;
        statement.a0(2, _converter.dateToLong(entity.getUpdated()));
        statement.a0(3, _converter.coinTypeToInt(entity.getCoinType()));
        // Without a token, positions 4 to 9 all go through L0, mirroring the null-meta branch of
        // tokenInsertionAdapter.
        final Token _tmpToken = entity.getToken();
        if (_tmpToken != null) {
          final String _tmp = TokenIdCodec.INSTANCE.encode(_tmpToken.getId2());
          if (_tmp == null) {
            statement.L0(4);
          } else {
            statement.F(4, _tmp);
          }
          if (_tmpToken.getName() == null) {
            statement.L0(5);
          } else {
            statement.F(5, _tmpToken.getName());
          }
          if (_tmpToken.getSymbol() == null) {
            statement.L0(6);
          } else {
            statement.F(6, _tmpToken.getSymbol());
          }
          statement.a0(7, _tmpToken.getDecimals());
          statement.a0(8, TokenTypeOrdinals.INSTANCE.ordinalOf(_tmpToken.getType()));
          final String _tmp_1 = TransferMethodCompanion.INSTANCE.idOf(_tmpToken.getTransferMethod());
          if (_tmp_1 == null) {
            statement.L0(9);
          } else {
            statement.F(9, _tmp_1);
          }
        } else {
          statement.L0(4);
          statement.L0(5);
          statement.L0(6);
          statement.L0(7);
          statement.L0(8);
          statement.L0(9);
        }
      }
    };
    this.favoriteDeletionAdapter = new g_2<Favorite>(__db) {
      @Override
      public String d() {
        // Matches on address alone, so every favorite row with that address string is removed,
        // whatever its name or coin type.
        return "DELETE FROM `favorites` WHERE `address` = ?";
      }

      @Override
      public void g(final m_2 statement, final Favorite entity) {
        final PageView _converter = PageView.INSTANCE;
        final String _tmp = _converter.addressToString(entity.getAddress());
        if (_tmp == null) {
          statement.L0(1);
        } else {
          statement.F(1, _tmp);
        }
      }
    };
    this.walletDeletionAdapter_1 = new g_2<Wallet>(__db) {
      @Override
      public String d() {
        // Only the id is bound, so the other fields of the Wallet passed in do not affect which
        // row is deleted.
        return "DELETE FROM `wallets` WHERE `id` = ?";
      }

      @Override
      public void g(final m_2 statement, final Wallet entity) {
        statement.a0(1, entity.getId());
      }
    };
    this.subscriptionDeletionAdapter = new g_2<Subscription>(__db) {
      @Override
      public String d() {
        // All three key parts must match. Two subscriptions that differ only in chain id are
        // separate rows.
        return "DELETE FROM `subscriptions` WHERE `account` = ? AND `coin_type` = ? AND `chain_id` = ?";
      }

      @Override
      public void g(final m_2 statement, final Subscription entity) {
        if (entity.getAccount() == null) {
          statement.L0(1);
        } else {
          statement.F(1, entity.getAccount());
        }
        final PageView _converter = PageView.INSTANCE;
        statement.a0(2, _converter.coinTypeToInt(entity.getCoinType()));
        statement.a0(3, entity.getChainId());
      }
    };
    this.accountUpdateAdapter = new g_2<Account>(__db) {
      @Override
      public String d() {
        // Every column, id included, is set from the entity, and WHERE id = ? gets the same
        // getAccountId value at position 11. The key therefore never changes through this update,
        // and an account with no stored row updates nothing.
        return "UPDATE OR ABORT `accounts` SET `id` = ?,`wallet_id` = ?,`coin_type` = ?,`data` = ?,`amount` = ?,`updated` = ?,`used` = ?,`unconfirmed` = ?,`active` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final m_2 statement, final Account entity) {
        statement.a0(1, entity.getAccountId());
        statement.a0(2, entity.getWalletIdValue());
        final PageView _converter = PageView.INSTANCE;
        statement.a0(3, _converter.coinTypeToInt(entity.getCoinType()));
        if (entity.getDataValue() == null) {
          statement.L0(4);
        } else {
          statement.F(4, entity.getDataValue());
        }
        final String _tmp = _converter.bigIntegerToString(entity.getConfirmed());
        if (_tmp == null) {
          statement.L0(5);
        } else {
          statement.F(5, _tmp);
        }
        statement.a0(6, _converter.dateToLong(entity.getUpdated()));
        statement.a0(7, entity.isUsed() ? 1L : 0L);
        final String _tmp_1 = _converter.bigIntegerToString(entity.getUnconfirmed());
        if (_tmp_1 == null) {
          statement.L0(8);
        } else {
          statement.F(8, _tmp_1);
        }
        statement.a0(9, entity.isActive() ? 1L : 0L);
        statement.a0(10, entity.getPosition());
        // Bound a second time, this time for the WHERE clause, so the row updated is the one that
        // already has this id.
        statement.a0(11, entity.getAccountId());
      }
    };
    this.walletUpdateAdapter_1 = new g_2<Wallet>(__db) {
      @Override
      public String d() {
        // Same pattern as the account update: all six columns are rewritten, and position 7
        // repeats the id to find the row.
        return "UPDATE OR ABORT `wallets` SET `id` = ?,`secret` = ?,`imported` = ?,`passphrase_ack` = ?,`ext_id` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final m_2 statement, final Wallet entity) {
        statement.a0(1, entity.getId());
        final byte[] _tmp = SecretFactory.INSTANCE.bytesOf(entity.getSecret());
        if (_tmp == null) {
          statement.L0(2);
        } else {
          statement.i0(2, _tmp);
        }
        statement.a0(3, entity.isImportedFlag() ? 1L : 0L);
        statement.a0(4, entity.isPassphraseAcknowledgedFlag() ? 1L : 0L);
        if (entity.getExternalId() == null) {
          statement.L0(5);
        } else {
          statement.F(5, entity.getExternalId());
        }
        statement.a0(6, entity.getVersion());
        // Second binding of the id, used only by the WHERE clause.
        statement.a0(7, entity.getId());
      }
    };
    this.subscriptionUpdateAdapter = new g_2<Subscription>(__db) {
      @Override
      public String d() {
        // account, coin_type and chain_id appear in both SET and WHERE with the same entity
        // values, so in effect only token and payload_hash change. A subscription whose key
        // matches no stored row leaves the table unchanged.
        return "UPDATE OR ABORT `subscriptions` SET `account` = ?,`coin_type` = ?,`token` = ?,`payload_hash` = ?,`chain_id` = ? WHERE `account` = ? AND `coin_type` = ? AND `chain_id` = ?";
      }

      @Override
      public void g(final m_2 statement, final Subscription entity) {
        if (entity.getAccount() == null) {
          statement.L0(1);
        } else {
          statement.F(1, entity.getAccount());
        }
        final PageView _converter = PageView.INSTANCE;
        statement.a0(2, _converter.coinTypeToInt(entity.getCoinType()));
        if (entity.getToken() == null) {
          statement.L0(3);
        } else {
          statement.F(3, entity.getToken());
        }
        if (entity.getPayloadHash() == null) {
          statement.L0(4);
        } else {
          statement.F(4, entity.getPayloadHash());
        }
        statement.a0(5, entity.getChainId());
        // Positions 6 to 8 repeat the key values from positions 1, 2 and 5 so that WHERE finds the
        // existing row.
        if (entity.getAccount() == null) {
          statement.L0(6);
        } else {
          statement.F(6, entity.getAccount());
        }
        statement.a0(7, _converter.coinTypeToInt(entity.getCoinType()));
        statement.a0(8, entity.getChainId());
      }
    };
    this.deleteTokensByAccountStatement = new n_2(__db) {
      @Override
      public String d() {
        // One placeholder, the account id, bound by deleteTokens; all tokens of that account go.
        return "DELETE FROM tokens WHERE account_id = ?";
      }
    };
    this.deleteCollectiblesByAccountAndContractStatement = new n_2(__db) {
      @Override
      public String d() {
        // Two placeholders in order: account id, then contract string.
        return "DELETE FROM collectibles WHERE account_id = ? AND contract = ?";
      }
    };
    this.deleteCollectiblesByAccountStatement = new n_2(__db) {
      @Override
      public String d() {
        // Removes every collectible of one account, whatever the contract.
        return "DELETE FROM collectibles WHERE account_id = ?";
      }
    };
    this.deleteTransactionsNotAtBlockStatement = new n_2(__db) {
      @Override
      public String d() {
        // Removes only the account's rows whose block differs from the given one. For example,
        // with block 100 the account's rows at 99 and 101 are deleted, rows at 100 stay, and other
        // accounts are untouched.
        return "DELETE FROM transactions WHERE account_id = ? AND block != ?";
      }
    };
    this.deleteTransactionsByBlockAndHashStatement = new n_2(__db) {
      @Override
      public String d() {
        // All three conditions must hold: the row is removed only if its account, block and hash
        // all match.
        return "DELETE FROM transactions WHERE account_id = ? AND block = ? AND hash = ?";
      }
    };
    this.deleteTransactionsByHashAndLogIndexStatement = new n_2(__db) {
      @Override
      public String d() {
        // The log index distinguishes rows that share a hash, so only one of them is removed.
        return "DELETE FROM transactions WHERE account_id = ? AND hash = ? AND log_index = ?";
      }
    };
    this.deleteAllWalletsStatement = new n_2(__db) {
      @Override
      public String d() {
        // No WHERE clause, so every wallet row is removed.
        return "DELETE FROM wallets";
      }
    };
  }

  /**
   * Suspending write. The Callable repeats the e(), adapter, E() sequence with i() in finally and
   * hands Unit.INSTANCE back through f_2.c.
   */
  @Override
  public Object deleteSubscription(final Subscription subscription,
      final Continuation<? super Unit> $completion) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.e();
        try {
          subscriptionDeletionAdapter.h(subscription);
          // E() is reached only if the adapter call returned normally. If it throws, the finally
          // block still calls i() and the exception propagates to the caller.
          database.E();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  /**
   * Same bracket as deleteSubscription, with the update adapter; the row is located by the key
   * described at that adapter's SQL.
   */
  @Override
  public Object updateSubscription(final Subscription subscription,
      final Continuation<? super Unit> $completion) {
    return f_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.e();
        try {
          subscriptionUpdateAdapter.h(subscription);
          database.E();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  /**
   * Blocking write: database.d() is called before e(), which the suspending Callables do not do.
   * Because of OR ABORT, a conflicting transaction ends with an exception rather than a skipped
   * row.
   */
  @Override
  public void insertTransaction(final Transaction transaction) {
    database.d();
    database.e();
    try {
      transactionInsertionAdapter.i(transaction);
      database.E();
    } finally {
      database.i();
    }
  }

  /**
   * The account's current id selects the row. Passing an account whose id is not stored changes
   * nothing.
   */
  @Override
  public void updateAccount(final Account accounts) {
    database.d();
    database.e();
    try {
      accountUpdateAdapter.h(accounts);
      database.E();
    } finally {
      database.i();
    }
  }

  /**
   * Deletes by wallet id only. Accounts and other rows that refer to it are not deleted here.
   */
  @Override
  public void deleteWallet(final Wallet wallet) {
    database.d();
    database.e();
    try {
      walletDeletionAdapter_1.h(wallet);
      database.E();
    } finally {
      database.i();
    }
  }

  /**
   * Removes the account's row for one hash and log index. The hash uses the same
   * transactionIdToString conversion as the insert, so equal ids produce equal strings.
   */
  @Override
  public void deleteTransaction(final long accountId, final TransactionId hash, final int logIndex) {
    database.d();
    // The statement obtained from a() is passed back to f() in the finally block, after i(), so it
    // is returned even when H() throws.
    final m_2 _stmt = deleteTransactionsByHashAndLogIndexStatement.a();
    _stmt.a0(1, accountId);
    final PageView _converter = PageView.INSTANCE;
    final String _tmp = _converter.transactionIdToString(hash);
    if (_tmp == null) {
      _stmt.L0(2);
    } else {
      _stmt.F(2, _tmp);
    }
    _stmt.a0(3, logIndex);
    // All values are bound before e(); only H() runs between e() and E().
    database.e();
    try {
      _stmt.H();
      database.E();
    } finally {
      database.i();
      deleteTransactionsByHashAndLogIndexStatement.f(_stmt);
    }
  }

  @Override
  public void deleteTransactionAtBlock(final long accountId, final long block, final TransactionId hash) {
    database.d();
    // Same acquire, bind, run and release order as deleteTransaction, keyed on account, block and
    // hash.
    final m_2 _stmt = deleteTransactionsByBlockAndHashStatement.a();
    _stmt.a0(1, accountId);
    _stmt.a0(2, block);
    final PageView _converter = PageView.INSTANCE;
    final String _tmp = _converter.transactionIdToString(hash);
    if (_tmp == null) {
      _stmt.L0(3);
    } else {
      _stmt.F(3, _tmp);
    }
    database.e();
    try {
      _stmt.H();
      database.E();
    } finally {
      database.i();
      deleteTransactionsByBlockAndHashStatement.f(_stmt);
    }
  }

  @Override
  public void deleteTransactionsNotAtBlock(final long accountId, final long block) {
    database.d();
    // Two numeric bindings, account id then block, matching the order of the `account_id = ? AND
    // block != ?` clause.
    final m_2 _stmt = deleteTransactionsNotAtBlockStatement.a();
    _stmt.a0(1, accountId);
    _stmt.a0(2, block);
    database.e();
    try {
      _stmt.H();
      database.E();
    } finally {
      database.i();
      deleteTransactionsNotAtBlockStatement.f(_stmt);
    }
  }

  /**
   * Returns the long produced by the adapter's j call. E() is reached only if that call completes,
   * so a conflict under OR ABORT surfaces as an exception.
   */
  @Override
  public long insertToken(final AccountToken token) {
    database.d();
    database.e();
    try {
      final long _result = tokenInsertionAdapter.j(token);
      database.E();
      return _result;
    } finally {
      database.i();
    }
  }

  /**
   * Runs the interface's default syncTokens body between e() and E(), so every DAO call it makes
   * falls inside this method's e()/i() bracket. It returns the list that body produces; unlike the
   * other blocking writes there is no d() call first.
   */
  @Override
  public List<AccountToken> syncTokens(long accountId, final List<AccountToken> meta) {
    database.e();
    try {
      final List<AccountToken> _result = AccountDao.DefaultImpls.syncTokens(this, accountId, meta);
      database.E();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteTokens(final long accountId) {
    database.d();
    // Every token of the account is deleted, whatever its identifier.
    final m_2 _stmt = deleteTokensByAccountStatement.a();
    _stmt.a0(1, accountId);
    database.e();
    try {
      _stmt.H();
      database.E();
    } finally {
      database.i();
      deleteTokensByAccountStatement.f(_stmt);
    }
  }

  /**
   * EXISTS over LIMIT 1 yields a single row with 0 or 1. For example, one stored wallet gives 1,
   * which becomes true, and an empty table gives 0, which becomes false.
   */
  @Override
  public Flow<Boolean> observeHasWallet() {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM wallets LIMIT 1)";
    final d5.m_2 statement = d5.m_2.j(_sql, 0);
    return f_2.a(database, false, new String[] {
      "wallets"
    }, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = c_2.c(database, statement, false, null);
        try {
          final Boolean _result;
          // Null is emitted only if the cursor has no row or the value is SQL NULL. EXISTS always
          // yields a row, so in practice the result is true or false.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement serves every run of call() and is passed to z() only when this Callable is
      // finalized, not after each query.
      @Override
      protected void finalize() {
        statement.z();
      }
    });
  }

  /**
   * Returns the first token row with the encoded identifier, or null when none matches. Other rows
   * with the same identifier are ignored.
   */
  @Override
  public Flow<AccountToken> observeToken(final TokenId id) {
    final String _sql = "SELECT * FROM tokens t WHERE t.identifier = ?";
    final d5.m_2 statement = d5.m_2.j(_sql, 1);
    final String _tmp = TokenIdCodec.INSTANCE.encode(id);
    if (_tmp == null) {
      statement.L0(1);
    } else {
      statement.F(1, _tmp);
    }
    return f_2.a(database, false, new String[] {
      "tokens"
    }, new Callable<AccountToken>() {
      @Override
      protected void finalize() {
        statement.z();
      }

      @Override
      public AccountToken call() throws Exception {
        final Cursor _cursor = c_2.c(database, statement, false, null);
        try {
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfAccountId = b_2.e(_cursor, "account_id");
          final int _cursorIndexOfUpdated = b_2.e(_cursor, "updated");
          final int _cursorIndexOfAmount = b_2.e(_cursor, "amount");
          final int _cursorIndexOfIdentifier = b_2.e(_cursor, "identifier");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfSymbol = b_2.e(_cursor, "symbol");
          final int _cursorIndexOfDecimals = b_2.e(_cursor, "decimals");
          final int _cursorIndexOfType = b_2.e(_cursor, "type");
          final int _cursorIndexOfTransferMethod = b_2.e(_cursor, "transfer_method");
          final AccountToken _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final Date _tmpUpdated;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfUpdated);
            final PageView _converter = PageView.INSTANCE;
            _tmpUpdated = _converter.longToDate(_tmp);
            final BigInteger _tmpAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = _converter.stringToBigInteger(_tmp_1);
            final Token _tmpMeta;
            // The meta is built unless all six meta columns are null. This undoes the null-meta
            // branch of tokenInsertionAdapter.
            if (!(_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfDecimals) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTransferMethod))) {
              final TokenId _tmpId_1;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfIdentifier);
              }
              _tmpId_1 = TokenIdCodec.INSTANCE.parse(_tmp_2);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
              }
              final int _tmpDecimals;
              // decimals and type are read with getInt without a null check, unlike the text
              // columns around them.
              _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
              final TokenType _tmpType;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = TokenTypeOrdinals.INSTANCE.fromOrdinal(_tmp_3);
              final TransferMethod _tmpTransferMethod;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransferMethod)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransferMethod);
              }
              _tmpTransferMethod = TransferMethodCompanion.INSTANCE.fromId(_tmp_4);
              _tmpMeta = new Token(_tmpId_1, _tmpName, _tmpSymbol, _tmpDecimals, _tmpType, _tmpTransferMethod);
            } else {
              _tmpMeta = null;
            }
            // Argument order here differs from the column order: meta comes third, before updated
            // and amount.
            _result = new AccountToken(_tmpId, _tmpAccountId, _tmpMeta, _tmpUpdated, _tmpAmount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Filters on account and coin type only, not chain id. If several chain ids are stored for one
   * pair, only the first row the cursor returns is used.
   */
  @Override
  public Object getSubscription(final String account, final CoinType coinType,
      final Continuation<? super Subscription> $completion) {
    final String _sql = "SELECT * FROM subscriptions WHERE account = ? AND coin_type = ? ";
    final d5.m_2 statement = d5.m_2.j(_sql, 2);
    if (account == null) {
      statement.L0(1);
    } else {
      statement.F(1, account);
    }
    final PageView _converter = PageView.INSTANCE;
    statement.a0(2, _converter.coinTypeToInt(coinType));
    // The CancellationSignal from c_2.a() is passed to f_2.b along with the one-shot Callable.
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.b(database, false, _cancellationSignal, new Callable<Subscription>() {
      @Override
      public Subscription call() throws Exception {
        final Cursor _cursor = c_2.c(database, statement, false, null);
        try {
          final int _cursorIndexOfAccount = b_2.e(_cursor, "account");
          final int _cursorIndexOfCoinType = b_2.e(_cursor, "coin_type");
          final int _cursorIndexOfToken = b_2.e(_cursor, "token");
          final int _cursorIndexOfPayloadHash = b_2.e(_cursor, "payload_hash");
          final int _cursorIndexOfChainId = b_2.e(_cursor, "chain_id");
          final Subscription _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final CoinType _tmpCoinType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCoinType);
            final PageView _converter = PageView.INSTANCE;
            _tmpCoinType = _converter.intToCoinType(_tmp);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpPayloadHash;
            if (_cursor.isNull(_cursorIndexOfPayloadHash)) {
              _tmpPayloadHash = null;
            } else {
              _tmpPayloadHash = _cursor.getString(_cursorIndexOfPayloadHash);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            _result = new Subscription(_tmpAccount, _tmpCoinType, _tmpToken, _tmpPayloadHash, _tmpChainId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is passed to z() right after its single run, in contrast to the Flow
          // queries, which defer z() to finalize.
          statement.z();
        }
      }
    }, $completion);
  }

  /**
   * Reads at most one wallet because of LIMIT 1, and emits null when the table is empty.
   */
  @Override
  public Flow<Wallet> observeWallet() {
    final String _sql = "SELECT * FROM wallets LIMIT 1";
    final d5.m_2 statement = d5.m_2.j(_sql, 0);
    return f_2.a(database, false, new String[] {
      "wallets"
    }, new Callable<Wallet>() {
      @Override
      protected void finalize() {
        statement.z();
      }

      @Override
      public Wallet call() throws Exception {
        final Cursor _cursor = c_2.c(database, statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfSecret = b_2.e(_cursor, "secret");
          final int _cursorIndexOfImportedFlag = b_2.e(_cursor, "imported");
          final int _cursorIndexOfPassphraseAcknowledgedFlag = b_2.e(_cursor, "passphrase_ack");
          final int _cursorIndexOfExternalId = b_2.e(_cursor, "ext_id");
          final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
          final Wallet _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Secret _tmpSecret;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfSecret)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfSecret);
            }
            // SecretFactory.create receives null when the secret column is NULL, so it decides
            // what a missing secret becomes.
            _tmpSecret = SecretFactory.INSTANCE.create(_tmp);
            final boolean _tmpImportedFlag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImportedFlag);
            _tmpImportedFlag = _tmp_1 != 0;
            final boolean _tmpPassphraseAcknowledgedFlag;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPassphraseAcknowledgedFlag);
            _tmpPassphraseAcknowledgedFlag = _tmp_2 != 0;
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _result = new Wallet(_tmpId, _tmpSecret, _tmpImportedFlag, _tmpPassphraseAcknowledgedFlag, _tmpExternalId, _tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Lists both accounts and wallets as tables read, because the result combines the wallet row
   * with that wallet's account rows.
   */
  @Override
  public Flow<WalletWithAccounts> observeWalletWithAccounts() {
    final String _sql = "SELECT * FROM wallets LIMIT 1";
    final d5.m_2 statement = d5.m_2.j(_sql, 0);
    return f_2.a(database, true, new String[] {
      "accounts",
      "wallets"
    }, new Callable<WalletWithAccounts>() {
      @Override
      protected void finalize() {
        statement.z();
      }

      @Override
      public WalletWithAccounts call() throws Exception {
        // Both the wallet query and loadAccountsForWallets run between e() and E(), so the wallet
        // and its accounts are read under one bracket.
        database.e();
        try {
          final Cursor _cursor = c_2.c(database, statement, true, null);
          try {
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfSecret = b_2.e(_cursor, "secret");
            final int _cursorIndexOfImportedFlag = b_2.e(_cursor, "imported");
            final int _cursorIndexOfPassphraseAcknowledgedFlag = b_2.e(_cursor, "passphrase_ack");
            final int _cursorIndexOfExternalId = b_2.e(_cursor, "ext_id");
            final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
            // The first pass over the cursor registers each wallet id with its own empty
            // ArrayList. loadAccountsForWallets can then fill all the lists with one IN query
            // instead of one query per wallet.
            final m0.e_2<ArrayList<Account>> _collectionAccounts = new m0.e_2<ArrayList<Account>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Account> _tmpAccountsCollection = _collectionAccounts.e(_tmpKey);
              if (_tmpAccountsCollection == null) {
                _tmpAccountsCollection = new ArrayList<Account>();
                _collectionAccounts.l(_tmpKey, _tmpAccountsCollection);
              }
            }
            // Rewinds to before the first row after the key pass. The wallet itself is then built
            // from the first row.
            _cursor.moveToPosition(-1);
            loadAccountsForWallets(_collectionAccounts);
            final WalletWithAccounts _result;
            if (_cursor.moveToFirst()) {
              final Wallet _tmpWallet;
              // If every wallet column is null, the wallet part is null, but the account list is
              // still looked up by the id column.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfImportedFlag) && _cursor.isNull(_cursorIndexOfPassphraseAcknowledgedFlag) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfVersion))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final Secret _tmpSecret;
                final byte[] _tmp;
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getBlob(_cursorIndexOfSecret);
                }
                _tmpSecret = SecretFactory.INSTANCE.create(_tmp);
                final boolean _tmpImportedFlag;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfImportedFlag);
                _tmpImportedFlag = _tmp_1 != 0;
                final boolean _tmpPassphraseAcknowledgedFlag;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPassphraseAcknowledgedFlag);
                _tmpPassphraseAcknowledgedFlag = _tmp_2 != 0;
                final String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _tmpWallet = new Wallet(_tmpId, _tmpSecret, _tmpImportedFlag, _tmpPassphraseAcknowledgedFlag, _tmpExternalId, _tmpVersion);
              } else {
                _tmpWallet = null;
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Falls back to an empty list, so a wallet with no accounts yields an empty list
              // rather than null.
              ArrayList<Account> _tmpAccountsCollection_1 = _collectionAccounts.e(_tmpKey_1);
              if (_tmpAccountsCollection_1 == null) {
                _tmpAccountsCollection_1 = new ArrayList<Account>();
              }
              _result = new WalletWithAccounts(_tmpWallet, _tmpAccountsCollection_1);
            } else {
              _result = null;
            }
            database.E();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.i();
        }
      }
    });
  }

  /**
   * Delegates to the interface's default saveTransaction body. The lambda in saveTransaction calls
   * this method with withTransaction's continuation.
   */
  private Object defaultSaveTransaction(final Transaction transaction, final Continuation continuation) {
    return AccountDao.DefaultImpls.saveTransaction(this, transaction, continuation);
  }

  /**
   * Same delegation for the batch variant: the account id and list are passed through unchanged.
   */
  private Object defaultSaveTransactions(final long accountId, final List transactions,
      final Continuation continuation) {
    return AccountDao.DefaultImpls.saveTransactions(this, accountId, transactions, continuation);
  }

  /**
   * Delegation for replaceTransaction, used only from inside withTransaction below.
   */
  private Object defaultReplaceTransaction(final Transaction transaction, final Continuation continuation) {
    return AccountDao.DefaultImpls.replaceTransaction(this, transaction, continuation);
  }

  @Override
  public Object saveTransaction(final Transaction transaction,
      final Continuation<? super Unit> $completion) {
    // RoomDatabaseKt.withTransaction runs the default body inside one database transaction, so all
    // of its reads and writes commit or roll back together.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> defaultSaveTransaction(transaction, __cont), $completion);
  }

  @Override
  public Object replaceTransaction(final Transaction transaction,
      final Continuation<? super Unit> $completion) {
    // Same wrapping: whatever the default replaceTransaction does is applied as a single
    // transaction.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> defaultReplaceTransaction(transaction, __cont), $completion);
  }

  @Override
  public Object saveTransactions(final long accountId, final List<Transaction> transactions,
      final Continuation<? super Unit> $completion) {
    // The whole list is saved inside one transaction, so a failure part way leaves none of it
    // applied.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> defaultSaveTransactions(accountId, transactions, __cont), $completion);
  }

  /**
   * Appends each wallet's accounts to the list already stored under its wallet id in _map. An
   * empty map returns without running any query.
   */
  private void loadAccountsForWallets(final m0.e_2<ArrayList<Account>> _map) {
    if (_map.i()) {
      return;
    }
    // With more than 999 keys, the keys are copied into inner maps of at most 999 and each chunk
    // is loaded recursively. For example, 2500 wallet ids load as 999, 999 and then 502, so no IN
    // list exceeds 999 parameters.
    if (_map.o() > 999) {
      m0.e_2<ArrayList<Account>> _tmpInnerMap = new m0.e_2<ArrayList<Account>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.o();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so accounts added for a chunk appear
        // in the caller's lists.
        _tmpInnerMap.l(_map.k(_mapIndex), _map.p(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadAccountsForWallets(_tmpInnerMap);
          _tmpInnerMap = new m0.e_2<ArrayList<Account>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partly filled chunk; with exactly 1998 keys _tmpIndex is 0 here and no
      // extra query runs.
      if (_tmpIndex > 0) {
        loadAccountsForWallets(_tmpInnerMap);
      }
      // Returns so the chunked path does not go on to build one IN query for all the keys.
      return;
    }
    final StringBuilder _stringBuilder = g5.f_2.b();
    _stringBuilder.append("SELECT `id`,`wallet_id`,`coin_type`,`data`,`amount`,`updated`,`used`,`unconfirmed`,`active`,`position` FROM `accounts` WHERE `wallet_id` IN (");
    final int _inputSize = _map.o();
    g5.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One parameter per wallet id and none besides, so the loop below binds positions 1 to
    // _argCount in the map's index order.
    final int _argCount = 0 + _inputSize;
    final d5.m_2 _stmt = d5.m_2.j(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.o(); i++) {
      final long _item = _map.k(i);
      _stmt.a0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "wallet_id");
      // If the wallet_id column index comes back as -1, the method returns with every list left as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices are valid because the SELECT names its ten columns explicitly in this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfWalletId = 1;
      final int _cursorIndexOfCoinType = 2;
      final int _cursorIndexOfData = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfUpdated = 5;
      final int _cursorIndexOfUsed = 6;
      final int _cursorIndexOfUnconfirmed = 7;
      final int _cursorIndexOfActive = 8;
      final int _cursorIndexOfPosition = 9;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose wallet_id has no list in _map is skipped.
        final ArrayList<Account> _tmpRelation = _map.e(_tmpKey);
        if (_tmpRelation != null) {
          final Account _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpWalletIdValue;
          _tmpWalletIdValue = _cursor.getLong(_cursorIndexOfWalletId);
          final CoinType _tmpCoinType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCoinType);
          final PageView _converter = PageView.INSTANCE;
          _tmpCoinType = _converter.intToCoinType(_tmp);
          final String _tmpDataValue;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpDataValue = null;
          } else {
            _tmpDataValue = _cursor.getString(_cursorIndexOfData);
          }
          final BigInteger _tmpConfirmed;
          final String _tmp_1;
          // The `amount` column is read into the confirmed balance, matching how the account
          // adapters write it.
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAmount);
          }
          _tmpConfirmed = _converter.stringToBigInteger(_tmp_1);
          final Date _tmpUpdated;
          final long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
          _tmpUpdated = _converter.longToDate(_tmp_2);
          final boolean _tmpUsed;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfUsed);
          _tmpUsed = _tmp_3 != 0;
          final BigInteger _tmpUnconfirmed;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUnconfirmed)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUnconfirmed);
          }
          _tmpUnconfirmed = _converter.stringToBigInteger(_tmp_4);
          final boolean _tmpActive;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
          _tmpActive = _tmp_5 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          // Constructor arguments follow the same order as the SELECT columns, with `amount` in
          // the confirmed slot.
          _item_1 = new Account(_tmpId, _tmpWalletIdValue, _tmpCoinType, _tmpDataValue, _tmpConfirmed, _tmpUpdated, _tmpUsed, _tmpUnconfirmed, _tmpActive, _tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
