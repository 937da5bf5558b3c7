/*
 * Plain holder for the fields of one loading-image entry, carried as GetLoadingImgBean data. It
 * has no logic. Each field has a getter and a setter that read or store it directly, named after
 * the field with its underscores and casing kept, such as getDeep_link for deep_link.
 */
package com.quarero.healthclass.bean;

import java.util.List;

public class LoadingImg {

    /**
     * Every field except duration is a reference, and all of them start null until set.
     */
    private String advert_channel;
    private String advert_id;
    private String advert_management_id;
    private String albumType;
    private String checkLogin;
    /**
     * Declared without private, so classes in this package can read or replace the list without
     * going through setClick.
     */
    List<String> click;//点击监测url地址
    private String countDown;
    private String curl;
    private String deep_link;
    private String download_type;
    /**
     * The only numeric field, and it is 0 until set. countDown is a String, so any number in it
     * must be parsed by the caller.
     */
    private int duration;
    /**
     * Package-private like click, so code in the same package can bypass setExposure.
     */
    List<String>   exposure;//曝光监测url地址
    private String jumpingContent;
    private String jumpingType;
    private String launchName;
    private String launch_image;
    private String loadingType;
    private String open_type;
    private String place_type;
    private String source_mark;
    private String timed_refresh;
    private String user_agint;

    public String getAdvert_channel() {
        return advert_channel;
    }

    public String getAdvert_id() {
        return advert_id;
    }

    public String getAdvert_management_id() {
        return advert_management_id;
    }

    public String getAlbumType() {
        return albumType;
    }

    public String getCheckLogin() {
        return checkLogin;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up here. The
     * result is null if nothing was set.
     */
    public List<String> getClick() {
        return click;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getCurl() {
        return curl;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String getDownload_type() {
        return download_type;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Like getClick, returns the stored reference, which may be null.
     */
    public List<String> getExposure() {
        return exposure;
    }

    public String getJumpingContent() {
        return jumpingContent;
    }

    public String getJumpingType() {
        return jumpingType;
    }

    public String getLaunchName() {
        return launchName;
    }

    public String getLaunch_image() {
        return launch_image;
    }

    public String getLoadingType() {
        return loadingType;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getPlace_type() {
        return place_type;
    }

    public String getSource_mark() {
        return source_mark;
    }

    public String getTimed_refresh() {
        return timed_refresh;
    }

    public String getUser_agint() {
        return user_agint;
    }

    public void setAdvert_channel(String advert_channel) {
        this.advert_channel = advert_channel;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public void setAdvert_management_id(String advert_management_id) {
        this.advert_management_id = advert_management_id;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public void setCheckLogin(String checkLogin) {
        this.checkLogin = checkLogin;
    }

    /**
     * Keeps the caller's list, so later edits to that list are seen through getClick.
     */
    public void setClick(List<String> click) {
        this.click = click;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setDownload_type(String download_type) {
        this.download_type = download_type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Stores the reference without copying, like setClick.
     */
    public void setExposure(List<String> exposure) {
        this.exposure = exposure;
    }

    public void setJumpingContent(String jumpingContent) {
        this.jumpingContent = jumpingContent;
    }

    public void setJumpingType(String jumpingType) {
        this.jumpingType = jumpingType;
    }

    public void setLaunchName(String launchName) {
        this.launchName = launchName;
    }

    public void setLaunch_image(String launch_image) {
        this.launch_image = launch_image;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public void setPlace_type(String place_type) {
        this.place_type = place_type;
    }

    public void setSource_mark(String source_mark) {
        this.source_mark = source_mark;
    }

    public void setTimed_refresh(String timed_refresh) {
        this.timed_refresh = timed_refresh;
    }

    public void setUser_agint(String user_agint) {
        this.user_agint = user_agint;
    }
}
