/*
 * Shows a reader settings screen whose switches, rotation-direction list and two seek bars are
 * loaded from the static fields of Config.ReaderSec and write every change straight back to them.
 * onCreate inflates the layout, initViews looks up each control and routes its clicks to onClick,
 * bindSettings fills in labels and current values and attaches the shared listeners, and
 * applyTheme then paints everything from ThemeHelper. Each listener works out which setting
 * changed by comparing the sending view with the fields, and some also call a running TextReader
 * found through ActivityStack so an open book reacts at once. onPause saves the edited Config.
 */
package com.fenneLin.activityComm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenneLin.activityManager.ActivityStack;
import com.fenneLin.activityManager.BaseActivity;
import com.fenneLin.config.Config;
import com.fenneLin.config.SettingListModel;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.AlignedTextView;
import com.fenneLin.views.AutoNightTextView;
import com.fenneLin.views.CustomListSetupView;
import com.fenneLin.views.CustomSeekBarSetupView;
import com.fenneLin.views.CustomSingleChoice;
import com.fenneLin.views.SlowStrechScrollView;
import com.qifu.reader.R;

import java.util.ArrayList;
import java.util.List;

public class ReaderSetting extends BaseActivity implements View.OnClickListener
{
	Bitmap[] bitmaps = new Bitmap[5];
	/**
	 * All three stay -1 until initViews measures the toolbar and header inside the idle-exit seek
	 * bar; toolbarTotalHeight is their sum, so a 48-pixel toolbar and a 20-pixel header give 68.
	 */
	int toolbarTotalHeight = -1, headerHeight = -1, toolbarHeight = -1;
	List<Object> items;

	CustomSingleChoice directToReadSwitch, autoRotateSwitch,fullScreenSwitch,pageWireSwitch,reserveLineSwitch,pageEdgeSwitch,volumePageSwitch;
	CustomListSetupView screenLayoutList;
	CustomSeekBarSetupView idleExitSeekBar, readRestSeekBar;
	AutoNightTextView idleExitTitle,idleExitSummary,readRestSummary,readRestTitle;
	SlowStrechScrollView scrollPanel;

	private ImageView leftButton;
	private ImageView rightButton;

	CustomListSetupView.ItemClickListener emptyItemClickListener = new CustomListSetupView.ItemClickListener() {
		@Override
		public void onItemClick(int position, View view) {
		}
	};

	/**
	 * Builds the data for a list row: the labels come from valsId, and the row whose position
	 * matches the stored value in the parallel selectValsId array is marked selected.
	 */
	private SettingListModel.listContent buildListContent(String subTitle,int select,int selectValsId, int valsId) {
		SettingListModel.listContent content  = new SettingListModel.listContent();
		content.subTitle = subTitle;
		// indexOfValue returns 0 when no entry matches, so an unknown stored value shows the first
		// option. valsId must have at least as many entries as selectValsId, or get(selection)
		// throws.
		int selection = indexOfValue(selectValsId, select);
		content.selectedPosition = selection;
		content.list = loadOptions(valsId);
		content.list.get(selection).selected = true;
		return content;
	}

	/**
	 * Measures a view before any layout pass so its getMeasuredHeight can be read during onCreate.
	 * A view without layout params is treated as full width with wrapped height.
	 */
	private void measureView(View child) 
	{
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) 	p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final int margin = 0;
		// The parent spec 0 carries UNSPECIFIED mode, so an exact p.width is kept and MATCH_PARENT
		// or WRAP_CONTENT widths are not constrained by a real parent.
		final int widthSpec = ViewGroup.getChildMeasureSpec(0, margin, p.width);
		final int height = p.height;
		final int heightSpec;
		// A positive fixed height is forced exactly. MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall
		// through to UNSPECIFIED, so the view reports its natural content height.
		if (height > 0 ) 
		{
			heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		} 
		else 
		{
			heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}

		child.measure(widthSpec, heightSpec);
	}

	/**
	 * Linear search of a string-array resource for the entry whose integer value equals value,
	 * returning its index, or 0 if none matches.
	 */
	private int indexOfValue(int values, int value) 
	{
		String[] results = this.getResources().getStringArray(values);
		int length = results.length;
		for (int i = 0; i < length; i++) 
		{
			// Every entry must be a decimal integer; any other text makes parseInt throw
			// NumberFormatException.
			if (Integer.parseInt(results[i]) == value)
			{
				return i;
			}
		}
		return 0;
	}

	/**
	 * Must run after setContentView, because every findViewById here reads the inflated layout and
	 * the fields it fills are used by bindSettings and applyTheme.
	 */
	private void initViews() 
	{
		AlignedTextView tv = (AlignedTextView)this.findViewById(R.id.title_tv);
		tv.setStyleColorEnable(false);
		tv.setTextAlign(2);
		tv.setText("阅读设置");

		leftButton = (ImageView)this.findViewById(R.id.toolbar_left_btn);
		leftButton.setOnClickListener(this);
		rightButton = (ImageView)this.findViewById(R.id.toolbar_right_btn);
		rightButton.setVisibility(View.INVISIBLE);

		screenLayoutList = (CustomListSetupView)findViewById(R.id.switch_screen_layout);

		directToReadSwitch = (CustomSingleChoice)findViewById(R.id.reries_reader_swb);
		autoRotateSwitch = (CustomSingleChoice)findViewById(R.id.place_on_file_swb);

		readRestSeekBar = (CustomSeekBarSetupView)findViewById(R.id.read_rest_gv);
		idleExitSeekBar = (CustomSeekBarSetupView)findViewById(R.id.read_quit_gv);

		scrollPanel = (SlowStrechScrollView)findViewById(R.id.scroll_panel);
		reserveLineSwitch = (CustomSingleChoice)findViewById(R.id.keep_line_swb);
		pageEdgeSwitch = (CustomSingleChoice)findViewById(R.id.book_edage_swb);
		fullScreenSwitch = (CustomSingleChoice)findViewById(R.id.switch_screen);
		// Title and summary views are children of each seek bar, not of the activity, so they are
		// looked up through the bar; applyTheme colors them.
		readRestSummary = (AutoNightTextView)readRestSeekBar.findViewById(R.id.summary);
		idleExitSummary = (AutoNightTextView)idleExitSeekBar.findViewById(R.id.summary);
		readRestTitle = (AutoNightTextView)readRestSeekBar.findViewById(R.id.title);
		idleExitTitle = (AutoNightTextView)idleExitSeekBar.findViewById(R.id.title);
		pageWireSwitch = (CustomSingleChoice)findViewById(R.id.pagewire_sc);
		volumePageSwitch = (CustomSingleChoice)findViewById(R.id.pagevolume_sc);

		// The toolbar and header belong to the idle-exit bar, and its measurement has to be forced
		// because nothing has been laid out yet in onCreate.
		View toolbar = idleExitSeekBar.findViewById(R.id.toolbar);
		View header = idleExitSeekBar.findViewById(R.id.header);

		measureView(toolbar);
		measureView(header);

		toolbarTotalHeight = toolbar.getMeasuredHeight() + header.getMeasuredHeight();
		headerHeight = header.getMeasuredHeight();
		toolbarHeight = toolbar.getMeasuredHeight();

		// All clickable rows share onClick, which passes each click on to the control's own
		// handleClick.
		screenLayoutList.setOnClickListener(this);
		directToReadSwitch.setOnClickListener(this);
		autoRotateSwitch.setOnClickListener(this);
		readRestSeekBar.setOnClickListener(this);
		idleExitSeekBar.setOnClickListener(this);
		pageWireSwitch.setOnClickListener(this);
		volumePageSwitch.setOnClickListener(this);
		reserveLineSwitch.setOnClickListener(this);
		pageEdgeSwitch.setOnClickListener(this);
		fullScreenSwitch.setOnClickListener(this);
	}

	private void initSettings() 
	{
		this.bindSettings();
	}
	/**
	 * Copies the current Config.ReaderSec values into the controls. Check listeners are attached
	 * only at the end, so the initial setDefChecked calls happen before any listener is set on
	 * this first bind.
	 */
	private void bindSettings() 
	{
		items = new ArrayList<Object>();
		{
			directToReadSwitch.setTipText("下次启动直接阅读");
			directToReadSwitch.setDefChecked(Config.ReaderSec.iDirectToRead);
		}

		{
			autoRotateSwitch.setTipText("自动转屏");
			autoRotateSwitch.setDefChecked(Config.ReaderSec.iGravity);

			// A stored orientation other than 0 or 1 becomes -1, which indexOfValue maps to the
			// first option unless switch_layout_values contains -1.
			int rotaionOrientation = -1;
			if(Config.ReaderSec.iRotationOrientation == 0)
				rotaionOrientation = 0;
			else if(Config.ReaderSec.iRotationOrientation == 1)
				rotaionOrientation = 1;
			SettingListModel.listContent contents = buildListContent("手动转屏方向", rotaionOrientation, R.array.switch_layout_values, R.array.switch_layout_items);
			screenLayoutList.setDataList(contents);
			screenLayoutList.setOnItemSelected(itemSelectedListener);
		}
		// 线控翻页
		{
			pageWireSwitch.setTipText("线控翻页");
			pageWireSwitch.setDefChecked(Config.ReaderSec.iPageBywire);
		}
		// 音量键翻页
		{
			volumePageSwitch.setTipText("音量键翻页");
			// The volume setting is stored as a number: 2 shows as checked, and any other value,
			// such as 1, shows as unchecked.
			volumePageSwitch.setDefChecked(Config.ReaderSec.iVolumePageAction==2);
		}
		{
			String readTimesLimit ="阅读休息提醒";
			int value = Config.ReaderSec.iReadRestTime;
			buildListContent(readTimesLimit, value, R.array.srd_read_rest_list_preference_values, R.array.srd_read_rest_list_preference);
			readRestSeekBar.setOnProgressSelected(progressListener);
			// Rest reminder ranges 0 to 300 and idle exit 0 to 30. Both bars share
			// progressListener, which tells them apart by view identity.
			readRestSeekBar.setup(0, 300, Config.ReaderSec.iReadRestTime, "阅读休息提醒");
		}
		{
			idleExitSeekBar.setOnProgressSelected(progressListener);
			idleExitSeekBar.setup(0, 30, Config.ReaderSec.iIdleExitMode, "阅读空闲退出");
		}
		{
			reserveLineSwitch.setTipText("翻页保留一行");
			reserveLineSwitch.setDefChecked(Config.ReaderSec.iReserveLine);
		}
		{
			pageEdgeSwitch.setTipText("书边效果");
			pageEdgeSwitch.setDefChecked(Config.ReaderSec.iPageEdgeOn);
		}
		{
			fullScreenSwitch.setTipText("全屏阅读");
			fullScreenSwitch.setDefChecked(Config.ReaderSec.iFullScreen);
		}
		{
			directToReadSwitch.setOnCheckChangedListener(checkChangedListener);
			autoRotateSwitch.setOnCheckChangedListener(checkChangedListener);
			reserveLineSwitch.setOnCheckChangedListener(checkChangedListener);
			pageEdgeSwitch.setOnCheckChangedListener(checkChangedListener);
			fullScreenSwitch.setOnCheckChangedListener(checkChangedListener);
			pageWireSwitch.setOnCheckChangedListener(checkChangedListener);
			volumePageSwitch.setOnCheckChangedListener(checkChangedListener);
		}
	}
	/**
	 * Turns a string-array resource into list items, one per entry, in array order and all
	 * unselected; callers mark the chosen one.
	 */
	public List<SettingListModel.dataContent> loadOptions(int valuesItemId) 
	{ 
		String[] contents = this.getResources().getStringArray(valuesItemId);
		int count = contents.length;
		List<SettingListModel.dataContent> dataSource = new ArrayList<SettingListModel.dataContent>();
		for (int i = 0; i < count; i++) 
		{
			SettingListModel.dataContent item = new SettingListModel.dataContent(contents[i], false);
			dataSource.add(item);
		}
		return dataSource;
	}

	/**
	 * Writes the chosen progress straight into the field of whichever seek bar sent it; a view
	 * matching neither bar is ignored.
	 */
	CustomSeekBarSetupView.ProgressSelectedListener progressListener = new CustomSeekBarSetupView.ProgressSelectedListener() 
	{
		@Override
		public void onProgressSelected(View view, int progress) 
		{
			if(readRestSeekBar == view)
				Config.ReaderSec.iReadRestTime = progress;
			else if(idleExitSeekBar == view)
				Config.ReaderSec.iIdleExitMode = progress;
		}
	};
	/**
	 * Registered on screenLayoutList in bindSettings. The position indexes the values array, whose
	 * entry is parsed into the setting.
	 */
	CustomListSetupView.ItemSelectedListener itemSelectedListener = new CustomListSetupView.ItemSelectedListener() {
		@Override
		public void onItemSelected(View view, int position) 
		{
			if(view == readRestSeekBar)
			{
				Config.ReaderSec.iReadRestTime = Integer.parseInt(loadOptions(R.array.srd_read_rest_list_preference_values).get(position).name);
			}
			else if(view == idleExitSeekBar)
			{
				Config.ReaderSec.iIdleExitMode = Integer.parseInt(loadOptions(R.array.srd_read_exit_list_preference_values).get(position).name);
			}
			else if(view == screenLayoutList)
			{
				// For example, choosing position 1 reloads switch_layout_values and stores its
				// second entry, parsed as an int, as the rotation orientation.
				Config.ReaderSec.iRotationOrientation = Integer.parseInt(loadOptions(R.array.switch_layout_values).get(position).name);
			}
		}
	};
	/**
	 * One listener for every switch: it finds the switch by identity and updates the matching
	 * Config.ReaderSec field, which Config.Save persists in onPause.
	 */
	CustomSingleChoice.CheckChangedListener checkChangedListener = new CustomSingleChoice.CheckChangedListener() {
		@Override
		public void onCheckChanged(CustomSingleChoice view, boolean checked) 
		{
			if(view == directToReadSwitch)
			{
				Config.ReaderSec.iDirectToRead = checked;
			}
			else if(view == autoRotateSwitch)
			{
				Config.ReaderSec.iGravity = checked;
				// findActivity returns null when no reader is open, so the new value is then only
				// stored; otherwise the open reader applies it at once.
				TextReader vf = (TextReader)ActivityStack.getInstance().findActivity(TextReader.class);
				if (vf!=null )
				{
					vf.applyGravity(false);
				}
			}
			else if(view == reserveLineSwitch)
			{
				Config.ReaderSec.iReserveLine = checked;
			}
			else if(view == pageEdgeSwitch)
			{
				Config.ReaderSec.iPageEdgeOn = checked;
				TextReader vf = (TextReader)ActivityStack.getInstance().findActivity(TextReader.class);
				if (vf!=null )
				{
					vf.refreshPageEdge();
				}
			}
			else if(view == pageWireSwitch)
			{
				Config.ReaderSec.iPageBywire = checked;
			}
			else if(view == volumePageSwitch)
			{
				// Maps the switch back to the numeric encoding read in bindSettings: checked is 2,
				// unchecked is 1.
				Config.ReaderSec.iVolumePageAction = checked?2:1;
			}
			else if(view == fullScreenSwitch)
			{
				// Clears the is_set_full_screen flag first. With a reader open the change is
				// passed to it through switchFullScreen(true); the iFullScreen field is written
				// here only when no reader is found.
				Config.PutBoolean("is_set_full_screen",false);
				TextReader vf = (TextReader)ActivityStack.getInstance().findActivity(TextReader.class);
				if (vf!=null )
				{
					vf.switchFullScreen(true);
				}
				else
				{
					Config.ReaderSec.iFullScreen = checked;
				}
			}
		}
	};

	/**
	 * Applies current theme drawables and colors to the title bar, window background, dividers and
	 * every settings row; it uses fields from initViews, so it must run after it.
	 */
	@Override
	public void applyTheme()
	{
		View title = findViewById(R.id.title_text_container);
		title.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.titlebg));
		AlignedTextView titleText = (AlignedTextView) title.findViewById(R.id.title_tv);
		titleText.setTextColor(ThemeHelper.getInstance().dayColors[0].iValue);
		this.getWindow().getDecorView().
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.clientbg));
		leftButton.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.group_img_circleselector, 0));
		leftButton.setImageDrawable(ThemeHelper.getDrawable(R.drawable.toolbar_back));
		this.findViewById(R.id.divider_group_two).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.style_title_empty, 0));
		this.findViewById(R.id.divider_group_three).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.style_title_empty, 0));
		this.findViewById(R.id.divider_group_four).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.style_title_empty, 0));
		this.findViewById(R.id.line_right).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.divider, 0));
		this.findViewById(R.id.line_read).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.divider, 0));
		this.findViewById(R.id.line_history)
		.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.divider, 0));
		this.findViewById(R.id.line_switch_screen_layout).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.divider, 0));
		this.findViewById(R.id.line_screen).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.divider, 0));
		findViewById(R.id.pagewire_divider).
		setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.divider, 0));
		reserveLineSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		pageEdgeSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		pageWireSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		volumePageSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		// Titles take palette entry 2 and summaries entry 3, each given a day and a night color.
		readRestTitle.setColors(ThemeHelper.getInstance().dayColors[2].iValue, ThemeHelper.getInstance().nightColors[2].iValue);
		idleExitTitle.setColors(ThemeHelper.getInstance().dayColors[2].iValue, ThemeHelper.getInstance().nightColors[2].iValue);
		readRestSummary.setColors(ThemeHelper.getInstance().dayColors[3].iValue, ThemeHelper.getInstance().nightColors[3].iValue);
		idleExitSummary.setColors(ThemeHelper.getInstance().dayColors[3].iValue, ThemeHelper.getInstance().nightColors[3].iValue);
		int dim = (int)getResources().getDimension(com.google.tts.R.dimen.nor);
		screenLayoutList.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		directToReadSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		autoRotateSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		readRestSeekBar.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		idleExitSeekBar.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
		fullScreenSwitch.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.listselector, 0));
	}

	/**
	 * The back button closes the screen. Any other click is sent to the clicked control's
	 * handleClick by its type, so a control that fits none of the three types does nothing.
	 */
	@Override
	public void onClick(View v) 
	{
		if(v == leftButton)
		{
			this.finish();
		}
		else if(v instanceof CustomSeekBarSetupView)
		{
			((CustomSeekBarSetupView)v).handleClick();
		}
		else if(v instanceof CustomSingleChoice)
		{
			((CustomSingleChoice)v).handleClick();
		}
		else if(v instanceof CustomListSetupView)
		{
			((CustomListSetupView)v).handleClick();
		}
	}

	/**
	 * The order matters: the layout must exist before initViews, views before initSettings binds
	 * values, and all fields before applyTheme.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.custom_setting_reader_page);
		this.initViews();
		this.initSettings();
		applyTheme();
	}

	/**
	 * Persists the Config changes written by the listeners whenever the screen leaves the
	 * foreground, including when the back button calls finish.
	 */
	@Override
	protected void onPause() 
	{
		Config.Save();
		super.onPause();
	}

}
