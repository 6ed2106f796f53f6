/*
 * Holds a flat table of named int values as public static fields of one final class, with no
 * methods, no mutable state and no lookup from a number back to a name. Callers simply read a
 * field by name. Most fields have constant initializers, so javac copies their numbers into each
 * class that reads them, and a changed value only takes effect there once those classes are
 * recompiled. Seventeen fields are blank finals filled in by the static block at the end; they are
 * not compile-time constants, so reading one initializes this class first, and they cannot serve
 * as switch case labels.
 */
package com.tencent.android.sdk;

/**
 * Declared final but with no constructor written, so Java supplies a public no-argument one: final
 * only blocks subclassing, and an instance would hold nothing because every field is static.
 * Fields are arranged by name, with upper-case initials ahead of lower-case ones as in
 * character-code order, not by value. Neighbouring lines can therefore be numerically apart, and
 * numerically adjacent values can sit hundreds of lines apart. Finding which field holds a given
 * number means scanning the whole list.
 */
public final class ResourceIds2 {
    /**
     * Its value 2131362886 lies between ResolutionNotice (2131362885) and debug_server
     * (2131362887), with loading at 2131362884 and test_server at 2131362888. These five fields
     * form one consecutive run even though the name order scatters them across the class.
     */
    public static final int APIVERSIONNotice = 2131362886;
    /**
     * The seven Activate_ fields take the consecutive values 2131364090 to 2131364096, but not in
     * the order listed: Activate_name is 2131364090, Activate_notice 2131364091 and Activate_text
     * 2131364092, and dangle, jiyou, sina and tx follow at 2131364093 to 2131364096. The next
     * value, 2131364097, is already held by trials_tip, and CMCC_RECHARGE_1 takes 2131364098.
     */
    public static final int Activate_dangle = 2131364093;
    public static final int Activate_jiyou = 2131364094;
    public static final int Activate_name = 2131364090;
    public static final int Activate_notice = 2131364091;
    public static final int Activate_sina = 2131364095;
    public static final int Activate_text = 2131364092;
    public static final int Activate_tx = 2131364096;
    /**
     * AttrubyteList (2131364023) belongs to a run from 2131364018 to 2131364035 that mixes several
     * name groups. It holds modify 2131364018, PXmodify 2131364019, JXmodify 2131364020,
     * PackageList 2131364021 and PackageStoneList 2131364022. NoticeWord to NoticeWord5 then take
     * 2131364024 to 2131364029, EquipListSelect to EquipListSelect4 take 2131364030 to 2131364034,
     * and EquipcloseNotice takes 2131364035.
     */
    public static final int AttrubyteList = 2131364023;
    /**
     * Although it lacks the HORSE_ prefix, its value 2131364170 falls inside the HORSE_ numbers.
     * LINGSHOUCHENGGONGQUHUI (2131364168), TUOGUANCHENGGONG (2131364169), this field, NIDELINGSHOU
     * (2131364171), WEISHICHENGGONG (2131364172) and ZHUANSHENGCHENGGONG (2131364173) all sit
     * between HORSE_NIHUODELE (2131364167) and HORSE_LINGHUI (2131364174).
     */
    public static final int BAOSHIDUDIBUNENGWEISHI = 2131364170;
    /**
     * CMCC_RECHARGE_1 to CMCC_RECHARGE_6 hold 2131364098 to 2131364103 in suffix order, so
     * CMCC_RECHARGE_1 plus 5 equals CMCC_RECHARGE_6. Any caller that picks one of them by adding
     * an index to CMCC_RECHARGE_1 relies on this adjacency. Nothing in the class enforces it, and
     * renumbering one field would silently shift that result.
     */
    public static final int CMCC_RECHARGE_1 = 2131364098;
    public static final int CMCC_RECHARGE_2 = 2131364099;
    public static final int CMCC_RECHARGE_3 = 2131364100;
    public static final int CMCC_RECHARGE_4 = 2131364101;
    public static final int CMCC_RECHARGE_5 = 2131364102;
    public static final int CMCC_RECHARGE_6 = 2131364103;
    /**
     * The remaining CMCC_RECHARGE_ fields continue the run without a gap, but in a different order
     * from the listing: _yuan 2131364104, _yuanbao 2131364105, _OK 2131364106, _notice 2131364107,
     * _FailureNotice 2131364108, _confirm1 2131364109 and _confirm2 2131364110. The next number,
     * 2131364111, belongs to HORSE_BOILING_MEIYOUFUJIASHUXING.
     */
    public static final int CMCC_RECHARGE_FailureNotice = 2131364108;
    public static final int CMCC_RECHARGE_OK = 2131364106;
    public static final int CMCC_RECHARGE_confirm1 = 2131364109;
    public static final int CMCC_RECHARGE_confirm2 = 2131364110;
    public static final int CMCC_RECHARGE_notice = 2131364107;
    public static final int CMCC_RECHARGE_yuan = 2131364104;
    public static final int CMCC_RECHARGE_yuanbao = 2131364105;
    /**
     * Consignment_ with its trailing underscore is a field of its own, distinct from every longer
     * Consignment_ name. The Consignment_ fields fill 2131363981 to 2131364017 with no number
     * skipped. Consignment_noEquip opens the run at 2131363981, this field sits at 2131364010 and
     * Consignment_yuanbao closes it at 2131364017. The run is bordered by solo_offline_info4
     * (2131363980) below and modify (2131364018) above.
     */
    public static final int Consignment_ = 2131364010;
    public static final int Consignment_Accessories = 2131363999;
    public static final int Consignment_Commission = 2131364007;
    public static final int Consignment_all = 2131363995;
    public static final int Consignment_auctionSubTypes = 2131363989;
    public static final int Consignment_buy = 2131364012;
    public static final int Consignment_currencys = 2131363987;
    public static final int Consignment_fail = 2131364011;
    public static final int Consignment_filter = 2131363992;
    public static final int Consignment_giveUpYuanbao = 2131364015;
    public static final int Consignment_levels = 2131363985;
    public static final int Consignment_lvl = 2131364014;
    public static final int Consignment_myName = 2131364002;
    public static final int Consignment_no = 2131364013;
    public static final int Consignment_noEquip = 2131363981;
    public static final int Consignment_notice = 2131364006;
    public static final int Consignment_other = 2131364001;
    public static final int Consignment_profession = 2131363993;
    public static final int Consignment_professions = 2131363984;
    public static final int Consignment_qualitys = 2131363986;
    public static final int Consignment_saler = 2131363990;
    public static final int Consignment_search = 2131363991;
    public static final int Consignment_searche = 2131363994;
    public static final int Consignment_sellPrice = 2131364008;
    public static final int Consignment_shield = 2131363997;
    /**
     * The Consignment_ status fields hold statusStop 2131363982, statusOver 2131363988,
     * statusStart 2131363998, statusIng 2131364000, status 2131364003, statustakeBack 2131364004
     * and statusWithdraw 2131364009. Their numeric order is therefore Stop, Over, Start, Ing,
     * status, takeBack, Withdraw.
     */
    public static final int Consignment_status = 2131364003;
    public static final int Consignment_statusIng = 2131364000;
    public static final int Consignment_statusOver = 2131363988;
    public static final int Consignment_statusStart = 2131363998;
    public static final int Consignment_statusStop = 2131363982;
    public static final int Consignment_statusWithdraw = 2131364009;
    public static final int Consignment_statustakeBack = 2131364004;
    public static final int Consignment_time = 2131364005;
    public static final int Consignment_title = 2131363983;
    public static final int Consignment_weapon = 2131363996;
    public static final int Consignment_wupin = 2131364016;
    public static final int Consignment_yuanbao = 2131364017;
    /**
     * EquipListSelect and EquipListSelect1 to EquipListSelect4 take 2131364030 to 2131364034 in
     * suffix order, with the unsuffixed name first. EquipListSelect plus n therefore equals
     * EquipListSelectn for n from 1 to 4.
     */
    public static final int EquipListSelect = 2131364030;
    public static final int EquipListSelect1 = 2131364031;
    public static final int EquipListSelect2 = 2131364032;
    public static final int EquipListSelect3 = 2131364033;
    public static final int EquipListSelect4 = 2131364034;
    /**
     * The Equip_ fields occupy 2131363882 to 2131363911 with no gap, right after
     * guild_pray_condition (2131363881) and right before Potential_count (2131363912). Their
     * numeric order starts Equip_increaseSuccessRate, Equip_reduceFailRate, Equip_openStove,
     * Equip_cooling, which bears no relation to the name order shown here.
     */
    public static final int Equip_Broken = 2131363892;
    /**
     * A numbered suffix here does not mean a higher value: Equip_ClearCooling2 is 2131363886, one
     * below Equip_ClearCooling at 2131363887. By contrast Equip_NOMONEY2 (2131363905) is one above
     * Equip_NOMONEY (2131363904), and Equip_Notice2 (2131363903) is one above Equip_Notice
     * (2131363902), so no rule links a suffix to an offset.
     */
    public static final int Equip_ClearCooling = 2131363887;
    public static final int Equip_ClearCooling2 = 2131363886;
    public static final int Equip_Hits_rate = 2131363911;
    public static final int Equip_Hits_select = 2131363910;
    public static final int Equip_Inavailable = 2131363906;
    public static final int Equip_NO = 2131363893;
    public static final int Equip_NOMONEY = 2131363904;
    public static final int Equip_NOMONEY2 = 2131363905;
    public static final int Equip_NOSrove = 2131363901;
    public static final int Equip_Notice = 2131363902;
    public static final int Equip_Notice2 = 2131363903;
    public static final int Equip_available = 2131363908;
    /**
     * The six Equip_ fields ending in _NO after Equip_NO (2131363893) run consecutively: extend_NO
     * 2131363894, be_extend_NO 2131363895, xiangqian_NO 2131363896, xiangqian_stone_NO 2131363897,
     * dakong_NO 2131363898 and kouchu_NO 2131363899. Equip_success2 follows at 2131363900.
     */
    public static final int Equip_be_extend_NO = 2131363895;
    public static final int Equip_cooling = 2131363885;
    public static final int Equip_dakong_NO = 2131363898;
    public static final int Equip_double_select = 2131363909;
    public static final int Equip_extend_NO = 2131363894;
    public static final int Equip_fali = 2131363891;
    public static final int Equip_increaseSuccessRate = 2131363882;
    public static final int Equip_kouchu_NO = 2131363899;
    public static final int Equip_open = 2131363907;
    public static final int Equip_openStove = 2131363884;
    public static final int Equip_price = 2131363888;
    public static final int Equip_reduceFailRate = 2131363883;
    public static final int Equip_success = 2131363890;
    public static final int Equip_success2 = 2131363900;
    public static final int Equip_upgrade = 2131363889;
    public static final int Equip_xiangqian_NO = 2131363896;
    public static final int Equip_xiangqian_stone_NO = 2131363897;
    public static final int EquipcloseNotice = 2131364035;
    public static final int FullInput = 2131363526;
    /**
     * The HORSE_ fields spread across 2131364111 to 2131364175 but do not own that range alone.
     * LINGSHOUMINGCHENG (2131364126), the prefixless capitalised fields at 2131364168 to
     * 2131364173, and HOSE_TIQIANLINGHUI (2131364124) are interleaved with them. A search on the
     * HORSE_ prefix alone therefore misses values inside the span.
     */
    public static final int HORSE_BAOSHIDU = 2131364147;
    public static final int HORSE_BAOSHIDUBUMANBUNNEGHOUJIAO = 2131364133;
    public static final int HORSE_BEI = 2131364151;
    public static final int HORSE_BEIBAOWUPDIUSHIQUERENFANGSHENG = 2131364140;
    public static final int HORSE_BEILV = 2131364130;
    /**
     * The eight HORSE_BOILING_ fields take 2131364111 to 2131364118: MEIYOUFUJIASHUXING
     * 2131364111, MIAOHOUZIDONGTIHUAN 2131364112, XINSHUXING 2131364113, YUANSHUXING 2131364114,
     * LIANHUA 2131364115, TIHUAN 2131364116, SHUXINGPEIYANG 2131364117 and SHUXINGLIANHUA
     * 2131364118. That order is unrelated to the alphabetic one here.
     */
    public static final int HORSE_BOILING_LIANHUA = 2131364115;
    public static final int HORSE_BOILING_MEIYOUFUJIASHUXING = 2131364111;
    public static final int HORSE_BOILING_MIAOHOUZIDONGTIHUAN = 2131364112;
    public static final int HORSE_BOILING_SHUXINGLIANHUA = 2131364118;
    public static final int HORSE_BOILING_SHUXINGPEIYANG = 2131364117;
    public static final int HORSE_BOILING_TIHUAN = 2131364116;
    public static final int HORSE_BOILING_XINSHUXING = 2131364113;
    public static final int HORSE_BOILING_YUANSHUXING = 2131364114;
    /**
     * The five HORSE_CACHET_ fields take 2131364119 to 2131364123.
     * HORSE_CACHET_NIDANGQIANMEIYOUZUOQI starts them at 2131364119 and this field follows at
     * 2131364120. HOSE_TIQIANLINGHUI comes directly after the group at 2131364124.
     */
    public static final int HORSE_CACHET_FENGYIN = 2131364120;
    public static final int HORSE_CACHET_FENGYINHOUCAIKEJIAOYI = 2131364122;
    public static final int HORSE_CACHET_FENGYINXUYAOFENGNUNSHI = 2131364123;
    public static final int HORSE_CACHET_NIDANGQIANMEIYOUZUOQI = 2131364119;
    public static final int HORSE_CACHET_QINGJIANGLINGSHOUSHOUHUIZAIFENGYIN = 2131364121;
    public static final int HORSE_FEN = 2131364134;
    public static final int HORSE_FENGSHENG = 2131364138;
    public static final int HORSE_FUHUO = 2131364143;
    /**
     * HORSE_FUJIASHUXING (2131364165) and HORSE_MEIYOUFUJIASHUXING (2131364166) are separate
     * fields from HORSE_BOILING_MEIYOUFUJIASHUXING (2131364111), even though the name endings
     * repeat. Each has its own value, so swapping one reference for another changes the number a
     * caller gets.
     */
    public static final int HORSE_FUJIASHUXING = 2131364165;
    public static final int HORSE_GUDIGNSHUXING = 2131364163;
    public static final int HORSE_HUANHUA = 2131364137;
    /**
     * Several HORSE_ names share the fragment JINGYAN yet hold unrelated values:
     * HORSE_HUODEJINGYAN 2131364129, HORSE_JINGYANZHI 2131364146, HORSE_JINGYAN 2131364153,
     * HORSE_JINGYANBEILV 2131364158 and HORSE_YUJIJINGYAN 2131364159.
     */
    public static final int HORSE_HUODEJINGYAN = 2131364129;
    public static final int HORSE_JIANBAN = 2131364131;
    public static final int HORSE_JINBI = 2131364160;
    public static final int HORSE_JINGYAN = 2131364153;
    public static final int HORSE_JINGYANBEILV = 2131364158;
    public static final int HORSE_JINGYANZHI = 2131364146;
    public static final int HORSE_LIANHUA = 2131364136;
    public static final int HORSE_LINGHUI = 2131364174;
    public static final int HORSE_LINGSHOU = 2131364149;
    public static final int HORSE_LINGSHOUBUKETUOGUAN = 2131364156;
    public static final int HORSE_MEIYOUFUJIASHUXING = 2131364166;
    public static final int HORSE_MEIYOUTIANYIBUNENGQICHENG = 2131364132;
    public static final int HORSE_NIDANGQIANMEIYOULINGSHOUTUOGUAN = 2131364125;
    public static final int HORSE_NIHUODELE = 2131364167;
    public static final int HORSE_RUGFANGSHENGJIANGSHIQUQUEREN = 2131364139;
    public static final int HORSE_SHENGMINGZHI = 2131364164;
    public static final int HORSE_SHENGYUSHIJIAN = 2131364127;
    public static final int HORSE_SHOUHUI = 2131364145;
    public static final int HORSE_SHOUHUIHOUZAIFANGSHENG = 2131364141;
    public static final int HORSE_SHOUHUIHOUZAITUOGUAN = 2131364155;
    /**
     * HORSE_TUOGUAN (2131364154) opens a short consecutive stretch: HORSE_SHOUHUIHOUZAITUOGUAN
     * 2131364155, HORSE_LINGSHOUBUKETUOGUAN 2131364156 and HORSE_TUOGUANSHIJIAN 2131364157.
     * HORSE_TUOGUANFEIYOJNG (2131364162) and HORSE_TUOGUANTISHI (2131364175) lie further up, and
     * HORSE_NIDANGQIANMEIYOULINGSHOUTUOGUAN lies further down at 2131364125.
     */
    public static final int HORSE_TUOGUAN = 2131364154;
    public static final int HORSE_TUOGUANFEIYOJNG = 2131364162;
    public static final int HORSE_TUOGUANSHIJIAN = 2131364157;
    public static final int HORSE_TUOGUANTISHI = 2131364175;
    public static final int HORSE_WEISHI = 2131364142;
    public static final int HORSE_WU = 2131364152;
    public static final int HORSE_XIAOSHI = 2131364150;
    public static final int HORSE_YUANBAO = 2131364161;
    public static final int HORSE_YUJIJINGYAN = 2131364159;
    public static final int HORSE_ZHAOHUAN = 2131364144;
    public static final int HORSE_ZHUANGTAI = 2131364128;
    public static final int HORSE_ZHUANSHENGHOUCAIKETISHENGZIZHI = 2131364135;
    public static final int HORSE_ZIZHI = 2131364148;
    /**
     * Its name begins HOSE_, so it sorts after every HORSE_ field and a text search for the HORSE_
     * prefix does not find it. Its value 2131364124 nonetheless lies between
     * HORSE_CACHET_FENGYINXUYAOFENGNUNSHI (2131364123) and HORSE_NIDANGQIANMEIYOULINGSHOUTUOGUAN
     * (2131364125).
     */
    public static final int HOSE_TIQIANLINGHUI = 2131364124;
    /**
     * PXmodify (2131364019) and JXmodify (2131364020) sit directly above modify (2131364018). The
     * name order lists JXmodify first, although its value is the larger.
     */
    public static final int JXmodify = 2131364020;
    /**
     * KF_notice (2131364063) sits in a lower-case run that starts with exit_offline_FlowRateNotice
     * 2131364061 and recharge_busy 2131364062. It continues with prop 2131364064, integral
     * 2131364065, skill_cding 2131364066 and magic_less 2131364067, after which the equip_ slot
     * fields begin at 2131364068.
     */
    public static final int KF_notice = 2131364063;
    /**
     * The ten Kriegserfolg_ fields run 2131363086 to 2131363095 in the order lv, name, mark, PL,
     * exploit, win, fail, draw, kill, killed. They are bordered by get_levelup (2131363085) below
     * and head_menu_equip (2131363096) above.
     */
    public static final int Kriegserfolg_PL = 2131363089;
    public static final int Kriegserfolg_draw = 2131363093;
    public static final int Kriegserfolg_exploit = 2131363090;
    public static final int Kriegserfolg_fail = 2131363092;
    public static final int Kriegserfolg_kill = 2131363094;
    public static final int Kriegserfolg_killed = 2131363095;
    public static final int Kriegserfolg_lv = 2131363086;
    public static final int Kriegserfolg_mark = 2131363088;
    public static final int Kriegserfolg_name = 2131363087;
    public static final int Kriegserfolg_win = 2131363091;
    public static final int LINGSHOUCHENGGONGQUHUI = 2131364168;
    /**
     * LINGSHOUMINGCHENG (2131364126) has no HORSE_ prefix, yet it sits between
     * HORSE_NIDANGQIANMEIYOULINGSHOUTUOGUAN (2131364125) and HORSE_SHENGYUSHIJIAN (2131364127).
     */
    public static final int LINGSHOUMINGCHENG = 2131364126;
    public static final int NIDELINGSHOU = 2131364171;
    /**
     * NPCList (2131363607) is part of a run from 2131363597 to 2131363626 that mixes names freely.
     * It starts with gift_get 2131363597, doff 2131363598, doff_incity 2131363599, exit_game_time
     * 2131363600 and pathfinding 2131363601. Nopathfinding to Nopathfinding3 take 2131363602 to
     * 2131363604, then come mapChannl 2131363605, Teleporter 2131363606, this field and mapList
     * 2131363608, and the run continues to public_notice_title at 2131363626.
     */
    public static final int NPCList = 2131363607;
    /**
     * Nopathfinding, Nopathfinding2 and Nopathfinding3 take 2131363602, 2131363603 and 2131363604.
     * The unsuffixed name is the lowest, immediately after pathfinding at 2131363601.
     */
    public static final int Nopathfinding = 2131363602;
    public static final int Nopathfinding2 = 2131363603;
    public static final int Nopathfinding3 = 2131363604;
    /**
     * NoticeWord and NoticeWord1 to NoticeWord5 take the consecutive values 2131364024 to
     * 2131364029 in suffix order. NoticeWord plus n therefore gives NoticeWordn for n from 1 to 5.
     */
    public static final int NoticeWord = 2131364024;
    public static final int NoticeWord1 = 2131364025;
    public static final int NoticeWord2 = 2131364026;
    public static final int NoticeWord3 = 2131364027;
    public static final int NoticeWord4 = 2131364028;
    public static final int NoticeWord5 = 2131364029;
    public static final int PXmodify = 2131364019;
    public static final int PackageList = 2131364021;
    public static final int PackageStoneList = 2131364022;
    /**
     * PathingError (2131363615) separates autoPathing (2131363614) from autoPathing2 (2131363616),
     * so the two autoPathing values differ by 2 rather than 1.
     */
    public static final int PathingError = 2131363615;
    /**
     * The Potential_ fields fill 2131363912 to 2131363926 without a gap, starting with
     * Potential_count and Potential_addCount and ending with Potential_lel and Potential_notice.
     * They follow Equip_Hits_rate (2131363911) and precede solo_pve (2131363927).
     */
    public static final int Potential_Equip = 2131363914;
    public static final int Potential_GiveUp = 2131363922;
    public static final int Potential_NOEquip = 2131363915;
    public static final int Potential_PickUp = 2131363921;
    public static final int Potential_addCount = 2131363913;
    public static final int Potential_ag = 2131363917;
    public static final int Potential_again = 2131363923;
    public static final int Potential_count = 2131363912;
    public static final int Potential_fe = 2131363918;
    public static final int Potential_gold = 2131363916;
    public static final int Potential_lel = 2131363925;
    public static final int Potential_notice = 2131363926;
    public static final int Potential_pay = 2131363919;
    public static final int Potential_pin = 2131363924;
    public static final int Potential_shake = 2131363920;
    public static final int ResolutionNotice = 2131362885;
    public static final int TUOGUANCHENGGONG = 2131364169;
    /**
     * The Team fields run from TeamExit at 2131363662 to TeamIsOwn at 2131363696, but two
     * lower-case names share the span: changeLeader (2131363682) and leaderName (2131363685).
     * skill_level_max (2131363661) lies just below the span and pk_heping (2131363697) just above
     * it.
     */
    public static final int TeamApply = 2131363683;
    /**
     * TeamCheckShorthanded, TeamCheckThink and TeamCheckReject hold 2131363668, 2131363669 and
     * 2131363670. The numeric order is Shorthanded, Think, Reject, while the listing puts Reject
     * first.
     */
    public static final int TeamCheckReject = 2131363670;
    public static final int TeamCheckShorthanded = 2131363668;
    public static final int TeamCheckThink = 2131363669;
    public static final int TeamDismiss = 2131363663;
    public static final int TeamExit = 2131363662;
    public static final int TeamInvite = 2131363684;
    public static final int TeamIsOwn = 2131363696;
    public static final int TeamLeader = 2131363672;
    public static final int TeamLvl = 2131363675;
    public static final int TeamMember = 2131363673;
    public static final int TeamNOteamNotice = 2131363694;
    public static final int TeamName = 2131363664;
    public static final int TeamNoSelectNotice = 2131363692;
    public static final int TeamNoplayerNotice = 2131363695;
    public static final int TeamNotLeader = 2131363687;
    public static final int TeamNoticeHasTeam = 2131363686;
    public static final int TeamPlayerName = 2131363679;
    public static final int TeamRandom = 2131363680;
    public static final int TeamRandomNotice = 2131363693;
    public static final int TeamRemove = 2131363681;
    /**
     * TeamShorthandedNotic1 to TeamShorthandedNotic4 take 2131363688 to 2131363691 in suffix
     * order. TeamNotLeader (2131363687) precedes them and TeamNoSelectNotice (2131363692) follows.
     */
    public static final int TeamShorthandedNotic1 = 2131363688;
    public static final int TeamShorthandedNotic2 = 2131363689;
    public static final int TeamShorthandedNotic3 = 2131363690;
    public static final int TeamShorthandedNotic4 = 2131363691;
    /**
     * TeamState (2131363674) is not adjacent to its numbered variants, because TeamLvl takes
     * 2131363675. TeamState1 to TeamState3 follow at 2131363676 to 2131363678, so TeamStaten
     * equals TeamState plus n plus 1; for example, 2131363674 plus 4 gives TeamState3.
     */
    public static final int TeamState = 2131363674;
    public static final int TeamState1 = 2131363676;
    public static final int TeamState2 = 2131363677;
    public static final int TeamState3 = 2131363678;
    /**
     * TeamTitle (2131363671) is numerically separate from the fields that share its prefix.
     * TeamTitleMyTeam 2131363665, TeamTitleOtherTeam 2131363666 and TeamTitleOtherPlayer
     * 2131363667 sit below the three TeamCheck values.
     */
    public static final int TeamTitle = 2131363671;
    public static final int TeamTitleMyTeam = 2131363665;
    public static final int TeamTitleOtherPlayer = 2131363667;
    public static final int TeamTitleOtherTeam = 2131363666;
    public static final int Teleporter = 2131363606;
    public static final int WEISHICHENGGONG = 2131364172;
    public static final int WorldMapNotice = 2131363620;
    public static final int ZHUANSHENGCHENGGONG = 2131364173;
    /**
     * The four achievement fields take 2131362923 to 2131362926 in the order achievementMain_name,
     * achievementCur, achievementOver, achievementNotice. They sit between game_option_guild
     * (2131362922) and cool_time_str0 (2131362927).
     */
    public static final int achievementCur = 2131362924;
    public static final int achievementMain_name = 2131362923;
    public static final int achievementNotice = 2131362926;
    public static final int achievementOver = 2131362925;
    /**
     * activity_alchemy_ values run from activity_alchemy_title at 2131363764 to
     * activity_alchemy_open_tip at 2131363780 with no gap. shangshangqian_game_gaiqian
     * (2131363763) is immediately below the run and guild_title (2131363781) immediately above it.
     */
    public static final int activity_alchemy_buy = 2131363767;
    public static final int activity_alchemy_embryo = 2131363765;
    public static final int activity_alchemy_exp = 2131363771;
    /**
     * activity_alchemy_exp_dan (2131363769) and activity_alchemy_gold_dan (2131363770) come before
     * activity_alchemy_exp (2131363771) and activity_alchemy_gold (2131363772). Each _dan field is
     * therefore two below its plain counterpart.
     */
    public static final int activity_alchemy_exp_dan = 2131363769;
    public static final int activity_alchemy_get = 2131363776;
    public static final int activity_alchemy_get_embryo = 2131363766;
    public static final int activity_alchemy_gold = 2131363772;
    public static final int activity_alchemy_gold_dan = 2131363770;
    public static final int activity_alchemy_max_star = 2131363774;
    public static final int activity_alchemy_ok = 2131363775;
    public static final int activity_alchemy_open_tip = 2131363780;
    public static final int activity_alchemy_refresh = 2131363773;
    public static final int activity_alchemy_select = 2131363768;
    public static final int activity_alchemy_tip0 = 2131363777;
    public static final int activity_alchemy_tip1 = 2131363778;
    public static final int activity_alchemy_tip2 = 2131363779;
    public static final int activity_alchemy_title = 2131363764;
    /**
     * activity_animation_duration is numbered 2131362570, nowhere near the other activity_ fields
     * in the 2131363721 to 2131363780 area. It sits between app_name (2131362569, assigned in the
     * static block) and version (2131362571).
     */
    public static final int activity_animation_duration = 2131362570;
    /**
     * activity_description1 to activity_description6 take 2131363727 to 2131363732, right after
     * activity_title1 to activity_title6 at 2131363721 to 2131363726. For each n from 1 to 6 the
     * description value is the title value plus 6; for example, activity_title3 at 2131363723 plus
     * 6 gives activity_description3 at 2131363729.
     */
    public static final int activity_description1 = 2131363727;
    public static final int activity_description2 = 2131363728;
    public static final int activity_description3 = 2131363729;
    public static final int activity_description4 = 2131363730;
    public static final int activity_description5 = 2131363731;
    public static final int activity_description6 = 2131363732;
    /**
     * The status fields follow the descriptions: activity_open 2131363733, activity_open_tomorrow
     * 2131363734 and activity_no_open 2131363735. The activity_tip fields follow at 2131363736 to
     * 2131363739 and the activity_pray_ fields at 2131363740 to 2131363742, ending just before
     * dahuashai_game_title (2131363743).
     */
    public static final int activity_no_open = 2131363735;
    public static final int activity_open = 2131363733;
    public static final int activity_open_tomorrow = 2131363734;
    public static final int activity_pray_countdown = 2131363740;
    public static final int activity_pray_done = 2131363742;
    public static final int activity_pray_get = 2131363741;
    public static final int activity_tip = 2131363736;
    public static final int activity_tip_free = 2131363737;
    public static final int activity_tip_pray = 2131363739;
    public static final int activity_tip_shangshangqian = 2131363738;
    public static final int activity_title1 = 2131363721;
    public static final int activity_title2 = 2131363722;
    public static final int activity_title3 = 2131363723;
    public static final int activity_title4 = 2131363724;
    public static final int activity_title5 = 2131363725;
    public static final int activity_title6 = 2131363726;
    /**
     * alert_message (2131362572) lies in the low run that starts at app_name: app_name 2131362569,
     * activity_animation_duration 2131362570, version 2131362571, this field, ok 2131362573 and
     * cancel 2131362574. In that stretch, app_name and ok are the two blank finals.
     */
    public static final int alert_message = 2131362572;
    /**
     * The app_ dialog fields fill 2131362587 to 2131362596 in three groups.
     * app_running_dialog_title and _msg take 2131362587 and 2131362588, the six app_update_dialog_
     * fields take 2131362589 to 2131362594, and app_error_dialog_title and _message take
     * 2131362595 and 2131362596. In each group the title holds the lowest value.
     */
    public static final int app_error_dialog_message = 2131362596;
    public static final int app_error_dialog_title = 2131362595;
    /**
     * No initializer here: the static block below sets it to 2131362569. As a non-constant field
     * it is fetched from this class when read, instead of being copied into the reader at compile
     * time. A changed value therefore reaches readers without recompiling them, and the field
     * cannot serve as an annotation element value.
     */
    public static final int app_name;
    public static final int app_running_dialog_msg = 2131362588;
    public static final int app_running_dialog_title = 2131362587;
    public static final int app_update_dialog_cancel = 2131362593;
    public static final int app_update_dialog_exit = 2131362594;
    public static final int app_update_dialog_message = 2131362590;
    public static final int app_update_dialog_message2 = 2131362591;
    public static final int app_update_dialog_ok = 2131362592;
    public static final int app_update_dialog_title = 2131362589;
    /**
     * arrive (2131364039) is one of a run of short names from 2131364036 to 2131364053. In order,
     * the run holds condition, monster, item, arrive, getMission, deliverMission, go, search,
     * map_pos, curr_percent, use_npc_option and new_guide_mission, then guide_mission to
     * guide_searchpath.
     */
    public static final int arrive = 2131364039;
    public static final int attribute_des = 2131363652;
    /**
     * authorize_error_title (2131362575) and authorize_error_message (2131362576) continue
     * directly after cancel (2131362574). The userinfo_error_ fields then follow at 2131362577 to
     * 2131362579.
     */
    public static final int authorize_error_message = 2131362576;
    public static final int authorize_error_title = 2131362575;
    public static final int autoPathing = 2131363614;
    public static final int autoPathing2 = 2131363616;
    /**
     * battle_button_backroom, _backcity and _mybattle take 2131363439 to 2131363441.
     * battle_button_backlist is 2131363466, after the toplist_ run, so the four battle_button_
     * fields do not form one block.
     */
    public static final int battle_button_backcity = 2131363440;
    public static final int battle_button_backlist = 2131363466;
    public static final int battle_button_backroom = 2131363439;
    public static final int battle_button_mybattle = 2131363441;
    /**
     * The ten battle_list_ columns take 2131363429 to 2131363438 in the order name, profession,
     * level, won, kill, die, surport, reward, exploit, points, which differs from the alphabetic
     * listing. room_wait_master (2131363428) lies directly below them.
     */
    public static final int battle_list_die = 2131363434;
    public static final int battle_list_exploit = 2131363437;
    public static final int battle_list_kill = 2131363433;
    public static final int battle_list_level = 2131363431;
    public static final int battle_list_name = 2131363429;
    public static final int battle_list_points = 2131363438;
    public static final int battle_list_profession = 2131363430;
    public static final int battle_list_reward = 2131363436;
    public static final int battle_list_surport = 2131363435;
    public static final int battle_list_won = 2131363432;
    /**
     * battle_ontime_red, _blue and _kill are 2131363442, 2131363443 and 2131363444.
     * battle_result_title follows at 2131363445, right before toplist_name (2131363446).
     */
    public static final int battle_ontime_blue = 2131363443;
    public static final int battle_ontime_kill = 2131363444;
    public static final int battle_ontime_red = 2131363442;
    public static final int battle_result_title = 2131363445;
    public static final int beisha = 2131364234;
    /**
     * bind (2131363540) closes a run of gold 2131363533, yuanbao 2131363534, bindgold 2131363535,
     * goldingot 2131363536, bindgoldingot 2131363537, get 2131363538, lost 2131363539 and bind.
     * outof_gold and outof_yuanbaogold sit just below, at 2131363531 and 2131363532.
     */
    public static final int bind = 2131363540;
    public static final int bindgold = 2131363535;
    public static final int bindgoldingot = 2131363537;
    /**
     * button_back, button_ok, button_no and button_advance take 2131363369 to 2131363372 in that
     * order. They sit directly after role_create_notice_nameerror (2131363368) and before
     * ping_timeout (2131363373).
     */
    public static final int button_advance = 2131363372;
    public static final int button_back = 2131363369;
    public static final int button_no = 2131363371;
    public static final int button_ok = 2131363370;
    /**
     * cancel (2131362574) is a different field from chatting_cancel (2131362699), gl_cancel
     * (2131362722) and nd3_cancel (2131361926), and these four values are all different. A caller
     * must choose the exact field it means.
     */
    public static final int cancel = 2131362574;
    public static final int cancel_download_logger_warning = 2131362610;
    public static final int changeLeader = 2131363682;
    public static final int changeMap = 2131363612;
    public static final int changeMapNotice = 2131363618;
    /**
     * chat_press (2131363530) ends a run of short names in which sale_notice_full, sound_content,
     * yes, no, music, sound, open, close, low, high, FullInput, position, to, talkto and
     * chat_press hold 2131363516 to 2131363530 in that order.
     */
    public static final int chat_press = 2131363530;
    /**
     * Most chatting_ fields lie between 2131362641 (chatting_channel_summary) and 2131362719
     * (chatting_send_flower), directly below gl_gameplus (2131362720). Three do not:
     * chatting_buddy_offline1 is 2131363261, chatting_cost_tip 2131364244 and
     * chatting_no_remind_tip 2131364245.
     */
    public static final int chatting_add_blacklist_fail = 2131362690;
    public static final int chatting_add_blacklist_success = 2131362689;
    /**
     * The buddy and blacklist result fields come in success/fail pairs, with the success value
     * first. add_buddy takes 2131362685 and 2131362686, delete_buddy 2131362687 and 2131362688,
     * add_blacklist 2131362689 and 2131362690, and delete_blacklist 2131362691 and 2131362692.
     */
    public static final int chatting_add_buddy_fail = 2131362686;
    public static final int chatting_add_buddy_success = 2131362685;
    public static final int chatting_alert_delete_buddy_cancel = 2131362715;
    public static final int chatting_alert_delete_buddy_confirm = 2131362714;
    public static final int chatting_alert_info_delete_buddy = 2131362713;
    public static final int chatting_alert_title_delete_buddy = 2131362712;
    public static final int chatting_ascensive_name = 2131362668;
    public static final int chatting_bottom_hint = 2131362675;
    public static final int chatting_buddy_level = 2131362678;
    public static final int chatting_buddy_offline = 2131362679;
    /**
     * chatting_buddy_offline1 (2131363261) is not adjacent to chatting_buddy_offline (2131362679).
     * It sits between str_marquee (2131363260) and update_togame (2131363262).
     */
    public static final int chatting_buddy_offline1 = 2131363261;
    public static final int chatting_buddy_relation_removed = 2131362716;
    public static final int chatting_cancel = 2131362699;
    /**
     * The eight chatting_channel_ subtypes take 2131362641 to 2131362648 in the order summary,
     * world, system, area, buddy, apply, team, guild. The bare chatting_channel field is
     * 2131362666.
     */
    public static final int chatting_channel = 2131362666;
    public static final int chatting_channel_apply = 2131362646;
    public static final int chatting_channel_area = 2131362644;
    public static final int chatting_channel_buddy = 2131362645;
    public static final int chatting_channel_guild = 2131362648;
    public static final int chatting_channel_summary = 2131362641;
    public static final int chatting_channel_system = 2131362643;
    public static final int chatting_channel_team = 2131362647;
    public static final int chatting_channel_world = 2131362642;
    public static final int chatting_confirm = 2131362697;
    public static final int chatting_content_length_exceed = 2131362674;
    public static final int chatting_cost_hint = 2131362667;
    /**
     * chatting_cost_remind_window_title, _text and _text_pay are 2131362693, 2131362694 and
     * 2131362695. chatting_transmit_cost_remind_window_text is 2131362700, after
     * chatting_no_remind, chatting_confirm, chatting_pay and chatting_cancel at 2131362696 to
     * 2131362699.
     */
    public static final int chatting_cost_remind_window_text = 2131362694;
    public static final int chatting_cost_remind_window_text_pay = 2131362695;
    public static final int chatting_cost_remind_window_title = 2131362693;
    public static final int chatting_cost_tip = 2131364244;
    public static final int chatting_delete_blacklist_fail = 2131362692;
    public static final int chatting_delete_blacklist_success = 2131362691;
    public static final int chatting_delete_buddy_fail = 2131362688;
    public static final int chatting_delete_buddy_success = 2131362687;
    public static final int chatting_desc_edge = 2131362672;
    public static final int chatting_errmsg_empty = 2131362703;
    public static final int chatting_errmsg_exist = 2131362702;
    public static final int chatting_errmsg_offline = 2131362704;
    public static final int chatting_errmsg_speak_interval = 2131362705;
    public static final int chatting_expression = 2131362670;
    public static final int chatting_fus = 2131362669;
    public static final int chatting_hint_auto_scroll = 2131362717;
    public static final int chatting_hint_stop_scroll = 2131362718;
    public static final int chatting_input_hint = 2131362673;
    public static final int chatting_menu_item_add_buddy = 2131362706;
    public static final int chatting_menu_item_delete_buddy = 2131362707;
    public static final int chatting_menu_item_private_chatting = 2131362710;
    public static final int chatting_menu_item_sendmail = 2131362709;
    public static final int chatting_menu_item_shield = 2131362711;
    public static final int chatting_menu_item_transmit = 2131362708;
    public static final int chatting_no_blacklist_hint = 2131362663;
    public static final int chatting_no_foe_hint = 2131362664;
    public static final int chatting_no_remind = 2131362696;
    public static final int chatting_no_remind_tip = 2131364245;
    public static final int chatting_pay = 2131362698;
    public static final int chatting_send = 2131362665;
    public static final int chatting_send_flower = 2131362719;
    public static final int chatting_setting_blacklist = 2131362683;
    public static final int chatting_setting_cost = 2131362649;
    public static final int chatting_setting_cost_detail = 2131362650;
    public static final int chatting_setting_expression_animation = 2131362653;
    public static final int chatting_setting_expression_animation_detail = 2131362654;
    public static final int chatting_setting_foe = 2131362684;
    public static final int chatting_setting_fus = 2131362682;
    public static final int chatting_setting_in_area = 2131362657;
    public static final int chatting_setting_in_area_detail = 2131362658;
    public static final int chatting_setting_in_guild = 2131362661;
    public static final int chatting_setting_in_guild_detail = 2131362662;
    public static final int chatting_setting_in_system = 2131362655;
    public static final int chatting_setting_in_system_detail = 2131362656;
    public static final int chatting_setting_in_team = 2131362659;
    public static final int chatting_setting_in_team_detail = 2131362660;
    public static final int chatting_setting_misc = 2131362681;
    public static final int chatting_setting_search = 2131362680;
    public static final int chatting_setting_transmit_cost = 2131362651;
    public static final int chatting_setting_transmit_cost_detail = 2131362652;
    public static final int chatting_smile = 2131362671;
    public static final int chatting_temporary = 2131362677;
    public static final int chatting_temporary_buddy = 2131362676;
    public static final int chatting_transmit_confirm = 2131362701;
    public static final int chatting_transmit_cost_remind_window_text = 2131362700;
    public static final int checkMiniMap = 2131363613;
    public static final int chengjiudian = 2131364232;
    public static final int choose_person_tips1 = 2131362614;
    public static final int choose_person_tips2 = 2131362615;
    public static final int click_continue = 2131362914;
    public static final int close = 2131363523;
    public static final int comm_connect_exception = 2131362609;
    public static final int comm_exception = 2131362608;
    public static final int condition = 2131364036;
    public static final int cool_time = 2131363651;
    public static final int cool_time_jiasu = 2131362932;
    public static final int cool_time_kaiqi = 2131362931;
    public static final int cool_time_lianqi = 2131362933;
    public static final int cool_time_shengji = 2131362934;
    public static final int cool_time_str0 = 2131362927;
    public static final int cool_time_str1 = 2131362928;
    public static final int cool_time_str2 = 2131362929;
    public static final int cool_time_str3 = 2131362930;
    public static final int count_cell = 2131363229;
    public static final int count_sum = 2131363230;
    public static final int count_title = 2131363228;
    public static final int curr_percent = 2131364045;
    public static final int currentChanle = 2131363623;
    public static final int dahuagu_game_title = 2131364082;
    public static final int dahuashai_game_free = 2131363746;
    public static final int dahuashai_game_notice = 2131363749;
    public static final int dahuashai_game_notice_no_select = 2131363750;
    public static final int dahuashai_game_notime = 2131363744;
    public static final int dahuashai_game_num1 = 2131363751;
    public static final int dahuashai_game_num2 = 2131363752;
    public static final int dahuashai_game_num3 = 2131363753;
    public static final int dahuashai_game_num4 = 2131363754;
    public static final int dahuashai_game_num5 = 2131363755;
    public static final int dahuashai_game_result = 2131363745;
    public static final int dahuashai_game_result2 = 2131363748;
    public static final int dahuashai_game_title = 2131363743;
    public static final int dahuashai_game_total = 2131363747;
    public static final int daoshi = 2131364228;
    public static final int daoshu = 2131364240;
    public static final int debug_server = 2131362887;
    public static final int default_msg = 2131363231;
    public static final int deliverMission = 2131364041;
    public static final int dengji = 2131364236;
    public static final int dengjibaohu = 2131364187;
    public static final int dial_game_fling = 2131364086;
    public static final int dial_game_no_times_str = 2131364089;
    public static final int dial_game_remain1 = 2131364084;
    public static final int dial_game_remain2 = 2131364085;
    public static final int dial_game_title = 2131364083;
    public static final int dial_game_today_times = 2131364087;
    public static final int dial_game_tomorrow_times = 2131364088;
    public static final int doff = 2131363598;
    public static final int doff_incity = 2131363599;
    public static final int double_use = 2131363572;
    public static final int download_completed = 2131362606;
    public static final int download_exception = 2131362607;
    public static final int download_progress = 2131362605;
    public static final int edit_hints = 2131362619;
    public static final int embed_bangDing_info = 2131363131;
    public static final int embed_complete = 2131363115;
    public static final int embed_dakong_confirm1 = 2131363128;
    public static final int embed_dakong_confirm2 = 2131363129;
    public static final int embed_dakong_confirm5 = 2131363130;
    public static final int embed_dakong_info = 2131363119;
    public static final int embed_equip_dakong = 2131363111;
    public static final int embed_equip_info = 2131363113;
    public static final int embed_equip_kouchu = 2131363112;
    public static final int embed_equip_xiangqian = 2131363110;
    public static final int embed_goods_info = 2131363114;
    public static final int embed_kouchu_confirm1 = 2131363120;
    public static final int embed_kouchu_confirm2 = 2131363122;
    public static final int embed_kouchu_confirm2_selected = 2131363121;
    public static final int embed_kouchu_confirm5 = 2131363124;
    public static final int embed_kouchu_confirm5_selected = 2131363123;
    public static final int embed_price = 2131363116;
    public static final int embed_price_info = 2131363117;
    public static final int embed_success_info = 2131363132;
    public static final int embed_xiangqian_confirm1 = 2131363125;
    public static final int embed_xiangqian_confirm2 = 2131363126;
    public static final int embed_xiangqian_confirm5 = 2131363127;
    public static final int embed_xiangqian_info = 2131363118;
    public static final int empty = 2131363622;
    public static final int equip_cloth = 2131364070;
    public static final int equip_head = 2131364068;
    public static final int equip_honor = 2131364079;
    public static final int equip_neck = 2131364069;
    public static final int equip_ring_l = 2131364075;
    public static final int equip_ring_r = 2131364076;
    public static final int equip_shoot = 2131364077;
    public static final int equip_shoulder = 2131364078;
    public static final int equip_waist = 2131364071;
    public static final int equip_weapon = 2131364072;
    public static final int equip_wing = 2131364080;
    public static final int equip_wrist_l = 2131364073;
    public static final int equip_wrist_r = 2131364074;
    public static final int error = 2131363552;
    public static final int exit_FlowRate = 2131364054;
    public static final int exit_game_time = 2131363600;
    public static final int exit_offline_FlowRateNotice = 2131364061;
    public static final int exit_offline_exp = 2131364057;
    public static final int exit_offline_open = 2131364058;
    public static final int exit_offline_time = 2131364056;
    public static final int exit_offline_title = 2131364060;
    public static final int exit_offline_vigour = 2131364059;
    public static final int exit_server = 2131364055;
    public static final int exp_less = 2131363637;
    public static final int extend_confirm_after_str = 2131363144;
    public static final int extend_confirm_before_str = 2131363143;
    public static final int extend_confirm_cost = 2131363145;
    public static final int extend_confirm_pinjie = 2131363147;
    public static final int extend_confirm_yuanbao = 2131363146;
    public static final int extend_equip_title = 2131363133;
    public static final int extend_info1 = 2131363135;
    public static final int extend_info2 = 2131363136;
    public static final int extend_materials_cancel = 2131363141;
    public static final int extend_materials_continue = 2131363140;
    public static final int extend_materials_enough = 2131363137;
    public static final int extend_materials_not_enough1 = 2131363138;
    public static final int extend_materials_not_enough2 = 2131363139;
    public static final int extend_price_info = 2131363134;
    public static final int extend_select_hole_info1 = 2131363148;
    public static final int extend_select_hole_info2 = 2131363149;
    public static final int extend_success = 2131363142;
    public static final int fashi = 2131364227;
    public static final int fashu = 2131364239;
    public static final int func_btn_expression = 2131363247;
    public static final int func_btn_insert_coor = 2131363251;
    public static final int func_btn_insert_item = 2131363250;
    public static final int func_btn_msg_history = 2131363249;
    public static final int func_btn_paste_name = 2131363252;
    public static final int func_btn_quick_msg = 2131363248;
    public static final int game_detail_test = 2131362621;
    public static final int game_name_test = 2131362620;
    public static final int game_option_autoselect = 2131362918;
    public static final int game_option_control = 2131362917;
    public static final int game_option_guild = 2131362922;
    public static final int game_option_minimap = 2131362920;
    public static final int game_option_moreselect = 2131362919;
    public static final int game_option_net = 2131362921;
    public static final int gender_female = 2131363554;
    public static final int gender_male = 2131363553;
    public static final int get = 2131363538;
    public static final int getMission = 2131364040;
    public static final int get_experience = 2131363083;
    public static final int get_levelup = 2131363085;
    public static final int gift_get = 2131363597;
    public static final int gl_add_friends = 2131362822;
    public static final int gl_addfriendprompt = 2131362728;
    public static final int gl_award = 2131362813;
    public static final int gl_bindphone_account = 2131362802;
    public static final int gl_bindphone_mobile = 2131362801;
    public static final int gl_bindphone_password = 2131362803;
    public static final int gl_bindphone_password_tip = 2131362804;
    public static final int gl_bindphone_success = 2131362805;
    public static final int gl_cancel = 2131362722;
    public static final int gl_change_account = 2131362772;
    public static final int gl_choose_img = 2131362834;
    public static final int gl_choose_phone = 2131362835;
    public static final int gl_choose_title = 2131362833;
    public static final int gl_chooseall = 2131362724;
    public static final int gl_common_friend = 2131362749;
    public static final int gl_confirm = 2131362721;
    public static final int gl_contacts_share = 2131362812;
    public static final int gl_delete = 2131362747;
    public static final int gl_delete_friend_prompt = 2131362840;
    public static final int gl_delete_friend_title = 2131362839;
    public static final int gl_deletemail = 2131362735;
    public static final int gl_deletemailprompt = 2131362738;
    public static final int gl_download_game = 2131362823;
    public static final int gl_errorandrelogin = 2131362744;
    public static final int gl_findfriend_nearby_dialog_content = 2131362800;
    public static final int gl_findfriend_nearby_dialog_title = 2131362799;
    public static final int gl_findfriend_share_dialog_title = 2131362797;
    public static final int gl_findfriend_sina_send_failure = 2131362796;
    public static final int gl_findfriend_sina_send_success = 2131362795;
    public static final int gl_findfriend_sina_share_dialog_title = 2131362798;
    public static final int gl_findfriendbyaddress = 2131362727;
    public static final int gl_friend_no_friend = 2131362750;
    public static final int gl_friendlist = 2131362748;
    public static final int gl_gameplus = 2131362720;
    public static final int gl_gamerecommendwarning = 2131362725;
    public static final int gl_getachievementaddtionmenu = 2131362752;
    public static final int gl_getfriendlistaddtionmenu = 2131362751;
    public static final int gl_getnewmessagecount = 2131362755;
    public static final int gl_inputmailcontent = 2131362736;
    public static final int gl_login = 2131362768;
    public static final int gl_login_agreement_tip = 2131362763;
    public static final int gl_login_agreement_title = 2131362762;
    public static final int gl_login_approve_agreement = 2131362761;
    public static final int gl_login_dynamic_password = 2131362774;
    public static final int gl_login_dynamic_password_a8 = 2131362775;
    public static final int gl_login_dynamic_password_a8_prompt = 2131362777;
    public static final int gl_login_dynamic_password_card = 2131362776;
    public static final int gl_login_dynamic_password_card_prompt = 2131362778;
    public static final int gl_login_dynamic_password_notnull = 2131362780;
    public static final int gl_login_dynamic_password_prompt = 2131362779;
    public static final int gl_login_fee_confirm = 2131362766;
    public static final int gl_login_fee_tip = 2131362765;
    public static final int gl_login_fee_title = 2131362764;
    public static final int gl_login_input_code_error1 = 2131362787;
    public static final int gl_login_input_code_error2 = 2131362788;
    public static final int gl_login_input_code_hint = 2131362786;
    public static final int gl_login_input_code_tip1 = 2131362784;
    public static final int gl_login_input_code_tip2 = 2131362785;
    public static final int gl_login_input_mobile_number_error1 = 2131362783;
    public static final int gl_login_input_mobile_number_hint = 2131362782;
    public static final int gl_login_input_mobile_number_tip = 2131362781;
    public static final int gl_login_name = 2131362757;
    public static final int gl_login_name_hint = 2131362758;
    public static final int gl_login_no_snda_account = 2131362770;
    public static final int gl_login_password = 2131362759;
    public static final int gl_login_password_record = 2131362760;
    public static final int gl_login_snda = 2131362756;
    public static final int gl_login_waitting = 2131362769;
    public static final int gl_login_welcome = 2131362767;
    public static final int gl_mail = 2131362731;
    public static final int gl_me = 2131362726;
    public static final int gl_modifyportraitprompt = 2131362741;
    public static final int gl_more_game_title = 2131362843;
    public static final int gl_networkerrorinfo = 2131362743;
    public static final int gl_next = 2131362723;
    public static final int gl_no_found_img = 2131362838;
    public static final int gl_noaddress_prompt = 2131362730;
    public static final int gl_pay_notinstall = 2131362844;
    public static final int gl_posts = 2131362832;
    public static final int gl_push_downloaded = 2131362828;
    public static final int gl_push_downloading = 2131362827;
    public static final int gl_push_installed = 2131362826;
    public static final int gl_push_tip = 2131362825;
    public static final int gl_recommendgamemailhint = 2131362742;
    public static final int gl_register = 2131362771;
    public static final int gl_register_success = 2131362773;
    public static final int gl_removefriendprompt = 2131362729;
    public static final int gl_save = 2131362836;
    public static final int gl_select_contacts = 2131362814;
    public static final int gl_selectdeletemailprompt = 2131362740;
    public static final int gl_selectfriend = 2131362746;
    public static final int gl_sendmail = 2131362734;
    public static final int gl_sendmailprompt = 2131362739;
    public static final int gl_sent = 2131362732;
    public static final int gl_sentcomplete = 2131362733;
    public static final int gl_senttarget = 2131362737;
    public static final int gl_servererror = 2131362745;
    public static final int gl_share_now = 2131362817;
    public static final int gl_share_to_weibo = 2131362831;
    public static final int gl_share_weibo_title = 2131362816;
    public static final int gl_support_apkforceupdate = 2131362807;
    public static final int gl_support_apkupdate = 2131362806;
    public static final int gl_support_enter_gamelive = 2131362808;
    public static final int gl_support_ggg_apkupdate = 2131362845;
    public static final int gl_support_onlineservice_notinstall = 2131362811;
    public static final int gl_support_wifi_tip = 2131362809;
    public static final int gl_task_add_now = 2131362815;
    public static final int gl_task_cancel = 2131362818;
    public static final int gl_task_express = 2131362821;
    public static final int gl_task_list_title = 2131362824;
    public static final int gl_task_login_title = 2131362820;
    public static final int gl_task_receive = 2131362819;
    public static final int gl_un_sim_card = 2131362810;
    public static final int gl_unlocktheachievementaddtionmenu = 2131362754;
    public static final int gl_update_download_fail = 2131362850;
    public static final int gl_update_download_ggg = 2131362852;
    public static final int gl_update_game_prompt = 2131362842;
    public static final int gl_update_game_title = 2131362841;
    public static final int gl_update_ggg = 2131362851;
    public static final int gl_update_install = 2131362849;
    public static final int gl_update_later = 2131362847;
    public static final int gl_update_now = 2131362846;
    public static final int gl_update_title = 2131362848;
    public static final int gl_uploadscoreaddtionmenu = 2131362753;
    public static final int gl_wait = 2131362837;
    public static final int gl_woa_err_login_failure = 2131362793;
    public static final int gl_woa_err_login_failure_auth = 2131362794;
    public static final int gl_woa_err_operation_failure = 2131362792;
    public static final int gl_woa_err_securitycard_wrong = 2131362791;
    public static final int gl_woa_err_userandpass_null = 2131362789;
    public static final int gl_woa_err_userandpass_wrong = 2131362790;
    public static final int gl_write_success = 2131362830;
    public static final int gl_write_weibo = 2131362829;
    public static final int go = 2131364042;
    public static final int gold = 2131363533;
    public static final int gold_less = 2131363635;
    public static final int goldingot = 2131363536;
    public static final int guide_Buytranslate = 2131364052;
    public static final int guide_close = 2131363542;
    public static final int guide_equip_desc = 2131363546;
    public static final int guide_incity_desc = 2131363547;
    public static final int guide_loot_desc = 2131363545;
    public static final int guide_map = 2131364050;
    public static final int guide_mission = 2131364048;
    public static final int guide_npc = 2131364049;
    public static final int guide_searchpath = 2131364053;
    public static final int guide_skill = 2131363543;
    public static final int guide_translate = 2131364051;
    public static final int guide_unnotice = 2131363541;
    public static final int guide_welcome = 2131363548;
    public static final int guild_apply = 2131363788;
    public static final int guild_apply_limit = 2131363796;
    public static final int guild_apply_prompt = 2131363790;
    public static final int guild_apply_search = 2131363791;
    public static final int guild_apply_search_prompt = 2131363792;
    public static final int guild_apply_success = 2131363793;
    public static final int guild_contribution = 2131363814;
    public static final int guild_current_level = 2131363812;
    public static final int guild_dismiss = 2131363810;
    public static final int guild_dismiss_tip = 2131363826;
    public static final int guild_donate = 2131363808;
    public static final int guild_donate_contribution = 2131363824;
    public static final int guild_donate_hint = 2131363822;
    public static final int guild_donate_tip = 2131363825;
    public static final int guild_donate_tip_msg = 2131363823;
    public static final int guild_exit = 2131363809;
    public static final int guild_exit_tip = 2131363827;
    public static final int guild_exploit = 2131363815;
    public static final int guild_has_apply = 2131363789;
    public static final int guild_join_tip = 2131363795;
    public static final int guild_last_login_time_day = 2131363867;
    public static final int guild_last_login_time_hour = 2131363864;
    public static final int guild_last_login_time_in = 2131363865;
    public static final int guild_last_login_time_long = 2131363868;
    public static final int guild_last_login_time_out = 2131363866;
    public static final int guild_level = 2131363786;
    public static final int guild_level_lack = 2131363794;
    public static final int guild_levelup = 2131363816;
    public static final int guild_levelup_fit = 2131363843;
    public static final int guild_levelup_info1 = 2131363837;
    public static final int guild_levelup_info2 = 2131363838;
    public static final int guild_levelup_info3 = 2131363839;
    public static final int guild_levelup_info4 = 2131363840;
    public static final int guild_levelup_nofit = 2131363844;
    public static final int guild_levelup_prompt = 2131363813;
    public static final int guild_levelup_subtitle = 2131363836;
    public static final int guild_levelup_title = 2131363835;
    public static final int guild_levelup_top = 2131363842;
    public static final int guild_levelup_warning = 2131363841;
    public static final int guild_member_contribution = 2131363851;
    public static final int guild_member_duty = 2131363847;
    public static final int guild_member_exploit = 2131363849;
    public static final int guild_member_lastlogin = 2131363852;
    public static final int guild_member_level = 2131363846;
    public static final int guild_member_member = 2131363845;
    public static final int guild_member_menu_appoint = 2131363856;
    public static final int guild_member_menu_blacklist = 2131363861;
    public static final int guild_member_menu_check = 2131363853;
    public static final int guild_member_menu_friend = 2131363854;
    public static final int guild_member_menu_kick = 2131363860;
    public static final int guild_member_menu_prop = 2131363858;
    public static final int guild_member_menu_remove = 2131363857;
    public static final int guild_member_menu_talk = 2131363855;
    public static final int guild_member_menu_transfer = 2131363859;
    public static final int guild_member_not_online = 2131363862;
    public static final int guild_member_profession = 2131363850;
    public static final int guild_member_rank = 2131363848;
    public static final int guild_member_show_online = 2131363863;
    public static final int guild_modify = 2131363819;
    public static final int guild_modify_tip = 2131363820;
    public static final int guild_money = 2131363807;
    public static final int guild_name = 2131363783;
    public static final int guild_name1 = 2131363803;
    public static final int guild_notice = 2131363818;
    public static final int guild_num = 2131363787;
    public static final int guild_num1 = 2131363806;
    public static final int guild_pray = 2131363870;
    public static final int guild_pray_comfirm = 2131363880;
    public static final int guild_pray_condition = 2131363881;
    public static final int guild_pray_mode1 = 2131363874;
    public static final int guild_pray_mode2 = 2131363875;
    public static final int guild_pray_mode3 = 2131363876;
    public static final int guild_pray_people = 2131363879;
    public static final int guild_pray_select = 2131363877;
    public static final int guild_pray_state = 2131363878;
    public static final int guild_pray_tip = 2131363871;
    public static final int guild_pray_tip1 = 2131363872;
    public static final int guild_pray_tip2 = 2131363873;
    public static final int guild_president = 2131363784;
    public static final int guild_president1 = 2131363805;
    public static final int guild_rank = 2131363782;
    public static final int guild_rank1 = 2131363804;
    public static final int guild_speedup = 2131363817;
    public static final int guild_speedup_tip = 2131363821;
    public static final int guild_subtitle_allguild = 2131363797;
    public static final int guild_subtitle_history = 2131363800;
    public static final int guild_subtitle_member = 2131363799;
    public static final int guild_subtitle_myguild = 2131363798;
    public static final int guild_subtitle_prop = 2131363802;
    public static final int guild_subtitle_welfare = 2131363801;
    public static final int guild_title = 2131363781;
    public static final int guild_verify = 2131363811;
    public static final int guild_verify_agree = 2131363832;
    public static final int guild_verify_done = 2131363834;
    public static final int guild_verify_ignore = 2131363831;
    public static final int guild_verify_people = 2131363828;
    public static final int guild_verify_profession = 2131363830;
    public static final int guild_verify_rank = 2131363829;
    public static final int guild_verify_refuse = 2131363833;
    public static final int guild_vice_president = 2131363785;
    public static final int guild_welfare = 2131363869;
    public static final int haoyou = 2131364235;
    public static final int head_menu_blackname = 2131363103;
    public static final int head_menu_chat = 2131363098;
    public static final int head_menu_copyname = 2131363099;
    public static final int head_menu_equip = 2131363096;
    public static final int head_menu_friend = 2131363097;
    public static final int head_menu_guild = 2131363105;
    public static final int head_menu_stall = 2131363104;
    public static final int head_menu_team = 2131363100;
    public static final int head_menu_team2 = 2131363101;
    public static final int head_menu_trade = 2131363102;
    public static final int hide_item_name = 2131363634;
    public static final int high = 2131363525;
    public static final int horse_name_clb = 2131364176;
    public static final int horse_name_qls = 2131364181;
    public static final int horse_name_sql = 2131364182;
    public static final int horse_name_tss = 2131364184;
    public static final int horse_name_tyb = 2131364177;
    public static final int horse_name_xtlb = 2131364178;
    public static final int horse_name_xtql = 2131364183;
    public static final int horse_name_ztks = 2131364180;
    public static final int horse_name_zts = 2131364179;
    public static final int horse_rank_dengji = 2131364185;
    public static final int horse_rank_pingfen = 2131364186;
    public static final int horse_rank_pingfen_12jikaiqi = 2131364189;
    public static final int info = 2131363551;
    public static final int info_accept_flower = 2131363042;
    public static final int info_achievement = 2131363034;
    public static final int info_advance_Splash = 2131363032;
    public static final int info_advance_move = 2131363033;
    public static final int info_affinity = 2131363039;
    public static final int info_agile = 2131363059;
    public static final int info_aoist = 2131363013;
    public static final int info_armor = 2131363061;
    public static final int info_attack = 2131363011;
    public static final int info_avoid = 2131363025;
    public static final int info_bearload = 2131363036;
    public static final int info_brawn = 2131363037;
    public static final int info_credit = 2131363016;
    public static final int info_credit_guild = 2131363022;
    public static final int info_credit_level = 2131363049;
    public static final int info_credit_marriage = 2131363023;
    public static final int info_critical = 2131363028;
    public static final int info_curse = 2131363018;
    public static final int info_defend = 2131363012;
    public static final int info_exp = 2131363021;
    public static final int info_fanshang = 2131363030;
    public static final int info_glamour = 2131363040;
    public static final int info_hit = 2131363024;
    public static final int info_hp = 2131363009;
    public static final int info_hp_recove = 2131363055;
    public static final int info_intelligence = 2131363058;
    public static final int info_level = 2131363020;
    public static final int info_luck = 2131363017;
    public static final int info_magic_attack = 2131363015;
    public static final int info_magic_avoid = 2131363027;
    public static final int info_magic_defend = 2131363014;
    public static final int info_magic_hit = 2131363026;
    public static final int info_mate = 2131363048;
    public static final int info_max_bearload = 2131363052;
    public static final int info_max_brawn = 2131363054;
    public static final int info_max_packageload = 2131363053;
    public static final int info_mp = 2131363010;
    public static final int info_mp_recove = 2131363056;
    public static final int info_name = 2131363019;
    public static final int info_none = 2131363008;
    public static final int info_packageload = 2131363035;
    public static final int info_password = 2131363047;
    public static final int info_pk = 2131363038;
    public static final int info_poison_avoid = 2131363050;
    public static final int info_poison_recove = 2131363051;
    public static final int info_reduce_critical = 2131363029;
    public static final int info_reduce_fanshang = 2131363031;
    public static final int info_send_flower = 2131363041;
    public static final int info_speed = 2131363057;
    public static final int info_strength = 2131363060;
    public static final int info_user_name = 2131363046;
    public static final int input_defalust = 2131363109;
    public static final int input_new_name = 2131363573;
    public static final int integral = 2131364065;
    public static final int intro = 2131363649;
    public static final int invite_count_0;
    public static final int invite_empty;
    public static final int invite_empty_nofriends;
    public static final int invite_fail;
    public static final int invite_flag_text;
    public static final int invite_grid_tips;
    public static final int invite_max = 2131362613;
    public static final int invite_succeed;
    public static final int item = 2131364038;
    public static final int jinbi = 2131364229;
    public static final int jinbishangren = 2131364230;
    public static final int leaderName = 2131363685;
    public static final int levelup = 2131363645;
    public static final int lingshou = 2131364190;
    public static final int loading = 2131362884;
    public static final int login = 2131362622;
    public static final int login_A8 = 2131363303;
    public static final int login_A8_notice = 2131363306;
    public static final int login_ACCOUNT_EXIST = 2131363315;
    public static final int login_Modify = 2131363314;
    public static final int login_ModifyPW_Notice = 2131363323;
    public static final int login_ModifyPW_Notice2 = 2131363324;
    public static final int login_ModifyPW_Notice3 = 2131363325;
    public static final int login_ModifyPW_Notice4 = 2131363326;
    public static final int login_ModifyPW_loading = 2131363328;
    public static final int login_ModifyPW_new = 2131363321;
    public static final int login_ModifyPW_new2 = 2131363322;
    public static final int login_ModifyPW_old = 2131363320;
    public static final int login_ModifyPW_success = 2131363327;
    public static final int login_Register = 2131363313;
    public static final int login_RegisterAccounts = 2131363316;
    public static final int login_RegisterAccountsNotice = 2131363318;
    public static final int login_RegisterPassword = 2131363317;
    public static final int login_RegisterPasswordNotice = 2131363319;
    public static final int login_Security = 2131363302;
    public static final int login_SecurityCard = 2131363304;
    public static final int login_SecurityCard_notice = 2131363307;
    public static final int login_accounts = 2131363268;
    public static final int login_error = 2131363329;
    public static final int login_fail = 2131363265;
    public static final int login_fail_accounts = 2131363266;
    public static final int login_fail_password = 2131363267;
    public static final int login_hint = 2131363330;
    public static final int login_hint_A8 = 2131363305;
    public static final int login_hint_Security = 2131363301;
    public static final int login_hint_accounts = 2131363300;
    public static final int login_hint_password = 2131363308;
    public static final int login_hint_team = 2131363309;
    public static final int login_loading = 2131363310;
    public static final int login_loadingError = 2131363311;
    public static final int login_loading_login = 2131363312;
    public static final int login_login = 2131363272;
    public static final int login_menu_CMCC_MOREGAME = 2131363280;
    public static final int login_menu_UserAgreement = 2131363277;
    public static final int login_menu_UserAgreement2 = 2131363281;
    public static final int login_menu_UserAgreementNotice = 2131363282;
    public static final int login_menu_about = 2131363292;
    public static final int login_menu_about_text = 2131363294;
    public static final int login_menu_about_text2 = 2131363296;
    public static final int login_menu_about_text_XZKJ = 2131363295;
    public static final int login_menu_about_url = 2131363297;
    public static final int login_menu_autoLoginNotice = 2131363276;
    public static final int login_menu_bbsOfficial = 2131363279;
    public static final int login_menu_dianxin = 2131363287;
    public static final int login_menu_dianxin_notice = 2131363288;
    public static final int login_menu_exit = 2131363298;
    public static final int login_menu_liantong = 2131363286;
    public static final int login_menu_modify_notice = 2131363289;
    public static final int login_menu_modify_notice2 = 2131363290;
    public static final int login_menu_money = 2131363291;
    public static final int login_menu_oneRegister = 2131363275;
    public static final int login_menu_onein = 2131363274;
    public static final int login_menu_register = 2131363283;
    public static final int login_menu_servicepw = 2131363284;
    public static final int login_menu_urlOfficial = 2131363278;
    public static final int login_menu_version = 2131363293;
    public static final int login_menu_video = 2131363299;
    public static final int login_menu_yidong = 2131363285;
    public static final int login_password = 2131363269;
    public static final int login_password_check1 = 2131363270;
    public static final int login_password_check2 = 2131363271;
    public static final int login_submit = 2131363273;
    public static final int login_title = 2131363264;
    public static final int lost = 2131363539;
    public static final int low = 2131363524;
    public static final int magic_less = 2131364067;
    public static final int mail_biaoti = 2131363186;
    public static final int mail_btn_back = 2131363180;
    public static final int mail_btn_cancel = 2131363179;
    public static final int mail_btn_delete = 2131363177;
    public static final int mail_btn_delete_mail = 2131363178;
    public static final int mail_btn_get = 2131363181;
    public static final int mail_btn_reset = 2131363190;
    public static final int mail_btn_return = 2131363182;
    public static final int mail_btn_select_firend = 2131363189;
    public static final int mail_btn_send = 2131363191;
    public static final int mail_btn_write = 2131363176;
    public static final int mail_cannot_send_for_self = 2131363200;
    public static final int mail_cannot_send_name_null = 2131363201;
    public static final int mail_content_info = 2131363187;
    public static final int mail_date = 2131363185;
    public static final int mail_edit_info = 2131363188;
    public static final int mail_fajianren = 2131363183;
    public static final int mail_field_content = 2131363197;
    public static final int mail_field_ji_e = 2131363192;
    public static final int mail_field_name = 2131363194;
    public static final int mail_field_ti_qu = 2131363193;
    public static final int mail_field_title = 2131363195;
    public static final int mail_firend_title = 2131363198;
    public static final int mail_list_null_str = 2131363202;
    public static final int mail_new_mail = 2131363203;
    public static final int mail_new_mail_num = 2131363204;
    public static final int mail_no_title = 2131363196;
    public static final int mail_send_success = 2131363199;
    public static final int mail_shoujianren = 2131363184;
    public static final int mail_title = 2131363175;
    public static final int mapChannl = 2131363605;
    public static final int mapDesc = 2131363624;
    public static final int mapList = 2131363608;
    public static final int mapList_hasTeam = 2131363609;
    public static final int mapList_oneChannel = 2131363610;
    public static final int mapTransmit = 2131363625;
    public static final int map_pos = 2131364044;
    public static final int marry_condition_title = 2131363206;
    public static final int marry_divorce_force_title = 2131363209;
    public static final int marry_divorce_protocol_title = 2131363208;
    public static final int marry_info_title = 2131363207;
    public static final int marry_request_title = 2131363205;
    public static final int medal_list_copper = 2131363172;
    public static final int medal_list_gold = 2131363170;
    public static final int medal_list_num = 2131363174;
    public static final int medal_list_silver = 2131363171;
    public static final int medal_list_title = 2131363169;
    public static final int medal_list_whole = 2131363173;
    public static final int meilizhi = 2131364242;
    public static final int menu_exit = 2131362597;
    public static final int menu_return_home = 2131362598;
    public static final int mission_accept = 2131363504;
    public static final int mission_achieve = 2131363514;
    public static final int mission_detail = 2131363503;
    public static final int mission_finish = 2131363509;
    public static final int mission_finish2 = 2131363510;
    public static final int mission_nomission = 2131363515;
    public static final int mission_percent = 2131363502;
    public static final int mission_status_0 = 2131363511;
    public static final int mission_status_1 = 2131363513;
    public static final int mission_status_2 = 2131363512;
    public static final int mission_title = 2131363508;
    public static final int modify = 2131364018;
    public static final int money_less = 2131363636;
    public static final int monster = 2131364037;
    public static final int msg_context = 2131363253;
    public static final int msg_type_PM = 2131363241;
    public static final int msg_type_all = 2131363242;
    public static final int msg_type_area = 2131363243;
    public static final int msg_type_common = 2131363245;
    public static final int msg_type_i = 2131363237;
    public static final int msg_type_region = 2131363244;
    public static final int msg_type_room = 2131363239;
    public static final int msg_type_system = 2131363240;
    public static final int msg_type_team = 2131363246;
    public static final int msg_type_world = 2131363238;
    public static final int music = 2131363520;
    public static final int nd3_91acount_check = 2131362015;
    public static final int nd3_91dou_recharge = 2131362254;
    public static final int nd3_account_bind_account = 2131362068;
    public static final int nd3_account_bind_bind_already_bind = 2131362088;
    public static final int nd3_account_bind_bind_button_left = 2131362080;
    public static final int nd3_account_bind_bind_button_right = 2131362081;
    public static final int nd3_account_bind_bind_complete = 2131362090;
    public static final int nd3_account_bind_bind_content = 2131362087;
    public static final int nd3_account_bind_bind_content_format = 2131362086;
    public static final int nd3_account_bind_bind_hint_account = 2131362083;
    public static final int nd3_account_bind_bind_hint_password = 2131362085;
    public static final int nd3_account_bind_bind_skip = 2131362089;
    public static final int nd3_account_bind_bind_tip_account = 2131362082;
    public static final int nd3_account_bind_bind_tip_password = 2131362084;
    public static final int nd3_account_bind_bind_title = 2131362079;
    public static final int nd3_account_bind_button_left = 2131362066;
    public static final int nd3_account_bind_button_right = 2131362067;
    public static final int nd3_account_bind_register = 2131362069;
    public static final int nd3_account_bind_register_agreement = 2131362077;
    public static final int nd3_account_bind_register_already_bind = 2131362078;
    public static final int nd3_account_bind_register_button_left = 2131362071;
    public static final int nd3_account_bind_register_button_right = 2131362072;
    public static final int nd3_account_bind_register_hint_account = 2131362074;
    public static final int nd3_account_bind_register_hint_password = 2131362076;
    public static final int nd3_account_bind_register_tip_account = 2131362073;
    public static final int nd3_account_bind_register_tip_password = 2131362075;
    public static final int nd3_account_bind_register_title = 2131362070;
    public static final int nd3_account_bind_title = 2131362065;
    public static final int nd3_account_login_button_left = 2131362000;
    public static final int nd3_account_login_button_right = 2131362001;
    public static final int nd3_account_login_cancel = 2131362010;
    public static final int nd3_account_login_click_to_find = 2131362011;
    public static final int nd3_account_login_hint_account = 2131362003;
    public static final int nd3_account_login_hint_password = 2131362005;
    public static final int nd3_account_login_no_account = 2131362012;
    public static final int nd3_account_login_no_account_reg = 2131362013;
    public static final int nd3_account_login_tip_account = 2131362002;
    public static final int nd3_account_login_tip_auto_login = 2131362006;
    public static final int nd3_account_login_tip_forget_password = 2131362404;
    public static final int nd3_account_login_tip_other_login = 2131362008;
    public static final int nd3_account_login_tip_other_platform = 2131362009;
    public static final int nd3_account_login_tip_password = 2131362004;
    public static final int nd3_account_login_tip_use_other_login = 2131362007;
    public static final int nd3_account_login_title = 2131361998;
    public static final int nd3_account_login_title_land = 2131361999;
    public static final int nd3_account_other_login_button_left = 2131362053;
    public static final int nd3_account_other_login_button_right = 2131362054;
    public static final int nd3_account_other_login_other_format = 2131362056;
    public static final int nd3_account_other_login_sina = 2131362055;
    public static final int nd3_account_other_login_title = 2131362052;
    public static final int nd3_account_register_agreement = 2131362037;
    public static final int nd3_account_register_agreement_button_left = 2131362050;
    public static final int nd3_account_register_agreement_button_right = 2131362051;
    public static final int nd3_account_register_agreement_law = 2131362038;
    public static final int nd3_account_register_agreement_title = 2131362049;
    public static final int nd3_account_register_button_gain_code = 2131362021;
    public static final int nd3_account_register_button_left = 2131362019;
    public static final int nd3_account_register_button_right = 2131362020;
    public static final int nd3_account_register_button_wait_format = 2131362022;
    public static final int nd3_account_register_hint_account = 2131362030;
    public static final int nd3_account_register_hint_code = 2131362034;
    public static final int nd3_account_register_hint_nickname = 2131362032;
    public static final int nd3_account_register_hint_password = 2131362036;
    public static final int nd3_account_register_hint_phone = 2131362033;
    public static final int nd3_account_register_initial_register = 2131362039;
    public static final int nd3_account_register_phone = 2131362023;
    public static final int nd3_account_register_phone_tip = 2131362024;
    public static final int nd3_account_register_quick = 2131362025;
    public static final int nd3_account_register_quick_tip = 2131362026;
    public static final int nd3_account_register_tip_account = 2131362027;
    public static final int nd3_account_register_tip_code = 2131362029;
    public static final int nd3_account_register_tip_nickname = 2131362031;
    public static final int nd3_account_register_tip_password = 2131362035;
    public static final int nd3_account_register_tip_phone = 2131362028;
    public static final int nd3_account_register_title = 2131362018;
    public static final int nd3_account_sina_button_left = 2131362058;
    public static final int nd3_account_sina_button_right = 2131362059;
    public static final int nd3_account_sina_hint_account = 2131362062;
    public static final int nd3_account_sina_hint_password = 2131362064;
    public static final int nd3_account_sina_tip_account = 2131362061;
    public static final int nd3_account_sina_tip_password = 2131362063;
    public static final int nd3_account_sina_title = 2131362057;
    public static final int nd3_account_sina_title_format = 2131362060;
    public static final int nd3_achieve_rank = 2131361927;
    public static final int nd3_achievement_title = 2131361974;
    public static final int nd3_ack_app_fail = 2131362468;
    public static final int nd3_activity_action_btn_txt_1 = 2131361996;
    public static final int nd3_activity_action_btn_txt_2 = 2131361997;
    public static final int nd3_activity_dispose = 2131361924;
    public static final int nd3_add_friend_default_request_1 = 2131362302;
    public static final int nd3_add_friend_default_request_2 = 2131362303;
    public static final int nd3_add_friend_default_request_3 = 2131362304;
    public static final int nd3_add_friend_default_request_4 = 2131362305;
    public static final int nd3_add_friend_default_request_5 = 2131362306;
    public static final int nd3_add_friend_default_request_6 = 2131362307;
    public static final int nd3_add_success = 2131362332;
    public static final int nd3_addfriend_hint = 2131362301;
    public static final int nd3_advance_search_friend_title = 2131361950;
    public static final int nd3_age = 2131361964;
    public static final int nd3_age_unit = 2131361951;
    public static final int nd3_agree_friend_request = 2131362327;
    public static final int nd3_apksize_tip = 2131362463;
    public static final int nd3_app_download_confirm = 2131362338;
    public static final int nd3_app_download_progress_1 = 2131362360;
    public static final int nd3_app_download_progress_2 = 2131362361;
    public static final int nd3_app_download_progress_3 = 2131362362;
    public static final int nd3_app_download_title_tip = 2131362337;
    public static final int nd3_app_download_too_big_tip = 2131362340;
    public static final int nd3_app_download_too_big_tip_1 = 2131362341;
    public static final int nd3_app_feedback_input_hide = 2131362344;
    public static final int nd3_app_feedback_input_tip = 2131362345;
    public static final int nd3_app_feedback_service_app = 2131362347;
    public static final int nd3_app_feedback_service_app_1 = 2131362348;
    public static final int nd3_app_feedback_service_phone = 2131362349;
    public static final int nd3_app_feedback_sub_type_1 = 2131362342;
    public static final int nd3_app_feedback_sub_type_2 = 2131362343;
    public static final int nd3_app_feedback_success_tip = 2131362350;
    public static final int nd3_app_feedback_title = 2131362346;
    public static final int nd3_app_name = 2131362249;
    public static final int nd3_auto_login_tip = 2131362469;
    public static final int nd3_balance_not_enough_recharge = 2131362450;
    public static final int nd3_balance_not_enough_recharge_title = 2131362449;
    public static final int nd3_banner_title_format = 2131362371;
    public static final int nd3_bean91 = 2131362439;
    public static final int nd3_bean91_unit = 2131362440;
    public static final int nd3_beyond_pay_max_count = 2131362456;
    public static final int nd3_beyond_pay_max_money = 2131362455;
    public static final int nd3_beyond_pay_max_stock = 2131362457;
    public static final int nd3_bind_account_timeout_tip = 2131362416;
    public static final int nd3_bind_third_account_tip = 2131362407;
    public static final int nd3_bizarre_friend = 2131361932;
    public static final int nd3_blance_not_enough = 2131362242;
    public static final int nd3_blance_not_enough_desc = 2131362247;
    public static final int nd3_blance_not_enough_desc_1 = 2131362248;
    public static final int nd3_call = 2131362373;
    public static final int nd3_call_phone = 2131362372;
    public static final int nd3_cancel = 2131361926;
    public static final int nd3_cancel_friend_request = 2131362329;
    public static final int nd3_cancel_share_photo = 2131362401;
    public static final int nd3_category_friend = 2131361920;
    public static final int nd3_category_game = 2131361922;
    public static final int nd3_category_home = 2131361919;
    public static final int nd3_category_message = 2131361921;
    public static final int nd3_category_more = 2131361923;
    public static final int nd3_change_account_tis = 2131362465;
    public static final int nd3_change_account_tis_no_exit = 2131362548;
    public static final int nd3_check_remark = 2131362319;
    public static final int nd3_company = 2131362413;
    public static final int nd3_company_title = 2131362414;
    public static final int nd3_complete = 2131361967;
    public static final int nd3_confim_pay = 2131362243;
    public static final int nd3_confrim_pay = 2131362534;
    public static final int nd3_curren_account = 2131362533;
    public static final int nd3_customer_service = 2131362259;
    public static final int nd3_date = 2131362378;
    public static final int nd3_default_my_emotion = 2131362330;
    public static final int nd3_delete = 2131361925;
    public static final int nd3_delete_friend = 2131362308;
    public static final int nd3_delete_friend_tips = 2131362309;
    public static final int nd3_down_lastversion = 2131362460;
    public static final int nd3_downapp_failure = 2131362339;
    public static final int nd3_downapp_finish_instant = 2131362364;
    public static final int nd3_downapp_install_confirm_title = 2131362365;
    public static final int nd3_edit_mood = 2131361966;
    public static final int nd3_edit_remark = 2131362317;
    public static final int nd3_edit_remark_hint = 2131362318;
    public static final int nd3_error_code_10000 = 2131362179;
    public static final int nd3_error_code_5000 = 2131362162;
    public static final int nd3_error_newpsw_empty = 2131362160;
    public static final int nd3_error_newpsw_invalid = 2131362161;
    public static final int nd3_error_no_password_code_5000 = 2131362169;
    public static final int nd3_error_no_password_newpsw_invalid = 2131362168;
    public static final int nd3_error_no_password_no_equal = 2131362167;
    public static final int nd3_error_oldpsw_empty = 2131362158;
    public static final int nd3_error_oldpsw_invalid = 2131362159;
    public static final int nd3_error_send_message_content_invalid = 2131362241;
    public static final int nd3_feedback_tel_tip = 2131362403;
    public static final int nd3_friend_count = 2131361934;
    public static final int nd3_friend_main_title = 2131361936;
    public static final int nd3_friend_message_receiver_title = 2131361987;
    public static final int nd3_friend_resources = 2131362313;
    public static final int nd3_friend_resources_ext = 2131362314;
    public static final int nd3_game = 2131361933;
    public static final int nd3_importance_tis = 2131362464;
    public static final int nd3_important_update = 2131362448;
    public static final int nd3_instant = 2131362366;
    public static final int nd3_invite91_desc = 2131362335;
    public static final int nd3_invite_91friend = 2131362229;
    public static final int nd3_invite_all = 2131361991;
    public static final int nd3_invite_flag = 2131361989;
    public static final int nd3_invite_flag_1 = 2131361990;
    public static final int nd3_invite_friend = 2131361931;
    public static final int nd3_invite_friend_choice_beyond_max_tip = 2131362459;
    public static final int nd3_invite_friend_choice_tip = 2131362458;
    public static final int nd3_invite_null_tisp = 2131362400;
    public static final int nd3_invite_sina_microblog_friend_title = 2131361992;
    public static final int nd3_invite_sina_tisp = 2131362399;
    public static final int nd3_invite_sinafriend = 2131362230;
    public static final int nd3_invite_success = 2131362467;
    public static final int nd3_invite_thirdplatform_friend = 2131362316;
    public static final int nd3_is_update_now = 2131362461;
    public static final int nd3_list_item_loading = 2131361939;
    public static final int nd3_list_item_loading_fail = 2131361940;
    public static final int nd3_list_view_more_record = 2131361944;
    public static final int nd3_loaddown = 2131362462;
    public static final int nd3_local_album = 2131362127;
    public static final int nd3_may_know_person = 2131361938;
    public static final int nd3_message_refresh = 2131361935;
    public static final int nd3_month = 2131362377;
    public static final int nd3_mood_hint = 2131361965;
    public static final int nd3_more_account_account_format = 2131362133;
    public static final int nd3_more_account_autologin = 2131362134;
    public static final int nd3_more_account_bind = 2131362150;
    public static final int nd3_more_account_bind_hasactivity_label = 2131362139;
    public static final int nd3_more_account_bind_label = 2131362140;
    public static final int nd3_more_account_button_left = 2131362131;
    public static final int nd3_more_account_button_right = 2131362132;
    public static final int nd3_more_account_cannot_bind = 2131362147;
    public static final int nd3_more_account_has_bind = 2131362148;
    public static final int nd3_more_account_no_set_password = 2131362136;
    public static final int nd3_more_account_not_bind = 2131362149;
    public static final int nd3_more_account_other_login = 2131362137;
    public static final int nd3_more_account_other_login_account_format = 2131362145;
    public static final int nd3_more_account_other_login_account_format_2 = 2131362146;
    public static final int nd3_more_account_other_login_format = 2131362138;
    public static final int nd3_more_account_password = 2131362135;
    public static final int nd3_more_account_secret_set = 2131362405;
    public static final int nd3_more_account_set_other_login = 2131362141;
    public static final int nd3_more_account_set_other_login_binded = 2131362144;
    public static final int nd3_more_account_set_other_login_sina = 2131362142;
    public static final int nd3_more_account_set_other_login_success = 2131362143;
    public static final int nd3_more_account_title = 2131362130;
    public static final int nd3_more_bind_check_button_right = 2131362170;
    public static final int nd3_more_bind_other_platform_fail = 2131362171;
    public static final int nd3_more_consume_detail_button_left = 2131362217;
    public static final int nd3_more_consume_detail_button_right = 2131362218;
    public static final int nd3_more_consume_detail_item_app = 2131362221;
    public static final int nd3_more_consume_detail_item_date = 2131362220;
    public static final int nd3_more_consume_detail_item_money = 2131362224;
    public static final int nd3_more_consume_detail_item_number = 2131362223;
    public static final int nd3_more_consume_detail_item_order = 2131362219;
    public static final int nd3_more_consume_detail_item_product = 2131362222;
    public static final int nd3_more_consume_detail_title = 2131362216;
    public static final int nd3_more_consumes_button_left = 2131362210;
    public static final int nd3_more_consumes_button_right = 2131362211;
    public static final int nd3_more_consumes_item_number = 2131362213;
    public static final int nd3_more_consumes_item_title = 2131362212;
    public static final int nd3_more_consumes_more = 2131362215;
    public static final int nd3_more_consumes_no_consume_tip = 2131362214;
    public static final int nd3_more_consumes_title = 2131362209;
    public static final int nd3_more_info_add_portrait = 2131362102;
    public static final int nd3_more_info_button_left = 2131362100;
    public static final int nd3_more_info_button_right = 2131362101;
    public static final int nd3_more_info_edit_portrait = 2131362103;
    public static final int nd3_more_info_error_code_12000 = 2131362126;
    public static final int nd3_more_info_error_code_8000 = 2131362123;
    public static final int nd3_more_info_error_nickname_empty = 2131362120;
    public static final int nd3_more_info_error_realname_empty = 2131362121;
    public static final int nd3_more_info_error_realname_invalid = 2131362122;
    public static final int nd3_more_info_hint_address = 2131362113;
    public static final int nd3_more_info_hint_date = 2131362111;
    public static final int nd3_more_info_hint_nickname = 2131362107;
    public static final int nd3_more_info_hint_real_name = 2131362105;
    public static final int nd3_more_info_hint_sex = 2131362109;
    public static final int nd3_more_info_photo_add = 2131362402;
    public static final int nd3_more_info_portrait_add = 2131362124;
    public static final int nd3_more_info_portrait_cancel = 2131362116;
    public static final int nd3_more_info_portrait_capture = 2131362114;
    public static final int nd3_more_info_portrait_edit = 2131362125;
    public static final int nd3_more_info_portrait_gallery = 2131362115;
    public static final int nd3_more_info_sex_female = 2131362118;
    public static final int nd3_more_info_sex_male = 2131362117;
    public static final int nd3_more_info_sex_secret = 2131362119;
    public static final int nd3_more_info_tip_address = 2131362112;
    public static final int nd3_more_info_tip_date = 2131362110;
    public static final int nd3_more_info_tip_nickname = 2131362106;
    public static final int nd3_more_info_tip_real_name = 2131362104;
    public static final int nd3_more_info_tip_sex = 2131362108;
    public static final int nd3_more_info_title = 2131362099;
    public static final int nd3_more_more_about = 2131362410;
    public static final int nd3_more_more_account = 2131362094;
    public static final int nd3_more_more_info = 2131362093;
    public static final int nd3_more_more_logout = 2131362098;
    public static final int nd3_more_more_permission = 2131362095;
    public static final int nd3_more_more_recharge = 2131362096;
    public static final int nd3_more_more_records = 2131362097;
    public static final int nd3_more_more_title = 2131362092;
    public static final int nd3_more_no_password_password = 2131362164;
    public static final int nd3_more_no_password_password_again = 2131362165;
    public static final int nd3_more_no_password_password_content = 2131362166;
    public static final int nd3_more_no_password_title = 2131362163;
    public static final int nd3_more_password_button_left = 2131362152;
    public static final int nd3_more_password_button_right = 2131362153;
    public static final int nd3_more_password_hint_new = 2131362157;
    public static final int nd3_more_password_hint_old = 2131362155;
    public static final int nd3_more_password_tip_new = 2131362156;
    public static final int nd3_more_password_tip_old = 2131362154;
    public static final int nd3_more_password_title = 2131362151;
    public static final int nd3_more_permission_button_left = 2131362173;
    public static final int nd3_more_permission_button_right = 2131362174;
    public static final int nd3_more_permission_check = 2131362176;
    public static final int nd3_more_permission_no = 2131362178;
    public static final int nd3_more_permission_title = 2131362172;
    public static final int nd3_more_permission_yes = 2131362177;
    public static final int nd3_more_recharge_detail_button_left = 2131362203;
    public static final int nd3_more_recharge_detail_button_right = 2131362204;
    public static final int nd3_more_recharge_detail_item_date = 2131362206;
    public static final int nd3_more_recharge_detail_item_money = 2131362208;
    public static final int nd3_more_recharge_detail_item_order = 2131362205;
    public static final int nd3_more_recharge_detail_item_type = 2131362207;
    public static final int nd3_more_recharge_detail_title = 2131362202;
    public static final int nd3_more_recharges_button_left = 2131362192;
    public static final int nd3_more_recharges_button_right = 2131362193;
    public static final int nd3_more_recharges_item_number = 2131362195;
    public static final int nd3_more_recharges_item_title = 2131362194;
    public static final int nd3_more_recharges_item_unit = 2131362196;
    public static final int nd3_more_recharges_month_cancel = 2131362197;
    public static final int nd3_more_recharges_month_complete = 2131362198;
    public static final int nd3_more_recharges_month_records_view_by_format = 2131362199;
    public static final int nd3_more_recharges_more = 2131362201;
    public static final int nd3_more_recharges_no_recharge_tip = 2131362200;
    public static final int nd3_more_recharges_title = 2131362191;
    public static final int nd3_more_records_button_left = 2131362187;
    public static final int nd3_more_records_button_right = 2131362188;
    public static final int nd3_more_records_consumes = 2131362190;
    public static final int nd3_more_records_recharges = 2131362189;
    public static final int nd3_more_records_title = 2131362186;
    public static final int nd3_my_friend_title = 2131361973;
    public static final int nd3_my_message_send = 2131361984;
    public static final int nd3_my_message_title = 2131361982;
    public static final int nd3_my_msge = 2131362233;
    public static final int nd3_neet_91beans = 2131362251;
    public static final int nd3_network_error_content = 2131362326;
    public static final int nd3_network_error_title = 2131362325;
    public static final int nd3_new_message = 2131362240;
    public static final int nd3_new_message_tip = 2131362406;
    public static final int nd3_nickname_null = 2131362041;
    public static final int nd3_no_achievement_tip = 2131361975;
    public static final int nd3_no_constrait_tip = 2131361954;
    public static final int nd3_no_fangle_tip = 2131361953;
    public static final int nd3_no_friend_tip = 2131361993;
    public static final int nd3_no_invite_91_friend = 2131361956;
    public static final int nd3_no_invite_sina_friend = 2131361957;
    public static final int nd3_no_leaderboard_tip = 2131361981;
    public static final int nd3_no_may_known_person_tip = 2131361941;
    public static final int nd3_no_message_tip = 2131361959;
    public static final int nd3_no_my_friend = 2131361955;
    public static final int nd3_no_my_message_tip = 2131361985;
    public static final int nd3_no_myfriend_tip = 2131361943;
    public static final int nd3_no_rank_category_tip = 2131361977;
    public static final int nd3_no_rank_current = 2131361952;
    public static final int nd3_no_sys_message_tip = 2131361986;
    public static final int nd3_no_ta_app_tip = 2131361995;
    public static final int nd3_no_ta_friend_tip = 2131361994;
    public static final int nd3_no_user_info_tip = 2131361958;
    public static final int nd3_no_who_play_tip = 2131361942;
    public static final int nd3_normal_search_friend_btn_txt = 2131361960;
    public static final int nd3_normal_search_friend_title = 2131361947;
    public static final int nd3_normal_search_friend_title_1 = 2131361948;
    public static final int nd3_normal_search_friend_title_2 = 2131361949;
    public static final int nd3_notify = 2131362445;
    public static final int nd3_null_account = 2131362322;
    public static final int nd3_null_msg = 2131362236;
    public static final int nd3_null_password = 2131362323;
    public static final int nd3_other_rank_content_fmt = 2131361980;
    public static final int nd3_passw_desc = 2131362257;
    public static final int nd3_password_check = 2131362040;
    public static final int nd3_password_null = 2131362016;
    public static final int nd3_pay_after_recharged = 2131362253;
    public static final int nd3_pay_button_back = 2131362271;
    public static final int nd3_pay_button_bean_recharge = 2131362276;
    public static final int nd3_pay_button_buy = 2131362272;
    public static final int nd3_pay_button_next = 2131362273;
    public static final int nd3_pay_button_recharge = 2131362442;
    public static final int nd3_pay_button_send = 2131362274;
    public static final int nd3_pay_button_view_consumes = 2131362275;
    public static final int nd3_pay_cancel = 2131362246;
    public static final int nd3_pay_cannot_pay_by_friend = 2131362281;
    public static final int nd3_pay_check_check_password_fail = 2131362454;
    public static final int nd3_pay_check_set_password = 2131362452;
    public static final int nd3_pay_check_set_password_empty = 2131362453;
    public static final int nd3_pay_fail = 2131362245;
    public static final int nd3_pay_failure_tips = 2131362265;
    public static final int nd3_pay_friend_empty = 2131362298;
    public static final int nd3_pay_hint_pay_for_another = 2131362277;
    public static final int nd3_pay_hint_pay_for_another_fail = 2131362279;
    public static final int nd3_pay_hint_pay_for_another_success = 2131362278;
    public static final int nd3_pay_label_app = 2131362283;
    public static final int nd3_pay_label_auto_buy = 2131362288;
    public static final int nd3_pay_label_buy_success = 2131362292;
    public static final int nd3_pay_label_check_pay_no_password = 2131362295;
    public static final int nd3_pay_label_check_pay_password = 2131362294;
    public static final int nd3_pay_label_count = 2131362285;
    public static final int nd3_pay_label_current_balance = 2131362280;
    public static final int nd3_pay_label_money = 2131362286;
    public static final int nd3_pay_label_pay_by_friend = 2131362289;
    public static final int nd3_pay_label_pay_content = 2131362297;
    public static final int nd3_pay_label_pay_title = 2131362296;
    public static final int nd3_pay_label_product = 2131362284;
    public static final int nd3_pay_label_service_format = 2131362290;
    public static final int nd3_pay_label_service_format_2 = 2131362291;
    public static final int nd3_pay_label_view_consumes = 2131362293;
    public static final int nd3_pay_pass_exit = 2131362535;
    public static final int nd3_pay_password_null = 2131362017;
    public static final int nd3_pay_pay_by_friend = 2131362282;
    public static final int nd3_pay_product_count = 2131362263;
    public static final int nd3_pay_recharge = 2131362252;
    public static final int nd3_pay_reguid_tips = 2131362264;
    public static final int nd3_pay_success = 2131362244;
    public static final int nd3_pay_timeout_tips = 2131362266;
    public static final int nd3_pay_title_balance_not_enough = 2131362269;
    public static final int nd3_pay_title_buy = 2131362267;
    public static final int nd3_pay_title_buy_success = 2131362268;
    public static final int nd3_pay_title_pay_for_another = 2131362270;
    public static final int nd3_pay_value_current_balance_91_format = 2131362444;
    public static final int nd3_pay_value_current_balance_format = 2131362441;
    public static final int nd3_pay_value_current_balance_virtual_format = 2131362443;
    public static final int nd3_pay_value_money_format = 2131362287;
    public static final int nd3_person_info = 2131362227;
    public static final int nd3_phone_code_empty = 2131362046;
    public static final int nd3_phone_code_error = 2131362047;
    public static final int nd3_phone_code_timeout = 2131362048;
    public static final int nd3_phone_phone_empty = 2131362042;
    public static final int nd3_phone_phone_invalid = 2131362043;
    public static final int nd3_phone_pwd_empty = 2131362044;
    public static final int nd3_phone_pwd_invalid = 2131362045;
    public static final int nd3_product_name = 2131362250;
    public static final int nd3_products_list = 2131362255;
    public static final int nd3_pz = 2131362128;
    public static final int nd3_rank_category_title = 2131361976;
    public static final int nd3_rank_share_btn_txt = 2131361978;
    public static final int nd3_ranking = 2131361928;
    public static final int nd3_receiver = 2131362237;
    public static final int nd3_receiver_null = 2131362312;
    public static final int nd3_refuse = 2131362334;
    public static final int nd3_refuse_friend_request = 2131362328;
    public static final int nd3_remarks = 2131362228;
    public static final int nd3_request_serial_fail = 2131362451;
    public static final int nd3_restart = 2131362466;
    public static final int nd3_return_str = 2131362129;
    public static final int nd3_sdk_error_account_has_exist = 2131361811;
    public static final int nd3_sdk_error_account_invalid = 2131361804;
    public static final int nd3_sdk_error_account_not_exist = 2131361807;
    public static final int nd3_sdk_error_account_password_error = 2131361808;
    public static final int nd3_sdk_error_achive_unexist = 2131361877;
    public static final int nd3_sdk_error_act_unpermisstion_access = 2131361865;
    public static final int nd3_sdk_error_activity_type_invalid = 2131361852;
    public static final int nd3_sdk_error_already_be_your_friend = 2131361848;
    public static final int nd3_sdk_error_app_id_invalid = 2131361851;
    public static final int nd3_sdk_error_app_key_invalid = 2131361800;
    public static final int nd3_sdk_error_app_not_exist = 2131361829;
    public static final int nd3_sdk_error_app_unpass_checked = 2131361864;
    public static final int nd3_sdk_error_arrive_max_friend_num = 2131361850;
    public static final int nd3_sdk_error_balance_not_enough = 2131361836;
    public static final int nd3_sdk_error_binded_91account = 2131361886;
    public static final int nd3_sdk_error_binded_other_91account = 2131361885;
    public static final int nd3_sdk_error_binded_thirdplatform = 2131361884;
    public static final int nd3_sdk_error_can_not_send_msg_to_self = 2131361856;
    public static final int nd3_sdk_error_cancel = 2131361867;
    public static final int nd3_sdk_error_cancel_pay = 2131361873;
    public static final int nd3_sdk_error_client_app_id_invalid = 2131361798;
    public static final int nd3_sdk_error_client_tag = 2131361857;
    public static final int nd3_sdk_error_content_length_invalid = 2131361854;
    public static final int nd3_sdk_error_custom_tag_arg_not_enough = 2131361860;
    public static final int nd3_sdk_error_custom_tag_arg_not_invalid = 2131361861;
    public static final int nd3_sdk_error_emotion_content_invalid = 2131361823;
    public static final int nd3_sdk_error_emotion_length_too_long = 2131361822;
    public static final int nd3_sdk_error_feedback_id_invalid = 2131361862;
    public static final int nd3_sdk_error_friend_not_exist = 2131361846;
    public static final int nd3_sdk_error_has_not_login = 2131361803;
    public static final int nd3_sdk_error_has_set_phone_num = 2131361817;
    public static final int nd3_sdk_error_icon_not_changed = 2131361830;
    public static final int nd3_sdk_error_icon_unexist = 2131361869;
    public static final int nd3_sdk_error_ignore_upload = 2131361866;
    public static final int nd3_sdk_error_image_data_invalid = 2131361826;
    public static final int nd3_sdk_error_image_size_too_large = 2131361825;
    public static final int nd3_sdk_error_invalid_command_tag = 2131361858;
    public static final int nd3_sdk_error_invalid_content_tag = 2131361859;
    public static final int nd3_sdk_error_leadbroad_list_unexist = 2131361875;
    public static final int nd3_sdk_error_leadbroad_unexist = 2131361874;
    public static final int nd3_sdk_error_login_fail = 2131361806;
    public static final int nd3_sdk_error_miss_third_login_info = 2131361887;
    public static final int nd3_sdk_error_mode_param_invalid = 2131361871;
    public static final int nd3_sdk_error_modeid_invalid = 2131361870;
    public static final int nd3_sdk_error_msg_not_exist = 2131361853;
    public static final int nd3_sdk_error_network_error = 2131361799;
    public static final int nd3_sdk_error_network_fail = 2131361794;
    public static final int nd3_sdk_error_new_password_invalid = 2131361814;
    public static final int nd3_sdk_error_nickname_invalid = 2131361813;
    public static final int nd3_sdk_error_no_custom_app_icon = 2131361831;
    public static final int nd3_sdk_error_no_custom_photo = 2131361828;
    public static final int nd3_sdk_error_no_phone_num = 2131361841;
    public static final int nd3_sdk_error_no_sim = 2131361801;
    public static final int nd3_sdk_error_nonfriend = 2131361882;
    public static final int nd3_sdk_error_nonfriend_thirdaccount = 2131361883;
    public static final int nd3_sdk_error_not_allowed_to_be_added = 2131361847;
    public static final int nd3_sdk_error_not_allowed_to_send_msg = 2131361855;
    public static final int nd3_sdk_error_not_found = 2131361792;
    public static final int nd3_sdk_error_note_length_invalid = 2131361849;
    public static final int nd3_sdk_error_old_password_error = 2131361816;
    public static final int nd3_sdk_error_old_password_invalid = 2131361815;
    public static final int nd3_sdk_error_order_serial_duplicate = 2131361837;
    public static final int nd3_sdk_error_package_invalid = 2131361795;
    public static final int nd3_sdk_error_page_required_not_valid = 2131361838;
    public static final int nd3_sdk_error_param = 2131361797;
    public static final int nd3_sdk_error_param_invalid = 2131361868;
    public static final int nd3_sdk_error_password_invalid = 2131361805;
    public static final int nd3_sdk_error_pay_account_not_actived = 2131361833;
    public static final int nd3_sdk_error_pay_failure = 2131361872;
    public static final int nd3_sdk_error_pay_password_error = 2131361832;
    public static final int nd3_sdk_error_pay_password_not_set = 2131361834;
    public static final int nd3_sdk_error_pay_password_not_verify = 2131361835;
    public static final int nd3_sdk_error_permission_not_enough = 2131361824;
    public static final int nd3_sdk_error_phone_has_registed = 2131361818;
    public static final int nd3_sdk_error_phone_send_repeated = 2131361819;
    public static final int nd3_sdk_error_phone_verify_code_invalid = 2131361820;
    public static final int nd3_sdk_error_photo_not_changed = 2131361827;
    public static final int nd3_sdk_error_recharge_card_number_error = 2131361842;
    public static final int nd3_sdk_error_recharge_card_password_error = 2131361843;
    public static final int nd3_sdk_error_recharge_card_type_not_support = 2131361844;
    public static final int nd3_sdk_error_recharge_money_invalid = 2131361839;
    public static final int nd3_sdk_error_regist_fail = 2131361810;
    public static final int nd3_sdk_error_repeat_share_content = 2131361879;
    public static final int nd3_sdk_error_server_return_error = 2131361802;
    public static final int nd3_sdk_error_sessionid_invalid = 2131361796;
    public static final int nd3_sdk_error_sms_recharge_account_invalid = 2131361840;
    public static final int nd3_sdk_error_substitue_uncurrent_user = 2131361881;
    public static final int nd3_sdk_error_third_bind_91acc_exception = 2131361889;
    public static final int nd3_sdk_error_too_much_account_logined = 2131361863;
    public static final int nd3_sdk_error_too_much_account_registed = 2131361809;
    public static final int nd3_sdk_error_true_name_invalid = 2131361821;
    public static final int nd3_sdk_error_unabled_check_thirdacc_password = 2131361888;
    public static final int nd3_sdk_error_unbind_thirdaccount = 2131361878;
    public static final int nd3_sdk_error_unexist_order = 2131361880;
    public static final int nd3_sdk_error_unknown = 2131361793;
    public static final int nd3_sdk_error_unplay_friend = 2131361876;
    public static final int nd3_sdk_error_user_not_exist = 2131361845;
    public static final int nd3_sdk_error_verify_account_fail = 2131361812;
    public static final int nd3_sdkcompany = 2131362415;
    public static final int nd3_sdkname = 2131362411;
    public static final int nd3_search_friend_no_data_txt = 2131361961;
    public static final int nd3_search_input_tips = 2131362375;
    public static final int nd3_searchfriend_item2_str = 2131362299;
    public static final int nd3_searchfriend_item3_str = 2131362300;
    public static final int nd3_secret = 2131362331;
    public static final int nd3_self_rank_content_fmt = 2131361979;
    public static final int nd3_send = 2131362234;
    public static final int nd3_send_message_sendhint_str = 2131362238;
    public static final int nd3_send_sms_failure = 2131362225;
    public static final int nd3_send_sms_success = 2131362226;
    public static final int nd3_send_success = 2131362235;
    public static final int nd3_sendmsge = 2131362310;
    public static final int nd3_sendmsge_tisp = 2131362311;
    public static final int nd3_set_91beans_passw = 2131362256;
    public static final int nd3_share_failure = 2131362321;
    public static final int nd3_share_item_name = 2131362408;
    public static final int nd3_share_my_achieve = 2131362091;
    public static final int nd3_share_success = 2131362320;
    public static final int nd3_share_to = 2131362351;
    public static final int nd3_shopping = 2131362258;
    public static final int nd3_show_bbs_detail = 2131361929;
    public static final int nd3_show_consum_records = 2131362261;
    public static final int nd3_show_player = 2131361930;
    public static final int nd3_sina = 2131362324;
    public static final int nd3_sina_account = 2131362231;
    public static final int nd3_sina_password = 2131362232;
    public static final int nd3_stranger_add_friend = 2131361988;
    public static final int nd3_submit = 2131361969;
    public static final int nd3_submit_success = 2131361968;
    public static final int nd3_success_shopping = 2131362260;
    public static final int nd3_sys_message_title = 2131361983;
    public static final int nd3_ta_activity_title = 2131361970;
    public static final int nd3_ta_activity_title_1 = 2131361971;
    public static final int nd3_ta_app_title = 2131361962;
    public static final int nd3_ta_app_title_1 = 2131361963;
    public static final int nd3_ta_friend_title = 2131361945;
    public static final int nd3_ta_friend_title_1 = 2131361946;
    public static final int nd3_tips = 2131362374;
    public static final int nd3_topbar_ret = 2131361937;
    public static final int nd3_unbind_account_tip = 2131362409;
    public static final int nd3_unmounted_sdcard = 2131362336;
    public static final int nd3_update_now = 2131362447;
    public static final int nd3_update_tip = 2131362446;
    public static final int nd3_use_other_account = 2131362014;
    public static final int nd3_version = 2131362412;
    public static final int nd3_version_download_progress = 2131362369;
    public static final int nd3_version_download_progress_2 = 2131362370;
    public static final int nd3_version_force_91helper = 2131362353;
    public static final int nd3_version_force_91helper_2 = 2131362352;
    public static final int nd3_version_force_normal = 2131362355;
    public static final int nd3_version_force_normal_2 = 2131362354;
    public static final int nd3_version_intro_91helper = 2131362357;
    public static final int nd3_version_intro_91helper_2 = 2131362356;
    public static final int nd3_version_intro_normal = 2131362359;
    public static final int nd3_version_intro_normal_2 = 2131362358;
    public static final int nd3_version_update_download_percent = 2131362363;
    public static final int nd3_version_update_loaded = 2131362367;
    public static final int nd3_version_update_loading = 2131362368;
    public static final int nd3_view_resources = 2131362315;
    public static final int nd3_wait_check = 2131362333;
    public static final int nd3_who_play_title = 2131361972;
    public static final int nd3_year = 2131362376;
    public static final int nd3_yes = 2131362262;
    public static final int nd_account_bind_tips = 2131362488;
    public static final int nd_account_manage_title = 2131362553;
    public static final int nd_balance_pre = 2131362438;
    public static final int nd_bankunion_request = 2131362551;
    public static final int nd_bankunion_request_fail = 2131362552;
    public static final int nd_bind_phone_account_tips = 2131362550;
    public static final int nd_bind_phone_desc_title = 2131362473;
    public static final int nd_bind_phone_failure = 2131362491;
    public static final int nd_bind_phone_lottery = 2131362493;
    public static final int nd_bind_phone_number_bind = 2131362478;
    public static final int nd_bind_phone_number_enter_code_tip = 2131362475;
    public static final int nd_bind_phone_number_enter_number_tip = 2131362474;
    public static final int nd_bind_phone_number_error_empty_code = 2131362481;
    public static final int nd_bind_phone_number_error_empty_number = 2131362479;
    public static final int nd_bind_phone_number_error_invalid_number = 2131362480;
    public static final int nd_bind_phone_number_gain_code = 2131362476;
    public static final int nd_bind_phone_number_join = 2131362483;
    public static final int nd_bind_phone_number_leave = 2131362484;
    public static final int nd_bind_phone_number_success = 2131362482;
    public static final int nd_bind_phone_number_wait_format = 2131362477;
    public static final int nd_bind_phone_reason = 2131362485;
    public static final int nd_bind_phone_reason1 = 2131362486;
    public static final int nd_bind_phone_reason2 = 2131362487;
    public static final int nd_bind_phone_result_confirm = 2131362498;
    public static final int nd_bind_phone_result_format_2 = 2131362499;
    public static final int nd_bind_phone_result_success_format = 2131362492;
    public static final int nd_bind_phone_result_tips = 2131362494;
    public static final int nd_bind_phone_result_tips1 = 2131362495;
    public static final int nd_bind_phone_result_tips2 = 2131362496;
    public static final int nd_bind_phone_result_tips3 = 2131362497;
    public static final int nd_bind_phone_title = 2131362470;
    public static final int nd_bind_phone_unactivity_desc = 2131362472;
    public static final int nd_bind_phone_unactivity_tip = 2131362471;
    public static final int nd_btn_back = 2131362554;
    public static final int nd_btn_complete = 2131362556;
    public static final int nd_btn_delete = 2131362558;
    public static final int nd_btn_edit = 2131362555;
    public static final int nd_btn_login = 2131362557;
    public static final int nd_checkupdate = 2131362417;
    public static final int nd_clear = 2131362549;
    public static final int nd_curren_version = 2131362419;
    public static final int nd_debug_model = 2131362434;
    public static final int nd_exit_program = 2131362547;
    public static final int nd_find_password_botton_tips = 2131362527;
    public static final int nd_find_password_confirm = 2131362518;
    public static final int nd_find_password_enter_account_tip = 2131362512;
    public static final int nd_find_password_enter_code_tip = 2131362514;
    public static final int nd_find_password_enter_number_tip = 2131362513;
    public static final int nd_find_password_error_empty_account = 2131362519;
    public static final int nd_find_password_error_empty_code = 2131362522;
    public static final int nd_find_password_error_empty_number = 2131362520;
    public static final int nd_find_password_error_invalid_code = 2131362523;
    public static final int nd_find_password_error_invalid_number = 2131362521;
    public static final int nd_find_password_error_not_match = 2131362525;
    public static final int nd_find_password_error_timeout_code = 2131362524;
    public static final int nd_find_password_gain_code = 2131362515;
    public static final int nd_find_password_later = 2131362516;
    public static final int nd_find_password_no_bind_tips = 2131362510;
    public static final int nd_find_password_reset_success = 2131362526;
    public static final int nd_find_password_tips = 2131362509;
    public static final int nd_find_password_title = 2131362511;
    public static final int nd_find_password_wait_format = 2131362517;
    public static final int nd_goods_buy_count_invalid = 2131362382;
    public static final int nd_goods_buy_now = 2131362386;
    public static final int nd_goods_count_limit_fmt = 2131362397;
    public static final int nd_goods_count_limit_min_fmt = 2131362398;
    public static final int nd_goods_desc_buy_limit_fmt = 2131362393;
    public static final int nd_goods_desc_panel_title = 2131362387;
    public static final int nd_goods_desc_panel_title1 = 2131362388;
    public static final int nd_goods_desc_panel_title2 = 2131362389;
    public static final int nd_goods_desc_panel_title3 = 2131362390;
    public static final int nd_goods_desc_panel_title4 = 2131362391;
    public static final int nd_goods_desc_panel_title5 = 2131362392;
    public static final int nd_goods_desc_use_limit_fmt = 2131362394;
    public static final int nd_goods_desc_use_no_limit = 2131362395;
    public static final int nd_goods_desc_valid_limit_fmt = 2131362396;
    public static final int nd_goods_list_title = 2131362379;
    public static final int nd_goods_no_record = 2131362380;
    public static final int nd_goods_price_fmt = 2131362383;
    public static final int nd_goods_price_invalid = 2131362381;
    public static final int nd_goods_price_org = 2131362384;
    public static final int nd_goods_price_sale = 2131362385;
    public static final int nd_guest_official_tips = 2131362540;
    public static final int nd_guest_official_tips0 = 2131362541;
    public static final int nd_guest_official_tips1 = 2131362542;
    public static final int nd_guest_regist = 2131362543;
    public static final int nd_guest_regist_tips = 2131362545;
    public static final int nd_has_account = 2131362544;
    public static final int nd_is_new_desc = 2131362436;
    public static final int nd_laster_version = 2131362420;
    public static final int nd_leaderboard_all_player = 2131362432;
    public static final int nd_leaderboard_friend_player = 2131362433;
    public static final int nd_leaderboard_other = 2131362428;
    public static final int nd_leaderboard_scope_time_all = 2131362425;
    public static final int nd_leaderboard_scope_time_today = 2131362423;
    public static final int nd_leaderboard_scope_time_week = 2131362424;
    public static final int nd_leaderboard_self = 2131362427;
    public static final int nd_leaderboard_self_fmt = 2131362426;
    public static final int nd_leaderboard_self_fmt1 = 2131362430;
    public static final int nd_leaderboard_self_fmt2 = 2131362431;
    public static final int nd_leaderboard_you = 2131362429;
    public static final int nd_more_permission_friend = 2131362175;
    public static final int nd_more_permission_pay_pwd = 2131362180;
    public static final int nd_more_permission_pay_pwd_content = 2131362182;
    public static final int nd_more_permission_pay_pwd_tip = 2131362181;
    public static final int nd_more_permission_verify_password = 2131362183;
    public static final int nd_more_permission_verify_password_empty = 2131362184;
    public static final int nd_more_permission_verify_password_error = 2131362185;
    public static final int nd_newapp_desc = 2131362435;
    public static final int nd_pay_success_tips = 2131362536;
    public static final int nd_sdk_error_can_not_unbind = 2131361893;
    public static final int nd_sdk_error_contloginbyguest = 2131361914;
    public static final int nd_sdk_error_fee_type_invalid = 2131361891;
    public static final int nd_sdk_error_goods_id_valid = 2131361898;
    public static final int nd_sdk_error_has_bind = 2131361903;
    public static final int nd_sdk_error_info_unexists = 2131361892;
    public static final int nd_sdk_error_lotteryed = 2131361910;
    public static final int nd_sdk_error_mPhoto_too_large = 2131361900;
    public static final int nd_sdk_error_not_match_account = 2131361894;
    public static final int nd_sdk_error_not_verified = 2131361908;
    public static final int nd_sdk_error_phoneno_before = 2131361913;
    public static final int nd_sdk_error_phoneno_inconstistent = 2131361904;
    public static final int nd_sdk_error_phoneno_invalid = 2131361901;
    public static final int nd_sdk_error_product_cate_invalid = 2131361890;
    public static final int nd_sdk_error_rebind = 2131361902;
    public static final int nd_sdk_error_resend = 2131361895;
    public static final int nd_sdk_error_sdk_valid = 2131361899;
    public static final int nd_sdk_error_send_too_more = 2131361911;
    public static final int nd_sdk_error_smscode_error = 2131361905;
    public static final int nd_sdk_error_smscode_expired = 2131361906;
    public static final int nd_sdk_error_time_out = 2131361896;
    public static final int nd_sdk_error_uin_token_unvalid = 2131361918;
    public static final int nd_sdk_error_uin_unvalid = 2131361916;
    public static final int nd_sdk_error_uin_unvalid_account = 2131361917;
    public static final int nd_sdk_error_un_condition = 2131361909;
    public static final int nd_sdk_error_unbind_phone = 2131361907;
    public static final int nd_sdk_error_unneet_official = 2131361915;
    public static final int nd_sdk_error_use_valid = 2131361897;
    public static final int nd_sdk_error_vip_cant_find = 2131361912;
    public static final int nd_send_message_exceed_len = 2131362239;
    public static final int nd_service_phone = 2131362489;
    public static final int nd_set_password_password = 2131362529;
    public static final int nd_set_password_password_again = 2131362531;
    public static final int nd_set_password_password_hint = 2131362530;
    public static final int nd_set_password_submit = 2131362532;
    public static final int nd_set_password_title = 2131362528;
    public static final int nd_share_concernedmicblog = 2131362538;
    public static final int nd_share_concernedmicblog_success = 2131362539;
    public static final int nd_share_concernedmicblog_tips = 2131362537;
    public static final int nd_sms_had_send_tip = 2131362490;
    public static final int nd_softpromotion_download = 2131362560;
    public static final int nd_softpromotion_download_fail = 2131362565;
    public static final int nd_softpromotion_download_finish = 2131362568;
    public static final int nd_softpromotion_download_now = 2131362566;
    public static final int nd_softpromotion_download_start = 2131362567;
    public static final int nd_softpromotion_download_url_fail = 2131362564;
    public static final int nd_softpromotion_download_url_start = 2131362563;
    public static final int nd_softpromotion_fail = 2131362562;
    public static final int nd_softpromotion_none = 2131362561;
    public static final int nd_softpromotion_title = 2131362559;
    public static final int nd_switch_account = 2131362546;
    public static final int nd_unbind_phone_number_bind = 2131362503;
    public static final int nd_unbind_phone_number_enter_number_tip = 2131362502;
    public static final int nd_unbind_phone_number_error_empty_code = 2131362506;
    public static final int nd_unbind_phone_number_error_empty_number = 2131362504;
    public static final int nd_unbind_phone_number_error_invalid_number = 2131362505;
    public static final int nd_unbind_phone_number_title = 2131362500;
    public static final int nd_unbind_phone_number_wait_format = 2131362501;
    public static final int nd_unbind_phone_result_success_format = 2131362507;
    public static final int nd_unbind_phone_tips = 2131362508;
    public static final int nd_update = 2131362418;
    public static final int nd_update_debug_model = 2131362437;
    public static final int nd_version_size = 2131362421;
    public static final int nd_version_update_tips = 2131362422;
    public static final int network_failed = 2131362580;
    public static final int new_guide_mission = 2131364047;
    public static final int nidangqianmeiyoulignshou = 2131364243;
    public static final int no = 2131363519;
    public static final int no_permission_access_sdcard = 2131362603;
    public static final int noinvite_flag_text;
    public static final int notice = 2131363062;
    public static final int notice_connection = 2131363644;
    public static final int notice_ingame_outline = 2131363555;
    public static final int notice_ingame_relogin = 2131363556;
    public static final int notice_relogin = 2131363544;
    public static final int npc_ExchangeTask = 2131363576;
    public static final int npc_operate_cs = 2131363000;
    public static final int npc_operate_gm = 2131362999;
    public static final int npc_operate_qc = 2131363002;
    public static final int npc_operate_qx = 2131363001;
    public static final int npc_publicvoice = 2131363574;
    public static final int npc_teacher = 2131363577;
    public static final int npc_toplist = 2131363575;
    public static final int ok;
    public static final int one = 2131363647;
    public static final int open = 2131363522;
    public static final int outof_gold = 2131363531;
    public static final int outof_yuanbaogold = 2131363532;
    public static final int package_ZL = 2131362966;
    public static final int package_curr_equip = 2131363108;
    public static final int package_cz = 2131362965;
    public static final int package_four = 2131362970;
    public static final int package_full = 2131363003;
    public static final int package_full1 = 2131363006;
    public static final int package_full2 = 2131363007;
    public static final int package_full_buy = 2131363004;
    public static final int package_full_get = 2131363005;
    public static final int package_kz = 2131362959;
    public static final int package_lpx = 2131362964;
    public static final int package_one = 2131362967;
    public static final int package_pm = 2131362963;
    public static final int package_sd = 2131362960;
    public static final int package_three = 2131362969;
    public static final int package_two = 2131362968;
    public static final int package_unlock = 2131362971;
    public static final int package_zb = 2131362962;
    public static final int package_zl = 2131362961;
    public static final int pathfinding = 2131363601;
    public static final int pathingNotice = 2131363619;
    public static final int pause_Friend = 2131362895;
    public static final int pause_Vibrator_option = 2131362906;
    public static final int pause_accounts_change = 2131364191;
    public static final int pause_accounts_set = 2131362912;
    public static final int pause_business = 2131362897;
    public static final int pause_equip = 2131362890;
    public static final int pause_exit = 2131362907;
    public static final int pause_exit_accounts = 2131362910;
    public static final int pause_exit_game = 2131362908;
    public static final int pause_exit_select = 2131362909;
    public static final int pause_exit_server = 2131362911;
    public static final int pause_full = 2131362898;
    public static final int pause_game_help = 2131362901;
    public static final int pause_game_option = 2131362902;
    public static final int pause_item = 2131362899;
    public static final int pause_notice = 2131363641;
    public static final int pause_option = 2131362900;
    public static final int pause_package = 2131362891;
    public static final int pause_player = 2131362889;
    public static final int pause_ranking = 2131362896;
    public static final int pause_recommend = 2131362905;
    public static final int pause_social = 2131362894;
    public static final int pause_sound_option = 2131362904;
    public static final int pause_task = 2131362892;
    public static final int pause_view_option = 2131362903;
    public static final int ping_error = 2131363375;
    public static final int ping_normal = 2131363374;
    public static final int ping_timeout = 2131363373;
    public static final int pingfen = 2131364237;
    public static final int pk_attacked = 2131363706;
    public static final int pk_cant_open = 2131363709;
    public static final int pk_city_tip = 2131363707;
    public static final int pk_end = 2131363704;
    public static final int pk_guild = 2131363703;
    public static final int pk_hanghui = 2131363699;
    public static final int pk_heping = 2131363697;
    public static final int pk_level_tip = 2131363708;
    public static final int pk_no_notice = 2131363045;
    public static final int pk_quit_info = 2131363705;
    public static final int pk_reduce = 2131363044;
    public static final int pk_sharu = 2131363698;
    public static final int pk_start = 2131363701;
    public static final int pk_team = 2131363702;
    public static final int pk_title_reduce = 2131363043;
    public static final int pk_zudui = 2131363700;
    public static final int player_die_0 = 2131362915;
    public static final int player_die_1 = 2131362916;
    public static final int portal = 2131363621;
    public static final int position = 2131363527;
    public static final int prize_online_day_info = 2131363155;
    public static final int prize_online_get_info1 = 2131363151;
    public static final int prize_online_get_info2 = 2131363152;
    public static final int prize_online_minute_info = 2131363156;
    public static final int prize_online_title = 2131363150;
    public static final int prize_online_today = 2131363153;
    public static final int prize_online_tomorrow = 2131363154;
    public static final int profession_daoshi = 2131363359;
    public static final int profession_fashi = 2131363358;
    public static final int profession_info_fashi = 2131363363;
    public static final int profession_info_jianshi = 2131363362;
    public static final int profession_info_yisheng = 2131363364;
    public static final int profession_jianshi = 2131363357;
    public static final int profession_non = 2131363361;
    public static final int profession_yisheng = 2131363360;
    public static final int prop = 2131364064;
    public static final int public_notice_1 = 2131363627;
    public static final int public_notice_11 = 2131363631;
    public static final int public_notice_2 = 2131363628;
    public static final int public_notice_22 = 2131363632;
    public static final int public_notice_3 = 2131363629;
    public static final int public_notice_4 = 2131363630;
    public static final int public_notice_title = 2131363626;
    public static final int pve_cancel = 2131363557;
    public static final int pve_notice_false = 2131363559;
    public static final int pve_notice_math = 2131363558;
    public static final int pvp_cancel = 2131363212;
    public static final int pvp_history_title = 2131363223;
    public static final int pvp_history_week = 2131363225;
    public static final int pvp_info_0 = 2131363217;
    public static final int pvp_info_1 = 2131363218;
    public static final int pvp_info_2 = 2131363219;
    public static final int pvp_info_3 = 2131363220;
    public static final int pvp_info_4 = 2131363227;
    public static final int pvp_leave = 2131363216;
    public static final int pvp_my_info = 2131363224;
    public static final int pvp_ready = 2131363211;
    public static final int pvp_ready_unchange = 2131363563;
    public static final int pvp_remain_times = 2131363221;
    public static final int pvp_room = 2131363565;
    public static final int pvp_room_full = 2131363560;
    public static final int pvp_room_startting = 2131363564;
    public static final int pvp_score = 2131363226;
    public static final int pvp_team_full = 2131363561;
    public static final int pvp_title = 2131363210;
    public static final int pvp_title_left = 2131363213;
    public static final int pvp_title_mid = 2131363214;
    public static final int pvp_title_right = 2131363215;
    public static final int pvp_week_title = 2131363222;
    public static final int qichengwufagognji = 2131364188;
    public static final int qinhedu = 2131364241;
    public static final int qq_login_download_exception = 2131362602;
    public static final int qq_login_download_message = 2131362600;
    public static final int qq_login_download_positive = 2131362601;
    public static final int qq_login_download_title = 2131362599;
    public static final int quickCool = 2131363650;
    public static final int quiz_free = 2131363168;
    public static final int quiz_next_question = 2131363167;
    public static final int quiz_ready_info1 = 2131363159;
    public static final int quiz_ready_info2 = 2131363160;
    public static final int quiz_ready_info3 = 2131363161;
    public static final int quiz_ready_info4 = 2131363162;
    public static final int quiz_ready_info5 = 2131363163;
    public static final int quiz_ready_info6 = 2131363164;
    public static final int quiz_ready_info7 = 2131363165;
    public static final int quiz_ready_info8 = 2131363166;
    public static final int quiz_ready_start = 2131363158;
    public static final int quiz_ready_title = 2131363157;
    public static final int rage_tip = 2131364246;
    public static final int rc_app_name = 2131362853;
    public static final int rc_back = 2131362854;
    public static final int rc_cancel_download_text = 2131362881;
    public static final int rc_download = 2131362855;
    public static final int rc_download_begin = 2131362856;
    public static final int rc_download_fail = 2131362857;
    public static final int rc_download_manager = 2131362877;
    public static final int rc_download_success = 2131362858;
    public static final int rc_downloadcount = 2131362859;
    public static final int rc_downloaded = 2131362863;
    public static final int rc_downloading = 2131362860;
    public static final int rc_failed = 2131362883;
    public static final int rc_getdata_fail = 2131362861;
    public static final int rc_installed = 2131362862;
    public static final int rc_intro = 2131362865;
    public static final int rc_language = 2131362866;
    public static final int rc_listview_down = 2131362879;
    public static final int rc_loading = 2131362869;
    public static final int rc_no_download = 2131362878;
    public static final int rc_no_network = 2131362867;
    public static final int rc_nosdcardOrProtocted = 2131362868;
    public static final int rc_refresh = 2131362882;
    public static final int rc_releasedate = 2131362870;
    public static final int rc_size = 2131362871;
    public static final int rc_softdesc = 2131362872;
    public static final int rc_sys_notify = 2131362873;
    public static final int rc_title = 2131362874;
    public static final int rc_update = 2131362875;
    public static final int rc_updatedownloaded = 2131362864;
    public static final int rc_version = 2131362876;
    public static final int rc_wifi_download = 2131362880;
    public static final int ready_to_download_logger = 2131362604;
    public static final int recharge_busy = 2131364062;
    public static final int rename_notice = 2131363640;
    public static final int result_login_error = 2131362582;
    public static final int result_login_succeed = 2131362583;
    public static final int result_login_valid_code = 2131362584;
    public static final int result_no_login_message = 2131362586;
    public static final int result_no_netword_error_message = 2131362585;
    public static final int result_pas_error = 2131362581;
    public static final int robot_attack_setup_skill = 2131364199;
    public static final int robot_attack_setup_skillname = 2131364198;
    public static final int robot_attack_setup_title = 2131364197;
    public static final int robot_close_tip_msg = 2131364192;
    public static final int robot_eat_sequence_b_to_s = 2131364205;
    public static final int robot_eat_sequence_s_to_b = 2131364204;
    public static final int robot_eat_sequence_title = 2131364203;
    public static final int robot_move_setup_move = 2131364196;
    public static final int robot_move_setup_stand = 2131364195;
    public static final int robot_move_setup_title = 2131364194;
    public static final int robot_page_name_1 = 2131364215;
    public static final int robot_page_name_2 = 2131364216;
    public static final int robot_page_name_3 = 2131364217;
    public static final int robot_page_name_4 = 2131364218;
    public static final int robot_potion_setup_hp_setup = 2131364201;
    public static final int robot_potion_setup_mp_setup = 2131364202;
    public static final int robot_potion_setup_title = 2131364200;
    public static final int robot_protect_setup_lingshou = 2131364210;
    public static final int robot_protect_setup_remember = 2131364208;
    public static final int robot_protect_setup_return = 2131364209;
    public static final int robot_protect_setup_teleport = 2131364207;
    public static final int robot_protect_setup_title = 2131364206;
    public static final int robot_query_time = 2131364213;
    public static final int robot_remember_srcoll_keywords = 2131364193;
    public static final int robot_skillsetup_daoshi_title = 2131364221;
    public static final int robot_skillsetup_fashi_title = 2131364220;
    public static final int robot_skillsetup_zhanshi_title = 2131364219;
    public static final int robot_start_robot = 2131364211;
    public static final int robot_stop_robot = 2131364212;
    public static final int robot_unopen = 2131364214;
    public static final int robot_vip_lefttime = 2131364222;
    public static final int robot_vip_lefttime_tip = 2131364223;
    public static final int robot_vip_no_lefttime = 2131364224;
    public static final int role_autoNotice = 2131363342;
    public static final int role_autoNotice2 = 2131363343;
    public static final int role_create_hint = 2131363366;
    public static final int role_create_notice_nameerror = 2131363368;
    public static final int role_create_notice_null = 2131363367;
    public static final int role_create_select = 2131363365;
    public static final int role_info_level = 2131363349;
    public static final int role_info_name = 2131363347;
    public static final int role_info_work = 2131363348;
    public static final int role_select_canInto = 2131363355;
    public static final int role_select_canInto2 = 2131363356;
    public static final int role_select_confirm_del = 2131363351;
    public static final int role_select_confirm_del2 = 2131363352;
    public static final int role_select_create = 2131363341;
    public static final int role_select_delete = 2131363345;
    public static final int role_select_no_playerBase = 2131363353;
    public static final int role_select_notice_unadd = 2131363350;
    public static final int role_select_relogin = 2131363344;
    public static final int role_select_skip_novice = 2131363354;
    public static final int role_select_togame = 2131363346;
    public static final int room_count = 2131363385;
    public static final int room_create = 2131363377;
    public static final int room_create_equip = 2131363401;
    public static final int room_create_hp = 2131363400;
    public static final int room_create_input_level = 2131363408;
    public static final int room_create_input_map = 2131363405;
    public static final int room_create_input_mode = 2131363403;
    public static final int room_create_input_password = 2131363407;
    public static final int room_create_input_persons = 2131363404;
    public static final int room_create_input_price = 2131363406;
    public static final int room_create_input_room = 2131363402;
    public static final int room_create_item = 2131363399;
    public static final int room_create_level = 2131363396;
    public static final int room_create_map = 2131363395;
    public static final int room_create_mode = 2131363393;
    public static final int room_create_notice_levellower = 2131363410;
    public static final int room_create_notice_levelupper = 2131363409;
    public static final int room_create_password = 2131363398;
    public static final int room_create_persons = 2131363394;
    public static final int room_create_price = 2131363397;
    public static final int room_create_room = 2131363392;
    public static final int room_creater = 2131363384;
    public static final int room_join = 2131363379;
    public static final int room_join_fast = 2131363378;
    public static final int room_leave = 2131363390;
    public static final int room_level = 2131363388;
    public static final int room_list = 2131363391;
    public static final int room_map = 2131363387;
    public static final int room_mode = 2131363386;
    public static final int room_refresh = 2131363389;
    public static final int room_room = 2131363382;
    public static final int room_running = 2131363381;
    public static final int room_search = 2131363376;
    public static final int room_state = 2131363383;
    public static final int room_wait = 2131363380;
    public static final int room_wait_button_game = 2131363417;
    public static final int room_wait_button_leave = 2131363419;
    public static final int room_wait_button_ready = 2131363415;
    public static final int room_wait_button_set = 2131363418;
    public static final int room_wait_button_unready = 2131363416;
    public static final int room_wait_chat = 2131363413;
    public static final int room_wait_fast_chat = 2131363412;
    public static final int room_wait_input = 2131363414;
    public static final int room_wait_item = 2131363421;
    public static final int room_wait_master = 2131363428;
    public static final int room_wait_menu_friend = 2131363426;
    public static final int room_wait_menu_kick = 2131363425;
    public static final int room_wait_menu_look = 2131363427;
    public static final int room_wait_room_id = 2131363420;
    public static final int room_wait_title = 2131363411;
    public static final int room_wait_unuse = 2131363423;
    public static final int room_wait_use = 2131363422;
    public static final int room_wait_won = 2131363424;
    public static final int sale_notice_full = 2131363516;
    public static final int search = 2131364043;
    public static final int send = 2131363232;
    public static final int server_error = 2131363340;
    public static final int server_full = 2131363339;
    public static final int server_section_title = 2131363331;
    public static final int server_status_busy = 2131363334;
    public static final int server_status_commend = 2131363332;
    public static final int server_status_full = 2131363335;
    public static final int server_status_good = 2131363333;
    public static final int server_status_last = 2131363338;
    public static final int server_status_maintain = 2131363336;
    public static final int server_status_unopened = 2131363337;
    public static final int setup = 2131363646;
    public static final int shangshangqian_game_gaiqian = 2131363763;
    public static final int shangshangqian_game_lot = 2131363762;
    public static final int shangshangqian_game_notice = 2131363761;
    public static final int share_pic_fail;
    public static final int share_pic_not_exist;
    public static final int share_pic_succeed;
    public static final int share_pic_too_large;
    public static final int share_text = 2131362634;
    public static final int share_tips = 2131362618;
    public static final int share_to = 2131362633;
    public static final int sharen = 2131364233;
    public static final int shop_assist = 2131362980;
    public static final int shop_bandingyuanbao = 2131362993;
    public static final int shop_bangle = 2131362986;
    public static final int shop_belt = 2131362983;
    public static final int shop_boots = 2131362984;
    public static final int shop_buy = 2131362974;
    public static final int shop_choose = 2131362998;
    public static final int shop_chothes = 2131362978;
    public static final int shop_data = 2131362995;
    public static final int shop_exchange = 2131362982;
    public static final int shop_exploit = 2131362990;
    public static final int shop_exploit_title = 2131362973;
    public static final int shop_exploityuer = 2131362992;
    public static final int shop_forever = 2131362997;
    public static final int shop_give = 2131362975;
    public static final int shop_giveup = 2131362996;
    public static final int shop_headgear = 2131362979;
    public static final int shop_necklace = 2131362987;
    public static final int shop_new = 2131362976;
    public static final int shop_other = 2131362981;
    public static final int shop_recharge = 2131362988;
    public static final int shop_ring = 2131362985;
    public static final int shop_title = 2131362972;
    public static final int shop_validity = 2131362994;
    public static final int shop_weapon = 2131362977;
    public static final int shop_yuanbao = 2131362989;
    public static final int shop_yuanbaoyuer = 2131362991;
    public static final int show_item_name = 2131363633;
    public static final int skill = 2131363550;
    public static final int skill_addexp = 2131363064;
    public static final int skill_addexp_notice = 2131363065;
    public static final int skill_addexp_suc_0 = 2131363074;
    public static final int skill_addexp_suc_1 = 2131363075;
    public static final int skill_cding = 2131364066;
    public static final int skill_confirm = 2131363660;
    public static final int skill_cur = 2131363658;
    public static final int skill_default = 2131363079;
    public static final int skill_equip_info = 2131363082;
    public static final int skill_gold = 2131363080;
    public static final int skill_goldIngot = 2131363081;
    public static final int skill_level_max = 2131363661;
    public static final int skill_levelup = 2131363066;
    public static final int skill_levelup_notice = 2131363067;
    public static final int skill_levelup_notice2 = 2131363069;
    public static final int skill_levelup_suc_0 = 2131363071;
    public static final int skill_levelup_suc_1 = 2131363072;
    public static final int skill_levelup_suc_2 = 2131363073;
    public static final int skill_need_gold = 2131363654;
    public static final int skill_need_level = 2131363653;
    public static final int skill_next = 2131363659;
    public static final int skill_noprop = 2131363549;
    public static final int skill_notUpgrade_notice = 2131363068;
    public static final int skill_not_suffice_condition = 2131363657;
    public static final int skill_only = 2131363638;
    public static final int skill_setup_help = 2131363078;
    public static final int skill_suffice_condition = 2131363656;
    public static final int skill_suffice_skill = 2131363655;
    public static final int skill_type_sword_low = 2131363063;
    public static final int skill_unstudy = 2131363070;
    public static final int skill_usetype_active = 2131363077;
    public static final int skill_usetype_passive = 2131363076;
    public static final int skip = 2131362913;
    public static final int solo_active_buy0 = 2131363935;
    public static final int solo_active_buy1 = 2131363936;
    public static final int solo_active_buy2 = 2131363937;
    public static final int solo_active_buy3 = 2131363938;
    public static final int solo_active_buy4 = 2131363939;
    public static final int solo_active_info1 = 2131363933;
    public static final int solo_active_info2 = 2131363934;
    public static final int solo_active_value = 2131363932;
    public static final int solo_back = 2131363961;
    public static final int solo_backgame = 2131363964;
    public static final int solo_buy_active = 2131363931;
    public static final int solo_confirm_info1 = 2131363948;
    public static final int solo_confirm_info2 = 2131363949;
    public static final int solo_confirm_info3 = 2131363950;
    public static final int solo_confirm_throne = 2131363953;
    public static final int solo_direct_info = 2131363952;
    public static final int solo_exit = 2131363965;
    public static final int solo_hjmy = 2131363929;
    public static final int solo_into = 2131363928;
    public static final int solo_level_award = 2131363966;
    public static final int solo_new = 2131363962;
    public static final int solo_no = 2131363960;
    public static final int solo_offline = 2131363940;
    public static final int solo_offline_close = 2131363942;
    public static final int solo_offline_info1 = 2131363977;
    public static final int solo_offline_info2 = 2131363978;
    public static final int solo_offline_info3 = 2131363979;
    public static final int solo_offline_info4 = 2131363980;
    public static final int solo_offline_open = 2131363941;
    public static final int solo_offline_practice = 2131363976;
    public static final int solo_offline_title = 2131363975;
    public static final int solo_ok = 2131363959;
    public static final int solo_pass_condition = 2131363943;
    public static final int solo_pass_gold = 2131363970;
    public static final int solo_pass_info1 = 2131363944;
    public static final int solo_pass_info2 = 2131363945;
    public static final int solo_pass_info3 = 2131363946;
    public static final int solo_pass_info4 = 2131363947;
    public static final int solo_pass_level = 2131363969;
    public static final int solo_pass_luck = 2131363971;
    public static final int solo_pass_text_lost = 2131363973;
    public static final int solo_pass_time = 2131363974;
    public static final int solo_pass_title_lost = 2131363972;
    public static final int solo_pass_title_win = 2131363967;
    public static final int solo_pass_title_win1 = 2131363968;
    public static final int solo_pass_wyt_info1 = 2131363954;
    public static final int solo_pass_wyt_info2 = 2131363955;
    public static final int solo_pass_wyt_info3 = 2131363956;
    public static final int solo_pass_wyt_info4 = 2131363957;
    public static final int solo_pass_wyt_info5 = 2131363958;
    public static final int solo_pve = 2131363927;
    public static final int solo_reset = 2131363963;
    public static final int solo_reset_info = 2131363951;
    public static final int solo_wyt = 2131363930;
    public static final int sound = 2131363521;
    public static final int sound_content = 2131363517;
    public static final int storage = 2131362893;
    public static final int str_chat = 2131363235;
    public static final int str_chat_M_Screen = 2131363255;
    public static final int str_chat_fullScreen = 2131363254;
    public static final int str_chat_pair = 2131363256;
    public static final int str_chat_say = 2131363257;
    public static final int str_chat_trigger = 2131363236;
    public static final int str_marquee = 2131363260;
    public static final int str_sayTomyself = 2131363258;
    public static final int str_send = 2131363233;
    public static final int str_send_flower = 2131363234;
    public static final int str_world_notice = 2131363259;
    public static final int string_AGENTE = 2131362944;
    public static final int string_AGENTE_notice = 2131362946;
    public static final int string_FriendInputButton = 2131362947;
    public static final int string_FriendaddButton = 2131362948;
    public static final int string_MyAGENTE = 2131362945;
    public static final int string_blackList = 2131362942;
    public static final int string_blackList_add_succes = 2131362941;
    public static final int string_blackList_notice = 2131362943;
    public static final int string_friend = 2131362935;
    public static final int string_friend_add = 2131362939;
    public static final int string_friend_add_succes = 2131362940;
    public static final int string_friend_addfriend = 2131362951;
    public static final int string_friend_chat = 2131362949;
    public static final int string_friend_confirm = 2131362954;
    public static final int string_friend_confirm1 = 2131362957;
    public static final int string_friend_confirm_no = 2131362956;
    public static final int string_friend_confirm_yes = 2131362955;
    public static final int string_friend_delfriend = 2131362952;
    public static final int string_friend_downline = 2131362938;
    public static final int string_friend_intoBlackList = 2131362950;
    public static final int string_friend_notice = 2131362936;
    public static final int string_friend_select = 2131362958;
    public static final int string_friend_transmit = 2131362953;
    public static final int string_friend_upline = 2131362937;
    public static final int sub_experience = 2131363084;
    public static final int system_confirm = 2131363643;
    public static final int system_notice = 2131363642;
    public static final int talkto = 2131363529;
    public static final int task_bounty = 2131363468;
    public static final int task_conform_giveup = 2131363492;
    public static final int task_desc = 2131363474;
    public static final int task_exp = 2131363507;
    public static final int task_finish = 2131363487;
    public static final int task_giveup = 2131363469;
    public static final int task_hortation = 2131363505;
    public static final int task_is_searching_path = 2131363501;
    public static final int task_map_name = 2131363480;
    public static final int task_map_type = 2131363481;
    public static final int task_map_type_1 = 2131363482;
    public static final int task_map_type_2 = 2131363483;
    public static final int task_map_type_3 = 2131363484;
    public static final int task_money = 2131363506;
    public static final int task_monster_unit = 2131363496;
    public static final int task_new = 2131363470;
    public static final int task_none = 2131363499;
    public static final int task_notice = 2131363489;
    public static final int task_notice_exchange = 2131363490;
    public static final int task_notice_unfinish = 2131363491;
    public static final int task_npc_map = 2131363485;
    public static final int task_npc_name = 2131363479;
    public static final int task_npc_position = 2131363486;
    public static final int task_percent = 2131363493;
    public static final int task_percent_exchange = 2131363495;
    public static final int task_percent_npc1 = 2131363494;
    public static final int task_require_item = 2131363475;
    public static final int task_require_map = 2131363478;
    public static final int task_require_monster = 2131363476;
    public static final int task_require_npc = 2131363477;
    public static final int task_round1 = 2131363471;
    public static final int task_round2 = 2131363472;
    public static final int task_search_path = 2131363500;
    public static final int task_times = 2131363473;
    public static final int task_title = 2131363467;
    public static final int task_track = 2131363497;
    public static final int task_track_check = 2131363498;
    public static final int task_unfinish = 2131363488;
    public static final int team_add = 2131363107;
    public static final int team_far = 2131363106;
    public static final int team_no_enough = 2131363562;
    public static final int test_server = 2131362888;
    public static final int time_unit = 2131363639;
    public static final int tip_unloot = 2131364081;
    public static final int title_choose_person = 2131362612;
    public static final int title_confirm_btn = 2131362611;
    public static final int title_invite_screen = 2131362623;
    public static final int title_invite_title = 2131362624;
    public static final int title_share = 2131362617;
    public static final int title_share_btn = 2131362616;
    public static final int to = 2131363528;
    public static final int toplist_button_ignuo = 2131363450;
    public static final int toplist_button_more = 2131363451;
    public static final int toplist_button_update = 2131363449;
    public static final int toplist_content_exploit = 2131363458;
    public static final int toplist_content_kills = 2131363460;
    public static final int toplist_content_level = 2131363459;
    public static final int toplist_content_money = 2131363461;
    public static final int toplist_content_nickname = 2131363462;
    public static final int toplist_content_number = 2131363457;
    public static final int toplist_content_profession = 2131363463;
    public static final int toplist_jifen = 2131363465;
    public static final int toplist_leixing = 2131363464;
    public static final int toplist_name = 2131363446;
    public static final int toplist_notice_out = 2131363448;
    public static final int toplist_notice_update = 2131363447;
    public static final int toplist_page_exploit = 2131363452;
    public static final int toplist_page_level = 2131363454;
    public static final int toplist_page_money = 2131363455;
    public static final int toplist_page_multiple = 2131363456;
    public static final int toplist_page_sports = 2131363453;
    public static final int trials_tip = 2131364097;
    public static final int two = 2131363648;
    public static final int update_APK_notice1 = 2131363579;
    public static final int update_APK_notice2 = 2131363583;
    public static final int update_COPY_LPK = 2131363592;
    public static final int update_RES_notice1 = 2131363580;
    public static final int update_UNZIP = 2131363593;
    public static final int update_check = 2131363578;
    public static final int update_connecting = 2131363566;
    public static final int update_download_app = 2131363584;
    public static final int update_download_app_error = 2131363585;
    public static final int update_download_res = 2131363588;
    public static final int update_download_res_error = 2131363586;
    public static final int update_download_tip = 2131363571;
    public static final int update_first = 2131363591;
    public static final int update_get_res = 2131363263;
    public static final int update_login_server_error = 2131363587;
    public static final int update_low_Resolution = 2131363596;
    public static final int update_low_memory = 2131363595;
    public static final int update_noconnection = 2131363567;
    public static final int update_noserver = 2131363568;
    public static final int update_noserver2 = 2131363569;
    public static final int update_nospace1 = 2131363589;
    public static final int update_nospace2 = 2131363590;
    public static final int update_reconnect = 2131363570;
    public static final int update_sdcard_error = 2131363594;
    public static final int update_soundRES_notice1 = 2131363582;
    public static final int update_togame = 2131363262;
    public static final int update_videoRES_notice1 = 2131363581;
    public static final int use_npc_option = 2131364046;
    public static final int userinfo_error_message;
    public static final int userinfo_error_title = 2131362577;
    public static final int userinfo_time_error_message = 2131362579;
    public static final int version = 2131362571;
    public static final int weave_confirm = 2131363717;
    public static final int weave_cost = 2131363716;
    public static final int weave_no_feather = 2131363720;
    public static final int weave_put_materials = 2131363712;
    public static final int weave_put_wing = 2131363711;
    public static final int weave_refresh = 2131363713;
    public static final int weave_refresh_max = 2131363714;
    public static final int weave_refresh_tip = 2131363715;
    public static final int weave_tip = 2131363718;
    public static final int weave_tip1 = 2131363719;
    public static final int weave_title = 2131363710;
    public static final int weibo_fail;
    public static final int weibo_not_notify;
    public static final int worldMap = 2131363611;
    public static final int worldMapGo = 2131363617;
    public static final int wugong = 2131364238;
    public static final int yaoqianshu_game_notice = 2131363758;
    public static final int yaoqianshu_game_start = 2131363756;
    public static final int yaoqianshu_game_surplus = 2131363759;
    public static final int yaoqianshu_game_surplus2 = 2131363760;
    public static final int yaoqianshu_game_total = 2131363757;
    public static final int yes = 2131363518;
    public static final int yuanbao = 2131363534;
    public static final int yuanbaoshangren = 2131364231;
    public static final int zhanshi = 2131364226;
    public static final int zonghe = 2131364225;

    // Assigned at class initialization rather than as compile-time constants.
    static {
        app_name = 2131362569;
        invite_count_0 = 2131362632;
        invite_empty = 2131362628;
        invite_empty_nofriends = 2131362629;
        invite_fail = 2131362631;
        invite_flag_text = 2131362626;
        invite_grid_tips = 2131362625;
        invite_succeed = 2131362630;
        noinvite_flag_text = 2131362627;
        ok = 2131362573;
        share_pic_fail = 2131362636;
        share_pic_not_exist = 2131362637;
        share_pic_succeed = 2131362635;
        share_pic_too_large = 2131362638;
        userinfo_error_message = 2131362578;
        weibo_fail = 2131362640;
        weibo_not_notify = 2131362639;
    }
}
