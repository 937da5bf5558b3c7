/*
 * Holds the form field names sent to the server. ApiService uses these constants in its @Field
 * annotations, so each value has to match the server's key exactly.
 */
package com.quarero.healthclass.api.rep;

/**
 * 本类为Api 请求时参数Key的说明类.
 */
public interface ReqKeys {

    String SYSTEM = "system";

    String PAGE = "page";

    String APP_VERSION = "app_version";//app 版本号

    String TYPE = "type";

    String DEVICE_TYPE = "device_type";

    String USER_AGENT = "user_agent";

    String APPV = "appv";

    String BRAND = "brand";

    String OSV = "osv";

    String SW = "sw";

    String SH = "sh";

    String IDFA = "idfa";

    String UDID = "udid";

    String IMEI = "imei";

    String MAC = "mac";

    String ANDROID_ID = "android_id";

    String ALL_MAC = "all_mac";

    String MODEL = "model";

    String LAT = "lat";

    String LON = "lon";

    String CUSTOMERID = "customer_id";

    String DEN = "den";

    String LANGUAGE = "language";

    String CARRIER = "carrier";

    String NET = "net";

    String PACKAGE_TYPE = "package_type";

    String ADEVRT_MANAGEMENT_ID = "advert_management_id";

    String PLACE_TYPE = "place_type";

    String ADVERT_ID = "advert_id";

    /**
     * Despite the PROGRAM names, these two hold album key strings, so getProgramList sends
     * album_type and album_id.
     */
    String PROGRAM_TYPE = "album_type";

    String PROGRAM_ID = "album_id";

}
