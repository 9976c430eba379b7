package common

import actions.ItemAction

/** A row click that does nothing. */
object DefaultItemAction : ItemAction {
    /**
     * Ignores the item, for lists whose rows take no action.
     */
    override fun invoke(item: Any) {}
}
