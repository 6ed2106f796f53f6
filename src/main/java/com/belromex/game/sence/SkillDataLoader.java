/*
 * Loads skill definitions and per-level skill book records from a binary resource into two static
 * maps, doing the work only while the skill map is empty. loadSkillData opens the file, skips a
 * leading short, then reads a counted block of skill records and a counted block of skill book
 * records. The two private readers decode each record field by field. Any read error is printed,
 * and whatever was stored before it stays in the maps.
 */
package com.belromex.game.sence;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.game.message.FightSkill;
import com.gartaro.game.message.SkillBase;
import com.gartaro.legend.AppState;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SkillDataLoader {

    /**
     * Raw map from the id read by readSkillEntry to its SkillBase; a later record with the same id
     * replaces the earlier one.
     */
    public static HashMap skillsById = new HashMap();
    /**
     * Keyed by skillId only, so when two records share a skillId, even with different levels, the
     * later one replaces the earlier.
     */
    public static HashMap skillBooksById = new HashMap();

    public static void loadSkillData() {
        // Only skillsById is checked: if the file held no skills, or reading failed before the
        // first skill, each later call reads the file again and puts the skill book records again.
        if (skillsById.isEmpty()) {
            short _skillCount = 0;
            short _skillBookCount = 0;
            InputStream _fileInput = null;
            DataInputStream _dataInput = null;

            try {
                _fileInput = ConnectionFactory.openInput(AppState.getResLocation() + "bin/skillData.bin");
                _dataInput = new DataInputStream(_fileInput);

                // The first short is only skipped: it lands in the count variable and is
                // overwritten by the next short, which is the real skill count.
                _skillCount = _dataInput.readShort();//版本号
                _skillCount = _dataInput.readShort();

                // readShort is signed, so a count above 32767 reads as negative and the loop does
                // not run.
                for (short s = 0; s < _skillCount; s++) {
                    SkillBase _skill = new SkillBase();
                    readSkillEntry(_skill, _dataInput);
                    skillsById.put(_skill.id, _skill);
                }

                // The skill book count follows directly after the last skill record, so both
                // readers must consume exactly the bytes written per record, or every later field
                // is misread.
                _skillBookCount = _dataInput.readShort();

                for (short s = 0; s < _skillBookCount; s++) {
                    FightSkill _skillBook = new FightSkill();
                    readSkillBookEntry(_skillBook, _dataInput);
                    skillBooksById.put(_skillBook.skillId, _skillBook);
                }

            } catch (Exception ex) {
                // Any exception, including EOFException from a truncated file, ends up here;
                // records stored before the failure remain.
                ex.printStackTrace();
            } finally {
                try {
                    if (_dataInput != null) {
                        // Closing the DataInputStream also closes the stream it wraps, so the next
                        // close is a second close of that stream.
                        _dataInput.close();
                    }
                    if (_fileInput != null) {
                        _fileInput.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads in file order: id and name as length-prefixed modified UTF-8 strings, three single
     * bytes for type, use model and filter type, then the icon and description strings and a final
     * sequence byte.
     */
    private final static void readSkillEntry(SkillBase skill, DataInputStream dataInput) throws IOException {
        //Id
        skill.setId(dataInput.readUTF());
        //名字
        skill.setName(dataInput.readUTF());
        //技能系别
        skill.setSkillType(dataInput.readByte());
        //技能针对类型
        skill.setUseModel(dataInput.readByte());
        //过滤类型
        skill.setFilterType(dataInput.readByte());
        //图标Id
        skill.setIcon(dataInput.readUTF());
        //描述
        skill.setDescription(dataInput.readUTF());
        skill.setSequence(dataInput.readByte());
    }

    /**
     * Reads fields in a fixed order with mixed widths (byte, short, 4-byte int, 8-byte double, UTF
     * string), so changing the read type of any field misaligns all later fields and records.
     */
    private final static void readSkillBookEntry(FightSkill skillBook, DataInputStream dataInput) throws IOException {
        skillBook.setSkillId(dataInput.readUTF());
        skillBook.setLevel(dataInput.readByte());
        skillBook.setNextLevelRequiredLevel(dataInput.readInt());
        skillBook.setNextLevelRequiredGold(dataInput.readInt());
        skillBook.setNextLevelRequiredTime(dataInput.readInt());
        skillBook.setPreSkill(dataInput.readUTF());
        skillBook.setPreSkillLevel(dataInput.readShort());
        skillBook.setDescription(dataInput.readUTF());
        skillBook.setNextLevelDescription(dataInput.readUTF());
        skillBook.setTargetScope(dataInput.readByte());
        skillBook.setScopeLength(dataInput.readShort());
        skillBook.setScopeWidth(dataInput.readShort());
        skillBook.setDistance(dataInput.readShort());
        skillBook.setMp(dataInput.readInt());
        skillBook.setIntervalTime(dataInput.readInt());//Cd time
        skillBook.setValue(dataInput.readInt());
        skillBook.setAffectRoleNum(dataInput.readByte());
        //恢复值
        skillBook.setRecoverValue(dataInput.readInt());
        skillBook.setRecoverInterval(dataInput.readInt());
        skillBook.setRecoverOnceValue(dataInput.readInt());
        //额外状态
        skillBook.setExStatus(dataInput.readByte());
        skillBook.setExDuration(dataInput.readInt());
        // The extra-status values from here to the success rate are read as 8-byte doubles, unlike
        // the int duration just before them.
        skillBook.setExDurationAddition(dataInput.readDouble());
        skillBook.setExValue(dataInput.readDouble());
        skillBook.setExValueAddition(dataInput.readDouble());
        skillBook.setExSuccessRate(dataInput.readDouble());
        skillBook.setPureHurt(dataInput.readByte());
        //碰撞属性
        skillBook.setCollideDistance(dataInput.readByte());
        skillBook.setCollideSelfMoved(dataInput.readByte());
        //宠物相关属性
        skillBook.setPetTemplateId(dataInput.readInt());
        skillBook.setPetLevel(dataInput.readInt());
        skillBook.setPetMaxAccount(dataInput.readInt());
        skillBook.setPetSummonedRate(dataInput.readDouble());

        // This is the last field of a record; the next record's skillId string starts right after
        // it.
        skillBook.setSkillEffect(dataInput.readByte());
    }
}
