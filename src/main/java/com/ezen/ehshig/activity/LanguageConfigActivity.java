/*
 * Switches the app language between LanguageUtil.MONGOL and LanguageUtil.CHINESE from a layout
 * click handler. After the user confirms, it saves the choice and relaunches the app in a new
 * process.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.dialog.RxDialogSure;

public class LanguageConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_config);
    }

    /**
     * Bound from the layout: the config_language_mn view picks MONGOL and any other view picks
     * CHINESE. Picking the current language returns before any dialog is shown.
     */
    public void onLanguageClick(View view) {
        int index;
         if (view.getId() == R.id.config_language_mn) {
            index = LanguageUtil.MONGOL;
        }
         else
            index = LanguageUtil.CHINESE;

        if(index == LanguageUtil.getLanguage(this))
            return;

        RxDialogSure rxDialogSure=new RxDialogSure(this);
        rxDialogSure.setTitle(getString(R.string.setting_select_language));
        int finalIndex = index;
        addDisposable(rxDialogSure.getDialogOb().subscribe(b -> {
            if(b) {
                LanguageUtil.setLanguage(this, finalIndex);
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The launch intent is started first and the process is killed right after, so the
                // app comes back up in a fresh process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }));
    }
}
