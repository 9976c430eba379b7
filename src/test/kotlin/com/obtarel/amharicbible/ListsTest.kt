/*
 * Drives the list screens through the app's menu: books to chapters to the reading screen, the
 * all-books list, search with its highlighted match and saving of a tapped result, and deletion of
 * a bookmark. It also checks BibleHelper's book-name lookups, BookDiffCallback's identity and
 * content rules in each mode, and SearchResultsAdapter's highlighting when bound by hand. Each tap
 * that starts navigation or a dialog action is followed by idle(), so that queued work settles
 * before the next assertion.
 */
package com.obtarel.amharicbible

import android.app.AlertDialog
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bible.BibleHelper
import app.bible.BookDiffCallback
import app.bible.HighlightViewHolder
import app.bible.SearchResultsAdapter
import callbacks.ClickCallback
import model.BookmarkItem
import model.ChapterItem
import model.HeaderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class ListsTest : AppTest() {
    /**
     * Looks up the list in whichever fragment is current, so each call sees the screen reached by
     * the last navigation. It is null while that fragment has no view.
     */
    private fun list() = current<androidx.fragment.app.Fragment>().view?.findViewById<RecyclerView>(R.id.list)

    private fun confirm() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun booksOpenTheirChaptersAndChaptersTheReadingScreen() {
        val books = menu<BooksFragment>(R.id.booksFragment).requireView()
        // The sample data holds two Old Testament and two New Testament books. Each label pairs
        // the Amharic name with the English one in brackets.
        val old = rows(2) { books.findViewById(R.id.old_testament) }
        assertEquals(listOf("ዘፍጥረት (Genesis)", "መዝሙር (Psalm)"), old.map { text(it, R.id.book_label) })
        assertEquals(listOf("ማቴዎስ (Matthew)", "ዮሐንስ (John)"), rows(2) { books.findViewById(R.id.new_testament) }.map { text(it, R.id.book_label) })
        old[0].performClick()
        idle()
        val chapters = rows(2) { list() }
        // Each chapter row splits its text between a number view that ends in a dot and a separate
        // label view, so the two are joined here.
        assertEquals(listOf("1.ምዕራፍ", "2.ምዕራፍ"), chapters.map { text(it, R.id.chapter_number) + text(it, R.id.chapter_label) })
        chapters[1].performClick()
        idle()
        // The second chapter opens the reading screen, titled with the Amharic book name followed
        // by ":2".
        assertEquals("ዘፍጥረት :2", current<VersesFragment>().binding.chapterTitle.text.toString())
    }

    @Test
    fun allBooksListsEveryBookAndOpensItsChapters() {
        menu<AllBooksFragment>(R.id.allBooksFragment)
        val books = rows(4) { list() }
        assertEquals(listOf("ዘፍጥረት", "መዝሙር", "ማቴዎስ", "ዮሐንስ"), books.map { (it as TextView).text.toString() })
        // The fourth entry is John, whose sample chapters are 1 and 3, as the next check shows.
        // The numbers come from the data and do not count up from 1.
        books[3].performClick()
        idle()
        assertEquals(listOf("1.", "3."), rows(2) { list() }.map { text(it, R.id.chapter_number) })
    }

    @Test
    fun searchMarksTheQueryAndSavesATappedResult() {
        val query = menu<SearchFragment>(R.id.searchFragment).requireView().findViewById<EditText>(R.id.query)
        // A phrase missing from the sample data must first leave the result list empty before a
        // real query is typed.
        query.setText("ምንም የለም")
        idle()
        waitFor { list()!!.adapter!!.itemCount == 0 }
        query.setText("በመጀመሪያ")
        val results = rows(2) { list() }
        // The results adapter reads the query from the shared BibleHelper.lastQuery, so typing
        // into the field must store it there.
        assertEquals("በመጀመሪያ", BibleHelper.lastQuery)
        assertEquals(listOf("ዘፍጥረት : 1", "ዮሐንስ : 1"), results.map { text(it, R.id.card_reference) })
        val body = results[1].findViewById<TextView>(R.id.card_body).text as Spanned
        val span = body.getSpans(0, body.length, ForegroundColorSpan::class.java).single()
        // In John 1:1 the query is the first word, so the single colour span runs from 0 to the
        // query's length.
        assertEquals(0 to "በመጀመሪያ".length, body.getSpanStart(span) to body.getSpanEnd(span))

        // Tapping a result asks to save it. The saved bookmark then shows the English book name
        // with a hyphen ("John-1:1"), unlike the spaced Amharic reference in search.
        results[1].performClick()
        confirm()
        assertEquals("Saved to favourites", ShadowToast.getTextOfLatestToast())
        menu<BookmarkFragment>(R.id.bookmarkFragment)
        assertEquals("John-1:1", text(rows(1) { list() }.single(), R.id.card_reference))
    }

    @Test
    fun bookmarksDeleteATappedVerse() {
        val model = menu<BookmarkFragment>(R.id.bookmarkFragment).viewModel
        // Saves straight through the fragment's view model, so the list fills without going
        // through search.
        model.saveVerse(1, 1, "ዘፍጥረት", "በመጀመሪያ", "2026-12-11")
        model.saveVerse(3, 16, "ዮሐንስ", "በእርሱ", "2026-12-12")
        val cards = rows(2) { list() }
        val genesis = cards.single { text(it, R.id.card_reference) == "ዘፍጥረት-1:1" }
        // A bookmark card shows the stored date string as its detail line.
        assertEquals("2026-12-11", text(genesis, R.id.card_detail))
        genesis.performClick()
        confirm()
        assertEquals("Deleted from favourites", ShadowToast.getTextOfLatestToast())
        // The list refreshes through its query after the delete, so the row count is polled rather
        // than read at once.
        waitFor { list()!!.adapter!!.itemCount == 1 }
        assertEquals("ዮሐንስ-3:16", text(rows(1) { list() }.single(), R.id.card_reference))
    }

    @Test
    fun bookLookupsFallBackToTheFirstAndLastBook() {
        // Name lookup ignores case and accepts "Psalms" for 19, and "1 John" maps to 62. A
        // misspelt or empty name falls back to 1.
        assertEquals(listOf(1, 19, 19, 62, 1, 1), listOf("GENESIS", "Psalm", "psalms", "1 John", "Genesys", "").map { BibleHelper.getBookNumber(it) })
        // Out-of-range numbers 0 and 67 both give the last book, 66.
        assertEquals(listOf("Genesis", "John", "Revelation", "Revelation", "Revelation"), listOf(1, 43, 66, 0, 67).map { BibleHelper.getBookName(it) })
        assertEquals(listOf("ዘፍጥረት", "ራእይ", "ራእይ"), listOf(1, 66, 0).map { BibleHelper.getAmharicBookName(it) })
    }

    @Test
    fun diffCallbacksMatchRowsByIdOrKey() {
        // Builds bookmarks that differ only in id or only in text, to tell identity apart from
        // content.
        fun verse(id: Int, text: String) = BookmarkItem().also { it.id = id; it.text = text }
        val a = verse(1, "a")
        // In mode 2, rows with the same id are the same item and also count as having the same
        // contents, even though their text differs. Mode 1 tells different ids apart.
        assertTrue(BookDiffCallback(2).areItemsTheSame(a, verse(1, "b")))
        assertTrue(BookDiffCallback(2).areContentsTheSame(a, verse(1, "b")))
        assertFalse(BookDiffCallback(1).areItemsTheSame(a, verse(2, "a")))
        assertTrue(BookDiffCallback(0).areItemsTheSame(ChapterItem().also { it.id = 4 }, ChapterItem().also { it.id = 4 }))
        // In mode 3, headers with a null book are the same item. Headers with the same book but
        // different names have different contents.
        assertTrue(BookDiffCallback(3).areItemsTheSame(HeaderItem(null, "x"), HeaderItem(null, "y")))
        assertFalse(BookDiffCallback(3).areContentsTheSame(HeaderItem(1, "x"), HeaderItem(1, "y")))
    }

    @Test
    fun searchHighlightIgnoresCaseAndMarkup() {
        // An upper-case query against lower-case text shows that matching ignores case.
        BibleHelper.lastQuery = "LIGHT"
        val adapter = SearchResultsAdapter(ClickCallback {}, 0)
        // The stored text carries bold tags. The span must cover "light" in the rendered text, so
        // its offsets count rendered characters, not raw markup.
        adapter.submitList(listOf(BookmarkItem().also { it.text = "<b>Let there be</b> light"; it.book = 1 }))
        // The holder is created on a bare FrameLayout with view type 0 and bound by hand, without
        // any RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0) as HighlightViewHolder
        adapter.onBindViewHolder(holder, 0)
        val body = holder.binding.bodyText.text as Spanned
        val span = body.getSpans(0, body.length, ForegroundColorSpan::class.java).single()
        assertEquals("light", body.subSequence(body.getSpanStart(span), body.getSpanEnd(span)).toString())

        // Rebinding the same holder with a query that does not match checks that the earlier span
        // does not linger and the markup is still rendered.
        BibleHelper.lastQuery = "dark"
        adapter.onBindViewHolder(holder, 0)
        val plain = holder.binding.bodyText.text as Spanned
        assertEquals("Let there be light", plain.toString())
        assertTrue(plain.getSpans(0, plain.length, ForegroundColorSpan::class.java).isEmpty())
    }
}
