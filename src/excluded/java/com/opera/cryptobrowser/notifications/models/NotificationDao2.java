/*
 * Stores notification records in one SQLite table, Notification, through a Room database, and
 * reads them back. Each record's nested parts are flattened into prefixed columns on write and
 * rebuilt on read: shown/seen metadata, a price alert, a transaction and crypto info. On read, a
 * part comes back null only when all of its columns are NULL. The two converter fields and the
 * enum switch helpers turn dates, coin types, transaction ids, accounts, big integers and enums
 * into column values and back, so each write conversion has a read counterpart that must stay in
 * step. Lookups by rule id, transaction id and row id complete through a Continuation, two methods
 * return Flows of the table, and insert and deleteAll run inside a database transaction.
 */
package com.opera.cryptobrowser.notifications.models;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import d5.f_2;

import app.converters.ValueConverter;
import app.browser.DateConverter;
import notification.Balance;
import transactions.Transaction.TransactionStatus;
import transactions.TransactionId;
import app.wallet2.Account;
import app.wallet2.CoinType;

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
 * Implements NotificationDao's abstract lookups and writes against the database passed to the
 * constructor. Every read uses SELECT * and maps all 23 columns by name, and every write fills the
 * same 23 columns in one fixed order.
 */
public final class NotificationDao2 extends NotificationDao {
  /**
   * The database that every statement, cursor query and transaction in this class goes through; it
   * is set once in the constructor and shared by all methods.
   */
  private final RoomDatabase __db;

  /**
   * Turns createdAt into the long stored in created_at on insert, and turns that long back into a
   * Date in every reader; toTimestamp and toDate must stay inverses or dates change on a round
   * trip.
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Converts the transaction part's coin type, id, accounts and value to column values and back.
   * getByKey applies the same fromTransactionId to its argument, so a lookup matches exactly what
   * insert wrote to transaction_id.
   */
  private final ValueConverter cryptoConverter = new ValueConverter();

  /**
   * Holds the INSERT OR REPLACE text together with the code that fills its 23 placeholders from a
   * Notification2; insert is the only method that uses it.
   */
  private final d5.h_2<Notification2> __insertionAdapterOfNotification2;

  /**
   * Holds the DELETE statement text; deleteAll obtains a statement from it with a() and passes
   * that statement to f() once the transaction has ended.
   */
  private final d5.n_2 __preparedStmtOfDeleteAll;

  /**
   * Builds both statement holders once per instance, so their SQL text and binding code are shared
   * by every later insert and deleteAll call on this object.
   */
  public NotificationDao2(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification2 = new d5.h_2<Notification2>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE makes a row whose key clashes with an existing row replace it instead
        // of failing. nullif(?, 0) turns an id of 0 into NULL, so a Notification2 with id 0 is
        // written with NULL in id, while id 42 is written as 42 and replaces an existing row 42.
        // The 23 column names must stay in the order that g fills positions 1 to 23.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`created_at`,`url`,`type`,`shown`,`seen`,`price_symbol`,`price_oldPrice`,`price_newPrice`,`transaction_coinType`,`transaction_id`,`transaction_receiver`,`transaction_sender`,`transaction_token`,`transaction_value`,`transaction_chainId`,`transaction_status`,`crypto_info_abLi`,`crypto_info_ruleId`,`crypto_info_uri`,`crypto_info_clickUrl`,`crypto_info_extra`,`crypto_info_topic`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 23 in the column order of the text above. Each nullable value goes
      // through L0 when null and through F, a0 or N otherwise. When a whole nested part is null,
      // every position of that part goes through L0, which matches the readers' rule that a part
      // is null only when all its columns are NULL.
      @Override
      public void g(final j5.m_2 stmt, final Notification2 value) {
        // id and created_at get no null check here; the Date passes through
        // dateConverter.toTimestamp before a0.
        stmt.a0(1, value.getId());
        stmt.a0(2, dateConverter.toTimestamp(value.getCreatedAt()));
        if (value.getUrl() == null) {
          stmt.L0(3);
        } else {
          stmt.F(3, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.L0(4);
        } else {
          // The type is stored under its enum constant name, so NotificationType.News becomes
          // "News"; readers parse it back with __NotificationType_stringToEnum.
          stmt.F(4, __NotificationType_enumToString(value.getType()));
        }
        final NotificationMetaData _tmpMetaData = value.getMetaData();
        // Shown and seen are written as 1 for true and 0 for false. Readers treat any nonzero int
        // as true, so 1 reads back as true and 0 as false.
        if (_tmpMetaData != null) {
          stmt.a0(5, _tmpMetaData.isShown() ? 1L : 0L);
          stmt.a0(6, _tmpMetaData.isSeen() ? 1L : 0L);
        } else {
          stmt.L0(5);
          stmt.L0(6);
        }
        final PriceAlertEvent _tmpPriceAlert = value.getPriceAlert();
        if (_tmpPriceAlert != null) {
          if (_tmpPriceAlert.getSymbol() == null) {
            stmt.L0(7);
          } else {
            stmt.F(7, _tmpPriceAlert.getSymbol());
          }
          // oldPrice and newPrice go to N with no null check. Readers fetch them with getDouble,
          // also without one.
          stmt.N(8, _tmpPriceAlert.getOldPrice());
          stmt.N(9, _tmpPriceAlert.getNewPrice());
        } else {
          stmt.L0(7);
          stmt.L0(8);
          stmt.L0(9);
        }
        final Balance _tmpTransaction = value.getTransaction();
        if (_tmpTransaction != null) {
          // The coin type passes through fromCoinType straight to a0, while each of the four
          // string conversions below is checked for a null result before choosing L0 or F.
          stmt.a0(10, cryptoConverter.fromCoinType(_tmpTransaction.getCoinType()));
          final String _tmp = cryptoConverter.fromTransactionId(_tmpTransaction.getTransactionId());
          if (_tmp == null) {
            stmt.L0(11);
          } else {
            stmt.F(11, _tmp);
          }
          final String _tmp_1 = cryptoConverter.fromAccount(_tmpTransaction.getReceiver());
          if (_tmp_1 == null) {
            stmt.L0(12);
          } else {
            stmt.F(12, _tmp_1);
          }
          final String _tmp_2 = cryptoConverter.fromAccount(_tmpTransaction.getSender());
          if (_tmp_2 == null) {
            stmt.L0(13);
          } else {
            stmt.F(13, _tmp_2);
          }
          final String _tmp_3 = cryptoConverter.fromAccount(_tmpTransaction.getToken());
          if (_tmp_3 == null) {
            stmt.L0(14);
          } else {
            stmt.F(14, _tmp_3);
          }
          final String _tmp_4 = cryptoConverter.fromBigInteger(_tmpTransaction.getValue());
          if (_tmp_4 == null) {
            stmt.L0(15);
          } else {
            stmt.F(15, _tmp_4);
          }
          // chainId goes to a0 unchecked. The status is stored by constant name, so
          // TransactionStatus.PENDING is written as "PENDING".
          stmt.a0(16, _tmpTransaction.getChainId());
          if (_tmpTransaction.getStatus() == null) {
            stmt.L0(17);
          } else {
            stmt.F(17, __TransactionStatus_enumToString(_tmpTransaction.getStatus()));
          }
        } else {
          // Without a transaction part, all eight transaction positions, 10 through 17, take the
          // L0 branch, including coin type and chain id, which are never null-checked when a part
          // exists.
          stmt.L0(10);
          stmt.L0(11);
          stmt.L0(12);
          stmt.L0(13);
          stmt.L0(14);
          stmt.L0(15);
          stmt.L0(16);
          stmt.L0(17);
        }
        final CryptoInfoEvent _tmpCryptoInfo = value.getCryptoInfo();
        // The six crypto info strings are bound without conversion. Position 19,
        // crypto_info_ruleId, is the column that getByUrl matches against.
        if (_tmpCryptoInfo != null) {
          if (_tmpCryptoInfo.getAbLi() == null) {
            stmt.L0(18);
          } else {
            stmt.F(18, _tmpCryptoInfo.getAbLi());
          }
          if (_tmpCryptoInfo.getRuleId() == null) {
            stmt.L0(19);
          } else {
            stmt.F(19, _tmpCryptoInfo.getRuleId());
          }
          if (_tmpCryptoInfo.getUri() == null) {
            stmt.L0(20);
          } else {
            stmt.F(20, _tmpCryptoInfo.getUri());
          }
          if (_tmpCryptoInfo.getClickUrl() == null) {
            stmt.L0(21);
          } else {
            stmt.F(21, _tmpCryptoInfo.getClickUrl());
          }
          if (_tmpCryptoInfo.getExtra() == null) {
            stmt.L0(22);
          } else {
            stmt.F(22, _tmpCryptoInfo.getExtra());
          }
          if (_tmpCryptoInfo.getTopic() == null) {
            stmt.L0(23);
          } else {
            stmt.F(23, _tmpCryptoInfo.getTopic());
          }
        } else {
          // A missing crypto info part sends positions 18 through 23 through L0.
          stmt.L0(18);
          stmt.L0(19);
          stmt.L0(20);
          stmt.L0(21);
          stmt.L0(22);
          stmt.L0(23);
        }
      }
    };
    // DELETE without a WHERE clause removes every row of the table. The text is defined once here
    // and reused by each deleteAll call.
    this.__preparedStmtOfDeleteAll = new d5.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
  }

  /**
   * Maps each NotificationType constant to its own name, the form kept in the type column; null
   * gives null. A constant not listed in this switch throws IllegalArgumentException, and because
   * g calls this during insert, that insert then fails.
   */
  private String __NotificationType_enumToString(NotificationType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case PriceIncreaseAlert: return "PriceIncreaseAlert";
      case PriceDecreaseAlert: return "PriceDecreaseAlert";
      case TransactionReceive: return "TransactionReceive";
      case TransactionSend: return "TransactionSend";
      case TransactionSwap: return "TransactionSwap";
      case News: return "News";
      case TopStories: return "TopStories";
      case HackEvent: return "HackEvent";
      case Airdrop: return "Airdrop";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the helper above: only an exact, case-sensitive name maps back, so "News" gives
   * NotificationType.News, while "news" or any other text throws IllegalArgumentException and
   * aborts the whole read it occurs in. A null string gives null.
   */
  private NotificationType __NotificationType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "PriceIncreaseAlert": return NotificationType.PriceIncreaseAlert;
      case "PriceDecreaseAlert": return NotificationType.PriceDecreaseAlert;
      case "TransactionReceive": return NotificationType.TransactionReceive;
      case "TransactionSend": return NotificationType.TransactionSend;
      case "TransactionSwap": return NotificationType.TransactionSwap;
      case "News": return NotificationType.News;
      case "TopStories": return NotificationType.TopStories;
      case "HackEvent": return NotificationType.HackEvent;
      case "Airdrop": return NotificationType.Airdrop;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Stores a TransactionStatus under its constant name, so SUCCESS, FAILURE and PENDING become
   * those same words. Null gives null, and any unlisted constant throws IllegalArgumentException.
   */
  private String __TransactionStatus_enumToString(TransactionStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case SUCCESS: return "SUCCESS";
      case FAILURE: return "FAILURE";
      case PENDING: return "PENDING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Parses transaction_status text back. Only the three exact names are accepted; anything else
   * throws IllegalArgumentException in the middle of mapping a row.
   */
  private TransactionStatus __TransactionStatus_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "SUCCESS": return TransactionStatus.SUCCESS;
      case "FAILURE": return TransactionStatus.FAILURE;
      case "PENDING": return TransactionStatus.PENDING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Looks up one notification whose crypto_info_ruleId equals the url argument; the url column
   * itself is not consulted. It prepares one placeholder and binds the argument. It then passes a
   * Callable, a fresh CancellationSignal and the continuation to f_2.b. The Callable yields the
   * mapped row, or null when nothing matches.
   */
  @Override
  public Object getByUrl(final String url, final Continuation<? super Notification2> continuation) {
    final String _sql = "SELECT * FROM Notification WHERE crypto_info_ruleId = ?";
    final d5.m_2 _statement = d5.m_2.j(_sql, 1);
    int _argIndex = 1;
    // A null argument takes the L0 branch instead of F.
    if (url == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.F(_argIndex, url);
    }
    // A new signal comes from g5.c_2.a() on every call, so no two lookups share one.
    final CancellationSignal _cancellationSignal = g5.c_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<Notification2>() {
      @Override
      public Notification2 call() {
        // The query runs only when the Callable is invoked, against the statement whose argument
        // was bound above.
        final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name through g5.b_2.e. Reordering table columns leaves
          // mapping intact, but renaming a column requires changing these strings, the INSERT text
          // and the other four readers together.
          final int _cursorIndexOfId = g5.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = g5.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfUrl = g5.b_2.e(_cursor, "url");
          final int _cursorIndexOfType = g5.b_2.e(_cursor, "type");
          final int _cursorIndexOfShown = g5.b_2.e(_cursor, "shown");
          final int _cursorIndexOfSeen = g5.b_2.e(_cursor, "seen");
          final int _cursorIndexOfPriceSymbol = g5.b_2.e(_cursor, "price_symbol");
          final int _cursorIndexOfPriceOldPrice = g5.b_2.e(_cursor, "price_oldPrice");
          final int _cursorIndexOfPriceNewPrice = g5.b_2.e(_cursor, "price_newPrice");
          final int _cursorIndexOfTransactionCoinType = g5.b_2.e(_cursor, "transaction_coinType");
          final int _cursorIndexOfTransactionId = g5.b_2.e(_cursor, "transaction_id");
          final int _cursorIndexOfTransactionReceiver = g5.b_2.e(_cursor, "transaction_receiver");
          final int _cursorIndexOfTransactionSender = g5.b_2.e(_cursor, "transaction_sender");
          final int _cursorIndexOfTransactionToken = g5.b_2.e(_cursor, "transaction_token");
          final int _cursorIndexOfTransactionValue = g5.b_2.e(_cursor, "transaction_value");
          final int _cursorIndexOfTransactionChainId = g5.b_2.e(_cursor, "transaction_chainId");
          final int _cursorIndexOfTransactionStatus = g5.b_2.e(_cursor, "transaction_status");
          final int _cursorIndexOfCryptoInfoAbLi = g5.b_2.e(_cursor, "crypto_info_abLi");
          final int _cursorIndexOfCryptoInfoRuleId = g5.b_2.e(_cursor, "crypto_info_ruleId");
          final int _cursorIndexOfCryptoInfoUri = g5.b_2.e(_cursor, "crypto_info_uri");
          final int _cursorIndexOfCryptoInfoClickUrl = g5.b_2.e(_cursor, "crypto_info_clickUrl");
          final int _cursorIndexOfCryptoInfoExtra = g5.b_2.e(_cursor, "crypto_info_extra");
          final int _cursorIndexOfCryptoInfoTopic = g5.b_2.e(_cursor, "crypto_info_topic");
          final Notification2 _result;
          // Only the first row is mapped. The query has no ORDER BY, so if several rows share a
          // rule id, whichever row SQLite returns first is the one returned.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            // created_at is read as a long with no null check and handed to dateConverter.toDate.
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final NotificationType _tmpType;
            final String _tmp_1;
            // type is read without an isNull check and parsed by __NotificationType_stringToEnum,
            // so unknown text throws here.
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __NotificationType_stringToEnum(_tmp_1);
            final NotificationMetaData _tmpMetaData;
            // Metadata is null only when both shown and seen are NULL. If just one is set, both
            // are still read with getInt and compared with 0; for example, shown 1 gives true.
            if (_cursor.isNull(_cursorIndexOfShown) && _cursor.isNull(_cursorIndexOfSeen)) {
              _tmpMetaData = null;
            } else {
              final boolean _tmpShown;
              _tmpShown = _cursor.getInt(_cursorIndexOfShown) != 0;
              final boolean _tmpSeen;
              _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
              _tmpMetaData = new NotificationMetaData(_tmpShown,_tmpSeen);
            }
            final PriceAlertEvent _tmpPriceAlert;
            // A price alert is rebuilt unless all three price columns are NULL. Symbol is
            // null-checked but the prices are not, so a row with symbol NULL, oldPrice 10.0 and
            // newPrice 12.5 becomes PriceAlertEvent(null, 10.0, 12.5).
            if (_cursor.isNull(_cursorIndexOfPriceSymbol) && _cursor.isNull(_cursorIndexOfPriceOldPrice) && _cursor.isNull(_cursorIndexOfPriceNewPrice)) {
              _tmpPriceAlert = null;
            } else {
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfPriceSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfPriceSymbol);
              }
              final double _tmpOldPrice;
              _tmpOldPrice = _cursor.getDouble(_cursorIndexOfPriceOldPrice);
              final double _tmpNewPrice;
              _tmpNewPrice = _cursor.getDouble(_cursorIndexOfPriceNewPrice);
              _tmpPriceAlert = new PriceAlertEvent(_tmpSymbol,_tmpOldPrice,_tmpNewPrice);
            }
            final Balance _tmpTransaction;
            // The transaction part is null only when all eight transaction columns are NULL. One
            // non-NULL column, such as transaction_chainId alone, is enough for a Balance to be
            // built from all eight.
            if (_cursor.isNull(_cursorIndexOfTransactionCoinType) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfTransactionReceiver) && _cursor.isNull(_cursorIndexOfTransactionSender) && _cursor.isNull(_cursorIndexOfTransactionToken) && _cursor.isNull(_cursorIndexOfTransactionValue) && _cursor.isNull(_cursorIndexOfTransactionChainId) && _cursor.isNull(_cursorIndexOfTransactionStatus)) {
              _tmpTransaction = null;
            } else {
              final CoinType _tmpCoinType;
              final int _tmp_2;
              // Coin type and, further down, chain id are read as numbers without isNull checks.
              // The id, the three accounts and the value are read as nullable strings and passed
              // through the converter's to methods.
              _tmp_2 = _cursor.getInt(_cursorIndexOfTransactionCoinType);
              _tmpCoinType = cryptoConverter.toCoinType(_tmp_2);
              final TransactionId _tmpId_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTransactionId);
              }
              _tmpId_1 = cryptoConverter.toTransactionId(_tmp_3);
              final Account _tmpReceiver;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransactionReceiver)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransactionReceiver);
              }
              _tmpReceiver = cryptoConverter.toAccount(_tmp_4);
              final Account _tmpSender;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTransactionSender)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTransactionSender);
              }
              _tmpSender = cryptoConverter.toAccount(_tmp_5);
              final Account _tmpToken;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTransactionToken)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTransactionToken);
              }
              _tmpToken = cryptoConverter.toAccount(_tmp_6);
              final BigInteger _tmpValue;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTransactionValue)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTransactionValue);
              }
              _tmpValue = cryptoConverter.toBigInteger(_tmp_7);
              final long _tmpChainId;
              _tmpChainId = _cursor.getLong(_cursorIndexOfTransactionChainId);
              final TransactionStatus _tmpStatus;
              final String _tmp_8;
              // Status is read without an isNull check and parsed by
              // __TransactionStatus_stringToEnum.
              _tmp_8 = _cursor.getString(_cursorIndexOfTransactionStatus);
              _tmpStatus = __TransactionStatus_stringToEnum(_tmp_8);
              _tmpTransaction = new Balance(_tmpCoinType,_tmpId_1,_tmpReceiver,_tmpSender,_tmpToken,_tmpValue,_tmpChainId,_tmpStatus);
            }
            final CryptoInfoEvent _tmpCryptoInfo;
            // The same all-NULL rule applies to the six crypto info columns, each of which is also
            // null-checked on its own before getString.
            if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi) && _cursor.isNull(_cursorIndexOfCryptoInfoRuleId) && _cursor.isNull(_cursorIndexOfCryptoInfoUri) && _cursor.isNull(_cursorIndexOfCryptoInfoClickUrl) && _cursor.isNull(_cursorIndexOfCryptoInfoExtra) && _cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
              _tmpCryptoInfo = null;
            } else {
              final String _tmpAbLi;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi)) {
                _tmpAbLi = null;
              } else {
                _tmpAbLi = _cursor.getString(_cursorIndexOfCryptoInfoAbLi);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfCryptoInfoRuleId);
              }
              final String _tmpUri;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoUri)) {
                _tmpUri = null;
              } else {
                _tmpUri = _cursor.getString(_cursorIndexOfCryptoInfoUri);
              }
              final String _tmpClickUrl;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoClickUrl)) {
                _tmpClickUrl = null;
              } else {
                _tmpClickUrl = _cursor.getString(_cursorIndexOfCryptoInfoClickUrl);
              }
              final String _tmpExtra;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoExtra)) {
                _tmpExtra = null;
              } else {
                _tmpExtra = _cursor.getString(_cursorIndexOfCryptoInfoExtra);
              }
              final String _tmpTopic;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _cursor.getString(_cursorIndexOfCryptoInfoTopic);
              }
              _tmpCryptoInfo = new CryptoInfoEvent(_tmpAbLi,_tmpRuleId,_tmpUri,_tmpClickUrl,_tmpExtra,_tmpTopic);
            }
            // The constructor's argument order differs from the column order: id, createdAt, url,
            // metadata, price alert, transaction, crypto info, and type last.
            _result = new Notification2(_tmpId,_tmpCreatedAt,_tmpUrl,_tmpMetaData,_tmpPriceAlert,_tmpTransaction,_tmpCryptoInfo,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both calls sit in finally, so they run on success and on exception. This statement
          // serves this call only, so z() runs here rather than in a finalize as in the Flow
          // methods.
          _cursor.close();
          _statement.z();
        }
      }
    }, continuation);
  }

  /**
   * Finds one notification by transaction_id. The TransactionId goes through the same
   * fromTransactionId that insert uses for position 11, so a row is found only when both produce
   * the same string. The result, or null, completes through f_2.b like getByUrl.
   */
  @Override
  public Object getByKey(final TransactionId transactionId, final Continuation<? super Notification2> continuation) {
    final String _sql = "SELECT * FROM Notification WHERE transaction_id = ?";
    final d5.m_2 _statement = d5.m_2.j(_sql, 1);
    int _argIndex = 1;
    final String _tmp = cryptoConverter.fromTransactionId(transactionId);
    // When the converter yields null, the placeholder takes the L0 branch.
    if (_tmp == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.F(_argIndex, _tmp);
    }
    // As in getByUrl, each call creates its own CancellationSignal.
    final CancellationSignal _cancellationSignal = g5.c_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<Notification2>() {
      @Override
      public Notification2 call() {
        // From here to the result, the mapping matches getByUrl column for column. A change to how
        // one column is read must be repeated in all five readers in this class.
        final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g5.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = g5.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfUrl = g5.b_2.e(_cursor, "url");
          final int _cursorIndexOfType = g5.b_2.e(_cursor, "type");
          final int _cursorIndexOfShown = g5.b_2.e(_cursor, "shown");
          final int _cursorIndexOfSeen = g5.b_2.e(_cursor, "seen");
          final int _cursorIndexOfPriceSymbol = g5.b_2.e(_cursor, "price_symbol");
          final int _cursorIndexOfPriceOldPrice = g5.b_2.e(_cursor, "price_oldPrice");
          final int _cursorIndexOfPriceNewPrice = g5.b_2.e(_cursor, "price_newPrice");
          final int _cursorIndexOfTransactionCoinType = g5.b_2.e(_cursor, "transaction_coinType");
          final int _cursorIndexOfTransactionId = g5.b_2.e(_cursor, "transaction_id");
          final int _cursorIndexOfTransactionReceiver = g5.b_2.e(_cursor, "transaction_receiver");
          final int _cursorIndexOfTransactionSender = g5.b_2.e(_cursor, "transaction_sender");
          final int _cursorIndexOfTransactionToken = g5.b_2.e(_cursor, "transaction_token");
          final int _cursorIndexOfTransactionValue = g5.b_2.e(_cursor, "transaction_value");
          final int _cursorIndexOfTransactionChainId = g5.b_2.e(_cursor, "transaction_chainId");
          final int _cursorIndexOfTransactionStatus = g5.b_2.e(_cursor, "transaction_status");
          final int _cursorIndexOfCryptoInfoAbLi = g5.b_2.e(_cursor, "crypto_info_abLi");
          final int _cursorIndexOfCryptoInfoRuleId = g5.b_2.e(_cursor, "crypto_info_ruleId");
          final int _cursorIndexOfCryptoInfoUri = g5.b_2.e(_cursor, "crypto_info_uri");
          final int _cursorIndexOfCryptoInfoClickUrl = g5.b_2.e(_cursor, "crypto_info_clickUrl");
          final int _cursorIndexOfCryptoInfoExtra = g5.b_2.e(_cursor, "crypto_info_extra");
          final int _cursorIndexOfCryptoInfoTopic = g5.b_2.e(_cursor, "crypto_info_topic");
          final Notification2 _result;
          // Returns the first matching row or null. There is no ORDER BY, so when several rows
          // hold the same transaction id, the first one SQLite yields decides the result.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpCreatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            // createdAt is rebuilt through the same dateConverter instance that wrote it.
            _tmpCreatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final NotificationType _tmpType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
            // A stored type outside the nine names throws IllegalArgumentException here, which
            // fails the lookup instead of returning null.
            _tmpType = __NotificationType_stringToEnum(_tmp_2);
            final NotificationMetaData _tmpMetaData;
            if (_cursor.isNull(_cursorIndexOfShown) && _cursor.isNull(_cursorIndexOfSeen)) {
              _tmpMetaData = null;
            } else {
              final boolean _tmpShown;
              _tmpShown = _cursor.getInt(_cursorIndexOfShown) != 0;
              final boolean _tmpSeen;
              _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
              _tmpMetaData = new NotificationMetaData(_tmpShown,_tmpSeen);
            }
            final PriceAlertEvent _tmpPriceAlert;
            if (_cursor.isNull(_cursorIndexOfPriceSymbol) && _cursor.isNull(_cursorIndexOfPriceOldPrice) && _cursor.isNull(_cursorIndexOfPriceNewPrice)) {
              _tmpPriceAlert = null;
            } else {
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfPriceSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfPriceSymbol);
              }
              final double _tmpOldPrice;
              _tmpOldPrice = _cursor.getDouble(_cursorIndexOfPriceOldPrice);
              final double _tmpNewPrice;
              _tmpNewPrice = _cursor.getDouble(_cursorIndexOfPriceNewPrice);
              _tmpPriceAlert = new PriceAlertEvent(_tmpSymbol,_tmpOldPrice,_tmpNewPrice);
            }
            final Balance _tmpTransaction;
            // Transaction part rule: all eight columns NULL gives null, otherwise a Balance is
            // built even from a single set column.
            if (_cursor.isNull(_cursorIndexOfTransactionCoinType) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfTransactionReceiver) && _cursor.isNull(_cursorIndexOfTransactionSender) && _cursor.isNull(_cursorIndexOfTransactionToken) && _cursor.isNull(_cursorIndexOfTransactionValue) && _cursor.isNull(_cursorIndexOfTransactionChainId) && _cursor.isNull(_cursorIndexOfTransactionStatus)) {
              _tmpTransaction = null;
            } else {
              final CoinType _tmpCoinType;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfTransactionCoinType);
              _tmpCoinType = cryptoConverter.toCoinType(_tmp_3);
              final TransactionId _tmpId_1;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransactionId);
              }
              // A NULL transaction_id reaches toTransactionId as null.
              _tmpId_1 = cryptoConverter.toTransactionId(_tmp_4);
              final Account _tmpReceiver;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTransactionReceiver)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTransactionReceiver);
              }
              _tmpReceiver = cryptoConverter.toAccount(_tmp_5);
              final Account _tmpSender;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTransactionSender)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTransactionSender);
              }
              _tmpSender = cryptoConverter.toAccount(_tmp_6);
              final Account _tmpToken;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTransactionToken)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTransactionToken);
              }
              _tmpToken = cryptoConverter.toAccount(_tmp_7);
              final BigInteger _tmpValue;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTransactionValue)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTransactionValue);
              }
              _tmpValue = cryptoConverter.toBigInteger(_tmp_8);
              final long _tmpChainId;
              _tmpChainId = _cursor.getLong(_cursorIndexOfTransactionChainId);
              final TransactionStatus _tmpStatus;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfTransactionStatus);
              _tmpStatus = __TransactionStatus_stringToEnum(_tmp_9);
              _tmpTransaction = new Balance(_tmpCoinType,_tmpId_1,_tmpReceiver,_tmpSender,_tmpToken,_tmpValue,_tmpChainId,_tmpStatus);
            }
            final CryptoInfoEvent _tmpCryptoInfo;
            // Crypto info is rebuilt unless all six of its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi) && _cursor.isNull(_cursorIndexOfCryptoInfoRuleId) && _cursor.isNull(_cursorIndexOfCryptoInfoUri) && _cursor.isNull(_cursorIndexOfCryptoInfoClickUrl) && _cursor.isNull(_cursorIndexOfCryptoInfoExtra) && _cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
              _tmpCryptoInfo = null;
            } else {
              final String _tmpAbLi;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi)) {
                _tmpAbLi = null;
              } else {
                _tmpAbLi = _cursor.getString(_cursorIndexOfCryptoInfoAbLi);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfCryptoInfoRuleId);
              }
              final String _tmpUri;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoUri)) {
                _tmpUri = null;
              } else {
                _tmpUri = _cursor.getString(_cursorIndexOfCryptoInfoUri);
              }
              final String _tmpClickUrl;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoClickUrl)) {
                _tmpClickUrl = null;
              } else {
                _tmpClickUrl = _cursor.getString(_cursorIndexOfCryptoInfoClickUrl);
              }
              final String _tmpExtra;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoExtra)) {
                _tmpExtra = null;
              } else {
                _tmpExtra = _cursor.getString(_cursorIndexOfCryptoInfoExtra);
              }
              final String _tmpTopic;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _cursor.getString(_cursorIndexOfCryptoInfoTopic);
              }
              _tmpCryptoInfo = new CryptoInfoEvent(_tmpAbLi,_tmpRuleId,_tmpUri,_tmpClickUrl,_tmpExtra,_tmpTopic);
            }
            // Built with the same argument order as in getByUrl: type goes last even though it is
            // the fourth column.
            _result = new Notification2(_tmpId,_tmpCreatedAt,_tmpUrl,_tmpMetaData,_tmpPriceAlert,_tmpTransaction,_tmpCryptoInfo,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and z() is called on both exit paths, since the statement is not
          // reused after this call.
          _cursor.close();
          _statement.z();
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow of every notification, ordered by stored created_at from highest to lowest.
   * Unlike the one-shot lookups, the statement is prepared once, outside the Callable. The
   * Callable is handed to f_2.a with the table name Notification, and each run of call() maps the
   * whole table afresh.
   */
  @Override
  public Flow<List<Notification2>> observeAll() {
    final String _sql = "SELECT * FROM Notification ORDER BY created_at DESC";
    // No placeholders, so nothing is bound.
    final d5.m_2 _statement = d5.m_2.j(_sql, 0);
    return f_2.a(__db, false, new String[]{"Notification"}, new Callable<List<Notification2>>() {
      @Override
      public List<Notification2> call() {
        // Each run opens a new cursor on the shared statement, and that cursor is closed in the
        // finally below.
        final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g5.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = g5.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfUrl = g5.b_2.e(_cursor, "url");
          final int _cursorIndexOfType = g5.b_2.e(_cursor, "type");
          final int _cursorIndexOfShown = g5.b_2.e(_cursor, "shown");
          final int _cursorIndexOfSeen = g5.b_2.e(_cursor, "seen");
          final int _cursorIndexOfPriceSymbol = g5.b_2.e(_cursor, "price_symbol");
          final int _cursorIndexOfPriceOldPrice = g5.b_2.e(_cursor, "price_oldPrice");
          final int _cursorIndexOfPriceNewPrice = g5.b_2.e(_cursor, "price_newPrice");
          final int _cursorIndexOfTransactionCoinType = g5.b_2.e(_cursor, "transaction_coinType");
          final int _cursorIndexOfTransactionId = g5.b_2.e(_cursor, "transaction_id");
          final int _cursorIndexOfTransactionReceiver = g5.b_2.e(_cursor, "transaction_receiver");
          final int _cursorIndexOfTransactionSender = g5.b_2.e(_cursor, "transaction_sender");
          final int _cursorIndexOfTransactionToken = g5.b_2.e(_cursor, "transaction_token");
          final int _cursorIndexOfTransactionValue = g5.b_2.e(_cursor, "transaction_value");
          final int _cursorIndexOfTransactionChainId = g5.b_2.e(_cursor, "transaction_chainId");
          final int _cursorIndexOfTransactionStatus = g5.b_2.e(_cursor, "transaction_status");
          final int _cursorIndexOfCryptoInfoAbLi = g5.b_2.e(_cursor, "crypto_info_abLi");
          final int _cursorIndexOfCryptoInfoRuleId = g5.b_2.e(_cursor, "crypto_info_ruleId");
          final int _cursorIndexOfCryptoInfoUri = g5.b_2.e(_cursor, "crypto_info_uri");
          final int _cursorIndexOfCryptoInfoClickUrl = g5.b_2.e(_cursor, "crypto_info_clickUrl");
          final int _cursorIndexOfCryptoInfoExtra = g5.b_2.e(_cursor, "crypto_info_extra");
          final int _cursorIndexOfCryptoInfoTopic = g5.b_2.e(_cursor, "crypto_info_topic");
          // The capacity is preset to the row count. An empty table gives an empty list, never
          // null.
          final List<Notification2> _result = new ArrayList<Notification2>(_cursor.getCount());
          // moveToNext from the cursor's initial position visits each row once, so the list keeps
          // the ORDER BY order: newest created_at first.
          while (_cursor.moveToNext()) {
            final Notification2 _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final NotificationType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            // An unknown type string in any single row throws, and then no list is produced for
            // that run.
            _tmpType = __NotificationType_stringToEnum(_tmp_1);
            final NotificationMetaData _tmpMetaData;
            if (_cursor.isNull(_cursorIndexOfShown) && _cursor.isNull(_cursorIndexOfSeen)) {
              _tmpMetaData = null;
            } else {
              final boolean _tmpShown;
              // The same boolean rule as in the lookups: the stored int is compared with 0, so 0
              // gives false and 1 gives true.
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfShown);
              _tmpShown = _tmp_2 != 0;
              final boolean _tmpSeen;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
              _tmpSeen = _tmp_3 != 0;
              _tmpMetaData = new NotificationMetaData(_tmpShown,_tmpSeen);
            }
            final PriceAlertEvent _tmpPriceAlert;
            // A price alert per row is null only when symbol, oldPrice and newPrice are all NULL.
            if (_cursor.isNull(_cursorIndexOfPriceSymbol) && _cursor.isNull(_cursorIndexOfPriceOldPrice) && _cursor.isNull(_cursorIndexOfPriceNewPrice)) {
              _tmpPriceAlert = null;
            } else {
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfPriceSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfPriceSymbol);
              }
              final double _tmpOldPrice;
              _tmpOldPrice = _cursor.getDouble(_cursorIndexOfPriceOldPrice);
              final double _tmpNewPrice;
              _tmpNewPrice = _cursor.getDouble(_cursorIndexOfPriceNewPrice);
              _tmpPriceAlert = new PriceAlertEvent(_tmpSymbol,_tmpOldPrice,_tmpNewPrice);
            }
            final Balance _tmpTransaction;
            // Per row, the transaction part follows the all-eight-NULL rule used by every reader.
            if (_cursor.isNull(_cursorIndexOfTransactionCoinType) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfTransactionReceiver) && _cursor.isNull(_cursorIndexOfTransactionSender) && _cursor.isNull(_cursorIndexOfTransactionToken) && _cursor.isNull(_cursorIndexOfTransactionValue) && _cursor.isNull(_cursorIndexOfTransactionChainId) && _cursor.isNull(_cursorIndexOfTransactionStatus)) {
              _tmpTransaction = null;
            } else {
              final CoinType _tmpCoinType;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfTransactionCoinType);
              _tmpCoinType = cryptoConverter.toCoinType(_tmp_4);
              final TransactionId _tmpId_1;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTransactionId);
              }
              _tmpId_1 = cryptoConverter.toTransactionId(_tmp_5);
              final Account _tmpReceiver;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTransactionReceiver)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTransactionReceiver);
              }
              _tmpReceiver = cryptoConverter.toAccount(_tmp_6);
              final Account _tmpSender;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTransactionSender)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTransactionSender);
              }
              _tmpSender = cryptoConverter.toAccount(_tmp_7);
              final Account _tmpToken;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTransactionToken)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTransactionToken);
              }
              _tmpToken = cryptoConverter.toAccount(_tmp_8);
              final BigInteger _tmpValue;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfTransactionValue)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfTransactionValue);
              }
              _tmpValue = cryptoConverter.toBigInteger(_tmp_9);
              final long _tmpChainId;
              _tmpChainId = _cursor.getLong(_cursorIndexOfTransactionChainId);
              final TransactionStatus _tmpStatus;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfTransactionStatus);
              _tmpStatus = __TransactionStatus_stringToEnum(_tmp_10);
              _tmpTransaction = new Balance(_tmpCoinType,_tmpId_1,_tmpReceiver,_tmpSender,_tmpToken,_tmpValue,_tmpChainId,_tmpStatus);
            }
            final CryptoInfoEvent _tmpCryptoInfo;
            // Per row, crypto info is null only when all six of its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi) && _cursor.isNull(_cursorIndexOfCryptoInfoRuleId) && _cursor.isNull(_cursorIndexOfCryptoInfoUri) && _cursor.isNull(_cursorIndexOfCryptoInfoClickUrl) && _cursor.isNull(_cursorIndexOfCryptoInfoExtra) && _cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
              _tmpCryptoInfo = null;
            } else {
              final String _tmpAbLi;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi)) {
                _tmpAbLi = null;
              } else {
                _tmpAbLi = _cursor.getString(_cursorIndexOfCryptoInfoAbLi);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfCryptoInfoRuleId);
              }
              final String _tmpUri;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoUri)) {
                _tmpUri = null;
              } else {
                _tmpUri = _cursor.getString(_cursorIndexOfCryptoInfoUri);
              }
              final String _tmpClickUrl;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoClickUrl)) {
                _tmpClickUrl = null;
              } else {
                _tmpClickUrl = _cursor.getString(_cursorIndexOfCryptoInfoClickUrl);
              }
              final String _tmpExtra;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoExtra)) {
                _tmpExtra = null;
              } else {
                _tmpExtra = _cursor.getString(_cursorIndexOfCryptoInfoExtra);
              }
              final String _tmpTopic;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _cursor.getString(_cursorIndexOfCryptoInfoTopic);
              }
              _tmpCryptoInfo = new CryptoInfoEvent(_tmpAbLi,_tmpRuleId,_tmpUri,_tmpClickUrl,_tmpExtra,_tmpTopic);
            }
            // Each row becomes a new Notification2, appended in query order.
            _item = new Notification2(_tmpId,_tmpCreatedAt,_tmpUrl,_tmpMetaData,_tmpPriceAlert,_tmpTransaction,_tmpCryptoInfo,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays open because later runs query
          // it again.
          _cursor.close();
        }
      }

      // The query is reused for every emission of the flow, so it is released only here.
      @Override
      protected void finalize() {
        _statement.z();
      }
    });
  }

  /**
   * Finds the row whose id column equals the given long, returning it or null through f_2.b. The
   * long is bound directly with a0, with no conversion. A Notification2 inserted with id 0 was not
   * stored with id 0, because nullif turned it into NULL, so it has to be fetched by the id the
   * row actually holds.
   */
  @Override
  public Object getById(final long id, final Continuation<? super Notification2> continuation) {
    final String _sql = "SELECT * FROM Notification WHERE id = ?";
    final d5.m_2 _statement = d5.m_2.j(_sql, 1);
    int _argIndex = 1;
    // id is a primitive long, so there is no null branch here, unlike the two other lookups.
    _statement.a0(_argIndex, id);
    // A fresh CancellationSignal per call, as in the other lookups.
    final CancellationSignal _cancellationSignal = g5.c_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<Notification2>() {
      @Override
      public Notification2 call() {
        final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g5.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = g5.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfUrl = g5.b_2.e(_cursor, "url");
          final int _cursorIndexOfType = g5.b_2.e(_cursor, "type");
          final int _cursorIndexOfShown = g5.b_2.e(_cursor, "shown");
          final int _cursorIndexOfSeen = g5.b_2.e(_cursor, "seen");
          final int _cursorIndexOfPriceSymbol = g5.b_2.e(_cursor, "price_symbol");
          final int _cursorIndexOfPriceOldPrice = g5.b_2.e(_cursor, "price_oldPrice");
          final int _cursorIndexOfPriceNewPrice = g5.b_2.e(_cursor, "price_newPrice");
          final int _cursorIndexOfTransactionCoinType = g5.b_2.e(_cursor, "transaction_coinType");
          final int _cursorIndexOfTransactionId = g5.b_2.e(_cursor, "transaction_id");
          final int _cursorIndexOfTransactionReceiver = g5.b_2.e(_cursor, "transaction_receiver");
          final int _cursorIndexOfTransactionSender = g5.b_2.e(_cursor, "transaction_sender");
          final int _cursorIndexOfTransactionToken = g5.b_2.e(_cursor, "transaction_token");
          final int _cursorIndexOfTransactionValue = g5.b_2.e(_cursor, "transaction_value");
          final int _cursorIndexOfTransactionChainId = g5.b_2.e(_cursor, "transaction_chainId");
          final int _cursorIndexOfTransactionStatus = g5.b_2.e(_cursor, "transaction_status");
          final int _cursorIndexOfCryptoInfoAbLi = g5.b_2.e(_cursor, "crypto_info_abLi");
          final int _cursorIndexOfCryptoInfoRuleId = g5.b_2.e(_cursor, "crypto_info_ruleId");
          final int _cursorIndexOfCryptoInfoUri = g5.b_2.e(_cursor, "crypto_info_uri");
          final int _cursorIndexOfCryptoInfoClickUrl = g5.b_2.e(_cursor, "crypto_info_clickUrl");
          final int _cursorIndexOfCryptoInfoExtra = g5.b_2.e(_cursor, "crypto_info_extra");
          final int _cursorIndexOfCryptoInfoTopic = g5.b_2.e(_cursor, "crypto_info_topic");
          final Notification2 _result;
          // Only the first row is mapped; if nothing matches, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            // createdAt goes through dateConverter.toDate with no null check.
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final NotificationType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            // Unknown type text throws IllegalArgumentException instead of producing null.
            _tmpType = __NotificationType_stringToEnum(_tmp_1);
            final NotificationMetaData _tmpMetaData;
            // Metadata is null only if both shown and seen are NULL.
            if (_cursor.isNull(_cursorIndexOfShown) && _cursor.isNull(_cursorIndexOfSeen)) {
              _tmpMetaData = null;
            } else {
              final boolean _tmpShown;
              _tmpShown = _cursor.getInt(_cursorIndexOfShown) != 0;
              final boolean _tmpSeen;
              _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
              _tmpMetaData = new NotificationMetaData(_tmpShown,_tmpSeen);
            }
            final PriceAlertEvent _tmpPriceAlert;
            // Price alert: null only if all three price columns are NULL; the prices are read with
            // getDouble.
            if (_cursor.isNull(_cursorIndexOfPriceSymbol) && _cursor.isNull(_cursorIndexOfPriceOldPrice) && _cursor.isNull(_cursorIndexOfPriceNewPrice)) {
              _tmpPriceAlert = null;
            } else {
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfPriceSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfPriceSymbol);
              }
              final double _tmpOldPrice;
              _tmpOldPrice = _cursor.getDouble(_cursorIndexOfPriceOldPrice);
              final double _tmpNewPrice;
              _tmpNewPrice = _cursor.getDouble(_cursorIndexOfPriceNewPrice);
              _tmpPriceAlert = new PriceAlertEvent(_tmpSymbol,_tmpOldPrice,_tmpNewPrice);
            }
            final Balance _tmpTransaction;
            // Transaction: null only if all eight columns are NULL; otherwise coin type and chain
            // id are read unchecked.
            if (_cursor.isNull(_cursorIndexOfTransactionCoinType) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfTransactionReceiver) && _cursor.isNull(_cursorIndexOfTransactionSender) && _cursor.isNull(_cursorIndexOfTransactionToken) && _cursor.isNull(_cursorIndexOfTransactionValue) && _cursor.isNull(_cursorIndexOfTransactionChainId) && _cursor.isNull(_cursorIndexOfTransactionStatus)) {
              _tmpTransaction = null;
            } else {
              final CoinType _tmpCoinType;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfTransactionCoinType);
              _tmpCoinType = cryptoConverter.toCoinType(_tmp_2);
              final TransactionId _tmpId_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTransactionId);
              }
              _tmpId_1 = cryptoConverter.toTransactionId(_tmp_3);
              final Account _tmpReceiver;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransactionReceiver)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransactionReceiver);
              }
              _tmpReceiver = cryptoConverter.toAccount(_tmp_4);
              final Account _tmpSender;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTransactionSender)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTransactionSender);
              }
              _tmpSender = cryptoConverter.toAccount(_tmp_5);
              final Account _tmpToken;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTransactionToken)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTransactionToken);
              }
              _tmpToken = cryptoConverter.toAccount(_tmp_6);
              final BigInteger _tmpValue;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTransactionValue)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTransactionValue);
              }
              _tmpValue = cryptoConverter.toBigInteger(_tmp_7);
              final long _tmpChainId;
              _tmpChainId = _cursor.getLong(_cursorIndexOfTransactionChainId);
              final TransactionStatus _tmpStatus;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfTransactionStatus);
              _tmpStatus = __TransactionStatus_stringToEnum(_tmp_8);
              _tmpTransaction = new Balance(_tmpCoinType,_tmpId_1,_tmpReceiver,_tmpSender,_tmpToken,_tmpValue,_tmpChainId,_tmpStatus);
            }
            final CryptoInfoEvent _tmpCryptoInfo;
            // Crypto info: null only if all six columns are NULL.
            if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi) && _cursor.isNull(_cursorIndexOfCryptoInfoRuleId) && _cursor.isNull(_cursorIndexOfCryptoInfoUri) && _cursor.isNull(_cursorIndexOfCryptoInfoClickUrl) && _cursor.isNull(_cursorIndexOfCryptoInfoExtra) && _cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
              _tmpCryptoInfo = null;
            } else {
              final String _tmpAbLi;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi)) {
                _tmpAbLi = null;
              } else {
                _tmpAbLi = _cursor.getString(_cursorIndexOfCryptoInfoAbLi);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfCryptoInfoRuleId);
              }
              final String _tmpUri;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoUri)) {
                _tmpUri = null;
              } else {
                _tmpUri = _cursor.getString(_cursorIndexOfCryptoInfoUri);
              }
              final String _tmpClickUrl;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoClickUrl)) {
                _tmpClickUrl = null;
              } else {
                _tmpClickUrl = _cursor.getString(_cursorIndexOfCryptoInfoClickUrl);
              }
              final String _tmpExtra;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoExtra)) {
                _tmpExtra = null;
              } else {
                _tmpExtra = _cursor.getString(_cursorIndexOfCryptoInfoExtra);
              }
              final String _tmpTopic;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _cursor.getString(_cursorIndexOfCryptoInfoTopic);
              }
              _tmpCryptoInfo = new CryptoInfoEvent(_tmpAbLi,_tmpRuleId,_tmpUri,_tmpClickUrl,_tmpExtra,_tmpTopic);
            }
            // Arguments follow the same order as in the other readers, with type last.
            _result = new Notification2(_tmpId,_tmpCreatedAt,_tmpUrl,_tmpMetaData,_tmpPriceAlert,_tmpTransaction,_tmpCryptoInfo,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used for this call only, so z() follows the cursor close in finally.
          _statement.z();
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow of the single row with the highest created_at, or null when the table is empty.
   * LIMIT 1 keeps the cursor to one row. When two rows share the highest created_at, SQLite
   * decides which of them is returned.
   */
  @Override
  public Flow<Notification2> observeLatest() {
    final String _sql = "SELECT * FROM Notification ORDER BY created_at DESC LIMIT 1";
    // No placeholders; the statement is prepared once and queried on every run.
    final d5.m_2 _statement = d5.m_2.j(_sql, 0);
    return f_2.a(__db, false, new String[]{"Notification"}, new Callable<Notification2>() {
      @Override
      public Notification2 call() {
        final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g5.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = g5.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfUrl = g5.b_2.e(_cursor, "url");
          final int _cursorIndexOfType = g5.b_2.e(_cursor, "type");
          final int _cursorIndexOfShown = g5.b_2.e(_cursor, "shown");
          final int _cursorIndexOfSeen = g5.b_2.e(_cursor, "seen");
          final int _cursorIndexOfPriceSymbol = g5.b_2.e(_cursor, "price_symbol");
          final int _cursorIndexOfPriceOldPrice = g5.b_2.e(_cursor, "price_oldPrice");
          final int _cursorIndexOfPriceNewPrice = g5.b_2.e(_cursor, "price_newPrice");
          final int _cursorIndexOfTransactionCoinType = g5.b_2.e(_cursor, "transaction_coinType");
          final int _cursorIndexOfTransactionId = g5.b_2.e(_cursor, "transaction_id");
          final int _cursorIndexOfTransactionReceiver = g5.b_2.e(_cursor, "transaction_receiver");
          final int _cursorIndexOfTransactionSender = g5.b_2.e(_cursor, "transaction_sender");
          final int _cursorIndexOfTransactionToken = g5.b_2.e(_cursor, "transaction_token");
          final int _cursorIndexOfTransactionValue = g5.b_2.e(_cursor, "transaction_value");
          final int _cursorIndexOfTransactionChainId = g5.b_2.e(_cursor, "transaction_chainId");
          final int _cursorIndexOfTransactionStatus = g5.b_2.e(_cursor, "transaction_status");
          final int _cursorIndexOfCryptoInfoAbLi = g5.b_2.e(_cursor, "crypto_info_abLi");
          final int _cursorIndexOfCryptoInfoRuleId = g5.b_2.e(_cursor, "crypto_info_ruleId");
          final int _cursorIndexOfCryptoInfoUri = g5.b_2.e(_cursor, "crypto_info_uri");
          final int _cursorIndexOfCryptoInfoClickUrl = g5.b_2.e(_cursor, "crypto_info_clickUrl");
          final int _cursorIndexOfCryptoInfoExtra = g5.b_2.e(_cursor, "crypto_info_extra");
          final int _cursorIndexOfCryptoInfoTopic = g5.b_2.e(_cursor, "crypto_info_topic");
          final Notification2 _result;
          // moveToFirst returns false only for an empty table, and then null is returned.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            // created_at is converted with the same dateConverter that wrote it; this column also
            // drives the ORDER BY that picks the row.
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final NotificationType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            // An unknown type here throws for this run instead of yielding null.
            _tmpType = __NotificationType_stringToEnum(_tmp_1);
            final NotificationMetaData _tmpMetaData;
            // Metadata needs at least one of shown and seen to be non-NULL to be built.
            if (_cursor.isNull(_cursorIndexOfShown) && _cursor.isNull(_cursorIndexOfSeen)) {
              _tmpMetaData = null;
            } else {
              final boolean _tmpShown;
              _tmpShown = _cursor.getInt(_cursorIndexOfShown) != 0;
              final boolean _tmpSeen;
              _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
              _tmpMetaData = new NotificationMetaData(_tmpShown,_tmpSeen);
            }
            final PriceAlertEvent _tmpPriceAlert;
            if (_cursor.isNull(_cursorIndexOfPriceSymbol) && _cursor.isNull(_cursorIndexOfPriceOldPrice) && _cursor.isNull(_cursorIndexOfPriceNewPrice)) {
              _tmpPriceAlert = null;
            } else {
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfPriceSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfPriceSymbol);
              }
              final double _tmpOldPrice;
              _tmpOldPrice = _cursor.getDouble(_cursorIndexOfPriceOldPrice);
              final double _tmpNewPrice;
              _tmpNewPrice = _cursor.getDouble(_cursorIndexOfPriceNewPrice);
              _tmpPriceAlert = new PriceAlertEvent(_tmpSymbol,_tmpOldPrice,_tmpNewPrice);
            }
            final Balance _tmpTransaction;
            // A Balance is built when any of the eight transaction columns is non-NULL.
            if (_cursor.isNull(_cursorIndexOfTransactionCoinType) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfTransactionReceiver) && _cursor.isNull(_cursorIndexOfTransactionSender) && _cursor.isNull(_cursorIndexOfTransactionToken) && _cursor.isNull(_cursorIndexOfTransactionValue) && _cursor.isNull(_cursorIndexOfTransactionChainId) && _cursor.isNull(_cursorIndexOfTransactionStatus)) {
              _tmpTransaction = null;
            } else {
              final CoinType _tmpCoinType;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfTransactionCoinType);
              _tmpCoinType = cryptoConverter.toCoinType(_tmp_2);
              final TransactionId _tmpId_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTransactionId);
              }
              _tmpId_1 = cryptoConverter.toTransactionId(_tmp_3);
              final Account _tmpReceiver;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransactionReceiver)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransactionReceiver);
              }
              _tmpReceiver = cryptoConverter.toAccount(_tmp_4);
              final Account _tmpSender;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTransactionSender)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTransactionSender);
              }
              _tmpSender = cryptoConverter.toAccount(_tmp_5);
              final Account _tmpToken;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTransactionToken)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTransactionToken);
              }
              _tmpToken = cryptoConverter.toAccount(_tmp_6);
              final BigInteger _tmpValue;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTransactionValue)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTransactionValue);
              }
              _tmpValue = cryptoConverter.toBigInteger(_tmp_7);
              final long _tmpChainId;
              _tmpChainId = _cursor.getLong(_cursorIndexOfTransactionChainId);
              final TransactionStatus _tmpStatus;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfTransactionStatus);
              _tmpStatus = __TransactionStatus_stringToEnum(_tmp_8);
              _tmpTransaction = new Balance(_tmpCoinType,_tmpId_1,_tmpReceiver,_tmpSender,_tmpToken,_tmpValue,_tmpChainId,_tmpStatus);
            }
            final CryptoInfoEvent _tmpCryptoInfo;
            // Crypto info is built when any of its six columns is non-NULL.
            if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi) && _cursor.isNull(_cursorIndexOfCryptoInfoRuleId) && _cursor.isNull(_cursorIndexOfCryptoInfoUri) && _cursor.isNull(_cursorIndexOfCryptoInfoClickUrl) && _cursor.isNull(_cursorIndexOfCryptoInfoExtra) && _cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
              _tmpCryptoInfo = null;
            } else {
              final String _tmpAbLi;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoAbLi)) {
                _tmpAbLi = null;
              } else {
                _tmpAbLi = _cursor.getString(_cursorIndexOfCryptoInfoAbLi);
              }
              final String _tmpRuleId;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoRuleId)) {
                _tmpRuleId = null;
              } else {
                _tmpRuleId = _cursor.getString(_cursorIndexOfCryptoInfoRuleId);
              }
              final String _tmpUri;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoUri)) {
                _tmpUri = null;
              } else {
                _tmpUri = _cursor.getString(_cursorIndexOfCryptoInfoUri);
              }
              final String _tmpClickUrl;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoClickUrl)) {
                _tmpClickUrl = null;
              } else {
                _tmpClickUrl = _cursor.getString(_cursorIndexOfCryptoInfoClickUrl);
              }
              final String _tmpExtra;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoExtra)) {
                _tmpExtra = null;
              } else {
                _tmpExtra = _cursor.getString(_cursorIndexOfCryptoInfoExtra);
              }
              final String _tmpTopic;
              if (_cursor.isNull(_cursorIndexOfCryptoInfoTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _cursor.getString(_cursorIndexOfCryptoInfoTopic);
              }
              _tmpCryptoInfo = new CryptoInfoEvent(_tmpAbLi,_tmpRuleId,_tmpUri,_tmpClickUrl,_tmpExtra,_tmpTopic);
            }
            // The single row is assembled with type as the last argument, as in the other readers.
            _result = new Notification2(_tmpId,_tmpCreatedAt,_tmpUrl,_tmpMetaData,_tmpPriceAlert,_tmpTransaction,_tmpCryptoInfo,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run, and the statement is kept for later runs.
          _cursor.close();
        }
      }

      // The query is reused for every emission of the flow, so it is released only here.
      @Override
      protected void finalize() {
        _statement.z();
      }
    });
  }

  /**
   * Returns an immutable empty list. The converters used here are held as instance fields and are
   * not listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one notification inside a transaction, through f_2.c with true, and completes with
   * Unit. If __insertionAdapterOfNotification2.i throws, for example on an unlisted enum constant,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
   */
  @Override
  public Object insert(final Notification2 notification, final Continuation<? super Unit> continuation) {
    return f_2.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // beginTransaction comes before i, and endTransaction sits in finally, so a failure inside
        // i cannot leave the transaction open.
        __db.beginTransaction();
        try {
          // Runs the INSERT OR REPLACE prepared in the constructor, with positions filled by g
          // from this notification.
          __insertionAdapterOfNotification2.i(notification);
          // Success is marked only after i returns; without this call, endTransaction would
          // discard the insert.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the Notification table inside a transaction, through f_2.c with true, and completes
   * with Unit.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return f_2.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is obtained before the transaction starts and passed to f() in finally
        // after endTransaction, so f runs whether H succeeds or throws.
        final j5.m_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.beginTransaction();
        try {
          // H is the only call made on the statement before success is marked. If it throws, the
          // transaction ends without success and the rows remain.
          _stmt.H();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction on both paths, handing the same statement obtained from a()
          // back to f.
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    }, continuation);
  }
}
