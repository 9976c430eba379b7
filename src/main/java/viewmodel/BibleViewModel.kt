package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.bible.BibleHelper
import dao.VerseDao
import database.BibleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.ChapterItem
import model.HeaderItem

/** What every screen reads and writes; the lists are flows that emit again when the data changes. */
class BibleViewModel(@JvmField val verseDao: VerseDao) : ViewModel() {

    fun chapterList(book: Int) = verseDao.chapterList(book)

    fun getChapters(book: Int) = verseDao.getChapters(book)

    /**
     * Books 1 to 39, since BETWEEN includes both ends.
     */
    fun getOldTestamentBooks() = verseDao.getBooks(1, 39)

    /**
     * Books 40 to 66, both ends included.
     */
    fun getNewTestamentBooks() = verseDao.getBooks(40, 66)

    /**
     * The key is the book number, which AllBooksFragment passes on as bookNumber.
     */
    fun getAllVerses() = verseDao.getBooks(1, 66).map { books ->
        books.map { HeaderItem(it.book, BibleHelper.getAmharicBookName(it.book)) }
    }

    fun searchVerses(query: String) = verseDao.searchVerses(query)

    fun getVerseById(id: Int) = verseDao.getVerseById(id)

    fun getBookmarkList() = verseDao.getBookmarkList()

    fun saveVerse(chapter: Int, verse: Int, bookName: String, text: String, date: String) {
        // Runs on IO because Room rejects blocking writes on the main thread.
        viewModelScope.launch(Dispatchers.IO) { verseDao.saveVerse(chapter, verse, bookName, text, date) }
    }

    fun delete(savedVerse: ChapterItem) {
        viewModelScope.launch(Dispatchers.IO) { verseDao.delete(savedVerse) }
    }

    companion object {
        /**
         * requireContext throws unless the fragment is attached.
         */
        fun factory(fragment: Fragment) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                BibleViewModel(BibleDatabase.get(fragment.requireContext()).verseDao()) as T
        }
    }
}
