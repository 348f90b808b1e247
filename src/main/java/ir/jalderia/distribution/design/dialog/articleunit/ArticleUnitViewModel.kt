/*
 * Loads the units that may be chosen for one invoice detail entity and resolves the user's choice
 * back to a Unit record. The init block queries the database once and posts the units, as list
 * items, to articleUnits. getSelectedUnitPosition finds the entity's current unit in that list.
 * onBtnSelectClick loads the Unit stored at a list position and posts it to selectedUnit for the
 * dialog to act on.
 */
package ir.jalderia.distribution.design.dialog.articleunit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.dataprovider.UnitDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.vwArticleUnitDao
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ArticleUnitViewModel(val entityDtl: DtlEntity) : ViewModel() {

    private val _articleUnits = MutableLiveData<List<DialogListItemModel>>()

    val articleUnits: LiveData<List<DialogListItemModel>> = _articleUnits

    private val _selectedUnit = MutableLiveData<Unit>()

    val selectedUnit: LiveData<Unit> = _selectedUnit


    init {
        initUnits()
    }

    private fun initUnits() {
        // No scheduler is applied, so the whole chain runs synchronously on the thread that
        // constructs the view model. articleUnits therefore already holds its value when init
        // finishes.
        Observable.fromCallable {
            val vArticleUnits = DB.vArticleUnitDao.queryBuilder()
                .where(vwArticleUnitDao.Properties.Articleid.eq(entityDtl.article.id))
                .list()

            // If the article has view rows, the company's units are filtered to the ids of those
            // rows. For example, rows with ids 4, 7 and 9 give companyid = current company AND id
            // IN (4, 7, 9).
            if (vArticleUnits.isNotEmpty()) {
                val units: MutableList<Unit> = DB.unitDao.queryBuilder()
                    .where(UnitDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        UnitDao.Properties.Id.`in`(listOf(*Array<Long?>(vArticleUnits.size) { vArticleUnits[it].id }))
                    )
                    .build()
                    .list()

                return@fromCallable units
            } else {
                // With no view rows for the article, every unit of the current company is offered.
                val units = DB.unitDao.queryBuilder()
                    .where(UnitDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                    .build()
                    .list()

                return@fromCallable units
            }
        }.flatMap {
            return@flatMap Observable.fromIterable(it)
        }.map {
            // A null title becomes an empty string, and the coefficient goes into value. index
            // holds the unit id, which onBtnSelectClick later reads back as a Long.
            DialogListItemModel(
                it.title ?: "", it.coefficient, it.id.toInt()
            )
        }
            .toList()
            .subscribe({
                _articleUnits.value = it
            }, {
                // On failure the error is only printed, and articleUnits never receives a value.
                it.printStackTrace()
            })
    }

    fun getSelectedUnitPosition(): Int {
        var selectedUnitIndex = -1

        // An entity unitID of -1 means no unit is assigned, so the method returns -1 and nothing
        // is preselected.
        if (entityDtl.unitID != -1L) {
            val unit = DB.unitDao.load(entityDtl.unitID)
            for (i in articleUnits.value!!.indices) {
                // List items are matched by title and coefficient, not by id, and the first match
                // wins. For example, a unit titled "Box" with coefficient 12 selects the first
                // item with that same title and value.
                if (unit.title == articleUnits.value!![i].title && unit.coefficient == articleUnits.value!![i].value) {
                    selectedUnitIndex = i;
                    break
                }
            }
        }

        return selectedUnitIndex
    }


    fun onBtnSelectClick(selectedItemPosition: Int) {
        // The position indexes articleUnits. That item's index field holds the unit id stored
        // during loading, and the loaded Unit is posted to selectedUnit.
        _selectedUnit.value =
            DB.unitDao.load(articleUnits.value!![selectedItemPosition].index.toLong())
    }
}
