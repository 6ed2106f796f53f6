/*
 * Builds outgoing game messages locally and places them on the game controller's packet handler
 * queue. Each public sender gets a message object from GameSendReq.newMessage by a negative short
 * code, casts it to the matching message type, fills it, and queues it. Filling often goes through
 * the private build helpers, which copy game objects such as loot, goods, aptitudes and targets
 * into message objects. When newMessage returns null, nothing is queued. Two static fields hold
 * shared state: updateLevelIndex sets the current selection and the table row, which
 * buildBattleData, sendBattleStart and sendFormation then read, so it has to run first.
 */
package com.belromex.game.packets;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.ActiveRoleMessage;
import com.gartaro.game.message.Aptitude;
import com.gartaro.game.message.DefenderMessage;
import com.gartaro.game.message.EquipmentMsg;
import com.gartaro.game.message.FightSkill;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.GamePlayer;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.Loot;
import com.gartaro.game.message.MapInfoPush;
import com.gartaro.game.message.PlayerFoldersResponse;
import com.gartaro.game.message.PromptContentMessage;
import com.gartaro.game.message.PromptMessage;
import com.gartaro.game.message.PushLootList;
import com.gartaro.game.message.PushPosition;
import com.gartaro.game.message.PushRoleDetail;
import com.gartaro.game.message.PushSourceFolder;
import com.gartaro.game.message.RoleBase;
import com.gartaro.game.message.RoleMovePush1209;
import com.gartaro.game.message.RolePositionsPush;
import com.gartaro.game.message.SkillAttackPush;
import com.gartaro.game.message.SkillBase;
import com.gartaro.game.message.SkillListMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameSendReq;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.GoodsMessage;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.SkillDataLoader;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.quararex.legend.server.fight.skill.Skill;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PacketSender {
    /**
     * Last non-null item passed to updateLevelIndex. buildBattleData reads its content, kind,
     * itemId, title and icon, so it has to be set before any battle or formation call.
     */
    public static GameItem currentSelection;
    /**
     * Row of GameDataLoader.equipmentTable chosen by updateLevelIndex. sendFormation divides it by
     * two to choose a skillTable row.
     */
    public static int levelIndex;
    private static final String className = PacketSender.class.getCanonicalName();
    
    private static final void log(final String s) {
    }
    
    // Queues a message on the packet handler's outgoing queue.
    private static void enqueue(final Object message) {
        GameController.getInstance().packetHandler.pendingMessages.add(message);
    }
    
    public static void sendDisconnectCommand() {
        // Only the code is given before queuing; no other field of this message is filled.
        final Object message = GameSendReq.newMessage((short)(-8888));
        if (message != null) {
            log("Command8888 \u6a21\u62df\u65ad\u7ebf");
            enqueue(message);
        }
    }
    
    /**
     * drops is read as LootDrop elements, and each one becomes a Loot through buildRoleInfo. The
     * message is queued even when drops is empty; setLoots is then skipped, and the loot list
     * keeps whatever the fresh message held.
     */
    public static void sendRoleList(final ArrayList drops) {
        final Object message = GameSendReq.newMessage((short)(-1310));
        if (message != null) {
            final PushLootList lootList = (PushLootList)message;
            final List loots = new ArrayList();
            final Iterator<LootDrop> iterator = (Iterator<LootDrop>)drops.iterator();
            while (iterator.hasNext()) {
                loots.add(buildRoleInfo(iterator.next()));
            }
            if (loots.size() > 0) {
                lootList.setLoots(loots);
            }
            enqueue(message);
        }
    }
    
    /**
     * Writes the attacker's id, hp and mp and the skill's type, id and target scope, but takes the
     * coordinates from the scene's player role rather than from role. Double attack is always 0. A
     * null targets list leaves defenders unset. Null entries inside the list are skipped, and
     * every remaining target gets the same damage and status.
     */
    public static void sendSkillCast(final Role role, final List targets, final Skill skill, final int damage, final short status, final byte flag) {
        final GameScene scene = GameController.getInstance().gameScene;
        final Object message = GameSendReq.newMessage((short)(-1202));
        if (message != null) {
            final SkillAttackPush skillAttackPush = (SkillAttackPush)message;
            skillAttackPush.setSource(role.id);
            skillAttackPush.setSkillType(skill.getSkillType().byteValue());
            skillAttackPush.setShowEffect(skill.getId());
            skillAttackPush.setDoubleAttack((byte)0);
            skillAttackPush.setAttackerHp(role.getHp());
            skillAttackPush.setAttackerMp(role.getMp());
            skillAttackPush.setLockMode(skill.getTargetScopeType().byteValue());
            skillAttackPush.setX(scene.playerRole.getX());
            skillAttackPush.setY(scene.playerRole.getY());
            if (targets != null) {
                final ArrayList defenders = new ArrayList();
                for (final Role target : (List<Role>)targets) {
                    if (target != null) {
                        defenders.add(buildFighterInfo(target, damage, status, flag));
                    }
                }
                skillAttackPush.setDefenders(defenders);
            }
            enqueue(message);
        }
    }
    
    /**
     * Same as sendMessageDetailed with channel 0 and position (0, 0); stateId is still applied.
     */
    public static final void sendMessage(final String mapId, final String mapName, final byte mapType, final int stateId) {
        sendMessageDetailed(mapId, mapName, mapType, (byte)0, (short)0, (short)0, stateId);
    }
    
    public static void sendMessageDetailed(final String mapId, final String mapName, final byte mapType, final byte channel, final short x, final short y, final int stateId) {
        final Object message = GameSendReq.newMessage((short)(-1106));
        if (message != null) {
            final MapInfoPush pushMap = (MapInfoPush)message;
            pushMap.setMapId(mapId);
            pushMap.setMapName(mapName);
            pushMap.setMapType(mapType);
            pushMap.setChannel(channel);
            pushMap.setX(x);
            pushMap.setY(y);
            enqueue(message);
        }
        // This runs outside the null check, so the state manager's id changes even when no message
        // is made. KillMonsterTask passes 0 when it starts and -1 when it finishes.
        StateManager.getInstance().setStateId(stateId);
    }
    
    /**
     * Sends source 2 with folder 100, quantity 1 and 0 gold, carrying the data loader's starting
     * goods. sendGoodsRequestNoItem sends the same values with goods null, which buildGoodsInfo
     * leaves out of the folder.
     */
    public static void sendGoodsRequest() {
        final GoodsMessage goodsMessage = new GoodsMessage();
        goodsMessage.golden = 0;
        goodsMessage.quantity = 1;
        goodsMessage.folderId = 100;
        goodsMessage.goods4 = StateManager.getInstance().dataLoader.startingGoods;
        sendGoodsPacket((byte)2, goodsMessage);
    }
    
    public static void sendGoodsRequestNoItem() {
        final GoodsMessage goodsMessage = new GoodsMessage();
        goodsMessage.golden = 0;
        goodsMessage.quantity = 1;
        goodsMessage.folderId = 100;
        goodsMessage.goods4 = null;
        sendGoodsPacket((byte)2, goodsMessage);
    }
    
    /**
     * Wraps the folder built from goodsMessage in a source-folder push tagged with source.
     */
    private static void sendGoodsPacket(final byte source, final GoodsMessage goodsMessage) {
        final Object message = GameSendReq.newMessage((short)(-1305));
        if (message != null) {
            final PushSourceFolder pushSourceFolder = (PushSourceFolder)message;
            pushSourceFolder.setSource(source);
            pushSourceFolder.setFolder(buildGoodsInfo(goodsMessage));
            enqueue(message);
        }
    }
    
    /**
     * Queues the position and index as given, with no range checks.
     */
    public static void sendAttrUpdate(final short x, final short y, final byte idx) {
        final Object message = GameSendReq.newMessage((short)(-1312));
        if (message != null) {
            final PushPosition pushPosition = (PushPosition)message;
            pushPosition.setX(x);
            pushPosition.setY(y);
            pushPosition.setIdx(idx);
            enqueue(message);
        }
    }
    
    /**
     * Sends pob 4 with class 1 equipment built from the starting goods and its avatar. There is no
     * aptitude because the base node is null, and hp, mp and both maxima are all 99999.
     */
    public static final void sendItemGive() {
        sendItemOperation((byte)4, (byte)1, StateManager.getInstance().dataLoader.startingGoods.avatar, StateManager.getInstance().dataLoader.startingGoods, null, 99999, 99999, 99999, 99999);
    }
    
    /**
     * The aptitude is added only for a non-null baseNode. All other fields, including the four hp
     * and mp values, are always set.
     */
    private static void sendItemOperation(final byte pob, final byte clazz, final String avatar, final Goods goods, final BaseNode baseNode, final int hp, final int mp, final int maxHp, final int maxMp) {
        final Object message = GameSendReq.newMessage((short)(-1303));
        if (message != null) {
            final PushRoleDetail pushRoleDetail = (PushRoleDetail)message;
            pushRoleDetail.setPob(pob);
            pushRoleDetail.setEquipment(buildGoodsEntry(clazz, avatar, goods));
            if (baseNode != null) {
                pushRoleDetail.setAptitude(buildItemData(baseNode));
            }
            pushRoleDetail.setHp(hp);
            pushRoleDetail.setMp(mp);
            pushRoleDetail.setMaxHp(maxHp);
            pushRoleDetail.setMaxMp(maxMp);
            enqueue(message);
        }
    }
    
    /**
     * Copies the six values straight into the move push without checks.
     */
    public static void sendPlayerStats(final long roleId, final int hp, final int mp, final short x, final short y, final short status) {
        final Object message = GameSendReq.newMessage((short)(-1209));
        if (message != null) {
            final RoleMovePush1209 roleMovePush1209 = (RoleMovePush1209)message;
            roleMovePush1209.setRoleId(roleId);
            roleMovePush1209.setHp(hp);
            roleMovePush1209.setMp(mp);
            roleMovePush1209.setX(x);
            roleMovePush1209.setY(y);
            roleMovePush1209.setStatus(status);
            enqueue(message);
        }
    }
    
    /**
     * rolePositions is handed to the message as it is, without being rebuilt or inspected here.
     */
    public static void sendListRequest(final long roleId, final byte moveMode, final List rolePositions) {
        final Object message = GameSendReq.newMessage((short)(-1109));
        if (message != null) {
            final RolePositionsPush rolePositionsPush = (RolePositionsPush)message;
            rolePositionsPush.setRoleId(roleId);
            rolePositionsPush.setMoveMode(moveMode);
            rolePositionsPush.setRolePositions(rolePositions);
            enqueue(message);
        }
    }
    
    /**
     * Index 1 of coords becomes posX and index 0 becomes posY. The rest is copied from the drop's
     * loot info.
     */
    private static Loot buildRoleInfo(final LootDrop lootDrop) {
        final Loot loot = new Loot();
        loot.setPosX(lootDrop.coords[1]);
        loot.setPosY(lootDrop.coords[0]);
        loot.setIdx(lootDrop.getLootInfo().idx);
        loot.setFigure(lootDrop.getLootInfo().figure);
        loot.setAmount(lootDrop.getLootInfo().amount);
        loot.setOwnerId(lootDrop.getLootInfo().ownerId);
        loot.setName(lootDrop.getLootInfo().name);
        loot.setTime(lootDrop.getLootInfo().time);
        return loot;
    }
    
    /**
     * Copies eighteen stat fields one to one; no value is scaled or checked.
     */
    private static Aptitude buildItemData(final BaseNode baseNode) {
        final Aptitude aptitude = new Aptitude();
        aptitude.setHpCapacity(baseNode.hpCapacity);
        aptitude.setMpCapacity(baseNode.mpCapacity);
        aptitude.setMinAttack(baseNode.minAttack);
        aptitude.setMaxAttack(baseNode.maxAttack);
        aptitude.setMinMagicAttack(baseNode.minMagicAttack);
        aptitude.setMaxMagicAttack(baseNode.maxMagicAttack);
        aptitude.setMinTaoismAttack(baseNode.minTaoismAttack);
        aptitude.setMaxTaoismAttack(baseNode.maxTaoismAttack);
        aptitude.setMinDefend(baseNode.minDefend);
        aptitude.setMaxDefend(baseNode.maxDefend);
        aptitude.setMinMagicDefend(baseNode.minMagicDefend);
        aptitude.setMaxMagicDefend(baseNode.maxMagicDefend);
        aptitude.setHit(baseNode.hit);
        aptitude.setAgile(baseNode.agile);
        aptitude.setMagicHit(baseNode.magicHit);
        aptitude.setMagicDodge(baseNode.magicDodge);
        aptitude.setHpRecoverRate(baseNode.hpRecoverRate);
        aptitude.setMpRecoverRate(baseNode.mpRecoverRate);
        return aptitude;
    }
    
    /**
     * clazz is always written. A null avatar or null goods leaves that field of the equipment
     * message unset.
     */
    private static EquipmentMsg buildGoodsEntry(final byte clazz, final String avatar, final Goods goods) {
        final EquipmentMsg equipmentMsg = new EquipmentMsg();
        equipmentMsg.setClazz(clazz);
        if (avatar != null) {
            equipmentMsg.setAvatar(avatar);
        }
        if (goods != null) {
            equipmentMsg.setGoods(buildGoodsData(goods));
        }
        return equipmentMsg;
    }
    
    /**
     * Gold, quantity and folder id are always copied; goods are copied only when present, through
     * buildGoodsData.
     */
    private static Folder buildGoodsInfo(final GoodsMessage goodsMessage) {
        final Folder folder = new Folder();
        folder.setGolden(goodsMessage.golden);
        if (goodsMessage.goods4 != null) {
            folder.setGoods(buildGoodsData(goodsMessage.goods4));
        }
        folder.setQuantity(goodsMessage.quantity);
        folder.setFolderId(goodsMessage.folderId);
        return folder;
    }
    
    /**
     * Returns null for null goods, otherwise a Goods2 with the eleven listed fields copied. Both
     * callers already test for null before calling.
     */
    private static Goods2 buildGoodsData(final Goods goods) {
        Goods2 goods2;
        if (goods == null) {
            goods2 = null;
        }
        else {
            goods2 = new Goods2();
            goods2.setId(goods.id);
            goods2.setName(goods.name);
            goods2.setIcon(goods.icon);
            goods2.setFigure(goods.figure);
            goods2.setDesc(goods.desc);
            goods2.setPrice(goods.price);
            goods2.setPriceType(goods.priceType);
            goods2.setAdditionProperty(goods.additionProperty);
            goods2.setAvailableTime(goods.availableTime);
            goods2.setBodyPart(goods.bodyPart);
            goods2.setGrade(goods.grade);
        }
        return goods2;
    }
    
    /**
     * Takes the target's hp and mp as they are at call time, with dodge fixed at 0 and the
     * caller's damage and status.
     */
    private static DefenderMessage buildFighterInfo(final Role role, final int damage, final short status, final byte flag) {
        final DefenderMessage defenderMessage = new DefenderMessage();
        defenderMessage.setTarget(role.id);
        defenderMessage.setDodge((byte)0);
        defenderMessage.setTargetHp(role.getHp());
        defenderMessage.setTargetMp(role.getMp());
        defenderMessage.setDamage(damage);
        defenderMessage.setStatus(status);
        return defenderMessage;
    }
    
    // Picks the row of the equipment table from the profession and the selection's kind.
    public static void updateLevelIndex(final GameItem gameItem, final boolean boosted) {
        // A null item keeps the previous selection, which then has to exist already.
        if (gameItem != null) {
            PacketSender.currentSelection = gameItem;
        }
        if (boosted) {
            // Boosted rows come from the profession: row = profession * 2 - 1, and one lower when
            // kind is not 0. With profession 3 that gives row 5 for kind 0 and row 4 otherwise.
            PacketSender.levelIndex = GameUtils.parseProfession(PacketSender.currentSelection.content) * 2 - 1 + ((PacketSender.currentSelection.kind == 0) ? 0 : -1);
        }
        else {
            // Unboosted rows ignore the profession: 7 for kind 0, 6 otherwise.
            PacketSender.levelIndex = 7 + ((PacketSender.currentSelection.kind == 0) ? 0 : -1);
        }
    }
    
    public static void sendBattleStart(final boolean boosted) {
        // The player is built before the message is requested, and folders is sent as an empty
        // Vector.
        final GamePlayer player = buildBattleData(boosted);
        final Vector folders = new Vector();
        final Object message = GameSendReq.newMessage((short)(-1001));
        if (message != null) {
            final PlayerFoldersResponse playerFoldersResponse = (PlayerFoldersResponse)message;
            playerFoldersResponse.setPlayer(player);
            playerFoldersResponse.setFolders(folders);
            enqueue(message);
        }
    }
    
    public static void sendFormation() {
        final Object message = GameSendReq.newMessage((short)(-1125));
        if (message != null) {
            final Vector professionSkills = new Vector();
            final Vector fightSkills = new Vector();
            // Halving makes both kinds of one selection share a skill row. Boosted profession 3
            // gives rows 5 and 4, both 2 after integer division; the unboosted rows 7 and 6 both
            // give 3.
            final String[] skillIds = GameDataLoader.skillTable[PacketSender.levelIndex / 2];
            final int length = skillIds.length;
            for (int i = 0; i < length; ++i) {
                // Each id is looked up in both skill maps. The fight skill gets a success rate of
                // 1.0 and shortcut i + 6, so the first skill sits on 6 and the second on 7.
                professionSkills.add((SkillBase)SkillDataLoader.skillsById.get(skillIds[i]));
                final FightSkill fightSkill = (FightSkill)SkillDataLoader.skillBooksById.get(skillIds[i]);
                fightSkills.add(fightSkill);
                fightSkill.setSuccessRate(1.0);
                fightSkill.setShortcuts((byte)(i + 6));
            }
            final SkillListMessage skillListMessage = (SkillListMessage)message;
            skillListMessage.setProfessionSkills(professionSkills);
            skillListMessage.setFightSkills(fightSkills);
            enqueue(message);
        }
    }
    
    /**
     * Assembles a new player from the current selection and levelIndex. Boosted mode raises
     * experience, hp, mp and stats and equips the body and back items; unboosted mode uses small
     * values with the body and hand items. Table columns used: 0 and 1 hold the body item's avatar
     * and name, 2 and 3 the hand item's, and 4 and 5 the back item's.
     */
    public static GamePlayer buildBattleData(final boolean boosted) {
        final GamePlayer player = new GamePlayer();
        player.setExperience(boosted ? 1000000 : 50);
        player.setNextLevelExperience(boosted ? 2000000 : 100);
        player.setProfession(PacketSender.currentSelection.content);
        final ActiveRoleMessage activeRole = new ActiveRoleMessage();
        player.setActiveRole(activeRole);
        player.activeRole.setLevel((short)0);
        activeRole.setLevel((short)0);
        activeRole.setHp(boosted ? 99999 : 100);
        activeRole.setMp(boosted ? 99999 : 100);
        activeRole.setMaxhp(boosted ? 99999 : 100);
        activeRole.setMaxmp(boosted ? 99999 : 100);
        activeRole.setProfession(PacketSender.currentSelection.content);
        activeRole.setSpeed((short)320);
        activeRole.setStat((byte)0);
        activeRole.setType((byte)0);
        activeRole.setBody(GameDataLoader.equipmentTable[PacketSender.levelIndex][0]);
        if (boosted) {
            activeRole.setBack(GameDataLoader.equipmentTable[PacketSender.levelIndex][4]);
        }
        else {
            activeRole.setHand(GameDataLoader.equipmentTable[PacketSender.levelIndex][2]);
        }
        final RoleBase roleBase = new RoleBase();
        activeRole.setRoleBase(roleBase);
        roleBase.setRoleId(PacketSender.currentSelection.itemId);
        roleBase.setName(PacketSender.currentSelection.title);
        roleBase.setFaceId(PacketSender.currentSelection.icon);
        // kind is sent as the gender; it is the same value that shifts levelIndex by one row.
        roleBase.setGender(PacketSender.currentSelection.kind);
        final Aptitude aptitude = new Aptitude();
        player.setAptitude(aptitude);
        aptitude.setHpCapacity(boosted ? 9999 : 100);
        aptitude.setMpCapacity(boosted ? 9999 : 100);
        aptitude.setMinAttack(boosted ? 2000 : 50);
        aptitude.setMaxAttack(boosted ? 4000 : 100);
        aptitude.setMinMagicAttack(boosted ? 2000 : 50);
        aptitude.setMaxMagicAttack(boosted ? 4000 : 100);
        aptitude.setMinTaoismAttack(boosted ? 2000 : 50);
        aptitude.setMaxTaoismAttack(boosted ? 4000 : 100);
        aptitude.setMinDefend(boosted ? 200 : 5);
        aptitude.setMaxDefend(boosted ? 400 : 10);
        aptitude.setMinMagicDefend(boosted ? 200 : 5);
        aptitude.setMaxMagicDefend(boosted ? 400 : 10);
        // Hit, agility, magic hit, magic dodge and both recovery rates are the same in both modes.
        aptitude.setHit(35);
        aptitude.setAgile(100);
        aptitude.setMagicHit(100);
        aptitude.setMagicDodge(10);
        aptitude.setHpRecoverRate(10);
        aptitude.setMpRecoverRate(10);
        final Vector equipments = new Vector();
        final EquipmentMsg equipmentMsg = new EquipmentMsg();
        // Body item: class 2 in part 2 with body part 2, grade 6 when boosted and 0 otherwise, and
        // the string "0" as its id.
        equipmentMsg.setClazz((byte)2);
        equipmentMsg.setAvatar(GameDataLoader.equipmentTable[PacketSender.levelIndex][0]);
        equipmentMsg.setPart((byte)2);
        final Goods2 goods = new Goods2();
        equipmentMsg.setGoods(goods);
        goods.setGrade((byte)(boosted ? 6 : 0));
        goods.setId("0");
        goods.setAdditionProperty(0);
        goods.setName(GameDataLoader.equipmentTable[PacketSender.levelIndex][1]);
        goods.setIcon(GameDataLoader.equipmentTable[PacketSender.levelIndex][0]);
        goods.setFigure(GameDataLoader.equipmentTable[PacketSender.levelIndex][0]);
        goods.setDesc(GameDataLoader.equipmentTable[PacketSender.levelIndex][1]);
        goods.setBodyPart((byte)2);
        equipments.add(equipmentMsg);
        if (!boosted) {
            // The unboosted second item is the hand item: class 1, part 4, body part 1, grade 0.
            final EquipmentMsg equipmentMsg2 = new EquipmentMsg();
            equipmentMsg2.setClazz((byte)1);
            equipmentMsg2.setAvatar(GameDataLoader.equipmentTable[PacketSender.levelIndex][2]);
            equipmentMsg2.setPart((byte)4);
            final Goods2 goods2 = new Goods2();
            equipmentMsg2.setGoods(goods2);
            goods2.setGrade((byte)0);
            goods2.setId("0");
            goods2.setAdditionProperty(0);
            goods2.setName(GameDataLoader.equipmentTable[PacketSender.levelIndex][3]);
            goods2.setIcon(GameDataLoader.equipmentTable[PacketSender.levelIndex][2]);
            goods2.setFigure(GameDataLoader.equipmentTable[PacketSender.levelIndex][2]);
            goods2.setDesc(GameDataLoader.equipmentTable[PacketSender.levelIndex][3]);
            goods2.setBodyPart((byte)1);
            equipments.add(equipmentMsg2);
        }
        else {
            // The boosted second item is the back item: class 9, part 10, body part 9, grade 6.
            final EquipmentMsg equipmentMsg3 = new EquipmentMsg();
            equipmentMsg3.setClazz((byte)9);
            equipmentMsg3.setAvatar(GameDataLoader.equipmentTable[PacketSender.levelIndex][4]);
            equipmentMsg3.setPart((byte)10);
            final Goods2 goods3 = new Goods2();
            equipmentMsg3.setGoods(goods3);
            goods3.setGrade((byte)6);
            goods3.setId("0");
            goods3.setAdditionProperty(0);
            goods3.setName(GameDataLoader.equipmentTable[PacketSender.levelIndex][5]);
            goods3.setIcon(GameDataLoader.equipmentTable[PacketSender.levelIndex][4]);
            goods3.setFigure(GameDataLoader.equipmentTable[PacketSender.levelIndex][4]);
            goods3.setDesc(GameDataLoader.equipmentTable[PacketSender.levelIndex][5]);
            goods3.setBodyPart((byte)9);
            equipments.add(equipmentMsg3);
        }
        player.setEquipments(equipments);
        return player;
    }
    
    /**
     * Only RAGE fills the prompt: type 4, with content typed by RAGE's ordinal and the rage_tip
     * string resource as its description. Any other type still queues the message with nothing
     * set.
     */
    public static void sendFunctionTip(final FunctionTipManager.TYPE type) {
        final Object message = GameSendReq.newMessage((short)(-1127));
        if (message != null) {
            final PromptMessage promptMessage = (PromptMessage)message;
            switch (type) {
                case RAGE: {
                    promptMessage.setType((byte)4);
                    final PromptContentMessage promptContent = new PromptContentMessage();
                    promptMessage.setPromptContent(promptContent);
                    promptContent.setType((byte)FunctionTipManager.TYPE.RAGE.ordinal());
                    promptContent.setDescription(AppConfig.getContext().getString(R.string.rage_tip));
                    break;
                }
            }
            enqueue(message);
        }
    }
}
