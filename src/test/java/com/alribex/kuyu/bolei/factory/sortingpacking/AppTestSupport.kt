package com.alribex.kuyu.bolei.factory.sortingpacking

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.PasswordDialogFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.AntiShakeUtil
import com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.PrintViewModel
import com.example.lc_print_sdk.PrintUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper, with its clock moved on by [ms]. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts the app as the launcher does, with a printer that prints and no taps remembered. */
fun startApp(): MainActivity {
    PrintUtil.jobs.clear()
    PrintUtil.state = 0
    AntiShakeUtil.clearAll()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

fun MainActivity.printViewModel(): PrintViewModel = ViewModelProvider(this)[PrintViewModel::class.java]

fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** A user's tap, a while after the last one (its anti-shake window forgotten); the app then runs. */
fun MainActivity.tap(id: Int) = tap(findViewById<View>(id))

fun tap(view: View) {
    AntiShakeUtil.clearAll()
    view.performClick()
    idle()
}

/** Taps the main screen's menu item "文本打印". */
fun MainActivity.openTextMenu() {
    AntiShakeUtil.clearAll()
    findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.navigation_text_print, 0)
    idle()
}

/** The password dialog, while it shows. */
fun MainActivity.passwordDialog() =
    screen().parentFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) as PasswordDialogFragment?

/** Types [password] into the open password dialog and confirms it. */
fun MainActivity.enterPassword(password: String) {
    val dialog = passwordDialog()!!.requireView()
    dialog.findViewById<EditText>(R.id.etPassword).setText(password)
    tap(dialog.findViewById(R.id.btnConfirm))
}

/** Opens "文本打印" from the main screen's menu, through the password dialog. */
fun MainActivity.openTextScreen() {
    openTextMenu()
    enterPassword("<PASSWORD>")
}

/** The message of the newest dialog still showing, or null. */
fun shownDialogMessage(): String? {
    val dialog = ShadowDialog.getLatestDialog() ?: return null
    if (!dialog.isShowing) return null
    return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
