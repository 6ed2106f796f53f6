package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.render.RenderHost;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.FolderListRsp;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.GameManager;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ItemCore;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.Range;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.mapui.MiniMap;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.mission2.NodeInfo;
import com.belromex.game.packets.StateManager;
import com.belromex.game.save.BossTemplate;
import com.belromex.game.save.SaveData;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Fighter2;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.belromex.game.widgets.ui.PackageWindow;
import com.belromex.game.widgets.ui.PropWindow;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.cooldown.CooldownPanel;
import com.belromex.game.widgets.ui.mail.MailPanel;
import com.quararex.legend.ai.AI;
import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GameScene
    implements FightableRegion
{
    public long elapsedTime;
    public byte[][] tileMarks;
    public long[][] tileRoleIds;
    public byte[][] tileFlags;
    public boolean registersUpdated;
    public short width;
    public short height;
    public float scale = 0f;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public TileMap tileMap = null;
    public ConcurrentHashMap[] roleLayers = null;
    public ConcurrentHashMap effectMap = null;
    private ArrayList dangerPoints = null;
    public RenderHost sceneView = null;
    public HashMap nameCache = null;
    public HashMap buffCache = null;
    public HashMap goodsMap = null;
    public PlayerRole playerRole = null;
    public PackageWindow attPageBgWindow = null;
    public MiniMap mapBackground = null;
    public MailPanel itemBar = null;
    public CooldownPanel buffPanel = null;
    public AttributeWindow attributeWindow = null;
    public PropWindow panelCp = null;

    /**
     * Runs in two passes: with bool true it only reads the role count from the level file and adds
     * it to totalLoadSteps; with bool false it loads the level and adds one to loadedCount per
     * role and monster placed. Does nothing while GameManager's registry flag is set.
     */
    public void loadLevel(boolean bool, String sceneName)
    {
        if (GameManager.getInstance().registry)
        {
            return;
        }
        GameController controller = GameController.getInstance();

        if (!bool)
        {
            int[] obsPoints = null;

            if (this.roleLayers == null)
            {
                this.initMapCaches();
            }

            ArrayList portals = new ArrayList();
            // Portal positions found in the level are collected here. If none are found, they are
            // built later from the portal tiles.
            this.dangerPoints = portals;

            short endPos = 0;

            String terrainMap = new StringBuilder().append(AppState.mapPath).append("Background/").toString();

            InputStream levelInput = null;
            DataInputStream levelData = null;
            try
            {
                levelInput = ConnectionFactory.openInput(new StringBuilder().append(AppState.mapPath).append("level/").append(sceneName).toString());
                levelData = new DataInputStream(levelInput);

                // The level file is read strictly in this order: role count, terrain name, roles,
                // obstacle count and indices, NPC records, then either monster, spawn and waypoint
                // sections or mission node records. Moving or dropping any read shifts every later
                // field.
                endPos = levelData.readShort();
                StringBuilder builder = new StringBuilder().append(terrainMap).append(levelData.readUTF());
                terrainMap = builder.toString();

                int loopCnt = 0;

                // Pauses the loading thread for half a second before the roles are read.
                Thread.sleep(500L);

                for (loopCnt = 0; loopCnt < endPos; ++loopCnt)
                {
                    BaseRole level = new BaseRole();

                    String path = level.load(levelData);

                    if ((path != null) && (path.endsWith("chuansongmen.anm")))
                    {
                        portals.add(new float[] { level.posX, level.posY });
                    }

                    short actorType = level.getLayer();

                    // Level layers 1 and 2 are stored one layer higher (2 and 3). Any other layer
                    // value is kept as it is.
                    if (actorType == 1)
                    {
                        actorType = 2;
                    }
                    else if (actorType == 2)
                    {
                        actorType = 3;
                    }
                    level.roleType = 7;
                    // Shifts level role ids up by 10000000 so they land in a separate range from
                    // the ids used elsewhere in this method.
                    level.id += 10000000L;
                    addRole(actorType, level.id, level);

                    controller.loadedCount += 1;
                }
                endPos = levelData.readShort();

                // Each entry is a flat tile index, split later into row and column using
                // this.width.
                obsPoints = new int[endPos];

                for (loopCnt = 0; loopCnt < endPos; ++loopCnt)
                {
                    obsPoints[loopCnt] = levelData.readInt();
                }
                int npcCount = levelData.readInt();

                for (loopCnt = 0; loopCnt < npcCount; ++loopCnt)
                {
                    // NPC record: int (ignored), UTF resource name, short tileX, short tileY, byte
                    // direction, byte flags, int contact id.
                    levelData.readInt();
                    String resName = levelData.readUTF();
                    Short tileX = Short.valueOf(levelData.readShort());
                    Short tileY = Short.valueOf(levelData.readShort());
                    byte direction = levelData.readByte();
                    byte flags = levelData.readByte();
                    long contactId = levelData.readInt();
                    Fighter2 npc = new Fighter2();

                    npc.info = new ItemDescription();
                    npc.info.level = 10;
                    npc.info.setMaxHp(10000);
                    npc.id = contactId;
                    // The contact id is looked up in effectMap under its decimal string. Its name,
                    // icon, desc and tag are copied onto the NPC.
                    ItemCore partner = (ItemCore)this.effectMap.get(new StringBuilder().append(contactId).toString());

                    npc.info.brief.name = partner.name;
                    npc.info.brief.state = 1;
                    npc.info.brief.icon = partner.iconName;

                    npc.info.brief.resName = resName;
                    npc.info.brief.title = "";

                    npc.setDirection(direction);
                    npc.status = 0;
                    // Flag bit 0 (0x1) sets mirroring. Bit 3 (0x8) set means the NPC starts
                    // inactive.
                    npc.setMirror((byte)(flags & 0x1));
                    npc.setActive((flags & 0x8) == 0);
                    npc.desc = partner.desc;

                    // An empty description is used instead of null.
                    if (npc.desc == null)
                    {
                        npc.desc = "";
                    }
                    npc.roleType = 1;
                    npc.mode = 0;
                    npc.tag = partner.tag;

                    npc.setTileY(tileY.shortValue());
                    npc.setTileX(tileX.shortValue());
                    npc.enterLevel(this);
                    npc.onArrive();
                    controller.packetHandler.moveRole(npc, npc.getX(), npc.getY());
                    controller.packetHandler.copyDisplayInfo(npc.attributes, npc.info);
                    long npcId = npc.id;
                    // A name override keyed by the NPC id's decimal string replaces the name taken
                    // from effectMap.
                    if (!controller.packetHandler.roleCache.isEmpty())
                    {
                        String overrideName = (String)controller.packetHandler.roleCache.get(String.valueOf(npcId));
                        if (overrideName != null)
                        {
                            npc.info.brief.name = overrideName;
                        }
                    }

                    // If the id is already taken on that layer, 100000000 is subtracted, so both
                    // roles are kept instead of one replacing the other.
                    if (this.roleLayers[npc.getLayer()].get(npcId) == null)
                    {
                        addRole(npc.getLayer(), npcId, npc);
                    }
                    else
                    {
                        npc.id += -100000000L;
                        addRole(npc.getLayer(), npc.id, npc);
                    }
                }

                if (StateManager.getInstance().hasState())
                {
                    // Monster record: int id, UTF (ignored), int tileX, int tileY, int direction,
                    // byte flags, int template id. This is the same byte layout that the mission
                    // branch below skips through.
                    int entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        // Maps the file id into the negative range below -6000. For example, 5
                        // becomes -6005.
                        int uniqueId = -6000 - levelData.readInt();
                        levelData.readUTF();
                        int tileX = levelData.readInt();
                        int tileY = levelData.readInt();
                        byte direction = (byte)levelData.readInt();
                        byte flags = levelData.readByte();
                        int templateId = levelData.readInt();
                        BossTemplate template = (BossTemplate)StateManager.getInstance().dataLoader.templates.get(String.valueOf(templateId));

                        if (template != null)
                        {
                            // The save data comes from the template's dataKey. Its score is
                            // narrowed to a short.
                            SaveData saveData = (SaveData)StateManager.getInstance().dataLoader.saveDataMap.get(template.dataKey);
                            MonsterRole monster = new MonsterRole();
                            monster.templateId = templateId;
                            monster.setMirror((byte)(flags & 0x1));
                            monster.setActive((flags & 0x8) == 0);
                            monster.id = uniqueId;
                            monster.setDirection(direction);
                            monster.info = new ItemDescription();
                            monster.setTileY((short)tileY);
                            monster.setTileX((short)tileX);
                            monster.saveData = saveData;
                            monster.template = template;
                            monster.info.brief.id = uniqueId;
                            monster.info.brief.name = template.name;
                            monster.info.brief.state = 1;
                            monster.info.brief.icon = null;
                            monster.info.brief.resName = template.resName;
                            monster.info.brief.title = null;
                            monster.info.level = 1;
                            monster.info.equips = null;
                            monster.info.bag = null;
                            monster.info.skills = null;
                            monster.info.buffs = null;
                            monster.info.level = 1;
                            monster.info.exp = 0;
                            monster.info.setHp(template.maxHp);
                            monster.info.setMp(template.maxMp);
                            monster.info.setMaxHp(template.maxHp);
                            monster.info.maxMp = template.maxMp;
                            monster.info.score = (short)saveData.score;
                            monster.attributes = new BaseNode();
                            monster.attributes.maxHp = template.maxHp;
                            monster.attributes.maxMp = template.maxMp;
                            monster.attributes.minAttack = template.minAttack;
                            monster.attributes.maxAttack = template.maxAttack;
                            monster.attributes.minMagic = template.minMagic;
                            monster.attributes.maxMagic = template.maxMagic;
                            monster.attributes.minDefense = template.minDefense;
                            monster.attributes.maxDefense = template.maxDefense;
                            monster.attributes.minMagicDefense = template.minMagicDefense;
                            monster.attributes.maxMagicDefense = template.maxMagicDefense;
                            monster.attributes.accuracy = template.accuracy;
                            monster.attributes.dodge = 0;
                            monster.attributes.luck = template.luck;
                            monster.attributes.moveSpeed = template.moveSpeed;
                            monster.attributes.critical = 0;
                            monster.attributes.poisonResist = 0;
                            monster.enterLevel(this);
                            monster.onArrive();
                            controller.packetHandler.moveRole(monster, monster.getX(), monster.getY());
                            // The AI is attached after placement and before the monster is
                            // registered in its layer.
                            monster.setAI(new AI(monster));
                            addRole(monster.getLayer(), monster.id, monster);
                            controller.loadedCount += 1;
                        }
                        else
                        {
                            // A monster whose template is missing is logged with its id and not
                            // placed, but reading goes on with the next record.
                            Logger.info("ERROR", "唯一ID:" + uniqueId);
                        }
                    }
                    entryCount = levelData.readInt();

                    // Spawn points and waypoints are appended to the data loader's lists and never
                    // cleared here, so each load adds more.
                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        int posX = levelData.readInt();
                        int posY = levelData.readInt();
                        int spawnId = levelData.readInt();
                        BaseRole spawnPoint = new BaseRole();

                        spawnPoint.posX = posX;
                        spawnPoint.posY = posY;
                        spawnPoint.id = spawnId;
                        StateManager.getInstance().dataLoader.spawnPoints.add(spawnPoint);
                    }
                    entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        int posX = levelData.readInt();
                        int posY = levelData.readInt();
                        BaseRole wayPoint = new BaseRole();

                        wayPoint.posX = posX;
                        wayPoint.posY = posY;
                        StateManager.getInstance().dataLoader.wayPoints.add(wayPoint);
                    }
                }
                else
                {
                    MissionManager2 missionManager = MissionManager2.getInstance();
                    ArrayList nodes;
                    NodeInfo nodeInfo;
                    // Mission nodes from the previous level are dropped before reading.
                    if (!missionManager.nodeMap.isEmpty())
                    {
                        missionManager.nodeMap.clear();
                    }
                    int entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        // Skips the int id. After the name and the tile position, skip(5) passes
                        // over the 4-byte direction and the 1-byte flags.
                        levelData.skip(4);
                        String nodeName = levelData.readUTF();
                        short tileX = (short)levelData.readInt();
                        short tileY = (short)levelData.readInt();
                        levelData.skip(5);

                        int sceneId = levelData.readInt();
                        Long key = new Long(sceneId);
                        // Nodes are grouped into one list per scene id and stored under a Long
                        // key.
                        if (!missionManager.nodeMap.containsKey(key))
                        {
                            nodes = new ArrayList();

                            missionManager.nodeMap.put(key, nodes);
                        }
                        else
                        {
                            nodes = (ArrayList)missionManager.nodeMap.get(key);
                        }
                        nodeInfo = new NodeInfo();

                        nodeInfo.name = nodeName;
                        nodeInfo.tileX = tileX;
                        nodeInfo.tileY = tileY;
                        nodeInfo.id = sceneId;
                        nodes.add(nodeInfo);
                    }
                }
            }
            catch (Exception e)
            {
                Logger.error("Error", "load Error!");
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    levelData.close();
                    levelInput.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // The terrain map is loaded after the level stream is closed. Its name is the
            // Background folder plus the UTF string read from the level file.
            this.tileMap = new TileMap();
            this.tileMap.load(terrainMap);
            this.tileMap.setCollisionLayerId(2);

            for (int ts = 0; ts < obsPoints.length; ++ts)
            {
                int obsIndex = obsPoints[ts];
                // Splits a flat index into row and column. For example, with width 100, index 250
                // gives row 2, column 50.
                short row = (short)(obsIndex / this.width);
                short column = (short)(obsIndex % this.width);

                for (int layer = 0; layer < 2; ++layer)
                {
                    // Marks the obstacle cell as -1 in layers 0 and 1 only.
                    this.tileMap.layers[layer].tileIndices[row][column] = -1;
                }
            }
            // The per-tile grids are allocated once, as height × width. Later loads reuse them at
            // the size they first had.
            if (this.tileRoleIds == null)
            {
                int[] dimensions = {this.height, this.width};
                this.tileRoleIds = (long[][])Array.newInstance(Long.TYPE, dimensions);
                dimensions = new int[]{this.height, this.width};
                this.tileFlags = (byte[][])Array.newInstance(Byte.TYPE, dimensions);
                dimensions = new int[]{this.height, this.width};
                this.tileMarks = (byte[][])Array.newInstance(Byte.TYPE, dimensions);
            }
            this.initDoors(sceneName);

            // no portal animation in the level: group nearby portal tiles and use each group's centre
            if (this.dangerPoints.size() == 0)
            {
                ArrayList portalTiles = controller.packetHandler.rangeList;

                ArrayList clusters = new ArrayList();

                ArrayList repeat = new ArrayList();
                Range blockage = null;

                // Groups the portal tiles into clusters. Each pass starts from the first tile not
                // yet used and keeps adding unused tiles within 2 tiles on both axes of the last
                // tile added, until a pass adds nothing. The loop ends when every tile belongs to
                // a cluster.
                while (true)
                {
                    ArrayList cluster = new ArrayList();

                    Range choice = null;
                    for (Iterator tileIter = portalTiles.iterator(); tileIter.hasNext();)
                    {
                        Range adjacent = (Range)tileIter.next();

                        if (!repeat.contains(adjacent))
                        {
                            choice = adjacent;
                            break;
                        }
                    }
                    if (choice == null)
                    {
                        // The visited list is only scratch for the clustering and is emptied once
                        // all tiles are assigned.
                        repeat.clear();
                        break;
                    }
                    int visitedCount = 0;
                    do
                    {
                        visitedCount = repeat.size();
                        for (Iterator tileIter = portalTiles.iterator(); tileIter.hasNext();)
                        {
                            Range candidate = (Range)tileIter.next();

                            if ((repeat.contains(candidate)) ||
                                (Math.abs(candidate.tileX - choice.tileX) > 2) ||
                                (Math.abs(candidate.tileY - choice.tileY) > 2))
                                continue;
                            cluster.add(candidate);
                            repeat.add(candidate);
                            blockage = candidate;
                        }
                        choice = blockage;
                    }
                    while (visitedCount != repeat.size());
                    clusters.add(cluster);
                }

                // Each cluster is removed as soon as it is read and the index is stepped back, so
                // index 0 is read every time and clusters ends up empty.
                for (short index = 0; index < clusters.size(); index = (short)(index + 1))
                {
                    ArrayList cluster = (ArrayList)clusters.get(index);
                    clusters.remove(index);
                    index = (short)(index - 1);

                    float sumX = 0.0F;
                    float sumY = 0.0F;
                    for (Iterator tileIter = cluster.iterator(); tileIter.hasNext();)
                    {
                        blockage = (Range)tileIter.next();
                        sumX += (float)blockage.tileX;
                        sumY = blockage.tileY + sumY;
                    }
                    // Centre is the rounded mean tile position. For example, tiles (10,5), (11,5)
                    // and (12,6) give (11, 5), since 16/3 rounds to 5.
                    short centerX = (short)Math.round(sumX / cluster.size());
                    short centerY = (short)Math.round(sumY / cluster.size());

                    cluster.clear();

                    this.dangerPoints.add(new float[] { Level.tileToPixelX(centerX), Level.tileToPixelY(centerY) });
                }
            }

        } else {
            // Counting pass: only the leading role count is read, matching the one-per-role
            // loadedCount in the loading pass.
            InputStream levelInput = null;
            DataInputStream levelData = null;
            try
            {
                levelInput = ConnectionFactory.openInput(new StringBuilder().append(AppState.mapPath).append("level/").append(sceneName).toString());
                levelData = new DataInputStream(levelInput);
                short endPos = levelData.readShort();
                controller.totalLoadSteps += endPos;
                levelData.close();
                levelInput.close();
            }
            catch (Exception e)
            {
                Logger.error("Error", "load Error!");
            }
        }
    }

    /**
     * Creates the map panel once, then swaps in the picture for mapName and sets the map size and
     * scale from it.
     */
    private void loadMapPicture(String mapName)
    {
        if (this.mapBackground == null)
        {
            short[] size = new short[4];
            short[] pos = new short[2];
            size[0] = 780;
            size[1] = -10;
            size[2] = 40;
            size[3] = 40;

            // Centres an 800×467 panel on the screen. For example, a width of 1024 gives x = 112.
            pos[0] = ((short)(this.screenWidth - 800 >> 1));
            pos[1] = ((short)(this.screenHeight - 467 >> 1));
            this.mapBackground = new MiniMap("ui_game/map_bg.anm", pos, size);

            this.mapBackground.setParent(HudLayoutManager.getInstance().root);
            this.mapBackground.depth = 18;
            this.mapBackground.setVisible(false);
            WidgetManager.getInstance().addWidget(this.mapBackground);
            GameController controller = GameController.getInstance();

            // The panel creation counts as one loading step.
            controller.loadedCount += 1;
        }
        // The previous picture is released before it is replaced.
        if (this.mapBackground.mapSprite != null)
        {
            this.mapBackground.mapSprite.release();
            this.mapBackground.mapSprite = null;
        }
        this.mapBackground.mapSprite = AppConfig.getResCache().load(new StringBuilder().append(AppState.getResLocation()).append("map/").append("pic/").append(mapName).append(".anm").toString());

        MiniMap.mapWidth = ((short)this.mapBackground.mapSprite.getFrameWidth(0, 0));
        MiniMap.mapHeight = ((short)this.mapBackground.mapSprite.getFrameHeight(0, 0));

        // A 700-pixel-wide picture is scaled by width against 64-pixel tiles. Any other size is
        // scaled by height against 32-pixel tiles. For example, a map 100 tiles wide gives 700 /
        // 6400 ≈ 0.109.
        if (MiniMap.mapWidth == 700)
        {
            MiniMap.scale = ((double)MiniMap.mapWidth / (this.width * 64));
        }
        else
        {
            MiniMap.scale = ((double)MiniMap.mapHeight / (this.height * 32));
        }
    }

    /**
     * Sound preloading is skipped entirely when sound is disabled, in both passes. Each sound
     * group counts as one loading step, however many sounds it holds.
     */
    private void preloadResources(boolean bool)
    {
        if (GameManager.getInstance().registry)
        {
            return;
        }
        if (AppState.soundManager.disabled)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        BinDataManager data = BinDataManager.getInstance();
        Iterator soundIter;
        if (!bool)
        {
            for (soundIter = data.soundGroups.values().iterator(); soundIter.hasNext();)
            {
                String[] group = (String[])soundIter.next();
                for (String soundName : group)
                {
                    AppState.soundManager.preload(soundName);
                }
                controller.loadedCount += 1;
            }
            for (soundIter = data.soundList.iterator(); soundIter.hasNext();)
            {
                String soundName = (String)soundIter.next();

                AppState.soundManager.preload(soundName);

                controller.loadedCount += 1;
            }
            for (soundIter = data.soundPaths.values().iterator(); soundIter.hasNext();)
            {
                String soundName = (String)soundIter.next();

                AppState.soundManager.preload(soundName);

                controller.loadedCount += 1;
            }
        }
        else
        {
            // The sound tables are only reloaded when there are no groups. The other two tables
            // are emptied first so that reloading does not duplicate their entries.
            if (data.soundGroups.isEmpty())
            {
                if (!data.soundPaths.isEmpty())
                {
                    data.soundPaths.clear();
                }
                if (!data.soundList.isEmpty())
                {
                    data.soundList.clear();
                }
                data.loadSounds();
            }
            controller.totalLoadSteps += data.soundPaths.size();
            controller.totalLoadSteps += data.soundList.size();
            controller.totalLoadSteps += data.soundGroups.size();
        }
    }

    /**
     * Skipped once buffCache holds anything, so skills load only once. The counting pass adds one
     * step per scene message, one per skill, and one for the default skill.
     */
    private void loadSkills(boolean bool)
    {
        if (GameManager.getInstance().registry)
        {
            return;
        }
        if (this.buffCache.size() > 0)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        if (!bool)
        {
            // Drains mapActors from the front, moving each message into buffCache under its id.
            while (controller.mapActors.size() > 0)
            {
                SceneMessage message = (SceneMessage)controller.mapActors.get(0);
                controller.mapActors.remove(0);
                this.buffCache.put(message.id, message);
                controller.loadedCount += 1;
            }
            controller.mapActors.clear();

            // The count is taken before the loop because each step removes the head of
            // actorsOnMap.
            int skillIndex = 0; for (int skillCount = controller.actorsOnMap.size(); skillIndex < skillCount; ++skillIndex)
            {
                ConfigurableSkill skill = (ConfigurableSkill)controller.actorsOnMap.get(0);
                controller.actorsOnMap.remove(0);
                this.nameCache.put(skill.getId(), skill);
                controller.loadedCount += 1;
            }
            // The default skill is always added last, and it replaces any skill already stored
            // under the same id.
            ConfigurableSkill defaultSkill = controller.packetHandler.createBasicAttackSkill();
            this.nameCache.put(defaultSkill.getId(), defaultSkill);
            controller.loadedCount += 1;
            Logger.info("loadSkill", "player skill loaded----------------");
        }
        else
        {
            controller.totalLoadSteps += controller.mapActors.size();
            controller.totalLoadSteps += controller.actorsOnMap.size();
            controller.totalLoadSteps += 1;
        }
    }

    /**
     * Rebuilds the markers for role type 1 (the type given to NPCs in loadLevel) in every layer,
     * at the free tile found from that role's path and the player's path.
     */
    public void refreshRoles()
    {
        if (GameManager.getInstance().registry)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        controller.gameScene.roleMarkers.clear();

        for (int i = 0; i < this.roleLayers.length; ++i)
        {
            Collection actors = this.roleLayers[i].values();
            for (Iterator actorIter = actors.iterator(); actorIter.hasNext();)
            {
                BaseRole actor = (BaseRole)actorIter.next();
                // Assumes every role of type 1 is a Fighter2.
                if ((actor == null) || (actor.roleType != 1))

                    continue;
                Fighter2 partner = (Fighter2)actor;
                short[] pos = controller.gameScene.findNearestFreeTile(partner.pathPoints, controller.gameScene.playerRole.pathPoints);

                controller.gameScene.roleMarkers.addMarker(partner.info.brief.name, pos);
            }
        }
    }

    public void refreshGoods(boolean bool)
    {
        if (GameManager.getInstance().registry)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        // The counting pass adds one step, plus one per entry in monsterList and in npcList.
        if (bool)
        {
            controller.totalLoadSteps += 1;
            if (controller.monsterList.size() > 0)
            {
                controller.totalLoadSteps += controller.monsterList.size();
            }
            if (controller.npcList.size() > 0)
            {
                controller.totalLoadSteps += controller.npcList.size();
            }
        }
        else
        {
            // Entries arrive as a folder list pushed with message id 1301. When one is queued,
            // each folder that builds into goods is stored at location 2, keyed by the goods'
            // string form.
            AbstractMessage message = PushMessageDispatcher.getInstance().take(1301);
            if (message != null)
            {
                FolderListRsp data = (FolderListRsp)message;
                List folders = data.folders;
                int folderCount = folders.size();

                for (int folderIndex = 0; folderIndex < folders.size(); ++folderIndex)
                {
                    Folder folder = (Folder)folders.get(folderIndex);
                    Goods goods = GameClientManager.buildGoodsSimple(folder);
                    if (goods != null)
                    {
                        goods.location = 2;
                        this.goodsMap.put(goods.toString(), goods);
                    }
                }
                // The window is given the total folder count, including folders that did not build
                // into goods.
                this.attPageBgWindow.refreshFrom(folderCount);
            }
            GameController.getInstance().loadedCount += 1;
            // Pending goods from each list are merged into goodsMap and the list is cleared, so
            // the same goods are not added twice. The matching window is refreshed only when its
            // list was not empty.
            if (!controller.monsterList.isEmpty())
            {
                for (Goods goods : (ArrayList<Goods>) controller.monsterList)
                {
                    this.goodsMap.put(goods.toString(), goods);
                }
                controller.monsterList.clear();
                this.attributeWindow.tickTab();
            }

            if (!controller.npcList.isEmpty())
            {
                for (Goods goods : (ArrayList<Goods>) controller.npcList)
                {
                    this.goodsMap.put(goods.toString(), goods);
                }
                controller.npcList.clear();
                this.propWindow.refreshList();
            }
        }
    }

    /**
     * Places the controller's hero in this scene and makes it the playerRole.
     */
    public void addOwnRole(boolean bool)
    {
        if (GameManager.getInstance().registry)
        {
            return;
        }
        if (bool)
        {
            GameController.getInstance().totalLoadSteps += 1;
        }
        else
        {
            GameController controller = GameController.getInstance();
            this.elapsedTime = controller.hero.id;
            // A hero already in a scene rejoins. Otherwise it enters this level and arrives first,
            // which must happen before addRole.
            if (controller.hero.inScene)
            {
                controller.hero.rejoinScene();
            }
            else
            {
                controller.hero.enterLevel(this);

                controller.hero.onArrive();
            }
            addRole(controller.hero.getLayer(), controller.hero.id, controller.hero);
            this.playerRole = controller.hero;
            controller.loadedCount += 1;
            Logger.info("add own", new StringBuilder().append("roleId=").append(this.playerRole.id).toString());
        }
    }

    /**
     * registersUpdated tracks whether the buff panel is expanded. It flips only while the game is
     * running.
     */
    public void toggleAutoFight()
    {
        if (GameController.getInstance().isInGame())
        {
            if (!this.registersUpdated)
            {
                this.buffPanel.expand();
            }
            else
            {
                this.buffPanel.collapse();
            }
            this.registersUpdated = !this.registersUpdated;
        }
    }

    public void openMenu()
    {
        if (GameController.getInstance().isInGame())
        {
            AppState.requestExtra();
        }
    }

    public void updateMiniMap()
    {
        if (GameController.getInstance().isInGame())
        {
            this.itemBar.refresh();
        }
    }
}
