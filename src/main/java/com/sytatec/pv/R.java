package com.sytatec.pv;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static int display_video_actions=0x7f060000;
    }
    public static final class color {
        public static int black_overlay=0x7f040000;
        public static int notification_overlay_stripes=0x7f040001;
        public static int video_action_icons=0x7f040002;
    }
    public static final class drawable {
        public static int notification_demo_thumb=0x7f020000;
        public static int pvn_horizontal_stripes=0x7f020001;
        public static int pvn_notification_icon=0x7f020002;
        public static int pvn_notification_overlay_icon=0x7f020003;
    }
    public static final class id {
        public static int notif=0x7f080000;
        public static int notification_overlay_duration=0x7f080009;
        public static int notification_overlay_icon=0x7f080007;
        public static int notification_overlay_stripes=0x7f080006;
        public static int notification_overlay_text=0x7f080008;
        public static int overlay=0x7f080005;
        public static int player_branding_logo=0x7f08000d;
        public static int surface_view=0x7f08000b;
        public static int video_action_play=0x7f080010;
        public static int video_action_record=0x7f080011;
        public static int video_action_remind=0x7f080012;
        public static int video_action_watch=0x7f08000f;
        public static int video_actions=0x7f08000e;
        public static int video_description=0x7f080003;
        public static int video_info=0x7f080001;
        public static int video_overlay=0x7f08000c;
        public static int video_thumb=0x7f080004;
        public static int video_title=0x7f080002;
        public static int video_view=0x7f08000a;
    }
    public static final class layout {
        public static int pvn_notification_big_content_view=0x7f030000;
        public static int pvn_videoview=0x7f030001;
    }
    public static final class string {
        public static int notification_overlay_long=0x7f050001;
        public static int notification_overlay_short=0x7f050000;
        public static int notification_ticker_text=0x7f050006;
        public static int video_action_play=0x7f050003;
        public static int video_action_record=0x7f050004;
        public static int video_action_remind=0x7f050005;
        public static int video_action_watch=0x7f050002;
    }
    public static final class style {
        public static int NotificationText=0x7f070000;
        public static int NotificationTitle=0x7f070001;
    }
}
