/*
 * Switches from the scripted sequence to normal play in one update call. It exits the current
 * StateManager state, runs an SCEnd through the same runner, and sends a login for the current
 * selection. It then sets scene 5, stops vibration, clears the scene and starts a direct screen
 * fade-out.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.ScreenEffect;
import com.belromex.game.sence.ScreenEffect.FadeType;
import com.belromex.game.sence.ScreenEffect.ScreenFade;

public class SCGoNormalGame extends ScriptCommand
{

	@Override
	public void start()
	{
	}

	@Override
	public void update()
	{
		ScriptRunner.logInfo("新手结束");

		StateManager.getInstance().exitState();

		// SCEnd is driven directly with this command's runner rather than queued, so its end
		// handling runs before the login request below.
		SCEnd scEnd = new SCEnd();
		scEnd.setRunner(runner);
		scEnd.update();
		GameController gc = GameController.getInstance();
		// PacketSender.currentSelection is dereferenced, so it must be set by now; its grade is
		// overwritten with 2 before it is sent with the default password.
		GameItem _gameitem= PacketSender.currentSelection;
		_gameitem.grade = 2;
		gc.sendRequest.sendLogin(_gameitem, AppState.defaultPassword);
		gc.setSceneId((byte) 5);
		AppState.vibrationManager.stop();
		gc.clearScene();

		ScreenEffect.startFade(ScreenFade.OUT, FadeType.DIRECT);

	}

	@Override
	public void end()
	{

	}

	@Override
	public void render(Graphics g)
	{

	}
}
