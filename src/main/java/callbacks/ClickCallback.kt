package callbacks

import actions.ItemAction

/** A row action of the list screens whose adapter takes a caller's listener besides ItemAction. */
fun interface ClickCallback : ItemAction
