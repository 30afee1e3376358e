package com.bravalia.hindicalender.emoji;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmojiDao_Impl extends EmojiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EmojiBean> __insertionAdapterOfEmojiBean;

  public EmojiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmojiBean = new EntityInsertionAdapter<EmojiBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `emoji` (`day`,`month`,`year`,`emoji`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmojiBean value) {
        stmt.bindLong(1, value.day);
        stmt.bindLong(2, value.month);
        stmt.bindLong(3, value.year);
        stmt.bindLong(4, value.emoji);
      }
    };
  }

  @Override
  public void insert(final EmojiBean emojiBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmojiBean.insert(emojiBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmojiBean> getEmojis(final int month, final int year) {
    final String _sql = "SELECT * FROM emoji WHERE month = ? AND year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
      final List<EmojiBean> _result = new ArrayList<EmojiBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmojiBean _item;
        _item = new EmojiBean();
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.emoji = _cursor.getInt(_cursorIndexOfEmoji);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
