package com.belromex.game.sence;

import android.util.Log;
import com.gartaro.engine.geom.Rectangle;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.pathfinder.PathFinder;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.util.TextDrawer;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.lobby.LobbyWaitController;
import com.belromex.game.room.RoomCreateController;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.PositionKey;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.RoleTable;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.room2.RoomListController;
import com.belromex.game.room2.RoomState;
import com.belromex.game.room.RoomWaitController;
import com.belromex.game.battle.result.BattleResultPanel;
import com.belromex.game.skill.processer.SkillProcesserManager;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.belromex.game.widgets.ui.PackageWindow;
import com.belromex.game.widgets.ui.SkillPanel;
import com.belromex.game.widgets.ui.achievement.AchievementItem;
import com.belromex.game.widgets.ui.base.PaintableWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.extend.EmbedEquipWindow;
import com.belromex.game.widgets.ui.extend.ExtendEquipPanel;
import com.belromex.game.widgets.ui.prize.OnlinePrizePanel;
import com.belromex.game.widgets.ui.prize.PrizeClaimPanel;
import com.belromex.game.widgets.ui.bubble.ToolbarController;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameScene implements FightableRegion{
	
	private static Rectangle tempRect = new Rectangle();

	private static Rectangle tmpRectB = new Rectangle();
	
	private static HashMap hitMap = new HashMap<>();
	
	public long elapsedTime;

	public boolean isLoaded;

	public boolean isPaused;

	public byte[][] tileFlags;

	public long[][] actorGrid;

	public byte[][] blockGrid;

	
	public short mapWidth;
	
	
	public short mapHeight;
	
    public short mapRows;
	/**
	 * 是否显示迷你地图面板
	 */
	public boolean isVisible;
	
	/**
	 * 寻路用的可行走地图
	 */
	public byte[][] cellLevels;
	/**
	 * 地图像素宽度
	 */
	public int mapWidthPixels = 0;
	/**
	 * 地图像素高度
	 */
	public int mapHeightPixels = 0;

	public float scale = 0;

	public int layerHeight = 0;

	public float drawOffsetX = 0;
	/**
	 * 屏幕宽度
	 */
	public int screenWidth = 0;
	/**
	 * 屏幕高度
	 */
	public int screenHeight = 0;
	/**
	 * 摄像机横坐标
	 */
	public float cameraX = 0;
	/**
	 * 摄像机纵坐标
	 */
	public float cameraY = 0;
	/**
	 * 地图背景
	 */
	public TileMap tileMap = null;
	/**
	 * 场景中所有的角色
	 */
	public ConcurrentHashMap[] roleMaps = null;

	/**
	 * 每层角色数量
	 */
	public int[] roleCounts = null;
	/**
	 * 角色现有数组
	 */
	public BaseRole[][] roleGrid = null;
	/**
	 * 角色的展示数量
	 */
	private int[] actorCounts = null;
	/**
	 * 角色展示数组
	 */
	private BaseRole[][] actorsByKind = null;
	/**
	 * 场景物品
	 */
	public ArrayList droppedItems = null;
	/**
	 * 所有特效
	 */
	public ArrayList effects;
	/**
	 * 鼠标点击特效
	 */
	public ArrayList markers;

	public SpritePlayer[] effectArray = null;
	/**
	 * 场景物品
	 */
	public HashMap goodsMap = null;
	/**
	 * 主角色
	 */
	public PlayerRole playerRole = null;

	public SkillProcesserManager skillProcessor = null;
	/**
	 * 广播信息
	 */
	public ArrayList blueMessages;

	public StringBuffer chatBuffer = null;

	public BattleResultManager cacheLoader = null;
	
	public RoomListController dataManagerB = null;
	
	public RoomState dataManagerC = null;
	
	public RoomWaitController dataManagerD = null;
	
	public RoomListManager gameDataA = null;
	
	public RoomCreateController gameDataB = null;
	
	public LobbyWaitController gameDataC = null;
	
	public BattleResultPanel questPanel = null;
	
	public UiButton menuButtonBB = null;
	/**
	 * 迷你地图
	 */
	public PaintableWidget minimapPanel = null;

	public PackageWindow attPageBgWindow = null;
	
	public PrizeClaimPanel chatPanel = null;

	public OnlinePrizePanel minimap = null;
	/**
	 * 属性窗口
	 */
	public AttributeWindow attributeWindow = null;
	
	public SkillPanel panelCs = null;

	public ToolbarController bagPanel = null;

	public RefinePanel dataCT = null;
	
	public ShakeWindow bagPanel2 = null;
	/**
	 * 扩装窗口
	 */
	public ExtendEquipPanel equipUpgradeWindow = null;
	/**
	 * 镶嵌窗口
	 */
	public EmbedEquipWindow equipmentBgWindow = null;
	
	/**
	 * 周围可走的候选格子
	 */
	private short[][] blockMap;
	
	/**
	 * 最近空闲格子的结果缓存
	 */
	private short[] blockRow;

	private boolean mapLoaded;

	private long lastGoodsCheck;

	private long lastEffectCheck;
	
	public int attackCooldown;

	public boolean autoMoving;
	
	public AchievementItem chatWindow;

	/**
	 * 获取X轴偏移量
	 * 
	 * @return
	 */
	public float getOffsetX() {
		return -cameraX;
	}

	/**
	 * 获取Y轴偏移量
	 * 
	 * @return
	 */
	public float getOffsetY() {
		return -cameraY;
	}

	/**
	 * 设置摄像机的横坐标
	 * 
	 * @param x
	 */
	public void setCameraX(float x) {
		// If the map fits on screen the camera stays at 0. Otherwise it is clamped to [0, map -
		// screen]. For example, a 2000 px map on an 800 px screen allows 0 to 1200.
		if (mapWidthPixels <= screenWidth) {
			this.cameraX = 0;
			return;
		}
		if (x < 0) {
			x = 0;
		} else if (x > (mapWidthPixels - screenWidth)) {
			x = mapWidthPixels - screenWidth;
		}
		this.cameraX = x;
	}

	/**
	 * 设置摄像机的纵坐标
	 * 
	 * @param y
	 */
	public void setCameraY(float y) {
		
		// Same clamping as setCameraX, applied to height.
		if (mapHeightPixels <= screenHeight) {
			this.cameraY = 0;
			return;
		}
		
		if (y < 0) {
			y = 0;
		} else if (y > (mapHeightPixels - screenHeight)) {
			y = mapHeightPixels - screenHeight;
		}
		this.cameraY = y;
	}

	/**
	 * 判断不越界
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isInBounds(short x, short y) {
		return (isValidX(x) == true && isValidY(y) == true);
	}

	/**
	 * 判断x不越界
	 * 
	 * @param x
	 * @return
	 */
	public boolean isValidX(short x) {
		return (x >= 0 && x < mapWidth);
	}

	/**
	 * 判断y不越界
	 * 
	 * @param y
	 * @return
	 */
	public boolean isValidY(short y) {
		return (y >= 0 && y < mapHeight);
	}

	/**
	 * 判断(x,y)点是否被阻止
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isBlocked(short x, short y) {
		// Indexed [y][x]. Any positive flag blocks, and zero or negative is free.
		return tileFlags[y][x] > 0;
	}

	/**
	 * 阻止(x,y)点
	 * 
	 * @param x
	 * @param y
	 * @param flag
	 */
	public void setBlock(int x, int y, byte flag) {
		tileFlags[y][x] = flag;
	}

	/**
	 * 判断(x,y)点是否有角色占据；模式1下只计类型为1的角色
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean hasActorAt(short x, short y) {
		// A missing grid or a 0 id means the cell is free. In mode 1 an id with no known role also
		// counts as free.
		if (actorGrid == null)
			return false;
		long actorId = actorGrid[y][x];
		if( actorId == 0){
			return false;
		}else if(GameController.getInstance().gameMode == 1){
			RoleActor role = this.getRoleById(actorId);
			return (role != null && role.typeId == 1);
		}else{
			return true;
		}
	}

	/**
	 * 判断(x,y)点是否有玩家占据
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean hasActorGridAt(short x, short y) {
		// Unlike hasActorAt, this assumes actorGrid is already allocated.
		long actorId = actorGrid[y][x];
		return (actorId != 0);
	}

	/**
	 * 判断(x,y)点是否是危险区域
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isDangerAt(short x, short y) {
		// Mode 1 has no danger cells, so blockGrid is not read there.
		if( GameController.getInstance().gameMode == 1){
			return false;
		}
		return blockGrid[y][x] > 0;
	}

	/**
	 * 计算本次绘制时的层的图块数量
	 * 
	 * @return
	 */
	public int getMapLayerValue() {
		// Returns 0 once the map is loaded or when there is no tile map. The counted area is the
		// smaller of the screen and the map.
		if (!mapLoaded && tileMap != null) {
			int width = screenWidth > mapWidthPixels ? mapWidthPixels : screenWidth;
			int height = screenHeight > mapHeightPixels ? mapHeightPixels : screenHeight;
			HudLayoutManager.updateBounds();
			return tileMap
					.countVisibleTiles(0, 0, (int) -getOffsetX(),
							(int) -getOffsetY(),
							width,
							height, HudLayoutManager.viewBounds);
		}
		return 0;
	}

	public void removeExpiredGoods() {
		// Runs at most once per second. Removal goes through the iterator so the loop over
		// goodsMap stays valid.
		if (System.currentTimeMillis() - lastGoodsCheck >= 1000) {
			for (Iterator it = goodsMap.values().iterator(); it.hasNext();) {
				Goods goods = (Goods) it.next();
				if (goods.width <= 0) {
					it.remove();
				}
			}
			lastGoodsCheck = System.currentTimeMillis();
		}
	}

	private boolean hasReadyHero() {
		return !com.belromex.game.mission2.MissionManager2.getInstance().guideWindowSecondary.isVisible()
				&& !attPageBgWindow.isVisible()
				&& !dataCT.isVisible()
				&& !bagPanel2.isVisible()
				&& !attributeWindow.isVisible()
				&& !chatWindow.isVisible()
				&& !panelCs.isVisible()
				&& !equipmentBgWindow.isVisible()
				&& !equipUpgradeWindow.isVisible();
	}

	/**
	 * 设置主角的行走路径
	 */
	public void updatePlayerPath() {
		if (playerRole.isStunned() || playerRole.isFrozen()
				|| playerRole.isRooted() || playerRole.isAsleep()) {
			playerRole.stopMoving();
			// Control-blocking states drop any pending move request as well as stopping the hero.
			isLoaded = false;
			isPaused = false;
			return;
		}
		if (!isLoaded) {
			return;
		}
		if (playerRole.canWalk) {
			// Returns without clearing isLoaded, so the request is kept and retried on a later
			// call.
			if (playerRole.getSubDirection() >= 2) {
				return;
			}
			playerRole.stopMoving();
			
			RoleTable trole = GameController.getInstance()
					.getRoleTable();
			// Targets are stored as [row, column].
			playerRole.targetTile[0] = Level
					.pixelToTileY(trole.getJoystickY());
			playerRole.targetTile[1] = Level
					.pixelToTileX(trole.getJoystickX());
			// The walkable map is rebuilt before path finding so that it reflects current blocks.
			updateWalkableMap();
			playerRole
					.findPath(cellLevels);
			
			isPaused = false;
			isLoaded = false;
		}
	}

	/**
	 * 更新所有窗口
	 */
	private void flushPanels(){

		// Each flag is cleared after its release, so each release runs once per time the flag is
		// set.
		if (dataManagerB.active) {
			dataManagerB.destroy();
			dataManagerB.active = false;
		}
		if (dataManagerC.modified) {
			dataManagerC.release();
			dataManagerC.modified = false;
		}
		if (dataManagerD.inGame) {
			dataManagerD.release();
			dataManagerD.roomInfo = null;
			dataManagerD.inGame = false;
		}
		if (cacheLoader.dirty) {
			cacheLoader.release();
			cacheLoader.dirty = false;
			// Resets the shared buffer to "0   :   0", reusing it when one already exists.
			if (chatBuffer == null) {
				chatBuffer = new StringBuffer();
			} else {
				chatBuffer.setLength(0);
			}
			chatBuffer.append(0);
			chatBuffer.append("   :   ");
			chatBuffer.append(0);
			
		}
		
		if (gameDataA.needsRefresh) {
			gameDataA.close();
			gameDataA.needsRefresh = false;
		}

		if (gameDataB.busy) {
			gameDataB.dispose();
			gameDataB.busy = false;
		}
		if (gameDataC.timedOut) {
			gameDataC.disposeAll();
			gameDataC.roomInfo = null;
			gameDataC.timedOut = false;
		}	
	}

	private void removeExpiredEffects() {
		// Runs at most every 1250 ms. Each removal steps i back, so the element shifted into slot
		// i is not skipped.
		if (System.currentTimeMillis() - lastEffectCheck >= 1250) {
			if (effects != null) {
				for (int i = 0; i < effects.size(); i++) {
					TimedEntry tempEf = (TimedEntry) effects.get(i);
					if (tempEf.isExpired()) {
						effects.remove(i);
						i--;
					}
				}
			}
			// 蓝色广播
			if (blueMessages != null) {
				for (int i = 0; i < blueMessages.size(); i++) {
					TimedEntry tempEf = (TimedEntry) blueMessages.get(i);
					if (tempEf.isExpired()) {
						blueMessages.remove(i);
						i--;
					}
				}
			}
			// 鼠标点击
			if (markers != null) {
				for (int i = 0; i < markers.size(); i++) {
					TimedEntry tempEf = (TimedEntry) markers.get(i);
					if (tempEf.isExpired()) {
						markers.remove(i);
						i--;
					}
				}
			}
			lastEffectCheck = System.currentTimeMillis();
		}
	}

	/**
	 * 判断角色是否在屏幕中
	 * 
	 * @param role
	 * @return
	 */
	public boolean isActorInView(BaseRole role) {
		int offsetX = -(int) getOffsetX();
		int offsetY = -(int) getOffsetY();
		short[] lbb = role.computeRect();
		return lbb == null ? false : TextDrawer.intersects(offsetX,
				offsetY, screenWidth, screenHeight, lbb[0], lbb[1],
				lbb[2], lbb[3]);
	}
	
	/**
	 * 更新场景上角色的状态
	 * 
	 * @param type
	 */
	private void updateActors(byte type) {
		int offsetX = -(int) getOffsetX();
		int offsetY = -(int) getOffsetY();
		int screenWidth = this.screenWidth;
		int screenHeight = this.screenHeight;
		int displayCount = 0;
		Collection actorList;
		try {
			if (roleMaps == null)
				return;
			actorList = roleMaps[type].values();
		} catch (NullPointerException ex) {
			Log.w("Scene", "actors not initialized.", ex);
			return;
		}
		int count = 0;

		for (Iterator iter = actorList.iterator(); iter
				.hasNext();) {
			BaseRole role = (BaseRole) iter.next();
			if (role != null) {
				// roleGrid gets every non-null role, visible or not, and count reports how many
				// were stored.
				roleGrid[type][count++] = role;
			} else {
				continue;
			}
			short[] lbb = role.computeRect();

            if (lbb == null) {
                continue;
            }
            if (!role.isVisible()) {
                continue;
            }
            boolean isInViewBounds = TextDrawer.intersects(offsetX, offsetY,
                    screenWidth, screenHeight, lbb[0], lbb[1], lbb[2], lbb[3]);
            if(isInViewBounds){
                //如果算上当前角色人数超过容量
                if(displayCount + 1 >= actorsByKind[type].length) break;
            }
            int []bbb = HudLayoutManager.viewBounds;
            int curLeft = (int)(getOffsetX() + lbb[0]);
            int curTop = (int)(getOffsetY()+lbb[1]);
            // 在屏幕内且超出布局区域的角色才加入展示数组
            boolean isShown = isInViewBounds
                    && (curLeft<bbb[0] || curLeft+lbb[2]>bbb[0]+bbb[2]
                        || curTop<bbb[1] || curTop+lbb[3]>bbb[1]+bbb[3]);
			switch (role.typeId) {
			case 1:
			case 2:
			case 3:
			case 8:
				boolean removed = false;
				RoleActor b = (RoleActor) role;
				if (b.markedForRemoval) {
					updateActors(b.getKey());
					iter.remove();
					b.release();
					removed = true;
				} else if (b.isDead()) {
					// Layer 1 holds dead roles and layer 2 living ones. A role whose state changed
					// is moved to the other map and is not shown until its next pass.
					if (type == 2) {
						iter.remove();
						addRole(1, role.id, role);
						removed = true;
					}
					b.updateRole();
				} else {
					if (type == 1 && !b.isDead()) {
						iter.remove();
						b.markedForRemoval = false;
						addRole(2, role.id, role);
						removed = true;
					}
					b.updateRole();
				}
				if (!removed && isShown) {
					actorsByKind[type][displayCount++] = role;
				}
				break;
			case 5:
				if (role.isPaused()) {
                    if(isShown){
                        actorsByKind[type][displayCount++] = role;
                    }
					role.updateRole();
					break;
				}
				// A finished pet is released only when addPet returns true.
				iter.remove();
				if (addPet((PositionKey) role))
					role.release();
				break;
			case 6:
				if (role.isPaused()) {
                    if(isShown){
                        actorsByKind[type][displayCount++] = role;
                    }
					role.updateRole();
					break;
				}
				// 移除的正是当前选中的物品时清空选中
				if (playerRole
						.getSelectedLoot() != null
						&& playerRole
								.getSelectedLoot()
								.getKey() == role.getKey()) {
					playerRole
							.setSelectedLoot((LootDrop) null);
				}
				iter.remove();
				droppedItems.remove(role);
				// A finished drop is released only when addDrop returns true.
				if (addDrop((LootDrop) role))
					role.release();
				break;
			default:
                // Roles of other types are updated only while on screen. Running roles get
                // updateFrame only, and paused ones get updateRole.
                if(isInViewBounds){
                    if (isShown) {
                        actorsByKind[type][displayCount++] = role;
                    }
                    if (!role.isPaused()) {
                        role.updateFrame();
                        break;
                    }
                    role.updateRole();
                }
				break;
			}
		}
		actorCounts[type] = displayCount;
		roleCounts[type] = count;
	}

	/**
	 * 更新每个格子的可行走值
	 */
	public void updateWalkableMap() {
		for (short y = 0; y < mapHeight; y++) {
			for (short x = 0; x < mapWidth; x++) {
				// Rebuilds the whole grid each call: 1 is walkable and 0 is blocked.
				cellLevels[y][x] = 1;	
				if(isBlocked2(x, y)){
					cellLevels[y][x] = 0;	
				}
			}
		}
	}

	/**
	 * 根据地图坐标取绘制层坐标
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public short[] toTileCoords(float x, float y) {
		// Converts a screen point to map pixels by adding the camera position, and returns it as
		// [row, column].
		return new short[] {
				Level.pixelToTileY(y - getOffsetY()),
				Level.pixelToTileX(x - getOffsetX()) };
	}

	/**
	 * 找到连接两点线上的坐标
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public short[] findPathStep(short[] p1, short[] p2) {
		// If no free cell is found, the caller's own p2 array is returned rather than a copy.
		short[] temp = p2;
		short[] p3 = new short[2];
		// 获取连接两点的线
		double[] line = computeLine(p1, p2);
		// Y轴距离
		short dy = (short) (p1[1] - p2[1]);
		// X轴距离
		short dx = (short) (p1[0] - p2[0]);
		// Y轴距离的绝对值
		short adsDY = (short) Math.abs(dy);
		// X轴距离的绝对值
		short adsDX = (short) Math.abs(dx);
		if (adsDY < adsDX) {
			for (int i = 0; i < adsDY; i++) {
				if (dy < 0) {
					p3[1] = (short) (p2[1] + (i + 1));
				} else {
					p3[1] = (short) (p2[1] - (i + 1));
				}
				// Points are [y, x], which is why isBlocked2 gets index 1 first.
				p3[0] = (short) (int) (line[0] * p3[1] + line[1]);
				// 未被阻止
				if (isBlocked2(p3[1], p3[0]) == false) {
					temp = p3;
					break;
				}

			}
		} else {
			for (int i = 0; i < adsDX; i++) {
				if (dx < 0) {
					p3[0] = (short) (p1[0] + (i + 1));
				} else {
					p3[0] = (short) (p1[0] - (i + 1));
				}
				p3[1] = (short) (int) ((p3[0] - line[1]) / line[0]);
				if (isBlocked2(p3[1], p3[0]) == false) {
					temp = p3;
					break;
				}

			}
		}
		return temp;
	}

	/**
	 * 计算两点直接连线的直线方程系数
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	private double[] computeLine(short[] p1, short[] p2) {
		double[] t = new double[2];
		// Line in the form p[0] = t[0] * p[1] + t[1]. For example, p1 = (2, 1) and p2 = (6, 3)
		// give a slope of 2 and an intercept of 0.
		t[0] = (double) (p2[0] - p1[0]) / (p2[1] - p1[1]);
		t[1] = (p2[0] - t[0] * p2[1]);

		return t;
	}

	/**
	 * 找出距离目标点最近的空闲点
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public short[] findNearestFreeTile(short[] p1, short[] p2) {
		// Clears all eight slots to -1 so the scan below stops at the first unused slot.
		for (int i = 0; i < 8; i++) {
			blockMap[i][0] = -1;
			blockMap[i][1] = -1;
		}
		int flag = 0;
		for (int i = 0; i < 8; i++) {
			short x = (short) (p1[1] + PathFinder.DIRECTIONS[i][1]), y = (short) (p1[0] + PathFinder.DIRECTIONS[i][0]);
			if (isBlocked2(x, y) == false) {
				blockMap[flag][1] = x;
				blockMap[flag++][0] = y;
			}
		}
		int temp = -1;
		for (int j = 0; j < 8
				&& (blockMap[j][0] != -1 || blockMap[j][1] != -1); j++) {
			int kb = p2[1] - blockMap[j][1];
			int kg = p2[0] - blockMap[j][0];
			int tempAll = kb * kb + kg * kg;
			// Squared distance is enough for comparison. On ties the earlier direction wins.
			if (temp == -1) {
				temp = tempAll;
				flag = j;
			} else if (tempAll < temp) {
				temp = tempAll;
				flag = j;
			}
		}
		if (temp == -1) {
			blockRow[0] = -1;
			blockRow[1] = -1;
		} else {
			blockRow[0] = blockMap[flag][0];
			blockRow[1] = blockMap[flag][1];
		}
		// Returns a copy so callers never share the blockRow cache. {-1, -1} means no neighbour is
		// free.
		return (short[]) blockRow.clone();
	}

	/**
	 * 找出点击位置上距离最近的角色id，没有时返回Long.MAX_VALUE
	 * 
	 * @param type 角色层
	 * @param typeMask 允许的角色类型位掩码
	 * @param x
	 * @param y
	 * @param mode 0按区域重叠判断，否则按点包含判断
	 * @param includeSelf 是否包含主角
	 * @return
	 */
	public long findActorAt(byte type, int typeMask, int x, int y, int mode, boolean includeSelf) {
		if (type >= 0 && type < 4) {
			// hitMap is static and shared by every scene, so this method must not run on two
			// threads at once.
			hitMap.clear();
			int mapX = x - (int) getOffsetX();
			int mapY = y - (int) getOffsetY();
			// The tap is widened to a 96x96 box centred on it in map coordinates, so small roles
			// can still be picked by touch.
			tmpRectB.setRect(mapX - 48, mapY - 48, 96.0, 96.0);
			// Only roles placed in actorsByKind by the last updateActors pass can be found, so
			// roles off screen or inside the HUD layout area are never returned.
			int count = actorCounts[type];
			for (int i = 0; i < count; i++) {
				BaseRole role = actorsByKind[type][i];
				// Keeps the role only if bit typeId is set in typeMask. For example, mask 0b110
				// accepts types 1 and 2.
				if (role != null && (byte) ((1 << role.typeId & typeMask) >>> role.typeId) != 0
						&& (includeSelf || role.id != playerRole.id)) {
					short[] lbb = role.computeRect();
					if (lbb != null) {
						tempRect.setRect((double) lbb[0], (double) lbb[1], (double) lbb[2], (double) lbb[3]);
						boolean hit = false;
						if (mode == 0) {
							Rectangle overlap = tempRect.intersection(tmpRectB);
							if (!overlap.isEmpty()) {
								int width = overlap.width;
								int area = overlap.height * width;
								// A hit needs the overlap to cover at least a tenth of the role's
								// box, or more than 921 square pixels. For example, a 64x100 box
								// needs 640.
								if (area >= tempRect.width * tempRect.height / 10 || area > 921) {
									hit = true;
								}
							}
						} else if (tempRect.contains(mapX, mapY)) {
							hit = true;
						}
						if (hit) {
							int distance = TextDrawer.distance(mapX - (int) tempRect.getCenterX(), mapY - (int) tempRect.getCenterY());
							hitMap.put(role.id, distance);
						}
					}
				}
			}
			int size = hitMap.size();
			if (size > 1) {
				Iterator it = hitMap.entrySet().iterator();
				long nearestId = (Long) ((Map.Entry) it.next()).getKey();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					// On equal distances the winner depends on HashMap iteration order.
					if (((Integer) entry.getValue()).intValue() < ((Integer) hitMap.get(nearestId)).intValue()) {
						nearestId = (Long) entry.getKey();
					}
				}
				return nearestId;
			}
			if (size == 1) {
				return (Long) ((Map.Entry) hitMap.entrySet().iterator().next()).getKey();
			}
			if (size == 0) {
				return Long.MAX_VALUE;
			}
			return Long.MAX_VALUE;
		}
		return Long.MAX_VALUE;
	}

	/**
	 * 绘制场景
	 * 
	 * @param g
	 */
	public void renderScene(Graphics g){
		if (autoMoving) {
			return;
		}
		try {
			AtlasStore gg = (AtlasStore) g;
			// 绘制地图背景
			drawScene(g);
			// Layers are drawn back to front. The click marker sits between layers 1 and 2, so
			// roles in layers 2 and 3 cover it.
			drawOtherRoles(g, (byte) 0);
			drawOtherRoles(g, (byte) 1);
			drawNpcRoles(g, (byte) 1);
			// 绘制点击光标
			drawClickMarker(g);
			drawOtherRoles(g, (byte) 2);
			drawOtherRoles(g, (byte) 3);
			// 绘制自己
			PlayerRole player = GameController.getInstance().hero;
			if ((dataManagerD.readyPanel == null || !dataManagerD.readyPanel.isVisible())
                    && (gameDataC.leftPanel == null || !gameDataC.leftPanel.isVisible())
                    && player.isVisible() && canDrawHero()) {
                int curLeft =(int)( getOffsetX() + player.x);
                int curTop = (int)(getOffsetY()+player.y);

                HudLayoutManager.updateBounds();
                int []bbb = HudLayoutManager.viewBounds;
                // 主角不完全处在布局区域内时才绘制脚底光圈
                if(!(curLeft>=bbb[0]&&curLeft+64<=bbb[0]+bbb[2]&&curTop-32>=bbb[1]&&curTop+32<=bbb[1]+bbb[3])){
                    player.drawFootRing(g, curLeft, curTop, 0.5f);
				}
			}
            skillProcessor.render(g);
            //升级特效
        EffectManager.getInstance().render(g);
            //绘制天气
        GameController.getInstance().worldView.render(g);
			drawForeground(g);
			//hp条
		drawAllRoleHpBars(g);
			// 显示选中战利品的名称
			LootDrop currLootDrop = playerRole
					.getSelectedLoot();
			if (currLootDrop != null && currLootDrop.ready && currLootDrop.isPaused()) {
				int stringWidth = currLootDrop.nameLines[0].width;
				int curDropLeft = (int) (getOffsetX() + currLootDrop.x);
				int curDropTop = (int) (getOffsetY() + currLootDrop.y - currLootDrop.shine) - 20;
				// 画个阴影背景
				g.setColor(-1728053248);
				g.drawFrame(curDropLeft - (stringWidth >> 1), curDropTop,
						stringWidth, 20);
				// 画字
                if(currLootDrop.nameLines!=null){
                    int lx = (int) (getOffsetX() + currLootDrop.x - (currLootDrop.nameLines[0].maxWidth >> 1));
                    int ly = (int) (getOffsetY() + currLootDrop.y - currLootDrop.shine) - 24;
                    RichTextParser.drawRich(g, currLootDrop.nameLines, lx, ly);
                }
			}
            bagPanel.draw(g);
			drawRoleNames(g, (byte) 2);
			// 伤害飘血和文字飘血
			drawFloatingInfo(g);
			com.belromex.game.packets.StateManager.getInstance().render(g);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		chatPanel.drawExtras(g);
		minimap.drawExtras(g);
		//绘制道具出场特效
		com.belromex.game.sence.goods.GoodsEffectManager.getInstance().drawAll(g, 245, 4);
		// The minimap panel's visibility follows isVisible on every frame.
		if(isVisible){
			minimapPanel.setVisible(true);
		}else{
			minimapPanel.setVisible(false);
		}
	}
	
}
