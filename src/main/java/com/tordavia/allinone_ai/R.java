package com.tordavia.allinone_ai;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}
    public static final int card_white = 0x7f05002d;
    public static final int colorAccent = 0x7f050032;
    public static final int colorOnPrimary = 0x7f050033;
    public static final int colorOnPrimaryDark = 0x7f050034;
    public static final int colorPrimary = 0x7f050035;
    public static final int colorPrimaryDark = 0x7f050036;
    public static final int hint = 0x7f050072;
    public static final int iconColor = 0x7f050073;
    public static final int main_layout_bg = 0x7f0501c3;
    public static final int mid_black = 0x7f050246;
    public static final int primary_light = 0x7f050282;
    public static final int primary_txt_color = 0x7f050289;
    public static final int rating_tint = 0x7f05028a;
    public static final int secondary_txt_color = 0x7f050291;
    public static final int toolbar_white = 0x7f050298;
    public static final int transparent = 0x7f05029b;
    public static final int white = 0x7f05029c;
  }
  public static final class dimen {
    private dimen() {}
    public static final int dialog_radious = 0x7f060090;
  }
  public static final class drawable {
    private drawable() {}
    public static final int app_logo_background = 0x7f07007a;
    public static final int bottom_dialog = 0x7f07007d;
    public static final int custom_btn = 0x7f070099;
    public static final int custom_dialog = 0x7f07009a;
    public static final int download_icon = 0x7f0700a0;
    public static final int fb_icon = 0x7f0700a1;
    public static final int financial_profit = 0x7f0700a2;
    public static final int ic_launcher_background = 0x7f0700a9;
    public static final int ic_launcher_foreground = 0x7f0700aa;
    public static final int mail_icon = 0x7f0700be;
    public static final int menu_icon = 0x7f0700c9;
    public static final int no_connection = 0x7f0700f0;
    public static final int share_icon = 0x7f0700fd;
    public static final int top_dialog = 0x7f070101;
    public static final int yt_icon = 0x7f070102;
  }
  public static final class font {
    private font() {}
    public static final int rubik_black = 0x7f080000;
    public static final int rubik_bold = 0x7f080001;
    public static final int rubik_extrabold = 0x7f080002;
    public static final int rubik_light = 0x7f080003;
    public static final int rubik_medium = 0x7f080004;
    public static final int rubik_regular = 0x7f080005;
  }
  public static final class id {
    private id() {}
    public static final int MyRating = 0x7f090006;
    public static final int about = 0x7f09000f;
    public static final int adView = 0x7f090048;
    public static final int descriptions = 0x7f09009b;
    public static final int download = 0x7f0900a9;
    public static final int earning = 0x7f0900b3;
    public static final int fb = 0x7f0900c3;
    public static final int icon = 0x7f0900e3;
    public static final int install = 0x7f0900ee;
    public static final int linearLayout = 0x7f0900fe;
    public static final int loadingBar = 0x7f090101;
    public static final int mail = 0x7f090103;
    public static final int menu = 0x7f09011d;
    public static final int moreApp = 0x7f090127;
    public static final int name = 0x7f090141;
    public static final int rateUs = 0x7f09016c;
    public static final int ratingCount = 0x7f09016d;
    public static final int recycle = 0x7f090170;
    public static final int shareThisApp = 0x7f09019d;
    public static final int shareUrl = 0x7f09019e;
    public static final int startIntro = 0x7f0901bc;
    public static final int turnOn = 0x7f0901f4;
    public static final int version = 0x7f0901fa;
    public static final int yt = 0x7f09020e;
  }
  public static final class layout {
    private layout() {}
    public static final int about_dialog = 0x7f0c001c;
    public static final int activity_main = 0x7f0c001d;
    public static final int activity_no_internet = 0x7f0c001e;
    public static final int activity_start_screen = 0x7f0c001f;
    public static final int app_item_recycle = 0x7f0c0021;
  }
  public static final class menu {
    private menu() {}
    public static final int main_menu = 0x7f0e0000;
  }
  public static final class mipmap {
    private mipmap() {}
    public static final int app_logo = 0x7f0f0000;
    public static final int app_logo_foreground = 0x7f0f0001;
    public static final int app_logo_round = 0x7f0f0002;
    public static final int ic_launcher = 0x7f0f0003;
    public static final int ic_launcher_round = 0x7f0f0004;
  }
  public static final class string {
    private string() {}
    public static final int OpenAppAdId = 0x7f110000;
    public static final int about = 0x7f11001c;
    public static final int aboutDetails = 0x7f11001d;
    public static final int app_name = 0x7f11001f;
    public static final int app_version = 0x7f110020;
    public static final int bannerAdID = 0x7f110022;
    public static final int fb_link = 0x7f110048;
    public static final int help = 0x7f110049;
    public static final int helpDetails = 0x7f11004a;
    public static final int howToEarn = 0x7f11004c;
    public static final int howToEarnDetails = 0x7f11004d;
    public static final int interstitalAdId = 0x7f11004f;
    public static final int mail_id = 0x7f11005c;
    public static final int moreApp = 0x7f110073;
    public static final int moreAppsLink = 0x7f110074;
    public static final int playStoreHalfLink = 0x7f1100c2;
    public static final int rateUs = 0x7f1100c3;
    public static final int shareAppText = 0x7f1100cf;
    public static final int shareThisApp = 0x7f1100d0;
    public static final int someThingWorngTEXT = 0x7f1100d3;
    public static final int withdraw = 0x7f1100d5;
    public static final int withdrawDetails = 0x7f1100d6;
    public static final int yt_link = 0x7f1100d7;
  }
  public static final class style {
    private style() {}
    public static final int MyRatingBar = 0x7f120130;
    public static final int Theme_Best_earning_app = 0x7f120213;
  }
  public static final class transition {
    private transition() {}
    public static final int trans_anim = 0x7f140000;
    public static final int trans_anim_exit = 0x7f140001;
  }
  public static final class xml {
    private xml() {}
    public static final int backup_rules = 0x7f150000;
    public static final int data_extraction_rules = 0x7f150001;
  }
}
