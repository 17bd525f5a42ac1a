/*
 * Declares two boolean-returning callbacks for Android touch events.
 */
package com.google.android.libraries.geo.mapcore.renderer;

import android.view.MotionEvent;

public interface TouchEventHandler {

  /**
   * Also receives a TouchTracker with the event.
   */
  public boolean handleTouchEvent(MotionEvent e, TouchTracker tracker);

  public boolean handleTouchDown(MotionEvent e);
}
