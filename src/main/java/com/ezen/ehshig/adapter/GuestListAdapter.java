/*
 * A multi-type guest book list. The head type shows a song with its photo, the line type shows one
 * line of text, and the text type shows a full comment row. Comment rows carry tags on their
 * clickable views (the model, a user id, a comment id) so click handlers can tell which comment
 * was hit. Names in a comment row are clickable spans that report user ids through the listener
 * set by setListener. A partial rebind with a GuestBookLikeModel payload refreshes only the like
 * count and like state.
 */
package com.ezen.ehshig.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.GuestBookLikeModel;
import com.ezen.ehshig.model.GuestMultipleItem;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

import java.util.List;

import net.studymongolian.mongollibrary.MongolTextView;

public class GuestListAdapter extends BaseMultiItemQuickAdapter<GuestMultipleItem, BaseMongolViewHolder> {
    /**
     * Each type constant maps to its own layout, and convert switches on the same constants to
     * decide which views to fill.
     */
    public GuestListAdapter(List<GuestMultipleItem> data) {
        super(data);
        // 1: 歌曲, 2: 单行文字, 3: 留言
        addItemType(GuestMultipleItem.head, R.layout.guest_book_song_item);
        addItemType(GuestMultipleItem.line, R.layout.guest_book_line_item);
        addItemType(GuestMultipleItem.text, R.layout.guest_book_text_item);
    }

    public interface OnUserClickListener {
        void onUserClick(String userId);
    }

    /**
     * The listener may stay null, and name taps then do nothing.
     */
    private OnUserClickListener listener;

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, GuestMultipleItem item) {
        switch (helper.getItemViewType()) {
            case GuestMultipleItem.head:
                helper.setText(R.id.guest_book_song_text, item.getSong().getName());
                helper.setText(R.id.guest_book_song_msg, item.getSong().getSn());
                // One color serves as placeholder, error and fallback image, so the view stays
                // blank while loading, on failure, or when the photo URL is null. Requests go
                // through the application instance rather than the row's context.
                RequestOptions options = new RequestOptions().placeholder(R.color.colorGrayDark)
                        .error(R.color.colorGrayDark).fallback(R.color.colorGrayDark);
                ImageView img = helper.getView(R.id.guest_book_song_img);
                Glide.with(HomeApplication.getInstance()).load(item.getSong().getPhotos()).apply(options).into(img);
                break;
            case GuestMultipleItem.text:
                // The whole GuestBookModel is stored as the background's tag so a click or
                // long-press handler can read the comment from the view.
                helper.addOnClickListener(R.id.guest_book_text_bg)
                        .addOnLongClickListener(R.id.guest_book_text_bg)
                        .setTag(R.id.guest_book_text_bg, item.getGuestBookModel());

                options = new RequestOptions().placeholder(R.color.colorGrayDark)
                        .error(R.color.colorGrayDark).fallback(R.color.colorGrayDark);
                img = helper.getView(R.id.guest_book_text_img);
                Glide.with(HomeApplication.getInstance()).load(item.getGuestBookModel().getUserimg()).apply(options).into(img);

                String username = item.getGuestBookModel().getUsername();
                String tousername = item.getGuestBookModel().getTousername();
                // An empty name becomes "blank" so the first clickable span never has zero length.
                if (TextUtils.isEmpty(username)) {
                    username = "blank";
                }
                String usernames = username;
                // The " @ " separator is three characters, which is where the +3 span offsets
                // below come from.
                if (!TextUtils.isEmpty(tousername)) {
                    usernames = username + " @ " + tousername;
                }

                SpannableString spanStr = new SpannableString(usernames);
                MongolTextView textView = helper.getView(R.id.guest_book_user_text);
                // The first span covers only the sender's name. For names "ab" and "cd" the text
                // is "ab @ cd" and this span is [0,2). Link color is kept and the underline
                // removed.
                spanStr.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // The listener is read when the tap happens, so setListener can be called
                        // after binding.
                        if (listener != null)
                            listener.onUserClick(item.getGuestBookModel().getUserid());
                    }
                }, 0, username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(tousername)) {
                    // The second span starts after the separator. For "ab @ cd" that is 2+3=5 to
                    // 7, covering "cd", and it reports the target user's id.
                    spanStr.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            if (listener != null)
                                listener.onUserClick(item.getGuestBookModel().getTouserid());
                        }
                    }, username.length() + 3, username.length() + 3 + tousername.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spanStr);
                // Without LinkMovementMethod the spans would draw but never receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                helper.setText(R.id.guest_book_date_text, item.getGuestBookModel().getData());

                // The avatar container's tag carries the sender's user id for its click handler.
                helper.addOnClickListener(R.id.guest_book_text_img_bg)
                        .setTag(R.id.guest_book_text_img_bg, item.getGuestBookModel().getUserid());


                helper.setText(R.id.guest_book_like_num, item.getGuestBookModel().getLikecount());
                // Any non-zero islike counts as liked, and the count and the button are both
                // marked.
                helper.getView(R.id.guest_book_like_num).setSelected(item.getGuestBookModel().getIslike() != 0);
                helper.getView(R.id.guest_book_like_btn).setSelected(item.getGuestBookModel().getIslike() != 0);

                // The like view is tagged with the comment id, and the open toggle below gets the
                // same id.
                helper.setTag(R.id.guest_book_text_like, item.getGuestBookModel().getId())
                        .addOnClickListener(R.id.guest_book_text_like);

                PageHudas textText = helper.getView(R.id.guest_book_text_text);
                textText.setEnabled(false);
                PageMor open = helper.getView(R.id.guest_book_text_open);
                open.setTag(item.getGuestBookModel().getId());
                helper.addOnClickListener(R.id.guest_book_text_open);

                // textState picks the layout of the body. 0 shows the full text and hides the
                // toggle. 1 shows the mini text with the open_guest label. Any other value shows
                // the full text with the contracts_guest label.
                if (item.getGuestBookModel().getTextState() == 0) { //短文本
                    open.setVisibility(View.GONE);
                    textText.setText(item.getGuestBookModel().getText());
                } else if (item.getGuestBookModel().getTextState() == 1) {//长文本
                    open.setVisibility(View.VISIBLE);
                    open.setText(mContext.getText(R.string.open_guest));
                    textText.setText(item.getGuestBookModel().getMiniText());
                } else {
                    open.setVisibility(View.VISIBLE);
                    open.setText(mContext.getText(R.string.contracts_guest));
                    textText.setText(item.getGuestBookModel().getText());
                }
                break;
            case GuestMultipleItem.line:
                // Line rows only get their text and register no click targets.
                helper.setText(R.id.guest_book_line_text, item.getLineText());
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMongolViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // A partial update expects a GuestBookLikeModel as the first payload and refreshes only
        // the count view and the like button.
        if (payloads.isEmpty()) {
            // 如果没有局部刷新的数据，则执行完整刷新
            onBindViewHolder(holder, position);
        } else {
            // 获取局部刷新的点赞数据
            GuestBookLikeModel model = (GuestBookLikeModel) payloads.get(0);
            // A null first payload leaves the row as it was, and all other views keep their
            // previous binding.
            if (model != null) {
                holder.setText(R.id.guest_book_like_num, model.getNum());
                holder.getView(R.id.guest_book_like_num)
                        .setSelected(model.getIsLike() != 0);
                holder.getView(R.id.guest_book_like_btn)
                        .setSelected(model.getIsLike() != 0);
            }
        }
    }
}
