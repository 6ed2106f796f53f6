/*
 * Holds the auto-play settings as static state: one RobotSettings for the current role, one of
 * defaults derived from the role's stats, an in-memory on/off flag and rows read from a text
 * resource. Each setter writes one field and at once saves every field under keys prefixed with
 * the hero's name. loadSettings reads them back and falls back to the defaults, so resetDefaults
 * must run for a role before loadSettings if role-based defaults are wanted. The skill helpers
 * look up the hero's skills by id.
 */
package com.belromex.game.role;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.storage.Prefs;
import com.belromex.game.widgets.ui.robot.RobotSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RobotConfig {
	/**
	 * Three groups of skill ids; isKnownSkill accepts an id found in any of them.
	 */
	public static final String[][] skillGroups = { { "PuTongGongJi",
																									"GongShaJianFa", "CiShaJianShu",
																									"LieHuoJianFa" },
																								{ "PuTongGongJi", "HuoQiuShu",
																									"LeiDianShu" },
																								{ "PuTongGongJi", "LingHunDaoFu" } };
	/*
	 * robot_config 文件第二至第六行按逗号拆分后的内容，空行则保持 null
	 */
	public static String[] rowOne = null;
	public static String[] rowTwo = null;
	public static String[] rowThree = null;
	public static String[] rowFour = null;
	public static String[] rowFive = null;
	public static final String[] potionNames = { "魔法药(小量)" };

	/**
	 * Kept only in memory; setEnabled does not save it.
	 */
	private static boolean robotEnabled = false;
	// 当前角色的设置，以及按角色属性生成的默认值
	private static RobotSettings currentSettings = new RobotSettings();
	private static RobotSettings defaultSettings = new RobotSettings();

	public static void setEnabled(boolean enabled) {
		robotEnabled = enabled;
	}

	public static boolean isEnabled() {
		return robotEnabled;
	}

	/**
	 * Accessor names and the RobotSettings fields they use differ, as here where setMove writes
	 * autoBattle; the preference key follows the accessor name, so load and save must change
	 * together.
	 */
	public static void setMove(boolean enabled) {
		currentSettings.autoBattle = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isMove() {
		return currentSettings.autoBattle;
	}

	/**
	 * Writes hpPercent, stored under the ROBOT_SETUP_EAT_POTOIN_SEQUENCE key.
	 */
	public static void setPotionSequence(int value) {
		currentSettings.hpPercent = value;
		saveForCurrentPlayer();
	}

	public static int getPotionSequence() {
		return currentSettings.hpPercent;
	}

	public static void setEatPotionHp(boolean enabled) {
		currentSettings.autoMove = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isEatPotionHp() {
		return currentSettings.autoMove;
	}

	public static void setEatPotionHpValue(int value) {
		currentSettings.moveMode = value;
		saveForCurrentPlayer();
	}

	public static int getEatPotionHpValue() {
		return currentSettings.moveMode;
	}

	public static void setEatPotionMp(boolean enabled) {
		currentSettings.autoSkill = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isEatPotionMp() {
		return currentSettings.autoSkill;
	}

	public static void setEatPotionMpValue(int value) {
		currentSettings.skillSlot = value;
		saveForCurrentPlayer();
	}

	public static int getEatPotionMpValue() {
		return currentSettings.skillSlot;
	}

	public static void setReturn(boolean enabled) {
		currentSettings.autoReturn = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isReturn() {
		return currentSettings.autoReturn;
	}

	public static void setReturnHpValue(int value) {
		currentSettings.rememberSlot = value;
		saveForCurrentPlayer();
	}

	public static int getReturnHpValue() {
		return currentSettings.rememberSlot;
	}

	public static void setRemReturn(boolean enabled) {
		currentSettings.autoMpPotion = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isRemReturn() {
		return currentSettings.autoMpPotion;
	}

	public static void setRemReturnHpValue(int value) {
		currentSettings.returnSlot = value;
		saveForCurrentPlayer();
	}

	public static int getRemReturnHpValue() {
		return currentSettings.returnSlot;
	}

	public static void setTeleport(boolean enabled) {
		currentSettings.autoHpPotion = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isTeleport() {
		return currentSettings.autoHpPotion;
	}

	public static void setTeleportHpValue(int value) {
		currentSettings.mpPercent = value;
		saveForCurrentPlayer();
	}

	public static int getTeleportHpValue() {
		return currentSettings.mpPercent;
	}

	public static void setLingshou(boolean enabled) {
		currentSettings.autoRemember = enabled;
		saveForCurrentPlayer();
	}

	public static boolean isLingshou() {
		return currentSettings.autoRemember;
	}

	public static void setLingshouValue(int value) {
		currentSettings.petSlot = value;
		saveForCurrentPlayer();
	}

	public static int getLingshouValue() {
		return currentSettings.petSlot;
	}

	/**
	 * After resetDefaults the default is PuTongGongJi.
	 */
	public static void setSkillId(String skillId) {
		currentSettings.defaultAttack = skillId;
		saveForCurrentPlayer();
	}

	public static String getSkillId() {
		return currentSettings.defaultAttack;
	}

	/**
	 * Keys are the role name plus a fixed suffix and must match saveSettings character for
	 * character, since each value is found by its full string; a missing key takes the value from
	 * defaultSettings.
	 */
	public static void loadSettings(String roleName) {
		currentSettings.autoBattle = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_MOVE", defaultSettings.autoBattle);
		currentSettings.autoMove = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_EAT_POTION_HP", defaultSettings.autoMove);
		currentSettings.moveMode = Prefs.getInt(roleName
			+ "ROBOT_SETUP_EAT_POTION_HP_VALUE", defaultSettings.moveMode);
		currentSettings.autoSkill = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_EAT_POTION_MP", defaultSettings.autoSkill);
		currentSettings.skillSlot = Prefs.getInt(roleName
			+ "ROBOT_SETUP_EAT_POTION_MP_VALUE", defaultSettings.skillSlot);
		currentSettings.hpPercent = Prefs.getInt(roleName
			+ "ROBOT_SETUP_EAT_POTOIN_SEQUENCE", defaultSettings.hpPercent);
		currentSettings.autoHpPotion = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_TELEPORT", defaultSettings.autoHpPotion);
		currentSettings.mpPercent = Prefs.getInt(roleName
			+ "ROBOT_SETUP_TELEPORT_HP_VALUE", defaultSettings.mpPercent);
		currentSettings.autoMpPotion = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_REM_RETURN", defaultSettings.autoMpPotion);
		currentSettings.returnSlot = Prefs.getInt(roleName
			+ "ROBOT_SETUP_REM_RETURN_HP_VALUE", defaultSettings.returnSlot);
		currentSettings.autoReturn = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_RETURN", defaultSettings.autoReturn);
		currentSettings.rememberSlot = Prefs.getInt(roleName
			+ "ROBOT_SETUP_RETURN_HP_VALUE", defaultSettings.rememberSlot);
		currentSettings.autoRemember = Prefs.getBoolean(roleName
			+ "ROBOT_SETUP_LINGSHOU", defaultSettings.autoRemember);
		currentSettings.petSlot = Prefs.getInt(roleName
			+ "ROBOT_SETUP_LINGSHOU_VALUE", defaultSettings.petSlot);
		currentSettings.defaultAttack = Prefs.getString(roleName
			+ "ROBOT_SETUP_SKILL_ID", defaultSettings.defaultAttack);
	}

	/**
	 * Writes every field, not just the changed one, so each setter call rewrites all fifteen
	 * entries.
	 */
	private static void saveSettings(String roleName) {
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_MOVE",
			currentSettings.autoBattle);
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_EAT_POTION_HP",
			currentSettings.autoMove);
		Prefs.putInt2(roleName + "ROBOT_SETUP_EAT_POTION_HP_VALUE",
			currentSettings.moveMode);
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_EAT_POTION_MP",
			currentSettings.autoSkill);
		Prefs.putInt2(roleName + "ROBOT_SETUP_EAT_POTION_MP_VALUE",
			currentSettings.skillSlot);
		Prefs.putInt2(roleName + "ROBOT_SETUP_EAT_POTOIN_SEQUENCE",
			currentSettings.hpPercent);
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_TELEPORT",
			currentSettings.autoHpPotion);
		Prefs.putInt2(roleName + "ROBOT_SETUP_TELEPORT_HP_VALUE",
			currentSettings.mpPercent);
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_REM_RETURN",
			currentSettings.autoMpPotion);
		Prefs.putInt2(roleName + "ROBOT_SETUP_REM_RETURN_HP_VALUE",
			currentSettings.returnSlot);
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_RETURN",
			currentSettings.autoReturn);
		Prefs.putInt2(roleName + "ROBOT_SETUP_RETURN_HP_VALUE",
			currentSettings.rememberSlot);
		Prefs.putBoolean2(roleName + "ROBOT_SETUP_LINGSHOU",
			currentSettings.autoRemember);
		Prefs.putInt2(roleName + "ROBOT_SETUP_LINGSHOU_VALUE",
			currentSettings.petSlot);
		Prefs.putString2(roleName + "ROBOT_SETUP_SKILL_ID",
			currentSettings.defaultAttack);
	}

	/**
	 * Without a hero nothing is written and the change lives only in memory until a later save.
	 */
	public static void saveForCurrentPlayer() {
		RoleActor role = GameController.getInstance().hero;
		if (role != null) {
			saveSettings(role.getName());
		}
	}

	/**
	 * Example: with an HP capacity of 1000, moveMode becomes 600, mpPercent 500, returnSlot 300
	 * and rememberSlot 50; the int cast truncates, so 1234 × 0.05 = 61.7 gives 61. A null role
	 * leaves the defaults untouched.
	 */
	public static void resetDefaults(RoleActor role) {
		if (role != null) {
			defaultSettings.autoBattle = false;
			defaultSettings.autoMove = false;
			defaultSettings.moveMode = (int)(role.getHpCapacity() * 0.6);
			defaultSettings.autoSkill = false;
			defaultSettings.skillSlot = (int)(role.getHpAtLevel() * 0.6);
			defaultSettings.hpPercent = 0;
			defaultSettings.autoHpPotion = false;
			defaultSettings.mpPercent = (int)(role.getHpCapacity() * 0.5);
			defaultSettings.autoMpPotion = false;
			defaultSettings.returnSlot = (int)(role.getHpCapacity() * 0.3);
			defaultSettings.autoReturn = false;
			defaultSettings.rememberSlot = (int)(role.getHpCapacity() * 0.05);
			defaultSettings.autoRemember = false;
			defaultSettings.petSlot = 10;
			defaultSettings.defaultAttack = "PuTongGongJi";
		}
	}

	/**
	 * break leaves only the inner loop, so later groups are still scanned, but ret stays true;
	 * skillName must not be null since equals is called on it.
	 */
	public static boolean isKnownSkill(String skillName) {
		boolean ret = false;

		for (int i = 0; i < RobotConfig.skillGroups.length; i++) {
			for (int j = 0; j < RobotConfig.skillGroups[i].length; j++) {
				if (skillName.equals(RobotConfig.skillGroups[i][j])) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the slot of the first skill whose id equals skillId; with a hero but no match it
	 * returns 0, the same as a match in slot 0, and -1 only when there is no hero.
	 */
	public static int indexOfSkill(String skillId) {
		RoleActor ha = GameController.getInstance().hero;

		if (ha != null) {
			int len = ha.skills.length;
			for (int i = 0; i < len; i++) {
				SkillState ss = ha.skills[i];
				if (ss != null && ss.skill.getId().compareTo(skillId) == 0) {
					return i;
				}
			}
			return 0;
		}

		return -1;
	}

	/**
	 * Returns the display name of the first matching skill, or an empty string when there is no
	 * hero or no match.
	 */
	public static String getSkillName(String skillId) {
		RoleActor ha = GameController.getInstance().hero;

		if (ha != null) {
			int len = ha.skills.length;
			for (int i = 0; i < len; i++) {
				SkillState ss = ha.skills[i];
				if (ss != null) {
					ConfigurableSkill skill = ss.skill;
					if (skill.getId().compareTo(skillId) == 0) {
						return skill.displayName;
					}
				}
			}
		}

		return "";
	}

	/**
	 * 读取机器人配置文件：跳过首行，其后五行按逗号拆分
	 */
	public static void loadConfig() {
		try {
			String path = AppState.getResLocation() + "txt/robot_config";
			InputStream inputStream = ConnectionFactory.openInput(path);
			BufferedReader read = new BufferedReader(
				new InputStreamReader(inputStream));
			// The first line is read and discarded; the next five fill rowOne to rowFive in order.
			String one = read.readLine();
			one = read.readLine();
			// An empty line leaves that row as it was; String.split drops trailing empty parts, so
			// "a,b," gives two elements while "a,,b" gives three.
			if (one.length() > 0) {
				rowOne = one.split(",");
			}
			one = read.readLine();
			if (one.length() > 0) {
				rowTwo = one.split(",");
			}
			one = read.readLine();
			if (one.length() > 0) {
				rowThree = one.split(",");
			}
			one = read.readLine();
			if (one.length() > 0) {
				rowFour = one.split(",");
			}
			one = read.readLine();
			if (one.length() > 0) {
				rowFive = one.split(",");
			}
			read.close();
		} catch (IOException e) {
			// An IOException is only printed, and rows already set keep their values.
			e.printStackTrace();
		}
	}

}
