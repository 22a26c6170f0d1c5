package com.valvirio.android

/** An action a user takes on a list item (a tap on the row, on one of its buttons …). */
interface ItemAction

/** Told of each action the user takes on a list's item [data] at [position]. */
interface ItemActionListener<T, A> {
    fun onItemAction(data: T, action: A, position: Int)
}
