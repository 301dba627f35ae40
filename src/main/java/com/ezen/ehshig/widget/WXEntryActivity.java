/*
 * Umeng WeChat callback activity; all behaviour comes from WXCallbackActivity.
 */
package com.ezen.ehshig.widget;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
