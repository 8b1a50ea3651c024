package app.history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDao extends app.history.HistoryStore {

    private final androidx.room.i0_2 database;

    private final d5.h_2<app.history.HistoryEntry> insertAdapter;

    private final app.browser.UriConverter uriConverter;

    private final app.browser.DateConverter dateConverter;

    private final d5.n_2 deleteUnpinnedStatement;

    private final d5.n_2 markEldeViaStatement;

    private final d5.n_2 clearAllStatement;

    private final d5.n_2 updateTitleStatement;

    private final d5.n_2 updateFaviconStatement;

    private final d5.n_2 updateEldeViaFaviconStatement;

    private final d5.n_2 recordVisitStatement;

    public HistoryDao(final androidx.room.i0_2 __db) {
        this.uriConverter = new app.browser.UriConverter();
        this.dateConverter = new app.browser.DateConverter();
        this.database = __db;
        this.insertAdapter = new d5.h_2<app.history.HistoryEntry>(__db) {

            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `HistoryEntry` (`url`,`hostname`,`faviconUrl`,`title`,`lastVisit`,`visitCount`,`ignoreInIxnoRa`,`eldeViaOnly`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final j5.m_2 statement,
                    final app.history.HistoryEntry value) {
                final String _tmp = HistoryDao.this.uriConverter.fromUri(value.getUrl());
                if (_tmp == null) {
                    statement.L0(1);
                } else {
                    statement.F(1, _tmp);
                }
                if (value.getHostname() == null) {
                    statement.L0(2);
                } else {
                    statement.F(2, value.getHostname());
                }
                if (value.getFaviconUrl() == null) {
                    statement.L0(3);
                } else {
                    statement.F(3, value.getFaviconUrl());
                }
                if (value.getTitle() == null) {
                    statement.L0(4);
                } else {
                    statement.F(4, value.getTitle());
                }
                final long _tmp_1 = HistoryDao.this.dateConverter.toMillis(value.getLastVisit());
                statement.a0(5, _tmp_1);
                statement.a0(6, value.getVisitCount());
                final int _tmp_2 = value.getIgnoreInIxnoRa() ? 1 : 0;
                statement.a0(7, _tmp_2);
                final int _tmp_3 = value.isEldeViaOnly() ? 1 : 0;
                statement.a0(8, _tmp_3);
            }
        };
        this.deleteUnpinnedStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "\n            DELETE FROM HistoryEntry\n             WHERE url == ?\n               AND NOT EXISTS (SELECT * FROM EldeViaEntry WHERE openUrl == ?)\n            ";
                return _query;
            }
        };
        this.markEldeViaStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "\n            UPDATE HistoryEntry\n               SET eldeViaOnly = 1,\n                   lastVisit = ?,\n                   visitCount = ?\n             WHERE url == ?\n            ";
                return _query;
            }
        };
        this.clearAllStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "DELETE FROM HistoryEntry";
                return _query;
            }
        };
        this.updateTitleStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "UPDATE HistoryEntry SET title = ? WHERE url = ?";
                return _query;
            }
        };
        this.updateFaviconStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "UPDATE HistoryEntry SET faviconUrl = ? WHERE url = ?";
                return _query;
            }
        };
        this.updateEldeViaFaviconStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "UPDATE EldeViaEntry SET faviconUrl = ? WHERE openUrl = ?";
                return _query;
            }
        };
        this.recordVisitStatement = new d5.n_2(__db) {

            @Override
            public String d() {
                final String _query = "\n            UPDATE HistoryEntry\n               SET visitCount = visitCount + 1,\n                   lastVisit = ?,\n                   eldeViaOnly = 0\n             WHERE url = ?\n            ";
                return _query;
            }
        };
    }

    @Override
    protected int getVisitCount(final android.net.Uri url, final java.util.Date date) {
        this.database.d();
        final j5.m_2 _stmt = this.recordVisitStatement.a();
        int _argIndex = 1;
        final long _tmp = this.dateConverter.toMillis(date);
        _stmt.a0(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = this.uriConverter.fromUri(url);
        if (_tmp_1 == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, _tmp_1);
        }
        this.database.e();
        try {
            final int _result = _stmt.H();
            this.database.E();
            return _result;
        } finally {
            this.database.i();
            this.recordVisitStatement.f(_stmt);
        }
    }

    @Override
    public void clear() {
        this.database.d();
        final j5.m_2 _stmt = this.clearAllStatement.a();
        this.database.e();
        try {
            _stmt.H();
            this.database.E();
        } finally {
            this.database.i();
            this.clearAllStatement.f(_stmt);
        }
    }

    @Override
    public void deleteHistory(final android.net.Uri url) {
        this.database.e();
        try {
            super.deleteHistory(url);
            this.database.E();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteByUrl(final android.net.Uri url) {
        this.database.d();
        final j5.m_2 _stmt = this.deleteUnpinnedStatement.a();
        int _argIndex = 1;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = this.uriConverter.fromUri(url);
        if (_tmp_1 == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, _tmp_1);
        }
        this.database.e();
        try {
            _stmt.H();
            this.database.E();
        } finally {
            this.database.i();
            this.deleteUnpinnedStatement.f(_stmt);
        }
    }

    @Override
    public LiveData<java.lang.Integer> countLive() {
        final String _sql = "SELECT count(*) FROM HistoryEntry WHERE eldeViaOnly = 0";
        final d5.m_2 _statement = d5.m_2.j(_sql, 0);
        return this.database.m().e(new String[]{"HistoryEntry"}, false, new Callable<java.lang.Integer>() {

            @Override
            protected void finalize() {
                _statement.z();
            }

            @Override
            public java.lang.Integer call() {

                final Cursor _cursor = g5.c_2.c(HistoryDao.this.database, _statement, false, null);
                try {
                    final java.lang.Integer _result;
                    if (_cursor.moveToFirst()) {
                        final java.lang.Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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

    @Override
    public z4.r0_2<java.lang.Integer, app.history.HistoryEntry> getPagingSource() {
        final String _sql = "SELECT * FROM HistoryEntry WHERE eldeViaOnly = 0 ORDER BY lastVisit DESC";
        final d5.m_2 _statement = d5.m_2.j(_sql, 0);
        return new f5.b_2<app.history.HistoryEntry>(_statement, this.database, "HistoryEntry") {

            @Override
            protected List<app.history.HistoryEntry> n(final Cursor cursor) {
                final int _cursorIndexOfUrl = g5.b_2.e(cursor, "url");
                final int _cursorIndexOfHostname = g5.b_2.e(cursor, "hostname");
                final int _cursorIndexOfFaviconUrl = g5.b_2.e(cursor, "faviconUrl");
                final int _cursorIndexOfTitle = g5.b_2.e(cursor, "title");
                final int _cursorIndexOfLastVisit = g5.b_2.e(cursor, "lastVisit");
                final int _cursorIndexOfVisitCount = g5.b_2.e(cursor, "visitCount");
                final int _cursorIndexOfIgnoreInIxnoRa = g5.b_2.e(cursor, "ignoreInIxnoRa");
                final int _cursorIndexOfEldeViaOnly = g5.b_2.e(cursor, "eldeViaOnly");
                final List<app.history.HistoryEntry> _result = new ArrayList<app.history.HistoryEntry>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String _tmpUrl;
                    if (cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                    }
                    final android.net.Uri _tmpUrl_converted = HistoryDao.this.uriConverter.toUri(_tmpUrl);
                    final String _tmpHostname;
                    if (cursor.isNull(_cursorIndexOfHostname)) {
                        _tmpHostname = null;
                    } else {
                        _tmpHostname = cursor.getString(_cursorIndexOfHostname);
                    }
                    final String _tmpFaviconUrl;
                    if (cursor.isNull(_cursorIndexOfFaviconUrl)) {
                        _tmpFaviconUrl = null;
                    } else {
                        _tmpFaviconUrl = cursor.getString(_cursorIndexOfFaviconUrl);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    final java.util.Date _tmpLastVisit_converted;
                    final long _tmpLastVisit;
                    _tmpLastVisit = cursor.getLong(_cursorIndexOfLastVisit);
                    _tmpLastVisit_converted = HistoryDao.this.dateConverter.toDate(_tmpLastVisit);
                    final int _tmpVisitCount;
                    _tmpVisitCount = cursor.getInt(_cursorIndexOfVisitCount);
                    final boolean _tmpIgnoreInIxnoRa;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfIgnoreInIxnoRa);
                    _tmpIgnoreInIxnoRa = _tmp != 0;
                    final boolean _tmpEldeViaOnly;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfEldeViaOnly);
                    _tmpEldeViaOnly = _tmp_1 != 0;
                    final app.history.HistoryEntry _item;
                    _item = new app.history.HistoryEntry(_tmpUrl_converted, _tmpHostname, _tmpFaviconUrl, _tmpTitle, _tmpLastVisit_converted, _tmpVisitCount, _tmpIgnoreInIxnoRa, _tmpEldeViaOnly);
                    _result.add(_item);
                }

                return _result;
            }
        };
    }

    @Override
    public long insertVisit(final app.history.HistoryEntry visit) {
        this.database.d();
        this.database.e();
        try {
            final long _result = this.insertAdapter.j(visit);
            this.database.E();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void addVisit(final android.net.Uri url, final String title, final java.util.Date date) {
        this.database.e();
        try {
            super.addVisit(url, title, date);
            this.database.E();
        } finally {
            this.database.i();
        }
    }

    @Override
    public List<app.history.HistoryEntry> searchVisits(final String pattern, final int maxResults) {
        final String _sql = "\n            SELECT *\n              FROM HistoryEntry\n             WHERE LOWER(url) LIKE ? ESCAPE '\\'\n                OR LOWER(title) LIKE ? ESCAPE '\\'\n             ORDER BY lastVisit DESC\n             LIMIT ?\n            ";
        final d5.m_2 _statement = d5.m_2.j(_sql, 3);
        int _argIndex = 1;
        if (pattern == null) {
            _statement.L0(_argIndex);
        } else {
            _statement.F(_argIndex, pattern);
        }
        _argIndex = 2;
        if (pattern == null) {
            _statement.L0(_argIndex);
        } else {
            _statement.F(_argIndex, pattern);
        }
        _argIndex = 3;
        _statement.a0(_argIndex, maxResults);
        this.database.d();
        final Cursor _cursor = g5.c_2.c(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = g5.b_2.e(_cursor, "url");
            final int _cursorIndexOfHostname = g5.b_2.e(_cursor, "hostname");
            final int _cursorIndexOfFaviconUrl = g5.b_2.e(_cursor, "faviconUrl");
            final int _cursorIndexOfTitle = g5.b_2.e(_cursor, "title");
            final int _cursorIndexOfLastVisit = g5.b_2.e(_cursor, "lastVisit");
            final int _cursorIndexOfVisitCount = g5.b_2.e(_cursor, "visitCount");
            final int _cursorIndexOfIgnoreInIxnoRa = g5.b_2.e(_cursor, "ignoreInIxnoRa");
            final int _cursorIndexOfEldeViaOnly = g5.b_2.e(_cursor, "eldeViaOnly");
            final List<app.history.HistoryEntry> _result = new ArrayList<app.history.HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final android.net.Uri _tmpUrl_converted = this.uriConverter.toUri(_tmpUrl);
                final String _tmpHostname;
                if (_cursor.isNull(_cursorIndexOfHostname)) {
                    _tmpHostname = null;
                } else {
                    _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                }
                final String _tmpFaviconUrl;
                if (_cursor.isNull(_cursorIndexOfFaviconUrl)) {
                    _tmpFaviconUrl = null;
                } else {
                    _tmpFaviconUrl = _cursor.getString(_cursorIndexOfFaviconUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final java.util.Date _tmpLastVisit_converted;
                final long _tmpLastVisit;
                _tmpLastVisit = _cursor.getLong(_cursorIndexOfLastVisit);
                _tmpLastVisit_converted = this.dateConverter.toDate(_tmpLastVisit);
                final int _tmpVisitCount;
                _tmpVisitCount = _cursor.getInt(_cursorIndexOfVisitCount);
                final boolean _tmpIgnoreInIxnoRa;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIgnoreInIxnoRa);
                _tmpIgnoreInIxnoRa = _tmp != 0;
                final boolean _tmpEldeViaOnly;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEldeViaOnly);
                _tmpEldeViaOnly = _tmp_1 != 0;
                final app.history.HistoryEntry _item;
                _item = new app.history.HistoryEntry(_tmpUrl_converted, _tmpHostname, _tmpFaviconUrl, _tmpTitle, _tmpLastVisit_converted, _tmpVisitCount, _tmpIgnoreInIxnoRa, _tmpEldeViaOnly);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.z();
        }
    }

    @Override
    public z4.j_2.c_2<java.lang.Integer, app.history.HistoryEntry> searchPaged(final String pattern) {
        final String _sql = "\n            SELECT *\n              FROM HistoryEntry\n             WHERE eldeViaOnly = 0\n               AND (LOWER(url) LIKE ? ESCAPE '\\' OR LOWER(title) LIKE ? ESCAPE '\\')\n             ORDER BY lastVisit DESC\n            ";
        final d5.m_2 _statement = d5.m_2.j(_sql, 2);
        int _argIndex = 1;
        if (pattern == null) {
            _statement.L0(_argIndex);
        } else {
            _statement.F(_argIndex, pattern);
        }
        _argIndex = 2;
        if (pattern == null) {
            _statement.L0(_argIndex);
        } else {
            _statement.F(_argIndex, pattern);
        }
        return new z4.j_2.c_2<java.lang.Integer, app.history.HistoryEntry>() {

            @Override
            public f5.a_2<app.history.HistoryEntry> b() {
                return new f5.a_2<app.history.HistoryEntry>(HistoryDao.this.database, _statement, false, true, "HistoryEntry") {

                    @Override
                    protected List<app.history.HistoryEntry> o(final Cursor cursor) {
                        final int _cursorIndexOfUrl = g5.b_2.e(cursor, "url");
                        final int _cursorIndexOfHostname = g5.b_2.e(cursor, "hostname");
                        final int _cursorIndexOfFaviconUrl = g5.b_2.e(cursor, "faviconUrl");
                        final int _cursorIndexOfTitle = g5.b_2.e(cursor, "title");
                        final int _cursorIndexOfLastVisit = g5.b_2.e(cursor, "lastVisit");
                        final int _cursorIndexOfVisitCount = g5.b_2.e(cursor, "visitCount");
                        final int _cursorIndexOfIgnoreInIxnoRa = g5.b_2.e(cursor, "ignoreInIxnoRa");
                        final int _cursorIndexOfEldeViaOnly = g5.b_2.e(cursor, "eldeViaOnly");
                        final List<app.history.HistoryEntry> _result = new ArrayList<app.history.HistoryEntry>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final String _tmpUrl;
                            if (cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            }
                            final android.net.Uri _tmpUrl_converted = HistoryDao.this.uriConverter.toUri(_tmpUrl);
                            final String _tmpHostname;
                            if (cursor.isNull(_cursorIndexOfHostname)) {
                                _tmpHostname = null;
                            } else {
                                _tmpHostname = cursor.getString(_cursorIndexOfHostname);
                            }
                            final String _tmpFaviconUrl;
                            if (cursor.isNull(_cursorIndexOfFaviconUrl)) {
                                _tmpFaviconUrl = null;
                            } else {
                                _tmpFaviconUrl = cursor.getString(_cursorIndexOfFaviconUrl);
                            }
                            final String _tmpTitle;
                            if (cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            }
                            final java.util.Date _tmpLastVisit_converted;
                            final long _tmpLastVisit;
                            _tmpLastVisit = cursor.getLong(_cursorIndexOfLastVisit);
                            _tmpLastVisit_converted = HistoryDao.this.dateConverter.toDate(_tmpLastVisit);
                            final int _tmpVisitCount;
                            _tmpVisitCount = cursor.getInt(_cursorIndexOfVisitCount);
                            final boolean _tmpIgnoreInIxnoRa;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIgnoreInIxnoRa);
                            _tmpIgnoreInIxnoRa = _tmp != 0;
                            final boolean _tmpEldeViaOnly;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfEldeViaOnly);
                            _tmpEldeViaOnly = _tmp_1 != 0;
                            final app.history.HistoryEntry _item;
                            _item = new app.history.HistoryEntry(_tmpUrl_converted, _tmpHostname, _tmpFaviconUrl, _tmpTitle, _tmpLastVisit_converted, _tmpVisitCount, _tmpIgnoreInIxnoRa, _tmpEldeViaOnly);
                            _result.add(_item);
                        }

                        return _result;
                    }
                };
            }
        };
    }

    @Override
    protected void updateTitle(final android.net.Uri url, final String title) {
        this.database.d();
        final j5.m_2 _stmt = this.updateFaviconStatement.a();
        int _argIndex = 1;
        if (title == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, title);
        }
        _argIndex = 2;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, _tmp);
        }
        this.database.e();
        try {
            _stmt.H();
            this.database.E();
        } finally {
            this.database.i();
            this.updateFaviconStatement.f(_stmt);
        }
    }

    @Override
    protected void updateTitleRecord(final android.net.Uri url, final String title) {
        this.database.d();
        final j5.m_2 _stmt = this.updateTitleStatement.a();
        int _argIndex = 1;
        if (title == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, title);
        }
        _argIndex = 2;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, _tmp);
        }
        this.database.e();
        try {
            _stmt.H();
            this.database.E();
        } finally {
            this.database.i();
            this.updateTitleStatement.f(_stmt);
        }
    }

    @Override
    protected void updateVisitRecord(final android.net.Uri url, final String iconUrl) {
        this.database.d();
        final j5.m_2 _stmt = this.updateEldeViaFaviconStatement.a();
        int _argIndex = 1;
        if (iconUrl == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, iconUrl);
        }
        _argIndex = 2;
        final String _tmp = this.uriConverter.fromUri(url);
        if (_tmp == null) {
            _stmt.L0(_argIndex);
        } else {
            _stmt.F(_argIndex, _tmp);
        }
        this.database.e();
        try {
            _stmt.H();
            this.database.E();
        } finally {
            this.database.i();
            this.updateEldeViaFaviconStatement.f(_stmt);
        }
    }

    public static List<Class<?>> dependencies() {
        return Collections.emptyList();
    }
}
