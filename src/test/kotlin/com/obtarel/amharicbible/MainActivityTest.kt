/*
 * Starts the app and checks the welcome screen. Its single verse-of-the-day row holds Amharic text
 * and an English translation, each ending in a reference line of book name, chapter and verse.
 * Native graphics mode makes Robolectric draw the views for real for the screenshot.
 */
package com.obtarel.amharicbible

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.navigation.findNavController
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest : AppTest() {

    /** The start: the welcome screen shows the verse of the day in Amharic and in English. */
    @Test
    fun startShowsTheVerseOfTheDay() {
        start()
        val row = rows(1) { activity.findViewById<RecyclerView>(R.id.list) }.single()
        val amharic = text(row, R.id.primary_text)
        val english = text(row, R.id.translation_text)
        println("Start screen:\n$amharic\n$english")
        screenshot("start")
        assertEquals(R.id.welcomeFragment, activity.findNavController(R.id.nav_host).currentDestination!!.id)
        // (?s) lets .+ cross line breaks, so the verse may span lines. The last line must end in a
        // space followed by chapter:verse, as in "Genesis 1:1". The text is passed as the failure
        // message so that a mismatch shows it.
        assertTrue(amharic, Regex("(?s).+\n.+ \\d+:\\d+").matches(amharic))
        // The English text must start with a Latin letter, and its reference line may hold only
        // Latin letters and spaces before the numbers.
        assertTrue(english, Regex("(?s)[A-Za-z].+\n[A-Za-z ]+ \\d+:\\d+").matches(english))
    }
}
