/*
 * Shows the hero's skills as a list of cells next to a detail area for the selected cell, with
 * level-up, setup and quick-cool buttons. The constructor fills the list from the scene's buff
 * cache, moves learned skills first and selects the first cell. Each frame, onUpdate reads the
 * list's pending selection and the buttons' drag flags, sends upgrade or cooldown-speed requests,
 * and shows one of the two buttons that share a spot, depending on remainCooldown. paint draws
 * from the same selectedIndex and button visibility. remainCooldown changes only in
 * updateCooldown, from the values startCooldown records.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.TimeSlot;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.sence.GameScene;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.panel.SkillShortcutCell;

import java.util.Iterator;

public class SkillPanel extends ControlWidget {
	
	
	/**
	 * Holds one SkillShortcutCell per skill; selectedIndex, loadSprite and every drawing step
	 * index into its items.
	 */
	public AList skillList=null;
	
	public UiButton     levelUpButton=null;    // 技能升级按钮
	
	private UiButton     setupButton=null;
	private UiButton     quickCoolButton=null;
	
	
	private SpritePlayer effectAnim = null;

	/**
	 * Set elsewhere; while true, onUpdate advances effectAnim and paint draws it over the selected
	 * icon.
	 */
	public boolean      playingEffect;     // 正在播放升级特效

	/**
	 * A byte, so it can hold indices only up to 127; paint and refresh check that it is in range
	 * before use.
	 */
	private byte selectedIndex;

	private GameScene scene;
	
	/**
	 * Duration and start time in milliseconds, recorded by startCooldown; remainCooldown is
	 * derived from them in updateCooldown and clamped at zero.
	 */
	public long cooldownTime;
	public long startTime;
	public long remainCooldown;

	public SkillPanel(String id, short[] position, short[] size) {
		super(id, position, size);
		resetSplit(2);
		
		scene=GameController.getInstance().gameScene;
		
		ResCache rc=AppConfig.getResCache();
		
		SkillShortcutCell skill=new SkillShortcutCell();
		skillList=new AList((byte) 1,25, 79, skill.getCellWidth(), skill.getCellHeight(), (byte) 4);
		
		skillList.setShowSelection(false);
		skillList.setArrowImages(AppState.uiPath+"ui_game/jiantou_down.anm",
				AppState.uiPath+"ui_game/jiantou_up.anm");
		addChild(skillList);
		
		Context context=AppConfig.getContext();
		
		short x = 400;
		short y = 404;
		// 三个按钮共用同一个坐标数组
		short[] pos = { x, y };
		
		
		levelUpButton = new UiButton(context.getString(R.string.levelup), "ui_game/denglu.anm", 
				pos);
		levelUpButton.setTextSize(20);
		short[] bounds = levelUpButton.getBounds();
		// Shifts the button left from x-2 by half of bounds[2]; for example, bounds[2]=120 gives
		// 398-60=338.
		levelUpButton.setPosition((short)((x-2)-(bounds[2]>>1)), y);
		levelUpButton.setTouchListener(new LevelUpClickListener(this));

		addChild(levelUpButton);
		
		
		// The setup button keeps its raw x of 530 and is not shifted by its bounds like the other
		// two.
		x = 530;
		y = 404;
		pos[0] = x;
		pos[1] = y;
		setupButton = new UiButton(context.getString(R.string.setup), "ui_game/denglu.anm", 
				pos);
		setupButton.setTextSize(20);
		setupButton.setTouchListener(new SetupClickListener(this));

		addChild(setupButton);
		
		
		
		// Quick-cool takes the same spot as level-up; onUpdate never leaves both visible at once.
		x = 400;
		y = 404;
		pos[0] = x;
		pos[1] = y;
		
		quickCoolButton = new UiButton(context.getString(R.string.quickCool), "ui_game/skill_jiasulengque_button.anm", 
				pos);
		quickCoolButton.setTextColor(0xFFCC00CC);
		bounds = quickCoolButton.getBounds();
		quickCoolButton.setPosition((short)((x-2)-(bounds[2]>>1)), y);
		quickCoolButton.setTouchListener(new QuickCoolClickListener(this));
		addChild(quickCoolButton);
		
		// The list must be filled and ordered before selectSkill, which does nothing on an empty
		// list.
		addAllSkills();
		
		sortSkills();
		
		selectSkill(0);
		
		
		effectAnim = new SpritePlayer(rc.load(AppState.effectPath+"skillup.anm"));
		effectAnim.setLoop(false);
	}
	/**
	 * Clears every cell's highlight, then highlights the cell at index and enables level-up only
	 * if that skill is learned, the hero's level reaches nextLevelRequiredLevel, and the gold
	 * reaches nextLevelRequiredGold; otherwise the button is greyed and made non-interactive.
	 * index must be below the item count, since get(index) is not range-checked.
	 */
	public void selectSkill(int index){
		if(skillList.getItems().size()>0){
			for(int i=0;i<skillList.getItems().size();i++){
				SkillShortcutCell cell=(SkillShortcutCell)skillList.getItems().get(i);
				Logger.debug("AAA", cell.getSkillInfo().name);
				cell.setHighlighted(false);
				
			}
			skillList.setHoverIndex(index);
			
			SkillShortcutCell skillCell=(SkillShortcutCell)skillList.getItems().get(index);
			if(skillCell.isLearned() &&
					GameController.getInstance().hero.getLevel()>=skillCell.getSkill().renderParams.nextLevelRequiredLevel &&
					GameController.getInstance().wallet.getGold()>=skillCell.getSkill().renderParams.nextLevelRequiredGold){
				levelUpButton.setTextColor(0xFFFFFF00);
				levelUpButton.setInteractive(true);
			}else{
				levelUpButton.setTextColor(0xFF888888);
				levelUpButton.setInteractive(false);
			}
			skillCell.setHighlighted(true);
			
		}
	}
	
	/**
	 * A skill learned or levelled up (-1124): the cells sorted again and the selected cell's
	 * level-up check run again with the skill's new requirements.
	 */
	public void refresh() {
		// Remembers the selected cell by reference so the selection follows it after sortSkills
		// moves it; if the index is out of range, no cell matches and selectedIndex stays
		// unchanged.
		SkillShortcutCell selectedCell=null;
		if(selectedIndex>=0 && selectedIndex<skillList.getItems().size()){
			selectedCell=(SkillShortcutCell)skillList.getItems().get(selectedIndex);
		}
		sortSkills();
		for(int i=0;i<skillList.getItems().size();i++){
			if(skillList.getItems().get(i)==selectedCell){
				selectedIndex=(byte)i;
				break;
			}
		}
		selectSkill(selectedIndex);
	}
	
	/**
	 * Builds one cell for each cached buff apart from the ones whose id contains the skipped
	 * marker, and pairs each with the skill found under the same id in nameCache.
	 */
	public void addAllSkills(){
		Iterator<SceneMessage> itor=scene.buffCache.values().iterator();
		while(itor.hasNext()){
			SceneMessage buff=itor.next();
			if(buff.id.contains("PuTongGongJi")) continue;
			ConfigurableSkill skill=(ConfigurableSkill)scene.nameCache.get(buff.getId());
			addSkillItem(buff,skill);
		}
	}
	
	/**
	 * Keeps the list in ascending sequence order: the new cell goes before the first cell with a
	 * larger sequence, so with sequences 1,3,5, a 4 is inserted at index 2, and an equal sequence
	 * lands after the existing ones.
	 */
	public void addSkillItem(SceneMessage buff,ConfigurableSkill skill){
		SkillShortcutCell cell=new SkillShortcutCell();
		cell.bind(buff,skill);
		int count=skillList.getItems().size();
		
		for(int i=0;i<count;i++){
			SkillShortcutCell cell1=(SkillShortcutCell)skillList.getItems().get(i);
			if(buff.sequence<cell1.getSkillInfo().sequence){
				skillList.insertItem(i, cell);
				return;
			}
		}
		// Reached only when no larger sequence was found, so the cell is appended at the end.
		if(skillList.getItems().size()==count){
			skillList.addItem(cell);
			return;
		}
	}
	
	/**
	 * Moves learned cells ahead of unlearned ones and keeps the relative order within each group.
	 * For each unlearned cell at i, the next learned cell after it is removed and inserted at i.
	 * Example: [U1,L1,U2,L2] becomes [L1,U1,U2,L2], then [L1,L2,U1,U2]; at U1 only unlearned cells
	 * remain, so the method returns.
	 */
	public void sortSkills(){
		for(int i=0;i<skillList.getItems().size();i++){
			SkillShortcutCell curCell=(SkillShortcutCell)skillList.getItems().get(i);
			if(!curCell.isLearned()){
				Logger.debug("AAA", "未学习："+curCell.getSkillInfo().name);
				
				for(int j=i+1;j<skillList.getItems().size();j++){
					SkillShortcutCell nextCell=(SkillShortcutCell)skillList.getItems().get(j);
					
					if(nextCell.isLearned()){
						Logger.debug("AAA", "已学习："+nextCell.getSkillInfo().name);
						skillList.removeItemSilently(nextCell);
						skillList.insertItem(i, nextCell);
						
						break;
					}
					Logger.debug("AAA", "未学习："+nextCell.getSkillInfo().name);
					if(j==skillList.getItems().size()-1){
						Logger.debug("AAA", "排序完毕");
						for(int k=0;k<skillList.getItems().size();k++){
							SkillShortcutCell sc=(SkillShortcutCell)skillList.getItems().get(k);
							Logger.debug("AAA", sc.getSkillInfo().name);
						}
						return;
					}
				}
				
				
			}
		}
	}

	/**
	 * Subtracts the elapsed time from the recorded duration; for example, 60000 ms with 15000 ms
	 * elapsed leaves 45000, and anything past the duration becomes 0.
	 */
	public void updateCooldown() {
		long currTime = System.currentTimeMillis();

		remainCooldown = cooldownTime - (currTime - startTime);
		if (remainCooldown <= 0) {
			remainCooldown = 0;
		}
	}

	@Override
	protected void onUpdate() {
		
		if(isVisible()){
			
			// A value of -1 means no new tap on the list since the last frame; any other value
			// becomes the selection.
			int index=skillList.takePendingIndex();
			if(index!=-1){
				selectedIndex=(byte) index;
				selectSkill(selectedIndex);
				ScriptRunner.getInstance().setPaused(true);
			}
			
			// Needs a non-empty list, since selectedIndex is used without a range check here.
			SkillShortcutCell shortcutCell=(SkillShortcutCell)skillList.getItems().get(selectedIndex);
			// Button presses arrive as drag flags that are read and cleared once per frame, not
			// through the buttons' touch listeners.
			if(levelUpButton.consumeDragFlag()){
				GameController.getInstance().sendRequest.sendUpgradeSkill(shortcutCell.getSkillInfo().id);
				ScriptRunner.getInstance().setPaused(true);
			}
			
			
			if (setupButton.consumeDragFlag()) {				
				scene.skillShortcutWidget.show();
				// Closes the panel through the scene's skillPanel reference after opening the
				// shortcut widget.
				scene.skillPanel.requestClose();
			}
			
			
			
			
			
			// While a cooldown is running, level-up is hidden and quick-cool appears unless the
			// skill is at its last level (nextLevelRequiredLevel 0). With no cooldown, quick-cool
			// is hidden and level-up appears only if a next level exists.
			if(remainCooldown>0){
				if(shortcutCell.getSkill()!=null && shortcutCell.getSkill().renderParams.nextLevelRequiredLevel==0){
					quickCoolButton.setVisible(false);
				}else{
					quickCoolButton.setVisible(true);
				}
				
				levelUpButton.setVisible(false);
			}else{
				if(shortcutCell.getSkill()!=null && shortcutCell.getSkill().renderParams.nextLevelRequiredLevel!=0){
					levelUpButton.setVisible(true);
				}else{
					levelUpButton.setVisible(false);
				}
				quickCoolButton.setVisible(false);
			}
			
			// The request is sent only while the cooldown is still running, even if the hidden
			// button's flag was set.
			if (quickCoolButton.consumeDragFlag() && remainCooldown>0) {
				GameController.getInstance().sendRequest.sendSpeedTimeSlot((byte)1, (byte)0, (byte)2);
			}
			
			
			if(playingEffect){
				effectAnim.update();
				effectAnim.play();
				
				// 播完一次就结束
				if (effectAnim.isFinished()) {
					// The animation is reset so the next level-up plays it from the start.
					playingEffect = false;
					effectAnim.reset();
					
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (!isVisible()) {
			return;
		}
		
		int skillIconX;
		int skillIconY;
		SkillShortcutCell skillCell=null;
		// The icon sits at a fixed offset inside the panel, and the effect is drawn 8 pixels left
		// of it and 16 pixels above it.
		if(selectedIndex>=0 && selectedIndex<skillList.getItems().size()){
			skillIconX = coords[0] + 364;
			skillIconY = coords[1] + 112;
			skillCell=(SkillShortcutCell)skillList.getItems().get(selectedIndex);
			skillCell.drawIcon(g, skillIconX, skillIconY);
			if(playingEffect){
				effectAnim.draw(g, skillIconX-8, skillIconY-16, null);
			}
		}
		
		
		final Context context=AppConfig.getContext();
		
		int fx,fy;
		
		// 绘制标题
		g.setTextSize(20);
		fx = coords[0] + 398 + 6;
		fy = coords[1] + 15;
		g.drawOutlinedText(context.getString(R.string.skill), fx, fy, 0xFFFCDB7B, 3);
		
		// All detail text below uses skillCell, which is set only under this same range check.
		if(selectedIndex>=0 && selectedIndex<skillList.getItems().size()){
			fx = coords[0] + 280;
			fy = coords[1] + 220;
			RichTextParser.drawRich(g, skillCell.getSkillInfo().sceneLines, fx, fy);
			
			
			
			fx = coords[0] + 613;	// 提示文字
			fy = coords[1] + 73;
			g.setTextSize(24);
			g.setColor(0xFFFCDB7B);
			g.drawOutlinedText(context.getString(R.string.attribute_des), fx, fy, 0xFFFCDB7B, 6);
			
			fx = coords[0] + 555;
			fy = coords[1] + 442;
			g.setTextSize(20);
			g.setColor(0xFFFCDB7B);
			String text=context.getString(R.string.skill_goldIngot);
			text+=(GameController.getInstance().wallet.getGoldIngot());
			// The flash counters alternate the color: an even ingotFlash gives the bright color
			// and an odd one the dim color; goldFlash does the same below.
			if(scene.ingotFlash%2==0){
				g.setColor(0xFFFCDB7B);
			}else{
				g.setColor(0xFFC9B57A);
			}
			g.drawText(text, fx, fy, 20);
			
			fx = coords[0] + 398;
			fy = coords[1] + 442;
			g.setTextSize(20);
			g.setColor(0xFFFCDB7B);
			text=context.getString(R.string.skill_gold);
			text+=(GameController.getInstance().wallet.getGold());
			if(scene.goldFlash%2!=0){
				g.setColor(0xFFC9B57A);
			}else{
				g.setColor(0xFFFCDB7B);
			}
			g.drawText(text, fx, fy, 17);
			
			g.setTextSize(16);
			// Reads the visibility that onUpdate set, so the cooldown text appears only together
			// with the quick-cool button.
			if (quickCoolButton.visible) {
				fx = coords[0]+ 400 - 2;
				fy = coords[1] + 240 - 40;
				g.setColor(0xFFFFFFFF);
				g.drawText(
						context.getString(R.string.cool_time) + GameUtils.formatDuration(remainCooldown), 
						fx, fy, 
						3);
			}
			
			
			if(skillCell.isLearned()){
				fx=coords[0] + 555;
				fy=coords[1] + 170;
				
				// The "#" in the localized string is replaced by the current level, and by the
				// level plus one in the next-level heading below.
				g.drawText(context.getString(R.string.skill_cur).replace("#", ""+skillCell.getSkill().getLevel()), fx, fy-20, 
						20);
				RichTextParser.drawRich(g, skillCell.getSkill().secondaryEffects, fx, fy);
			}
			if(skillCell.isLearned() && skillCell.getSkill().renderParams.nextLevelRequiredLevel!=0){
				fx=coords[0] + 555;
				fy=coords[1] + 210 + 85;
				
				g.drawText(context.getString(R.string.skill_next).replace("#", ""+(skillCell.getSkill().getLevel()+1)), fx, fy-20, 
						20);
				RichTextParser.drawRich(g, skillCell.getSkill().passiveEffects, fx, fy);
			}
			
			
			String text1;
			if(skillCell.isLearned() && skillCell.getSkill().renderParams.nextLevelRequiredLevel!=0){
				text1=context.getString(R.string.skill_need_level);
				text1 +=(skillCell.getSkill().renderParams.nextLevelRequiredLevel);
				g.setColor(0xFFFFFFFF);
				fx=coords[0] + 280;
				fy=coords[1] + 262 + 50;
				
				g.drawText(text1, fx, fy, 
						20);
				
				// 条件结果画在需求文字之后
				if(scene.playerRole.getLevel()<skillCell.getSkill().renderParams.nextLevelRequiredLevel){
					g.setColor(0xFFFF0000);
					g.drawText(context.getString(R.string.skill_not_suffice_condition), fx+g.measureText(text1), fy, 
							20);
				}else{
					g.setColor(0xFFFFFF00);
					g.drawText(context.getString(R.string.skill_suffice_condition), fx+g.measureText(text1), fy, 
							20);
				}
				
				
				text1=context.getString(R.string.skill_need_gold);
				text1 +=(skillCell.getSkill().renderParams.nextLevelRequiredGold);
				g.setColor(0xFFFFFFFF);
				fx=coords[0] + 280;
				fy=coords[1] + 282 + 50;
				
				g.drawText(text1, fx, fy, 
						20);
				if(GameController.getInstance().wallet.getGold()<skillCell.getSkill().renderParams.nextLevelRequiredGold){
					g.setColor(0xFFFF0000);
					g.drawText(context.getString(R.string.skill_not_suffice_condition), fx+g.measureText(text1), fy, 
							20);
				}else{
					g.setColor(0xFFFFFF00);
					g.drawText(context.getString(R.string.skill_suffice_condition), fx+g.measureText(text1), fy, 
							20);
				}
				
				// The prerequisite is looked up among this panel's own cells; if it is not in the
				// list, no prerequisite line is drawn.
				if(skillCell.getSkill().renderParams.preSkill!=null){
					SkillShortcutCell skillCell1=loadSprite(skillCell.getSkill().renderParams.preSkill);
					if(skillCell1!=null){
						// Inserts the prerequisite's name joined directly with the required level
						// in place of "#".
						text1=context.getString(R.string.skill_suffice_skill).replace("#", skillCell1.getSkillInfo().name+skillCell.
								getSkill().renderParams.preSkillLevel);
						g.setColor(0xFFFFFFFF);
						fx=coords[0] + 280;
						fy=coords[1] + 302 + 50;
						
						g.drawText(text1, fx, fy, 
								20);
						
						// The prerequisite counts as met only when it is learned and its level
						// reaches preSkillLevel; the result is drawn one line below, at fy+20.
						if(!skillCell1.isLearned() || skillCell1.getSkill().renderParams.level<skillCell.getSkill().renderParams.preSkillLevel){
							g.setColor(0xFFFF0000);
							text1=context.getString(R.string.skill_not_suffice_condition);
							g.drawText(text1, fx, fy+20, 
									20);
						}else{
							g.setColor(0xFFFFFF00);
							text1=context.getString(R.string.skill_suffice_condition);
							g.drawText(text1, fx, fy+20, 
									20);
						}
						
					}
				}
			}
			
			
		}
		
	}

	@Override
	public void onLayout() {
		// Fixed panel size, independent of the size passed to the constructor.
		width = 796;
		height = 480;
	}

	@Override
	public void dragTo(short x, short y) {
		
	}

	@Override
	protected void onRelease() {
		
	}
	
	@Override
	public void show() {
		setVisible(true);
		
		if(index!=-1){
			selected = true;
		}
		setDisabled(false);
		// Each time the panel is shown, the selection returns to the first cell.
		selectedIndex=0;
		selectSkill(selectedIndex);
		scene.mainMenu.refreshSlots();
	}

	@Override
	protected void onReset() {
		// The script runner is paused here, the same as after a selection or an upgrade request in
		// onUpdate.
		ScriptRunner.getInstance().setPaused(true);
	}
	
	/**
	 * Linear search of the list for the cell whose skill info id equals id; returns null if there
	 * is none.
	 */
	public SkillShortcutCell loadSprite(String id) {
		
		SkillShortcutCell cell;
		Iterator<UiComponent> iterator = skillList.getItems().iterator();
		while (iterator.hasNext()) {
			cell=(SkillShortcutCell)iterator.next();
			if (cell.getSkillInfo().id.equals(id)) {
				return cell;
			}
		}
		
		return null;
	}

	public void startCooldown(TimeSlot timeSlot) {
		// Only records the values; remainCooldown stays as it is until updateCooldown runs.
		cooldownTime = timeSlot.coolTime;
		startTime = System.currentTimeMillis();
	}

}
