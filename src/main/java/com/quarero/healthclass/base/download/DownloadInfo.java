/*
 * Mutable data holder for one download entry: each field is private and reached only through its
 * own getter and setter, which store and return values unchanged with no validation or side
 * effects.
 */
package com.quarero.healthclass.base.download;

/**
 * 下载信息
 */
public class DownloadInfo {
    /**
     * Not range-checked; the setter accepts any int, including negatives.
     */
    private int progress;
    private int duration;
    private String fileUrl;
    private String filePath;
    private String albumLogo;
    private String programLogo;
    /**
     * These six strings, like every other reference field here, stay null until their setters are
     * called.
     */
    private String programID, programHost, programDate, programName, album_id, album_name;
    /**
     * A float, unlike the int progress and duration; it reads 0.0 until set.
     */
    private float fileSize;
    /**
     * All three start at 0, so a status or programType that was never set reads the same as one
     * set to 0.
     */
    private int count, status, programType;
    /**
     * Both are kept as raw strings; nothing here parses or checks their format.
     */
    private String time, dowloadDate;

    /**
     * Getters return the stored field as is, with no computation or copying.
     */
    public String getAlbumLogo() {
        return albumLogo;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public int getCount() {
        return count;
    }

    public String getDowloadDate() {
        return dowloadDate;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public float getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getProgramDate() {
        return programDate;
    }

    public String getProgramHost() {
        return programHost;
    }

    public String getProgramID() {
        return programID;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getProgramName() {
        return programName;
    }

    public int getProgramType() {
        return programType;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * Setters simply overwrite the field: calling one twice keeps only the last value, and every
     * String setter accepts null.
     */
    public void setAlbumLogo(String albumLogo) {
        this.albumLogo = albumLogo;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDowloadDate(String dowloadDate) {
        this.dowloadDate = dowloadDate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setProgramDate(String programDate) {
        this.programDate = programDate;
    }

    public void setProgramHost(String programHost) {
        this.programHost = programHost;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
