/*
 * Hosts the notes screen as a toolbar activity whose container starts with NoteFr, and lets other
 * code swap in further fragments that Back can undo.
 */
package ir.jalderia.distribution.design.note

import android.os.Bundle
import androidx.fragment.app.Fragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityNotesBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.design.note.note.NoteFr

class NoteActivity : BaseToolbarActivity<ActivityNotesBinding>() {

    override fun createBindingInstance(): ActivityNotesBinding {
        return ActivityNotesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("یادداشت")

        // Only a fresh start adds the first fragment, because after recreation the fragment
        // manager restores the one already shown.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.noteContainer, NoteFr())
                .commit()
        }
    }

    /**
     * The back stack entry makes Back return to the fragment that was replaced.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.noteContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

}
