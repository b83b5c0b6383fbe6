/*
 * Process-wide access to the private SharedPreferences file "LOCAL_DATA". Reads go straight to the
 * preferences. Writes are staged on one shared Editor and written only by save, which uses apply.
 * A lazily created singleton is guarded by a volatile field and double-checked locking, and
 * App.instance must exist before the first get call.
 */
package com.qu.playlet.datasource.local.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.qu.playlet.App;

import java.util.Map;

/**
 * 本地数据类
 */
public class DataSP {
    private static volatile DataSP dataSource;
    private final SharedPreferences localData;
    /**
     * One Editor is shared by all callers, so puts staged by different callers are written
     * together by whichever save runs next.
     */
    private final SharedPreferences.Editor localDataEdit;

    private DataSP() {
        localData = App.instance.getSharedPreferences("LOCAL_DATA", Context.MODE_PRIVATE);
        localDataEdit = localData.edit();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key, @Nullable String defValue) {
        return localData.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return localData.getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        return localData.getLong(key, defValue);
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    public float getFloat(String key, float defValue) {
        return localData.getFloat(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return localData.getBoolean(key, defValue);
    }

    /**
     * Staged values are not visible to the getters until save is called.
     */
    public DataSP putString(String key, @Nullable String value) {
        localDataEdit.putString(key, value);
        return this;
    }

    public DataSP putInt(String key, int value) {
        localDataEdit.putInt(key, value);
        return this;
    }

    public DataSP putLong(String key, long value) {
        localDataEdit.putLong(key, value);
        return this;
    }

    public DataSP putFloat(String key, float value) {
        localDataEdit.putFloat(key, value);
        return this;
    }

    public DataSP putBoolean(String key, boolean value) {
        localDataEdit.putBoolean(key, value);
        return this;
    }

    public DataSP remove(String key) {
        localDataEdit.remove(key);
        return this;
    }

    /**
     * apply writes asynchronously and returns no result, so a write failure is not reported here.
     */
    public void save() {
        localDataEdit.apply();
    }

    public boolean contains(String key) {
        return localData.contains(key);
    }

    public Map<String, ?> getAll() {
        return localData.getAll();
    }

    public void clear() {
        // This writes immediately, and the same apply also commits any puts already staged on the
        // shared Editor.
        localDataEdit.clear().apply();
    }

    public void logout() {
        // Logging out stores an empty string rather than removing the key, so contains(USER_INFO)
        // stays true; the token and user id are left untouched.
        putString(DataSP.Key.USER_INFO, "").save();
    }

    public static DataSP get() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (dataSource == null) {
            synchronized (DataSP.class) {
                if (dataSource == null) {
                    dataSource = new DataSP();
                }
            }
        }
        return dataSource;
    }

    /**
     * These are the stored key strings; renaming one leaves data saved under the old key
     * unreachable.
     */
    public interface Key {
        String TOKEN = "t_k";
        String USER_ID = "u_id";
        String USER_NAME = "u_n";
        String USER_APPID = "user_appid";

        String IS_TEENAGER = "is_teenager"; //是否是青少年模式
        String TEENAGER_PWS = "teenager_pws"; //青少年模式密码

        String USER_INFO = "user_info";

        String IS_NIGHT = "is_night"; //夜间模式
        String PERSONAL_AD = "personal_ad"; //个性化广告

        String SEARCH_HISTORY = "search_history"; //搜索历史

        String FIRST_TIME = "f_t"; //第一次打开

        String SAVE_GOLD = "save_gold"; //收藏金币

    }

}
