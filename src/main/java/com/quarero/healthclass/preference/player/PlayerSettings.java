package com.quarero.healthclass.preference.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quarero.healthclass.TinberApplication;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.player.LastPlayRecord;

/**
 * What was played last, kept in the application's SharedPreferences: the program, the play type
 * (0 none, 1 radio, 2 program) and the record the player service is given.
 */
public class PlayerSettings {
    private static final String PREFS_NAME = "player";
    private static final String KEY_PROGRAM = "last_program";
    private static final String KEY_PLAY_TYPE = "last_play_type";
    private static final String KEY_RECORD = "last_play_record";
    private static final String KEY_RADIO_INDEX = "radio_playback_index";

    private static SharedPreferences getPreferences() {
        return TinberApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the program, play type 2 and a LastPlayRecord built from the program's id, file and
     * name in one edit, so the three keys change together and a type of 2 always comes with a
     * program.
     */
    public static void saveLastPlayProgram(OverProgram program) {
        LastPlayRecord record = new LastPlayRecord();
        record.setId(program.getProgram_id());
        record.setType(2);
        record.setAudioUrl(program.getProgram_file());
        record.setProgram_name(program.getProgram_name());
        Gson gson = new Gson();
        // commit, not apply: the values are written before this returns, so a caller may read them
        // straight after.
        getPreferences().edit()
                .putString(KEY_PROGRAM, gson.toJson(program))
                .putInt(KEY_PLAY_TYPE, 2)
                .putString(KEY_RECORD, gson.toJson(record))
                .commit();
    }

    /**
     * A new object on every call, never null: the player keeps the one it is given and compares
     * the next with it.
     */
    public static LastPlayRecord getLastPlayRecord() {
        String json = getPreferences().getString(KEY_RECORD, null);
        return json == null ? new LastPlayRecord() : new Gson().fromJson(json, LastPlayRecord.class);
    }

    /**
     * Null before the first program was played.
     */
    public static OverProgram getLastProgramInfo() {
        String json = getPreferences().getString(KEY_PROGRAM, null);
        return json == null ? null : new Gson().fromJson(json, OverProgram.class);
    }

    /**
     * 0 until something has been stored.
     */
    public static int getLastPlayType() {
        return getPreferences().getInt(KEY_PLAY_TYPE, 0);
    }

    /**
     * Kept under its own key, apart from the program record.
     */
    public static void setRadioPlaybackIndex(int index) {
        getPreferences().edit().putInt(KEY_RADIO_INDEX, index).commit();
    }
}
