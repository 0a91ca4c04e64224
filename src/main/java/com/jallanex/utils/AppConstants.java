/*
 * Holds shared constants: user-facing Chinese prompt messages (no network, not logged in, empty
 * image, broken download package, cannot edit the profile, experts cannot chat privately), plain
 * numbers, length limits, delays, codes and string type keys. Several constants share a value but
 * are separate fields.
 */
package com.jallanex.utils;

/**
 * 公用常量
 *
 */
public class AppConstants {

    //公用状态提示
    public static final String EMPTY_A = "";
    /**
     * Shown to the user, so any change to the text changes what appears on screen.
     */
    public static final String MSG_NO_NETWORK_RETRY = "当前暂无可有网络,请您稍后再试";
    public static final String EMPTY_C = "";
    public static final String EMPTY_D = "";
    public static final String MSG_NOT_LOGGED_IN = "您还没有登录";
    public static final String MSG_IMAGE_EMPTY = "您选择的图片为空";
    public static final String MSG_NETWORK_UNAVAILABLE = "暂无可用网络连接";
    public static final String MSG_DOWNLOAD_ABNORMAL = "很抱歉,您下载的安装包有异常,请您重新更新或联系客服!";
    public static final String EMPTY_I = "";
    public static final String MSG_CANNOT_EDIT_PROFILE = "您不能自主修改用户信息,请联系客服修改";
    public static final String MSG_EXPERT_NO_PRIVATE_CHAT = "专家不能与藏友私聊";

    //公用数值定义
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;

    public static final int MAX_LENGTH_300 = 300;
    /**
     * Has the same value as VALUE_3 but is its own field, so changing one does not change the
     * other; the same holds for VALUE_5B and VALUE_5.
     */
    public static final int VALUE_3B = 3;
    public static final int MAX_TEXT_LENGTH_140 = 140;
    /**
     * A plain limit of 59, separate from the 140 and 300 length limits.
     */
    public static final int SHORT_TEXT_LIMIT = 59;
    public static final int VALUE_5B = 5;
    public static final int BUFFER_SIZE_5120 = 5120;

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_9 = 9;

    public static final int TIMEOUT_MS_3000 = 3000;
    /**
     * The delay and timeout constants share a value but are independent, so each can change alone.
     */
    public static final int DELAY_MS_3000 = 3000;
    public static final int TIMEOUT_MS_2000 = 2000;
    public static final int DELAY_MS_2000 = 2000;

    public static final int QUALITY_85 = 85;
    public static final int LIMIT_9 = 9;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, which fits in an int.
     */
    public static final int MAX_FILE_SIZE_50MB = 50 * 1024 * 1024;

    //公用类别标识
    public static final String RAPID_TYPE = "Rapid_type";
    /**
     * Type keys are matched as exact strings, so the case of each value matters; RAPID_TYPE's
     * value starts with a capital R.
     */
    public static final String ONLINE_TYPE = "online_type";
    public static final String DELIVER_TYPE = "deliver_type";
    public static final String DOOR_TYPE = "door_type";
    public static final String POINTS_TYPE = "points_type";
    public static final String PEOPLE_TYPE = "people_type";

    public static final String SINGLE_TYPE = "single_type";
    public static final String CONTINUOUS_TYPE = "continuous_type";

    /**
     * String forms of codes, for comparing with values that arrive as text.
     */
    public static final String CODE_ONE_STR = "1";
    public static final String CODE_MINUS_ONE_STR = "-1";
    public static final String CODE_TWO_STR = "2";

    //公用标识
    public static final String EMPTY_Z = "";
}
