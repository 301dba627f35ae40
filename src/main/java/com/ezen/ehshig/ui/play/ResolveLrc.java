/*
 * Turns timed lyric text into a horizontal row of single-line lyric views and colours the line
 * that matches the playback position. The owner sets the layout and scroll view, calls Loading
 * while fetching, then calls complateLoadLrc with the text or errLoadLrc with a message.
 * complateLoadLrc parses the text into parallel time and text arrays, sorts them by time and
 * builds one view per line. updataPlayTime is then called repeatedly with the position in
 * milliseconds to recolour and scroll. Views are pooled and reused once detached, and the static
 * UpdataLrcSize lets other code push a new text size.
 */
package com.ezen.ehshig.ui.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.widget.LrcText;
import com.ezen.ehshig.widget.PageHudas;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 歌词处理类
 * 
 */
@SuppressLint("UseSparseArrays")
public class ResolveLrc {
	private String[] _lrxTxt; // 歌词文本
	private int[] _playTime; // 歌词时间
	/**
	 * Index chosen by updataPlayTime from the current time; compared with currentTextLrcNum to
	 * detect a change of line.
	 */
	private int currentLrcNum; // 时间 对应歌词文本ID
	/**
	 * Index of the view that currently carries the highlight colour, so it can be restored when
	 * the line changes.
	 */
	private int currentTextLrcNum; // 当前高亮歌词ID
	private int allNum; // 总歌词数
	private HorizontalScrollView _scrollView;
	private Activity _context;
	private PageHudas _stateLrcText;
	private ViewGroup.LayoutParams para;
    private LinearLayout _txtLayout;
    /**
     * Maps each line index to its view for the lyrics now shown; cleared and refilled by showLrc.
     */
    private Map<Integer,LrcText> _txtMap = new HashMap<Integer,LrcText>();
    /**
     * Every LrcText ever created, kept for reuse by getLrcText; entries are never removed.
     */
    private Vector<LrcText> _saveList = new Vector<LrcText>();
    private String lrcSize;
    /**
     * Static and shared by all instances; a new value is applied to every pooled view at the next
     * highlight change.
     */
    public static String UpdataLrcSize;

	public ResolveLrc(Activity _c) {
		_context = _c;
		 // Status view used for the loading and error states, sized by getPara to the full screen
		 // width and three quarters of its height.
		 _stateLrcText = new PageHudas(_context);
		 _stateLrcText.setTextSize(17);
		 _stateLrcText.setTextColor(Color.WHITE);
		 _stateLrcText.setLayoutParams(getPara());
		 // A stored size below 9 is replaced by 15; a stored value that is not an integer makes
		 // parseInt throw NumberFormatException here.
		 lrcSize = DatabaseManager.getManager().getLrcSize(_context);
		 if(Integer.parseInt(lrcSize)<9){
			 lrcSize = "15";
		 }
		 
		 UpdataLrcSize = DatabaseManager.getManager().getLrcSize(_context);
		 if(Integer.parseInt(UpdataLrcSize)<9){
			 UpdataLrcSize = "15";
		 }
	}

	public void set_txtLayout(LinearLayout _txtLayout) {
		this._txtLayout = _txtLayout;
	}
	
	public void set_scrollView(HorizontalScrollView _scrollView) {
		this._scrollView = _scrollView;
	}
	
	/**
	 * 加载歌词
	 */
	public void Loading(){
		// Requires set_txtLayout first; the layout is left holding only the empty status view
		// until lyrics or an error arrive.
		_txtLayout.removeAllViews();
		_txtLayout.addView(_stateLrcText);
		_stateLrcText.setText("");
	}
    
	/**
	 * 歌词解析成功
	 *
	 */
    public void complateLoadLrc(String _str){
    	// Parsing and display both happen inside readFile; its boolean result is not passed on to
    	// the caller.
    	readFile(_str);
    }
    
	/**
	 * 歌词解析失败
	 *
	 */
    public void errLoadLrc(String _str){
    	// Clearing the arrays makes updataPlayTime and showLrc return early until new lyrics are
    	// parsed.
    	_lrxTxt = null; //歌词文本
		_playTime = null; //歌词时间
		currentLrcNum = 0;
		allNum = 0;
		_txtLayout.removeAllViews();
		_txtLayout.addView(_stateLrcText);
		_stateLrcText.setText(_str);
    }
    
	/**
	 * 解析歌词内容
	 * 
	 * @param text
	 *            歌词内容
	 * @return 成功 true 失败 false
	 */
	private Boolean readFile(String text) {
		// Old arrays are dropped first, so if parsing throws, updataPlayTime sees null and does
		// nothing.
		_lrxTxt = null; //歌词文本
		_playTime = null; //歌词时间
		currentLrcNum = 0;
		
		// A null text becomes empty so the trim below cannot throw.
		if(text == null || text.length() == 0){
			text = "";
		}
		
		boolean result = false;
		text = text.trim();
		// tmpLRC holds alternating entries, a time string then its text; tmpTime holds times read
		// since the last text, so several tags before one text all map to that text.
		Vector<String> tmpLRC = new Vector<String>();
		Vector<String> tmpTime = new Vector<String>();
		String temp;
		int bPos;
		int ePos;
		int pos;
		String tag;
		String Value;
		int t;
		// Each pass reads one tag from the front of text and then cuts text past the tag's end.
		while (true) {
			if (text == null)
				break;
			try {
				bPos = text.indexOf("");
				ePos = text.indexOf("");
				if (bPos != -1) {
					temp = text.substring(bPos + 1, ePos);
					pos = temp.indexOf("");
					tag = temp.substring(0, pos);
					Value = temp.substring(pos + 1, temp.length());
					if (Value.indexOf("") > -1)
						Value = Value.substring(0, Value.indexOf(""));
					// The tag is split into a minutes part and a seconds part; for parts 1 and 5
					// this gives 1*60+5 = 65 seconds, stored as 65000 ms. Anything after a further
					// separator in the seconds part is dropped, so fractions of a second are lost.
					t = Integer.parseInt(tag) * 60 + Integer.parseInt(Value);
					tmpTime.addElement(String.valueOf(t * 1000));
				}
				if (ePos > -1) {
					// What lies between this tag's end and the next tag's end, or the rest of the
					// text if no tag end remains, is the lyric for the pending times.
					text = text.substring(ePos + 1, text.length());
					ePos = text.indexOf("");
					if (ePos > -1)
						temp = text.substring(0, ePos);
					else
						temp = text;
					// Empty lyric text keeps the pending times, so they attach to the next
					// non-empty text instead.
					if (!temp.equals("")) {
						for (int i = 0; i < tmpTime.size(); i++) {
							tmpLRC.addElement(tmpTime.elementAt(i));
							tmpLRC.addElement(temp);
						}
						tmpTime.removeAllElements();
					}
				} else {
					// Once no tag end is left, the pairs are copied into the arrays; each pair is
					// two entries, hence size / 2.
					_lrxTxt = new String[tmpLRC.size() / 2];
					_playTime = new int[tmpLRC.size() / 2];
					
					for (int i = 0; i < _lrxTxt.length; i++) {
						_playTime[i] = Integer.parseInt(tmpLRC.elementAt(i * 2));
						_lrxTxt[i] = tmpLRC.elementAt(i * 2 + 1);
					}
					
					// Sorting must come before showLrc so that view index i matches the i-th time.
					sort();
					tmpLRC.removeAllElements();
					tmpTime.removeAllElements();
					result = true;
					showLrc();
					break;
				}
			} catch (Exception e) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * 显示歌词
	 */
	private void showLrc(){
		// With fewer than 3 lines nothing is built and the layout keeps its previous content, such
		// as the status view.
		if(_lrxTxt == null || _lrxTxt.length < 3) return;
		_txtLayout.removeAllViews();
		_txtMap.clear();
		allNum = _lrxTxt.length;
		for(int i=0;i<allNum;i++){
			// removeAllViews above detaches every earlier view, so getLrcText can hand the same
			// pooled views back out.
			LrcText lrcTxt = getLrcText();
			_txtMap.put(i, lrcTxt);
			_txtLayout.addView(lrcTxt);
			_txtLayout.setPadding(0,6,0,0);
			lrcTxt.setText(_lrxTxt[i]);
			lrcTxt.setTextColor(Color.rgb(223,223,223));
		}
	}
	
	/**
	 * 获得 LrcText 
	 */
	private LrcText getLrcText(){
		// The first pooled view without a parent is reused as is, keeping its earlier text size;
		// only new views get a size set here.
		for(int i=0;i<_saveList.size();i++){
			if(_saveList.get(i).getParent() == null){
				return _saveList.get(i);
			}
		}
		LrcText lrcTxt = new LrcText(_context);
		int lrcSizeInt = Integer.parseInt(lrcSize);
		if(lrcSizeInt == 1){
			lrcSizeInt = 15;
		}
		lrcTxt.setTextSize(lrcSizeInt);
		lrcTxt.setSingleLine();
		_saveList.add(lrcTxt);
		return lrcTxt;
	}

	/**
	 * 根据播放时间更新当前歌词
	 * 
	 * @param __time
	 */
	public void updataPlayTime(int __time) {
		// Lyrics with 3 to 5 lines are shown by showLrc but never highlighted.
		if(_lrxTxt == null || _lrxTxt.length < 6) return;
		allNum = _lrxTxt.length;
		for (int i = 0; i < allNum; i++) {
			if (__time < _playTime[i] && i>0 && __time > _playTime[i - 1]) {
				currentLrcNum = i - 1;
			}
			// The last line has no later time to bound it, so it is chosen only when the
			// second-to-last was chosen and the position has passed a start time.
			if(currentLrcNum == allNum - 2 && __time>_playTime[i]){
				currentLrcNum = allNum -1;
			}
		}
		
		// Colours and scrolling change only when the chosen line differs from the highlighted one,
		// not on every tick.
		if (currentTextLrcNum != currentLrcNum) {
			if(_txtMap.containsKey(currentLrcNum)){
				// A view that is not shown gets no colour and no scroll.
				if(_txtMap.get(currentLrcNum).isShown()){
					LrcText thisLrcText = _txtMap.get(currentLrcNum);
					thisLrcText.setTextColor(Color.rgb(0,174,239));
					// Scrolls so that the new line's left edge sits 200 px right of the visible
					// start.
					_scrollView.smoothScrollTo(thisLrcText.getLeft() -200,_scrollView.getTop());
				}
			}
			
			if(_txtMap.containsKey(currentTextLrcNum)){
				if(_txtMap.get(currentTextLrcNum).isShown()){
					LrcText currenText = _txtMap.get(currentTextLrcNum);
					currenText.setTextColor(Color.rgb(223,223,233));
				}
			}
			
			currentTextLrcNum = currentLrcNum;
			// A size placed in UpdataLrcSize reaches the views only here, so it takes effect at
			// the next change of line.
			if(UpdataLrcSize != lrcSize){
				lrcSize = UpdataLrcSize;
				for(int i=0;i<_saveList.size();i++){
					_saveList.get(i).setTextSize(Integer.parseInt(lrcSize));
				}
			}
		}
	}
	
	/**
	 * 恢复歌词颜色
	 */
	public void restoreColor(){
		// Each child is cast to TextView, so any child that is not one throws ClassCastException.
		for (int i = 0; i < _txtLayout.getChildCount(); i++) { 
			TextView text = ((TextView)_txtLayout.getChildAt(i));
			text.setTextColor(Color.rgb(223,223,233));
		}
		
		// Three or fewer children, for example just the status view, means the lyric views are
		// gone and are rebuilt from the parsed arrays.
		if(_txtLayout.getChildCount()<=3){
			showLrc();
		}
	}
	
	
	/**
	 * 歌词排序
	 */
	private void sort() {
		// Bubble sort that carries smaller times toward the front and swaps the text in step;
		// equal times keep their order. For times 9000, 0 and 5000 it yields 0, 5000 and 9000 with
		// their texts.
		for (int i = 1; i < _playTime.length; i++) {
			for (int j = _playTime.length - 1; j >= i; j--) {
				if (_playTime[j] < _playTime[j - 1]) {
					int temp = _playTime[j];
					_playTime[j] = _playTime[j - 1];
					_playTime[j - 1] = temp;
					String tt = _lrxTxt[j];
					_lrxTxt[j] = _lrxTxt[j - 1];
					_lrxTxt[j - 1] = tt;
				}
			}
		}
	}
	
	/**
	 * Built once and then reused; on a 1080x1920 screen it is 1080 wide and 1920*3/4 = 1440 high,
	 * in pixels.
	 */
	public ViewGroup.LayoutParams getPara(){
		if(para == null){
			DisplayMetrics dm = _context.getResources().getDisplayMetrics();
			para = new ViewGroup.LayoutParams(dm.widthPixels,dm.heightPixels * 3/4);
		}
		return para;
	}

}
