/*
 * Holds a set of radio and program fields as plain mutable state: twelve String fields and two int
 * fields, each with one getter and one setter that read or write the field directly. No method
 * validates, converts or copies anything, so whatever a caller or mapper sets is returned as is.
 */
package com.quarero.healthclass.api.resp.radio;

public class RadioInfo {
    private String image_url;

    private String radio_name;

    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks that one
     * comes before the other.
     */
    private String end_time;

    private String phone_no;

    private String radio_id;

    private String live_stream;

    private String start_time;

    private String program_host;

    private String program_describe;

    private String program_type;

    private String program_list_id;

    private String program_name;

    /**
     * The two int fields are primitives, so a value that is never set reads as 0, whereas every
     * unset String field reads as null.
     */
    private int time_information;

    private int ts_diffence;

    /**
     * Getters and setters are named after the fields with their underscores kept, one pair per
     * field.
     */
    public String getEnd_time() {
        return end_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLive_stream() {
        return live_stream;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getProgram_describe() {
        return program_describe;
    }

    public String getProgram_host() {
        return program_host;
    }

    public String getProgram_list_id() {
        return program_list_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public String getProgram_type() {
        return program_type;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTime_information() {
        return time_information;
    }

    public int getTs_diffence() {
        return ts_diffence;
    }

    /**
     * Setters store the given value unchanged, including null or an empty string.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLive_stream(String live_stream) {
        this.live_stream = live_stream;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setProgram_describe(String program_describe) {
        this.program_describe = program_describe;
    }

    public void setProgram_host(String program_host) {
        this.program_host = program_host;
    }

    public void setProgram_list_id(String program_list_id) {
        this.program_list_id = program_list_id;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public void setRadio_name(String radio_name) {
        this.radio_name = radio_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTime_information(int time_information) {
        this.time_information = time_information;
    }

    public void setTs_diffence(int ts_diffence) {
        this.ts_diffence = ts_diffence;
    }
}
