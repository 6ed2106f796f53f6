package com.belromex.game.widgets.ui.mail;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.Mail;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Inbox panel. mailById maps mail id to Mail and is the only source for the unread count. mailList
 * holds one MailItem row per shown mail. selectMode switches between the write/delete button pair
 * and the delete-selected/cancel pair.
 */
public class MailPanel extends ControlWidget {
    public AList mailList;
    private HashMap mailById;
    private Set selectedMails;
    private SpritePlayer titleBg;
    public SpritePlayer listBg;
    public SpritePlayer infoBg;
    public SpritePlayer attachBg;
    public SpritePlayer checkBg;
    public boolean selectMode;
    public UiButton writeButton;
    public UiButton deleteButton;
    public UiButton deleteAllButton;
    public UiButton cancelButton;
    private GameScene scene;
    public short mailCount;
    public short unreadCount;
    /**
     * Removal is deferred to the next visible onUpdate. Only one mail can be pending, so a second
     * markPendingDelete before that update replaces the first.
     */
    boolean deletePending;
    Mail pendingMail;

    public MailPanel(String name, short[] origin, short[] measure) {
        super ( name, origin, measure );
        mailList = null;
        mailById = new HashMap();
        selectedMails = new HashSet();
        titleBg = null;
        listBg = null;
        infoBg = null;
        attachBg = null;
        checkBg = null;
        initList();
        scene = GameController.getInstance().gameScene;
        MailPanelListener events = new MailPanelListener(this);
        Context ctx = AppConfig.getContext();
        short[] pos = { 0, 400 };

        // Write and delete-all share x 19, and delete and cancel share x 235. onUpdate shows only
        // one pair at a time, depending on selectMode.
        pos[ 0 ] = 19;
        pos[ 1 ] = 400;
        writeButton = new UiButton( ctx.getString( R.string.mail_btn_write ),
                "ui_game/bluelight_button2.anm", pos );
        writeButton.setTouchListener( events );
        addChild( writeButton );
        pos[ 0 ] = 235;
        pos[ 1 ] = 400;
        deleteButton = new UiButton( ctx.getString( R.string.mail_btn_delete ),
                "ui_game/bluelight_button2.anm", pos );
        deleteButton.setTouchListener( events );
        addChild( deleteButton );
        pos[ 0 ] = 19;
        pos[ 1 ] = 400;
        deleteAllButton = new UiButton(
                ctx.getString( R.string.mail_btn_delete_mail ),
                "ui_game/bluelight_button2.anm", pos );
        deleteAllButton.setTouchListener( events );
        deleteAllButton.setVisible( false );
        addChild( deleteAllButton );
        pos[ 0 ] = 235;
        pos[ 1 ] = 400;
        cancelButton = new UiButton(
                ctx.getString( R.string.mail_btn_cancel ),
                "ui_game/bluelight_button2.anm", pos );
        cancelButton.setTouchListener( events );
        cancelButton.setVisible( false );
        addChild( cancelButton );

        // Each sprite path is uiPath + "ui_game/" + file name.
        titleBg = new SpritePlayer(
                AppConfig.getResCache().load(
                        (new StringBuilder( String.valueOf( String
                                .valueOf( AppState.uiPath ) ) ))
                                .append( "ui_game/" ).append( "title_bg.anm" )
                                .toString() ) );
        listBg = new SpritePlayer(
                AppConfig.getResCache().load(
                        (new StringBuilder( String.valueOf( String
                                .valueOf( AppState.uiPath ) ) ))
                                .append( "ui_game/" ).append( "mail_list.anm" )
                                .toString() ) );
        infoBg = new SpritePlayer(
                AppConfig.getResCache().load(
                        (new StringBuilder( String.valueOf( String
                                .valueOf( AppState.uiPath ) ) ))
                                .append( "ui_game/" )
                                .append( "mail_xinxi.anm" ).toString() ) );
        attachBg = new SpritePlayer(
                AppConfig.getResCache().load(
                        (new StringBuilder( String.valueOf( String
                                .valueOf( AppState.uiPath ) ) ))
                                .append( "ui_game/" )
                                .append( "mail_fujian.anm" ).toString() ) );
        checkBg = new SpritePlayer(
                AppConfig.getResCache().load(
                        (new StringBuilder( String.valueOf( String
                                .valueOf( AppState.uiPath ) ) ))
                                .append( "ui_game/" ).append( "check.anm" )
                                .toString() ) );
    }

    @Override
    protected void onUpdate() {
        if ( !super.visible )
            return;
        // The pending delete runs before the list update, so this frame's picked index is taken
        // from the list after the removal.
        if ( deletePending ) {
            removeMail( pendingMail );
            deletePending = false;
        }
        // At most one button action is taken per update, checked in the order write, delete,
        // delete-selected, cancel.
        if ( writeButton.consumeDragFlag() )
            scene.mailWindow.show();
        else if ( deleteButton.consumeDragFlag() )
            selectMode = true;
        else if ( deleteAllButton.consumeDragFlag() ) {
            // For each selected mail a delete request is sent, then the mail is removed locally in
            // the loop's update clause. removeMail changes only mailList, mailById and unreadCount, so
            // selectedMails is not modified while it is iterated. It is cleared afterwards.
            Mail e;
            for ( Iterator iterator = selectedMails.iterator(); iterator
                    .hasNext(); removeMail( e ) ) {
                e = (Mail) iterator.next();
                // action 2 asks for deletion of the mail
                GameController.getInstance().sendRequest.sendDeleteMail( (byte) 2, e.id );
            }

            selectedMails.clear();
        } else if ( cancelButton.consumeDragFlag() )
            selectMode = false;
        mailList.update();
        // -1 means no row was picked since the last call.
        int index = mailList.takePendingIndex();
        if ( index != -1 ) {
            // In select mode a pick toggles the row's check and mirrors it in selectedMails.
            // Otherwise the pick marks the mail read and opens it in the read panel.
            if ( selectMode ) {
                boolean selected = ( (MailItem) mailList.getItems().get( index ) ).selected;
                ( (MailItem) mailList.getItems().get( index ) ).selected = !selected;
                Mail mail = ( (MailItem) mailList.getItems().get( index ) ).mailInfo;
                if ( selected )
                    selectedMails.remove( mail );
                else
                    selectedMails.add( mail );
            } else {
                GameScene scene = GameController.getInstance().gameScene;
                Mail mail = ( (MailItem) mailList.getItems().get( index ) ).mailInfo;
                markRead( mail );
                scene.mailDetailView.setMail( mail );
            }
        }
        // With no rows, delete is hidden and write moves from x 19 to x 120. Select mode also ends
        // by itself once the list is empty.
        if ( !selectMode ) {
            if ( mailList.getItems().size() <= 0 ) {
                deleteButton.setVisible( false );
                writeButton.setPosition( 120, 400 );
            } else {
                deleteButton.setVisible( true );
                writeButton.setPosition( 19, 400 );
            }
            writeButton.setVisible( true );
            deleteAllButton.setVisible( false );
            cancelButton.setVisible( false );
        } else {
            if ( mailList.getItems().size() <= 0 )
                selectMode = false;
            writeButton.setVisible( false );
            deleteButton.setVisible( false );
            deleteAllButton.setVisible( true );
            cancelButton.setVisible( true );
        }
        // All five sprites are advanced on every visible update, although this panel's paint draws
        // only titleBg.
        titleBg.play();
        titleBg.update();
        listBg.play();
        listBg.update();
        infoBg.play();
        infoBg.update();
        attachBg.play();
        attachBg.update();
        checkBg.play();
        checkBg.update();
    }

    @Override
    public void paint(Graphics g) {
        if ( !this.visible )
            return;
        // Centred on the panel: with hitRect[2] of 398 the x offset is 199 - 8 = 191.
        int rx = coords[0] + ( ( hitRect[2] >> 1 ) - 8 );
        int ry = coords[1] + 12;
        titleBg.draw( g, rx, ry, null );
        mailList.paintAt( g, coords[0], coords[1], null );
        Context c = AppConfig.getContext();
        g.setTextSize( 20F );
        int cx = coords[0] + ( ( hitRect[2] >> 1 ) - 6 );
        int cy = coords[1] + 12;
        g.setColor( 0xFFFCDB7B );
        g.drawOutlinedText( c.getString( R.string.mail_title ), cx, cy, 0xFFFCDB7B, 3 );
        // An empty list shows a placeholder text, wrapped to 338 wide, in place of rows.
        if ( mailList.getItems().size() <= 0 ) {
            RichTextParser.drawRich( g, RichTextParser.parseRich(
                    c.getString( R.string.mail_list_null_str ), 338, 24, 18 ),
                    coords[0] + 30, coords[1] + 200 );
        }
    }

    public void addMail(Mail mail) {
        MailItem item = new MailItem( mail );
        // Width 365 and height 69 match the cell size the list is built with in initList.
        item.setAmount( (short) 365 );
        item.setItemHeight( (short) 69 );
        mailList.getItems().add( item );
    }

    public void insertMail(int index, Mail mail) {
        MailItem item = new MailItem( mail );
        item.setAmount( (short) 365 );
        item.setItemHeight( (short) 69 );
        mailList.getItems().add( index, item );
    }

    public void receiveMail(Mail mail) {
        // put returns the previous mail for this id. A known id updates its rows in place and
        // becomes the read panel's current mail. A new id is inserted at the top and announced.
        // The unread count is recomputed in both cases.
        if ( (Mail) mailById.put( Long.valueOf( mail.id ), mail ) != null ) {
            int i = 0;
            for ( ArrayList<UiComponent> items = (ArrayList<UiComponent>) mailList.getItems(); i < items
                    .size(); i++ ) {
                UiComponent item = items.get( i );
                // There is no break, so every row carrying this id is updated.
                if ( ( (MailItem) item ).mailInfo.id == mail.id ) {
                    ( (MailItem) item ).mailInfo = mail;
                }
            }
            GameController.getInstance().gameScene.mailDetailView.mailInfo = mail;
        } else {
            insertMail( 0, mail );
            String message = AppConfig.getContext().getString( R.string.mail_new_mail );
            GameUtils.showMessage( message );
            GameController.getInstance().worldView.addMessageTo( "", (byte) -1, message,
                    -1L, "" );
        }
        updateUnreadCount();
    }

    private void initList() {
        mailList = new AList( (byte) 1, 16, 51, (short) 365,
                (short) 69, (byte) 5 );
        mailList.loadImage( "mode_select.png" );
    }

    @Override
    protected void onReset() {
    }

    @Override
    public void show() {
        setVisible( true );
        selected = true;
        writeButton.setVisible( true );
        deleteButton.setVisible( true );
        deleteAllButton.setVisible( false );
        cancelButton.setVisible( false );
        selectMode = false;
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected boolean onChildTouch(short x, short y, int eventType) {
        boolean handled = false;
        if ( !super.visible )
            return handled;
        if ( eventType == 2 )
            handled = dispatchDrag( x, y, eventType );
        else if ( eventType == 0 )
            handled = dispatchTap( x, y, eventType );
        else if ( eventType == 1 )
            handled = dispatchSelect( x, y, eventType );
        return handled;
    }

    private boolean dispatchDrag(short inX, short inY, int eventType) {
        boolean handled = true;
        if ( containsPoint( inX, inY ) ) {
            inX = (short) ( inX - coords[0] );
            inY = (short) ( inY - coords[1] );
            if ( writeButton.onInput( inX, inY, eventType )
                    || deleteButton.onInput( inX, inY, eventType )
                    || deleteAllButton.onInput( inX, inY, eventType )
                    || cancelButton.onInput( inX, inY, eventType ) )
                handled = false;
            else
                mailList.onInput( inX, inY, eventType );
        }
        return handled;
    }

    private boolean dispatchTap(short inX, short inY, int eventType) {
        boolean handled = false;
        if ( containsPoint( inX, inY ) ) {
            inX = (short) ( inX - coords[0] );
            inY = (short) ( inY - coords[1] );
            // Buttons see the event first, in this fixed order. The list gets the event only when
            // no button took it, and only then is true returned.
            if ( writeButton.onInput( inX, inY, eventType )
                    || deleteButton.onInput( inX, inY, eventType )
                    || deleteAllButton.onInput( inX, inY, eventType )
                    || cancelButton.onInput( inX, inY, eventType ) ) {
                // a button took the event
            } else {
                mailList.onInput( inX, inY, eventType );
                handled = true;
            }
        }
        return handled;
    }

    private boolean dispatchSelect(short inX, short inY, int eventType) {
        boolean handled = false;
        if ( containsPoint( inX, inY ) ) {
            inX = (short) ( inX - coords[0] );
            inY = (short) ( inY - coords[1] );
            if ( writeButton.onInput( inX, inY, eventType )
                    || deleteButton.onInput( inX, inY, eventType )
                    || deleteAllButton.onInput( inX, inY, eventType )
                    || cancelButton.onInput( inX, inY, eventType ) ) {
                // a button took the event
            } else {
                mailList.onInput( inX, inY, eventType );
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onLayout() {
        // The panel size is fixed at 398 by 475, whatever the constructor measure was.
        width = 398;
        height = 475;
    }

    /**
     * Rows are replaced, but mailById is only added to and never cleared here. Mails known from
     * earlier loads keep counting toward unread.
     */
    public void setMails(List mails, short totalCount) {
        mailList.clearItems();
        for ( Iterator iterator = mails.iterator(); iterator.hasNext(); ) {
            Mail mail = (Mail) iterator.next();
            mailById.put( Long.valueOf( mail.id ), mail );
            addMail( mail );
        }

        // mailCount takes the given total, which need not equal mails.size().
        mailCount = totalCount;
        updateUnreadCount();
        if ( scene.itemBar.unreadCount > 0 ) {
            String message = AppConfig.getContext().getString( R.string.mail_new_mail_num );
            GameController.getInstance().worldView.addMessageTo( "", (byte) -1, message,
                    -1L, "" );
        }
    }

    /**
     * Called from outside the update loop. The actual removal happens in onUpdate.
     */
    public void markPendingDelete(Mail mailToDel) {
        deletePending = true;
        pendingMail = mailToDel;
    }

    public void removeMail(Mail mailToDel) {
        ArrayList<UiComponent> items = (ArrayList<UiComponent>) mailList.getItems();
        for (int i = 0; i < items.size(); i++) {
            UiComponent mail = items.get( i );
            // Rows match by id and only the first matching row is removed. The mailById entry is
            // dropped even when no row matched.
            if (((MailItem) mail).mailInfo.id == mailToDel.id) {
                mailList.removeItem( mail );
                break;
            }
        }

        mailById.remove( Long.valueOf( mailToDel.id ) );
        updateUnreadCount();
    }

    /**
     * The read request is sent, and flag2 is set to 1 locally right away. flag2 == 0 is what
     * counts as unread.
     */
    private void markRead(Mail mailToRead) {
        // action 1 marks the mail as read
        GameController.getInstance().sendRequest.sendDeleteMail( (byte) 1, mailToRead.id );
        mailToRead.flag2 = 1;
        updateUnreadCount();
    }

    /**
     * Counts over mailById, so every known mail is included, not just shown rows. An empty map
     * gives 0.
     */
    void updateUnreadCount() {
        unreadCount = 0;
        Iterator iterator = mailById.values().iterator();
        do {
            if ( !iterator.hasNext() ) {
                break;
            }

            Mail mail = (Mail) iterator.next();
            if ( mail.flag2 == 0 ) {
                unreadCount = (short) ( unreadCount + 1 );
            }
        } while ( true );
    }

    public short getUnreadCount() {
        return unreadCount;
    }

}
