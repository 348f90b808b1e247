/*
 * Downloads article pictures. Pages of FileInfoDto are fetched, passed through unchanged and
 * collected across batches. Once the final batch arrives, the whole list goes to SyncedFilesSaver,
 * which fetches each file's data by name from the API under the ARTICLE category.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileInfoDto
import ir.jalderia.distributionrestaurantlibrary.sync.file.domain.FileCategory
import ir.jalderia.distributionrestaurantlibrary.sync.file.domain.SyncedFilesSaver
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductPictureSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) :
    Sync<FileInfoDto, FileInfoDto>(callbackBuilder, dispatcher) {

    /**
     * The list grows with every batch for the life of this instance, so the final save sees infos
     * from all pages; for example, pages of 50, 50 and 20 give the saver 120 entries.
     */
    private val picInfoList = ArrayList<FileInfoDto>()

    override val mapper: Mapper<FileInfoDto, FileInfoDto>
        get() {
            return object : Mapper<FileInfoDto, FileInfoDto> {
                override fun mapFromDto(it: FileInfoDto): FileInfoDto {
                    return it
                }
            }
        }

    /**
     * The title comes from the tncFramework resources, which R refers to in this file.
     */
    override fun snackBarInfoTitle(): UiText = UiText.StringResource(R.string.InvoiceDtlArticleImage_cap)

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<FileInfoDto> = api.getPicturesInfo(page, itemsPerPage)

    override suspend fun saveEntities(entityList: List<FileInfoDto>, isFinalBatch: Boolean) {
        picInfoList.addAll(entityList)
        // picture files are downloaded once the final batch of infos has arrived
        if ((isFinalBatch)) {
            // Progress goes to config.syncProgressListener, and the lambda is the per-file
            // download call.
            SyncedFilesSaver(config.syncProgressListener, FileCategory.ARTICLE) { fileName ->
                api.getPictureData(fileName)
            }.save(picInfoList)
        }
    }
}
