package com.lorrotro.hitrise;

public final class R {
  private R() {
  }

  public static final class string {
    public static int app_name = 2131623964;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_HitRise = 2131689738;

    private style() {
    }
  }

  public static final class drawable {
    public static int achievement_best30_05 = 2131165263;
    public static int achievement_best30_06 = 2131165264;
    public static int achievement_best30_07 = 2131165265;
    public static int achievement_best30_08 = 2131165266;
    public static int achievement_best60_09 = 2131165267;
    public static int achievement_best60_10 = 2131165268;
    public static int achievement_best60_11 = 2131165269;
    public static int achievement_best60_12 = 2131165270;
    public static int achievement_burst_13 = 2131165271;
    public static int achievement_burst_14 = 2131165272;
    public static int achievement_burst_15 = 2131165273;
    public static int achievement_burst_16 = 2131165274;
    public static int achievement_hits_01 = 2131165275;
    public static int achievement_hits_02 = 2131165276;
    public static int achievement_hits_03 = 2131165277;
    public static int achievement_hits_04 = 2131165278;
    public static int achievement_milestone_01 = 2131165279;
    public static int achievement_milestone_02 = 2131165280;
    public static int achievement_milestone_03 = 2131165281;
    public static int achievement_milestone_04 = 2131165282;
    public static int achievement_streak_17 = 2131165283;
    public static int achievement_streak_18 = 2131165284;
    public static int achievement_streak_19 = 2131165285;
    public static int achievement_streak_20 = 2131165286;
    public static int app_logo_aurora = 2131165287;
    public static int app_logo_aurora_compact = 2131165288;
    public static int battery_status_background = 2131165289;
    public static int home_achievement_bg = 2131165298;
    public static int home_banner = 2131165299;
    public static int home_btn_start = 2131165300;
    public static int home_btn_stop = 2131165301;
    public static int home_icon_report = 2131165302;
    public static int home_icon_round = 2131165303;
    public static int home_icon_settings = 2131165304;
    public static int home_metric_bpm = 2131165305;
    public static int home_metric_calories = 2131165306;
    public static int home_metric_fat = 2131165307;
    public static int home_metric_hits = 2131165308;
    public static int home_nav_achievements = 2131165309;
    public static int home_nav_achievements_selected = 2131165310;
    public static int home_nav_leaderboard = 2131165311;
    public static int home_nav_leaderboard_selected = 2131165312;
    public static int home_nav_profile = 2131165313;
    public static int home_nav_profile_selected = 2131165314;
    public static int home_nav_training = 2131165315;
    public static int home_nav_training_selected = 2131165316;
    public static int home_report_bg = 2131165317;
    public static int home_timer_bg = 2131165318;
    public static int ic_bluetooth_universal = 2131165319;
    public static int ic_training_settings = 2131165326;
    public static int palette_p01_deepblue_pink = 2131165340;
    public static int palette_p02_sky_orange = 2131165341;
    public static int palette_p03_linen_green = 2131165342;
    public static int palette_p04_parchment_red = 2131165343;
    public static int palette_p05_purple_orange = 2131165344;
    public static int palette_p06_purple_gold = 2131165345;
    public static int palette_p07_deep_purple_blue = 2131165346;
    public static int palette_p08_blue_lilac = 2131165347;
    public static int training_center_watermark = 2131165351;
    public static int wavemill_logo = 2131165352;

    private drawable() {
    }
  }

  public static final class xml {
    public static int file_paths = 2131820544;

    private xml() {
    }
  }

  public static final class raw {
    public static int app_launch_intro = 2131558400;

    private raw() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;
    public static int ic_launcher_round = 2131492865;

    private mipmap() {
    }
  }
}
