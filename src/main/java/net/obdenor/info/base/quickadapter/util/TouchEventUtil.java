/*
 * Turns a MotionEvent action code into a readable label for logging, covering cancel, down, move,
 * outside and up.
 */
package net.obdenor.info.base.quickadapter.util;

import android.view.MotionEvent;

public class TouchEventUtil {
    public static String getTouchAction(int action){
        // The fallback label is built first and kept for any code not matched below, e.g. 261
        // gives "Unknow:id=261". The code is compared as given, without masking off pointer-index
        // bits.
        String touchAction = "Unknow:id=" + action;
        switch (action){
            case MotionEvent.ACTION_CANCEL:
                touchAction = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_DOWN:
                touchAction = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                touchAction = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchAction = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_UP:
                touchAction = "ACTION_UP";
                break;
        }
        return touchAction;
    }
}
