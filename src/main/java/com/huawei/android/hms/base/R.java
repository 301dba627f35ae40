package com.huawei.android.hms.base;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int emui_color_gray_1 = 0x7f050110;

    public static final int emui_color_gray_10 = 0x7f050111;

    public static final int emui_color_gray_7 = 0x7f050112;

    private color() {
    }
  }

  public static final class id {
    public static final int enable_service_text = 0x7f080272;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_endisable_service = 0x7f0b0041;

    private layout() {
    }
  }

  public static final class string {
    public static final int hms_apk_not_installed_hints = 0x7f11017b;

    public static final int hms_bindfaildlg_message = 0x7f11017c;

    public static final int hms_bindfaildlg_title = 0x7f11017d;

    public static final int hms_confirm = 0x7f11017e;

    public static final int hms_is_spoof = 0x7f11017f;

    public static final int hms_spoof_hints = 0x7f110181;

    private string() {
    }
  }

  public static final class style {
    public static final int Base_Translucent = 0x7f120127;

    private style() {
    }
  }
}
