/*
 * Integer event codes for the event bus. Each constant must stay distinct so receivers can switch
 * on it. The values are not contiguous: 13 is skipped and the last code is 302.
 */
package com.quarero.healthclass.eventbus;

public interface AnyEventType {


    public int LOGIN_SUCCESS = 1;
    public int LOGOUT = 2;
    public int COMMENT_NUMBER_CHANGED = 3;// 信息数量发生变化
    public int SHAKE_MSG = 4;// 摇一摇成功后，通知广播页面显示节目推荐
    public int RADIO_DEL_SIZE = 5;// 下载栏目，通知栏目页面取消进度条，更新布局
    public int PROGRAM_DEL_SIZE = 6;// 下载节目，通知节目页面取消进度条，更新布局
    public int SHAKE_DIALOG = 7;// 定时关闭播放，摇一摇成功后在所有相关页面底部显示一个dialog提示
    public int PROGRAM_FINISH = 8;// 点播、回播播放完之后切换到下一首

    public int PERSONAL_REQUEST = 9;// 提现或转赠请求后避免页面没有刷新
    public int HAS_MESSAGE = 10;// 有 小铃铛
    public int HAS_CLEAR = 11;// 无 小铃铛

    public int SEARCH_CLOSE = 12;//搜索界面关闭后通知父界面刷新数据
    public int SEARCH_DETAIL = 14;// 当前搜索界面返回

    public int SEARCH_PART = 15;//搜索界面产生的笔记提示点赞和评论页面刷新数据


    public int RECOMMAND = 16;// 搜索界面或签到页面的相关节目播放点赞评论后刷新

    public int HANDLER_REFRESH_ADVERT = 302;//广告图片更改后，刷新相关页面图片的集合
}
