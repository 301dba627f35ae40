/*
 * Drives the app's upload flows end to end under Robolectric against a local backend that is
 * started once for the class. Each test signs in through a fresh StartDriver and walks through
 * real activities with follow. When the app starts a system picker, the crop screen or the creator
 * login, the test supplies that screen's result with receiveResult. The test then checks that the
 * stored copy matches the picked bytes exactly, or has the cropped 48-pixel width. The backend's
 * recorded requests and issued SMS codes are shared by every test, so its state carries over from
 * one test to the next.
 */
package com.ezen.ehshig.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.*;
import com.ezen.ehshig.model.DuuchinSongModel;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.model.ProfileInfoModel;
import com.ezen.ehshig.model.ShareFileItemModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.viewmodel.DuuchinProfileViewModel;
import com.ezen.ehshig.viewmodel.EditResumeViewModel;
import com.ezen.ehshig.viewmodel.FeedbackDetailViewModel;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import backend.Backend;

/** Uploads to storage: feedback with a picture, a bug report, a creator's song, audio shared from another app, avatars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the keyboard's PNG
public class UploadJobTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last, so
     * accounts and uploads persist between tests.
     */
    private static Backend backend;
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver that starts
     * past the consent screen.
     */
    private final StartDriver d = StartDriver.afterConsent();

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    public void feedbackWithAPictureIsStoredAndShownInItsThread() throws Exception {
        // Signing in first means the backend already knows the user when the service center sends
        // feedback.
        d.signIn(backend, "Saran");
        Activity center = openSettings(R.id.config_opinion, ServiceCenterActivity.class);
        center.findViewById(R.id.entry_submit).performClick();
        Activity submit = follow(FeedbackSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.content_edit)).setText("The cover is cut off");
        // The bytes are kept so that the stored picture can be compared byte for byte at the end.
        byte[] picture = png();
        submit.findViewById(R.id.iv_adder).performClick();
        // The adder starts a picker; answerPicker returns the written file as that picker's result
        // instead of running it.
        answerPicker(submit, file("screen.png", picture));
        submit.findViewById(R.id.submit_btn).performClick(); // a category first
        ((AlertDialog) StartDriver.showingDialog()).getListView().performItemClick(null, 0, 0);
        // The second tap, with the first category now chosen in the dialog, actually submits; the
        // page finishing is taken as the sign that the backend accepted it.
        submit.findViewById(R.id.submit_btn).performClick();
        // settleUntil gives false after 10 s, so the assertion fails the test rather than letting
        // it hang.
        assertTrue(d.settleUntil(10000, submit::isFinishing));

        center.findViewById(R.id.entry_list).performClick();
        Activity sent = follow(FeedbackListActivity.class);
        ViewGroup rows = sent.findViewById(R.id.list_container);
        // The list loads asynchronously, so the test waits until at least one row is laid out
        // before tapping the first one.
        assertTrue(d.settleUntil(10000, () -> rows.getChildCount() > 0));
        rows.getChildAt(0).performClick();
        FeedbackDetailActivity thread = follow(FeedbackDetailActivity.class);
        // This is the ViewModel instance the activity uses, so its LiveData holds the detail
        // loaded from the backend.
        FeedbackDetailViewModel detail = new ViewModelProvider(thread).get(FeedbackDetailViewModel.class);
        assertTrue(d.settleUntil(10000, () -> detail.getDetail().getValue() != null));
        List<String> images = detail.getDetail().getValue().getImages();
        assertEquals(1, images.size());
        // There must be exactly one image, and its URL must serve the same bytes that were picked,
        // which proves the picture went through storage unchanged.
        assertArrayEquals(picture, fetch(images.get(0)));
    }

    /** BugReportActivity is started by nothing in the tree: opened as it would be. */
    @Test
    public void aTextOnlyBugReportIsSent() {
        d.signIn(backend, "Bold");
        // Built directly with its default intent and set up to the resumed state.
        Activity report = Robolectric.buildActivity(BugReportActivity.class).setup().get();
        report.findViewById(R.id.fl_msg_label).performClick();
        // The text goes in through the on-screen keyboard after the message label is tapped, as a
        // user would enter it.
        d.writeOnKeyboard(report, "The player stops after one song");
        report.findViewById(R.id.submit_btn).performClick();
        assertTrue(d.settleUntil(10000, report::isFinishing));
        // The backend records each request as method plus path, so this proves the report reached
        // the feedback endpoint even though the screen shows nothing more.
        assertTrue(backend.requests().contains("POST /user/opinion/add"));
    }

    /** Another app shares a .wav; the creator signs in, it is uploaded and listed among the shared files. */
    @Test
    public void aSharedWavIsUploadedAndListedAmongTheCreatorsFiles() throws Exception {
        // A valid WAV, so the receiving screen and the storage copy have real audio to handle.
        byte[] wav = wav();
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, file("steppe.wav", wav));
        // Resolving the share through the package manager checks that the manifest's intent filter
        // sends audio/wav to the receiving screen, instead of naming the class directly.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0).get(0);
        assertEquals(SongUploadReceiveActivity.class.getName(), target.activityInfo.name);
        // The resolved component is set on the share intent, so the activity sees the same intent
        // that Android would deliver.
        Activity receive = Robolectric.buildActivity(SongUploadReceiveActivity.class,
                share.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
        receive.findViewById(R.id.upload_btn).performClick();
        // Uploading needs a creator account; creatorSignsIn completes the login the upload started
        // and returns the result to the receiving screen.
        creatorSignsIn(receive, "13900002222");
        Activity submit = follow(DuuchinSongSubmitActivity.class);
        // The submit screen is handed the uploaded file's source, which must still end in .wav.
        assertTrue(submit.getIntent().getStringExtra("source").endsWith(".wav"));

        Activity files = Robolectric.buildActivity(ShareUploadListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) files.findViewById(R.id.file_list)).getAdapter();
        // The adapter fills from the backend after setup, so the test waits for the first item.
        assertTrue(d.settleUntil(10000, () -> !list.getData().isEmpty()));
        StartDriver.usable(files); // the row's play button a finger's room; no preview bar while nothing plays
        assertFalse(files.findViewById(R.id.preview_seek).isShown());
        ShareFileItemModel shared = (ShareFileItemModel) list.getData().get(0);
        assertEquals("steppe.wav", shared.getFileName());
        // The listed file keeps the shared name and serves the exact shared bytes.
        assertArrayEquals(wav, fetch(shared.getFileUrl()));
    }

    /** From the creator section: a local song is uploaded, a cover added, the song submitted; it is listed among the creator's songs. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCreatorSubmitsASongWithAudioAndCover() throws Exception {
        d.signIn(backend, "Tuya");
        // The creator home page is reached through the settings entry for publishing as a singer.
        Activity home = openSettings(R.id.config_publish_singer, DuuchinHomeActivity.class);
        // A phone number not used by the other tests, so the creator's list starts empty.
        creatorSignsIn(home, "13900003333");
        home.findViewById(R.id.card_upload).performClick();
        follow(DuuchinUploadMenuActivity.class).findViewById(R.id.cloud_card).performClick();
        Activity files = follow(ShareUploadListActivity.class);
        // The empty-state text shows both that the list has loaded and that this creator has no
        // files yet.
        assertTrue(d.settleUntil(5000, () -> StartDriver.texts(files).contains("No files uploaded yet")));
        files.findViewById(R.id.pick_local_btn).performClick();
        byte[] wav = wav();
        answerPicker(files, file("morning.wav", wav));
        // A file picked locally goes through the same receiving screen as one shared from another
        // app.
        follow(SongUploadReceiveActivity.class).findViewById(R.id.upload_btn).performClick();
        Activity submit = follow(DuuchinSongSubmitActivity.class);

        StartDriver.usable(submit); // each field captioned and hinted, its warning under it; the cover chooser a finger's room
        // The listed controls must appear on screen in this order: cover, names, artist, lyricist
        // and composer with their hints, then Submit.
        StartDriver.inOrder(submit, R.id.cover_pick_btn, R.id.name_row, R.id.name_cn_text, R.id.artist_text, R.id.artist_hint,
                R.id.lyricist_text, R.id.lyricist_hint, R.id.composer_text, R.id.composer_hint, R.id.submit_btn);
        // tap checks that the cover chooser is finger-sized and fully visible before touching it.
        tap(submit.findViewById(R.id.cover_pick_btn));
        answerPicker(submit, file("cover.png", png()));
        // The crop screen that the app started runs on the picked picture, and its result goes
        // back to the submit screen.
        crop(submit);
        // The hint disappears only after the cropped cover has been taken, so waiting on it orders
        // the next steps after the upload.
        assertTrue(d.settleUntil(10000, () -> submit.findViewById(R.id.cover_hint).getVisibility() == View.GONE));
        submit.findViewById(R.id.name_row).performClick();
        d.writeOnKeyboard(submit, "Morning");
        ((EditText) submit.findViewById(R.id.name_cn_text)).setText("Morning song");
        ((EditText) submit.findViewById(R.id.artist_text)).setText("Tuya");
        ((EditText) submit.findViewById(R.id.lyricist_text)).setText("Tuya");
        ((EditText) submit.findViewById(R.id.composer_text)).setText("Bold");
        submit.findViewById(R.id.lyrics_row).performClick(); // the lyrics, timed to the uploaded audio
        Activity editor = follow(DuuchinLyricsActivity.class);
        // The lyrics editor is given the URL of the uploaded audio, not the local file.
        String audio = editor.getIntent().getStringExtra("audioUrl");
        assertArrayEquals(wav, fetch(audio)); // what the editor's player is given serves the upload
        // Robolectric's MediaPlayer only prepares sources that have registered media info;
        // registering this URL with 3000 ms matches the three-second WAV.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        PageText field = editor.findViewById(R.id.lyrics_text);
        tap(field);
        ViewGroup keyboard = editor.findViewById(R.id.mongol_keyboard_ime_container);
        String newLine = editor.getString(R.string.lyrics_key_new_line);
        // Letters are sent with touch, while each New line key goes through tap, which also checks
        // that the key is finger-sized; the last key in the list gives the space the expected text
        // ends with.
        for (String key : new String[] {"\u182e", "\u1821", "\u1828", "\u1833", newLine, // m e n d, New line takes the word
                "\u1830", "\u1820", "\u1837", newLine, "\u1832", "\u1820", "\u182f", "\u2423"}) { // s a r, t a l
            if (key.equals(newLine)) tap(StartDriver.keyOn(keyboard, key)); else touch(StartDriver.keyOn(keyboard, key));
        }
        assertEquals("\u182e\u1821\u1828\u1833 \n\u1830\u1820\u1837 \n\u1832\u1820\u182f ", field.getText().toString());
        // Saved under target/png; native graphics mode makes it a real rendering of the keyboard.
        StartDriver.savePng(editor, new File("target/png/lyrics-keyboard-360.png"));
        tap(editor.findViewById(R.id.save_btn)); // next
        ((AlertDialog) StartDriver.showingDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // the guide
        // Each newline-separated word becomes one line to time, so three words give three rows.
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.lyric_list)).getAdapter().getItemCount()); // three lines to time
        // The first press starts playback; the seek bar moving past zero shows that the player is
        // running on the registered source.
        tap(editor.findViewById(R.id.stamp_btn)); // start
        SeekBar progress = editor.findViewById(R.id.timing_seek_bar);
        assertTrue(d.settleUntil(5000, () -> progress.getProgress() > 0));
        // Three more presses, one for each line, stamp each line's start time.
        for (int line = 0; line < 3; line++) tap(editor.findViewById(R.id.stamp_btn)); // each line timed
        ((AlertDialog) StartDriver.showingDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tap(editor.findViewById(R.id.save_btn)); // done
        String timed = shadowOf(editor).getResultIntent().getStringExtra("lyrics");
        // Every line must carry a stamp of the form [00:0s.cc]; with audio only 3 s long the
        // minutes stay 00 and the seconds stay a single digit.
        assertTrue(timed, timed.matches("\\[00:0\\d\\.\\d\\d]\u182e\u1821\u1828\u1833\n\\[00:0\\d\\.\\d\\d]\u1830\u1820\u1837\n\\[00:0\\d\\.\\d\\d]\u1832\u1820\u182f"));
        // The editor's result goes back to the submit screen as if the editor had returned
        // normally.
        shadowOf(submit).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        submit.findViewById(R.id.submit_btn).performClick();

        Activity confirm = follow(DuuchinAccountConfirmActivity.class); // a new creator confirms the account once
        d.settle(500);
        StartDriver.usable(confirm);
        StartDriver.inOrder(confirm, R.id.phone_text, R.id.sms_code_text, R.id.consent_check, R.id.confirm_btn);
        // The code is sent to the phone number that creatorSignsIn used for this creator.
        confirm.findViewById(R.id.send_code_btn).performClick();
        String phone = "13900003333";
        // The backend keeps every SMS code it issues, and the test reads the code from there
        // instead of from a phone.
        assertTrue(d.settleUntil(5000, () -> backend.issuedSmsCode(phone) != null));
        ((EditText) confirm.findViewById(R.id.sms_code_text)).setText(backend.issuedSmsCode(phone));
        ((CheckBox) confirm.findViewById(R.id.consent_check)).setChecked(true);
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertTrue(d.settleUntil(5000, confirm::isFinishing));
        // Only the result code goes back; the confirm screen's result data is not passed on.
        shadowOf(submit).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), null);
        Activity signing = follow(SongSigningFlowActivity.class); // e-sign is not available here
        assertTrue(d.settleUntil(5000, signing::isFinishing));
        // The signing flow's result code decides what the submit screen does next, which here is
        // opening the creator's songs.
        shadowOf(submit).receiveResult(signing.getIntent(), shadowOf(signing).getResultCode(), null);

        Activity mine = follow(DuuchinMySongsActivity.class);
        // The creator's list loads asynchronously; the song's name showing proves that the
        // submission was stored.
        assertTrue(d.settleUntil(10000, () -> StartDriver.texts(mine).contains("Morning")));
        DuuchinSongModel song = (DuuchinSongModel) ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.song_list)).getAdapter()).getData().get(0);
        // png() draws 48 × 48, so reading the stored cover back at 48 pixels wide shows the crop's
        // output went to storage.
        assertEquals(48, ImageIO.read(new URL(song.getPhotos())).getWidth()); // the cropped cover, from storage
    }

    /** From the own page: edit profile, the picture cropped; the avatar is shown from storage. */
    @Test
    public void aUserAvatarIsStoredAndShownFromStorage() throws Exception {
        d.signIn(backend, "Saran");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search button existing is taken as the sign that the home page has inflated after
        // startup loading.
        assertTrue(d.settleUntil(15000, () -> main.findViewById(R.id.search_btn) != null));
        main.findViewById(R.id.fourth_layout).performClick();
        d.settle(1000);
        // Empties the queue of activity starts made during startup and the tab switch, so that
        // follow later sees only the starts caused by taps.
        while (d.nextStarted() != null) { }
        main.findViewById(R.id.bg_image_view).performClick();
        follow(FriendActivity.class).findViewById(R.id.edit_resume).performClick();
        EditResumeActivity edit = follow(EditResumeActivity.class);
        // Tapping the avatar area opens a list dialog; its first entry is the album.
        edit.findViewById(R.id.icon_container).performClick();
        pickFromDialog(0); // the album
        answerPicker(edit, file("me.png", png()));
        crop(edit);
        MutableLiveData<FriendInfoModel> user = new ViewModelProvider(edit).get(EditResumeViewModel.class).getUser();
        // Waits until the user's photo URL points under the backend's /uploads/user/ path, meaning
        // the cropped picture was uploaded and saved.
        assertTrue(d.settleUntil(10000, () -> user.getValue() != null && user.getValue().getPhotos().startsWith(backend.baseUrl() + "/uploads/user/")));
        // The avatar read back from that URL is 48 pixels wide, like the picture that was picked.
        assertEquals(48, ImageIO.read(new URL(user.getValue().getPhotos())).getWidth());
        d.settle(1000); // the new avatar's load lands on this test's screen, not in the next test's start
    }

    /** Creator profile: stage name, introduction and the avatar uploaded are saved; the profile opened again shows them, the avatar from storage. */
    @Test
    public void aCreatorAvatarIsSavedAndShownWhenTheProfileReopens() throws Exception {
        d.signIn(backend, "Bold");
        Activity home = openSettings(R.id.config_publish_singer, DuuchinHomeActivity.class);
        // Another phone number, so this creator's profile starts without an avatar.
        creatorSignsIn(home, "13900004444");
        home.findViewById(R.id.card_profile).performClick();
        Activity profile = follow(DuuchinProfileActivity.class);
        // Gives the profile time to load before its rows are tapped.
        d.settle(1000);
        tap(profile.findViewById(R.id.stage_row));
        d.settle(300);
        // The keyboard page is not run; its result goes straight back with result code 6 and the
        // text in the "str" extra.
        shadowOf(profile).receiveResult(d.nextStarted(), 6, new Intent().putExtra("str", "Bold Khan")); // typed on the keyboard page
        tap(profile.findViewById(R.id.bio_row));
        d.settle(300);
        shadowOf(profile).receiveResult(d.nextStarted(), 6, new Intent().putExtra("str", "Sings long songs")); // typed on the keyboard page
        tap(profile.findViewById(R.id.avatar_pick_btn));
        answerPicker(profile, file("face.png", png()));
        crop(profile);
        // The plus mark hides once the cropped avatar is in place.
        assertTrue(d.settleUntil(10000, () -> profile.findViewById(R.id.avatar_plus).getVisibility() == View.GONE));
        assertEquals(null, StartDriver.showingDialog()); // the page's window is on top, so the finger reaches Save
        tap(profile.findViewById(R.id.save_btn));
        // The page finishing means that the save was accepted.
        assertTrue(d.settleUntil(10000, profile::isFinishing));

        // Opening the page again from home makes it load the profile from the backend instead of
        // reusing local state.
        home.findViewById(R.id.card_profile).performClick();
        DuuchinProfileActivity again = follow(DuuchinProfileActivity.class);
        MutableLiveData<ProfileInfoModel> shown = new ViewModelProvider(again).get(DuuchinProfileViewModel.class).getProfile();
        assertTrue(d.settleUntil(10000, () -> shown.getValue() != null));
        // The plus mark stays hidden because the saved profile already has an avatar.
        assertEquals(View.GONE, again.findViewById(R.id.avatar_plus).getVisibility());
        assertEquals(48, ImageIO.read(new URL(shown.getValue().getAvatar_display_url())).getWidth());
        assertEquals("Bold Khan", shown.getValue().getStage_name());
        assertEquals("Sings long songs", shown.getValue().getBio());
    }

    // ---------------------------------------------------------------- steps

    /** A control on screen with room for a finger, tapped. */
    private static void tap(View view) {
        // Fails if the view is too small to be a finger target.
        assertTrue(StartDriver.fingerSized(view));
        touch(view);
    }

    /** A finger's touch through the window at the middle of the view, which shows whole. */
    private static void touch(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing is visible, and a visible height below the
        // view's height means it is clipped, so both conditions require the whole height to be on
        // screen.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        StartDriver.touch(view);
        // Running everything queued on the main looper lets click handlers and posted work finish
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keyboard's key that shows this letter. */
    /** The uCrop screen the app opened crops the picture and hands it back. */
    private void crop(Activity screen) {
        // A short settle lets the app start the crop intent, which is then taken from the queue.
        d.settle(300);
        Intent toCrop = d.nextStarted();
        // The real crop activity is built with the app's own intent and left to finish by itself.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        assertTrue(d.settleUntil(10000, crop::isFinishing));
        // The crop result goes back with the crop intent as its request, as onActivityResult would
        // receive it.
        shadowOf(screen).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Taps an entry of the list dialog on screen. */
    private static void pickFromDialog(int index) {
        android.app.Dialog list = StartDriver.showingDialog();
        // Without a layout pass the dialog's RecyclerView has no children, and getChildAt would
        // return null.
        StartDriver.layOut(list);
        ((RecyclerView) list.findViewById(R.id.list_dialog_list_view)).getChildAt(index).findViewById(R.id.list_dialog_item_bg).performClick();
    }

    /** Home, its settings menu, "settings", then the entry with that id. */
    private <T extends Activity> T openSettings(int entry, Class<T> opens) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(d.settleUntil(15000, () -> main.findViewById(R.id.search_btn) != null));
        // Empties the starts queued at startup so that the first follow sees the settings screen.
        while (d.nextStarted() != null) { }
        main.findViewById(R.id.setting_icon).performClick();
        // Index 0 of the home settings menu is the settings entry.
        pickFromDialog(0);
        follow(ConfigActivity.class).findViewById(entry).performClick();
        return follow(opens);
    }

    /** The creator login the caller started: phone, the SMS code, the agreement; its result goes back. */
    private void creatorSignsIn(Activity caller, String phone) {
        // The caller must already have started the creator login, or follow fails after 10 s.
        Activity login = follow(DuuchinLoginActivity.class);
        ((EditText) login.findViewById(R.id.duuchin_phone_text)).setText(phone);
        login.findViewById(R.id.duuchin_code_btn).performClick();
        // The login is completed with the code that the backend issued to this phone.
        assertTrue(d.settleUntil(5000, () -> backend.issuedSmsCode(phone) != null));
        ((EditText) login.findViewById(R.id.duuchin_code_text)).setText(backend.issuedSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.duuchin_agree_check)).setChecked(true);
        login.findViewById(R.id.duuchin_login_btn).performClick();
        assertTrue(d.settleUntil(5000, login::isFinishing));
        // The result is returned against the login's own intent, with no data.
        shadowOf(caller).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
    }

    /** The system's picker the screen opened hands back the file. */
    private void answerPicker(Activity screen, Uri picked) {
        d.settle(300);
        // The picker is not run; RESULT_OK with the file URI as data is what a system picker
        // returns.
        shadowOf(screen).receiveResult(d.nextStarted(), Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Waits up to 10 s for an activity start to be queued, takes it, checks that it names the
     * expected class, then builds that activity with the intent and sets it up. A timeout fails
     * with the class name as the message.
     */
    private <T extends Activity> T follow(Class<T> cls) {
        assertTrue(cls.getName(), d.settleUntil(10000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = d.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    // ---------------------------------------------------------------- files of ours

    /** A file another app holds (shared storage). */
    private static Uri file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(f.toPath(), bytes);
        return Uri.fromFile(f);
    }

    /**
     * A 48 × 48 RGB PNG with a filled square from 8 to 40 on each axis; the 48-pixel width is what
     * the crop tests check in storage.
     */
    private static byte[] png() throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(8, 8, 32, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Three seconds of a 440 Hz tone, 8 kHz 16-bit mono. */
    private static byte[] wav() {
        // 3 s × 8000 samples/s × 2 bytes = 48000 data bytes after a 44-byte header; the RIFF size
        // field is 36 + 48000, the file length minus 8.
        ByteBuffer b = ByteBuffer.allocate(44 + 48000).order(ByteOrder.LITTLE_ENDIAN);
        // PCM format 1, one channel, 8000 Hz, byte rate 8000 × 2 = 16000, block align 2, 16 bits
        // per sample, then the data chunk's length.
        b.put("RIFF".getBytes()).putInt(36 + 48000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(48000);
        // 24000 samples of a sine wave scaled to ±8000, which stays inside the 16-bit range.
        for (int i = 0; i < 24000; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 8000));
        return b.array();
    }

    /**
     * Reads the whole response at the URL, for byte-for-byte comparison with what was uploaded.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
