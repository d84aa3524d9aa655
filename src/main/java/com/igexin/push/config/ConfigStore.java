/*
 * Persists the push settings held in static fields of PushConfig as rows of a config table keyed
 * by integer id, and loads them back. onUpgrade reads every row into its field, with ids 20 to 22
 * read as encrypted blobs and the rest as text. When the stored SDK version differs, it then
 * deletes the incremental config's files and records the new version. persist writes fields
 * directly, while the save methods only queue tasks of the classes below, which call writeConfig
 * on this store with the task's database.
 */
package com.igexin.push.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.common.base.crypto.CryptoUtil;
import com.igexin.common.base.task.TaskManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.db.DatabaseTable;
import com.igexin.push.core.db.SettingsStore;
import com.igexin.push.core.parser.IncrementalConfigParser;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class ConfigStore implements DatabaseTable {

  private static ConfigStore instance;

  /**
   * One shared store, created on the first call and returned on every later call.
   */
  public static ConfigStore getInstance() {
    if (instance == null) {
      instance = new ConfigStore();
    }

    return instance;
  }

  /**
   * Each save method queues a task instead of writing now, so the PushConfig fields are read when
   * the task's execute runs, not at this call.
   */
  public void saveIdConfig() {
    TaskManager.getInstance().addTask(new SaveIdConfigTask(this), false, true);
  }

  public void saveRetryConfig() {
    TaskManager.getInstance().addTask(new SaveRetryConfigTask(this), false, true);
  }

  public void saveCountConfig() {
    TaskManager.getInstance().addTask(new SaveCountConfigTask(this), false, true);
  }

  public void saveAlarmConfig() {
    TaskManager.getInstance().addTask(new SaveAlarmConfigTask(this), false, true);
  }

  public void saveAllConfig() {
    TaskManager.getInstance().addTask(new SaveAllConfigTask(this), false, true);
  }

  /**
   * The custom config save and clear pass the flag pair (true, false) to addTask, the opposite of
   * the other save methods' (false, true).
   */
  public void saveCustomConfig() {
    TaskManager.getInstance().addTask(new SaveCustomConfigTask(this), true, false);
  }

  public void clearCustomConfig() {
    TaskManager.getInstance().addTask(new ClearCustomConfigTask(this), true, false);
  }

  /**
   * Stores value as text under id; replace inserts the row, or removes and reinserts over any row
   * it conflicts with on a unique or primary key.
   */
  void writeConfig(SQLiteDatabase db, int id, String value) {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("value", value);
    db.replace("config", null, values);
  }

  /**
   * Blob overload, used for the encrypted ids 20 to 22 that onUpgrade reads back with getBlob.
   */
  void writeConfig(SQLiteDatabase db, int id, byte[] value) {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("value", value);
    db.replace("config", null, values);
  }

  /**
   * Removes the row for id, with the id bound as a string argument rather than joined into the
   * SQL.
   */
  final void deleteConfigRow(SQLiteDatabase db, int id) {
    db.delete("config", "id = ?", new String[]{String.valueOf(id)});
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  /**
   * Loads the stored settings into PushConfig in ascending id order, skipping any id with no case
   * below. The SDK version check runs after the rows are read or reading fails.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db) {
    Cursor cursor = null;
    try {
      cursor = db.rawQuery("select id, value from config order by id", null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          int id = cursor.getInt(0);
          String value = null;
          byte[] bytes = null;
          // ids 20 to 22 hold encrypted blobs, all others plain text
          switch (id) {
            case 20:
            case 21:
            case 22:
              bytes = cursor.getBlob(1);
              break;
            default:
              value = cursor.getString(1);
              break;
          }

          // Text values were written with String.valueOf, which turns a null field into the text
          // "null". For ids 1 to 3 that text restores null: a stored "null" for id 1 sets
          // heartIntervalWifi to null, and "30" sets it to 30. For the other text ids, "null"
          // leaves the field's current value in place.
          switch (id) {
            case 1:
              PushConfig.heartIntervalWifi = value.equals("null") ? null : Integer.valueOf(value);
              break;
            case 2:
              PushConfig.heartInterval3g = value.equals("null") ? null : Integer.valueOf(value);
              break;
            case 3:
              // Long.valueOf and Integer.valueOf throw on text that is not a number, and the catch
              // then ends the loop at that row.
              PushConfig.alarmInterval = value.equals("null") ? null : Long.valueOf(value);
              break;
            case 4:
              if (!value.equals("null")) {
                // Boolean.valueOf gives true only for "true" in any letter case, so other text
                // such as "1" loads as false.
                PushConfig.cdnUsable = Boolean.valueOf(value);
              }
              break;
            case 5:
              if (!value.equals("null")) {
                PushConfig.pushServiceUsable = Boolean.valueOf(value);
              }
              break;
            case 6:
              if (!value.equals("null")) {
                PushConfig.gamePushServiceUsable = Boolean.valueOf(value);
              }
              break;
            case 7:
              if (!value.equals("null")) {
                PushConfig.otaServiceUsable = Boolean.valueOf(value);
              }
              break;
            case 8:
              if (!value.equals("null")) {
                PushConfig.sdkConfigUsable = Boolean.valueOf(value);
              }
              break;
            case 9:
              if (!value.equals("null")) {
                PushConfig.sdkFunctionUsable = Boolean.valueOf(value);
              }
              break;
            case 10:
              if (!value.equals("null")) {
                PushConfig.stageUsable = Boolean.valueOf(value);
              }
              break;
            case 11:
              if (!value.equals("null")) {
                PushConfig.uploadUsable = Boolean.valueOf(value);
              }
              break;
            case 12:
              if (!value.equals("null")) {
                PushConfig.stageUploadInterval = Long.valueOf(value);
              }
              break;
            case 13:
              if (!value.equals("null")) {
                PushConfig.roosterChanged = Boolean.valueOf(value);
              }
              break;
            case 14:
              if (!value.equals("null")) {
                PushConfig.roosterUsable = Boolean.valueOf(value);
              }
              break;
            case 15:
              if (!value.equals("null")) {
                PushConfig.heartInterval4g = value.equals("null") ? null : Integer.valueOf(value);
              }
              break;
            case 16:
              if (!value.equals("null")) {
                PushConfig.heartInterval2g = value.equals("null") ? null : Integer.valueOf(value);
              }
              break;
            case 17:
              if (!value.equals("null")) {
                PushConfig.configFlag17 = Boolean.valueOf(value);
              }
              break;
            case 18:
              if (!value.equals("null")) {
                PushConfig.configFlag18 = Boolean.valueOf(value);
              }
              break;
            case 19:
              if (!value.equals("null")) {
                PushConfig.configFlag19 = Boolean.valueOf(value);
              }
              break;
            case 20:
              if (bytes != null) {
                // Decrypts with CoreState.encryptKey and decodes with the platform charset,
                // matching the getBytes encoding used when saving. The resulting text is JSON,
                // which IncrementalConfigParser turns back into the config object.
                String content = new String(CryptoUtil.decrypt(bytes, CoreState.encryptKey));
                if (content != null) {
                  PushConfig.incrementalConfig = IncrementalConfigParser.getInstance().parse(new JSONObject(content));
                }
              }
              break;
            case 21:
              if (bytes != null) {
                // Ids 21 and 22 are stored as encrypted text and restored as plain strings without
                // parsing.
                PushConfig.incrementalConfigMd5 = new String(CryptoUtil.decrypt(bytes, CoreState.encryptKey));
              }
              break;
            case 22:
              if (bytes != null) {
                PushConfig.configText22 = new String(CryptoUtil.decrypt(bytes, CoreState.encryptKey));
              }
              break;
            case 23:
              if (!value.equals("null")) {
                PushConfig.channelOn = Boolean.valueOf(value);
              }
              break;
          }
        }
      }

    } catch (Exception e) {
      // a failed read leaves the remaining values unchanged
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    // After an SDK version change the cached incremental config and its files are dropped
    if (!"2.4.1.0".equals(CoreState.sdkVersion)) {
      // Each entry of the incremental config names a file under CoreState.configFileDir. Those
      // files are deleted before the config is set to null, because the file names are read from
      // its entries.
      if (PushConfig.incrementalConfig != null) {
        if (PushConfig.incrementalConfig.getEntries().size() > 0) {
          Iterator<String> iterator = PushConfig.incrementalConfig.getEntries().keySet().iterator();
          while (iterator.hasNext()) {
            String name = PushConfig.incrementalConfig.getEntries().get(iterator.next()).getFileName();
            File f = new File(CoreState.configFileDir + "/" + name);
            if (f.exists()) {
              f.delete();
            }
          }
        }

        // The in-memory config is dropped and the clear task for the stored custom config is
        // queued.
        PushConfig.incrementalConfig = null;
        clearCustomConfig();
      }
      // This runs whether or not an incremental config was loaded: the version is saved and the
      // timestamp reset to 0.
      SettingsStore.getInstance().saveSdkVersion("2.4.1.0");
      SettingsStore.getInstance().saveTimestamp(0L);
    }
  }

  /**
   * Writes ids 1 to 19 as text on the given database; the blob ids 20 to 22 and id 23 are not
   * written here.
   */
  @Override
  public void persist(SQLiteDatabase db) {
    writeConfig(db, 1, String.valueOf(PushConfig.heartIntervalWifi));
    writeConfig(db, 2, String.valueOf(PushConfig.heartInterval3g));
    writeConfig(db, 3, String.valueOf(PushConfig.alarmInterval));
    writeConfig(db, 4, String.valueOf(PushConfig.cdnUsable));
    writeConfig(db, 5, String.valueOf(PushConfig.pushServiceUsable));
    writeConfig(db, 6, String.valueOf(PushConfig.gamePushServiceUsable));
    writeConfig(db, 7, String.valueOf(PushConfig.otaServiceUsable));
    writeConfig(db, 8, String.valueOf(PushConfig.sdkConfigUsable));
    writeConfig(db, 9, String.valueOf(PushConfig.sdkFunctionUsable));
    writeConfig(db, 10, String.valueOf(PushConfig.stageUsable));
    writeConfig(db, 11, String.valueOf(PushConfig.uploadUsable));
    writeConfig(db, 12, String.valueOf(PushConfig.stageUploadInterval));
    writeConfig(db, 13, String.valueOf(PushConfig.roosterChanged));
    writeConfig(db, 14, String.valueOf(PushConfig.roosterUsable));
    writeConfig(db, 15, String.valueOf(PushConfig.heartInterval4g));
    writeConfig(db, 16, String.valueOf(PushConfig.heartInterval2g));
    writeConfig(db, 17, String.valueOf(PushConfig.configFlag17));
    writeConfig(db, 18, String.valueOf(PushConfig.configFlag18));
    writeConfig(db, 19, String.valueOf(PushConfig.configFlag19));
  }
}
