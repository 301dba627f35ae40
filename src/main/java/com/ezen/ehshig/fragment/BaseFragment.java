/*
 * Base for the app's fragments. Once its view exists it creates a view model and may show an
 * interstitial ad. Around resume and pause it reports the page start and end to a page manager. It
 * also offers a helper that shows an AlertDialog docked at the bottom, with the screen's longer
 * side halved.
 */
package com.ezen.ehshig.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.advertisment.InsertAdManager;
import com.ezen.ehshig.viewmodel.BaseViewModel;

public abstract class BaseFragment extends Fragment  {
    public static String interstitialAd;
    private static Boolean isShowAd = false;
    public boolean isMongolAppLang(){
        return LanguageUtil.getLanguage(getContext()) == LanguageUtil.MONGOL;
    }
    /**
     * This is the page name sent to the page manager. Subclasses can override it; otherwise the
     * simple class name is used.
     */
    protected String getPageName(){
        return getClass().getSimpleName();
    }

    private BaseViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
            // Fragments whose simple class name is exactly MineFragment skip the ad check. The
            // match is by name string, so renaming that class would end the exemption.
            if (getClass().getSimpleName().equals("MineFragment")){
                return;
            }
        InsertAdManager.INSTANCE.showIfNeed(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentUmengPageManager.INSTANCE.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentUmengPageManager.INSTANCE.onPageEnd(getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void showDialoging(AlertDialog dialog) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //设置窗口弹出动画
            window.setWindowAnimations(R.style.dialogWindowAnimEnter);
            // The window size is set after show(), so the dialog first appears and is then
            // resized.
            dialog.show();
            WindowManager windowManager = requireActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = 0;
            //设置弹窗的比例(屏幕较长的一边只占一半)
            if (height <= width) {
                attributes.height = height;
                attributes.width = width /2 ;
            } else {
                attributes.width = width;
                attributes.height = height / 2;
            }
            window.setAttributes(attributes);
    }
}
