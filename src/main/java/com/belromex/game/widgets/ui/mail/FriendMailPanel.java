package com.belromex.game.widgets.ui.mail;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.Iterator;
import java.util.List;

/**
 * Shows one row per entry of the chatting manager's block list, labelled with the entry's role
 * view. Picking a row closes the panel and puts that label into the mail write panel's receiver
 * field.
 */
public class FriendMailPanel extends ControlWidget
{

    private AList messageList = null;
    
    public FriendMailPanel(String name, short[] origin, short[] measure) {
        super(name, origin, measure);
        init();
    }

    @Override
    public void paint(Graphics g) {
        if (!this.visible) {
            return;
        }
        messageList.paintAt(g, coords[0], coords[1], null);
        g.setTextSize(20F);
        Context c = AppConfig.getContext();
        int cx = coords[0] + ((hitRect[2] >> 1) - 6);
        int cy = coords[1] + 9;
        g.setColor(0xFFFCDB7B);
        g.drawOutlinedText(c.getString(R.string.mail_firend_title), cx, cy, 0xFFFCDB7B, 3);
        
        g.setColor( Color.GRAY );
        g.setTextSize( 16f );
	g.drawText( c.getString(R.string.autoPathing2), coords[0]+205, coords[1] +440- g.getFontHeight()-5, 3 );

    }

    public void loadSprite(String msgName) {
        LabelWidget item = new LabelWidget( msgName );
        item.setWidth( (short) 256 );
        item.setHeight( (short) 52 );
        messageList.getItems().add( item );
    }

    private void init() {
        // Cells are 256 by 52, the same size loadSprite gives each label. Six rows are visible at
        // once, set again through setVisibleSpan.
        messageList = new AList((byte) 1, 77, 64, (short) 256, (short) 52, (byte) 6);
        messageList.index = 10;
        messageList.setVisibleSpan( (short) 6 );
        messageList.setVisible( true );
        messageList.setDrawBackground( false );
        messageList.setBackgroundColor( 0xFF012B37 );
        messageList.loadImage( "mode_select.png" );
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected void onReset() {
        if (messageList != null) {
            messageList.clearItems();
        }
    }

    @Override
    protected void onUpdate() {
        if (!visible)
            return;
        messageList.update();
    }

    @Override
    public void show() {
        // The game menu panel is closed before this panel becomes visible and selected.
        GameController.getInstance().gameScene.menuPanel.requestClose();
        messageList.setOrigin(77, 64);
        // The hover index is reset to -1 here, so in handleSelect any other value comes from input
        // received after the panel opened.
        messageList.setHoverIndex(-1);
        setVisible(true);
        selected = true;

        // Rows are rebuilt on every show, so showing the panel again does not duplicate them. An
        // empty block list leaves the list empty.
        messageList.clearItems();

        List autoMessages = ChattingManager.getInstance().getBlockList();
        for (Iterator it = autoMessages.iterator(); it.hasNext();) {
            ChatEntry info = (ChatEntry) it.next();
            loadSprite(info.getName());
        }
    }

    @Override
    public void dragTo(short x, short y) {
    }

    private boolean forwardDrag(short inX, short inY, int eventType) {
        if (containsPoint(inX, inY)) {

            inX = (short) (inX - coords[0]);
            inY = (short) (inY - coords[1]);

            messageList.onInput(inX, inY, eventType);

            return true;
        }
        return true;
    }
    private boolean forwardTap( short inX, short inY, int eventType ){
	        boolean handled = false;
	        if ( containsPoint(inX, inY) ) {

	            // The list expects coordinates relative to this panel's origin, so the origin is
	            // subtracted before forwarding.
	            inX = (short)( inX - coords[0] );
	            inY = (short)( inY - coords[1] );

	            messageList.onInput( inX, inY, eventType );

	            handled = true;
	        }
	        return handled;
    }

    private boolean handleSelect(short inX, short inY, int eventType) {
        boolean handled = false;
        if ( containsPoint(inX, inY) ) {

            inX = (short)( inX - coords[0] );
            inY = (short)( inY - coords[1] );

            messageList.onInput( inX, inY, eventType );

            // a picked friend becomes the receiver of the mail being written
            if ( messageList.getHoverIndex() != -1 ){
	            requestClose();
	            LabelWidget msgItem = (LabelWidget) messageList.getItems().get(
                	messageList.getHoverIndex() );

                GameController.getInstance().gameScene.mailWindow.recipientField.setText(
                	msgItem.getText() );
            }

            handled = true;

        }
        return handled;
    }

    @Override
    public void onLayout() {

    }

    @Override
    protected boolean onChildTouch(short inX, short inY, int eventType) {
        boolean handled = false;
        if (!visible)
            return handled;
        // Type 2 goes to the drag path, 0 to the tap path and 1 to selection. Any other type
        // returns false.
        if ( eventType == 2 ) {
            handled = forwardDrag( inX, inY, eventType );
        } else {
            if(eventType == 0){
        	handled = forwardTap(inX, inY, eventType);
            }else if(eventType == 1){
        	handled = handleSelect(inX, inY, eventType);
            }
        }
        return handled;
    }
}
