/*
 * Shows one message in detail, loaded by the id in the "msgid" extra, and lets the user follow the
 * item it links to. The message view model delivers the model to showData. For jump 1 with
 * non-blank item text, showData shows a card with the item's text and image over a blurred
 * backdrop; otherwise it shows the message text only. Taps on the backdrop, or on the text when
 * jump is 2, open the linked item through the jump view model. When the "isread" extra is 0, a
 * MsgEvent is posted on the default EventBus after the message is shown.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.MsgResumeModel;
import com.ezen.ehshig.util.MsgEvent;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.JumpViewModel;
import com.ezen.ehshig.viewmodel.MsgViewModel;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class MsgResumeActivity extends BaseActivity {

    private MsgViewModel viewModel;
    private ImageView viewBg;
    private ImageView dataImg;
    private PageHudas dataText;
    private PageHudas text;
    private View dataView;
    private String msgId;
    private int isRead = 0;
    private JumpViewModel jumpViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_resume);

        Bundle bundle = this.getIntent().getExtras();

        msgId = bundle.getString("msgid");
        isRead = bundle.getInt("isread");
        // Without an id nothing is requested and the screen stays empty. isRead falls back to 0
        // when its extra is absent.
        if (msgId == null) {
            return;
        }

        // viewModel is used here, so listingViewModel must have assigned it by this point.
        viewModel.updateResume(msgId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewBg = (ImageView) findViewById(R.id.msg_resume_view_bg);
        dataImg = (ImageView) findViewById(R.id.msg_resume_img);
        dataText = (PageHudas) findViewById(R.id.msg_resume_play_txt);
        text = (PageHudas) findViewById(R.id.msg_resume_text);
        dataView = findViewById(R.id.msg_resume_data);
        // The card stays hidden until showData finds item text to display.
        dataView.setVisibility(View.GONE);

        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text listener, this one does not check the jump value. It only needs
                // a loaded model with data.
                if (viewModel.getMsgResumeData().getValue() == null || viewModel.getMsgResumeData().getValue().getData() == null) return;
                jumpViewModel.gotoFromHome(viewModel.getMsgResumeData().getValue().getData());
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text acts as a link only for jump 2, the same case in which showData colours
                // it blue.
                if (viewModel.getMsgResumeData().getValue() == null || viewModel.getMsgResumeData().getValue().getData() == null
                    || viewModel.getMsgResumeData().getValue().getJump() != 2) return;
                jumpViewModel.gotoFromHome(viewModel.getMsgResumeData().getValue().getData());
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(MsgViewModel.class);
        viewModel.getMsgResumeData().observe(this, new Observer<MsgResumeModel>() {
            @Override
            public void onChanged(MsgResumeModel msgResumeModel) {
                if (msgResumeModel == null) {
                    return;
                }
                showData(msgResumeModel);
            }
        });

        jumpViewModel = new ViewModelProvider(this).get(JumpViewModel.class);
    }

    private void showData(MsgResumeModel msgResumeModel) {
        // A blank id means nothing is shown. getId, and for jump 1 getData().getText(), must be
        // non-null or trim throws.
        if (msgResumeModel.getId().trim().isEmpty()) return;
        if (msgResumeModel.getData() != null && !msgResumeModel.getData().getText().trim().isEmpty()
            && msgResumeModel.getJump() == 1) {
            dataText.setText(msgResumeModel.getData().getText());

            // The same dark gray is shown while loading, on error and when the photo is null.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.colorGrayDark)
                    .error(R.color.colorGrayDark)
                    .fallback(R.color.colorGrayDark);
            Glide.with(this).load(msgResumeModel.getData().getPhotos()).apply(options).into(dataImg);

            // Blurs the same photo as the card image (radius 6, sampling 60) to use as the
            // backdrop.
            Glide.with(this).load(msgResumeModel.getData().getPhotos())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(6, 60))).into(viewBg);
            text.setText(msgResumeModel.getMsg());
            dataView.setVisibility(View.VISIBLE);
        } else {
            text.setText(msgResumeModel.getMsg());
            dataView.setVisibility(View.GONE);
        }

        if (msgResumeModel.getJump() == 2) text.setTextColor(getResources().getColor(R.color.blue));

        // The event is posted only for messages opened as unread, that is, with an "isread" extra
        // of 0.
        if (isRead == 0) {
            EventBus.getDefault().post(new MsgEvent());
        }
    }
}
