package app.bible

/** The screen that the verse pages report to: VersesFragment, which VerseViewHolder casts it back to. */
interface VerseClickListener
