/*
 * Wraps a Kotlin no-argument block in a Runnable, so runDelayed in UtilsKt can post the block to a
 * main-thread Handler.
 */
package me.galmelix.onepicture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class BlockRunnable implements Runnable {
  private final Function0<Unit> block;

  @Override
  public final void run() {
    // Throws IllegalStateException if the block's result is null.
    Intrinsics.checkExpressionValueIsNotNull(this.block.invoke(), "invoke(...)");
  }

  BlockRunnable(Function0<Unit> block) {
    this.block = block;
  }
}
