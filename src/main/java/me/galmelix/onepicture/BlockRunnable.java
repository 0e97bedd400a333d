package me.galmelix.onepicture;

/**
 * Adapts a block to Runnable so it can be posted to a Handler.
 */
final class BlockRunnable implements Runnable {
  private final c.d.a.a_2<c.i> block;

  @Override
  public final void run() {
    // The block's result is checked but discarded.
    c.d.b.g.a(this.block.a(), "invoke(...)");
  }

  BlockRunnable(c.d.a.a_2<c.i> block) {
    this.block = block;
  }
}
