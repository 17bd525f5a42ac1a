package com.google.android.libraries.geo.mapcore.renderer;

/**
 * A thread that runs the render loop.
 */
final class RenderThread extends Thread {
  final RenderLoop renderer;

  public RenderThread(RenderLoop renderer, String name) {
    super(name);
    this.renderer = renderer;
  }

  @Override
  public final void run() {
    // The thread ends once runLoop returns, so the loop alone sets its lifetime.
    renderer.runLoop();
  }
}
