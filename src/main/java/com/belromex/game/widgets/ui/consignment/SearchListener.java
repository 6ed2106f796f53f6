/*
 * Handles touches on the consignment search box through onDrag. A touch beyond x 630 sets the page
 * back to 1 and queries with the current filters and searchText. Any other touch opens text entry
 * for the box, and ConsignmentWindow.onUpdate copies the confirmed text into searchText.
 */
package com.belromex.game.widgets.ui.consignment;

import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class SearchListener implements TouchListener
{
    final ConsignmentWindow window;
    SearchListener(ConsignmentWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(final short x, final short y) {}

    @Override
    public void onDrag( short x, final short y) {
        // The right end of the input box acts as the search button
        if (x > 630) {
            this.window.filterValues[7] = 1;
            GameController.getInstance().sendRequest.sendQueryAuction(this.window.filterValues[0],
                    this.window.filterValues[1], this.window.filterValues[2],
                    this.window.filterValues[3], this.window.filterValues[4],
                    this.window.filterValues[5], this.window.searchText,
                    this.window.filterValues[7]);
        } else {
        	// The field is set up with the search hint as its placeholder, which onUpdate compares
        	// against to detect an empty search.
        	GameUtils.setupTextInput(this.window.searchBox, R.string.Consignment_searche, 7, false,
                    false);
        }
    }

    @Override
    public void onDoubleClick(final short x, final short y) {}
}
