/*
 * Refreshes the local company table from the server through the Sync base class. Before receiving,
 * it deletes all rows from BaseDB.companyDao. startReceive ignores the page arguments and fetches
 * the full list in one call. Each CompanyDto is mapped with toCompany, and saveEntities inserts or
 * replaces each batch through DB.companyDao.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.CompanyDto
import ir.jalderia.distributionrestaurantlibrary.sync.auth.di.AuthProvider
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Company

class CompanySync(
  callbackBuilder: Sync.CallbackBuilder? = null,
  private val api: AuthApi = AuthProvider.provideAuthApi(),
) :
  Sync<CompanyDto, Company>(callbackBuilder) {

  override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<CompanyDto> {
    return api.getCompanyData()
  }

  /**
   * The base class work runs first, then the existing companies are cleared so the received list
   * replaces them.
   */
  override suspend fun doBeforeReceive() {
    super.doBeforeReceive()
    BaseDB.companyDao.deleteAll()
  }

  /**
   * The getter builds a new mapper object on each access.
   */
  override val mapper: Mapper<CompanyDto, Company>
    get() = object : Mapper<CompanyDto, Company> {
      override fun mapFromDto(entity: CompanyDto) = entity.toCompany()
    }

  override suspend fun saveEntities(entityList: List<Company>, isFinalBatch: Boolean) {
    DB.companyDao.insertOrReplaceInTx(entityList)
  }
}
