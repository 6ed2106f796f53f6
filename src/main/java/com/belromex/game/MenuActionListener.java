/*
 * Touch handler for the update scene whose onDrag acts on the scene's state and then hides both
 * the yes and no buttons. State 4 starts an ACTION_VIEW activity for the about URL held in string
 * resources, then exits the game. States 9 and 10 send events 3 and 5, each with an empty Vector,
 * to the current scene. Any other state only hides the buttons.
 */
package com.belromex.game;

import android.content.Intent;
import android.net.Uri;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

import java.util.Vector;

class MenuActionListener implements TouchListener {
  final UpdateScene menu;

  MenuActionListener(UpdateScene menu) {
    this.menu = menu;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    switch (menu.state) {
      case 4:
      {
        Uri uri = Uri.parse(AppConfig.getContext().getString(R.string.login_menu_about_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        AppConfig.getActivity().startActivity(intent);

        GameController.getInstance().exitGame();
        break;
      }

      case 9:
        GameController.getInstance().getCurrentScene().onEvent(3, new Vector());
        break;

      case 10:
        GameController.getInstance().getCurrentScene().onEvent(5, new Vector());
        break;
    }

    menu.noButton.setVisible(false);
    menu.yesButton.setVisible(false);
  }
}
