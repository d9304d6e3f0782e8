package app.util

/**
 * Runs a Kotlin action as a Runnable, e.g. to post it to a Handler.
 */
class RunnableAction(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
