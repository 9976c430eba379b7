/*
 * Checks the options menu on the reading screen. Link items start view intents, the share item
 * starts a chooser only once some app handles plain text, and the font and settings items
 * navigate. Further tests pick font options and see the verses re-render, and turn the sound
 * switch off to silence BibleHelper.playSound. Each menu tap goes through item(), which idles and
 * returns the next started intent.
 */
package com.obtarel.amharicbible

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import app.bible.BibleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

class MenuTest : AppTest() {
    /**
     * Clicks through Robolectric's activity shadow and idles, so the click's work runs. It returns
     * the next queued started intent, or null when none was started.
     */
    private fun item(id: Int): Intent? {
        shadowOf(activity).clickMenuItem(id)
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun menuItemsOpenTheirLinksAndScreens() {
        read()
        assertEquals("https://play.google.com/store/search?q=pub:ExampleDeveloper&c=apps", item(R.id.dev_store)!!.dataString)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.amharicbible", item(R.id.play_store)!!.dataString)
        assertEquals("https://facebook.com/example.page/", item(R.id.whatsapp)!!.dataString)
        // With no app registered for plain-text sends, the share item starts nothing.
        assertNull(item(R.id.contact))
        // Registering a resolver for ACTION_SEND with text/plain is what lets the share intent
        // start.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), ResolveInfo())
        val share = item(R.id.contact)!!
        assertEquals("Amharic Bible", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The share text begins with a space and a line break before the store link.
        assertEquals(" download my Bible App using this link \nhttps://play.google.com/store/apps/details?id=com.example.amharicbible",
            share.getStringExtra(Intent.EXTRA_TEXT))
        item(R.id.fontSize)
        assertEquals(R.id.navigation_font, destination())
        // Going back returns to the reading screen, so the settings item is tapped from the same
        // place.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        item(R.id.setting)
        assertEquals(R.id.navigation_settings, destination())
    }

    @Test
    fun fontChoicesChangeHowVersesShow() {
        read()
        item(R.id.fontSize)
        val font = current<FontFragment>().requireView()
        // Picks the third size and the second text mode. The checks below show English-only verses
        // with text size 24 and the title view hidden.
        font.findViewById<RadioGroup>(R.id.textSize).getChildAt(2).performClick()
        font.findViewById<RadioGroup>(R.id.texts).getChildAt(1).performClick()
        // read() reopens the reading screen, so the new choices apply to freshly bound rows.
        var verse = verses(read(), 1)[0]
        assertEquals(View.GONE, verse.findViewById<View>(R.id.textView_title).visibility)
        assertEquals("1. In the beginning God created the heaven and the earth.", text(verse, R.id.textView))
        assertEquals(24f, verse.findViewById<android.widget.TextView>(R.id.textView).textSize, 0f)

        BibleHelper.fontSize = 1
        // The third text choice shows both languages: both verse views and the fragment's
        // linearLayout become visible.
        open<FontFragment>(R.id.navigation_font).requireView().findViewById<RadioGroup>(R.id.texts).getChildAt(2).performClick()
        val both = read()
        verse = verses(both, 1)[0]
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(R.id.textView, R.id.textView_title).map { verse.findViewById<View>(it).visibility } + both.binding.linearLayout.visibility)
    }

    @Test
    fun soundSwitchTurnedOffKeepsPlaySoundSilent() {
        var played = 0
        // Every player created is counted. The media info provider lets the shadow accept any data
        // source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, _ -> played++ }
        read()
        item(R.id.setting)
        BibleHelper.playSound(R.drawable.ic_heart, activity)
        assertEquals(1, played)
        // Once the switch is off, playSound must return before creating a player, so the count
        // stays at 1.
        current<SettingsFragment>().requireView().findViewById<SwitchCompat>(R.id.enableSound).performClick()
        BibleHelper.playSound(R.drawable.ic_heart, activity)
        assertEquals(1, played)
    }
}
