/*
 * Holds the id, type, audio URL and program name of a play request and copies them to and from a
 * Parcel, so the record can cross the binder in IPlayerAidl's play and playIndex.
 */
package com.quarero.healthclass.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the player is asked to play. Type 0 nothing yet, 1 live radio, 2 on-demand program; it
 * crosses the player service's binder, so it is Parcelable.
 */
public class LastPlayRecord implements Parcelable {
    /**
     * id and program_name start empty, audioUrl starts null, and type starts at 0.
     */
    private String id = "";
    private int type;
    private String audioUrl;
    private String program_name = "";

    public LastPlayRecord() {
    }

    protected LastPlayRecord(Parcel in) {
        // The read order here (id, type, audioUrl, program_name) must match writeToParcel exactly,
        // because a swap would shift every later field.
        id = in.readString();
        type = in.readInt();
        audioUrl = in.readString();
        program_name = in.readString();
    }

    /**
     * IPlayerAidl.Stub builds each incoming record through this CREATOR once the presence flag is
     * 1.
     */
    public static final Creator<LastPlayRecord> CREATOR = new Creator<LastPlayRecord>() {
        @Override
        public LastPlayRecord createFromParcel(Parcel in) {
            return new LastPlayRecord(in);
        }

        @Override
        public LastPlayRecord[] newArray(int size) {
            return new LastPlayRecord[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(audioUrl);
        dest.writeString(program_name);
    }
}
