/*
 * Returns a new FinanceActivityViewModel for any class it can be assigned to, and throws for every
 * other class.
 */
package ir.jalderia.distribution.activities.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the FinanceActivityViewModel of the finance screen.
 */
class FinanceActivityViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts supertypes such as ViewModel itself.
        if (modelClass.isAssignableFrom(FinanceActivityViewModel::class.java))
            // The unchecked cast is safe only because of the check above.
            return FinanceActivityViewModel() as T
        throw IllegalArgumentException("ViewModel class is not FinanceActivityViewModel")
    }
}
