package com.google.android.libraries.geo.mapcore.renderer;

/**
 * Stages of work done in each frame.
 */
public enum FrameStage {
  /**
   * Ordinals follow declaration order, so reordering these stages changes their ordinal values.
   */
  WAIT_FOR_NEXT_FRAME, START_FRAME, // Start a new frame.
  END_FRAME; // Complete a frame

  /**
   * The number of frame stages.
   */
  public static final int stageCount = FrameStage.values().length;
}
