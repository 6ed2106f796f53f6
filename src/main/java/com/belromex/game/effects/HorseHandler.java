/*
 * Places mount actors in the game scene, links them to their riders, keeps the mount slot list in
 * step with server pushes and builds the outgoing mount requests. Each mount actor is stored in
 * the scene under the key -mountId - 200000000, which placeHorseInMap writes and getRoleById
 * reads, so placement must come before any lookup by mount id. Rider and mount are tied together
 * through each role's skill processer, whose state and mount fields are set as the pushes arrive.
 * The singleton shares state with GameController's scene and the MountSlots and MountPosition
 * singletons. Each request is built either as a typed message or as a PropertyMap, depending on
 * GameSendReq.isNetworkMode, and goes out through sendRequest.
 */
package com.belromex.game.effects;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.ActiveMount;
import com.gartaro.game.message.ActiveRoleMessage;
import com.gartaro.game.message.FolderListRsp2;
import com.gartaro.game.message.MountBase;
import com.gartaro.game.message.MountCoolTimePush;
import com.gartaro.game.message.MountDetail;
import com.gartaro.game.message.MountDetailPush;
import com.gartaro.game.message.MountFolderResponse;
import com.gartaro.game.message.MountIdPush;
import com.gartaro.game.message.MountMessage;
import com.gartaro.game.message.MountOperateRequest;
import com.gartaro.game.message.MountOperateRequest2;
import com.gartaro.game.message.MountPositionPush;
import com.gartaro.game.message.MountRequest5004;
import com.gartaro.game.message.MountReservedRequest;
import com.gartaro.game.message.MountSealPush;
import com.gartaro.game.message.MountsPush;
import com.gartaro.game.message.MultipleTimeRequest;
import com.gartaro.game.message.NewPropertiesResponse;
import com.gartaro.game.message.PlayerStatePush;
import com.gartaro.game.message.PropertyMap;
import com.gartaro.game.message.RankPageRequest;
import com.gartaro.game.message.RidingPush;
import com.gartaro.game.message.SealPropAmountPush;
import com.gartaro.game.message.TrusteeshipPush;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameSendReq;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.mount.Mount;
import com.belromex.game.mount.MountController;
import com.belromex.game.mount.state.MountPosition;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.mount.state.MountStats;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

/** 坐骑消息处理器 */
public class HorseHandler {
    /** 单例实例 */
    private static final HorseHandler instance = new HorseHandler();

    /** 获取单例 */
    public static final HorseHandler getInstance() {
        return instance;
    }

    /** 根据玩家状态消息把坐骑放到地图上 */
    public void handleMountMessage(PlayerStatePush bean)
            throws MessageProcessException {
        // The description carries the whole active role, so placeHorseInMap can copy its defences
        // into the mount.
        ItemDescription i = new ItemDescription();

        // The copied description becomes the mount's owner description in placeHorseInMap, and its
        // defence bounds are copied into the mount's stats there.
        i.copyFrom(bean.activeRole);

        // The mount id comes from the active role's mount, and the figure is the first animation
        // layer. The last argument is the whole ActiveMount, so mountHorseInMap can also read the
        // avatar and the mount info.
        mountHorseInMap(bean.activeRole.mount.mount.getFigure(),
                bean.getActiveRole().mount.mount.id, bean.ownerId, bean.face,
                i, bean.x, bean.y, false, bean.clazz,
                bean.activeRole.getMount());
    }

    /** 把坐骑放到地图里 */
    private void mountHorseInMap(String figure, long mountId, long ownerId,
            byte face, ItemDescription desc, short x, short y,
            boolean isPickUp, long flag, ActiveMount owner) {
        GameScene scene = getScene();
        // An actor already stored for this mount id is looked up first, so placing the same mount
        // twice replaces the old actor instead of adding a second one.
        BaseRole role1 = getRoleById(mountId);
        if (role1 != null)
            scene.removeMappedActor(mountId);
        // A fresh Mount is built on every placement. Its owner is set before placeHorseInMap gives
        // it an id and a position.
        Mount mount = new Mount();
        mount.setOwner(owner);
        placeHorseInMap(mountId, ownerId, face, desc, x, y, isPickUp, flag,
                mount);
        // Only the first two of the seven layers, the mount's figure and avatar, are filled and
        // the second array is all empty. A mount standing alone has no rider layers; the riding
        // paths below fill the rider's body, hair, weapon, back and wing layers.
        mount.getSkillProcesser().loadAnimations(
                new String[] { figure, owner.getMount().getAvatar(), "", "",
                        "", "", "" },
                new String[] { "", "", "", "", "", "", "" });
        // The mount's own processer gets state 1 and the mount info, so the actor shows the mount
        // figure set up above.
        mount.getSkillProcesser().setState((byte) 1);
        mount.getSkillProcesser().setMountInfo(owner.mount);
        // The old actor is released only after its replacement has been built and added to the
        // scene.
        if (role1 != null) {
            role1.release();
        }
    }

    /** 把坐骑放入地图 */
    private void placeHorseInMap(long item, long key, byte face,
            ItemDescription desc, short x, short y, boolean like, long mount,
            Mount roleRef) {
        GameScene scene = getScene();
        // The item parameter holds the mount id passed by mountHorseInMap, and the scene key below
        // is derived from it.
        roleRef.id = item;
        roleRef.setDirection(face);
        // With a null description, the mount keeps its current owner description and its stats are
        // left unchanged.
        if (desc != null) {
            roleRef.owner = desc;// 坐骑信息
            copyPosition(roleRef.stats, roleRef.owner);
        }
        // The mount enters the level before its tile position is set. setRolePosition then works
        // on a role that already belongs to the scene.
        roleRef.enterLevel(scene);
        roleRef.onArrive();
        setRolePosition(roleRef, x, y);
        // The key is -id - 200000000. For example, mount 42 is stored under -200000042, the same
        // value getRoleById computes for 42. Any non-negative id gives a key of -200000000 or
        // below.
        scene.addRole(roleRef.getType2(), -roleRef.id - 200000000L, roleRef);
    }

    /** 设置人物出到地图上的位置 */
    public void setRolePosition(Role role, short tileX, short tileY) {
        // The scene is read straight from the controller. When it is null, only the tile
        // coordinates are stored and pixel position and walkability are left alone.
        GameScene scene = GameController.getInstance().gameScene;
        role.setY(tileY);
        role.setX(tileX);

        if (scene != null) {
            // The pixel coordinates are computed in all cases but are used only for roles that are
            // not the player's own.
            float x = Level.tileToPixelX(tileX);
            float y = Level.tileToPixelY(tileY);
            // The player's own role is cast to RoleActor and rebuilds its position itself. Other
            // roles get the converted pixel coordinates written directly.
            if (scene.isOwnRole(role)) {
                ((RoleActor) role).resetPosition();
            } else {
                role.posX = x;
                role.posY = y;
            }

            // Walkability is updated after the new position is set, so it reflects the tile the
            // role now stands on.
            role.updateWalkability();
        }

    }

    /** 把描述中的边界复制到节点 */
    public void copyPosition(BaseNode side, ItemDescription l) {
        if (side == null) {
            side = new BaseNode();
        }
        // A null description leaves the node unchanged. Only the four defence bounds are copied,
        // and no other field is.
        if (l != null) {
            side.minDefend = l.minDefend;
            side.maxDefend = l.maxDefend;
            side.minMagicDefend = l.minMagicDefend;
            side.maxMagicDefend = l.maxMagicDefend;
        }
    }

    /** 获取当前场景 */
    private GameScene getScene() {
        // Most callers here dereference the result at once, so they need a loaded scene.
        return GameController.getInstance().gameScene;
    }

    /** 处理坐骑列表同步消息 */
    public void syncHorseList(MountMessage bean) {
        // The slots are cleared first, so mounts from an earlier list do not remain once the new
        // list is shorter.
        MountSlots.getInstance().resetSlots();

        List<MountDetail> attributes = bean.getMountDetails();
        // The array has room for three entries. A detail list with more than three entries makes
        // slots[3] throw ArrayIndexOutOfBoundsException.
        MountSlot[] slots = new MountSlot[3];
        // The refine and seal properties are stored before any slot is filled, and they are stored
        // even when the detail list is null.
        MountSlots.getInstance().setCurrentMount(bean.getRefineProp());
        MountSlots.getInstance().setPendingMount(bean.getSealProp());
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                slots[i] = new MountSlot();
                slots[i].setMountInfo(attributes.get(i));
                // Every slot filled from the server list is marked locked. onHorseStatusChange
                // treats an unlocked slot as a newly gained mount and a locked one as an update.
                slots[i].setSelected(true);
                slots[i].setLocked(true);

                // The slot index is the mount's position in the server list.
                MountSlots.getInstance().setSlot(slots[i], i);
                slots[i].refreshTooltip();
            }

            // The first slot is selected only when the list is not empty. An empty or null list
            // leaves no slot selected.
            if (attributes.size() > 0) {
                MountSlots.getInstance().selectSlot(0);
            }
        }
        // The stored riding position is reset last, after the slots have been rebuilt.
        MountPosition.getInstance().reset();
    }

    /**
     * 对指定坐骑发送操作类型 1
     * 
     * @param mountId
     */
    public void mountHorse(long mountId) {
        // Sends operate code 1 with the given id, not the selected slot's id.
        sendMountOperate((byte) 1, mountId);
    }

    /**
     * This goes through the singleton, which is this same instance, so it behaves like mountHorse.
     */
    public void mountHorseById(long mountId) {
        getInstance().mountHorse(mountId);
    }

    /** 对当前出战的坐骑发送操作类型 7 */
    public void requestDefaultMount() {
        // The id comes from the active slot. This needs an active slot that holds mount info, or
        // the chain of getters fails.
        sendMountOperate((byte) 7,
                MountSlots.getInstance().getActiveSlot().getMountInfo()
                        .getMount().getId());
    }

    /** 对选中的坐骑发送操作 */
    private void sendMountOperate(byte operate) {
        // Needs a selected slot that holds mount info. The id is read before the request is built.
        sendMountOperate(operate, MountSlots.getInstance().getSelectedSlot()
                .getMountInfo().getMount().getId());
    }

    /**
     * 发送基本的坐骑操作
     * 
     * @param operate
     * @param mountId
     */
    private void sendMountOperate(byte operate, long mountId) {
        Object obj;
        // In network mode a typed message is filled with setters; otherwise a PropertyMap gets the
        // same fields under matching keys. Both forms go out under command 5002.
        if (isSendReady()) {
            obj = createPooledRequest((short) 5002);
            // When the typed message cannot be created, obj stays null and is passed to
            // sendRequest unfilled.
            if (obj != null) {
                MountOperateRequest bean = (MountOperateRequest) obj;
                bean.setMountId(mountId);
                bean.setOperate(operate);
            }
        } else {
            obj = createRequest((short) 5002);
            PropertyMap command = (PropertyMap) obj;
            command.put("mountId", mountId);
            command.put("operate", operate);
        }
        // The text is only a description passed along with the message. The command id is what
        // selects the request.
        sendRequest(obj, "Req5002  请求坐骑操作", (short) 5002);
    }

    private void sendRequest(Object gameMessage, String disc, short commandId) {
        // Every request in this class passes through here to the controller's sender.
        GameController.getInstance().sendRequest.sendMessage(gameMessage, disc,
                commandId);
    }

    /** 创建键值形式的请求 */
    private Object createRequest(short msgType) {
        return GameSendReq.newMapMessage(msgType);
    }

    /** 创建消息对象形式的请求 */
    private Object createPooledRequest(short msgType) {
        return GameSendReq.newMessage(msgType);
    }

    /** 是否用消息对象发送请求 */
    private boolean isSendReady() {
        return GameSendReq.isNetworkMode();
    }

    /**
     * 处理灵兽消息
     * 
     * @param bean
     */
    public boolean handleSpiritMessage(PlayerStatePush bean) {
        // Needs both the active role and its mount. Without them the method returns false and
        // changes nothing.
        boolean flags = bean.activeRole != null
                && bean.activeRole.mount != null;
        if (flags) {// 此人物已召唤出自动灵兽状态
            // State 1 shows the mount as its own actor beside the rider; state 2 further down
            // folds the mount into the rider's animation.
            if (bean.activeRole.mount.state == 1) {// 有自动召唤灵兽
                System.out.println("灵兽跟随");
                try {
                    System.out.println("bean.activeRole.roleBase.roleId:"
                            + bean.activeRole.roleBase.roleId);
                    ActiveMount am = bean.activeRole.mount;
                    // buildMessage copies only the coordinates and the mount into a fresh push.
                    // handleMountMessage then places the mount actor, which the getRoleById
                    // lookups below depend on.
                    handleMountMessage(buildMessage(am.x, am.y, 0, am.mount));
                    // 保存自动灵兽
                    PlayerRole role = (PlayerRole) getScene().getActorById(
                            bean.activeRole.roleBase.roleId);
                    // The rider is cast to PlayerRole and used without a null check, so the role
                    // must already be in the scene. Its processer gets the mount info, state 2 and
                    // the mount actor that was just placed.
                    role.getSkillProcesser().setMountInfo(
                            bean.activeRole.mount.mount);
                    role.getSkillProcesser().setState((byte) 2);
                    role.getSkillProcesser().setMount(
                            (Mount) getRoleById(bean.activeRole.mount.mount.id));
                    // Speed, facing and scale are applied only after the rider link exists, so the
                    // mount can copy the rider's direction.
                    applyHorseState(bean.activeRole.mount.mount.id,
                            bean.activeRole.roleBase.roleId,
                            bean.activeRole.mount.mount.grade);
                    // The mount actor is looked up again, by the same id, and given state 1.
                    Mount mount = (Mount) getRoleById(am.getMount().getId());
                    mount.setState((byte) 1);

                } catch (MessageProcessException e) {
                    // 异常打印日志
                    e.printStackTrace();
                    // A placement failure returns false. Any steps finished before the exception
                    // are not undone.
                    return false;
                }
            } else if (bean.activeRole.mount.state == 2) {// 灵兽骑乘
                // In state 2 no separate actor is kept. The rider's processer loads seven layers:
                // mount figure and avatar followed by the rider's own body, hair, weapon, back and
                // wing paths.
                System.out.println("骑乘灵兽");
                // 保存自动灵兽
                PlayerRole role = (PlayerRole) getScene().getActorById(
                        bean.activeRole.roleBase.roleId);
                role.getSkillProcesser().setMount(
                        (Mount) getRoleById(bean.activeRole.mount.mount.id));
                role.getSkillProcesser().setMountInfo(bean.activeRole.mount.mount);
                role.getSkillProcesser().loadAnimations(
                        new String[] { bean.activeRole.mount.mount.figure,
                                bean.activeRole.mount.mount.avatar,
                                role.getBodyName(), role.getHairPath(),
                                role.getWeaponPath(), role.getBackPath(),
                                role.getWingLightPath() },
                        new String[] { "", "", "", role.getHairDirPath(),
                                role.getRolePath(),
                                role.getWomanWingPath(), role.getWomanLightPath() });
                // The rider's processer is set to state 1 after the combined layers are loaded.
                role.getSkillProcesser().setState((byte) 1);

                // The standalone mount actor is removed, since the rider now draws the mount.
                getScene().removeMappedActor(bean.activeRole.mount.mount.id);

            }
            // Returns true whenever the active role and its mount are present, even when the state
            // is neither 1 nor 2 and nothing was done.
            return true;
        } else {
            return false;
        }
    }

    /** 构造坐骑封包信息 */
    private PlayerStatePush buildMessage(short x, short y, long playerId,
            MountBase mount) {
        // Only the coordinates, player id and mount are set. Face, owner id and the other fields
        // keep the defaults of a new PlayerStatePush.
        PlayerStatePush bean = new PlayerStatePush();
        bean.setX(x);
        bean.playerId = playerId;
        bean.setY(y);
        bean.activeRole = new ActiveRoleMessage();
        bean.activeRole.mount = new ActiveMount();
        bean.activeRole.mount.mount = mount;
        return bean;
    }

    /**
     * 处理灵兽消息
     * 
     * @param bean
     */
    public boolean onSpiritMessage(PlayerStatePush bean) {
        // Gives the same result as handleSpiritMessage.
        return handleSpiritMessage(bean);
    }

    /**
     * 地图人物取消骑坐骑状态
     * 
     * @param role
     */
    public void onRoleUnmount(PlayerRole role) {
        // Only a rider holding a mount actor has its mount removed from the scene.
        if (role.getSkillProcesser().getMount() != null) {
            clearRider(role.getSkillProcesser().getMount().getId());
        }
    }

    /**
     * 选择那只灵兽座位头像
     * 
     * @param mount
     */
    private void selectHorse(long mount) {

        // All slot flags are cleared before the chosen slot is marked active, so only one slot
        // ends up active. findSlot must find the mount.
        MountSlots.getInstance().setAllSlotsFlag(false);

        MountSlots.getInstance().findSlot(mount).setActive(true);
    }

    /** 处理骑乘推送 */
    public void onHorseCreated(RidingPush bean) {

        // The mount info comes from the slot matching the pushed id, and the owner is the player's
        // own role. This expects that slot to exist.
        notifyHorseChange(bean.getX(), bean.getY(), MountSlots.getInstance()
                .findSlot(bean.getMountId()).getMountInfo().getMount(),
                getScene().playerRole.id);

        // The lookup works because notifyHorseChange has just placed the actor. The cast needs it
        // to be a Mount.
        Mount mou = (Mount) getRoleById(bean.mountId);
        mou.setState((byte) 1);
    }

    public void onHorseUpdate(MountPositionPush message, boolean bo) {

        // Only the player's own position push is stored, so resumeHorseState can replay it later.
        if (message.getOwnerId() == getPlayerHorse().getId()) {
            MountPosition.getInstance().setCoords(message);
        }

        notifyHorseChange(message.getX(), message.getY(), message.mount,
                message.getOwnerId());
        // The summon sound plays only when the caller asks for it; resumeHorseState passes false.
        if (bo) {
            // 灵兽召唤
            HorseAutoController.getInstance().notifyLingshouSummon();
        }
        // After placement and the rider link, the mount actor is marked inactive.
        Mount mou = (Mount) getRoleById(message.getMount().getId());
        mou.setActive(false);

    }

    /**
     * 处理马出现
     * 
     * @param x
     * @param y
     * @param mountInfo
     * @param ownerId
     */
    private void notifyHorseChange(short x, short y, MountBase mountInfo,
            long ownerId) {

        // Builds the same kind of push as buildMessage, but without a player id.
        PlayerStatePush bean = new PlayerStatePush();
        bean.setX(x);
        bean.setY(y);
        bean.activeRole = new ActiveRoleMessage();
        bean.activeRole.mount = new ActiveMount();
        bean.activeRole.mount.mount = mountInfo;
        // A placement failure is only printed. The rider link and state below still run.
        try {
            handleMountMessage(bean);
        } catch (MessageProcessException e) {
            e.printStackTrace();
        }

        // The rider is linked first, then applyHorseState sets speed, facing and scale on the
        // placed actor.
        changeRider(ownerId, mountInfo.getId());

        applyHorseState(mountInfo.getId(), ownerId, mountInfo.getGrade());

    }

    private void applyHorseState(long mountId, long role, byte grade) {

        // Needs the mount actor to be in the scene; a missing actor makes the calls below throw.
        Mount mm = (Mount) getRoleById(mountId);
        // Fixes the description's move speed at 320 before the shape offsets are recomputed.
        mm.owner.setSpeed((short) 320);
        // The shape offsets are recomputed after the speed change.
        mm.initShapeOffsets();
        // The mount faces the same way as its rider when the rider is in the scene.
        PlayerRole rider = (PlayerRole) getScene().getActorById(role);
        if (rider != null) {
            mm.setDirection(rider.getDirection2());
        }
        // A grade 0 mount is drawn at 0.8 scale. Other grades keep the processer's current scale.
        if (grade == 0) {
            mm.getSkillProcesser().setAnimScale(0.8f);
        }
    }

    /**
     * 显示骑手上的坐骑
     * 
     * @param role
     * @param currentMount
     */
    private void changeRider(long role, long currentMount) {

        // For the player's own role, the slot is marked active first. The mount actor is then read
        // back through the active slot, so both refer to currentMount.
        if (role == getScene().playerRole.id) {// owner 为自己时处理

            selectHorse(currentMount);

            getScene().playerRole.getSkillProcesser().setMount(
                    (Mount) getRoleById(MountSlots.getInstance()
                            .getActiveSlot().getMountInfo().getMount()
                            .getId()));
            getScene().playerRole.getSkillProcesser().setState((byte) 2);
            // The head frame is refreshed after the rider state has changed.
            MountUiManager.getInstance().updateHeadFrame();
        } else {

            // Another player's mount is linked only when that player's role is in the scene.
            PlayerRole driver = (PlayerRole) getScene().getActorById(role);
            if (driver != null) {
                driver.getSkillProcesser().setMount((Mount) getRoleById(currentMount));
                driver.getSkillProcesser().setState((byte) 2);
            }
        }
    }

    /** 处理灵兽消失 */
    public void onHorseHide(long mountId, long owner) {
        System.out.println("handHideHorse()处理灵兽消失指令");
        // The owner is compared with getId2 here, while other methods compare with the role's id
        // field.
        if (owner == getScene().playerRole.getId2()) {
            // A riding player is only set to state 0. A player whose mount is attacking also has
            // the mount actor hidden. In any other state nothing changes here.
            if (getPlayerHorse().getSkillProcesser().isRiding()) {// 如果处于骑乘状态时
                getPlayerHorse().getSkillProcesser().setState((byte) 0);
            } else if (getPlayerHorse().getSkillProcesser().isAttacking()) {// 如果处于灵兽状态时
                hideHorse(owner, mountId);
            }
            // The slot UI is reset for the player's own role in every case: active slot off, all
            // slot flags on, and the head hidden then reopened.
            MountSlots.getInstance().getActiveSlot().setActive(false);
            MountSlots.getInstance().setAllSlotsFlag(true);
            MountUiManager.getInstance().hideHead();
            MountUiManager.getInstance().openHead();
        } else {
            // For other owners, the mount actor is hidden without touching the slot UI.
            hideHorse(owner, mountId);
        }

    }

    /**
     * 改变隐藏坐骑
     * 
     * @param owner
     * @param mountId
     */
    private void hideHorse(long owner, long mountId) {

        // Nothing happens when no actor is stored for the mount, including the recall sound.
        Mount mou = (Mount) getRoleById(mountId);
        if (mou != null) {
            // 灵兽隐藏
            HorseAutoController.getInstance().notifyLingshouRecall();
            // The mount is set to state 2 and stays in the scene. Its owner, if present, is set
            // back to state 0.
            mou.setState((byte) 2);
            PlayerRole pp = ((PlayerRole) getScene().getActorById(owner));
            if (pp != null) {
                pp.getSkillProcesser().setState((byte) 0);
            }
        }
    }

    /** 请求默认坐骑 */
    public void refreshAutoState() {
        // Sends operate code 7 for the active slot.
        requestDefaultMount();
    }

    // 坐骑释怀
    public void requestHorseRelease() {
        // Sends operate code 6 for the selected slot.
        sendMountOperate((byte) 6);
    }

    /**
     * Empty hook; entering does nothing here.
     */
    public void onEnter() {
    }

    public void onExit() {
    }

    // 上坐骑
    public void requestRideHorse(long mountId) {
        // Sends operate code 2 with the given id.
        sendMountOperate((byte) 2, mountId);
    }

    /** 坐骑更新 */
    public void onHorseStatusChange(MountDetailPush bean) {

        // The slot is found by the id in the pushed detail.
        MountSlot slot = MountSlots.getInstance().findSlot(
                bean.getMountDetail().getMount().id);
        // An unlocked slot means the pushed mount is new, so it is filled and locked. A locked
        // slot means the mount is already held, so the push is an update.
        if (!slot.isLocked()) {
            // 获得了1个坐骑
            if (bean.getMountDetail() != null) {
                slot.setMountInfo(bean.getMountDetail());
                slot.setLocked(true);
                slot.refreshTooltip();
                GameUtils.showMessage(AppConfig.getContext().getText(R.string.HORSE_NIHUODELE)
                        + bean.getMountDetail().getMount().getSimpleName());
                // The new slot is selected only when no slot is active yet.
                if (MountSlots.getInstance().hasNoActiveSlot()) {
                    slot.setSelected(true);
                }

            }
        } else {
            // 检查更新类型
            checkHorseHealthDrop(bean, slot);
            checkHorseAbilityUp(bean, slot);
            checkAutoModeOn(bean, slot);
            checkAutoModeOff(bean, slot);
            checkHorseBreakthrough(bean, slot);

            slot.setMountInfo(bean.getMountDetail());
            // The stamina warning uses the new detail and runs on every update.
            warnLowStamina(bean, slot);

            // A null detail unlocks the slot and refreshes the slot list.
            if (bean.getMountDetail() == null) {
                slot.setLocked(false);
                MountSlots.getInstance().refreshSlots();
            }

        }
    }

    /**
     * 检验等级提升
     * 
     * @param bean
     * @param slot
     */
    private void checkHorseHealthDrop(MountDetailPush bean, MountSlot slot) {
        // When the level goes up, animation 1 is reloaded if the mount actor is in the scene.
        if (bean.getMountDetail().getLevel() > slot.getMountInfo().getLevel()) {

            // 刷新进阶坐骑
            Mount mm = (Mount) getRoleById(bean.getMountDetail().getMount().id);
            if (mm != null) {
                mm.loadAnimation((byte) 1);
            }

        }
    }

    /**
     * 取消托管状态
     * 
     * @param bean
     * @param slot
     */
    private void checkAutoModeOff(MountDetailPush bean, MountSlot slot) {
        // Only a change from 1 to 0 counts. When the skills list exists, this mount's skill entry
        // is removed.
        if (slot.getMountInfo().getTrusteeshiping() == 1
                && bean.getMountDetail().getTrusteeshiping() == 0) {
            GameUtils.showMessage(""
                    + AppConfig.getContext().getText(R.string.LINGSHOUCHENGGONGQUHUI));
            if (MountSlots.getInstance().getSkills() != null) {
                MountSlots.getInstance().removeSkill(
                        bean.getMountDetail().getMount().getId());
            }
        }
    }

    /**
     * 设置托管状态
     * 
     * @param bean
     * @param slot
     */
    private void checkAutoModeOn(MountDetailPush bean, MountSlot slot) {
        // Only a change from 0 to 1 counts. The skills list is checked but the entry is removed
        // from the attribute list.
        if (slot.getMountInfo().getTrusteeshiping() == 0
                && bean.getMountDetail().getTrusteeshiping() == 1) {
            GameUtils.showMessage(""
                    + AppConfig.getContext().getText(R.string.TUOGUANCHENGGONG));
            if (MountSlots.getInstance().getSkills() != null) {
                MountSlots.getInstance().getAttrs()
                        .removeAttr(bean.getMountDetail().getMount().getId());
            }
        }
    }

    /**
     * 警告低体力
     * 
     * @param bean
     * @param slot
     */
    private void warnLowStamina(MountDetailPush bean, MountSlot slot) {

        // Zero max feed degrees skips the check, which also avoids dividing by zero.
        if (bean.getMountDetail().getMaxFeedDegrees() != 0) {
            // Integer division: feed 50 and max 200 give 5000 / 200 = 25, which is below 30, so
            // the warning is shown.
            long per = bean.getMountDetail().getFeedDegrees() * 100
                    / bean.getMountDetail().getMaxFeedDegrees();
            // Thirty percent is the threshold: 29 shows the warning and 30 does not.
            if (per < 30) {
                GameUtils.showMessage(""
                        + AppConfig.getContext().getText(R.string.BAOSHIDUDIBUNENGWEISHI));
            }
        }
    }

    /**
     * 转生
     * 
     * @param bean
     * @param slot
     */
    private void checkHorseBreakthrough(MountDetailPush bean, MountSlot slot) {
        // Only a higher grade counts. The message uses the slot's simple name before the slot gets
        // the new detail.
        if (bean.getMountDetail().getMount().getGrade() > slot.getMountInfo()
                .getMount().getGrade()) {
            GameUtils.showMessage(AppConfig.getContext().getText(R.string.NIDELINGSHOU)
                    + slot.getMountInfo().getMount().getSimpleName()
                    + AppConfig.getContext().getText(R.string.ZHUANSHENGCHENGGONG));
            // 灵兽转生
            HorseAutoController.getInstance().notifyZhuansheng();

            // 刷新进阶坐骑
            Mount mm = (Mount) getRoleById(bean.getMountDetail().getMount().id);
            if (mm != null) {
                mm.getSkillProcesser().setMountInfo(
                        bean.getMountDetail().getMount());
                // The processer gets the new mount info and reloads before animation 2 is loaded.
                mm.getSkillProcesser().reload();

                mm.loadAnimation((byte) 2);
            }

            // The slot takes the new detail here so its tooltip shows it at once.
            // onHorseStatusChange stores the same detail again afterwards.
            MountSlots
                    .getInstance()
                    .findSlot(bean.getMountDetail().getMount().getId())
                    .setMountInfo(bean.getMountDetail());
            MountSlots.getInstance()
                    .findSlot(bean.getMountDetail().getMount().getId())
                    .refreshTooltip();
        }
    }

    /**
     * 检验体力变化
     * 
     * @param bean
     * @param slot
     */
    private void checkHorseAbilityUp(MountDetailPush bean, MountSlot slot) {
        // Only a rise in feed degrees shows the feeding message.
        if (bean.getMountDetail().getFeedDegrees() > slot.getMountInfo()
                .getFeedDegrees()) {
            GameUtils.showMessage(""
                    + AppConfig.getContext().getText(R.string.WEISHICHENGGONG));
        }
    }

    // 坐骑休息
    public void requestHorseRest() {
        // Sends operate code 5 for the selected slot.
        sendMountOperate((byte) 5);
    }

    public void onHorseDeselect(MountIdPush bean) {
        // Unlocking the slot makes the next detail push for this mount count as a new mount.
        MountSlots.getInstance().findSlot(bean.getMountId()).setLocked(false);
    }

    /**
     * 请求坐骑二次确认操作
     * 
     * @param op
     *            操作类型
     * @param source1
     * @param target1
     */
    public void sendRideOperation(byte op, short source1, short target1) {
        // Command 5005 carries the operation, source, target and the selected slot's mount id. It
        // needs a selected slot.
        Object obj;
        if (isSendReady()) {
            obj = createPooledRequest((short) 5005);
            if (obj != null) {
                MountOperateRequest2 bean = (MountOperateRequest2) obj;
                bean.setOperate(op);
                bean.setSource(source1);
                bean.setTarget(target1);
                bean.setMountId(MountSlots.getInstance().getSelectedSlot()
                        .getMountInfo().getMount().getId());
            }
        } else {
            obj = createRequest((short) 5005);
            PropertyMap commande = (PropertyMap) obj;
            commande.put("operate", op);
            commande.put("source", source1);
            commande.put("target", target1);
            commande.put("mountId", MountSlots.getInstance().getSelectedSlot()
                    .getMountInfo().getMount().getId());
        }
        // The description text is the same as for command 5002, but the command id is 5005.
        sendRequest(obj, "Req5002  请求坐骑操作", (short) 5005);
    }

    public void onHorseAttributeSet(MountFolderResponse bean) {
        // The folder replaces the entry at its folderId in the skill list of the slot matching the
        // pushed id.
        MountSlots.getInstance().findSlot(bean.getMountId()).getSkills()
                .set(bean.folder.folderId, bean.folder);
        MountUiManager.getInstance().getMainPanel().refreshPanel();
    }

    public void onHorseAttributeAdd(FolderListRsp2 bean) {
        MountSlots.getInstance().findSlot(bean.getMountId())
                .setSkills(bean.getFolders());
        // The main panel is redrawn after the slot's skills change.
        MountUiManager.getInstance().getMainPanel().refreshPanel();
    }

    /**
     * 请求坐骑信息
     * 
     * @param mountId
     */
    public void requestHorseMountInfo(long mountId) {

        // Command 5004 carries only the mount id and is sent with an empty description.
        Object obj;
        if (isSendReady()) {
            obj = createPooledRequest((short) 5004);

            if (obj != null) {
                MountRequest5004 bean = (MountRequest5004) obj;
                bean.setMountId(mountId);
            }
        } else {
            obj = createRequest((short) 5004);
            PropertyMap commande = (PropertyMap) obj;
            commande.put("mountId", mountId);
        }
        sendRequest(obj, "", (short) 5004);

    }

    /**
     * 坐骑洗练
     * 
     * @param mountId
     * @param type
     * @param reserveds
     */
    public void sendAttributeTraining(long mountId, int type, byte[] reserveds) {
        // The typed message narrows type to a byte, while the map keeps the int. For example, 300
        // becomes 44 in the typed message and stays 300 in the map.
        Object obj;
        if (isSendReady()) {
            obj = createPooledRequest((short) 5010);
            if (obj != null) {
                MountReservedRequest bean = (MountReservedRequest) obj;
                // 封包数据
                bean.setMountId(mountId);
                bean.setReserveds(reserveds);
                bean.setType((byte) type);
            }
        } else {
            obj = createRequest((short) 5010);
            PropertyMap commande = (PropertyMap) obj;
            commande.put("mountId", mountId);
            commande.put("type", type);
            commande.put("reserveds", reserveds);
        }
        sendRequest(obj, "发送属性炼化", (short) 5010);
    }

    /**
     * The new properties go to the selected slot's names, and the refine panel's start time is set
     * to now.
     */
    public void onTrainingResult(NewPropertiesResponse bean) {
        // 灵兽洗练
        MountSlots.getInstance().getSelectedSlot()
                .setNames(bean.getNewProperties());
        MountUiManager.getInstance().getRefinePanel()
                .setStartTime(System.currentTimeMillis());
    }

    /** 坐骑替换属性 */
    public void sendAttributeReplace() {
        // Command 5011 carries no fields. Afterwards the refine panel's start time is reset to
        // zero.
        sendRequest(
                isSendReady() ? createPooledRequest((short) 5011)
                        : createRequest((short) 5011), "发送替换属性",
                (short) 5011);

        MountUiManager.getInstance().getRefinePanel().setStartTime(0L);
    }

    public void onHorseListUpdate(MountsPush bean) {
        // The mount list is stored as the slots' skills before the spirit panel is toggled.
        MountSlots.getInstance().setSkills(bean.getMounts());
        MountUiManager.getInstance().toggleSpiritPanel();
    }

    public void onHorseAdded(TrusteeshipPush bean) {
        // A fresh stats object is filled from the push and replaces the slots' attribute list
        // before the auto panel is toggled.
        MountStats attr = new MountStats();
        attr.setStatsData(bean);
        MountSlots.getInstance().setAttrs(attr);
        MountUiManager.getInstance().toggleAutoPanel();
    }

    /**
     * 坐骑多倍
     * 
     * @param type
     * @param mountId
     * @param groupId
     */
    public void sendMultipleTime(int type, String mountId, long groupId) {
        // groupId fills the mountId field, type fills time and mountId fills multipleId. The
        // description text is the same as for command 5011.
        Object obj;
        if (isSendReady()) {
            obj = createPooledRequest((short) 5031);
            if (obj != null) {
                MultipleTimeRequest bean = (MultipleTimeRequest) obj;
                // 封包数据
                bean.setMountId(groupId);
                bean.setTime(type);
                // The string concatenation turns a null mountId into "null", while the map stores
                // the raw value.
                bean.setMultipleId("" + mountId);
            }
        } else {
            obj = createRequest((short) 5031);
            PropertyMap commande = (PropertyMap) obj;
            commande.put("mountId", groupId);
            commande.put("time", type);
            commande.put("multipleId", mountId);
        }
        sendRequest(obj, "发送替换属性", (short) 5031);
    }

    /**
     * 请求转让坐骑
     * 
     * @param mountId
     */
    public void requestHorseTransfer(long mountId) {
        // Sends operate code 9 with the given id.
        sendMountOperate((byte) 9, mountId);
    }

    /**
     * 灵兽放生
     * 
     * @param mountId
     */
    public void requestHorseDismissAll(long mountId) {
        // Sends operate code 10 for the selected slot's mount.
        sendMountOperate((byte) 10);
    }

    public void onHorseAddSkill(MountSealPush bean) {
        // The seal push is stored on the slot matching its mount id, and its amount becomes the
        // slots' mode.
        MountSlots.getInstance().findSlot(bean.getMountId()).setPetInfo(bean);
        MountSlots.getInstance().setMode(bean.getSealPropAmount());
    }

    /**
     * The riding push is stored first, so resumeHorseState can replay it later.
     */
    public void onHorseSelfCreated(RidingPush bean) {
        MountPosition.getInstance().setMapState(bean);
        MountUiManager.getInstance().updateHeadFrame();
        // The mount info comes from the slot matching the pushed id, while the figure and avatar
        // layers come from the active slot.
        MountController controller = getScene().playerRole.getSkillProcesser();
        controller.setMountInfo(MountSlots.getInstance()
                .findSlot(bean.getMountId()).getMountInfo().getMount());

        controller.loadAnimations(new String[] {
                MountSlots.getInstance().getActiveSlot().getMountInfo()
                        .getMount().getFigure(),
                MountSlots.getInstance().getActiveSlot().getMountInfo()
                        .getMount().getAvatar(),
                getScene().playerRole.getBodyName(),
                getScene().playerRole.getHairPath(),
                getScene().playerRole.getWeaponPath(),
                getScene().playerRole.getBackPath(),
                getScene().playerRole.getWingLightPath() },
                new String[] { "", "", "", getScene().playerRole.getHairDirPath(),
                        getScene().playerRole.getRolePath(),
                        getScene().playerRole.getWomanWingPath(),
                        getScene().playerRole.getWomanLightPath() });
        // After the combined layers load, the player's processer goes to state 1 and the
        // standalone mount actor is removed.
        getScene().playerRole.getSkillProcesser().setState((byte) 1);
        clearRider(bean.getMountId());
    }

    /** 刷新骑乘外观 */
    public void refreshRiderInfo(PlayerRole player) {
        MountController controller = player.getSkillProcesser();

        // Rebuilds the seven riding layers from the mount info the controller holds; with none (no
        // mount summoned or ridden yet) there is nothing to rebuild: a ride loads them itself.
        if (controller.getMountInfo() == null) {
            return;
        }
        controller.loadAnimations(new String[] {
                controller.getMountInfo().getFigure(),
                controller.getMountInfo().getAvatar(), player.getBodyName(),
                player.getHairPath(), player.getWeaponPath(),
                player.getBackPath(), player.getWingLightPath() },
                new String[] { "", "", "", player.getHairDirPath(), player.getRolePath(),
                        player.getWomanWingPath(), player.getWomanLightPath() });
    }

    /**
     * 清除地图里的坐骑
     * 
     * @param longs
     */
    public void clearRider(long longs) {
        // The id goes to the scene unchanged, without the key offset used by getRoleById.
        getScene().removeMappedActor(longs);
    }

    /** 处理坐骑冷却推送 */
    public void onHorseStateChanged(MountCoolTimePush bean) {
        // For the player's own mount, the cool time and the current time are stored on its slot.
        // In all cases the owner's processer starts riding.
        if (bean.getOwnerId() == getPlayerHorse().getId()) {
            MountSlots.getInstance().findSlot(bean.getMountId())
                    .setSlotIndex(bean.getCoolTime());
            MountSlots.getInstance().findSlot(bean.getMountId())
                    .setTimestamp(System.currentTimeMillis());
            getPlayerHorse().getSkillProcesser().startRiding(true);
        } else {
            PlayerRole mr = (PlayerRole) getScene().getActorById(
                    bean.getOwnerId());
            // Another owner not present in the scene is skipped.
            if (mr != null) {
                mr.getSkillProcesser().startRiding(true);
            }

        }
    }

    /**
     * Returns the player's own role, not a mount actor.
     */
    private RoleActor getPlayerHorse() {
        return getScene().playerRole;
    }

    public void requestRestHorse() {
        // Sends operate code 8 for the selected slot.
        sendMountOperate((byte) 8);
    }

    /** 服务器返回玩家坐骑模式 */
    public void onHorseFollowChanged(SealPropAmountPush bean) {

        // The seal panel is toggled before the mode is stored.
        MountUiManager.getInstance().toggleSealPanel();
        MountSlots.getInstance().setMode(bean.getSealPropAmount());
    }

    /** 继续坐骑状态 */
    public void resumeHorseState() {
        // Type 2 syncs the stored position and replays it. Type 1 replays the position and then
        // the riding push. A type matches at most one branch.
        if (MountPosition.getInstance().getMountType() == 2) {// 主角处于骑乘状态
            MountPosition.getInstance().syncPosition();
            onHorseUpdate(MountPosition.getInstance().getCoords(), false);
        }
        if (MountPosition.getInstance().getMountType() == 1) {// 主角自动召唤走了
            onHorseUpdate(MountPosition.getInstance().getCoords(), false);
            onHorseSelfCreated(MountPosition.getInstance().getMapState());
        }
    }

    /**
     * 得到坐骑角色
     * 
     * @param mountId
     * @return
     */
    public BaseRole getRoleById(long mountId) {
        // Uses the same formula as placeHorseInMap. Mount 7 is read from key -200000007, and null
        // comes back when nothing is stored there.
        return getScene().getActorById(-mountId - 200000000L);
    }

    /**
     * Both rank fields are narrowed to bytes in either form. For example, 130 becomes -126.
     */
    public void sendRankRequest(int rankClazz, int rankClazzType, int pageIndex) {
        Object obj;
        if (isSendReady()) {
            obj = createPooledRequest((short) 5800);
            if (obj != null) {
                RankPageRequest rsp = (RankPageRequest) obj;
                rsp.setRankClazz((byte) (rankClazz));
                rsp.setRankClazzType((byte) (rankClazzType));
                rsp.setPageIndex(pageIndex);
            }
        } else {
            obj = createRequest((short) 5800);
            PropertyMap commande = (PropertyMap) obj;
            commande.put("RankClazz", (byte) (rankClazz));
            commande.put("RankClazzType", (byte) (rankClazzType));
            commande.put("PageIndex", pageIndex);
        }
        // The description is built from obj's string form, which is "null" when obj is null.
        sendRequest(obj, "发送请求排行:" + String.valueOf(obj), (short) 5800);

    }
}
