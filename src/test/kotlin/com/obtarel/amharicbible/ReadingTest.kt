/*
 * Exercises the reading screen. It covers chapter text and paging, red marking of titles and
 * bracketed words, and verse selection with the bottom action bar and its copy, share, speech and
 * save actions. It also covers the rating prompt's four-hour remind-later window. BibleHelper
 * holds the selection state (textBuffer, notes, bookmarks, highlights) shared by the rows and the
 * bar. The rating prompt depends on the "checkDate" long in the "Ads" preferences.
 */
package com.obtarel.amharicbible

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bible.BibleHelper
import app.bible.ChaptersAdapter
import app.bible.VersesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class ReadingTest : AppTest() {
    /**
     * Genesis 1:1 as the selection buffer stores it: number, dot, text and a trailing newline.
     */
    private val genesis1 = "1. በመጀመሪያ እግዚአብሔር ሰማይንና ምድርን ፈጠረ።\n"

    /**
     * Only a dialog that is still showing counts, so one dismissed during an earlier read() reads
     * as no prompt.
     */
    private fun prompt() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    @Test
    fun readShowsTheChapterAndTurnsPages() {
        val fragment = read()
        val title = fragment.binding.chapterTitle
        assertEquals("ዘፍጥረት :1", title.text.toString())
        var first = verses(fragment, 3)[0]
        // In the default mode the Amharic text sits in the title view, after the section heading
        // and a blank line, and the plain text view is hidden.
        assertEquals("የዓለም ፍጥረት\n\n" + genesis1.trim(), text(first, R.id.textView_title))
        assertEquals(View.GONE, first.findViewById<View>(R.id.textView).visibility)
        assertEquals(18f, first.findViewById<TextView>(R.id.textView_title).textSize, 0f)

        // The sample Genesis 2 has two verses and no heading. The other button turns back to
        // chapter 1.
        fragment.binding.nextButton.performClick()
        first = verses(fragment, 2)[0]
        assertEquals("1. ሰማይና ምድር ሠራዊታቸውም ሁሉ ተፈጸሙ።", text(first, R.id.textView_title))
        fragment.binding.button.performClick()
        assertEquals(genesis1.trim(), text(verses(fragment, 3)[0], R.id.textView_title).substringAfter("\n\n"))

        // A page bound again keeps one query, and a row bound again in mode 2 shows its text.
        val page = verses(fragment, 3)[0].parent as RecyclerView
        // A verse row's parent is a page RecyclerView, and that page's parent is the ViewPager2's
        // inner RecyclerView of pages.
        val pages = page.parent as RecyclerView
        val lifecycle = fragment.viewLifecycleOwner.lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount
        repeat(3) { (pages.adapter as ChaptersAdapter).onBindViewHolder(pages.getChildViewHolder(page), 0) }
        assertEquals(observers, lifecycle.observerCount)
        val row = verses(fragment, 3)[0]
        // Mode 2 is set after the first bind, so only the rebind shows whether the row reads the
        // mode each time it is bound.
        BibleHelper.fontSize = 2
        (page.adapter as VersesAdapter).onBindViewHolder(page.getChildViewHolder(row), 0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.textView).visibility)

        // Tapping the chapter title leaves for the welcome screen.
        title.performClick()
        idle()
        assertEquals(R.id.welcomeFragment, activity.findNavController(R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun verseTextMarksTheTitleAndBracketedPartsRed() {
        val genesis = read()
        val titled = verses(genesis, 3)[0].findViewById<TextView>(R.id.textView_title).text as Spanned
        val titleSpan = titled.getSpans(0, titled.length, ForegroundColorSpan::class.java).single()
        assertEquals("የዓለም ፍጥረት", titled.subSequence(titled.getSpanStart(titleSpan), titled.getSpanEnd(titleSpan)).toString())

        val john = read(43, 3, "ዮሐንስ")
        val verse = verses(john, 1)[0].findViewById<TextView>(R.id.textView_title).text as Spanned
        // Brackets are removed from the displayed text, and the words they enclosed get the
        // colour.
        assertFalse(verse.contains('[') || verse.contains(']'))
        // Zero-length spans are skipped, so only the one span that covers text is checked.
        // 0xFFFF0000 is opaque red in ARGB.
        val span = verse.getSpans(0, verse.length, ForegroundColorSpan::class.java).single { verse.getSpanEnd(it) > verse.getSpanStart(it) }
        assertEquals(0xFFFF0000.toInt(), span.foregroundColor)
        assertEquals("እግዚአብሔር", verse.subSequence(verse.getSpanStart(span), verse.getSpanEnd(span)).toString())
    }

    @Test
    fun tappingVersesTogglesTheirSelectionAndTheBottomBar() {
        val fragment = read()
        verses(fragment, 3)[0].performClick()
        verses(fragment, 3)[1].performClick()
        idle()
        assertEquals(View.VISIBLE, fragment.binding.bottomLayout.visibility)
        // Verses 1 and 2 are appended to textBuffer in tap order. Selected rows turn grey while
        // unselected rows stay white.
        assertEquals(genesis1 + "2. ምድርም ባዶ", BibleHelper.textBuffer.toString().take(genesis1.length + 10))
        assertEquals(0xFF888888.toInt(), (verses(fragment, 3)[0].background as ColorDrawable).color)
        assertEquals(0xFFFFFFFF.toInt(), (verses(fragment, 3)[2].background as ColorDrawable).color)

        // Tapping verse 2 again removes only its text. notes keeps the verse numbers of what is
        // still selected.
        verses(fragment, 3)[1].performClick()
        assertEquals(View.VISIBLE, fragment.binding.bottomLayout.visibility)
        assertEquals(genesis1, BibleHelper.textBuffer.toString())
        assertEquals(listOf(1), BibleHelper.notes)
        // Clearing the last selection hides the bar and empties the buffer, bookmarks, highlights
        // and selectedItems.
        verses(fragment, 3)[0].performClick()
        idle()
        assertEquals(View.GONE, fragment.binding.bottomLayout.visibility)
        assertEquals("", BibleHelper.textBuffer.toString())
        assertTrue(BibleHelper.bookmarks.isEmpty() && BibleHelper.highlights.isEmpty() && fragment.selectedItems.size() == 0)
    }

    @Test
    fun bottomBarCopiesSharesReadsAloudAndSavesTheSelection() {
        val fragment = read()
        verses(fragment, 3)[0].performClick()
        val bar = fragment.binding
        // Copy and share put the book and chapter before the selection. Speech reads the buffer
        // alone.
        val expected = "ዘፍጥረት 1\n$genesis1"

        bar.textActionButton.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(expected, clipboard.primaryClip!!.getItemAt(0).text.toString())
        bar.secondTextActionButton.performClick()
        // Share wraps the send intent in a chooser, so the text is read from its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(expected, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        bar.fragmentActionButton.performClick()
        assertEquals(genesis1, shadowOf(fragment.tts).lastSpokenText)

        // Saving clears the selection and hides the bar. The bookmark keeps the verse text without
        // its number prefix or newline.
        bar.verseActionButton.performClick()
        assertEquals("Saved to favourites", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, bar.bottomLayout.visibility)
        assertEquals("", BibleHelper.textBuffer.toString())
        val bookmarks = open<BookmarkFragment>(R.id.bookmarkFragment)
        val card = rows(1) { bookmarks.view?.findViewById(R.id.list) }.single()
        assertEquals("ዘፍጥረት-1:1", text(card, R.id.card_reference))
        assertEquals(genesis1.removePrefix("1. ").trim(), text(card, R.id.card_body))
    }

    @Test
    fun ratingPromptComesBackFourHoursAfterRemindMeLater() {
        read()
        val first = prompt()!!
        // "Remind me later" is the negative button. Right after it, the next read shows no prompt.
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        read()
        assertNull(prompt())

        val ads = activity.getSharedPreferences("Ads", Context.MODE_PRIVATE)
        // One minute short of four hours since checkDate still gives no prompt.
        ads.edit().putLong("checkDate", System.currentTimeMillis() - 4 * 60 * 60 * 1000 + 60_000).commit()
        read()
        assertNull(prompt())
        // Exactly four hours since checkDate is enough for the prompt to return.
        ads.edit().putLong("checkDate", System.currentTimeMillis() - 4 * 60 * 60 * 1000).commit()
        read()
        prompt()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.amharicbible",
            shadowOf(activity).nextStartedActivity.dataString)
        // After rating, even a checkDate of 0 gives no prompt, so rating stops the prompt however
        // much time has passed.
        ads.edit().putLong("checkDate", 0).commit()
        read()
        assertNull(prompt())
    }
}
