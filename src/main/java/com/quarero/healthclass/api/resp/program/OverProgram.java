/*
 * Holds one program entry, with its album context, media details and two client-side flags. Server
 * values are kept as strings; only getProgram_size converts, returning 0 when its text does not
 * parse. The disabled and downloadStatus fields are set by their setters or by JSON keys of the
 * same name, and default to false and 0.
 */
package com.quarero.healthclass.api.resp.program;

public class OverProgram {

    private String album_id;
    private String album_logo;
    private String album_name;
    private String program_id;
    private String program_duration;
    private String program_file;
    private String program_host;
    private String program_image;
    private String program_size;
    private String radio_id;
    private String program_logo;
    private String program_type;
    private String program_name;
    private String program_date;
    private String radio_number;
    private String program_describe;

    private boolean disabled;//是否禁用

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_logo() {
        return album_logo;
    }

    public String getAlbum_name() {
        return album_name;
    }

    /**
     * Returns downloadStatus, which is declared just below this getter and starts at 0. Whoever
     * calls setDownloadStatus decides what the values mean.
     */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    private int downloadStatus;

    public String getProgram_date() {
        return program_date;
    }

    public String getProgram_describe() {
        return program_describe;
    }

    public String getProgram_duration() {
        return program_duration;
    }

    public String getProgram_file() {
        return program_file;
    }

    public String getProgram_host() {
        return program_host;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_image() {
        return program_image;
    }

    public String getProgram_logo() {
        return program_logo;
    }

    public String getProgram_name() {
        return program_name;
    }

    /**
     * Parses program_size on every call, so the field keeps the server's raw text as given to
     * setProgram_size. For example, "3.5" gives 3.5f, while null or "12MB" makes parseFloat throw
     * and the method returns 0. A real size of zero and a failed parse therefore look the same to
     * callers.
     */
    public float getProgram_size() {
        float f=0.f;
        try {
            f =Float.parseFloat(program_size);
        }catch (Exception e){
            // not a number: size stays 0
        }
        return f;
    }

    public String getProgram_type() {
        return program_type;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public String getRadio_number() {
        return radio_number;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_logo(String album_logo) {
        this.album_logo = album_logo;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setProgram_date(String program_date) {
        this.program_date = program_date;
    }

    public void setProgram_describe(String program_describe) {
        this.program_describe = program_describe;
    }

    public void setProgram_duration(String program_duration) {
        this.program_duration = program_duration;
    }

    public void setProgram_file(String program_file) {
        this.program_file = program_file;
    }

    public void setProgram_host(String program_host) {
        this.program_host = program_host;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setProgram_image(String program_image) {
        this.program_image = program_image;
    }

    public void setProgram_logo(String program_logo) {
        this.program_logo = program_logo;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public void setProgram_size(String program_size) {
        this.program_size = program_size;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public void setRadio_number(String radio_number) {
        this.radio_number = radio_number;
    }
}
