/*
 * Singleton that turns the ranking screen's page and tab positions into server rank ids, sends
 * rank requests through HorseHandler and files each response into the matching page panel.
 * refreshRank disables the ranking scene and handleRankResponse enables it again, so each refresh
 * expects a response.
 */
package com.belromex.game.ranking;

import com.gartaro.game.message.RankListResponse;
import com.gartaro.game.message.RankTypeItemMessage;
import com.belromex.game.effects.HorseHandler;

public class RankManager
{
    private static RankManager instance = new RankManager();
    // Rank ids, indexed by page and by tab within the page.
    private int[][] rankLayout = new int[6][];

    /**
     * Nineteen rank ids spread over six pages of two to four tabs each; page 3, tab 1 maps to 11.
     */
    public RankManager()
    {
        this.rankLayout[0] = new int[]
        { 1, 2, 3, 4 };
        this.rankLayout[1] = new int[]
        { 5, 6, 7 };
        this.rankLayout[2] = new int[]
        { 8, 9 };
        this.rankLayout[3] = new int[]
        { 10, 11, 12, 13 };
        this.rankLayout[4] = new int[]
        { 14, 15, 16, 17 };
        this.rankLayout[5] = new int[]
        { 18, 19 };
    }

    public static RankManager getInstance()
    {
        return instance;
    }

    /**
     * Requests the selected page and tab; the third argument is the current panel's row count
     * divided by 50, so a panel holding 50 rows asks with 1.
     */
    public void refreshRank()
    {
        HorseHandler.getInstance().sendRankRequest(
                getPageIndex(RankingScene.getInstance().buildLayout()
                        .getSelectedIndex()),
                getRankId(RankingScene.getInstance().buildLayout().getSelectedIndex(),
                        RankingScene.getInstance().buildLayout()
                                .getSelectedTab().getSelectedIndex()),
                getRankType());

        RankingScene.getInstance().setDisabled(true);
    }

    public void requestRank(int pageId, int rankIndex, int rankCount)
    {
        HorseHandler.getInstance().sendRankRequest(getPageIndex(pageId),
                getRankId(pageId, rankIndex), rankCount);
    }

    private int getRankType()
    {
        return RankingScene.getInstance().buildLayout()
                .getSelectedTab().currentPage().getPageCount();
    }

    /**
     * Pages are 0-based on screen and 1-based in requests.
     */
    private int getPageIndex(int pageId)
    {
        return pageId + 1;
    }

    /**
     * An index beyond a page's tabs throws, for example tab 2 on page 2, which has only two tabs.
     */
    private int getRankId(int pageId, int rankIdx)
    {
        return this.rankLayout[pageId][rankIdx];
    }

    /**
     * Reverse lookup giving an id's position within its page, so 11 gives 1; an unknown id gives
     * 0, the same as a first tab.
     */
    private int getRowIndex(int rankId)
    {
        for (int i = 0; i < this.rankLayout.length; i++) {
            for (int j = 0; j < this.rankLayout[i].length; j++) {
                if (this.rankLayout[i][j] == rankId) {
                    return j;
                }
            }
        }

        return 0;
    }

    public void handleRankResponse(RankListResponse res)
    {
        RankTypeItemMessage rankItem = res.getRankTypeItem();

        // The 1-based rank class picks the tab container and the id's position picks the panel;
        // isEnd 1 hides that panel's More control, and any other value shows it.
        RankingScene
                .getInstance()
                .buildLayout()
                .getTab(res.getRankClazz() - 1)
                .getPage(getRowIndex(rankItem.getRankClazzType()))
                .setRankData(rankItem);

        RankingScene
                .getInstance()
                .buildLayout()
                .getTab(res.getRankClazz() - 1)
                .getPage(getRowIndex(rankItem.getRankClazzType()))
                .setMoreVisible(res.getIsEnd());

        RankingScene.getInstance().setDisabled(false);
    }
}
