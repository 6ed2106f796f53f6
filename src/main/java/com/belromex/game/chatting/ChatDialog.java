/*
 * Builds and runs the chat window: an untitled, undimmed, transparent dialog sized from the host
 * activity's display, with channel tab buttons, a message list backed by a ChatListAdapter, and a
 * bottom speak area for composing text. Clicks are routed through small listener classes and data
 * updates through a ChatHandler, and both forward to the package-visible controller field. The
 * constructor wires everything in a fixed order and ends by queueing message 100, so the initial
 * channel selection goes through the handler rather than running inline. checkSpeakAllowed
 * enforces the length limit and per-channel send intervals, while sendChatWord and
 * speakWithCostHint choose between sending directly and showing a cost reminder dialog.
 */
package com.belromex.game.chatting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;

import java.util.Collection;

public class ChatDialog extends Dialog
{
	/**
	 * Row 0 holds the setting [0][0] and close [0][1] button backgrounds; row 1 holds the bottom
	 * left and right corner images.
	 */
	private BitmapDrawable[][]		backgroundDrawables;
	
	private ImageButton			closeButton;
	private ImageButton			settingButton;
	
	private LinearLayout		speakArea;
	
	/**
	 * Backs the content list and is the target that every listener and ChatHandler forwards to,
	 * which is why it is package-visible.
	 */
	ChatListAdapter				controller;
	
	/**
	 * Popup anchored to the shortcuts button; hideSpeakArea dismisses it before hiding the area.
	 */
	ShortcutPopup			speakHelper;
	/**
	 * 清空按钮.
	 */
	private ImageButton		clearButton;
	
	ImageButton					shortcutsButton;
	
	EditRichText				speakEdit;
	
	/**
	 * 发言设置界面.
	 */
	SettingDialog			shortcutDialog;
	private LinearLayout titleLayout;//标题栏布局
	private TextView bottomHint;
	private ListView contentList;
	private Context				context;
	
	/**
	 * Shared source of icons, tab images, channels, properties and the face table used throughout
	 * this class.
	 */
	ChattingManager				resourceManager	= ChattingManager.getInstance();
	
	private Animation			slideInAnimation;			// 上升动画
	private Animation			slideOutAnimation;			// 下降动画
	
	private Handler handler;//更新数据的Handler
	
	/**
	 * Time in ms of the last send that checkSpeakAllowed allowed; starting at 0 makes the first
	 * elapsed value huge, so the first message never hits an interval limit.
	 */
	private long				lastSpeakTime	= 0;
	
	private View				rootView;
	
	private View				parentView;
	
	private int screenWidth, screenHeight;
	/**
	 * Dialog's on-screen origin, looked up lazily by showToast; 0 means not yet looked up.
	 */
	private int cachedX = 0, cachedY = 0;
	/**
	 * Dialog size in pixels, set once in the constructor and used for the window layout, toast
	 * centring and the getScreen* getters.
	 */
	private int 				width			= 0,height=0;
	
	public ChatDialog(Context context, ChatListAdapter chatList, View contentView)
	{
		super( context, R.style.chatting_ui);
        this.context = context;
        this.controller = chatList;
        this.parentView = contentView;
        
        // 初始化底层的Dialog
        // 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 去背景变暗
        Window window = this.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // A zero dim amount together with the transparent background leaves the content behind the
        // dialog undarkened.
        attr.dimAmount = 0;
        window.setBackgroundDrawableResource(R.color.transparent_background);
        
        // 设置界面
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		rootView = layoutInflater.inflate(R.layout.chatting, null);  
        setContentView(rootView);
        rootView.requestLayout();
        
        //应用执行过程中的当前的Display
        Display display=AppConfig.getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Sizes come from the host activity's display, not from this dialog's own window.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        //Dialog的宽度设置为Activity大小的0.85
        this.width=(int)(screenWidth*0.85f);		
		//需要限制宽度时,Dialog的宽度不超过680
        if (this.width > 680 && AppConfig.isLargeScreen())
		{
			// Example: a 1000px-wide display gives 850, which is capped to 680 only when AppConfig
			// reports a large screen; otherwise 850 stays.
			this.width = 680;
		}
		
        //Dialog的高度设置为Activity大小的0.95
		this.height=(int)(screenHeight*0.95f);
		
		//设置Dialog的大小
		this.getWindow().getAttributes().x=width>>1;
		this.getWindow().setLayout(this.width,this.height);
		this.setCancelable(true);
		
        // Created here but only shown by SettingClickListener, after this dialog is cancelled.
        shortcutDialog = new SettingDialog( this);
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.ui_slide_bottom_in);// 加载上升动画
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.ui_slide_bottom_out);
		
		// 加载资源
		backgroundDrawables = resourceManager.getButtonBackgrounds( getClass());
		
		// The handler has to exist before the final sendMessage, and every init step looks up
		// views in rootView, which setContentView above has already inflated.
		initHandler();//初始化Handler
		initButtons();//初始化按钮
		initTabs();//初始化频道按钮
		initListView();
		initSpeakArea();
		
		// Code 100 becomes controller.selectType((byte)-1) in ChatHandler; posting it through the
		// queue means it runs after the constructor has finished.
		sendMessage(100, null);
	}
	
	/**
	 * Each channel supplies a Button id from the chatting layout; the All tab starts highlighted
	 * with white text and the rest use the unselected icon and color. One listener serves all
	 * tabs, and storing the button on the item lets selectTab and deselectTab restyle it later.
	 */
	private void initTabs()
	{
		ChatButtonClickListener listener = new ChatButtonClickListener(this);// 当通道图标点击时进行通道选择
		
		// 所有频道按钮
		Collection<ChatItem> channels = (Collection<ChatItem>)resourceManager.getChannels();
		for (ChatItem item : channels)
		{
			int id = item.getId();
			// Every channel id must exist in the chatting layout, since the result is used without
			// a null check.
			Button channelBtn = (Button)rootView.findViewById(id);
			if (id == R.id.tab_all)
			{
				channelBtn.setBackgroundDrawable(resourceManager.getTabIcon(item.getLevel(), true));
				channelBtn.setTextColor(Color.WHITE);
			}
			else
			{
				channelBtn.setBackgroundDrawable(resourceManager.getTabIcon(item.getLevel(), false));
				channelBtn.setTextColor(Color.rgb(59, 175, 183));
			}
			
			channelBtn.setTextSize(12);// 设置按钮上的文字大小
			channelBtn.setOnClickListener(listener);// 设置监听
			item.setButton(channelBtn);// 将图标保存到ChannelItem
		}
	}
	
	/**
	 * Close only cancels the dialog; setting cancels it and then opens the settings dialog.
	 */
	private void initButtons()
	{
		closeButton = (ImageButton)rootView.findViewById(R.id.button_close);
		closeButton.setBackgroundDrawable(backgroundDrawables[0][1]);
		closeButton.setImageDrawable(resourceManager.getIcon("close"));
		closeButton.setOnClickListener(new CloseClickListener2(this));
		
		settingButton = (ImageButton)rootView.findViewById(R.id.button_setting);
		settingButton.setBackgroundDrawable(backgroundDrawables[0][0]);
		settingButton.setImageDrawable(resourceManager.getIcon("setting"));
		settingButton.setOnClickListener(new SettingClickListener(this));
		
		titleLayout = (LinearLayout)rootView.findViewById(R.id.ui_title);
	}
	
	private void initListView()
	{
		contentList = (ListView)rootView.findViewById(R.id.content_list);
		// The same adapter object backs the list and receives all forwarded clicks.
		contentList.setAdapter(controller);
		
		ItemClickListener itemListener = new ItemClickListener(this);
		contentList.setOnItemClickListener(itemListener);
		ItemLongClickListener longListener = new ItemLongClickListener(this);
		contentList.setOnItemLongClickListener(longListener);
	}
	
	private void initSpeakArea()
	{
		speakArea = (LinearLayout)rootView.findViewById(R.id.speak_area);//层
		bottomHint = (TextView)rootView.findViewById(R.id.bottom_hint);//提示
		// The 40 shown in the hint matches the limit checkSpeakAllowed enforces.
		bottomHint.setText(context.getString(R.string.chatting_bottom_hint, 40));
		
		((ImageView)rootView.findViewById(R.id.bottom_left_corner)).setImageDrawable(backgroundDrawables[1][0]);
		((ImageView)rootView.findViewById(R.id.bottom_right_corner)).setImageDrawable(backgroundDrawables[1][1]);
		
		speakEdit = (EditRichText)rootView.findViewById(R.id.edit_speak);
		
		speakEdit.setOnKeyListener(resourceManager.getKeyListener());//按键监听
		speakEdit.setOnClickListener(new DismissClickListener(this));
		
		shortcutsButton = (ImageButton)rootView.findViewById(R.id.btn_shortcuts);
		Drawable shortcut = resourceManager.getFaceTable().getPlaceholder(true);
		shortcutsButton.setBackgroundDrawable(shortcut);
		shortcutsButton.setOnClickListener(new PopupToggleListener(this));
		
		clearButton = (ImageButton)rootView.findViewById(R.id.btn_clear);
		clearButton.setImageDrawable(resourceManager.getIcon("clear"));
		clearButton.setOnClickListener(new ClearTextListener(this));
		
		// The send, clear and shortcuts buttons are all handed to ShortcutPopup below, so it can
		// only be built once all three are found.
		ImageButton sendButton = (ImageButton)rootView.findViewById(R.id.btn_send);
		sendButton.setImageDrawable(resourceManager.getIcon("send"));
		sendButton.setOnClickListener(new SendClickListener(this));
		//关联表情列表
		speakHelper = new ShortcutPopup(this, shortcutsButton, speakEdit, sendButton, clearButton);
		
	}
	
	/**
	 * When the reminder property reads true, the cost dialog takes over the text; otherwise it
	 * goes straight to controller.sendText.
	 */
	void speakWithCostHint(String content)
	{
		//由配置文件决定发表世界消息时是否显示消耗提示
		if (resourceManager.getBooleanProperty("chatting.costRemind.wordChannelSpeak", true))
		{
			new CostRemindDialog2(context, content).show();
		}
		else
		{
			controller.sendText(content);
		}
	}
	
	/**
	 * When the current item's marquee is off, the text goes to controller.sendTextMessage with
	 * type byte 8 and no reminder; when it is on, the same reminder choice as speakWithCostHint
	 * applies.
	 */
	final void sendChatWord(String content)
	{
		boolean speakSource = controller.getCurrent().isMarqueeOn();
		boolean showCostHint = resourceManager.getBooleanProperty("chatting.costRemind.wordChannelSpeak", true);
		
		
		if(!speakSource)
		{
			controller.sendTextMessage(content, (byte)8);
		}
		else
		{
			if(showCostHint)
				new CostRemindDialog2(context, content).show();
			else
				controller.sendText(content);
		}
	}
	
	
	/**
	 * Returns false for empty content, more than 40 counted units, or sending too soon on the
	 * current channel, and each refusal except empty shows a toast. Only an allowed send updates
	 * lastSpeakTime, so a refused attempt doesn't restart the wait.
	 */
	final boolean checkSpeakAllowed(String content)
	{
		boolean isAllowed = false;
		int length = resourceManager.getFaceTable().countExpressions(content);
		
		if (length != 0)
		{
			if (length > 40)
			{
				showToast(context.getResources().getString(R.string.chatting_content_length_exceed, 40));
			}
			else
			{
				byte type = controller.getCurrent().getChannel().getType();
				long elapsed = System.currentTimeMillis() - lastSpeakTime;
				// Type 0 has no interval, type 1 needs 20 s since the last allowed send, and every
				// other type needs 10 s. Example: 15000 ms after the last send, type 1 is refused
				// while type 2 passes and resets lastSpeakTime.
				switch (type)
				{
					case 0:
						break;
					case 1:
						if (elapsed < 20000)
						{
							showToast(context.getString(R.string.chatting_errmsg_speak_interval));
							return isAllowed;
						}
						break;
					default:
						if (elapsed < 10000)
						{
							showToast(context.getString(R.string.chatting_errmsg_speak_interval));
							return isAllowed;
						}
						break;
				}
				lastSpeakTime = System.currentTimeMillis();
				isAllowed = true;
			}
		}
		return isAllowed;
	}
	
	private void initHandler()
	{
		handler = new ChatHandler( this);//更新数据
	}
	
	/**
	 * 切换标题栏
	 */
	public void setTitleView(View view)
	{
		// Clearing first keeps exactly one view in the title bar.
		titleLayout.removeAllViews();
		titleLayout.addView(view);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean globalFlag;
		
		// Back asks the controller to reload the current item and reports the key as handled;
		// every other key gets default dialog handling.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				this.controller.reloadCurrent();
				globalFlag = true;
				break;
			default:
				globalFlag = super.onKeyDown(keyCode, event);
		}
		return globalFlag;
	}
	
	/**
	 * ChatHandler is bound to the looper of the thread that built the dialog, so updates posted
	 * from other threads are applied on that thread.
	 */
	public void sendMessage(int msgType, Object data)
	{
		Message msg = new Message();
		msg.what = msgType;
		msg.obj = data;
		handler.sendMessage(msg);
	}
	
	
	/**
	 * 重置对话框.
	 */
	public void reset()
	{
		// Empties the edit field, the adapter and the settings dialog's tab selection.
		speakEdit.setText("");// 清空发言编辑器中的文字
		this.controller.clearAll();
		shortcutDialog.showDefaultTab();
	}
	
	@Override
	public void show()
	{
		// Any exception from showing is printed and swallowed, so callers get no failure signal.
		try
		{
			super.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void cancel()
	{
		super.cancel();
	}
	@Override
	public void hide()
	{
		
		super.hide();
	}
	@Override
	public void dismiss()
	{
		
		super.dismiss();
	}

	
	/**
	 * 隐藏发言区域.
	 */
	public void hideSpeakArea()
	{
		// 关闭快捷发言弹窗
		if (speakHelper.isShowing())
		{
			speakHelper.dismiss();
		}
		
		// The visibility check keeps the slide-out from replaying when the area is already hidden;
		// the hint takes the area's place.
		if (speakArea.getVisibility() == View.VISIBLE)
		{
			bottomHint.setVisibility(View.VISIBLE);
			speakArea.startAnimation(slideOutAnimation);
			speakArea.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showSpeakArea()
	{
		
		// Checks for INVISIBLE, the state hideSpeakArea leaves, and hides the hint as the area
		// slides in.
		if (speakArea.getVisibility() == View.INVISIBLE)
		{
			bottomHint.setVisibility(View.INVISIBLE);
			speakArea.startAnimation(slideInAnimation);
			speakArea.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Highlights only the given item's button; resetting the previously selected one is left to
	 * deselectTab. Items that are not visible hide the speak area, and the rest show it.
	 */
	public void selectTab(ChatItem selectedItem)
	{
		setTitleView(selectedItem.getRenderer().getTitleView());
		
		// 设置选中按钮
		
		Button selected = selectedItem.getButton();
		selected.setBackgroundDrawable(resourceManager.getTabIcon(selectedItem.getLevel(), true));
		selected.setTextColor(Color.WHITE);
		
		//控制底部消息发送框
		if (!selectedItem.isVisible())
		{
			hideSpeakArea();
		}
		else
		{
			showSpeakArea();
			
		}
	}
	
	/**
	 * 取消选择频道按钮.
	 */
	public void deselectTab(ChatItem deselectedItem)
	{
		
		Button deselected = deselectedItem.getButton();
		
		// An item without a button is skipped, with nothing restyled.
		if (deselected != null)
		{
			deselected.setBackgroundDrawable(resourceManager.getTabIcon(deselectedItem.getLevel(), false));
			deselected.setTextColor(Color.rgb(59, 175, 183));
		}
	}
	
	public void showResourceToast(int stringResourceId, Object... args)
	{
		// The resource string is used as a String.format pattern, so args must match its
		// placeholders.
		String format = context.getString(stringResourceId);
		showFormattedToast(format, args);
	}
	
	public void showFormattedToast(String format, Object... args)
	{
		String content = String.format(format, args);
		showToast(content);
	}
	
	/**
	 * Measures the toast view with unspecified specs to get its natural size, then places it with
	 * top-left gravity so that its centre falls on the dialog's centre while the dialog is
	 * showing, or on the display's centre otherwise.
	 */
	public void showToast(String content)
	{
		// 调用android.widget.Toast生成Toast
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		// 在对话框显示的情况下显示在对话框中间，否则显示在屏幕中间
		
		//现实的视图
		View view=toast.getView(); 
		//测量视图
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		//获得视图的宽度
		int w = view.getMeasuredWidth();		
		//获得视图的高度
		int h = view.getMeasuredHeight(); 
		
		
		int xOffset, yOffset;
		
		if (isShowing())
		{
			// The origin is read once and cached; an x of exactly 0 counts as unread, so the
			// lookup is repeated in that case.
			if (cachedX == 0)
			{
				int[] location = new int[2];
				rootView.getLocationOnScreen(location);
				cachedX = location[0];
				cachedY = location[1];
			}
			// Example: origin (100, 20), dialog 680x570 and toast 200x60 give x = 100+340-100 =
			// 340 and y = 20+285-30 = 275.
			xOffset = cachedX + (width>>1) - (w>>1);//居中
			yOffset = cachedY + (height>>1) - (h>>1);
		}
		else
		{
			xOffset = (screenWidth>>1) - (w>>1);//居中
			yOffset = (screenHeight>>1) - (h>>1);
		}
		
		
		toast.setGravity(Gravity.TOP| Gravity.LEFT, xOffset, yOffset);
		toast.show();
	}
	
	/**
	 * @return the width
	 */
	public int getScreenWidth()
	{
		// Returns the dialog width computed in the constructor, not the display width;
		// getScreenHeight likewise returns the dialog height.
		return width;
	}

	/**
	 * @return the height
	 */
	public int getScreenHeight()
	{
		return height;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{   
	    super.onCreate(savedInstanceState); 
    
	}  
	public void refreshCurrentTab()
	{
		speakHelper.getExpressionAdapter().reload();
	}
	
	public void showListView()
	{
		// The two containers share the content area; one is shown and the other set INVISIBLE, so
		// it keeps its layout space.
		View listView = rootView.findViewById(R.id.listview_container);//列表
		View scrollView = rootView.findViewById(R.id.scrollview_container);
		listView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.INVISIBLE);
	}
	public void showScrollView()
	{
		View listView = rootView.findViewById(R.id.listview_container);//列表
		View scrollView = rootView.findViewById(R.id.scrollview_container);
		listView.setVisibility(View.INVISIBLE);
		scrollView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 申请列表.
	 */
	public LinearLayout getApplicantList()
	{
		// Looked up in the layout on every call rather than cached.
		return (LinearLayout)rootView.findViewById(R.id.applicant_list);
	}
	
	public ListView getContentList()
	{
		return (ListView)rootView.findViewById(R.id.content_list);
	}
	
	public View getRootView()
	{
		return rootView;
	}
	
	public View getParentView()
	{
		return parentView;
	}
	
	public Dialog getShortcutDialog()
	{
		return shortcutDialog;
	}
}
