package com.belromex.game.widgets.ui.functionTip;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.PromptContentMessage;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;

/*
 * 说明
 * 1）无手动关闭时，十秒钟后系统会自动关闭窗口！
 */
public class FunctionTipWindow extends ControlWidget
{
	private UiButton iconButton;
	private UiButton arrowButton;
	private ScrollableList messageLabel;
	
	FunctionTipWindow owner;
	boolean triggered;
	
	/**
	 * Set in showTip. onUpdate closes the window once more than timeoutMs (10000 ms = 10 s) has
	 * passed.
	 */
	private long shownAt;
	private long timeoutMs = 10000;
	
	FunctionTipWindow()
	{
		// Centers a 300x120 box, then offsets it by (195, 90). Subtraction binds before >>. On an
		// 800x480 screen: x = (800-300)>>1 + 195 = 445, y = (480-120)>>1 + 90 = 270.
		super("ui_game/vip_tip.anm",
				new short[] { (short) ((AppConfig.getScreenWidth() - 300 >> 1) + 195),
						(short) ((AppConfig.getScreenHeight() - 120 >> 1) + 90) },
				new short[] { 260, 0, 40, 40 });

		setSize((short) 300, (short) 120);
		setVisible(false);

		// TipClickListener closes the window through owner.owner.
		owner = this;
	}

	/**
	 * This method is called when an instance of this class is being set to visible state.
	 */
	@Override
	protected void onOpen()
	{

	}
	
	/**
	 * This method is called when an instance of this class is being set to invisible state.
	 */
	@Override
	protected void onClose()
	{

	}
	
	public void showTip(PromptContentMessage message)
	{
		// A call while already visible is ignored.
		if (visible)
			return;

		FunctionTipManager.logTip("触发功能指示type:"+(int) message.type);
		super.show();
		this.selected = true;
		// Reset per tip. onReset uses it to tell a click-triggered close from a timeout or manual
		// close.
		this.triggered = false;
		this.shownAt = System.currentTimeMillis();

		if(message.icon != null&&message.icon.length() > 0)
		{   // 如果有指示图标
			short[] coords1 = {12,28};
			iconButton = new UiButton(null,message.icon+".anm", coords1);
			iconButton.setTouchListener(new TipClickListener(owner,message));
			addChild(iconButton);

			// With iconType 1, the guide arrow gets listener type 1 and focus. Otherwise the icon
			// itself gets listener type 1.
			if(message.iconType == 1)
			{
				coords1[0] = 62;
				coords1[1] = 78;
				arrowButton = new UiButton("", "ui_game/guide_arrow.anm", coords1);
				arrowButton.setListenerType(1);
				arrowButton.setFocus(true, 1);
				arrowButton.setFrame(1);
				addChild(arrowButton);
			}
			else
			{
				iconButton.setListenerType(1);
			}
		}
		
		messageLabel = new ScrollableList(message.description, 80, 15, 200, 80, 18);
		addChild(messageLabel);

	}

	/**
	 * This method is called when this instance is reset.
	 */
	@Override
	protected void onReset()
	{
		// Sends 0 after a click-triggered close, 1 otherwise.
		GameController.getInstance().sendRequest.sendSelectOption(
			(byte) (triggered ? 0 : 1), "",
			(byte) -1);

		// Children are rebuilt by every showTip, so they are detached here to avoid stacking.
		if (iconButton != null)
		{
			iconButton.detach();
			iconButton = null;
		}
		if (arrowButton != null)
		{
			arrowButton.detach();
			arrowButton = null;
		}
		if (messageLabel != null)
		{
			messageLabel.detach();
			messageLabel = null;
		}

		// Advance at once unless a click opened a widget. In that case advanceIfClosed waits until
		// that widget hides. This comes after the detaching, which would take the next tip's
		// children too.
		if (!triggered || FunctionTipManager.getInstance().currentWindow == null)
			FunctionTipManager.getInstance().showNextTip();
	}

	/**
	 * This method is called when this instance is released(to release all occupied memories).
	 */
	@Override
	protected void onRelease()
	{
	}

	@Override
	public void onUpdate()
	{
		// 超时未手动关闭则自动关闭
		if (System.currentTimeMillis() - shownAt > timeoutMs)
		{
			this.requestClose();
			
			FunctionTipManager.logTip("无手动关闭且10秒后系统自动关闭");
		}

	}

	/**
	 * Renderer of this widget.
	 * 
	 * @param graphics
	 *        Graphics interface provided by system.
	 */
	@Override
	public void paint(Graphics graphics)
	{
	}

	/**
	 * Call this method to layout children.
	 */
	@Override
	@Deprecated
	public void onLayout()
	{

	}

}
