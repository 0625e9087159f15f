package com.cs.frozengoods.Bean;

/**
 * Carries a code, a msg and data with the user's nickname, mobile and avatar, plus is_invent,
 * invent_code, invent_num and invent_image.
 */
public class PerSonBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String nickname;
        public String mobile;
        public String is_invent;
        public String invent_code;
        public String invent_num;
        public String invent_image;
        public String avatar;
    }
}
