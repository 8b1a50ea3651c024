package app.history;

import android.database.Cursor;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import app.converters.ValueConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HostnameSettingsDaoImpl extends SiteSettingsRepository {
  private final androidx.room.i0_2 __db;

  private final d5.h_2<HostnameSettings> __insertionAdapterOfHostnameSettings;

  private final d5.n_2 __preparedStmtOfDeleteAll;

  private final d5.n_2 __preparedStmtOfDeleteAll_1;

  private final ValueConverter __converter = new ValueConverter();

  public HostnameSettingsDaoImpl(final androidx.room.i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHostnameSettings = new d5.h_2<HostnameSettings>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `HostnameSettings` (`host`,`isPrivate`,`excludedFromAdblock`,`excludedFromTrackerBlocking`,`excludeFromCookieDialogBlocking`,`excludedFromSecureConnections`,`audioCaptureGranted`,`geolocationGranted`,`midiSysExGranted`,`videoCaptureGranted`,`web3Granted`,`preferredWeb3Network`,`hasShownDappSecurityHint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final j5.m_2 statement,
          final HostnameSettings entity) {
        if (entity.getHost() == null) {
          statement.L0(1);
        } else {
          statement.F(1, entity.getHost());
        }
        final int _tmp = entity.isPrivate() ? 1 : 0;
        statement.a0(2, _tmp);
        final int _tmp_1 = entity.getExcludedFromAdblock() ? 1 : 0;
        statement.a0(3, _tmp_1);
        final int _tmp_2 = entity.getExcludedFromTrackerBlocking() ? 1 : 0;
        statement.a0(4, _tmp_2);
        final int _tmp_3 = entity.getExcludeFromCookieDialogBlocking() ? 1 : 0;
        statement.a0(5, _tmp_3);
        final int _tmp_4 = entity.getExcludedFromSecureConnections() ? 1 : 0;
        statement.a0(6, _tmp_4);
        final Integer _tmp_5;
        if (entity.getAudioCaptureGranted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getAudioCaptureGranted() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.L0(7);
        } else {
          statement.a0(7, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getGeolocationGranted() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getGeolocationGranted() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.L0(8);
        } else {
          statement.a0(8, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getMidiSysExGranted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getMidiSysExGranted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.L0(9);
        } else {
          statement.a0(9, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.getVideoCaptureGranted() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getVideoCaptureGranted() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.L0(10);
        } else {
          statement.a0(10, _tmp_8);
        }
        final Integer _tmp_9;
        if (entity.getWeb3Granted() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.getWeb3Granted() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.L0(11);
        } else {
          statement.a0(11, _tmp_9);
        }
        final String _tmp_10 = __converter.chainToJson(entity.getPreferredWeb3Network());
        if (_tmp_10 == null) {
          statement.L0(12);
        } else {
          statement.F(12, _tmp_10);
        }
        final int _tmp_11 = entity.getHasShownDappSecurityHint() ? 1 : 0;
        statement.a0(13, _tmp_11);
      }
    };
    this.__preparedStmtOfDeleteAll = new d5.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM HostnameSettings";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new d5.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM HostnameSettings WHERE isPrivate = 1";
        return _query;
      }
    };
  }

  @Override
  public void clearAll() {
    __db.d();
    final j5.m_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.H();
      __db.E();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final j5.m_2 _stmt = __preparedStmtOfDeleteAll_1.a();
    __db.e();
    try {
      _stmt.H();
      __db.E();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll_1.f(_stmt);
    }
  }

  @Override
  public kotlinx.coroutines.flow.d_2<List<HostnameSettings>> observeAll() {
    final String _sql = "SELECT * FROM HostnameSettings";
    final d5.m_2 _statement = d5.m_2.j(_sql, 0);
    return d5.f_2.a(__db, false, new String[] {"HostnameSettings"}, new Callable<List<HostnameSettings>>() {
      @Override
      public List<HostnameSettings> call() throws Exception {
        final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHost = g5.b_2.e(_cursor, "host");
          final int _cursorIndexOfIsPrivate = g5.b_2.e(_cursor, "isPrivate");
          final int _cursorIndexOfExcludedFromAdblock = g5.b_2.e(_cursor, "excludedFromAdblock");
          final int _cursorIndexOfExcludedFromTrackerBlocking = g5.b_2.e(_cursor, "excludedFromTrackerBlocking");
          final int _cursorIndexOfExcludeFromCookieDialogBlocking = g5.b_2.e(_cursor, "excludeFromCookieDialogBlocking");
          final int _cursorIndexOfExcludedFromSecureConnections = g5.b_2.e(_cursor, "excludedFromSecureConnections");
          final int _cursorIndexOfAudioCaptureGranted = g5.b_2.e(_cursor, "audioCaptureGranted");
          final int _cursorIndexOfGeolocationGranted = g5.b_2.e(_cursor, "geolocationGranted");
          final int _cursorIndexOfMidiSysExGranted = g5.b_2.e(_cursor, "midiSysExGranted");
          final int _cursorIndexOfVideoCaptureGranted = g5.b_2.e(_cursor, "videoCaptureGranted");
          final int _cursorIndexOfWeb3Granted = g5.b_2.e(_cursor, "web3Granted");
          final int _cursorIndexOfPreferredWeb3Network = g5.b_2.e(_cursor, "preferredWeb3Network");
          final int _cursorIndexOfHasShownDappSecurityHint = g5.b_2.e(_cursor, "hasShownDappSecurityHint");
          final List<HostnameSettings> _result = new ArrayList<HostnameSettings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HostnameSettings _item;
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            final boolean _tmpExcludedFromAdblock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExcludedFromAdblock);
            _tmpExcludedFromAdblock = _tmp_1 != 0;
            final boolean _tmpExcludedFromTrackerBlocking;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExcludedFromTrackerBlocking);
            _tmpExcludedFromTrackerBlocking = _tmp_2 != 0;
            final boolean _tmpExcludeFromCookieDialogBlocking;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfExcludeFromCookieDialogBlocking);
            _tmpExcludeFromCookieDialogBlocking = _tmp_3 != 0;
            final boolean _tmpExcludedFromSecureConnections;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfExcludedFromSecureConnections);
            _tmpExcludedFromSecureConnections = _tmp_4 != 0;
            final Boolean _tmpAudioCaptureGranted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioCaptureGranted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAudioCaptureGranted);
            }
            if (_tmp_5 == null) {
              _tmpAudioCaptureGranted = null;
            } else {
              _tmpAudioCaptureGranted = _tmp_5 != 0;
            }
            final Boolean _tmpGeolocationGranted;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfGeolocationGranted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfGeolocationGranted);
            }
            if (_tmp_6 == null) {
              _tmpGeolocationGranted = null;
            } else {
              _tmpGeolocationGranted = _tmp_6 != 0;
            }
            final Boolean _tmpMidiSysExGranted;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMidiSysExGranted)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMidiSysExGranted);
            }
            if (_tmp_7 == null) {
              _tmpMidiSysExGranted = null;
            } else {
              _tmpMidiSysExGranted = _tmp_7 != 0;
            }
            final Boolean _tmpVideoCaptureGranted;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfVideoCaptureGranted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfVideoCaptureGranted);
            }
            if (_tmp_8 == null) {
              _tmpVideoCaptureGranted = null;
            } else {
              _tmpVideoCaptureGranted = _tmp_8 != 0;
            }
            final Boolean _tmpWeb3Granted;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfWeb3Granted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfWeb3Granted);
            }
            if (_tmp_9 == null) {
              _tmpWeb3Granted = null;
            } else {
              _tmpWeb3Granted = _tmp_9 != 0;
            }
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPreferredWeb3Network)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPreferredWeb3Network);
            }
            final Chain _tmpPreferredWeb3Network = __converter.jsonToChain(_tmp_10);
            final boolean _tmpHasShownDappSecurityHint;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasShownDappSecurityHint);
            _tmpHasShownDappSecurityHint = _tmp_11 != 0;
            _item = new HostnameSettings(_tmpHost,_tmpIsPrivate,_tmpExcludedFromAdblock,_tmpExcludedFromTrackerBlocking,_tmpExcludeFromCookieDialogBlocking,_tmpExcludedFromSecureConnections,_tmpAudioCaptureGranted,_tmpGeolocationGranted,_tmpMidiSysExGranted,_tmpVideoCaptureGranted,_tmpWeb3Granted,_tmpPreferredWeb3Network,_tmpHasShownDappSecurityHint);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.z();
      }
    });
  }

  @Override
  public HostnameSettings findSiteSettings(final String hostname, final boolean isPrivate) {
    final String _sql = "SELECT * FROM HostnameSettings WHERE host = ? AND isPrivate = ?";
    final d5.m_2 _statement = d5.m_2.j(_sql, 2);
    int _argIndex = 1;
    if (hostname == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.F(_argIndex, hostname);
    }
    _argIndex = 2;
    final int _tmp = isPrivate ? 1 : 0;
    _statement.a0(_argIndex, _tmp);
    __db.d();
    final Cursor _cursor = g5.c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHost = g5.b_2.e(_cursor, "host");
      final int _cursorIndexOfIsPrivate = g5.b_2.e(_cursor, "isPrivate");
      final int _cursorIndexOfExcludedFromAdblock = g5.b_2.e(_cursor, "excludedFromAdblock");
      final int _cursorIndexOfExcludedFromTrackerBlocking = g5.b_2.e(_cursor, "excludedFromTrackerBlocking");
      final int _cursorIndexOfExcludeFromCookieDialogBlocking = g5.b_2.e(_cursor, "excludeFromCookieDialogBlocking");
      final int _cursorIndexOfExcludedFromSecureConnections = g5.b_2.e(_cursor, "excludedFromSecureConnections");
      final int _cursorIndexOfAudioCaptureGranted = g5.b_2.e(_cursor, "audioCaptureGranted");
      final int _cursorIndexOfGeolocationGranted = g5.b_2.e(_cursor, "geolocationGranted");
      final int _cursorIndexOfMidiSysExGranted = g5.b_2.e(_cursor, "midiSysExGranted");
      final int _cursorIndexOfVideoCaptureGranted = g5.b_2.e(_cursor, "videoCaptureGranted");
      final int _cursorIndexOfWeb3Granted = g5.b_2.e(_cursor, "web3Granted");
      final int _cursorIndexOfPreferredWeb3Network = g5.b_2.e(_cursor, "preferredWeb3Network");
      final int _cursorIndexOfHasShownDappSecurityHint = g5.b_2.e(_cursor, "hasShownDappSecurityHint");
      final HostnameSettings _result;
      if (_cursor.moveToFirst()) {
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final boolean _tmpIsPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_1 != 0;
        final boolean _tmpExcludedFromAdblock;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExcludedFromAdblock);
        _tmpExcludedFromAdblock = _tmp_2 != 0;
        final boolean _tmpExcludedFromTrackerBlocking;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExcludedFromTrackerBlocking);
        _tmpExcludedFromTrackerBlocking = _tmp_3 != 0;
        final boolean _tmpExcludeFromCookieDialogBlocking;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExcludeFromCookieDialogBlocking);
        _tmpExcludeFromCookieDialogBlocking = _tmp_4 != 0;
        final boolean _tmpExcludedFromSecureConnections;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExcludedFromSecureConnections);
        _tmpExcludedFromSecureConnections = _tmp_5 != 0;
        final Boolean _tmpAudioCaptureGranted;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAudioCaptureGranted)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAudioCaptureGranted);
        }
        if (_tmp_6 == null) {
          _tmpAudioCaptureGranted = null;
        } else {
          _tmpAudioCaptureGranted = _tmp_6 != 0;
        }
        final Boolean _tmpGeolocationGranted;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfGeolocationGranted)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfGeolocationGranted);
        }
        if (_tmp_7 == null) {
          _tmpGeolocationGranted = null;
        } else {
          _tmpGeolocationGranted = _tmp_7 != 0;
        }
        final Boolean _tmpMidiSysExGranted;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMidiSysExGranted)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfMidiSysExGranted);
        }
        if (_tmp_8 == null) {
          _tmpMidiSysExGranted = null;
        } else {
          _tmpMidiSysExGranted = _tmp_8 != 0;
        }
        final Boolean _tmpVideoCaptureGranted;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfVideoCaptureGranted)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfVideoCaptureGranted);
        }
        if (_tmp_9 == null) {
          _tmpVideoCaptureGranted = null;
        } else {
          _tmpVideoCaptureGranted = _tmp_9 != 0;
        }
        final Boolean _tmpWeb3Granted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfWeb3Granted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfWeb3Granted);
        }
        if (_tmp_10 == null) {
          _tmpWeb3Granted = null;
        } else {
          _tmpWeb3Granted = _tmp_10 != 0;
        }
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPreferredWeb3Network)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfPreferredWeb3Network);
        }
        final Chain _tmpPreferredWeb3Network = __converter.jsonToChain(_tmp_11);
        final boolean _tmpHasShownDappSecurityHint;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHasShownDappSecurityHint);
        _tmpHasShownDappSecurityHint = _tmp_12 != 0;
        _result = new HostnameSettings(_tmpHost,_tmpIsPrivate,_tmpExcludedFromAdblock,_tmpExcludedFromTrackerBlocking,_tmpExcludeFromCookieDialogBlocking,_tmpExcludedFromSecureConnections,_tmpAudioCaptureGranted,_tmpGeolocationGranted,_tmpMidiSysExGranted,_tmpVideoCaptureGranted,_tmpWeb3Granted,_tmpPreferredWeb3Network,_tmpHasShownDappSecurityHint);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.z();
    }
  }

  @Override
  public void resetSiteSettings(final String hostname, final boolean isPrivate) {
    __db.e();
    try {
      super.resetSiteSettings(hostname, isPrivate);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setJavaScriptEnabled(final String hostname, final boolean isPrivate,
      final Boolean isEnabled) {
    __db.e();
    try {
      super.setJavaScriptEnabled(hostname, isPrivate, isEnabled);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setPopupsAllowed(final String hostname, final boolean isPrivate,
      final boolean isAllowed) {
    __db.e();
    try {
      super.setPopupsAllowed(hostname, isPrivate, isAllowed);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setCookiesAllowed(final String hostname, final boolean isPrivate,
      final boolean isAllowed) {
    __db.e();
    try {
      super.setCookiesAllowed(hostname, isPrivate, isAllowed);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setLocationAllowed(final String hostname, final boolean isPrivate,
      final boolean allowed) {
    __db.e();
    try {
      super.setLocationAllowed(hostname, isPrivate, allowed);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setNotificationsAllowed(final String hostname, final boolean isPrivate,
      final Boolean allowed) {
    __db.e();
    try {
      super.setNotificationsAllowed(hostname, isPrivate, allowed);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setCameraAllowed(final String hostname, final boolean isPrivate,
      final boolean allowed) {
    __db.e();
    try {
      super.setCameraAllowed(hostname, isPrivate, allowed);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setMicrophoneAllowed(final String hostname, final boolean isPrivate,
      final Boolean allowed) {
    __db.e();
    try {
      super.setMicrophoneAllowed(hostname, isPrivate, allowed);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setChain(final String hostname, final boolean isPrivate, final Chain chain) {
    __db.e();
    try {
      super.setChain(hostname, isPrivate, chain);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setAdsBlocked(final String hostname, final boolean isPrivate,
      final Boolean shouldUseDefault) {
    __db.e();
    try {
      super.setAdsBlocked(hostname, isPrivate, shouldUseDefault);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void setAutoplayAllowed(final String hostname, final boolean isPrivate,
      final Boolean shouldAllow) {
    __db.e();
    try {
      super.setAutoplayAllowed(hostname, isPrivate, shouldAllow);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void saveSiteSettings(final HostnameSettings siteSettings) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHostnameSettings.i(siteSettings);
      __db.E();
    } finally {
      __db.i();
    }
  }

  public static List<Class<?>> noClasses() {
    return Collections.emptyList();
  }
}
