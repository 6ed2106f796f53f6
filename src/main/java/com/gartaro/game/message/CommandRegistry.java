/*
 * Resolves signed 16-bit command codes to the message classes registered for them. The constructor
 * fills a lookup table with one entry per code and a separate set of four codes. Afterwards
 * getMessageClass only reads the table, so a registry must be constructed before any lookup, and
 * nothing in this class changes the table later. A lookup boxes the primitive code into a Short
 * and returns the stored Class object itself, not an instance. A code with no entry raises
 * MessageProcessException rather than returning null. Many codes share one class, NullMessage
 * above all, so the mapping runs from code to class only and cannot be reversed uniquely.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps command codes to the message classes that carry them.
 */
public class CommandRegistry {
	/**
	 * Raw-typed table whose keys are Short objects built from signed codes and whose values are
	 * Class objects. Because the map is raw, get returns Object, which is why getMessageClass
	 * casts its result. Short.equals only matches another Short, so a lookup with an Integer or
	 * Long holding the same number would find nothing; keys and lookups must both be Short.
	 */
	private Map messageClasses;
	/**
	 * Raw-typed set of Short codes, filled at the very end of the constructor. Each of its four
	 * values also has its own entry in messageClasses, so the set marks a subset of registered
	 * codes rather than adding new ones.
	 */
	private Set excludedCodes;

	/**
	 * Builds both collections from scratch on every construction, so each registry owns its own
	 * copies and pays for hundreds of puts per instance. Entries are written in ascending code
	 * order only for reading: HashMap ignores insertion order. Order would matter only if a key
	 * were repeated, because put keeps the last class given for it.
	 */
	public CommandRegistry() {
		// A fresh HashMap per instance; this constructor is the only code in the class that writes
		// to it.
		messageClasses = new HashMap();
		// Each (short) cast narrows an int literal so that the Short constructor accepts it. Every
		// literal in the table lies between -9999 and 9999, inside the short range of -32768 to
		// 32767, so no cast wraps; -9999 and 9999 are the lowest and highest keys.
		messageClasses.put(new Short((short) -9999), NullMessage.class);
		messageClasses.put(new Short((short) -9002), ResultRsp.class);
		// NullMessage is the value for many codes on both sides of zero, among them -9999, -8888,
		// -1000, 1000 and 9999. A lookup for any of them succeeds and returns the same Class
		// object, so a caller cannot tell those codes apart from the result alone.
		messageClasses.put(new Short((short) -8888), NullMessage.class);
		// Codes -8033 through -8019 are registered without a break, and the run then skips -8018.
		// An absent code such as -8018 makes getMessageClass throw; absence from this list, not a
		// placeholder value, is what marks a code as unknown.
		messageClasses.put(new Short((short) -8033), MonsterDropListRsp.class);
		messageClasses.put(new Short((short) -8032), MonsterAiListRsp.class);
		messageClasses.put(new Short((short) -8031), MonsterListRsp.class);
		messageClasses.put(new Short((short) -8030), NpcFunctionListRsp.class);
		messageClasses.put(new Short((short) -8029), NpcListRsp.class);
		messageClasses.put(new Short((short) -8028), SkillLevelListResponse.class);
		messageClasses.put(new Short((short) -8027), ProfessionSkillListResponse.class);
		messageClasses.put(new Short((short) -8026), ProfessionLevelListResponse.class);
		messageClasses.put(new Short((short) -8025), MapListResponse.class);
		messageClasses.put(new Short((short) -8024), PlayerInfoResponse.class);
		messageClasses.put(new Short((short) -8023), MemberListResponse.class);
		messageClasses.put(new Short((short) -8022), GuideListResponse.class);
		messageClasses.put(new Short((short) -8021), LogSupplyListRsp.class);
		messageClasses.put(new Short((short) -8020), LogRoleLoginListRsp.class);
		messageClasses.put(new Short((short) -8019), LogConsumeListRsp.class);
		messageClasses.put(new Short((short) -8017), RoleMailListRsp.class);
		messageClasses.put(new Short((short) -8016), RoleSkillListRsp.class);
		messageClasses.put(new Short((short) -8015), RoleEquipmentListRsp.class);
		messageClasses.put(new Short((short) -8014), RolePropListRsp.class);
		messageClasses.put(new Short((short) -8013), PlayerListUpdateResponse.class);
		messageClasses.put(new Short((short) -8012), PlayerListResponse.class);
		// -8000 stands apart from the run that ends at -8012. The codes -8011 through -8001
		// between them have no entry.
		messageClasses.put(new Short((short) -8000), PushResultMessage.class);
		messageClasses.put(new Short((short) -7112), ResultAckResponse.class);
		messageClasses.put(new Short((short) -7111), PushDailyRewardMessage.class);
		messageClasses.put(new Short((short) -7102), ResultResponse.class);
		messageClasses.put(new Short((short) -7101), PropRewardMessage2.class);
		messageClasses.put(new Short((short) -7052), AchievementMessage.class);
		messageClasses.put(new Short((short) -7051), TopCategoriesResponse.class);
		messageClasses.put(new Short((short) -7009), NpcIdMessage.class);
		messageClasses.put(new Short((short) -7008), StoryMessage.class);
		messageClasses.put(new Short((short) -7006), MissionTargetMessage.class);
		messageClasses.put(new Short((short) -7005), MissionIdMessage.class);
		messageClasses.put(new Short((short) -7004), MissionProgressMessage.class);
		messageClasses.put(new Short((short) -7003), MissionInfoMessage.class);
		messageClasses.put(new Short((short) -7002), MissionResultMessage.class);
		// Digits in a class name are not its key: -7001 resolves to MissionPush2 and -1110 to
		// MissionPush. Any lookup must start from the wire code, not from a class name.
		messageClasses.put(new Short((short) -7001), MissionPush2.class);
		// -6003 and -6001 are the only registered codes in the -6000s, so -6002 throws.
		messageClasses.put(new Short((short) -6003), ExperiencePush.class);
		messageClasses.put(new Short((short) -6001), GameTimePush.class);
		// -5800 and 5800 are both registered, with different classes, so the sign alone decides
		// which class comes back.
		messageClasses.put(new Short((short) -5800), RankListResponse.class);
		messageClasses.put(new Short((short) -5032), MountsPush.class);
		messageClasses.put(new Short((short) -5030), TrusteeshipPush.class);
		messageClasses.put(new Short((short) -5017), SealPropAmountPush.class);
		messageClasses.put(new Short((short) -5016), MountSealPush.class);
		messageClasses.put(new Short((short) -5015), MountCoolTimePush.class);
		messageClasses.put(new Short((short) -5012), MountIdPush.class);
		messageClasses.put(new Short((short) -5010), NewPropertiesResponse.class);
		messageClasses.put(new Short((short) -5009), RidingPush.class);
		messageClasses.put(new Short((short) -5008), MountPlacePush.class);
		messageClasses.put(new Short((short) -5007), MountOwnerPush.class);
		messageClasses.put(new Short((short) -5006), MountPositionPush.class);
		messageClasses.put(new Short((short) -5005), MountFolderResponse.class);
		messageClasses.put(new Short((short) -5004), FolderListRsp2.class);
		messageClasses.put(new Short((short) -5003), MountDetailPush.class);
		// -5002 resolves to NullMessage, while the positive 5002 maps to MountOperateRequest.
		messageClasses.put(new Short((short) -5002), NullMessage.class);
		messageClasses.put(new Short((short) -5001), MountMessage.class);
		messageClasses.put(new Short((short) -4008), NullMessage.class);
		messageClasses.put(new Short((short) -4007), GoodsMessage.class);
		messageClasses.put(new Short((short) -4006), MonsterMessage2.class);
		messageClasses.put(new Short((short) -4004), TaskMessage.class);
		messageClasses.put(new Short((short) -4002), ExchangeUnitMessage.class);
		messageClasses.put(new Short((short) -4001), ExchangeUnitsMessage.class);
		messageClasses.put(new Short((short) -3052), TimeMessage.class);
		messageClasses.put(new Short((short) -3051), TeamRsp.class);
		messageClasses.put(new Short((short) -3050), PveOptionsMessage.class);
		messageClasses.put(new Short((short) -3030), MapIdPush.class);
		messageClasses.put(new Short((short) -3029), HistoryRankingRsp.class);
		messageClasses.put(new Short((short) -3028), NullMessage.class);
		messageClasses.put(new Short((short) -3026), BattleScorePush.class);
		messageClasses.put(new Short((short) -3025), TimePositionPush.class);
		messageClasses.put(new Short((short) -3024), StateRsp.class);
		messageClasses.put(new Short((short) -3023), StringMsgPush.class);
		messageClasses.put(new Short((short) -3022), ArenaPlayerPush.class);
		messageClasses.put(new Short((short) -3021), ArenaRankingPush.class);
		messageClasses.put(new Short((short) -3014), TeamBattleResultsPush.class);
		messageClasses.put(new Short((short) -3013), TeamIntegralPush.class);
		// -3012, -3009, -3008, -3007, -3004 and -3002 map to Push classes named with their own
		// magnitude. -3006 and -3003 between them map to NullMessage and TeamBattleRsp instead, so
		// the naming pattern cannot be used to predict an entry.
		messageClasses.put(new Short((short) -3012), Push3012Message.class);
		messageClasses.put(new Short((short) -3009), Push3009Message.class);
		messageClasses.put(new Short((short) -3008), Push3008Message.class);
		messageClasses.put(new Short((short) -3007), Push3007Message.class);
		messageClasses.put(new Short((short) -3006), NullMessage.class);
		messageClasses.put(new Short((short) -3004), Push3004Message.class);
		messageClasses.put(new Short((short) -3003), TeamBattleRsp.class);
		messageClasses.put(new Short((short) -3002), Push3002Message.class);
		// -3001 resolves to BattlePageRsp, whereas the class whose name carries 3001 is stored one
		// key higher at -3000. The code value, not the class name, decides what is returned.
		messageClasses.put(new Short((short) -3001), BattlePageRsp.class);
		// the PvP lobby's maps (MBPush3001), whose own number the room list (MBRsp3001) holds
		messageClasses.put(new Short((short) -3000), Push3001Message.class);
		// -2902 and -2901 map to dedicated classes, while the positive 2902 maps to NullMessage.
		// This is another case where the same magnitude yields different classes depending on its
		// sign.
		messageClasses.put(new Short((short) -2902), RemainingTimeRsp.class);
		messageClasses.put(new Short((short) -2901), StateResponse.class);
		messageClasses.put(new Short((short) -2804), GoodsPurchaseResponse.class);
		messageClasses.put(new Short((short) -2803), GoodsListResponse.class);
		messageClasses.put(new Short((short) -2802), OptionsResponse.class);
		messageClasses.put(new Short((short) -2801), Push2801Message.class);
		// The negative block -2705 to -2700 skips -2701, and the positive 2701 is registered with
		// SeedRequest. A code missing on one side of zero may therefore still exist on the other.
		messageClasses.put(new Short((short) -2705), SeedTimeMessage.class);
		messageClasses.put(new Short((short) -2704), GameFurnaceMessage.class);
		messageClasses.put(new Short((short) -2703), GameFurnaceSeedMessage.class);
		messageClasses.put(new Short((short) -2702), SeedDefaultsMessage.class);
		messageClasses.put(new Short((short) -2700), GameFurnacesMessage.class);
		messageClasses.put(new Short((short) -2542), TimeResponse.class);
		messageClasses.put(new Short((short) -2540), LuckOptionsMessage.class);
		messageClasses.put(new Short((short) -2530), TitleEffectsMessage.class);
		messageClasses.put(new Short((short) -2524), AmountStatsMessage.class);
		messageClasses.put(new Short((short) -2522), NullMessage.class);
		messageClasses.put(new Short((short) -2520), Push2520Message.class);
		messageClasses.put(new Short((short) -2514), Push2514Message.class);
		messageClasses.put(new Short((short) -2512), Push2512Message.class);
		messageClasses.put(new Short((short) -2510), Push2510Message.class);
		messageClasses.put(new Short((short) -2504), Push2504Message.class);
		messageClasses.put(new Short((short) -2502), Push2502Message.class);
		// -2501 maps to IndexedMessageResponse in the middle of a block of Push25xx classes. The
		// positive 2501 and 2502 both map to NullMessage.
		messageClasses.put(new Short((short) -2501), IndexedMessageResponse.class);
		messageClasses.put(new Short((short) -2500), Push2500Message.class);
		messageClasses.put(new Short((short) -2307), NullMessage.class);
		messageClasses.put(new Short((short) -2306), MedalsResponse.class);
		messageClasses.put(new Short((short) -2305), Push2305Message.class);
		messageClasses.put(new Short((short) -2304), Push2304Message.class);
		messageClasses.put(new Short((short) -2302), NullMessage.class);
		messageClasses.put(new Short((short) -2301), RoleListResponse.class);
		// Among -2211 to -2200, only -2205 and -2203 are missing, and the positive 2205 and 2203
		// are registered. Looking up the wrong sign for them throws rather than falling back to
		// the other one.
		messageClasses.put(new Short((short) -2211), FriendPrestigeMessage.class);
		messageClasses.put(new Short((short) -2210), PrestigeInfoMessage.class);
		messageClasses.put(new Short((short) -2209), ArenaOptionsMessage.class);
		messageClasses.put(new Short((short) -2208), PlayerPageResponse.class);
		messageClasses.put(new Short((short) -2207), RelationRenameMessage.class);
		messageClasses.put(new Short((short) -2206), ApplicantRequest.class);
		messageClasses.put(new Short((short) -2204), ChatMessage.class);
		messageClasses.put(new Short((short) -2202), RelationPlayerListResponse.class);
		messageClasses.put(new Short((short) -2201), RelationChangeMessage.class);
		messageClasses.put(new Short((short) -2200), RelationChangeResponse.class);
		// -2000 maps to NullMessage, while 2000 maps to MailSendReq2000. As elsewhere, the sign
		// has to be kept when the code is passed in.
		messageClasses.put(new Short((short) -2004), MailPush.class);
		messageClasses.put(new Short((short) -2001), MailListResponse.class);
		messageClasses.put(new Short((short) -2000), NullMessage.class);
		messageClasses.put(new Short((short) -1914), IdPush.class);
		messageClasses.put(new Short((short) -1909), NullMessage.class);
		messageClasses.put(new Short((short) -1908), NullMessage.class);
		messageClasses.put(new Short((short) -1907), NullMessage.class);
		messageClasses.put(new Short((short) -1906), AwardResponse.class);
		messageClasses.put(new Short((short) -1904), NullMessage.class);
		messageClasses.put(new Short((short) -1903), IdAddableMsgPush.class);
		messageClasses.put(new Short((short) -1902), CustomsPassesResponse.class);
		messageClasses.put(new Short((short) -1901), VigourInfoResponse.class);
		// The negatives -1805 to -1801 and the positives 1801 to 1807 are each registered without
		// gaps, with the positive side reaching two codes further.
		messageClasses.put(new Short((short) -1805), AuctionListResponse.class);
		messageClasses.put(new Short((short) -1804), AuctionTypeListResponse.class);
		messageClasses.put(new Short((short) -1803), AuctionOpResponse.class);
		messageClasses.put(new Short((short) -1802), AuctionDetailResponse.class);
		messageClasses.put(new Short((short) -1801), AuctionPageResponse.class);
		messageClasses.put(new Short((short) -1702), TimeSlotPush.class);
		messageClasses.put(new Short((short) -1656), SpinnerPush.class);
		messageClasses.put(new Short((short) -1653), FeatherHolePush.class);
		messageClasses.put(new Short((short) -1651), FeatherHoleResponse.class);
		messageClasses.put(new Short((short) -1650), SpinnerFoldersPush.class);
		messageClasses.put(new Short((short) -1636), IndexGoldPush.class);
		messageClasses.put(new Short((short) -1634), CostResponse.class);
		messageClasses.put(new Short((short) -1633), AdditValuesResponse.class);
		messageClasses.put(new Short((short) -1632), GemSocketResponse.class);
		messageClasses.put(new Short((short) -1631), EquipInheritResponse.class);
		messageClasses.put(new Short((short) -1626), EquipmentPush.class);
		messageClasses.put(new Short((short) -1625), EquipmentMessage.class);
		messageClasses.put(new Short((short) -1621), EquipHolesMessage.class);
		messageClasses.put(new Short((short) -1620), WashabilityEquipmentsRsp.class);
		messageClasses.put(new Short((short) -1611), GradeRsp.class);
		messageClasses.put(new Short((short) -1610), RefineBucketsRsp.class);
		messageClasses.put(new Short((short) -1603), ForgeRateRsp.class);
		messageClasses.put(new Short((short) -1602), ForgeCoolTimeRsp.class);
		messageClasses.put(new Short((short) -1601), ForgeResultRsp.class);
		messageClasses.put(new Short((short) -1600), StrengthenEquipmentsRsp.class);
		// In the -1523 to -1501 block, -1523, -1516, -1510 and -1507 resolve to NullMessage
		// between dedicated classes. A NullMessage entry still counts as registered and does not
		// throw.
		messageClasses.put(new Short((short) -1523), NullMessage.class);
		messageClasses.put(new Short((short) -1522), GuildNameMessage.class);
		messageClasses.put(new Short((short) -1519), PrayStatusResponse.class);
		messageClasses.put(new Short((short) -1518), DonateOptionsResponse.class);
		messageClasses.put(new Short((short) -1517), GuildMembersMessage.class);
		messageClasses.put(new Short((short) -1516), NullMessage.class);
		messageClasses.put(new Short((short) -1513), DonateInfoResponse.class);
		messageClasses.put(new Short((short) -1512), MembersPageResponse.class);
		messageClasses.put(new Short((short) -1511), RecordsResponse.class);
		messageClasses.put(new Short((short) -1510), NullMessage.class);
		messageClasses.put(new Short((short) -1508), RoleInfoResponse.class);
		messageClasses.put(new Short((short) -1507), NullMessage.class);
		messageClasses.put(new Short((short) -1506), TypeResponse.class);
		messageClasses.put(new Short((short) -1505), GuildMemberPageRsp.class);
		messageClasses.put(new Short((short) -1504), PostMessage.class);
		messageClasses.put(new Short((short) -1503), TypeMessage.class);
		messageClasses.put(new Short((short) -1501), GuildsMessage.class);
		// Each magnitude from 1401 to 1413 is registered with exactly one sign, split between this
		// negative block and the positive block further down. For example, -1402 resolves while
		// 1402 throws, and 1401 resolves while -1401 throws.
		messageClasses.put(new Short((short) -1412), TeamNameMessage.class);
		messageClasses.put(new Short((short) -1411), AroundPlayerListMessage.class);
		messageClasses.put(new Short((short) -1409), MapTeamListMessage.class);
		messageClasses.put(new Short((short) -1407), TeamInviteMessage.class);
		messageClasses.put(new Short((short) -1404), PlayerStatusMessage.class);
		messageClasses.put(new Short((short) -1403), TeamMemberMessage.class);
		messageClasses.put(new Short((short) -1402), TeamInfoMessage.class);
		// Of the magnitudes in this block, only 1301, 1303 and 1308 also appear among the positive
		// codes. There 1301 and 1308 map to NullMessage, while -1301 and -1308 map to
		// FolderListRsp and NullMessage.
		messageClasses.put(new Short((short) -1317), StoreFolderMessage.class);
		messageClasses.put(new Short((short) -1315), PushFolderList.class);
		messageClasses.put(new Short((short) -1312), PushPosition.class);
		messageClasses.put(new Short((short) -1310), PushLootList.class);
		messageClasses.put(new Short((short) -1309), PushFolderMessage.class);
		messageClasses.put(new Short((short) -1308), NullMessage.class);
		messageClasses.put(new Short((short) -1305), PushSourceFolder.class);
		messageClasses.put(new Short((short) -1304), PushRoleStatus.class);
		messageClasses.put(new Short((short) -1303), PushRoleDetail.class);
		messageClasses.put(new Short((short) -1301), FolderListRsp.class);
		messageClasses.put(new Short((short) -1220), PlayerRecordRsp.class);
		messageClasses.put(new Short((short) -1212), PushRoleBase.class);
		messageClasses.put(new Short((short) -1211), RoleLevelPush1211.class);
		messageClasses.put(new Short((short) -1210), RoleExperiencePush1210.class);
		messageClasses.put(new Short((short) -1209), RoleMovePush1209.class);
		messageClasses.put(new Short((short) -1208), RoleStatusPush1208.class);
		messageClasses.put(new Short((short) -1207), RoleStatusPush1207.class);
		messageClasses.put(new Short((short) -1205), RoleSwitchPush1205.class);
		messageClasses.put(new Short((short) -1204), RoleAttributesPush1204.class);
		messageClasses.put(new Short((short) -1203), ValueCapacityPush.class);
		messageClasses.put(new Short((short) -1202), SkillAttackPush.class);
		messageClasses.put(new Short((short) -1201), TargetIdPush.class);
		messageClasses.put(new Short((short) -1148), PrayPush.class);
		messageClasses.put(new Short((short) -1146), TemporaryPropsPush.class);
		messageClasses.put(new Short((short) -1143), NpcDialogAltPush.class);
		messageClasses.put(new Short((short) -1142), EquipmentListRsp.class);
		messageClasses.put(new Short((short) -1141), NpcDialogPush2.class);
		messageClasses.put(new Short((short) -1139), NpcDialogGuildWealPush.class);
		messageClasses.put(new Short((short) -1138), NpcTypeIdPush.class);
		messageClasses.put(new Short((short) -1137), TransfersPush.class);
		messageClasses.put(new Short((short) -1135), AmountRsp.class);
		messageClasses.put(new Short((short) -1134), NpcDialogPush.class);
		messageClasses.put(new Short((short) -1132), NpcDialogCommoditiesPush.class);
		messageClasses.put(new Short((short) -1131), NullMessage.class);
		// -1129 and 1129 map to different classes, NpcDialogRsp and NpcRequest, while -1131 and
		// 1131 both map to NullMessage. A pair of opposite codes may or may not share a class, so
		// each sign has to be looked up on its own.
		messageClasses.put(new Short((short) -1129), NpcDialogRsp.class);
		messageClasses.put(new Short((short) -1127), PromptMessage.class);
		messageClasses.put(new Short((short) -1125), SkillListMessage.class);
		messageClasses.put(new Short((short) -1124), SkillMessage.class);
		messageClasses.put(new Short((short) -1121), WalletMessage.class);
		messageClasses.put(new Short((short) -1120), NullMessage.class);
		messageClasses.put(new Short((short) -1117), PlayerModeMessage.class);
		messageClasses.put(new Short((short) -1116), PlayerIdMessage.class);
		messageClasses.put(new Short((short) -1115), CreatePlayerMessage.class);
		messageClasses.put(new Short((short) -1112), RoleMovePush.class);
		messageClasses.put(new Short((short) -1111), MapPositionRsp.class);
		messageClasses.put(new Short((short) -1110), MissionPush.class);
		messageClasses.put(new Short((short) -1109), RolePositionsPush.class);
		messageClasses.put(new Short((short) -1108), PlayerIdNotify.class);
		messageClasses.put(new Short((short) -1107), PlayerIdPush.class);
		messageClasses.put(new Short((short) -1106), MapInfoPush.class);
		messageClasses.put(new Short((short) -1105), PlayerStatePush.class);
		messageClasses.put(new Short((short) -1014), LuckPush.class);
		messageClasses.put(new Short((short) -1013), PlayerStatusPush.class);
		messageClasses.put(new Short((short) -1012), VigourPush.class);
		messageClasses.put(new Short((short) -1011), TimeSlotsPush.class);
		messageClasses.put(new Short((short) -1010), PkWashPush.class);
		messageClasses.put(new Short((short) -1008), CommodityPricesPush.class);
		messageClasses.put(new Short((short) -1006), Push1006Message.class);
		messageClasses.put(new Short((short) -1005), OfflineRewardRsp.class);
		messageClasses.put(new Short((short) -1004), ProfessionListResponse.class);
		messageClasses.put(new Short((short) -1001), PlayerFoldersResponse.class);
		// -1000, 0 and 1000 border zero. 0 is a real key mapped to Push0Message, so a zero code
		// resolves instead of throwing.
		messageClasses.put(new Short((short) -1000), NullMessage.class);
		messageClasses.put(new Short((short) 0), Push0Message.class);
		messageClasses.put(new Short((short) 1000), NullMessage.class);
		// The sign is part of the key. The same magnitude can appear with both signs and different
		// classes: 1001 maps to LoginRequest and -1001 to PlayerFoldersResponse. A code must therefore be
		// passed with its sign intact, never as an absolute value.
		messageClasses.put(new Short((short) 1001), LoginRequest.class);
		messageClasses.put(new Short((short) 1002), OfflinePracticeRequest.class);
		messageClasses.put(new Short((short) 1004), NullMessage.class);
		messageClasses.put(new Short((short) 1005), NullMessage.class);
		messageClasses.put(new Short((short) 1007), OfflinePracticeStatusRequest.class);
		// The positive range starts in earnest at 1001 after 1000 maps to NullMessage. Within the
		// 1100s, codes such as 1101 and 1105 have no entry and throw.
		messageClasses.put(new Short((short) 1102), TouchInputRequest.class);
		messageClasses.put(new Short((short) 1103), PositionRequest.class);
		messageClasses.put(new Short((short) 1104), PositionRequest2.class);
		messageClasses.put(new Short((short) 1110), ChannelRequest.class);
		messageClasses.put(new Short((short) 1111), IndexRequest.class);
		messageClasses.put(new Short((short) 1113), NullMessage.class);
		messageClasses.put(new Short((short) 1114), NpcMapRequest.class);
		messageClasses.put(new Short((short) 1122), SkillShortcutRequest.class);
		messageClasses.put(new Short((short) 1123), ShortcutsRequest.class);
		messageClasses.put(new Short((short) 1126), SkillRequest.class);
		messageClasses.put(new Short((short) 1128), SkillInputRequest.class);
		messageClasses.put(new Short((short) 1129), NpcRequest.class);
		messageClasses.put(new Short((short) 1130), FunctionRequest.class);
		messageClasses.put(new Short((short) 1131), NullMessage.class);
		messageClasses.put(new Short((short) 1133), FolderAmountRequest.class);
		messageClasses.put(new Short((short) 1135), FolderListRequest.class);
		messageClasses.put(new Short((short) 1136), ClumpPlayersRequest.class);
		messageClasses.put(new Short((short) 1138), ByteIdRequest.class);
		messageClasses.put(new Short((short) 1140), ByteIdMessage.class);
		messageClasses.put(new Short((short) 1142), LongPlayerIdRequest.class);
		messageClasses.put(new Short((short) 1147), IndexReply.class);
		messageClasses.put(new Short((short) 1201), PlayerMoveRequest.class);
		messageClasses.put(new Short((short) 1206), PetModeRequest.class);
		messageClasses.put(new Short((short) 1207), StatusRequest.class);
		messageClasses.put(new Short((short) 1213), NullMessage.class);
		// 1301 maps to NullMessage while -1301 maps to FolderListRsp, so a NullMessage on one side
		// says nothing about the other side.
		messageClasses.put(new Short((short) 1301), NullMessage.class);
		messageClasses.put(new Short((short) 1302), Req1302Message.class);
		messageClasses.put(new Short((short) 1303), Req1303Message.class);
		messageClasses.put(new Short((short) 1306), Req1306Message.class);
		messageClasses.put(new Short((short) 1307), Req1307Message.class);
		messageClasses.put(new Short((short) 1308), Req1308Message.class);
		messageClasses.put(new Short((short) 1311), Req1311Message.class);
		messageClasses.put(new Short((short) 1313), Req1313Message.class);
		messageClasses.put(new Short((short) 1314), Req1314Message.class);
		messageClasses.put(new Short((short) 1319), ModeSourceTargetRequest.class);
		messageClasses.put(new Short((short) 1320), TypeRequest1320.class);
		messageClasses.put(new Short((short) 1401), PlayerIdRequest.class);
		messageClasses.put(new Short((short) 1405), IndexFunctionRequest.class);
		messageClasses.put(new Short((short) 1406), FunctionTypePlayerRequest.class);
		messageClasses.put(new Short((short) 1408), TypeRequest1408.class);
		messageClasses.put(new Short((short) 1410), TeamNameRequest.class);
		messageClasses.put(new Short((short) 1413), NullMessage.class);
		messageClasses.put(new Short((short) 1500), NullMessage.class);
		// Of the twenty registered codes from 1500 to 1521, exactly half resolve to NullMessage.
		// 1504 and 1517 have no entry at all and throw.
		messageClasses.put(new Short((short) 1501), PageRequest.class);
		messageClasses.put(new Short((short) 1502), IdRequest.class);
		messageClasses.put(new Short((short) 1503), TypeRoleRequest.class);
		messageClasses.put(new Short((short) 1505), PageRequest2.class);
		messageClasses.put(new Short((short) 1506), AnnouncementRequest.class);
		messageClasses.put(new Short((short) 1507), NullMessage.class);
		messageClasses.put(new Short((short) 1508), RoleRequest.class);
		messageClasses.put(new Short((short) 1509), TypeAmountRequest.class);
		messageClasses.put(new Short((short) 1510), NullMessage.class);
		messageClasses.put(new Short((short) 1511), NullMessage.class);
		messageClasses.put(new Short((short) 1512), PageOnlineRequest.class);
		messageClasses.put(new Short((short) 1513), NullMessage.class);
		messageClasses.put(new Short((short) 1514), NullMessage.class);
		messageClasses.put(new Short((short) 1515), NullMessage.class);
		messageClasses.put(new Short((short) 1516), NullMessage.class);
		messageClasses.put(new Short((short) 1518), NullMessage.class);
		messageClasses.put(new Short((short) 1519), NullMessage.class);
		messageClasses.put(new Short((short) 1520), PrayOptionRequest.class);
		messageClasses.put(new Short((short) 1521), GuildNameRequest.class);
		messageClasses.put(new Short((short) 1600), NullMessage.class);
		messageClasses.put(new Short((short) 1601), SourceIndexRequest.class);
		messageClasses.put(new Short((short) 1602), ForgeGridRequest.class);
		messageClasses.put(new Short((short) 1603), ExpectRateRequest.class);
		// 1610 to 1631 mostly map to MBReq classes named with the same digits as their key. 1620
		// and 1626 in that span resolve to NullMessage instead.
		messageClasses.put(new Short((short) 1610), MBReq1610.class);
		messageClasses.put(new Short((short) 1611), MBReq1611.class);
		messageClasses.put(new Short((short) 1612), MBReq1612.class);
		messageClasses.put(new Short((short) 1620), NullMessage.class);
		messageClasses.put(new Short((short) 1621), MBReq1621.class);
		messageClasses.put(new Short((short) 1622), MBReq1622.class);
		messageClasses.put(new Short((short) 1623), MBReq1623.class);
		messageClasses.put(new Short((short) 1624), MBReq1624.class);
		messageClasses.put(new Short((short) 1626), NullMessage.class);
		messageClasses.put(new Short((short) 1631), MBReq1631.class);
		messageClasses.put(new Short((short) 1632), SourcePobIndexRequest.class);
		messageClasses.put(new Short((short) 1633), HoleIdsRequest.class);
		messageClasses.put(new Short((short) 1634), IndexRequest2.class);
		messageClasses.put(new Short((short) 1635), RepairIndexRequest.class);
		messageClasses.put(new Short((short) 1637), IndexReportRequest.class);
		messageClasses.put(new Short((short) 1651), SourceIndexRequest2.class);
		messageClasses.put(new Short((short) 1652), FolderRequest.class);
		messageClasses.put(new Short((short) 1653), NullMessage.class);
		messageClasses.put(new Short((short) 1654), NullMessage.class);
		messageClasses.put(new Short((short) 1655), NullMessage.class);
		messageClasses.put(new Short((short) 1657), NullMessage.class);
		messageClasses.put(new Short((short) 1699), NullMessage.class);
		messageClasses.put(new Short((short) 1701), TimeSlotRequest.class);
		messageClasses.put(new Short((short) 1703), TimeSlotTypeRequest.class);
		messageClasses.put(new Short((short) 1801), AuctionSearchReq.class);
		messageClasses.put(new Short((short) 1802), AuctionPriceReq.class);
		messageClasses.put(new Short((short) 1803), OperationReq.class);
		messageClasses.put(new Short((short) 1804), NullMessage.class);
		messageClasses.put(new Short((short) 1805), NullMessage.class);
		messageClasses.put(new Short((short) 1806), AmountPriceReq.class);
		messageClasses.put(new Short((short) 1807), NullMessage.class);
		// In 1901 to 1915, only 1907 and 1914 are missing, and their negatives are present: -1907
		// maps to NullMessage and -1914 to IdPush.
		messageClasses.put(new Short((short) 1901), NullMessage.class);
		messageClasses.put(new Short((short) 1902), CopyIdReq.class);
		messageClasses.put(new Short((short) 1903), ItemIdStringReq.class);
		messageClasses.put(new Short((short) 1904), ItemIdByteReq.class);
		messageClasses.put(new Short((short) 1905), ItemAmountReq.class);
		messageClasses.put(new Short((short) 1906), SuccessHurtReq.class);
		messageClasses.put(new Short((short) 1908), AwardReq1908.class);
		messageClasses.put(new Short((short) 1909), NullMessage.class);
		messageClasses.put(new Short((short) 1910), NullMessage.class);
		messageClasses.put(new Short((short) 1911), NullMessage.class);
		messageClasses.put(new Short((short) 1912), NullMessage.class);
		messageClasses.put(new Short((short) 1913), NullMessage.class);
		messageClasses.put(new Short((short) 1915), NullMessage.class);
		messageClasses.put(new Short((short) 2000), MailSendReq2000.class);
		messageClasses.put(new Short((short) 2001), PageReq2001.class);
		messageClasses.put(new Short((short) 2002), MailReadReq2002.class);
		messageClasses.put(new Short((short) 2200), RelationPlayerReq2200.class);
		messageClasses.put(new Short((short) 2202), RelationPageReq2202.class);
		messageClasses.put(new Short((short) 2203), ChannelListenerReq2203.class);
		messageClasses.put(new Short((short) 2205), RelationUpdateRequest.class);
		messageClasses.put(new Short((short) 2206), FriendApplyResponse.class);
		messageClasses.put(new Short((short) 2208), KeywordSearchRequest.class);
		messageClasses.put(new Short((short) 2210), PlayerIndexRequest.class);
		messageClasses.put(new Short((short) 2301), PageTypeRequest.class);
		messageClasses.put(new Short((short) 2306), NullMessage.class);
		messageClasses.put(new Short((short) 2401), LevelRequest.class);
		messageClasses.put(new Short((short) 2501), NullMessage.class);
		messageClasses.put(new Short((short) 2502), NullMessage.class);
		messageClasses.put(new Short((short) 2503), TypeRequest.class);
		messageClasses.put(new Short((short) 2505), NullMessage.class);
		messageClasses.put(new Short((short) 2511), IndexRequest3.class);
		messageClasses.put(new Short((short) 2513), NullMessage.class);
		messageClasses.put(new Short((short) 2521), NullMessage.class);
		messageClasses.put(new Short((short) 2523), NullMessage.class);
		messageClasses.put(new Short((short) 2541), ByteIndexRequest.class);
		// 2706 through 2711 form six consecutive codes that all resolve to NullMessage.
		messageClasses.put(new Short((short) 2701), SeedRequest.class);
		messageClasses.put(new Short((short) 2706), NullMessage.class);
		messageClasses.put(new Short((short) 2707), NullMessage.class);
		messageClasses.put(new Short((short) 2708), NullMessage.class);
		messageClasses.put(new Short((short) 2709), NullMessage.class);
		messageClasses.put(new Short((short) 2710), NullMessage.class);
		messageClasses.put(new Short((short) 2711), NullMessage.class);
		messageClasses.put(new Short((short) 2802), NullMessage.class);
		messageClasses.put(new Short((short) 2803), OptionIdxRequest.class);
		messageClasses.put(new Short((short) 2804), NullMessage.class);
		messageClasses.put(new Short((short) 2901), OperateRequest.class);
		messageClasses.put(new Short((short) 2902), NullMessage.class);
		messageClasses.put(new Short((short) 3001), PageRequest3.class);
		messageClasses.put(new Short((short) 3002), NullMessage.class);
		messageClasses.put(new Short((short) 3003), IdRequest2.class);
		messageClasses.put(new Short((short) 3005), TeamRequest.class);
		messageClasses.put(new Short((short) 3006), StateRequest.class);
		messageClasses.put(new Short((short) 3010), TypeTeamLocationRequest.class);
		messageClasses.put(new Short((short) 3011), NullMessage.class);
		messageClasses.put(new Short((short) 3015), NullMessage.class);
		messageClasses.put(new Short((short) 3016), NullMessage.class);
		messageClasses.put(new Short((short) 3024), StateQueryRequest.class);
		messageClasses.put(new Short((short) 3027), NullMessage.class);
		messageClasses.put(new Short((short) 3029), PageIdRequest.class);
		messageClasses.put(new Short((short) 3031), NullMessage.class);
		messageClasses.put(new Short((short) 3032), NullMessage.class);
		// The positive keys jump from 3032 to 5002. Codes in between, such as 4001, have no entry
		// even though -4001 does, so they throw.
		messageClasses.put(new Short((short) 5002), MountOperateRequest.class);
		messageClasses.put(new Short((short) 5004), MountRequest5004.class);
		messageClasses.put(new Short((short) 5005), MountOperateRequest2.class);
		messageClasses.put(new Short((short) 5010), MountReservedRequest.class);
		messageClasses.put(new Short((short) 5011), NullMessage.class);
		messageClasses.put(new Short((short) 5031), MultipleTimeRequest.class);
		messageClasses.put(new Short((short) 5800), RankPageRequest.class);
		// 7051 maps to NullMessage, and -7051 is one of the four codes placed in excludedCodes
		// below.
		messageClasses.put(new Short((short) 7002), MissionRequest.class);
		messageClasses.put(new Short((short) 7007), TypePhaseRequest.class);
		messageClasses.put(new Short((short) 7008), StoryRequest.class);
		messageClasses.put(new Short((short) 7051), NullMessage.class);
		messageClasses.put(new Short((short) 7102), IndexRequest7102.class);
		messageClasses.put(new Short((short) 7112), OnlineMinutesRequest7112.class);
		messageClasses.put(new Short((short) 7700), DataRequest7700.class);
		// 8001 through 8033 form an unbroken run of thirty-three positive codes, each with an
		// entry. Their negatives are registered only in part; for example, -8033 and -8012 are
		// present but -8001 is not.
		messageClasses.put(new Short((short) 8001), PasswordRequest8001.class);
		messageClasses.put(new Short((short) 8002), NullMessage.class);
		messageClasses.put(new Short((short) 8003), ContentRequest8003.class);
		messageClasses.put(new Short((short) 8004), TypeRequest8004.class);
		messageClasses.put(new Short((short) 8005), MapRequest8005.class);
		messageClasses.put(new Short((short) 8006), PlayerMinuteRequest8006.class);
		messageClasses.put(new Short((short) 8007), PlayerNameRequest8007.class);
		messageClasses.put(new Short((short) 8008), OnlineSizeRequest.class);
		messageClasses.put(new Short((short) 8009), MailSendRequest.class);
		messageClasses.put(new Short((short) 8010), PlayerNameRequest.class);
		messageClasses.put(new Short((short) 8011), PlayerInfoRequest.class);
		messageClasses.put(new Short((short) 8012), SequenceRequest.class);
		messageClasses.put(new Short((short) 8013), UserRequest.class);
		messageClasses.put(new Short((short) 8014), TypedPlayerRequest.class);
		messageClasses.put(new Short((short) 8015), PlayerLookupRequest.class);
		messageClasses.put(new Short((short) 8016), PlayerStatusRequest.class);
		messageClasses.put(new Short((short) 8017), Req8017Message.class);
		messageClasses.put(new Short((short) 8018), Req8018Message.class);
		messageClasses.put(new Short((short) 8019), Req8019Message.class);
		messageClasses.put(new Short((short) 8020), Req8020Message.class);
		messageClasses.put(new Short((short) 8021), Req8021Message.class);
		messageClasses.put(new Short((short) 8022), Req8022Message.class);
		messageClasses.put(new Short((short) 8023), GuideTypeRequest.class);
		messageClasses.put(new Short((short) 8024), PlayerNameRequest2.class);
		messageClasses.put(new Short((short) 8025), SequenceRequest8025.class);
		messageClasses.put(new Short((short) 8026), SequenceTypeRequest8026.class);
		messageClasses.put(new Short((short) 8027), SequenceTypeRequest8027.class);
		messageClasses.put(new Short((short) 8028), ProfessionSkillRequest.class);
		messageClasses.put(new Short((short) 8029), SequenceRequest8029.class);
		messageClasses.put(new Short((short) 8030), SequenceIdRequest8030.class);
		messageClasses.put(new Short((short) 8031), SequenceRequest8031.class);
		messageClasses.put(new Short((short) 8032), SequenceIdRequest8032.class);
		messageClasses.put(new Short((short) 8033), SequencedIdRequest.class);
		// 8999 and 9002 map to dedicated classes, while 9001 and 9999 resolve to NullMessage.
		messageClasses.put(new Short((short) 8999), SequenceRequest2.class);
		messageClasses.put(new Short((short) 9001), NullMessage.class);
		messageClasses.put(new Short((short) 9002), PlayerSessionRequest.class);
		messageClasses.put(new Short((short) 9999), NullMessage.class);
		// The exclusion set is created only after the table is complete. Its codes are stored as
		// Short objects like the table keys, so a contains check needs a Short, not an Integer, to
		// match.
		excludedCodes = new HashSet();
		excludedCodes.add(new Short((short) -7051));
		excludedCodes.add(new Short((short) -7001));
		excludedCodes.add(new Short((short) -1106));
		// -1001 is in both collections and is the negative counterpart of 1001. getMessageClass
		// does not consult this set: getMessageClass((short) -1001) still returns
		// PlayerFoldersResponse.class, and getMessageClass((short) 1001) returns
		// LoginRequest.class.
		excludedCodes.add(new Short((short) -1001));
	}

	/**
	 * Wraps the code in a Short so that HashMap equality matches the Short keys, then casts the
	 * raw Object result to Class. Example: getMessageClass((short) 1001) returns
	 * LoginRequest.class, while getMessageClass((short) 1003) finds no entry, gets null and
	 * throws. A caller holding an int must narrow it first, and values outside the short range
	 * wrap: 66537 cast to short becomes 66537 - 65536 = 1001.
	 */
	public Class getMessageClass(short code) throws MessageProcessException {
		Class messageClass = (Class) this.messageClasses.get(new Short(code));
		// Every put in the constructor stores a class literal, never null, so a null from get can
		// only mean the code has no entry. Throwing here means the method never returns null to
		// its caller, and the exception message includes the offending code.
		if (messageClass == null)
			throw new MessageProcessException("未定义指令编号" + code + "与消息的对应关系。");
		// The result is the Class object stored in the constructor, so repeated calls for the same
		// code, or for any of the codes mapped to NullMessage, return the identical Class object.
		return messageClass;
	}
}
