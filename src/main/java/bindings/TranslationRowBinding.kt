package bindings

import android.view.View

/** The verse of the day row: the Amharic text and the translation, each with its reference. */
class TranslationRowBinding(
    @JvmField val root: View,
    @JvmField val primaryView: View,
    @JvmField val translationView: View
)
