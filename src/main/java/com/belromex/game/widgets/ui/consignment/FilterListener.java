/*
 * Runs the auction search with the current filters. onDrag resets the page field filterValues[7]
 * to 1 and sends fields 0 to 5 together with the search text, so the results start again from the
 * first page.
 */
package com.belromex.game.widgets.ui.consignment;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class FilterListener implements TouchListener
{

    final ConsignmentWindow window;

    FilterListener(final ConsignmentWindow consignmentWindow) {
        this.window = consignmentWindow;
    }

    @Override
    public void onClick( final short x, final short y) {
    }

    @Override
    public void onDrag( final short x, final short y) {
        this.window.filterValues[7] = 1;
        GameController.getInstance().sendRequest.sendQueryAuction(this.window.filterValues[0],
                this.window.filterValues[1], this.window.filterValues[2],
                this.window.filterValues[3], this.window.filterValues[4],
                this.window.filterValues[5], this.window.searchText,
                this.window.filterValues[7]);
    }

    @Override
    public void onDoubleClick( final short x, final short y) {
    }
}
