/*
 * Holds shared string keys as interface constants, so the code that stores a value and the code
 * that reads it use the same text. Several pairs look alike but differ in value, such as ALBUM_ID
 * and ALBUM_id or PROGRAM_LIST_ID and PROGRAMLIST_ID, so writer and reader must use the same
 * constant.
 */
package com.quarero.healthclass.base.common;

public interface IntentParams {

    String CITY_NAME = "cityName";

    String AREA_SHORT_NAME = "AreaShortName";

    String PROGRAM_LIST_ID = "ProgramListId";

    String PROGRAM_NAME = "program_name";

    String ALBUM_NAME = "album_name";

    String CATEGORY_NAME = "category_name";

    String TITLE = "title";

    String EVENT_ID = "eventID";

    String RADIO_ID = "radioId";

    String RADIO_NUMBER = "RadioNumber";

    //专辑类别id
    String CATEGORY_ID = "category_id";

    //专辑id
    String ALBUM_ID = "albumId";
    String ALBUM_id = "album_id";

    //专辑描述
    String ALBUM_DESCRIBE = "album_describe";

    //专辑图片
    String ALBUM_LOGO = "album_logo";

    //节目id
    String PROGRAM_ID = "programId";
    String PROGRAM_id = "program_id";

    //节目类型
    String PROGRAM_TYPE = "program_type";

    //节目日期
    String PROGRAM_DATEID = "program_dateId";

    //专辑类型
    String ALBUM_TYPE = "album_type";

    String PROGRAMLIST_ID = "program_list_id";

}
