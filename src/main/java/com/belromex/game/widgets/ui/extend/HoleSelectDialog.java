/*
 * Dialog that lists candidate gemstones in an AList and lets the player check up to requiredCount
 * of them. setCandidates fills the rows and show clears every check before the dialog opens. Each
 * frame onUpdate takes the row index the list reports, toggles that row, and keeps selectedRows
 * and selectedCount in step with the row flags. When the ok button's drag flag is set, the idx of
 * each checked gem is copied into selectedIds, the scene's equipment upgrade window starts its
 * animation, and the dialog closes. Touches are shifted into dialog-local coordinates and offered
 * to the buttons before the list.
 */
package com.belromex.game.widgets.ui.extend;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.Gemstone;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择扩展孔位的对话框
 */
public class HoleSelectDialog extends ControlWidget {


	
	public UiButton okButton = null;
	public UiButton cancelButton = null;
	

	/**
	 * Filled only when ok is taken in onUpdate, with one Gemstone idx per checked row, in the
	 * order the rows were checked.
	 */
	public byte[] selectedIds;

	
	public final byte maxHoles = 5;
	
	public byte state = 0;
	
	public int focusIndex = -1;
	
	private AList rowList = null;									// container to list candidate items
	
	public SpritePlayer
		gridSprite = null,										// grid
		checkSprite = null;										// check marks
	/**
	 * Checked ListRow objects in the order they were checked; the size always equals selectedCount
	 * after each toggle.
	 */
	private ArrayList selectedRows = new ArrayList();
	/**
	 * Upper limit on checked rows, set by setCandidates (0 for a null list) and shown in the
	 * second hint line.
	 */
	public int requiredCount;
	/**
	 * 1 after ok is released, 0 after cancel is released, -1 after show.
	 */
	public byte choice;
	public int selectedCount;
	public boolean ready = false;
	
	public HoleSelectDialog(String name, short[] coords, short[] costs) {
		super(name, coords, costs);
		this.createRowList();
		// One array is reused for both buttons: ok is placed at (77, 244), then only x changes, so
		// cancel sits at (217, 244).
		short[] bounds = new short[]{21, 200};
		
		okButton = new UiButton();
		bounds[0] = 84-7;
		bounds[1] = 160+7+77;
		okButton = new UiButton(AppConfig.getContext().getString(R.string.button_ok),"ui_game/pge_operate_button_bg.anm",bounds);
		okButton.setTouchListener(new OkListener2(this));
		addChild(okButton);
		cancelButton = new UiButton();
		bounds[0] = 217;
		cancelButton = new UiButton(AppConfig.getContext().getString(R.string.button_no),"ui_game/pge_operate_button_bg.anm",bounds);
		cancelButton.setDragMode(false);
		cancelButton.setTouchListener(new CancelListener2(this));
		addChild(cancelButton);
		gridSprite = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"ui_game/" + "pge_grid.anm"));
		checkSprite = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"ui_game/" + "check.anm"));
		// Registering with the scene's window list happens once, at construction.
		GameController.getInstance().gameScene.windowList.add(this);
	}
	
	@Override
	protected void onRelease() {
		rowList.resetScrollPosition();
	}



	@Override
	public boolean onChildTouch(short x, short y, int action) {
		// Hidden dialogs report false; an action other than 0, 1 or 2 also gives false.
		boolean ret = false;
		if( visible ) {
			// 2: drag, 0: press, 1: release
			if( action == 2 ) ret = handleDrag(x, y, action);
			else if( action == 0 ) ret = handlePress(x, y, action);
			else if( action == 1 ) ret = handleRelease(x, y, action);
		}
		return ret;
	}

	@Override
	public void onLayout() {

	}

	@Override
	public void dragTo(short x, short y) {
	}
	
	@Override
	public void onUpdate() {
		if( visible ) {
			GameController controller = GameController.getInstance();
			GameScene gameScene = controller.gameScene;
			rowList.update();
			// A negative index means no row was tapped, so nothing is toggled this frame.
			int index = rowList.takePendingIndex();
			
			if(index >= 0)
			{
				// Unchecking is always allowed; checking only while selectedCount is below
				// requiredCount, so with requiredCount 2 and two rows checked a third tap is
				// ignored.
				boolean p = ((ListRow)rowList.getItems().get(index)).checked;
				if(p)
				{
					selectedCount--;
					((ListRow)rowList.getItems().get(index)).checked = !p;
					selectedRows.remove(rowList.getItems().get(index));
				}
				else
				{
					if(selectedCount < requiredCount)
					{
						selectedCount++;
						((ListRow)rowList.getItems().get(index)).checked = !p;
						selectedRows.add(rowList.getItems().get(index));
					}
				}
				
			}
			// Example: checking row B and then row A gives selectedIds [B.idx, A.idx], because the
			// array follows selectedRows order.
			if(okButton.consumeDragFlag()){
				selectedIds = new byte[selectedRows.size()];
				for (int i = 0; i < selectedIds.length; i++) {
					selectedIds[i] = ((ListRow)selectedRows.get(i)).data.idx;
				}
				gameScene.equipUpgradeWindow.startAnimation();
				requestClose();
			}
			if(cancelButton.consumeDragFlag()){
				requestClose();
			}
			// Kept true on every visible frame.
			selected = true;
			
			gridSprite.update();
			gridSprite.play();
			checkSprite.update();
			checkSprite.play();
		}
	}
	
	// --------------------------------------------------------------------------
	// input handling and scene commands
	// --------------------------------------------------------------------------
	
	@Override
	public void paint( Graphics g ) {
		if( visible ) {			
			// rows
			rowList.paintAt(g, coords[0], coords[1], null);
			Context context = AppConfig.getContext();
			g.setTextSize( 16.0f );
			g.drawText(context.getString(R.string.extend_select_hole_info1), coords[0]+185, coords[1] + 42 - 5, 3);
			// The '#' in the hint string is replaced by requiredCount, so with 3 candidates
			// required every '#' reads "3".
			g.drawText(context.getString(R.string.extend_select_hole_info2).replace("#", "" + requiredCount), coords[0]+185, coords[1] + 72 - 8, 3);
		}
	}
	
	
	// --------------------------------------------------------------------------
	// internal
	// --------------------------------------------------------------------------
	
	private boolean handleDrag( short x, short y, int action ) {
		// Drags are not passed to the buttons or the row list; the result is true whether or not
		// the point is inside.
		boolean notUsed = true;
		if( containsPoint(x, y) ) {
			short x2 = (short)(x - coords[0]), y2 = (short)(y-coords[1]);	
		}
		return notUsed;
	}
	
	private boolean handlePress( short x, short y, int action ) {
		// Returns true unless a button takes the press. Because of the ||, cancel is not offered
		// the press when ok takes it, and the list gets it only when neither button does.
		boolean ret  = true;
		if( containsPoint(x, y) ) {
			short x2 = (short)(x - coords[0]);
			short y2 =(short) (y - coords[1]);
			if(okButton.onInput(x2, y2, action) || cancelButton.onInput(x2, y2, action))
			{
				ret = false;
			}else{
				rowList.onInput(x2, y2, action);
			}
		}
		return ret;
	}
	
	private boolean handleRelease( short x, short y, int action ) {
		boolean notUsed = true;
		if( containsPoint(x, y) ) {
			// x and y are shifted in place into dialog-local coordinates before any child sees
			// them.
			x -= coords[0];
			y -= coords[1];
			// Ok is tried first, cancel only if ok did not take the release, and the list only if
			// neither did; each button sets choice and closes.
			boolean pressed = okButton.onInput(x, y, action);
			if(pressed)
			{
				choice = 1;
				requestClose();
			}
			else{
				pressed = cancelButton.onInput(x, y, action);
				if(pressed){
					choice = 0;
					requestClose();
				}
			}
			if(!pressed){
				rowList.onInput(x, y, action);
			}
			
		}
		return notUsed;
	}
	
	// build widgets
	
	@Override
	public void show() {
		// Each opening starts with no row checked and choice at -1, so an earlier selection does
		// not carry over.
		setVisible( true );
		selected = true;
		clearSelection();
		choice = -1;
	}
	
	private void clearSelection() {
		// Every item is a ListRow, since addRow is the only place rows are added.
		for (Object item : rowList.getItems()) {
			((ListRow)((UiComponent)item)).checked = false;
		}
		selectedCount = 0;
		selectedRows.clear();
	}

	private void createRowList() {
		// The two short sizes match the offsets addRow gives each row, 84 and 124.
		rowList = new AList((byte)0, 17, 88, (short)(24+40+20), (short)(84 + 40), (byte)4);
	}

	public void addRow(Gemstone item) {
		ListRow row = new ListRow(item);
		row.setOffsetX(((short)(24+40+20)));
		row.setOffsetY(((short)(84 + 40)));
		rowList.getItems().add(row);
	}
	

	/**
	 * Rows are cleared first; a null list leaves the dialog empty with requiredCount 0. Each
	 * element must be a Gemstone, or the cast throws. Checks are reset only by show.
	 */
	public void setCandidates( List goodss, int count ) {
		rowList.clearItems();
		if( goodss == null ) {
			requiredCount = 0;
			return;
		}
		
		requiredCount = count;
		Iterator it2 = goodss.iterator();
		while( it2.hasNext() ) {
			addRow((Gemstone)it2.next());
		}
	}

	
}
