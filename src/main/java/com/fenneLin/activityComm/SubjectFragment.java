/*
 * Shows the book store styles of one subject as a pull-to-refresh list, or, when the "from"
 * argument is Integer.MIN_VALUE, a pinned-header list of push messages read from a local file. In
 * the network case initViews calls BookStoreManager.requestStyles with this fragment as the
 * DataListener, and the reply comes back through OnNewDataArrived. That method filters the list
 * for subject 3120 and hands it to refreshStyles, which builds the wrapper adapter on first use
 * and updates it afterwards. A row click records a removed/replaced style pair and may fetch a
 * sub-list, and the next response consumes and clears that pair. onCreateView must read the
 * arguments before initViews runs, because both layout branches depend on subjectId and
 * fromSource.
 */
package com.fenneLin.activityComm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneLin.activityManager.BaseFragment;
import com.fenneLin.adapter.StyleAdapter;
import com.fenneLin.adapter.StyleDataSource;
import com.fenneLin.adapter.StyleWrapperAdapter;
import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.bookstore.BookStoreEventBus;
import com.fenneLin.bookstore.BookStoreManager;
import com.fenneLin.config.ConstantValues;
import com.fenneLin.config.DataMeta;
import com.fenneLin.json.JsonArray;
import com.fenneLin.json.JsonObject;
import com.fenneLin.listener.DataListener;
import com.fenneLin.syn.InforSyn;
import com.fenneLin.manager.SystemHelper;
import com.fenneLin.utils.DimenUtil;
import com.fenneLin.util.FileConfig;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.AutoNightImageView;
import com.fenneLin.views.AutoNightTextView;
import com.fenneLin.views.BookStoreStyleBaseFragment;
import com.fenneLin.views.NetRequestEmptyView;
import com.fenneLin.views.PinnedHeaderPullToRefreshListView;
import com.fenneLin.views.PullToRefreshListView;
import com.qifu.reader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubjectFragment extends BaseFragment implements View.OnClickListener, DataListener,
		BookStoreStyleBaseFragment.OnStyleItemClickListener, PullToRefreshListView.OnRefreshListener
{
	private NetRequestEmptyView emptyView;
	private PullToRefreshListView lv;
	private AutoNightTextView coinTextView;
	
	/**
	 * Parsed from the "id" argument string; 0 when the argument is absent.
	 */
	private long subjectId;
	private String title;

	/**
	 * Parsed from the "from" argument string; 0 when absent, Integer.MIN_VALUE selects the push
	 * history layout.
	 */
	private int fromSource;
	/**
	 * Set together with removedStyle by onStyleItemClick, read by refreshStyles on the next style
	 * response, and cleared once that response is handled.
	 */
	private MBookStoreStyle replacedStyle = null;
	private MBookStoreStyle removedStyle = null;
    /**
     * Both listeners are read inside initViews, so they only take effect there if they are set
     * before onCreateView runs.
     */
    private TitleListener titleListener = null;
    private ListViewReadyListener listViewListener = null;
	@Override
    public boolean OnNewDataArrived(int type, int iState, Object data, Object... params) {
    	if (type == 100116) {
    		DataMeta.UserBalance balance = (DataMeta.UserBalance)data;
    		// coinTextView exists only once the red-packet header has been built, so balance
    		// replies that arrive for other subjects change nothing.
    		if(balance != null && coinTextView != null){
    			coinTextView.setText("" + balance.iNewScore);
    		}			
    	}else if(type==437 || type==441)
    	{
        	// The refresh indicator is stopped first, so it ends on failures as well as on
        	// successes.
        	lv.finishRefresh();
        	
    		if(iState != 0)
    		{
    			emptyView.setState(2);
    		}
    		else
    		{
    			// params[0] is taken as the server title; when it is empty the "title" argument is
    			// shown instead.
    			String stitle = (String) params[0];
    	   		 if(titleListener!=null)
    			 {
    				 if(shared.lib.core.text.StringUtil.isEmpty(stitle))
    				 {
    					 stitle = title;
    				 }
    				 titleListener.onTitleChanged(stitle);
    			 }

    			// The list is filtered in place, so the same object later reaches the adapter.
    			List<MBookStoreStyle> styles = (List<MBookStoreStyle>)data;
    			// 3120 is the red-packet activity subject
    			if(subjectId == 3120){
    				try {
    					int level = SystemHelper.getInstance().getAccountType();
    					// Each entry is dropped by the prefix of its desc, depending on account
    					// level and login state; one further prefix is dropped for every account.
    					// Entries of type 4 or 9 that remain get displayFlag -99.
    					for (Iterator<MBookStoreStyle> iter = styles.iterator(); iter.hasNext(); ) {
    						MBookStoreStyle style = iter.next();
    						if(level != 13){
	    						if (!TextUtils.isEmpty(style.desc) && (style.desc.startsWith("SVIP免费续期描述") || style.desc.startsWith("SVIP免费续期banner"))) {
	    							iter.remove();
	    						}
    						}
    						if(level == 12 || level == 13){
    							if (!TextUtils.isEmpty(style.desc) && (style.desc.startsWith("SVIP免费升级描述") || style.desc.startsWith("SVIP免费升级banner"))) {
    								iter.remove();
    							}
    						}
    						if (InforSyn.getInstance().isLogin(context)) {
    							if (!TextUtils.isEmpty(style.desc) && (style.desc.startsWith("新手礼包banner") || style.desc.startsWith("新手礼包描述"))) {
    								iter.remove();
    							} 
    						}
    						
    						if(level != 12){
    							if (!TextUtils.isEmpty(style.desc) && (style.desc.startsWith("邀请赚金币banner") || style.desc.startsWith("邀请赚金币描述"))) {
    								iter.remove();
    							}
    						}
    						if (!TextUtils.isEmpty(style.desc)&&(style.desc.startsWith("隐藏"))) {
    							iter.remove();
    						}
    						if(style.type == 4 || style.type == 9){
    							style.displayFlag = -99;
    						}
    					}
    					// Removes the second of two adjacent type-25 entries and sets i to 0, so
    					// the loop's increment restarts the scan at index 1. Example: types
    					// [25,25,25,7] become [25,25,7] and then [25,7].
    					for (int i = 1;i<styles.size();i++) {
    						if(styles.get(i).type == styles.get(i-1).type && styles.get(i).type == 25){
    							styles.remove(i);
    							i = 0;
    						}
    					}
    					int len = styles.size();
    					// A type-25 entry is also trimmed from the end and then from the start;
    					// continuing the example, [25,7] becomes [7].
    					if(len > 0 && styles.get(len - 1).type == 25){
    						styles.remove(len - 1);
    					}
    					if(styles.size() > 0 && styles.get(0).type == 25){
    						styles.remove(0);
    					}
    					// The final remaining entry is marked with position 2.
    					if (styles.size() > 0) {
    						styles.get(styles.size() - 1).position = 2;
    					}					
    				} catch (Exception e) {

    				}
    			}
    			// An empty result shows state 0 on the empty view and leaves the existing adapter
    			// untouched.
    			if(styles.size() <= 0)
    				emptyView.setState(0);
    			else
    			{
    				refreshStyles(styles);
    			}
    		}
    		
    		// Cleared here so that a later ordinary refresh is not treated as a replacement.
    		replacedStyle = null;
    	 	removedStyle = null;
    	}
    	return true;
    }

	@Override
	public void onPullRefresh() {
	}
	
	@Override
	public void reloadData(int what) {
		// The argument is not used; the same subject and source are requested again.
		BookStoreManager.getInstance().requestStyles(subjectId, fromSource, this);
	}
	
	@Override
	public void onStyleItemClick(View sourceView, MBookStoreStyle removedStyle, MBookStoreStyle replacedStyle, int preShowFlag) {
		// Stores the pair for refreshStyles. Only the two listed kind/subtype combinations start a
		// request, using replacedStyle.dataId with source 0, and that reply goes through
		// OnNewDataArrived like any other.
		this.removedStyle = removedStyle;
		this.replacedStyle = replacedStyle;
		
		if((this.replacedStyle.kind == 2 && this.replacedStyle.subtype == 104)
				|| (this.replacedStyle.kind == 5 && this.replacedStyle.subtype == 4)){
			BookStoreManager.getInstance().requestStyles(this.replacedStyle.dataId, 0, this);
		}
	}
	
	public void setListViewListener(ListViewReadyListener listener)
    {
    	listViewListener = listener;
    }
    public void setTitleListener(TitleListener listener)
    {
    	titleListener = listener;
    }
	@Override
	public void onVisibilityChanged(boolean newVisibility) {
        // The theme-dependent selector is applied again on each visibility change; initViews also
        // calls this method once at its end.
        lv.setSelector(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		super.onVisibilityChanged(newVisibility);
	}
	@Override
	public void applyTheme(boolean refresh) {
		super.applyTheme(refresh);
		// Rows are bound again, so they take the day or night colours.
		if(refresh && lv != null)
			lv.invalidateViews();
	}
	@Override
	public void onDestroyView() {
		// Ends the coin header's registration on the bus along with the view that made it.
		BookStoreEventBus.getInstance().unregister(this);
		super.onDestroyView();
	}
	public PullToRefreshListView getListView()
	{
		return lv;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After request 30101 returns OK, waits 500 ms, shows the refresh indicator and requests
		// the subject again.
		if(requestCode == 30101 && resultCode == Activity.RESULT_OK){
			BookStoreHomeFragment.sActive = true;
			lv.postDelayed(new Runnable() {
				
				@Override
	            public void run() {
	            	lv.startRefresh();
	            	BookStoreManager.getInstance().requestStyles(subjectId, fromSource, SubjectFragment.this);
	            }
	        }, 500);
		}
	}
	public interface TitleListener
	{
		void onTitleChanged(String title);
	}
	public interface ListViewReadyListener
	{
		void onListViewReady(PullToRefreshListView listView);
	}

	@Override
	public void onClick(View v) {
		// Retry from the empty view sets state 1, the same state initViews sets before the first
		// request.
		if(v==emptyView)
		{
			BookStoreManager.getInstance().requestStyles(subjectId, fromSource, this);
			emptyView.setState(1);
		}
	}
	private void setStyles(List<MBookStoreStyle> styles)
	{
        // Used only by the push history path; it creates a plain StyleAdapter the first time and
        // afterwards replaces its styles.
        StyleAdapter adp=(StyleAdapter) lv.getInnerAdapter();
		if(adp!=null)
    	{
			adp.setStyles(styles);
   		 	adp.notifyDataSetChanged();
    	}
    	else
    	{
    		StyleDataSource dts=new StyleDataSource(context, styles);
    		adp = new StyleAdapter(dts);
    		lv.setAdapter(adp);
    	}
	} 
	private void refreshStyles(List<MBookStoreStyle> styles)
	{
        // The first response creates the wrapper adapter and registers this fragment for row
        // clicks. When a replacement is pending, removedStyle is taken out of the adapter's data
        // first, and updateStyles is then called with true.
        StyleWrapperAdapter adp=(StyleWrapperAdapter) lv.getInnerAdapter();
		if(adp!=null)
    	{
			if(replacedStyle != null)
			{
				adp.dataSource.styles.remove(removedStyle);
				adp.updateStyles(styles, true);
			}
			else{
				adp.updateStyles(styles);
			}
   		 	adp.notifyDataSetChanged();
    	}
    	else
    	{
    		StyleDataSource dts=new StyleDataSource(context, styles);
    		adp = new StyleWrapperAdapter(dts);
    		adp.setOnStyleItemClickListener(this);
    		lv.setAdapter(adp);
    	}
	} 

	
	private void initViews()
	{
		// rootView must already be inflated, which onCreateView does before calling this.
		emptyView = (NetRequestEmptyView)rootView.findViewById(R.id.netrequest_emptyview);
		emptyView.setOnClickListener(this);
		final RelativeLayout listViewWrap = (RelativeLayout)rootView.findViewById(R.id.listview_wrap);
		// Integer.MIN_VALUE marks the push message history
		if(fromSource == Integer.MIN_VALUE)
		{
			// The push history branch never calls requestStyles; its rows come from
			// loadPushHistory alone.
			lv = (PinnedHeaderPullToRefreshListView)LayoutInflater.from(context).inflate(R.layout.pinnedheader_pulllistview, null);
			lv.setDividerHeight(0);
			lv.setEmptyView(emptyView);
			emptyView.setState(1);
			
			final View header = LayoutInflater.from(context).inflate(R.layout.pushmsg_history_item_header, lv, false);
			((PinnedHeaderPullToRefreshListView)lv).setHeaderPadding(DimenUtil.dp(13), DimenUtil.dp(12));
			((PinnedHeaderPullToRefreshListView)lv).setPinnedHeaderView(header);
			((PinnedHeaderPullToRefreshListView)lv).setItemHeaderID(R.id.header_container);
			listViewWrap.addView(lv, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			loadPushHistory();
			// No server reply will bring a title here, so the argument title is reported straight
			// away.
			if(titleListener != null)
				titleListener.onTitleChanged(title);
		}
		else
		{
			lv = (PullToRefreshListView)LayoutInflater.from(context).inflate(R.layout.pulllistview, null);
			lv.setEmptyView(emptyView);
			emptyView.setState(1);
			lv.setDividerHeight(0);
			lv.setonRefreshListener(this);
			// Pulling is disabled in both directions, so refreshes come only from code such as
			// onActivityResult.
			lv.setPullUpEnable(false);
			lv.setPullDownEnable(false);
			
			if(listViewListener!=null)
			{
				// Called before any header or adapter is attached to the list.
				listViewListener.onListViewReady(lv);
			}
			if(subjectId == 3120){
				lv.setStretchDownEnable(false);
				final View headerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_redpacket_header, null);
				lv.addHeaderView(headerView);
				
				headerView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The header opens the survey page only when a non-empty URL is available.
						String url = DimenUtil.getSurveyUrl();
						if(!TextUtils.isEmpty(url)){
							Intent intent = new Intent(context, SurveyWebView.class);
							intent.putExtra("url", url);
							startActivity(intent);
						}
					}
				});
				coinTextView = (AutoNightTextView) headerView.findViewById(R.id.top_coin_tv);
				AutoNightImageView coinImg = (AutoNightImageView) headerView.findViewById(R.id.top_coin_iv);
				AutoNightTextView titleView = (AutoNightTextView)headerView.findViewById(R.id.top_title_tv);
				AutoNightTextView rankView = (AutoNightTextView)headerView.findViewById(R.id.top_rank_tv);
				AutoNightImageView coinBg = (AutoNightImageView)headerView.findViewById(R.id.top_coin_bg);
				RelativeLayout coinLayout = (RelativeLayout) headerView.findViewById(R.id.top_coin_ll);
				
				titleView.setColors(ThemeHelper.getInstance().textColors[2].iValue, ThemeHelper.getInstance().tintColors[2].iValue);
				// The coin and rank texts use the same colour in both day and night modes.
				coinTextView.setColors(0xFFEE423A, 0xFFEE423A);
				rankView.setColors(0xFFEE423A, 0xFFEE423A);
				coinBg.setImageDrawable(ThemeHelper.getDrawable(R.drawable.banner_wdjb, 0));
				coinLayout.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.titlebg, 0));
				coinImg.setImageDrawable(ThemeHelper.getDrawable(R.drawable.coin, 0));

				rankView.setText("排名>>");
				titleView.setText("我的金币");
				titleView.setVisibility(View.INVISIBLE);
				coinTextView.setText("0");
				// Registered only when the coin header is built, until the view is destroyed.
				BookStoreEventBus.getInstance().register(this);

			}

			listViewWrap.addView(lv, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// The list is added to its parent before the request, so a reply always finds lv in
			// place.
			BookStoreManager.getInstance().requestStyles(subjectId, fromSource, this);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A row click is passed on to the row view's own click handling.
				view.performClick();
			}
		});
		// Applies the selector for the list that was just created.
		onVisibilityChanged(true);
	}
	private void loadPushHistory()
	{
		String textJson = null;
		FileInputStream in = null;
		try
        {
        	// Reads the whole file into a buffer sized by available(). Once the buffer is full, a
        	// read asks for 0 bytes and returns 0, which ends the loop.
        	File pushFile = new File(FileConfig.rootDir+"/.iBook_tmp123/pushmsg.txt");
			in = new FileInputStream(pushFile);
			byte[] buf = new byte[in.available()];
			int offset = 0;
			for(;;)
			{
				int len = in.read(buf, offset, buf.length - offset);
				if(len<=0)
					break;
				offset += len;
			}
			// Decoded with the platform default charset.
			textJson = new String(buf);
        }catch(Exception e){
        	textJson = null;
        }
		// The stream is closed whether or not the read succeeded.
		if(in != null)
		{
			try
			{
				in.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		if(textJson==null)
		{
			emptyView.setState(0);
		}
		else
		{
			try
			{
				// Drops the last character of the file text, then wraps the rest as the elements
				// of an "items" array.
				textJson = textJson.substring(0, textJson.length()-1);
				List<MBookStoreStyle> styles = new ArrayList<MBookStoreStyle>();
				JsonObject json = new JsonObject("{\"items\": ["+textJson+"]}");
				JsonArray pairs = json.getJsonArray("items");
				int size = pairs.length();
				// keep only the latest 30 entries
				if(size> 30) {
					// Removes from the highest index down, so lower indices stay valid. Example:
					// with size 35, i runs from 4 to 0, removing 5 entries and keeping the last
					// 30.
					for(int i=size - 30 - 1; i>=0; --i) {
						pairs.remove(i);
					}
					BookStoreManager.trimStyles(pairs, 0, true);
				}
				BookStoreManager.parseStyles(pairs,
                        styles, 0,
                        21769L,
                        ConstantValues.KSUBJECT_TYPE_PUSHMSG,
                        0,
                        0,
                        1);
				size = styles.size();
				if(size<=0)
					emptyView.setState(0);
				else
				{
					List<MBookStoreStyle> filtered = new ArrayList<MBookStoreStyle>(size);
					// Walks backwards: topIndex marks the end of the current block, and each
					// type-43 entry closes a block running from it to topIndex. Example: types
					// [43,a,b,43,c] give [43,c,43,a,b]. Entries before the first type-43 are never
					// added.
					for(int i=size-1, topIndex = -1; i>=0; --i)
					{
						//若是-1则表示该元素是每个news块的最后一个元素
						if(topIndex==-1)
							topIndex = i;
						MBookStoreStyle it=styles.get(i);
						//只有推送岛屿类型才显示
						if(it.type==43)
						{
							filtered.addAll(styles.subList(i, topIndex+1));
							topIndex = -1;
						}
					}
					// If no type-43 entry exists, filtered is empty, and get(0) throws into the
					// catch below, which shows state 0.
					filtered.get(0).position = -1;
					filtered.get(filtered.size()-1).position = 1;
					setStyles(filtered);
					// A footer with the retention notice is added only when rows exist.
					LinearLayout helpLayout=new LinearLayout(context);
					helpLayout.setOrientation(LinearLayout.VERTICAL);
					helpLayout.setBackgroundColor(0x8000000);
					helpLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					helpLayout.setGravity(Gravity.CENTER);
					int padding=DimenUtil.dp(6);
					helpLayout.setPadding(padding, padding*2, padding, padding*2);
					TextView titleView = new TextView(context);
					titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					titleView.setGravity(Gravity.CENTER);
					titleView.setTextSize(14);
					titleView.setTextColor(ThemeHelper.getInstance().textColors[3].iValue);
					
					titleView.setText("※保留最近7天记录，好福利千万别错过※");
					helpLayout.addView(titleView);
					lv.addFooterView(helpLayout);
				}
			}
			catch(Exception e)
			{
				emptyView.setState(0);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments are read before initViews because both layout branches depend on them.
		// applyTheme(false) then runs without invalidating rows.
		rootView = inflater.inflate(R.layout.fragment_subject_layout, null);
		subjectId = getArguments().containsKey("id") ? Long.parseLong(getArguments().getString("id")) : 0L;
		title = getArguments().getString("title");
		fromSource = getArguments().containsKey("from") ? Integer.parseInt(getArguments().getString("from")) : 0;
		initViews();
		applyTheme(false);
		return rootView;
	}
}
