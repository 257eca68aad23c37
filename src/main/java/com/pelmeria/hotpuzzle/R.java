package com.pelmeria.hotpuzzle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bg_black=0x7f050000;
        public static final int bg_white=0x7f050001;
        public static final int sys_btn_black=0x7f050002;
        public static final int sys_btn_gray=0x7f050003;
    }
    public static final class drawable {
        public static final int btn_arrow_left=0x7f020000;
        public static final int btn_arrow_left_selected=0x7f020001;
        public static final int btn_arrow_right=0x7f020002;
        public static final int btn_arrow_right_selected=0x7f020003;
        public static final int btn_left=0x7f020004;
        public static final int btn_right=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int main_bg=0x7f020007;
    }
    public static final class id {
        public static final int ad_area=0x7f080008;
        public static final int btn_main_exit=0x7f08000c;
        public static final int btn_main_photo=0x7f08000b;
        public static final int btn_main_start=0x7f08000a;
        public static final int btn_next=0x7f080007;
        public static final int btn_photo=0x7f080006;
        public static final int btn_prev=0x7f08000f;
        public static final int control_area=0x7f080005;
        public static final int gameview_area=0x7f080001;
        public static final int gameview_layout=0x7f080000;
        public static final int level_text=0x7f080003;
        public static final int menu_back=0x7f080015;
        public static final int menu_game_exit=0x7f080012;
        public static final int menu_game_origPic=0x7f080011;
        public static final int menu_puzzle=0x7f080014;
        public static final int menu_setWallpaper=0x7f080013;
        public static final int orig_pic=0x7f080010;
        public static final int page_menu_area=0x7f080009;
        public static final int page_title=0x7f08000e;
        public static final int photo=0x7f08000d;
        public static final int range_text=0x7f080004;
        public static final int top_area=0x7f080002;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int main=0x7f030001;
        public static final int photo=0x7f030002;
        public static final int viewpic=0x7f030003;
    }
    public static final class menu {
        public static final int game_menu=0x7f070000;
        public static final int photo_menu=0x7f070001;
    }
    public static final class raw {
        public static final int sound_puzzle=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int btn_label_exitgame=0x7f06000b;
        public static final int btn_label_game_next=0x7f060010;
        public static final int btn_label_game_photo=0x7f06000f;
        public static final int btn_label_showphoto=0x7f06000a;
        public static final int btn_label_startgame=0x7f060009;
        public static final int dialog_label_cancel=0x7f060002;
        public static final int dialog_label_close=0x7f060001;
        public static final int dialog_label_exit=0x7f060003;
        public static final int game_exitdialog_message=0x7f060015;
        public static final int label_dialog_setwallpaper_message=0x7f060017;
        public static final int label_menu_back=0x7f060006;
        public static final int label_menu_game_exit=0x7f060008;
        public static final int label_menu_game_origPic=0x7f060007;
        public static final int label_menu_puzzle=0x7f060005;
        public static final int label_menu_setWallpaper=0x7f060004;
        public static final int label_setwallpaper_message=0x7f060016;
        public static final int main_label_btn_rate=0x7f06000e;
        public static final int main_label_exitdialog_message=0x7f06000d;
        public static final int toast_label_finsh_message=0x7f060011;
        public static final int toast_label_fristlevel_message=0x7f060012;
        public static final int toast_label_islastlevel_message=0x7f060014;
        public static final int toast_label_levelnotfinish_message=0x7f060013;
        public static final int toast_label_unlockphoto_message=0x7f06000c;
    }
}
