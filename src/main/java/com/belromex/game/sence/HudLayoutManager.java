package com.belromex.game.sence;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.RoleActor;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.Widget;
import com.belromex.game.widgets.ui.base.WidgetList;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;

import java.util.List;

/**
 * Manages the layout of game view related to the visibility of the large structural components in the game UI.
 */

public class HudLayoutManager {
    
    /**
     * ALL closes every ControlWidget, BIG only those whose state listener is one of the three bar
     * listeners, and UPDATE only those reporting disabled.
     */
    enum CloseWindowType {
        ALL,
        BIG,
        UPDATE
    }
    
    // Window depth variables.
    private static byte leftDepth = 0;
    /**
     * These depths are static, so every instance shares them. They count nested opens per side,
     * and a side's HUD group comes back only when its count returns to zero.
     */
    private static byte rightDepth = 0;
    private static HudLayoutManager instance = null;
    
    /** The visible view bounds: x, y, width and height. */
    static int[] viewBounds = null;
    
    // View layout flags: bit 2 is set while left windows are open, bit 4 while right windows are open.
    public byte layoutFlags = 1;
    
    // The window collections used to show/hide the layout on-demand.
    private WidgetList rightWindows = null;
    private WidgetList leftWindows = null;
    

    // Layout listeners that mark a window as big, see closeBigWindows().
    public GestureListener leftSideBar = null;
    
    public GestureListener rightSideBar = null;
    
    public GestureListener bottomBar = null;
    
    /**
     * Instantiates the class.
     */
    public HudLayoutManager() {
    	this.leftWindows = new WidgetList();
    	this.rightWindows = new WidgetList();
        // The bounds array is static and allocated once, so later instances write into the same
        // array.
        if( HudLayoutManager.viewBounds == null ) 
        	HudLayoutManager.viewBounds = new int[4];
        // closeWindows(BIG) matches windows by identity against these three fields, so replacing a
        // listener stops windows holding the old one from being closed.
        this.leftSideBar = new HudLayoutListenerFull( this );
        this.rightSideBar = new HudLayoutListenerWidth( this );
        this.bottomBar = new HudLayoutListenerHeight(this );
    }
    
    /**
     * Gets the singleton instance of the HudLayoutManager
     * @return Returns the single instance.
     */
    public static HudLayoutManager getInstance() {
    	return HudLayoutManager.instance == null 
                ? ( HudLayoutManager.instance = new HudLayoutManager() ) 
                : HudLayoutManager.instance;
    }
    
    /**
     * Collects the main HUD widgets into the left and right window groups.
     */
    public void updateHudVisibility( boolean showSystemHud ) {
    	// True only counts another load step. False marks a step as loaded and builds and
    	// registers both groups, so the scene, mission, mount and activity widgets must already
    	// exist.
    	if( showSystemHud ) {
            GameController.getInstance().totalLoadSteps++;
        } else {
            GameController.getInstance().loadedCount++;
            
            GameScene _scene = GameController.getInstance().gameScene;
    		
            this.leftWindows.add( 
            		MissionManager2.getInstance().missionTipWindow);
            this.leftWindows.add( 
            		MissionManager2.getInstance().missionTipAlert);
            
            this.leftWindows.add( _scene.btnMail );
            this.leftWindows.add( _scene.minimapPanel );
            this.leftWindows.add( _scene.btnTeam );
            this.leftWindows.add( _scene.btnChat );
            this.leftWindows.add( _scene.btnGuild );
            this.leftWindows.add( _scene.buffPanel );
            this.leftWindows.add(_scene.miniMap);
            
            this.rightWindows.add(MountUiManager.getInstance().getHeadWidget());
            this.rightWindows.add(MountUiManager.getInstance().getHeadPanel());
          
            this.leftWindows.add(ActivityMainWindow.instance.getActivityIcon());
            this.leftWindows.add(ActivityMainWindow.instance.getTipMark());

            
            this.rightWindows.add( _scene.baseWindow );
            this.rightWindows.add( _scene.btnMenu );
            this.rightWindows.add(_scene.btnShop);
            this.rightWindows.add( _scene.btnRank );
          
            this.rightWindows.add(_scene.mapButtonWindow);

            this.rightWindows.add(MissionManager2.getInstance().hintBox);
            this.rightWindows.add(MissionManager2.getInstance().hintBoxSecondary);

            // the online prize's countdown (top right), shown when the day's prizes come (7111)
            this.rightWindows.add( _scene.giftPackItem );
            
            // Both groups are registered with the widget manager so one setVisible call on a group
            // reaches all of its members.
            WidgetManager.getInstance().addWidget(this.leftWindows);
            WidgetManager.getInstance().addWidget(this.rightWindows);
        }
    }

    /**
     * Resets the flags and the window layout states.
     */
    public void reset() {
        // Depths are zeroed directly rather than through the close methods, so both groups show
        // and the view is recomputed even with windows still marked open.
        leftDepth = 0;
        rightDepth = 0; 
        rightWindows.setVisible(true);
        leftWindows.setVisible(true);
        layoutFlags = 1;
        adjustView();
    }
    
    /**
     * Decrement the number of active windows on right
     */
    public void closeRightWindow( boolean updateView ) {
        // The guard keeps the depth from going below zero, so an unmatched close is ignored.
        if( rightDepth > 0 ) {
            rightDepth--;
            
            if( rightDepth == 0 ) {
                rightWindows.setVisible( true );
                
                // With updateView false, bit 4 and the camera are left unchanged; hideSideBars
                // relies on this.
                if( updateView ) {
                    layoutFlags &= ~4;
                    adjustView();
                }
                
                Logger.debug( "window closed", "layout: " + layoutFlags );
            }
        }
    }
    
    /**
     * Increment the number of active windows on right
     */
    public void openRightWindow( boolean updateView ) {
        rightDepth++;
        // Every open hides the group, including nested ones.
        rightWindows.setVisible( false );
        
        if( updateView ) {
            layoutFlags |= 4;
            adjustView();
        }
        
        Logger.debug( "window opened", "layout: " + layoutFlags );
    }
    
    /**
     * Decrement the number of active windows on left
     */
    public void closeLeftWindow( boolean updateView ) {
        if( leftDepth > 0 ) {
            leftDepth--;
            
            if( leftDepth == 0 ) {
                leftWindows.setVisible( true );
                
                if( updateView ) {
                    layoutFlags &= ~2;
                    adjustView();
                }
                
                Logger.debug( "window closed", "layout: " + layoutFlags );
            }
        }
    }
    
    /**
     * Increment the number of active windows on left
     */
    public void openLeftWindow( boolean updateView ) {
        leftDepth++;
        leftWindows.setVisible( false );
        
        if( updateView ) {
            layoutFlags |= 2;
            adjustView();
        }
        
        Logger.debug( "window opened", "layout: " + layoutFlags );
    }
    /**
     * Updates the world map view based upon the layout flags and the hero position.
     */
    public void adjustView() {
        
        GameScene gameScene = GameController.getInstance().gameScene;
        RoleActor hero = GameController.getInstance().hero;
        
        // With no hero nothing changes, including viewBounds. The flags are still kept, so the
        // next call after the hero exists applies them.
        if( hero != null ) {
            
            // The visible area is a fixed 744x472 box centred on screen. For a 1024x600 screen,
            // startX = (1024-744)/2 = 140, startY = (600-472)/2 = 64, and halfScreenWidth = 512.
            int halfScreenWidth = ( gameScene.screenWidth >> 1 );
            int fullWidth = gameScene.screenWidth - 744;
            int fullHeight = gameScene.screenHeight - 472;
            int startX = fullWidth >> 1;
            int startY = fullHeight >> 1;
            
            // Full screen view adjustments.
            if( ( layoutFlags & 2 ) != 0 && ( layoutFlags & 4 ) != 0 ) {
                hero.setCameraOffsetX( 0f );
                gameScene.setCameraX( hero.posX - halfScreenWidth + 0f );
                HudLayoutManager.viewBounds[0] = startX;
                HudLayoutManager.viewBounds[1] = startY;
                HudLayoutManager.viewBounds[2] = 744;
                HudLayoutManager.viewBounds[3] = 472;
                Logger.debug( "adjustView", "full screen" );
            } 
            
            // Partial view that hides the left side or panels.
            else if( ( layoutFlags & 2 ) != 0 ) {
                // Unary minus binds before the shift, so this is (-width) >> 2. For a width of
                // 1024 that gives -256, shifting the hero a quarter screen left.
                hero.setCameraOffsetX( -gameScene.screenWidth >> 2 );
                gameScene.setCameraX( hero.posX - halfScreenWidth + ( -gameScene.screenWidth >> 2 ) );
                HudLayoutManager.viewBounds[0] = startX;
                HudLayoutManager.viewBounds[1] = startY;
                // The left half of the box. For a 1024 width it covers x 140 to 512, because
                // startX + 372 always equals half the screen width.
                HudLayoutManager.viewBounds[2] = 744 >> 1;
                HudLayoutManager.viewBounds[3] = 472;
                Logger.debug( "adjustView", "left" );
            } 
            
            // Partial view that hides the right side or panels.
            else if( ( layoutFlags & 4 ) != 0 ) {
                hero.setCameraOffsetX( gameScene.screenWidth >> 2 );
                gameScene.setCameraX( hero.posX - halfScreenWidth + ( gameScene.screenWidth >> 2 ) );
                // The right half of the box starts where the left half ends, at half the screen
                // width, and is 372 wide.
                HudLayoutManager.viewBounds[0] = halfScreenWidth;
                HudLayoutManager.viewBounds[1] = startY;
                HudLayoutManager.viewBounds[2] = 744 >> 1;
                HudLayoutManager.viewBounds[3] = 472;
                Logger.debug( "adjustView", "right" );
            }
            
            // A view that fits everything. 
            else {
                hero.setCameraOffsetX( 0f );
                gameScene.setCameraX( hero.posX - halfScreenWidth + 0f );
                // With no side open, the bounds are moved far off screen with zero size.
                HudLayoutManager.viewBounds[0] = -100000;
                HudLayoutManager.viewBounds[1] = -100000;
                HudLayoutManager.viewBounds[2] = 0;
                HudLayoutManager.viewBounds[3] = 0;
                Logger.debug( "adjustView", "clear" );
            }
        }
        
    }
    
    public void closeBigWindows() {
        // Normal widgets are scanned first, then overlays.
        closeWindows( WidgetManager.getInstance().getNormalWidgets().getWidgets(), CloseWindowType.BIG );
        closeWindows( WidgetManager.getInstance().getOverlayWidgets().getWidgets(), CloseWindowType.BIG );
    }
    
    public void updateWindows() {
        // This pass closes every disabled ControlWidget in both layers.
        closeWindows( WidgetManager.getInstance().getNormalWidgets().getWidgets(), CloseWindowType.UPDATE );
        closeWindows( WidgetManager.getInstance().getOverlayWidgets().getWidgets(), CloseWindowType.UPDATE );
    }

    /**
     * Closes the windows of the specified group that match the close type.
     */
    private final void closeWindows( List group, CloseWindowType closeType ) {
        
    	for( Widget _widget : ( List <Widget> ) group ) {
    		
            // Widgets that are not ControlWidgets are skipped under every close type.
            if( _widget instanceof ControlWidget ) {
                ControlWidget window = ( ControlWidget ) _widget;
                boolean shouldCloseWindow = false;
            
                switch( closeType ) {
                    case ALL: 
                        shouldCloseWindow = true;
                        break;
                    case BIG:
                        shouldCloseWindow = window.getStateListener() == this.leftSideBar
                            || window.getStateListener() == this.bottomBar
                            || window.getStateListener() == this.rightSideBar;
                        break;
                    case UPDATE:
                        shouldCloseWindow = window.isDisabled();
                        break;
                }
                
                if( shouldCloseWindow ) {
                    window.requestClose();
                }
            }
        }
    }
    
    /**
     * Hides the side bars.
     */
    public void hideSideBars() {
        // Each close call lowers that side's depth by one and shows its group only at zero. Bits
        // and camera stay as they are, so this must balance exactly one showSideBars call.
        closeLeftWindow( false );
        closeRightWindow( false );

        GameScene _instance = GameController.getInstance().gameScene;
        _instance.propWindow.setVisible( true );
        _instance.mainMenu.setVisible( true );
        _instance.inputWindow.setVisible( true );
    }
    
    /**
     * Shows the side bars.
     */
    public void showSideBars() {
        // Each open call raises both depths by one and hides both groups. They stay hidden until a
        // matching hideSideBars call or reset.
        openLeftWindow( false );
        openRightWindow( false );

        GameScene _instance = GameController.getInstance().gameScene;
        _instance.propWindow.setVisible( false );
        _instance.mainMenu.setVisible( false );
        _instance.inputWindow.setVisible(false);
    }
    
    /**
     * Indicates whether the right-hand HUD windows are visible.
     * @return True if the right windows are visible; otherwise false;
     */
    public boolean isLayoutBusy() {
        // The right group is hidden while any right window is open, so this returns false then and
        // true when rightDepth is zero.
        return rightWindows.isVisible();
    }
    
}
