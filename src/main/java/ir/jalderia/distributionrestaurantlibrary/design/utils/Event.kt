package ir.jalderia.distributionrestaurantlibrary.design.utils

/**
 * Wrapper for data that represents an event which should be consumed only once.
 */
class Event<T> {
    /**
     * The two flags are independent: reading one content does not mark the other as handled.
     */
    private var hasBeenHandled = false
    private var hasBeenHandledConstraint = false
    private var mContent: T? = null
    private var mConstraintContent: T? = null

    constructor(content: T) {
        mContent = content
    }

    constructor(content: T, constraintContent: T) {
        mContent = content
        mConstraintContent = constraintContent
    }

    /**
     * Returns the content and prevents its use again.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            // Null here means either already handled or content that was null. hasBeenHandled()
            // tells them apart. With the one-argument constructor, the constraint content reads as
            // null once.
            null
        } else {
            hasBeenHandled = true
            mContent
        }

    val constraintContentIfNotHandled: T?
        get() = if (hasBeenHandledConstraint) {
            null
        } else {
            hasBeenHandledConstraint = true
            mConstraintContent
        }

    fun hasBeenHandled(): Boolean {
        return hasBeenHandled
    }

    fun hasBeenHandledConstraint(): Boolean {
        return hasBeenHandledConstraint
    }

}
