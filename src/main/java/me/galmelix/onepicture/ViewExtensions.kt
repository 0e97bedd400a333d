/*
 * Kotlin receivers over UtilsKt; show and hide accept a null View and pass it to UtilsKt
 * unchanged.
 */
package me.galmelix.onepicture

import android.view.View

// UtilsKt's view helpers, called as extension functions from the Kotlin screens.
fun View?.show() = UtilsKt.show(this)

fun View?.hide() = UtilsKt.hide(this)

fun View.toggleVisibility() = UtilsKt.toggleVisibility(this)

fun View.setOnDoubleClickListener(block: (View) -> Unit) = UtilsKt.setOnDoubleClickListener(this, block)
