/*
 * Lets the user pick Zawgyi, Unicode or English and stores the choice as flags in
 * LanguageSharedPreference. If a choice already exists, the screen forwards straight to
 * MainActivity; otherwise it shows three radio buttons preset from the stored flags. Each radio
 * listener unchecks the other two and changes the continue button's text to the selected language.
 * Pressing the button writes all the flags, then opens MainActivity on the first choice or simply
 * closes on later visits.
 */
package com.jalroza.unyilaysilverbuyer.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity

import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class ChooseLanguageActivity : AppCompatActivity() {

    private var isEnglish = false
    private var isUnicode = false
    private var isZawGyi = false
    private lateinit var langSharedPref: LanguageSharedPreference

    companion object{
        /**
         * Builds a plain launch Intent; to show the picker again after a choice has been made,
         * callers must add the boolean extra callAfterLogin=true.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context,ChooseLanguageActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_choose_language)
        langSharedPref = LanguageSharedPreference(this)
        val isChosen = langSharedPref.getValueBoolean("chosen",false)
        val callAfterLogin = intent.getBooleanExtra("callAfterLogin",false)
        // A saved choice skips this screen unless callAfterLogin is true; for example, chosen=true
        // with the extra absent opens MainActivity and finishes this activity.
        if(isChosen && !callAfterLogin) {
            val intent = Intent(this,MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        // The back arrow appears only once a language has been saved, so a first-time user cannot
        // leave without choosing.
        findViewById<ImageView>(R.id.iconBackLang).visibility = if(isChosen) View.VISIBLE else View.GONE

        findViewById<ImageView>(R.id.iconBackLang).setOnClickListener {
            finish()
        }

        isEnglish = langSharedPref.getValueBoolean("english",false)
        isUnicode = langSharedPref.getValueBoolean("unicode",false)
        isZawGyi = langSharedPref.getValueBoolean("zawgyi",false)

        // Zawgyi takes priority over English, and Unicode is the fallback, including when nothing
        // is stored; for example, english=true with zawgyi=true checks Zawgyi. The listeners are
        // attached after this preset, so it does not trigger them and sets the button label
        // itself.
        if(isZawGyi) {
            findViewById<RadioButton>(R.id.rad_ZawGyi).isChecked = true
            findViewById<Button>(R.id.btnChangeLanguage).text = getString(R.string.continueTxt_zg)
        }else if(isEnglish) {
            findViewById<RadioButton>(R.id.rad_Eng).isChecked = true
            findViewById<Button>(R.id.btnChangeLanguage).text = getString(R.string.continueTxt_eng)
        }else {
            findViewById<RadioButton>(R.id.rad_Unicode).isChecked = true
            findViewById<Button>(R.id.btnChangeLanguage).text = getString(R.string.continueTxt_uni)
        }
        // Checks the radios in the order Zawgyi, then Unicode, with English as the fallback, and
        // writes all three flags each time so only one stays true.
        findViewById<Button>(R.id.btnChangeLanguage).setOnClickListener {
            if(findViewById<RadioButton>(R.id.rad_ZawGyi).isChecked) {
                langSharedPref.save("zawgyi",true)
                langSharedPref.save("unicode",false)
                langSharedPref.save("english",false)
                langSharedPref.save("language","zawgyi")
            }else{
                if(findViewById<RadioButton>(R.id.rad_Unicode).isChecked) {
                    langSharedPref.save("zawgyi",false)
                    langSharedPref.save("unicode",true)
                    langSharedPref.save("english",false)
                    langSharedPref.save("language", "unicode")
                }else{
                    langSharedPref.save("zawgyi",false)
                    langSharedPref.save("unicode",false)
                    langSharedPref.save("english",true)
                    langSharedPref.save("language", "unicode")
                }
            }
            // isChosen was read when the activity was created, so only the first pick sets chosen
            // and moves on to MainActivity; a later visit just returns to the caller.
            if(!isChosen) {
                langSharedPref.save("chosen",true)
                val intent = Intent(this,MainActivity::class.java)
                startActivity(intent)
                finish()
            }else{
                finish()
            }
        }

        // Each listener acts only when its button becomes checked: it clears the other two
        // buttons, whose own listeners then receive false and do nothing, and shows the continue
        // text in the selected language.
        findViewById<RadioButton>(R.id.rad_ZawGyi).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                findViewById<RadioButton>(R.id.rad_Unicode).isChecked = false
                findViewById<RadioButton>(R.id.rad_Eng).isChecked = false
                findViewById<Button>(R.id.btnChangeLanguage).text = getString(R.string.continueTxt_zg)
            }
        }
        findViewById<RadioButton>(R.id.rad_Unicode).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                findViewById<RadioButton>(R.id.rad_ZawGyi).isChecked = false
                findViewById<RadioButton>(R.id.rad_Eng).isChecked = false
                findViewById<Button>(R.id.btnChangeLanguage).text = getString(R.string.continueTxt_uni)
            }
        }
        findViewById<RadioButton>(R.id.rad_Eng).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                findViewById<RadioButton>(R.id.rad_ZawGyi).isChecked = false
                findViewById<RadioButton>(R.id.rad_Unicode).isChecked = false
                findViewById<Button>(R.id.btnChangeLanguage).text = getString(R.string.continueTxt_eng)
            }
        }

    }

}
