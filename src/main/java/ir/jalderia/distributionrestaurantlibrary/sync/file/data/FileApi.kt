/*
 * Declares a Retrofit service with no methods; FileApiProvider creates it.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.file.data

interface FileApi
