/*
 * Mirrors the server's dictionaries into a content provider table and reads them back as two-level
 * option trees. sync fires two independent requests: the config rows go through save, which
 * empties the table and inserts each row, and the switch's resume value goes to shared
 * preferences. loadOptions then queries one type and nests each option under its group by matching
 * second_id to the group's first_id. Neither request waits for the other, and a failure or error
 * leaves stored data as it was.
 */
package com.pelratix.job.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.library.network.JsonResponseListener;
import com.android.library.util.SharedPreferenceTool;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ConfigBean;
import com.pelratix.job.model.bean.SwitchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The filter dictionaries (0 salary, 1 experience, 2 education, 3 company property, 4 industry,
 * 5 function, 6 publish time, 7 city), kept in the provider's config table: first_id is the id,
 * first_level the name, second_id the parent id ("0" for a group) and flag the type.
 */
public class ConfigRepository {

    /**
     * Every insert, delete and query in this class goes through this one table URI.
     */
    static final Uri CONFIG_URI = Uri.parse("content://com.pelratix.provider/config");

    /**
     * Asks the server for the dictionaries and stores them, and for the switches, keeping resume in
     * RESUME_SWITCH; on failure the stored ones stay.
     */
    public static void sync(final Context context) {
        // The callbacks hold the application context rather than the caller's, so a pending
        // request does not keep a finished screen alive.
        final Context app = context.getApplicationContext();
        new PelratixApi().getConfig(new JsonResponseListener<BaseBean<List<Map<String, Object>>>>() {
            @Override
            public void onSuccess(BaseBean<List<Map<String, Object>>> response) {
                if (response != null && response.getResult() != null) {
                    // A reply without a result keeps the stored table, but an empty list still
                    // clears it.
                    save(app, response.getResult());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<BaseBean<List<Map<String, Object>>>>() {};
            }
        }, context);
        new PelratixApi().getSwitch(new JsonResponseListener<BaseBean<SwitchBean>>() {
            @Override
            public void onSuccess(BaseBean<SwitchBean> response) {
                if (response != null && response.getResult() != null) {
                    // Overwrites the stored value each time a result arrives.
                    SharedPreferenceTool.setValue(SharedPreferenceTool.RESUME_SWITCH, response.getResult().getResume());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<BaseBean<SwitchBean>>() {};
            }
        }, context);
    }

    /**
     * Replaces the stored dictionaries with the rows the server sent.
     */
    public static void save(Context context, List<Map<String, Object>> rows) {
        // Deletes every row first, so the table holds only this reply's rows. Rows are then
        // inserted one at a time, so an exception on a later row leaves only the rows before it.
        context.getContentResolver().delete(CONFIG_URI, null, null);
        for (Map<String, Object> row : rows) {
            ContentValues values = new ContentValues();
            // String.valueOf turns a missing key into the text "null", and that text is what gets
            // stored.
            values.put("first_id", String.valueOf(row.get("id")));
            values.put("first_level", String.valueOf(row.get("name")));
            values.put("second_id", String.valueOf(row.get("parentId")));
            // type must read as an integer; a missing or non-numeric value throws
            // NumberFormatException.
            values.put("flag", Integer.parseInt(String.valueOf(row.get("type"))));
            // Only a Boolean true counts; the string "true" or the number 1 stores 0.
            values.put("is_municipality", Boolean.TRUE.equals(row.get("municipality")) ? 1 : 0);
            context.getContentResolver().insert(CONFIG_URI, values);
        }
    }

    /**
     * The groups of one type, each with its options as children.
     */
    public ArrayList<ConfigBean> loadOptions(Context context, int type) {
        ArrayList<ConfigBean> groups = new ArrayList<ConfigBean>();
        List<ConfigBean> all = new ArrayList<ConfigBean>();
        Cursor cursor = context.getContentResolver().query(CONFIG_URI, new String[]{"first_id", "first_level", "second_id"},
                "flag = ?", new String[]{String.valueOf(type)}, "_id");
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return groups;
        }
        while (cursor.moveToNext()) {
            ConfigBean bean = new ConfigBean();
            bean.setId(cursor.getString(0));
            bean.setName(cursor.getString(1));
            bean.setParentId(cursor.getString(2));
            all.add(bean);
        }
        cursor.close();
        // Each group scans every row for its children, so the work grows with the square of the
        // row count. Example: rows (1, parent 0), (5, parent 1), (2, parent 0) give group 1 with
        // child [5] and group 2 with child null.
        for (ConfigBean group : all) {
            // Only rows with parent "0" become groups; a row whose parent matches no group's id
            // appears nowhere.
            if ("0".equals(group.getParentId())) {
                List<ConfigBean> child = new ArrayList<ConfigBean>();
                for (ConfigBean bean : all) {
                    if (group.getId().equals(bean.getParentId())) {
                        child.add(bean);
                    }
                }
                // A group without options gets null, not an empty list.
                group.setChild(child.isEmpty() ? null : child);
                groups.add(group);
            }
        }
        return groups;
    }
}
