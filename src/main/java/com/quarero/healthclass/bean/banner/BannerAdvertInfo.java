/*
 * Carries a single banner record as text fields plus two lists of strings, each field exposed
 * through a plain getter and setter with no logic. Its fields match AdvertInfo's plus is_advert,
 * but the two classes share no supertype, so code written for one cannot take the other, and
 * keeping them alike means editing both. GetBannerAdvertInfoResp holds exactly one of these. Every
 * field stays null until it is set.
 */
package com.quarero.healthclass.bean.banner;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so Java derives the stream version from the
 * class members; adding, removing or renaming a field makes instances written before the change
 * fail to read back.
 */
public class BannerAdvertInfo implements Serializable {
    private String advert_channel;
    private String advert_id;
    /**
     * Held as a String like every scalar field here, so any arithmetic on it needs a parse step
     * that copes with null and non-numeric text.
     */
    private String advert_integral;
    private String advert_name;
    private String advert_management_id;
    private String banner_id;
    private String icon;
    private String desc;
    private String information;
    private String curl;
    private String title;
    /**
     * Package-private, so code in this package can reach it directly; it defaults to null rather
     * than an empty list.
     */
    List<String> click; //	点击监控链接
    /**
     * Same access and null default as click; neither list is ever created in this class.
     */
    List<String> exposure;
    private String user_agint;
    private String open_type;
    private String jump_type;
    private String place_type;
    private String home_id;
    private String impmonurl;
    private String type;
    private String download_type;
    private String home_type;
    private String clkmonurl;
    private String stuffurl;
    private String dynamic_id;
    private String source_mark;//合作来源
    private String channel;//渠道
    private String deep_link;
    private String value;
    private String lable;//标签
    private String positionid;
    /**
     * Held as a String, not a boolean, so checks on it compare text and must handle null; nothing
     * here restricts its values.
     */
    private String is_advert;

    public String getAdvert_channel() {
        return advert_channel;
    }

    public void setAdvert_channel(String advert_channel) {
        this.advert_channel = advert_channel;
    }

    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public String getAdvert_integral() {
        return advert_integral;
    }

    public void setAdvert_integral(String advert_integral) {
        this.advert_integral = advert_integral;
    }

    public String getAdvert_name() {
        return advert_name;
    }

    public void setAdvert_name(String advert_name) {
        this.advert_name = advert_name;
    }

    public String getAdvert_management_id() {
        return advert_management_id;
    }

    public void setAdvert_management_id(String advert_management_id) {
        this.advert_management_id = advert_management_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getCurl() {
        return curl;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * record.
     */
    public List<String> getClick() {
        return click;
    }

    /**
     * Keeps the caller's list reference as given; a later change the caller makes to that list
     * changes this record too, and passing null clears it.
     */
    public void setClick(List<String> click) {
        this.click = click;
    }

    public List<String> getExposure() {
        return exposure;
    }

    /**
     * Shares the caller's list in the same way setClick does.
     */
    public void setExposure(List<String> exposure) {
        this.exposure = exposure;
    }

    public String getUser_agint() {
        return user_agint;
    }

    public void setUser_agint(String user_agint) {
        this.user_agint = user_agint;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getPlace_type() {
        return place_type;
    }

    public void setPlace_type(String place_type) {
        this.place_type = place_type;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    /**
     * A single String, while click and exposure are lists; the two kinds are stored independently
     * and nothing keeps them in step.
     */
    public String getImpmonurl() {
        return impmonurl;
    }

    public void setImpmonurl(String impmonurl) {
        this.impmonurl = impmonurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDownload_type() {
        return download_type;
    }

    public void setDownload_type(String download_type) {
        this.download_type = download_type;
    }

    public String getHome_type() {
        return home_type;
    }

    public void setHome_type(String home_type) {
        this.home_type = home_type;
    }

    public String getClkmonurl() {
        return clkmonurl;
    }

    public void setClkmonurl(String clkmonurl) {
        this.clkmonurl = clkmonurl;
    }

    public String getStuffurl() {
        return stuffurl;
    }

    public void setStuffurl(String stuffurl) {
        this.stuffurl = stuffurl;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getSource_mark() {
        return source_mark;
    }

    public void setSource_mark(String source_mark) {
        this.source_mark = source_mark;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    /**
     * Returns the text exactly as it was set, or null when the record never received it, so treat
     * null apart from any explicit value.
     */
    public String getIs_advert() {
        return is_advert;
    }

    /**
     * Stores the argument unchanged, accepting null or empty text with no trimming or checks.
     */
    public void setIs_advert(String is_advert) {
        this.is_advert = is_advert;
    }
}
