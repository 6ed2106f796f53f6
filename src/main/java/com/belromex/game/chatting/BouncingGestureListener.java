/*
 * Gives a BouncingListView an overscroll bounce: while the list is dragged down from its very top,
 * its content is shifted by half the drag distance. It reads and writes the list's bounced, startY
 * and offsetY fields. Only onScroll does any work; every other callback returns false or does
 * nothing, so those events are not consumed.
 */
package com.belromex.game.chatting;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BouncingGestureListener implements GestureDetector.OnGestureListener {
        final BouncingListView list;

        BouncingGestureListener(BouncingListView bouncingListView) {
            this.list = bouncingListView;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            boolean result=false;
            int firstVisibleItem=list.getFirstVisiblePosition();
            int lastVisibleItem=list.getLastVisiblePosition();
            int itemCount=list.getCount()-1;
            // When bounced is set but neither end of the list is visible, the scroll offset is
            // reset to zero instead of following the finger.
            if(list.bounced&&firstVisibleItem!=0&&lastVisibleItem!=itemCount){
                list.scrollTo(0,0);
            }else{
                View firstVisibleView=list.getChildAt(0);
                if(!list.bounced){
                    // Until a bounce starts, startY follows the current touch point, so the offset
                    // begins at zero when the bounce begins.
                    list.startY=(int)e2.getRawY();
                }
                // A bounce starts only when item 0 is flush with the top and the finger moves down
                // (distanceY < 0); once bounced, it follows the finger in either direction. With
                // startY 300 and raw y 360, offsetY is -60 and the view scrolls to y -30, which
                // moves the content down by 30 pixels.
                if(firstVisibleView!=null&&(list.bounced||(firstVisibleItem==0&&firstVisibleView.getTop()==0&&distanceY<0))){
                    list.offsetY = list.startY - (int) e2.getRawY();
                    list.scrollTo(0, list.offsetY / 2);
                    result=true;
                }
            }
            return result;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return false;
        }

    }
