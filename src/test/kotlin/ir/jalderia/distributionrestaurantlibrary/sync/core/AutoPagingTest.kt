/*
 * Feeds AutoPaging a fixed answer for each page and records which pages it asks for and the last
 * flag passed to its per-page callback.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.AutoPaging
import ir.jalderia.tncFramework.HApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class AutoPagingTest {

    private fun page(items: Int, totalCount: Int?, totalPages: Int?) =
        BaseDto(List(items) { it }, totalCount, totalPages, null)

    private fun run(answer: (Int) -> BaseDto<Int>): Pair<List<Int>, List<Boolean>> {
        val asked = mutableListOf<Int>()
        val finished = mutableListOf<Boolean>()
        runBlocking {
            // Runs on Dispatchers.Unconfined under runBlocking, so all pages are fetched before
            // run returns.
            AutoPaging<Int>({ p -> asked += p; answer(p) }, { _, last -> finished += last })
                .doAutomatic(Dispatchers.Unconfined)
        }
        return asked to finished
    }

    @Test
    fun everyReportedPageIsAskedForInOrderAndOnlyTheLastIsFinal() {
        // 200 items, 450 in all over 3 pages: pages 1, 2 and 3 are asked for, and only the third
        // is marked last.
        val (asked, finished) = run { page(200, 450, 3) }

        assertEquals(listOf(1, 2, 3), asked)
        assertEquals(listOf(false, false, true), finished)
    }

    @Test
    fun anAnswerWithoutPagingInfoIsTheOnlyPage() {
        // With null paging fields, or a total of one page, paging ends after page 1.
        assertEquals(listOf(1) to listOf(true), run { page(5, null, null) })
        assertEquals(listOf(1) to listOf(true), run { page(5, 5, 1) })
    }
}
