package com.umeng.fb;

public final class R {
    
    public static final class anim {
        /** 
         *录音动画
         */ 
        public static final int umeng_fb_audio_play_anim=0x7f04000d;
        /** 
         *进入动画
         */ 
        public static final int umeng_fb_dialog_enter_anim=0x7f04000e;
        /** 
         *退出动画
         */ 
        public static final int umeng_fb_dialog_exit_anim=0x7f04000f;
    }

    
    public static final class array {
        /**
         * 联系方式分类
         */
        public static final int umeng_fb_contact_key_array=0x7f0b0000;
        /**
         * 联系方式分类
         */
        public static final int umeng_fb_contact_type_array=0x7f0b0001;
        public static final int umeng_fb_tabs_title=0x7f0b0002;
    }

    public static final class color {
        /** 
         *录音对话框背景色
         */ 
        public static final int umeng_fb_audo_dialog_bg=0x7f0c0055;
        /** 
         *反馈页面背景颜色
         */ 
        public static final int umeng_fb_background=0x7f0c0056;
        /** 
         *灰色
         */ 
        public static final int umeng_fb_gray=0x7f0c0057;
        /**
         *浅蓝色
         */
        public static final int umeng_fb_lightblue=0x7f0c0058;
        /**
         *line
         */
        public static final int umeng_fb_line=0x7f0c0059;
        /**
         *次级文字颜色
         */
        public static final int umeng_fb_secondary_text_light=0x7f0c005a;
        /**
         *标签按钮按下后的背景颜色
         */
        public static final int umeng_fb_tab_bg_pressed=0x7f0c005b;
        /**
         *白色
         */
        public static final int umeng_fb_white=0x7f0c005c;
    }

    
    public static final class dimen {
        /** 
         *反馈列表item中用户反馈内容的字体大小
         */ 
        public static final int umeng_fb_item_content_size=0x7f07005a;
        /** 
         *反馈列表item的高度
         */ 
        public static final int umeng_fb_item_height=0x7f07005b;
        /** 
         *反馈列表item的分割线的高度
         */ 
        public static final int umeng_fb_item_line_height=0x7f07005c;
        /** 
         *反馈列表item的客服回复时间文字大小
         */ 
        public static final int umeng_fb_item_time_size=0x7f07005d;
        /** 
         *文字大小
         */ 
        public static final int umeng_fb_normal_size=0x7f07005e;
        /** 
         *对话页底部录音按钮文字大小
         */ 
        public static final int umeng_fb_record_btn_text_size=0x7f07005f;
        /** 
         *反馈页分类的左边距
         */ 
        public static final int umeng_fb_spinner_padding_left=0x7f070060;
    }

    
    public static final class drawable {
        /** 
         *列表item上刷新按钮
         */ 
        public static final int umeng_fb_action_replay=0x7f0200dc;
        /** 
         *跳转标志箭头
         */ 
        public static final int umeng_fb_arrow_right=0x7f0200dd;
        /**
         *取消录音
         */
        public static final int umeng_fb_audio_dialog_cancel=0x7f0200de;
        /**
         *录音windows上边部分
         */
        public static final int umeng_fb_audio_dialog_content=0x7f0200df;
        /**
         *录音对象的播放状态
         */
        public static final int umeng_fb_audio_play_01=0x7f0200e0;
        /**
         *录音对象的播放状态
         */
        public static final int umeng_fb_audio_play_02=0x7f0200e1;
        /**
         *录音对象的播放状态
         */
        public static final int umeng_fb_audio_play_03=0x7f0200e2;
        /**
         *录音用户发送和客服回复的背景
         */
        public static final int umeng_fb_audio_play_bg=0x7f0200e3;
        public static final int umeng_fb_help_tab_bg=0x7f0200e4;
        /**
         *键盘
         */
        public static final int umeng_fb_keyboard=0x7f0200e5;
        /**
         *加号
         */
        public static final int umeng_fb_plus=0x7f0200e6;
        /**
         *录音图标
         */
        public static final int umeng_fb_record=0x7f0200e7;
        /**
         *白色圆角背景
         */
        public static final int umeng_fb_round_white_bg=0x7f0200e8;
    }

    
    public static final class id {
        /** 
         *分类和反馈之间的分隔竖线
         */ 
        public static final int fb_reply_item_view_line=0x7f0d019e;
        /** 
         *反馈分类标签
         */ 
        public static final int fb_reply_item_view_tag=0x7f0d019d;
        /** 
         *关闭输入法
         */ 
        public static final int umeng_fb_action_collapse=0x7f0d018e;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv=0x7f0d018c;
        public static final int umeng_fb_audio_dialog_count_down_tv=0x7f0d018a;
        public static final int umeng_fb_audio_dialog_count_tv=0x7f0d018b;
        /** 
         *录音对话框
         */ 
        public static final int umeng_fb_audio_dialog_layout=0x7f0d0189;
        public static final int umeng_fb_contact_spinner=0x7f0d0198;
        /** 
         *联系方式对话框标题
         */ 
        public static final int umeng_fb_contact_title=0x7f0d018d;
        public static final int umeng_fb_container=0x7f0d0186;
        public static final int umeng_fb_help_pager=0x7f0d0188;
        public static final int umeng_fb_help_tabs=0x7f0d0187;
        /** 
         *图片详细对话框图片
         */ 
        public static final int umeng_fb_image_detail_imageview=0x7f0d0194;
        /**
         *底部输入部分layout
         */
        public static final int umeng_fb_input_layout=0x7f0d0195;
        public static final int umeng_fb_keyboard_tag_btn=0x7f0d019f;
        /** 
         *加号按钮
         */ 
        public static final int umeng_fb_plus_btn=0x7f0d019c;
        public static final int umeng_fb_question=0x7f0d0193;
        /** 
         *录音按钮
         */ 
        public static final int umeng_fb_record_btn=0x7f0d01a0;
        /** 
         *录音前的标记图标
         */ 
        public static final int umeng_fb_record_tag_btn=0x7f0d019b;
        /** 
         *音频的时长
         */ 
        public static final int umeng_fb_reply_audio_duration=0x7f0d01a4;
        /** 
         *客服录音容器
         */ 
        public static final int umeng_fb_reply_audio_layout=0x7f0d01a2;
        /**
         *录音播放动画
         */
        public static final int umeng_fb_reply_audio_play_anim=0x7f0d01a3;
        /**
         *客服回复内容容器
         */
        public static final int umeng_fb_reply_content_layout=0x7f0d01a1;
        public static final int umeng_fb_reply_content=0x7f0d01a7;
        /** 
         *客服回复图片
         */ 
        public static final int umeng_fb_reply_image=0x7f0d01a8;
        /** 
         *分类和反馈之间的分隔竖线
         */ 
        public static final int umeng_fb_reply_item_view_line=0x7f0d0197;
        /** 
         *用户反馈列表前的标记图标
         */ 
        public static final int umeng_fb_reply_item_view_tag=0x7f0d0196;
        public static final int umeng_fb_reply_list=0x7f0d0192;
        public static final int umeng_fb_resend=0x7f0d01a6;
        public static final int umeng_fb_send_btn=0x7f0d0199;
        public static final int umeng_fb_send_content=0x7f0d019a;
        public static final int umeng_fb_send_layout=0x7f0d0190;
        public static final int umeng_fb_spinnerTarget=0x7f0d018f;
        public static final int umeng_fb_swipe_container=0x7f0d0191;
        public static final int umeng_fb_welcome_info=0x7f0d01a9;
        /** 
         *客服回复时间
         */ 
        public static final int umeng_fb_reply_date=0x7f0d01a5;
    }

    
    public static final class layout {
        public static final int umeng_fb_activity_conversation=0x7f03006c;
        public static final int umeng_fb_activity_help=0x7f03006d;
        /**
         *录音提示框
         */
        public static final int umeng_fb_audio_dialog=0x7f03006e;
        public static final int umeng_fb_contact=0x7f03006f;
        /**
         *用户联系方式添加时的分类Spinner
         */
        public static final int umeng_fb_contact_spinner=0x7f030070;
        /**
         *对话页面Fragment layout
         */
        public static final int umeng_fb_fragment=0x7f030071;
        /**
         *HelpActivity中反馈列表部分的Layout
         */
        public static final int umeng_fb_fragment_question=0x7f030072;
        /**
         *反馈图片对话框
         */
        public static final int umeng_fb_image_dialog=0x7f030073;
        /**
         *输入反馈内容页，包括添加联系方式按钮
         */
        public static final int umeng_fb_input_contact=0x7f030074;
        /**
         *会话底部回复内容layout
         */
        public static final int umeng_fb_input_conversation=0x7f030075;
        /**
         *会话底部回复录音input layout
         */
        public static final int umeng_fb_input_conversation_audio=0x7f030076;
        public static final int umeng_fb_reply_item_audio=0x7f030077;
        public static final int umeng_fb_reply_item_image=0x7f030078;
        /**
         *用户反馈消息这一条的layout
         */
        public static final int umeng_fb_reply_item_text=0x7f030079;
        public static final int umeng_fb_welcome_item=0x7f03007a;
    }

    
    public static final class string {
        /**
         *返回
         */
        public static final int umeng_fb_back=0x7f06000d;
        /**
         *修改用户联系方式
         */
        public static final int umeng_fb_change_contact_title=0x7f06000e;
        /**
         *邮箱
         */
        public static final int umeng_fb_contact_email=0x7f06000f;
        /**
         *联系方式
         */
        public static final int umeng_fb_contact_info=0x7f060010;
        /**
         *请输入您的联系方式，以便意见反馈后联系您
         */
        public static final int umeng_fb_contact_info_hint=0x7f060011;
        /**
         *邮箱
         */
        public static final int umeng_fb_contact_key_email=0x7f060012;
        /**
         *其他
         */
        public static final int umeng_fb_contact_key_other=0x7f060013;
        /**
         *电话
         */
        public static final int umeng_fb_contact_key_phone=0x7f060014;
        /**
         *QQ
         */
        public static final int umeng_fb_contact_key_qq=0x7f060015;
        /**
         *其他方式
         */
        public static final int umeng_fb_contact_other=0x7f060016;
        /**
         *电话
         */
        public static final int umeng_fb_contact_phone=0x7f060017;
        /**
         *qq
         */
        public static final int umeng_fb_contact_qq=0x7f060018;
        /**
         *保存
         */
        public static final int umeng_fb_contact_save=0x7f060019;
        /**
         *剩余时间
         */
        public static final int umeng_fb_count_down=0x7f06001a;
        /**
         *意见反馈
         */
        public static final int umeng_fb_feedback=0x7f06001b;
        /**
         *没有录音权限
         */
        public static final int umeng_fb_no_record_permission=0x7f06001c;
        /**
         *您有%1$d条消息
         */
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f06001d;
        /**
         *%1$s
         */
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f06001e;
        /**
         *开发者有新回复
         */
        public static final int umeng_fb_notification_ticker_text=0x7f06001f;
        /**
         *请选择图片
         */
        public static final int umeng_fb_please_select_picture=0x7f060020;
        /**
         *按住 说话
         */
        public static final int umeng_fb_press_speech=0x7f060021;
        /** 
         *回答
         */ 
        public static final int umeng_fb_questions_anwser=0x7f0600cf;
        /**
         *问题
         */
        public static final int umeng_fb_questions_question=0x7f0600d0;
        /**
         *录音失败
         */
        public static final int umeng_fb_record_fail=0x7f060022;
        /**
         *时间太短
         */
        public static final int umeng_fb_record_time_short=0x7f060023;
        /**
         *松开取消
         */
        public static final int umeng_fb_release_cancel=0x7f060024;
        /**
         *松开发送
         */
        public static final int umeng_fb_release_send=0x7f060025;
        /**
         *回复内容...
         */
        public static final int umeng_fb_reply_content_default=0x7f060026;
        /**
         *发送
         */
        public static final int umeng_fb_send=0x7f060027;
        /**
         *发送失败
         */
        public static final int umeng_fb_send_fail=0x7f060028;
        /**
         *正在发送
         */
        public static final int umeng_fb_sending=0x7f060029;
        /**
         *上滑取消
         */
        public static final int umeng_fb_slide_up_cancel=0x7f06002a;
        /**
         *分钟前
         */
        public static final int umeng_fb_time_minutes_ago=0x7f06002b;
        public static final int umeng_fb_time_pre_year_format=0x7f06002c;
        /**
         *刚刚
         */
        public static final int umeng_fb_time_right_now=0x7f06002d;
        public static final int umeng_fb_time_this_year_format=0x7f06002e;
        public static final int umeng_fb_title=0x7f06002f;
        /**
         *联系方式
         */
        public static final int umeng_fb_write_contact_title=0x7f060030;
    }

    
    public static final class style {
        public static final int umeng_fb_image_dialog_anim=0x7f08012a;
        /**
         *语音输入框样式
         */
        public static final int umeng_fb_speech_dialog_style=0x7f08012b;
    }
}
