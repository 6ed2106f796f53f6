/*
 * Shows a scaled minimap of the current scene. It draws a frame, border and corner ornaments,
 * region labels, role markers, team members, the player's queued path and a movable arrow. It also
 * offers a channel list and buttons for travelling and switching channels. show() must run before
 * drawing or touch handling, because it centres the map from the static mapWidth/mapHeight and
 * puts the arrow on the player using the static scale. A press, drag or tap goes from onChildTouch
 * to onPress, handleClick or onRelease. Dragging previews a target on gotoButton, while a quick
 * tap sets moveRequested, which the next onUpdate turns into a walk through startMove.
 */
package com.belromex.game.mapui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ItemCore;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.client.element.Range;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Fighter2;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.TimedRole;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.sence.ScreenEffect;
import com.belromex.game.storage.Prefs;
import com.belromex.game.team.MenuItem2;
import com.belromex.game.team.TeamMemberPanel;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.panel.LabelWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MiniMap extends ControlWidget{
	/**
	 * Width of the area the map is centred in. show() uses it to compute originX, for example (800
	 * - 600) >> 1 = 100 for a 600-pixel map.
	 */
	private final short MAX_VIEW_WIDTH = 800;
	/**
	 * Height used to centre the map vertically. show() adds a further 60-pixel offset below the
	 * top of the widget.
	 */
	private final short MAX_VIEW_HEIGHT = 407;
	
	/**
	 * Arrow position relative to the widget's coords. show() sets it from the player's scene
	 * position, dragBy shifts it and a tap sets it. startMove divides it back by scale to get a
	 * target tile.
	 */
	private int viewX;			// arrow position on the screen
	private int viewY;
	/**
	 * Offset of the map's top-left corner within the widget. Every minimap drawing and hit test
	 * adds it to coords or compares against it.
	 */
	private short originX = 0;	// map image position on the screen, top left
	private short originY = 0;	
        
        /**
         * Factor from scene pixels to minimap pixels. It is multiplied when drawing and divided
         * when converting the arrow back to a tile, so it must be non-zero before a drag or tap is
         * turned into a target.
         */
        public static double scale = 0l;		// current map scale factor
        /**
         * arrowAnim is drawn at viewX/viewY, playerDotAnim marks the player's own roles and
         * pointAnim marks every third step of the queued path.
         */
        private SpritePlayer arrowAnim = null;
        private SpritePlayer playerDotAnim = null;
        public SpritePlayer pointAnim = null;                // small dot on path
        
	/**
	 * Static cache of icon animations keyed by tag string. The constructor fills it from the
	 * effect items' tags and drawRoles looks it up by a fighter's nameText. onRelease disposes and
	 * empties it, and every instance shares it.
	 */
	public static ConcurrentHashMap iconCache = new ConcurrentHashMap();
	
	/**
	 * Drawn under the map at the origin when it is non-null; this class only releases it.
	 */
	public Sprite mapFrame;
	/**
	 * One corner ornament that animateClip draws four times, rotated so each copy sits at a
	 * different corner.
	 */
	public Image cornerImage;		// mapCorner
	/**
	 * Minimap size in minimap pixels. It bounds the border, the 5-pixel hit margin in isInsideMap
	 * and the drag limits in dragBy, and this class only reads it.
	 */
	public static short mapWidth;		// minimap size
	public static short mapHeight;
	//缓存地图标签的显示
        public static List labelTexts;
        public static List labelPositions;
    /**
     * Creates the channel list first, because loadSprite needs channelList and consignAnim. It
     * then loads the arrow, dot and path animations, builds the four buttons at fixed positions,
     * fills iconCache and loads the corner image. The gameScene must already exist, because its
     * effectMap is read here.
     */
    public MiniMap(String p_panelTitle, short[] p_mapBounds, short[] p_rightTabBounds) {
        super(p_panelTitle, p_mapBounds, p_rightTabBounds);
        
        resetSplit(2);
        initChannelList();
        
        // Default arrow position, kept until show() moves the arrow onto the player.
        viewX = 400;
        viewY = 240 - 7;
        
        playerDotAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + 
                "ui_game/" + "map_playdian.anm"));
         playerDotAnim.play();
         
         arrowAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + 
                "ui_game/" + "map_jiantou.anm"));
         
         arrowAnim.play();
         
         pointAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + 
                "ui_game/" + "xiaodian.anm"));
         
         pointAnim.play();
         Context ctx = AppConfig.getContext();
         // Puts gotoButton up and to the left of the arrow: 95 pixels left and 105 pixels up. For
         // the default arrow at (400, 233) this gives (305, 128). show() and navigateTo use the
         // same offsets so the button follows the arrow.
         short[] btnBounds = new short[]{
             (short)(viewX - 65 - 30),
             (short)(viewY - 41 - 64)
         };

          // gotoButton's text shows the previewed destination and its tag holds the target tile,
          // or null when there is nothing to walk to.
          gotoButton = new UiButton("","ui_game/" + "mapButton.anm", btnBounds);
          gotoButton.setTouchListener(new PathTargetListener(this));
          gotoButton.setListenerType(20);
          addChild(gotoButton);
          
         btnBounds = new short[]{
             (short)25,
             (short)21
         };
           worldMapButton = new UiButton(ctx.getString(R.string.worldMap), "ui_game/" +  "button_danrenfubendizi2.anm", btnBounds);
          worldMapButton.setTouchListener(new ActionListener(this));
          worldMapButton.setListenerType(20);
          addChild(worldMapButton);
          
         btnBounds = new short[]{
             (short)263,
             (short)20
         };
          // saleButton's text is set in show() to the 1-based current channel number.
          saleButton = new UiButton("","ui_game/" + "mysale_button2.anm", btnBounds);
          saleButton.setTextAlign((byte) 1);
          // Builds new bounds from the button's own: the first two values are reduced by 30 and
          // 10, and the last two are increased by 30 and 10. These replace the original bounds and
          // are then locked.
          btnBounds  = new short[]{
            (short) (saleButton.getBounds()[0] - 30),
            (short) (saleButton.getBounds()[1] - 10),
            (short) (saleButton.getBounds()[2] + 30),
            (short) (saleButton.getBounds()[3] + 10)
          };
          saleButton.setBounds(btnBounds);
          saleButton.setBoundsLocked(true);
         
          saleButton.setTextColor(-1);

          saleButton.setTouchListener(new ToggleListener(this));
          saleButton.setListenerType(20);
          addChild(saleButton);
          
         // metrics is a shared static object, so this text size stays in effect for later text
         // measurement as well as for this button.
         RichTextParser.metrics.setTextSize(24);
         btnBounds = new short[]{
             (short)(583),
             (short)1
         };
        minimapButton = new  UiButton(AppConfig.getContext().getString(R.string.checkMiniMap),"ui_game/" +  "check.anm", btnBounds);
        minimapButton.setTextAlign((byte) 1);
        minimapButton.setFrameFixed(true);
        // The checkbox frame mirrors the stored "minimap" preference: frame 1 when it is true and
        // frame 0 otherwise.
        boolean isMiniMap = Prefs.getBooleanFalse("minimap");
        minimapButton.setFrame(isMiniMap ? 1 : 0);
        minimapButton.setTouchListener(new MinimapToggleListener(this));
        addChild(minimapButton);
        
        // Loads one animation for each non-empty effect item tag that is not already cached.
        // Duplicate tags and tags kept from an earlier instance are skipped, because the cache is
        // static and only onRelease empties it.
        for(ItemCore item : (Collection<ItemCore>) GameController.getInstance().gameScene.effectMap.values()){
            if(item.tag != null && !item.tag.equals("") && iconCache.get(item.tag) == null){
                SpritePlayer anim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + item.tag + ""));
                anim.play();
                iconCache.put(item.tag, anim);
            }
        }
        // flagAnim marks typeId 2 roles and selfAnim marks team members in drawRoles. onRelease
        // disposes both.
        flagAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + ""));
        flagAnim.play();
        selfAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + ""));
        selfAnim.play();
        
        cornerImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + 
                "mapCorner.png");
    }
        public SpritePlayer flagAnim;
        public SpritePlayer selfAnim;
        //*************************************************//
        //                  频道相关
        //*************************************************//
        public UiButton gotoButton;
        public UiButton worldMapButton;
        public UiButton saleButton;
        UiButton minimapButton;
        AList channelList = null;
        private SpritePlayer consignAnim = null;
        /**
         * Rebuilds the channel rows from pauseState, which serves as the channel count. For
         * example, 3 gives the rows "1…", "2…" and "3…" with the channel suffix, and 0 gives an
         * empty list. The list is then hidden until it is opened.
         */
        public void refreshChannels(){
            clearChannels();
            for(int i = 0;i < GameController.getInstance().pauseState;i++)
                loadSprite(
                    (i + 1) + AppConfig.getContext().getString(R.string.mapChannl)
                );
            channelList.setVisible(false);
        }
        /**
         * Each row is 184×52, the same item size initChannelList gives the AList, and every row
         * shares the single consignAnim icon.
         */
        private void loadSprite(String name){
            LabelWidget lable = new LabelWidget(name);
            lable.setWidth((short)(184));
            lable.setHeight((short)(52));
            lable.setIcon(consignAnim);
            channelList.getItems().add(lable);
        }
        public void clearChannels(){
            channelList.getItems().clear();
        }
        /**
         * Must run before refreshChannels or loadSprite, because both use channelList and
         * loadSprite also uses consignAnim. The list shows six rows at a time.
         */
        private void initChannelList(){
            channelList = new AList((byte) 1, 
                        180, 50, (short)(184), (short)(52), (byte) 6);
            channelList.index = 10;
            channelList.setVisibleSpan((short) 6);
            channelList.setVisible(true);
            channelList.setDrawBackground(false);
            channelList.setBackgroundColor(0xFF012B37);
            channelList.loadImage("mode_select.png");
            addChild(channelList);
            ResCache d = AppConfig.getResCache();
            consignAnim = new SpritePlayer(d.load(AppState.uiPath + 
                    "ui_game/" + "Consignment_button.anm"));
            consignAnim.play(); 
        }
        /**
         * While visible, it resets the role table on every event and sends type 2 to handleClick,
         * type 0 to onPress and type 1 to onRelease. It returns that handler's result, and each of
         * them returns true. Any other type also returns true, so the widget consumes every event
         * while shown and returns false only when hidden.
         */
        @Override
        protected boolean onChildTouch(short p_x, short p_y, int p_eventType) {
            boolean isMiniMap = true;
            if (visible) {
                GameController.getInstance().getRoleTable().reset();
                if (p_eventType == 2) {
                    isMiniMap = handleClick(p_x, p_y, p_eventType);
                }else if(p_eventType == 0){
                    isMiniMap = onPress(p_x, p_y, p_eventType);
                }else if(p_eventType == 1){
                    isMiniMap = onRelease(p_x, p_y, p_eventType);
                }
                
                return isMiniMap;
            }
            return false;
        }
        /**
         * Runs once per update while visible. It starts a walk requested by a tap, advances the
         * arrow and player-dot animations, and handles a selection in the channel list.
         */
        @Override
        protected void onUpdate() {
            if(visible == false)
                return;
            // onRelease only sets this flag. The path is built here, on the next update, and the
            // flag is cleared first so a single tap starts a single walk.
            if (moveRequested) {
                moveRequested = false;
                startMove();
            }
            if(arrowAnim != null && visible)
                arrowAnim.update();
             if(playerDotAnim != null && visible)
             {
                 // The dot's sequence follows the hero's direction, so the marker turns as the
                 // hero does.
                 playerDotAnim.setSequence(GameController.getInstance().hero.direction);
                playerDotAnim.update();
             }
             // A hover index other than -1 means a channel row was picked. Whatever the outcome,
             // the list is hidden afterwards.
             if(channelList.getHoverIndex() != -1){
                // With a non-null effectManager (the team panel drawn in drawRoles), switching is
                // refused and a notice is shown. With a single channel (pauseState == 1), a
                // different notice is shown.
                if(GameController.getInstance().gameScene.effectManager == null){
                    if(GameController.getInstance().pauseState == 1){
                        (GameController.getInstance().noticeWindow).loadSprite(
                                                AppConfig.getContext().getString(R.string.mapList_oneChannel)
                                                );
                    }else if(GameController.getInstance().gameScene.getChannel() != channelList.getHoverIndex()){
                        ScreenEffect.setPending(true);
                        GameController.getInstance().sendRequest.sendChannelSwitch(
                            (byte)channelList.getHoverIndex()
                        );
                    }
                }else{
                    (GameController.getInstance().noticeWindow).loadSprite(
                             AppConfig.getContext().getString(R.string.mapList_hasTeam)
                                );
                }
                channelList.setVisible(false);
             }
             
        }
        
        /**
         * Clears the scene's roles before asking for the widget to be closed.
         */
        public void onEnter(){
             clearUnusedRoles();
             requestClose();
          }
        //去除无用的对象
        private void clearUnusedRoles() {
		GameScene scene = GameController.getInstance().gameScene;
		scene.playerRole.stopAndClearPath();
		scene.playerRole.setPathFinished(true);

		ConcurrentHashMap[] roleMapArr = GameController.getInstance().gameScene.roleMaps;

		for(int mapIndex = 0; mapIndex < roleMapArr.length; ++mapIndex) {
			Iterator iterator = roleMapArr[mapIndex].values().iterator();
			while(iterator.hasNext()) {
				BaseRole role = (BaseRole)iterator.next();
				if(role != null) {
					switch(role.typeId) {
					case 2:
                                                // Removal goes through the iterator, so the walk
                                                // over the ConcurrentHashMap continues with the
                                                // remaining entries.
                                                iterator.remove();
						((MonsterRole)role).release();
						break;     
					case 3:
						if(!scene.isOwnRole(role)) {
							iterator.remove();
							((PlayerRole)role).release();
						} else
                                                {
							((RoleActor)role).stopAction();
                                                }

						break;
					case 6:
						iterator.remove();
						((LootDrop)role).release();
						scene.droppedItems.remove(role);
						break;
					case 8:
						TimedRole actor1 = (TimedRole)role;
						if(!scene.isMyRole(actor1.startTime)) {
							iterator.remove();
							actor1.release();
						}
					}
				}
			}
		}
	}
        
        /**
         * Drawing order sets the layering: frame, border and corners first, then labels, role
         * markers and titles, then the path dots, with the arrow drawn last so it sits on top.
         */
        @Override
        public void paint(Graphics g) {
            if(visible){
                animateClip(g);
                drawExtras(g);
                drawRoles(g);
                g.setTextSize(20.0F);
                Context context = AppConfig.getContext();
                g.setColor(0xFFF2CE86);
                g.drawText(context.getString(R.string.currentChanle), coords[0] + 140, coords[1] + 21, 9);
                g.setTextSize(18.0F);
                g.setColor(0xFFF2CE86);
                g.drawText(GameController.getInstance().currentMapTitle, coords[0] + 400 + 15, coords[1] + 12,
                                                                        2 | 1);
                drawPath(g);
                arrowAnim.draw(g, coords[0] + viewX,coords[1] + viewY,null);
            }
        }
        
        /**
         * Each label's tile position is converted to scene pixels, scaled, and offset by coords
         * plus origin. For example, with tileToPixelX returning 640 and a scale of 0.25, the text
         * lands 160 pixels right of the map's left edge.
         */
        private void drawExtras(Graphics g) {
            GameScene scene = GameController.getInstance().gameScene;
		g.setColor(0xFFFFFF00);
		g.setTextSize(16.0F);
		for(int index = 0; index < MiniMap.labelTexts.size(); ++index) {
			short[] pos = (short[])MiniMap.labelPositions.get(index);
			g.drawText(((String)MiniMap.labelTexts.get(index)), ((int)(((float)(this.coords[0] + this.originX)) + (Level.tileToPixelX(pos[0]) * scale))),
					((int)(((float)(this.coords[1] + this.originY)) + (Level.tileToPixelY(pos[1]) * scale))),
					2 | 1);
		}
	}
        
        /**
         * Draws the optional frame, then four lines for the top, left, right and bottom edges of
         * the map area. The same corner image is then drawn four times through the shared
         * viewTransform, reset with setToIdentity before each use. It is rotated 0, 90, 270 and
         * 180 degrees about the four corners so each copy faces inward. The -2 and +1 offsets push
         * the ornaments just outside the border.
         */
        private void animateClip(Graphics g) {
        int left = this.coords[0] + this.originX;
		int top = this.coords[1] + this.originY;
		int width = MiniMap.mapWidth;
		int height = MiniMap.mapHeight;
		if(this.mapFrame != null) {
			this.mapFrame.drawFrame(g,0, 0, left, top, 20);
		}

		g.setColor(0xFF766035);
		g.drawRect(left, top, (left + width), top);
		g.drawRect(left, top, left, (top + height));
		g.drawRect((left + width), top, (left + width), (top + height));
		g.drawRect(left, (top + height), (left + width), (top + height));
		GameController controller = GameController.getInstance();
		controller.viewTransform.setToIdentity();
		controller.viewTransform.translate(left - 2, top - 2);
		// clipRect covers the whole corner image and is set once for all four draws.
		controller.clipRect.set(0, 0, this.cornerImage.getWidth(), this.cornerImage.getHeight());
		g.drawImageTransformed(this.cornerImage, controller.clipRect, controller.viewTransform);
		controller.viewTransform.setToIdentity();
		controller.viewTransform.translate(left + 1 + width, top - 2);
		controller.viewTransform.rotate(Math.toRadians(90.0));
		g.drawImageTransformed(this.cornerImage, controller.clipRect, controller.viewTransform);
		controller.viewTransform.setToIdentity();
		controller.viewTransform.translate(left - 2, top + height + 1);
		controller.viewTransform.rotate(Math.toRadians(270.0));
		g.drawImageTransformed(this.cornerImage, controller.clipRect, controller.viewTransform);
		controller.viewTransform.setToIdentity();
		controller.viewTransform.translate(left + width + 1, top + height + 1);
		controller.viewTransform.rotate(Math.toRadians(180.0));
		g.drawImageTransformed(this.cornerImage, controller.clipRect, controller.viewTransform);
	}
        /**
         * Draws markers for roles in every role map by typeId. Type 1 fighters get their cached
         * icon plus, when effectStage is non-zero, their effect animation scaled to 0.7. Type 2
         * roles get a flag unless they are in map index 1. Type 3 roles get a dot only when they
         * are the player's own. After that, team members are drawn from the team panel.
         */
        private void drawRoles(Graphics g) {
           ConcurrentHashMap[] roleMapArr = GameController.getInstance().gameScene.roleMaps;
		
		for(int mapIndex = 0; mapIndex < roleMapArr.length; ++mapIndex) {
			Iterator iterator = roleMapArr[mapIndex].values().iterator();
			while(iterator.hasNext()) {
				BaseRole role = (BaseRole)iterator.next();
				if(role != null) {
					switch(role.typeId) {
					case 1:
						Fighter2 fighter = (Fighter2)role;
						SpritePlayer animPlayer = (SpritePlayer)MiniMap.iconCache.get(fighter.nameText);
						if(animPlayer != null) {
							animPlayer.draw(g, ((int)((float)(this.coords[0] + this.originX - 3) + role.posX * MiniMap.scale)),
									((int)((float)(this.coords[1] + this.originY - 3) + role.posY * MiniMap.scale)),null);
						}

						// viewTransform is shared with animateClip, so it is reset and rescaled
						// for each fighter before effectAnim uses it.
						GameController.getInstance().viewTransform.setToIdentity();
						GameController.getInstance().viewTransform.scale(0.7, 0.7);
						if(fighter.effectStage != 0) {
							fighter.effectAnim.draw(g, ((int)((float)(this.coords[0] + this.originX - 23) + role.posX * MiniMap.scale)),
									((int)((float)(this.coords[1] + this.originY - 23) + role.posY * MiniMap.scale)), GameController.getInstance().viewTransform);
						}

						break;
					case 2:                                                
						if(mapIndex != 1) {
                                                    flagAnim.draw(g, ((int)((float)(this.coords[0]+ this.originX - 3) + role.posX * MiniMap.scale)),
                                                                    ((int)((float)(this.coords[1] + this.originY - 3) + role.posY * MiniMap.scale)),null);
						}

						break;
					case 3:
						if(GameController.getInstance().gameScene.isOwnRole(role)) {
							playerDotAnim.draw(g, ((int)((float)(this.coords[0] + this.originX) + role.posX * MiniMap.scale)),
									((int)((float)(this.coords[1] + this.originY) + role.posY * MiniMap.scale)),null);
						}

						break;
					}
				}
			}
		}

		TeamMemberPanel panel = GameController.getInstance().gameScene.effectManager;
		if(panel != null) {
			// Members whose roleId equals AppState.lastSyncTime are skipped. A member found in any
			// role map is placed at that role's scene position. Otherwise the member's own x/y
			// tile coordinates are converted to pixels.
			for(UiComponent item : (ArrayList<UiComponent>) panel.memberList.getItems()) {
				PlayerActor actor1 = (PlayerActor)((MenuItem2)item).getData();
				if(actor1.roleId == AppState.lastSyncTime) {
					continue;
				}

				BaseRole role1 = null;
				for(int mapIndex = 0; mapIndex < roleMapArr.length; ++mapIndex) {
					role1 = (BaseRole)roleMapArr[mapIndex].get(actor1.roleId);
					if(role1 != null) {
						break;
					}
				}

				g.setTextSize(16.0F);
				g.setColor(0xFFFFFFFF);
				// Icons are shifted 3 pixels up and left, and each name is drawn at y - 28, which
				// puts it 25 pixels above the icon.
				int offset = 3;
				if(role1 != null) {
					// Members whose tag does not match targetMapName are skipped, so only those on
					// the shown map are drawn.
					if(actor1.tag != GameController.getInstance().targetMapName && !actor1.tag.equals(GameController.getInstance().targetMapName)){
							continue;
					}

					selfAnim.draw(g, ((int)((float)(this.coords[0]+ this.originX - offset) + role1.posX * MiniMap.scale)),
							((int)((float)(this.coords[1] + this.originY - offset) + role1.posY * MiniMap.scale)),null);
					g.drawText(actor1.name, ((int)((float)(this.coords[0] + this.originX - offset) + role1.posX * MiniMap.scale)),
							((int)((float)(this.coords[1] + this.originY - 28) + role1.posY * MiniMap.scale)),
							34);
				}else if(actor1.tag != GameController.getInstance().targetMapName && !actor1.tag.equals(GameController.getInstance().targetMapName)){
							continue;
                                }else{
					selfAnim.draw(g, ((int) ((float) (this.coords[0] + this.originX - offset) + Level.tileToPixelX(actor1.x) * MiniMap.scale)),
							((int)((float)(this.coords[1] + this.originY - offset) + Level.tileToPixelY(actor1.y) * MiniMap.scale)),null);
					g.drawText(actor1.name, ((int)((float)(this.coords[0] + this.originX - offset) + Level.tileToPixelX(actor1.x) * MiniMap.scale)),
							((int)((float)(this.coords[1] + this.originY - 28) + Level.tileToPixelY(actor1.y) * MiniMap.scale)),
							34);
				}
			}

			return;
		}
	}
        
        /**
         * When more than one step is queued, it hides gotoButton and draws a dot on every third
         * step, working back from the last. Each pass subtracts 1 and then 2, so a list of 8 gets
         * dots at indexes 7, 4 and 1, and index 0 is never drawn. Each point is stored as {y, x}.
         */
        private void drawPath(Graphics p_g) {
            p_g.setColor(0xffffff00);
            GameScene scene = GameController.getInstance().gameScene;
            LinkedList actions = scene.playerRole.getPendingActions();
            if(actions != null && actions.size() > 1) {
                    this.gotoButton.setVisible(false);
                    // a dot on every third queued step, starting from the last
                    int index = actions.size() - 1;
                    while(index > 0) {
                            short[] point = (short[])actions.get(index);
                            --index;
                            this.pointAnim.draw(p_g,((int)(((float)(this.coords[0] + this.originX)) + Level.tileToPixelX(point[1]) * scale)),
                                                                ((int)(((float)(this.coords[1] + this.originY)) + Level.tileToPixelY(point[0]) * scale)),null);
                            index -= 2;
                    }
            }

            // A list of one holds only the current step, which is all startMove keeps. The preview
            // is then refreshed at the player's tile with no blocked-tile check, and the first
            // time the button reappears the script runner is paused.
            if(actions.size() == 1) {
                    this.navigateTo(scene.playerRole.pathPoints, false);
                    if(!this.gotoButton.visible) {
                            this.gotoButton.setVisible(true);
                            ScriptRunner.getInstance().setPaused(true);
                    }
            }
    }
        /**
         * Releases the frame and corner image, disposes the flag and self animations, and empties
         * the static iconCache. The cache is shared, so this also clears it for any other
         * instance.
         */
        @Override
        protected void onRelease() {
            if (this.mapFrame != null) {
                this.mapFrame.release();
                this.mapFrame = null;
            }

            if (this.cornerImage != null) {
                this.cornerImage.release();
                this.cornerImage = null;
            }

            if (this.flagAnim != null) {
                this.flagAnim.dispose();
                this.flagAnim = null;
            }

            if (this.selfAnim != null) {
                    this.selfAnim.dispose();
                    this.selfAnim = null;
            }
            Iterator iterator = MiniMap.iconCache.values().iterator();
            while (iterator.hasNext()) {
                    SpritePlayer anim = (SpritePlayer) iterator.next();
                    iterator.remove();
                    anim.dispose();
            }
        }
        /**
         * Hides the widget and pauses the script runner.
         */
        @Override
        protected void onReset() {
            setVisible(false);
            ScriptRunner.getInstance().setPaused(true);            
        }

        /**
         * Centres the map and places the arrow on the player. For example, with mapWidth 600 and
         * mapHeight 300, originX is 100 and originY is ((407 - 300) >> 1) + 60 = 113, because -
         * binds tighter than >>. The player's scene position times scale, plus the origin, gives
         * viewX/viewY.
         */
        @Override
        public void show() {
            
            originX = (short)((MAX_VIEW_WIDTH - mapWidth) >> 1);
            originY = (short)((MAX_VIEW_HEIGHT - mapHeight >> 1) + 60);

            RoleActor role = GameController.getInstance().gameScene.playerRole;

            viewX = (int) ((float)originX + role.posX * scale);
            viewY = (int) ((float)originY + role.posY * scale);
            short[] btnBounds = new short[]{
                (short) (viewX - 65 - 30),
                (short) (viewY - 41 - 64)
            };
            gotoButton.coords = btnBounds;
            // pathPoints is ordered {y, x}, so the text shows "(x , y)" while the tag keeps the
            // {y, x} order that navigateTo and startMove expect.
            String text = "(" + role.pathPoints[1] + " , " + role.pathPoints[0] + ")" + AppConfig.getContext().getString(R.string.pathfinding);
            gotoButton.setText(text);
            btnBounds = new short[]{
                role.pathPoints[0],
                role.pathPoints[1]
            };
            gotoButton.setTag(btnBounds);
            saleButton.setText(GameController.getInstance().gameScene.getChannel() + 1 + 
                    AppConfig.getContext().getString(
                                R.string.mapChannl));
            setVisible(true);
            selected = true;
            // Also hides the channel list, so it starts closed each time the map opens.
            refreshChannels();
        }
        
        /**
         * Points outside the widget are ignored but still consumed. Otherwise it records the time
         * for dragBy's hold check and passes local coordinates to it.
         */
        private boolean handleClick(short p_x, short p_y, int p_eventType) {
            if(!containsPoint(p_x, p_y)){
                return true;
            }
            tapTime = System.currentTimeMillis();
            short localX = (short)(p_x - coords[0]);
            short localY = (short)(p_y - coords[1]);
            this.dragBy(localX, localY);
            return true;
        }

	/**
	 * Rebuilds the two static label lists from the packet handler's ranges, reusing the lists when
	 * they already exist. Null ranges are skipped, and each range is stored as {min, max}.
	 */
	public static void rebuildLabels() {
        if(MiniMap.labelTexts == null) {
            MiniMap.labelTexts = new ArrayList();
        }
        else {
            MiniMap.labelTexts.clear();
        }

        if(MiniMap.labelPositions == null) {
            MiniMap.labelPositions = new ArrayList();
        }
        else {
            MiniMap.labelPositions.clear();
        }

		ArrayList ranges = GameController.getInstance().packetHandler.rangeList;
		if(ranges != null) {
			for(Range range : (ArrayList<Range>) ranges) {
				if(range == null) {
					continue;
				}

				// skip a label whose text is already shown within 8 tiles
				boolean isDuplicate = false;
				for(int index = 0; index < MiniMap.labelTexts.size(); ++index) {
					if(range.maxText.equals(MiniMap.labelTexts.get(index))) {
						short[] pos = (short[])MiniMap.labelPositions.get(index);
						if(Math.abs(pos[0] - range.min) < 8 && Math.abs(pos[1] - range.max) < 8) {
							isDuplicate = true;
							break;
						}
					}
				}

				if(!isDuplicate) {
					MiniMap.labelTexts.add(range.maxText);
					short[] pos = new short[]{range.min, range.max};
					MiniMap.labelPositions.add(pos);
				}
			}
		}
	}
        
        /**
         * Sets gotoButton's hint text and target tile for a tile given as {y, x}. When the tile is
         * free, or when isPathfinding is false, the target can snap to a nearby object. The first
         * fighter with a name within one tile on both axes wins, then a range point, then any team
         * member. Otherwise the text reports a pathing error and the tag is cleared.
         */
        private void navigateTo(short[] p_dragTo, boolean isPathfinding) {
        GameController instance = GameController.getInstance();
        GameScene gameScene = instance.gameScene;
        byte gameMode = instance.gameMode;
        // Called with false from drawPath, so that call never reaches the blocked-tile branch.
        if (!gameScene.isBlocked2(p_dragTo[1], p_dragTo[0]) || !isPathfinding) {
            String hintSuffix = AppConfig.getContext().getString(
                gameMode == 4 
                    ? R.string.Nopathfinding 
                    : R.string.pathfinding
            );
            String hintText = "(" + p_dragTo[1] + " , " + p_dragTo[0] + ")" + hintSuffix;
            boolean isMonsterFound = false;
            ConcurrentHashMap[] roleMaps = GameController.getInstance().gameScene.roleMaps;
            for (int mapIndex = 0; mapIndex < roleMaps.length; mapIndex++) {
                Iterator rolesIterator = roleMaps[mapIndex].values().iterator();
                boolean shouldBreak = false;
                // isMonsterFound also stops the loops over the remaining maps, so only the first
                // matching fighter is used.
                while (rolesIterator.hasNext() && !shouldBreak && !isMonsterFound) {
                    BaseRole roleInMap = (BaseRole) rolesIterator.next();
                    if (roleInMap != null) {
                        switch (roleInMap.typeId) {
                            case 1:
                                Fighter2 fighter = (Fighter2)roleInMap;
                                // The strict ±2 bounds accept offsets of -1, 0 or 1 only. For a
                                // fighter at {50, 30}, a target of {51, 29} matches and {52, 30}
                                // does not.
                                if (fighter.nameText != null && !fighter.nameText.equals("") && 
                                    p_dragTo[0] > fighter.pathPoints[0] - 2 && p_dragTo[0] < fighter.pathPoints[0] + 2 && 
                                    p_dragTo[1] > fighter.pathPoints[1] - 2 && p_dragTo[1] < fighter.pathPoints[1] + 2) {
                                    p_dragTo = gameScene.findNearestFreeTile(((Role) roleInMap).pathPoints, gameScene.playerRole.pathPoints);
                                    hintText = ((Role) roleInMap).owner.roleBase.name + "  " + AppConfig.getContext().getString(gameMode == 4 
                                        ? R.string.Nopathfinding 
                                        : R.string.pathfinding);
                                    isMonsterFound = true;
                                    shouldBreak = true;
                                }
                                break;
                            case 3:
                                if (GameController.getInstance().gameScene.isOwnRole(roleInMap)) {
                                    Role ownRole = (Role)roleInMap;
                                    if (p_dragTo[0] > ownRole.pathPoints[0] - 2 && p_dragTo[0] < ownRole.pathPoints[0] + 2 && 
                                        p_dragTo[1] > ownRole.pathPoints[1] - 2 && p_dragTo[1] < ownRole.pathPoints[1] + 2) {
                                        if (!gameScene.isOwnRole(roleInMap)) {
                                            p_dragTo = gameScene.findNearestFreeTile(((Role) roleInMap).pathPoints, gameScene.playerRole.pathPoints);
                                            hintText = ((Role) roleInMap).owner.roleBase.name + "  " + AppConfig.getContext().getString(gameMode == 4 
                                                ? R.string.Nopathfinding 
                                                : R.string.pathfinding);
                                            isMonsterFound = true;
                                            shouldBreak = true;
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            if (!isMonsterFound) {
                ArrayList rangeList = instance.packetHandler.rangeList;
                if (rangeList != null) {
                    Iterator rangeIterator = rangeList.iterator();
                    while (rangeIterator.hasNext() && !isMonsterFound) {
                        Range visitRange = (Range) rangeIterator.next();
                        // Range min is compared with the x index and max with the y index, the
                        // same layout rebuildLabels uses. The snapped target is rebuilt as {max,
                        // min} to keep the {y, x} order.
                        if (visitRange != null && p_dragTo[1] > visitRange.min - 2 && p_dragTo[1] < visitRange.min + 2 && 
                            p_dragTo[0] > visitRange.max - 2 && p_dragTo[0] < visitRange.max + 2) {
                            p_dragTo = new short[] {visitRange.max, visitRange.min};
                            hintText = visitRange.maxText + "  " + AppConfig.getContext().getString(gameMode == 4 ? R.string.Nopathfinding : R.string.pathfinding);
                            isMonsterFound = true;
                        }
                    }
                }
            }
            // Team-member matches do not set isMonsterFound, so when several members are close,
            // the last one checked sets the target.
            if (!isMonsterFound && GameController.getInstance().gameScene.effectManager != null) {
                for (UiComponent member : (ArrayList<UiComponent>) GameController.getInstance().gameScene.effectManager.memberList.getItems()) {
                    PlayerActor playerActor = (PlayerActor) ((MenuItem2) member).getData();
                    BaseRole roleInMap = null;
                    for (int mapIndex = 0; mapIndex < roleMaps.length; mapIndex++) {
                        roleInMap = (BaseRole) roleMaps[mapIndex].get(playerActor.roleId);
                        if (roleInMap != null) {
                            break;
                        }
                    }
                    if (roleInMap != null) {
                        Role memberRole = (Role) roleInMap;
                        if (p_dragTo[0] > memberRole.pathPoints[0] - 2 && p_dragTo[0] < memberRole.pathPoints[0] + 2 && 
                            p_dragTo[1] > memberRole.pathPoints[1] - 2 && p_dragTo[1] < memberRole.pathPoints[1] + 2) {
                            p_dragTo = gameScene.findNearestFreeTile(((Role) roleInMap).pathPoints, gameScene.playerRole.pathPoints);
                            hintText = ((Role) roleInMap).owner.roleBase.name + "  " + AppConfig.getContext().getString(gameMode == 4 
                                ? R.string.Nopathfinding 
                                : R.string.pathfinding);
                        }
                    } else if (p_dragTo[1] > playerActor.x - 2 && p_dragTo[1] < playerActor.x + 2 && 
                        p_dragTo[0] > playerActor.y - 2 && p_dragTo[0] < playerActor.y + 2) {
                        p_dragTo = gameScene.findNearestFreeTile(new short[] {playerActor.y, playerActor.x}, gameScene.playerRole.pathPoints);
                        hintText = playerActor.name + "  " + AppConfig.getContext().getString(gameMode == 4 
                            ? R.string.Nopathfinding 
                            : R.string.pathfinding);
                    }
                }
            }
            short[] btnBounds = {
                ((short) (this.viewX - 30 - 65)),
                ((short) ((this.viewY - 41) - 64))
            };
            this.gotoButton.coords = btnBounds;
            this.gotoButton.setText(hintText);
            // In game mode 4, the button shows the no-pathfinding text and gets no target.
            this.gotoButton.setTag(gameMode == 4 ? null : p_dragTo);
        }
        else {
            String hintText = AppConfig.getContext().getString(gameMode == 4
                    ? R.string.Nopathfinding
                    : gameScene.isBlocked2(p_dragTo[1], p_dragTo[0]) ? R.string.PathingError : R.string.pathfinding);
            this.gotoButton.setText(hintText);
            this.gotoButton.setTag(null);
        }
    }
        
        
        /**
         * Looks only at type 1 fighters in roleMaps[2]. Candidates are those whose squared tile
         * distance to the target is below 100, that is, less than 10 tiles. For example, a fighter
         * at {40, 40} and a target of {46, 47} give 36 + 49 = 85, so the fighter qualifies. Among
         * the candidates, the one with the smallest index value wins, with ties going to the first
         * found. Its tile is returned as a new array, or the input is returned unchanged when
         * there is no candidate.
         */
        private short[] findNearestBuilding(short[] movePath){

            GameScene gameScene = GameController.getInstance().gameScene;
            short distanceThreshold = 100;
            ArrayList<PendingRole> list = new ArrayList<>();
            Iterator  iterator = gameScene.roleMaps[2].values().iterator();
            while (iterator.hasNext()) {
                BaseRole role = (BaseRole) iterator.next();
                if (role != null && role.typeId == 1) {
                        Fighter2 fighter = (Fighter2) role;
                        int rPow = (int)(Math.pow(fighter.pathPoints[0] - movePath[0], 2)
                                            + Math.pow(fighter.pathPoints[1] - movePath[1], 2)
                                        );
                        Logger.debug("rPow", "rPow:" + rPow + "fn name:" + fighter.owner.roleBase.name);
                        if (rPow < distanceThreshold)
                            list.add(new PendingRole(this, fighter, rPow));
                }
            }
            if(list.size() > 0){
                PendingRole tmpRole = list.get(0);
                for(int i = 1;i < list.size();i++)
                {
                    if((tmpRole).index > list.get(i).index){
                        tmpRole = list.get(i);
                    }
                }
                movePath = new short[]{tmpRole.role.pathPoints[0],tmpRole.role.pathPoints[1]};
                Logger.debug("rPow", "rPow:" + (int)tmpRole.role.pathPoints[1] + "  " + (int)tmpRole.role.pathPoints[0]);
            }
            return movePath;
        }
        
        /**
         * Acts only after a press has lasted at least 300 ms; shorter presses are left to
         * onRelease as taps. The arrow moves by the offset since the last drag point. The move is
         * undone if the arrow would leave the map. Otherwise the new position is converted back to
         * a tile and previewed with the blocked-tile check.
         */
        private void dragBy(short p_x, short p_y) {
            if ((this.tapTime - this.pressTime) >= 300) {
            	final byte mapMode = GameController.getInstance().gameMode;
            	if (this.isInsideMap(p_x, p_y)) {
            		this.gotoButton.setVisible(true);
            		this.gotoButton.setTag(null);
            		this.viewX += p_x - this.dragStartX;
            		this.viewY += p_y - this.dragStartY;
            		// Because originX centres the map in 800 pixels, 800 - originX is the map's
            		// right edge. For example, originX 100 and mapWidth 600 give 700.
            		if (this.viewX >= this.originX && this.viewX <= (800 - this.originX) && this.viewY >= this.originY && this.viewY <= (this.originY + MiniMap.mapHeight)) {
            			this.dragStartX = p_x;
            			this.dragStartY = p_y;
            			GameScene gameScene = GameController.getInstance().gameScene;
            			// This undoes the scaling in show(). For example, viewX 260, originX 100
            			// and scale 0.25 give a scene x of 640.
            			float mapX = (float) ((double) (this.viewX - this.originX) / MiniMap.scale);
            			float mapY = (float) ((double) (this.viewY - this.originY) / MiniMap.scale);
            			short[] target = new short[] {Level.pixelToTileY(mapY), Level.pixelToTileX(mapX)};
            			this.navigateTo(target, true);
            		} else {
            			this.viewX = this.viewX - (p_x - this.dragStartX);
            			this.viewY = this.viewY - (p_y - this.dragStartY);
            		}
            	}
            }
        }
        /**
         * Leaves a 5-pixel margin inside the map. With originX 100 and mapWidth 600, x must lie
         * strictly between 105 and 695.
         */
        private boolean isInsideMap(short p_x, short p_y) {
            return p_x > this.originX + 5 && p_x < this.originX + MiniMap.mapWidth - 5 && p_y > this.originY + 5 && p_y < this.originY + MiniMap.mapHeight - 5;
        }
        
        /**
         * pressTime is set by onPress and tapTime by handleClick. dragStartX/Y hold the last
         * accepted drag point in widget-local coordinates.
         */
        private long pressTime;
        private long tapTime;
        private int dragStartX;
        private int dragStartY;
        /**
         * Only presses inside the widget start a gesture. The start point is stored relative to
         * coords, as dragBy expects.
         */
        private boolean onPress(short p_x, short p_y, int p_eventType) {
            if(!containsPoint(p_x, p_y))
                return true;
            pressTime = System.currentTimeMillis();
            p_x = (short)(p_x - coords[0]);
            p_y = (short)(p_y - coords[1]);
            dragStartX = p_x;
            dragStartY = p_y;
            return true;
        }
        private long releaseTime;
        /**
         * A release within 300 ms of the press and inside the map counts as a tap. The arrow jumps
         * to the release point and a walk is queued for the next onUpdate. Longer presses only
         * leave the dragged preview in place.
         */
        private boolean onRelease(short p_x, short p_y, int p_eventType) {
            if(!containsPoint(p_x, p_y))
                return true;
            p_x = (short)(p_x - coords[0]);
            p_y = (short)(p_y - coords[1]);
            releaseTime = System.currentTimeMillis();
            if((releaseTime - pressTime) < 300 && isInsideMap(p_x,p_y)){
                viewX = p_x;
                viewY = p_y;
                moveRequested = true;
                ScriptRunner.getInstance().setPaused(true);
            }            
            return true;
        }
        private boolean moveRequested = false;
        public boolean moveQueued = false;

        /**
         * Hides the button and trims the player's queue. An invincible player loses every step;
         * otherwise only the current first step is kept, and LinkedList.get(0) throws on an empty
         * queue. The arrow is then converted to a tile and snapped to a nearby building. An
         * unwalkable target is moved to the nearest free tile, and an occupied one is adjusted
         * with findPathStep. The result is written to jumpPos before the path is built.
         */
        private void startMove() {
            gotoButton.setVisible(false);
            GameController instance = GameController.getInstance();

            if(GameController.getInstance().gameScene.playerRole.isInvincible()) {
                    GameController.getInstance().gameScene.playerRole.getPendingActions().clear();
            }
            else {
                    LinkedList playerActions_list = GameController.getInstance().gameScene.playerRole.getPendingActions();
                    short[] first = (short[])playerActions_list.get(0);
                    playerActions_list.clear();
                    playerActions_list.add(first);
            }

            GameScene scene = GameController.getInstance().gameScene;
            byte mode = GameController.getInstance().gameMode;
            float mapX = (float)((double)(viewX - originX) / MiniMap.scale);
            float mapY = (float)((double)(viewY - originY) / MiniMap.scale);
            short[] target = new short[]{Level.pixelToTileY(mapY), Level.pixelToTileX(mapX)};
            target = this.findNearestBuilding(target);
            if(scene.isUnwalkable(target[1],target[0])) {
                    target = scene.findNearestFreeTile(target, scene.playerRole.pathPoints);
            }else if(scene.hasActorAt(target[1], target[0])) {
                    target = scene.findPathStep(target, scene.playerRole.pathPoints);
            }

            scene.playerRole.jumpPos[0] = target[0];
            scene.playerRole.jumpPos[1] = target[1];
            // The shared pool's priority is raised to 512 while the walkable map is refreshed and
            // the path is built, then set back to 128.
            Role.getSharedPool().setPriority(((short)512));
            scene.updateWalkableMap();
            scene.playerRole.moveWithPath(scene.cellLevels);
            Role.getSharedPool().setPriority(((short)128));
            scene.hideAllWidgets();
        }

        public void onPointerMove(short p_x, short p_y) {}

        /**
         * Fixed size. The height of 467 equals MAX_VIEW_HEIGHT plus the 60-pixel offset that
         * show() adds to originY.
         */
        @Override
        public void onLayout() {
            width = 800;
            height = 467;
        }
}
