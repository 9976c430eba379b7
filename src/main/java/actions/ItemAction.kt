package actions

/** What a list row does when it is tapped, given the row's item. */
fun interface ItemAction {
    /**
     * Declared operator so callers can write action(item).
     */
    operator fun invoke(item: Any)
}
