/*
 * Checks the language picker in three situations: a first run with nothing stored, a later run
 * after a choice was saved, and a run opened with the callAfterLogin extra to change the language.
 * Each test reads the saved flags back through LanguageSharedPreference and reads the shadow's
 * next started activity to see where the picker sends the user.
 */
package com.jalroza.unyilaysilverbuyer.language

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ChooseLanguageActivityTest : AppTest() {

    @Test
    fun firstRunChoiceIsSavedAndOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(ChooseLanguageActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<ImageView>(R.id.iconBackLang).visibility)
        // With nothing stored yet, Unicode starts checked and no back icon is offered.
        assertTrue(activity.findViewById<RadioButton>(R.id.rad_Unicode).isChecked)

        activity.findViewById<RadioButton>(R.id.rad_Eng).isChecked = true
        // Checking English switches the button label to the English continue string before
        // anything is saved.
        assertEquals(activity.getString(R.string.continueTxt_eng), activity.findViewById<Button>(R.id.btnChangeLanguage).text)
        activity.findViewById<Button>(R.id.btnChangeLanguage).performClick()

        val prefs = LanguageSharedPreference(activity)
        assertTrue(prefs.getValueBoolean("english", false))
        assertTrue(prefs.getValueBoolean("chosen", false))
        // The default of true means this passes only if unicode was actually written as false, not
        // merely left absent.
        assertEquals(false, prefs.getValueBoolean("unicode", true))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterRunsGoStraightToTheMainScreen() {
        chooseLanguage("zawgyi")
        val activity = Robolectric.buildActivity(ChooseLanguageActivity::class.java).setup().get()
        // A saved choice makes the picker forward to MainActivity and finish during setup, without
        // waiting for any input.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changingTheLanguageLaterOnlyReturns() {
        chooseLanguage("zawgyi")
        // The callAfterLogin extra selects the change-language path, where the back icon shows and
        // the stored choice is preselected.
        val intent = Intent(app, ChooseLanguageActivity::class.java).putExtra("callAfterLogin", true)
        val activity = Robolectric.buildActivity(ChooseLanguageActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<ImageView>(R.id.iconBackLang).visibility)
        assertTrue(activity.findViewById<RadioButton>(R.id.rad_ZawGyi).isChecked)

        activity.findViewById<RadioButton>(R.id.rad_Unicode).isChecked = true
        // Checking Unicode clears ZawGyi, so the radio buttons act as one exclusive group.
        assertEquals(false, activity.findViewById<RadioButton>(R.id.rad_ZawGyi).isChecked)
        activity.findViewById<Button>(R.id.btnChangeLanguage).performClick()

        val prefs = LanguageSharedPreference(activity)
        assertTrue(prefs.getValueBoolean("unicode", false))
        // The default of true makes this pass only when zawgyi was written as false.
        assertEquals(false, prefs.getValueBoolean("zawgyi", true))
        assertEquals("unicode", prefs.getValueString("language"))
        // On this path the picker only finishes and starts no new screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
